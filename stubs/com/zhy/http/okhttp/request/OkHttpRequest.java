/*
 * Stand-in for okhttputils' OkHttpRequest (com.zhy.http.okhttp.request), which no registry serves:
 * turns a builder's url, tag and headers into an okhttp3 Request.
 */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.callback.Callback;

import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequest {
    protected final String url;
    protected final Object tag;
    protected final Map<String, String> params;
    protected final Map<String, String> headers;
    protected final int id;

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    protected Request.Builder builder(String requestUrl) {
        Request.Builder builder = new Request.Builder().url(requestUrl).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                builder.header(entry.getKey(), entry.getValue());
            }
        }
        return builder;
    }

    protected abstract Request buildRequest(Callback callback);

    public Request generateRequest(Callback callback) {
        // Passes the callback straight to buildRequest; okhttputils first builds a RequestBody,
        // wraps it with the callback and hands that to buildRequest.
        return buildRequest(callback);
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public int getId() {
        return id;
    }
}
