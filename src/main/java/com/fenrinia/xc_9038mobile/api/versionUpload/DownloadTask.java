/*
 * Runs a firmware download on an AsyncTask worker. doInBackground builds a form POST with a fresh
 * random 16-character IV, the AES-encrypted token, the flag isencrypted=1 and the file name. It
 * sends the POST synchronously through the shared OkHttp client and streams the body into a file
 * in the update folder. Progress goes to the main thread as percentages, filtered so the listener
 * sees only increases, and onPostExecute maps the integer result code onto one listener callback.
 * pauseDownload sets a volatile flag that the copy loop checks between buffers.
 */
package com.fenrinia.xc_9038mobile.api.versionUpload;

import android.os.AsyncTask;
import android.util.Log;

import com.fenrinia.xc_9038mobile.AES.AESUtils;
import com.fenrinia.xc_9038mobile.AES.PB_KDFUtils;
import com.fenrinia.xc_9038mobile.common.VersionConfig;
import com.fenrinia.xc_9038mobile.ffmpeg.FfmpegFilePathConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one firmware file from the firmware server. execute(url, fileName): posts the login
 * token (AES, like every firmware-server request) and the file name, and stores the answer as
 * FfmpegFilePathConfig.UPDATE_DownloadPath + fileName, reporting progress in percent.
 */
public class DownloadTask extends AsyncTask<String, Integer, Integer> {
    private static final String TAG = "DownloadTask";
    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_FAILED = 1;
    private static final int TYPE_PAUSED = 2;
    private static final int TYPE_CANCELED = 3;

    private final DownloadListener listener;
    private volatile boolean isPaused = false;
    private volatile boolean isCanceled = false;
    private int lastProgress;

    public DownloadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        String url = params[0];
        String fileName = params[1];
        // mkdirs creates any missing folders, and its false result (folder already there) is
        // ignored. A real failure surfaces when FileOutputStream opens the file and is returned as
        // TYPE_FAILED.
        File dir = new File(FfmpegFilePathConfig.UPDATE_DownloadPath);
        dir.mkdirs();
        File file = new File(dir, fileName);
        // A new IV is drawn for each request and sent in plain text as offset next to the token it
        // encrypted. Sixteen characters give the 16-byte IV that AES/CBC needs.
        String offset = PB_KDFUtils.obtainRad(16);
        FormBody body = new FormBody.Builder()
                .add("jsondata[token]", String.valueOf(AESUtils.encryptByZeroPadding(VersionConfig.SVR_RS_AES, offset, VersionConfig.HttpTokn)))
                .add("jsondata[isencrypted]", "1")
                .add("jsondata[offset]", offset)
                .add("jsondata[filename]", fileName)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        // Try-with-resources closes the response, and with it the connection, on every return
        // path, including a pause or cancel mid-stream.
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            if (!response.isSuccessful() || responseBody == null) {
                return TYPE_FAILED;
            }
            // contentLength is -1 when the server sends no length. total is then not positive and
            // no progress is published, though the file still downloads.
            long total = responseBody.contentLength();
            long done = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = responseBody.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // The flags are checked after each read and before writing, so a pause or
                    // cancel stops within one 8 KB buffer. The partly written file is left in
                    // place.
                    if (isCanceled) {
                        return TYPE_CANCELED;
                    }
                    if (isPaused) {
                        return TYPE_PAUSED;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Multiplying before dividing, in long arithmetic, keeps small fractions
                        // from truncating to zero: 4,096 of 10,000 bytes gives 409,600 / 10,000 =
                        // 40.
                        publishProgress((int) (done * 100 / total));
                    }
                }
            }
            return TYPE_SUCCESS;
        } catch (Exception e) {
            Log.d(TAG, "download failed: " + e);
            return TYPE_FAILED;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Only increases reach the listener. lastProgress starts at 0, so a 0% update is never
        // forwarded, and equal percentages repeated over many buffers collapse into one call.
        if (progress > lastProgress) {
            lastProgress = progress;
            listener.onProgress(progress);
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        switch (status) {
            case TYPE_SUCCESS:
                listener.onSuccess();
                break;
            case TYPE_FAILED:
                listener.onFailed();
                break;
            case TYPE_PAUSED:
                listener.onPaused();
                break;
            case TYPE_CANCELED:
                listener.onCanceled();
                break;
            default:
                break;
        }
    }

    /**
     * Takes effect at the next buffer, and the task then ends with onPaused. FileOutputStream
     * truncates on open, so a later download of the same name starts again from zero.
     */
    public void pauseDownload() {
        isPaused = true;
    }
}
