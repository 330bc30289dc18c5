/*
 * Static helpers over java.io files and Android content: creating folders, checking for and
 * deleting files or whole folder trees, copying in buffered chunks, listing every file under a
 * folder into FileModel entries, checking extensions for audio/video and MIME types, hashing with
 * MD5, and turning a Uri into a path. The only shared state is the fixed extension table. The
 * private extension helper feeds both the audio/video test and the MIME lookup, and
 * getAudioFileVoiceTime formats whatever getDuration returns. Most failures come back as false,
 * "", 0 or null rather than as exceptions.
 */
package com.fenrinia.xc_9038mobile.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import com.fenrinia.xc_9038mobile.api.model.FileModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * File helpers of the module: folders, copies, MD5, MIME types and audio lengths.
 */
public class FileUtis {

    /**
     * Lower-case extensions without the dot; isVideoOrAudio compares the lower-cased extension
     * exactly, so "MP3" matches but "mpeg" does not.
     */
    private static final String[] AUDIO_VIDEO_EXTENSIONS = {"mp3", "wav", "wma", "aac", "flac", "ogg", "m4a", "amr", "mp4", "avi", "3gp", "mkv"};

    /**
     * Creates the folder (and its parents) when it does not exist yet.
     */
    public static void creatFile(String path) {
        File file = new File(path);
        // An existing path is left as it is, whether folder or plain file; otherwise every missing
        // parent folder is created as well.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    public static boolean isFileExist(String path) {
        // A null path gives false instead of throwing, and any existing entry counts, folder or
        // file.
        return path != null && new File(path).exists();
    }

    /**
     * Deletes the file if it exists.
     */
    public static void isFileExistDelet(String path) {
        File file = new File(path);
        // File.delete also removes an empty folder; a non-empty folder stays, and the result is
        // dropped.
        if (file.exists()) {
            file.delete();
        }
    }

    public static boolean deleteFile(String path) {
        File file = new File(path);
        // isFile keeps this from touching folders: a folder or a missing path gives false with no
        // delete attempt.
        return file.isFile() && file.delete();
    }

    /**
     * Deletes the folder with everything in it.
     */
    public static boolean deleteDirectory(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            return false;
        }
        // listFiles is null for a plain file or an unreadable folder; the loop is then skipped and
        // the final delete removes a plain file itself.
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Sub-folders are emptied depth-first before they are deleted. The inner
                    // results are ignored, so the final dir.delete() is what reports whether
                    // anything was left behind.
                    deleteDirectory(file.getAbsolutePath());
                } else {
                    file.delete();
                }
            }
        }
        return dir.delete();
    }

    /**
     * Copies a file, creating the target's folder when needed.
     */
    public static boolean copyFile(String oldPath, String newPath) {
        File source = new File(oldPath);
        // A folder or missing source gives false before the target is touched.
        if (!source.isFile()) {
            return false;
        }
        File target = new File(newPath);
        // getParentFile is null for a bare file name, which resolves against the working
        // directory, so there is no folder to create.
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        // try-with-resources closes both streams on success and on failure; an existing target is
        // overwritten, and a failure partway through can leave part of the target behind.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int read;
            // Only the count just read is written, so stale bytes from an earlier chunk never
            // reach the target; a 10000-byte file goes out as 8192 then 1808 bytes.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * All files under the folder (recursively), as name, path and size.
     */
    public static List<FileModel> eachAllMedias(File path) {
        List<FileModel> list = new ArrayList<>();
        // Every plain file is collected whatever its extension. A sub-folder's entries are
        // inserted where that folder appears in listFiles order. A plain file or unreadable folder
        // passed in gives an empty list.
        File[] files = path.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    list.addAll(eachAllMedias(file));
                } else {
                    FileModel model = new FileModel();
                    model.setName(file.getName());
                    model.setPath(file.getAbsolutePath());
                    // The size is the byte count as a decimal string; a 1536-byte file gives
                    // "1536".
                    model.setSize(String.valueOf(file.length()));
                    list.add(model);
                }
            }
        }
        return list;
    }

    private static String extension(String name) {
        // Takes the last dot, so "song.final.MP3" gives "mp3". With no dot the result is "", which
        // matches no known extension. A dot in a folder name also counts: "/a.b/c" gives "b/c".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isVideoOrAudio(File file) {
        String ext = extension(file.getName());
        for (String known : AUDIO_VIDEO_EXTENSIONS) {
            if (known.equals(ext)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The MIME type from the file's extension, or application/octet-stream.
     */
    public static String getMIMEType(String path) {
        // MimeTypeMap returns null for an unknown or empty extension, which becomes the generic
        // binary type.
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(path));
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * Hex MD5 of the file's bytes, or "" if it can't be read.
     */
    public static String getFileMD5(String path) {
        // The file is read in 8 KB chunks, so a large file is never held in memory whole; a
        // missing file or a read error gives "".
        try (InputStream in = new FileInputStream(path)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x keeps leading zeros, so each byte gives two lower-case digits and the
                // result is 32 characters long; byte 0x0a becomes "0a", not "a".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Length of an audio file in milliseconds, 0 if it can't be read.
     */
    public static int getDuration(String path) {
        try {
            // The helper's string is parsed as a decimal int; a null, empty, non-numeric or
            // out-of-range value, or any exception from the helper, falls back to 0.
            return Integer.parseInt(FileUtilsCopy.getMediaFileDuration(path));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Length of an audio file as m:ss.
     */
    public static String getAudioFileVoiceTime(String path) {
        // An unreadable file reaches formatTime as 0 instead of throwing.
        return SongUtils.formatTime(getDuration(path));
    }

    /**
     * The file-system path behind a file: or content: uri, or null.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        // A null scheme is treated as a bare path, and uri.getPath gives the path directly.
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            // Asks for the DATA column alone; a provider that lacks it makes getColumnIndexOrThrow
            // throw, which is caught and ends in null.
            String[] projection = {MediaStore.MediaColumns.DATA};
            // query may return a null cursor; try-with-resources skips closing a null resource,
            // and the null check below handles it.
            try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Other schemes, empty results and failed queries all end here.
        return null;
    }
}
