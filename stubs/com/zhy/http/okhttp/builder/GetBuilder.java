/*
 * Stand-in for okhttputils' GetBuilder (com.zhy.http.okhttp.builder), which no registry serves:
 * a GET whose params go into the query string.
 */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.OkHttpRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        String fullUrl = url;
        if (params != null && !params.isEmpty()) {
            HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
            }
            fullUrl = urlBuilder.build().toString();
        }
        final String requestUrl = fullUrl;
        return new OkHttpRequest(url, tag, params, headers, id) {
            @Override
            protected Request buildRequest(com.zhy.http.okhttp.callback.Callback callback) {
                return builder(requestUrl).get().build();
            }
        }.build();
    }
}
