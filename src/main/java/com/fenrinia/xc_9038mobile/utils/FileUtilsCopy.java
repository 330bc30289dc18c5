/*
 * Copies a directory tree or a single file from the app's assets to a file-system path on a
 * background thread and reports the outcome on the main thread through a callback. copyAssetsToSD
 * starts the worker, which recurses through asset listings with copyAssetsToDst. That method
 * records its outcome in the shared isSuccess and errorStr fields, which the worker turns into a
 * SUCCESS or FAILED message for the main-looper handler. The handler reads callback only when it
 * handles the message, and does nothing if callback is null. getMediaFileDuration is a separate
 * static helper.
 */
package com.fenrinia.xc_9038mobile.utils;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class FileUtilsCopy {

    private static final int SUCCESS = 1;
    private static final int FAILED = 0;
    /**
     * Bound to the main looper, so callbacks run on the UI thread; String.valueOf turns a null
     * error message into "null".
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (callback != null) {
                if (msg.what == SUCCESS) {
                    callback.onSuccess();
                }

                if (msg.what == FAILED) {
                    callback.onFailed(String.valueOf(msg.obj));
                }
            }
        }
    };

    public interface FileOperateCallback {
        void onSuccess();

        void onFailed(String error);
    }

    private Context context;
    private static FileUtilsCopy instance;
    /**
     * Outcome of the most recent copyAssetsToDst call; each nested call overwrites it before its
     * parent reads it.
     */
    private volatile boolean isSuccess;
    private String errorStr;

    private FileOperateCallback callback;

    private FileUtilsCopy(Context context) {
        this.context = context;
    }

    /**
     * The first Context passed is kept; later calls return the same instance and ignore their
     * argument.
     */
    public static FileUtilsCopy getInstance(Context context) {
        if (instance == null) {
            instance = new FileUtilsCopy(context);
        }
        return instance;
    }

    /**
     * Returns at once with this, so a callback can be set by chaining before the result arrives.
     */
    public FileUtilsCopy copyAssetsToSD(final String assetsDirName, final String destPath) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                copyAssetsToDst(context, assetsDirName, destPath);

                Looper.prepare();
                if (isSuccess) {
                    handler.obtainMessage(SUCCESS).sendToTarget();
                } else {
                    handler.obtainMessage(FAILED, errorStr).sendToTarget();
                }

            }
        }).start();

        return this;
    }

    public void setFileOperateCallback(FileOperateCallback callback) {
        this.callback = callback;
    }

    private void copyAssetsToDst(Context context, String srcPath, String dstPath) {
        try {
            // An entry with a non-empty listing is treated as a directory; an empty listing is
            // treated as a file and opened.
            String[] fileNames = context.getAssets().list(srcPath);
            boolean nestedFailed = false;
            if (fileNames.length > 0) {
                File file = new File(dstPath);
                if (!file.exists()) {
                    file.mkdirs();
                }
                for (String fileName : fileNames) {
                    // An empty srcPath means the assets root, so the child name is used alone
                    // instead of being joined with a separator.
                    if (!srcPath.equals("")) {
                        copyAssetsToDst(context, srcPath + File.separator + fileName, dstPath + File.separator + fileName);
                    } else {
                        copyAssetsToDst(context, fileName, dstPath + File.separator + fileName);
                    }
                    // Reads the value the nested call just wrote, so one failed child marks the
                    // whole directory as failed.
                    if (!isSuccess) {
                        nestedFailed = true;
                    }
                }
            } else {//如果是文件

                // Any existing file is deleted before writing; for nested calls the directory
                // branch has already created the parent directory.
                File file = new File(dstPath);
                if (file.exists()) {
                    file.delete();
                }

                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = context.getAssets().open(srcPath);
                    fos = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    int byteCount = 0;
                    // Copies in 1 KB chunks until read returns -1 at end of stream.
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                } finally {
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } finally {
                        if (fos != null) {
                            fos.close();
                        }
                    }
                }
            }
            // Set after the loop, so a failure recorded by any nested call is kept.
            isSuccess = !nestedFailed;
        } catch (Exception e) {
            // A failure at any depth stores its message in errorStr, and each enclosing directory
            // level then records failure through nestedFailed.
            e.printStackTrace();
            isSuccess = false;
            errorStr = e.getMessage();
        }
    }


    /**
     * Returns the metadata duration text, which Android gives in milliseconds, or "0" for a
     * missing or empty file; extractMetadata returns null when the file has no duration entry.
     */
    public static String getMediaFileDuration(String strPath) {
        File fp = new File(strPath);
        if (!fp.exists()) {
            return "0";
        }

        if (fp.length() == 0) {
            return "0";
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(strPath);
            String sTime = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return sTime;
        } finally {
            // Release failures are swallowed so they cannot replace the returned value or an
            // earlier exception.
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

}
