/*
 * Posts one file to a URL as multipart form data on an AsyncTask worker. It reports success only
 * when the HTTP call succeeds and the JSON reply's res equals "1". The file part is a custom
 * RequestBody that streams the file in 8 KB chunks and publishes the running byte count as it
 * writes, so progress follows the bytes handed to OkHttp. totalSize is set in doInBackground
 * before the call and shared with the body's contentLength and with onProgressUpdate, which passes
 * both figures to the listener on the main thread.
 */
package com.fenrinia.xc_9038mobile.api.versionUpload;

import android.os.AsyncTask;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads a firmware file to the box. execute(filePath, url): the file goes as the multipart part
 * "file"; the box answers {"res":"1"} when it has stored it. Progress is reported in bytes.
 */
public class UploadTask extends AsyncTask<String, Long, Boolean> {
    private static final String TAG = "UploadTask";
    private final UploadProgressListener listener;
    /**
     * Set from File.length, which is 0 for a missing or empty file. In that case onProgressUpdate
     * never reports progress.
     */
    private long totalSize;

    public UploadTask(UploadProgressListener listener) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        final File file = new File(params[0]);
        String url = params[1];
        totalSize = file.length();
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return totalSize;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                byte[] buffer = new byte[8192];
                long written = 0;
                try (InputStream in = new FileInputStream(file)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        // Checking isCancelled inside the write loop lets cancel stop the transfer
                        // mid-file. The IOException aborts the call, and doInBackground catches it
                        // and returns false.
                        if (isCancelled()) {
                            throw new IOException("canceled");
                        }
                        sink.write(buffer, 0, read);
                        written += read;
                        // Example: a 20,000-byte file publishes 8,192, then 16,384, then 20,000.
                        publishProgress(written);
                    }
                }
            }
        };
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder().url(url).post(body).build();
        try (Response response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return false;
            }
            JSONObject object = new JSONObject(response.body().string());
            // optString yields "" when res is absent, so a reply without res counts as a failure.
            // A body that is not JSON throws and is also caught as a failure.
            return "1".equals(object.optString("res"));
        } catch (Exception e) {
            Log.d(TAG, "upload failed: " + e);
            return false;
        }
    }

    @Override
    protected void onProgressUpdate(Long... values) {
        if (listener != null && totalSize > 0) {
            listener.onProgress(totalSize, values[0]);
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        // A null listener is allowed, and the result is then dropped.
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onSuccess();
        } else {
            listener.onFailed();
        }
    }
}
