/*
 * Static file helpers for the app's storage. Directory getters prefer the app-specific external
 * directories and fall back to internal storage. Further helpers read and write whole text files,
 * delete and measure files or trees recursively, and format sizes for display. Others zip a file
 * or tree, copy a file with progress callbacks, and turn a file or content uri into a path or a
 * cached copy. I/O errors are logged through LogUtils and turned into null, false or a silent
 * return, except in ZipFolder, which throws them to its caller.
 */
package com.fenrinia.lib_common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * App file locations and file helpers. Every directory lies in the app's own external files
 * area (Android/data/&lt;package&gt;/files/...), falling back to the internal files dir when no
 * external storage is mounted; the directories are created on first use.
 */
public class FileUtils {

    private static final String TAG = "FileUtils";

    /**
     * Android/data/&lt;package&gt;/files
     */
    public static File getExternalFilesDir(Context context) {
        return getExternalFilesDir(context, null);
    }

    /**
     * Android/data/&lt;package&gt;/files/&lt;type&gt;, e.g. "crashLog", "images"
     */
    public static File getExternalFilesDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        // context.getExternalFilesDir gives null when shared storage is not available, so the same
        // sub-path under internal files is used instead.
        if (dir == null) {
            dir = TextUtils.isEmpty(type) ? context.getFilesDir() : new File(context.getFilesDir(), type);
        }
        if (!dir.exists()) {
            // Created here so callers can write into the directory directly.
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Android/data/&lt;package&gt;/cache
     */
    public static File getExternalCacheDir(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            // Same fallback as for files: the internal cache when external storage is unavailable.
            dir = context.getCacheDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Download directory of the app (firmware, csv files, server logs, ...)
     */
    public static String getExternalDownloadDirPath(Context context) {
        // Resolves the DIRECTORY_DOWNLOADS subfolder through getExternalFilesDir, so it gets the
        // same internal fallback and is created on demand.
        return getExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    }

    /**
     * Documents directory of the app (instructions and their record file)
     */
    public static String getExternalDocDirPath(Context context) {
        // Same as the download path, but for DIRECTORY_DOCUMENTS.
        return getExternalFilesDir(context, Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    }

    /**
     * Whole file as text, or null when it cannot be read.
     */
    public static String readAllText(String filePath, String charsetName) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        // A missing path or a directory gives null without logging.
        if (!file.isFile()) {
            return null;
        }
        // The whole file is buffered in memory before decoding, so multi-byte characters are never
        // split across reads. An unknown charset name raises UnsupportedEncodingException, which
        // is an IOException, and gives null.
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toString(charsetName);
        } catch (IOException e) {
            LogUtils.e(TAG, "readAllText: " + filePath, e);
            return null;
        }
    }

    /**
     * Writes the text as UTF-8, replacing the file's content; missing parent dirs are created.
     */
    public static void writeFileData(String filePath, String data) {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // Parent directories are created first, because FileOutputStream does not create them.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // false opens in overwrite mode. A null text writes an empty file, and a failure is only
        // logged, so the caller gets no signal.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8")) {
            writer.write(data == null ? "" : data);
            writer.flush();
        } catch (IOException e) {
            LogUtils.e(TAG, "writeFileData: " + filePath, e);
        }
    }

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean delFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        return deleteRecursive(new File(filePath));
    }

    private static boolean deleteRecursive(File file) {
        // A missing file gives false.
        if (!file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // Children go first because File.delete fails on a non-empty directory; only the
            // top-level delete decides the result.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteRecursive(child);
                }
            }
        }
        return file.delete();
    }

    /**
     * Size in bytes of a file, or of all files under a directory; 0 when it doesn't exist.
     */
    public static long getAutoFileOrFilesSize(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        return getSize(new File(filePath));
    }

    private static long getSize(File file) {
        if (!file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles gives null for an unreadable directory, which then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }

    /**
     * Byte count as text with unit: "0B", "512B", "1.50KB", "2.00MB", "1.00GB".
     */
    public static String formatFileSize(long fileSize) {
        // Each unit starts at 1024 of the one below: 1536 gives 1.50KB and 1048576 gives 1.00MB.
        // The pattern always keeps two decimals.
        DecimalFormat df = new DecimalFormat("#0.00");
        if (fileSize <= 0) {
            return "0B";
        } else if (fileSize < 1024) {
            return fileSize + "B";
        } else if (fileSize < 1024 * 1024) {
            return df.format((double) fileSize / 1024) + "KB";
        } else if (fileSize < 1024 * 1024 * 1024) {
            return df.format((double) fileSize / (1024 * 1024)) + "MB";
        } else {
            return df.format((double) fileSize / (1024 * 1024 * 1024)) + "GB";
        }
    }

    /**
     * Zips a file or a directory (with its sub-directories) into zipFilePath.
     */
    public static void ZipFolder(String srcFilePath, String zipFilePath) throws IOException {
        File src = new File(srcFilePath);
        try (ZipOutputStream outZip = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFilePath)))) {
            // Entry names are relative to the source's parent, so the archive's top entry is the
            // source's own name: zipping /a/logs puts its files under logs/.
            zipFiles(src.getParent() == null ? "" : src.getParent() + File.separator, src.getName(), outZip);
            outZip.finish();
        }
    }

    private static void zipFiles(String folderPath, String fileName, ZipOutputStream zipOut) throws IOException {
        // folderPath plus fileName rebuilds the real path on disk, while fileName alone is the
        // entry name.
        File file = new File(folderPath + fileName);
        if (file.isFile()) {
            ZipEntry zipEntry = new ZipEntry(fileName);
            zipOut.putNextEntry(zipEntry);
            try (InputStream in = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    zipOut.write(buffer, 0, len);
                }
            }
            zipOut.closeEntry();
        } else {
            String[] fileList = file.list();
            if (fileList == null || fileList.length == 0) {
                // An empty or unlistable directory still gets an entry ending in a separator, so
                // it appears in the archive.
                zipOut.putNextEntry(new ZipEntry(fileName + File.separator));
                zipOut.closeEntry();
                return;
            }
            for (String child : fileList) {
                // The parent folder prefix stays fixed while fileName grows, keeping every entry
                // path relative to it.
                zipFiles(folderPath, fileName + File.separator + child, zipOut);
            }
        }
    }

    /**
     * Copies a file, reporting progress in percent (and bytes done / total) as it goes; the last
     * report is 100. Returns false when the file could not be copied in full.
     */
    public static boolean fileCopy(String srcPath, String targetPath, OnFileEventCallback callback) {
        File src = new File(srcPath);
        File target = new File(targetPath);
        File parent = target.getParentFile();
        // Target parents are created, and an existing target is overwritten.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // A total of 0 or less is treated as complete in the progress formula, which avoids a
        // division by zero.
        long total = src.length();
        long finish = 0;
        int lastProgress = -1;
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
                finish += len;
                // With a total of 20000 and 8192-byte reads, the reports are 40 and 81. The step
                // that reaches 100 is held back for the final report below.
                int progress = total <= 0 ? 100 : (int) (finish * 100 / total);
                if (progress != lastProgress && progress < 100) {
                    lastProgress = progress;
                    if (callback != null) {
                        callback.OnProgress(progress, finish, total);
                    }
                }
            }
            out.flush();
            if (callback != null) {
                // The 100 report is sent once, only after every byte is written and flushed. An
                // empty file gets just this report, with 0 of 0 bytes.
                callback.OnProgress(100, finish, total);
            }
            return true;
        } catch (IOException e) {
            LogUtils.e(TAG, "fileCopy: " + srcPath + " -> " + targetPath, e);
            return false;
        }
    }

    /**
     * File path of a file:// or MediaStore content:// uri, or null when it has none.
     */
    public static String uriToPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A uri with no scheme is taken as a bare path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            try (Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (Exception e) {
                LogUtils.e(TAG, "uriToPath: " + uri, e);
            }
        }
        return null;
    }

    /**
     * File for a uri on Android Q and later: a file:// uri gives its file; a content:// uri is
     * copied into the app's external cache under its display name. Null when it can't be read.
     */
    public static File uriToFileApiQ(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A file uri needs no copy; its path is used as it is.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        ContentResolver resolver = context.getContentResolver();
        String displayName = null;
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    displayName = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "uriToFileApiQ: query " + uri, e);
        }
        if (displayName != null) {
            // Keeps only the last path segment of the provider's name, so the copy always lands
            // directly in the cache directory.
            displayName = new File(displayName).getName();
        }
        if (TextUtils.isEmpty(displayName)) {
            // With no usable name, the current time in milliseconds becomes the file name.
            displayName = System.currentTimeMillis() + "";
        }
        File file = new File(getExternalCacheDir(context), displayName);
        // An existing file of the same name in the cache is overwritten.
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return file;
        } catch (IOException e) {
            LogUtils.e(TAG, "uriToFileApiQ: copy " + uri, e);
            return null;
        }
    }

    public interface OnFileEventCallback {
        void OnProgress(int progress, long finish, long totle);
    }
}
