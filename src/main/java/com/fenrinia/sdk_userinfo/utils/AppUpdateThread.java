/*
 * Downloads a file over HTTP on this thread into a ".tmp" file, then renames it to the final name
 * and opens the system installer. Progress and failure go to the callback through a main-thread
 * Handler, so the callback always runs on the UI thread. The notification, by contrast, is updated
 * directly from the download thread. Call setOnProgressCallback and initNotification before
 * start(). The static isDownLoading flag is true from the beginning of run until its finally
 * block.
 */
package com.fenrinia.sdk_userinfo.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.sdk_userinfo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the new APK into the app's files dir under apk/, reports the progress (0..100), or the
 * failure, to the callback and, once initNotification was called, the progress in a notification;
 * when done it opens the installer. Only one download runs at a time (isDownLoading).
 */
public class AppUpdateThread extends Thread {
    private static final String TAG = "AppUpdateThread";
    private static final String CHANNEL_ID = "app_update";
    /**
     * One id shared by initNotification, postProgress and dismissNotification, so they update and
     * cancel the same notification.
     */
    private static final int NOTIFICATION_ID = 0x0A99;

    /**
     * Volatile so other threads see the latest value; this class only writes it, and checking it
     * before starting another download is left to callers.
     */
    public static volatile boolean isDownLoading = false;

    private final Context context;
    private final String downUrl;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnProgressCallback onProgressCallback;
    private NotificationManager notificationManager;
    private NotificationCompat.Builder notificationBuilder;

    public AppUpdateThread(Context context, String downUrl) {
        // Keeps the application context, because the thread can outlive the screen that started
        // it.
        this.context = context.getApplicationContext();
        this.downUrl = downUrl;
    }

    public void setOnProgressCallback(OnProgressCallback onProgressCallback) {
        this.onProgressCallback = onProgressCallback;
    }

    public void initNotification(Context context, Bitmap logo) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from API 26; on older systems the channel id given to the
        // builder is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.down_apk_ing), NotificationManager.IMPORTANCE_LOW);
            notificationManager.createNotificationChannel(channel);
        }
        notificationBuilder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(context.getString(R.string.down_apk_ing))
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, false);
        if (logo != null) {
            notificationBuilder.setLargeIcon(logo);
        }
        // The builder is read from the download thread, so set it up before start() for the first
        // progress values to show.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    public void dismissNotification() {
        if (notificationManager != null) {
            notificationManager.cancel(NOTIFICATION_ID);
        }
    }

    @Override
    public void run() {
        isDownLoading = true;
        // The file name is the last "/" part of the URL, e.g. ".../download/app-release.apk"
        // becomes apk/app-release.apk, written first as apk/app-release.apk.tmp.
        File dir = new File(String.valueOf(FileUtils.getExternalFilesDir(context)), "apk");
        String[] splitArr = downUrl.split("/");
        File file = new File(dir, splitArr[splitArr.length - 1]);
        // A partial download never carries the final name; on failure the .tmp file is deleted.
        File tmp = new File(dir, file.getName() + ".tmp");
        try {
            if (!dir.exists()) {
                dir.mkdirs();
            }
            Request request = new Request.Builder().url(downUrl).build();
            try (Response response = new OkHttpClient().newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx reply or a missing body is turned into an exception, so it takes the
                // same failure path as a network error.
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("download failed: HTTP " + response.code());
                }
                // -1 when the server sends no length; progress then stays 0 until the final 100.
                long total = body.contentLength();
                long done = 0;
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        // The math runs in long to avoid int overflow, e.g. done 1,010,000 of
                        // total 2,000,000 gives 50. A value is posted only when the percent
                        // changes, so there is at most one post per percent.
                        int progress = total > 0 ? (int) (done * 100 / total) : 0;
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            postProgress(progress);
                        }
                    }
                }
            }
            // An older APK with the same name is removed before the rename.
            if (file.exists()) {
                file.delete();
            }
            tmp.renameTo(file);
            // Posts 100 even when the length was unknown, before the notification is cancelled.
            postProgress(100);
            dismissNotification();
            // Starts the installer from the main thread.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    installApk(context, file);
                }
            });
        } catch (Exception e) {
            LogUtils.e(TAG, "run: download failed", e);
            // Deleting a .tmp file that was never created does nothing.
            tmp.delete();
            dismissNotification();
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (onProgressCallback != null) {
                        onProgressCallback.onFail();
                    }
                }
            });
        } finally {
            // Runs on both the success path and the failure path, so the flag is cleared in either
            // case.
            isDownLoading = false;
        }
    }

    /**
     * The callback field is read when the posted Runnable runs, not when it is posted.
     */
    private void postProgress(final int progress) {
        if (notificationBuilder != null) {
            notificationBuilder.setProgress(100, progress, false).setContentText(progress + "%");
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (onProgressCallback != null) {
                    onProgressCallback.onProgress(progress);
                }
            }
        });
    }

    /**
     * Opens the system installer for the APK; false when no installer could be started.
     */
    public static boolean installApk(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            LogUtils.e(TAG, "installApk: ", e);
            return false;
        }
    }

    /**
     * Both methods are called on the main thread.
     */
    public interface OnProgressCallback {
        void onProgress(int progress);

        void onFail();
    }
}
