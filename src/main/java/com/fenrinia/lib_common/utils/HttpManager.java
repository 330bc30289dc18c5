package com.fenrinia.lib_common.utils;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Plain asynchronous HTTP POST over OkHttp for direct device / server calls. The listener is
 * called on OkHttp's worker thread: onSuccess with the body text or onError, then onFinally.
 */
public class HttpManager {
    private static final String TAG = "HttpManager";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static volatile HttpManager instance;

    private final OkHttpClient client;

    private HttpManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (HttpManager.class) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * POSTs the parameters to url: as a JSON object when isJson is true, else as a form.
     */
    public void postAsync(String url, Map<String, String> params, boolean isJson, final RequestListener listener) {
        RequestBody body;
        if (isJson) {
            body = RequestBody.create(JSON, JsonUtils.objectToJson(params));
        } else {
            FormBody.Builder builder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        builder.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            body = builder.build();
        }
        Request request;
        try {
            request = new Request.Builder().url(url).post(body).build();
        } catch (IllegalArgumentException e) {
            // A malformed url fails like a request that could not be made.
            if (listener != null) {
                listener.onError(e);
                listener.onFinally();
            }
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "postAsync onFailure: " + url, e);
                if (listener != null) {
                    listener.onError(e);
                    listener.onFinally();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                if (listener == null) {
                    response.close();
                    return;
                }
                try {
                    if (!response.isSuccessful()) {
                        listener.onError(new IOException("HTTP " + response.code() + " " + url));
                    } else {
                        listener.onSuccess(response.body() == null ? null : response.body().string());
                    }
                } catch (IOException e) {
                    listener.onError(e);
                } finally {
                    response.close();
                    listener.onFinally();
                }
            }
        });
    }

    public interface RequestListener {
        void onError(Exception e);

        void onSuccess(String result);

        void onFinally();
    }
}
