/*
 * Stand-in for okhttputils' StringCallback (com.zhy.http.okhttp.callback), which no registry
 * serves: the response body as a string.
 */
package com.zhy.http.okhttp.callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id) throws IOException {
        return response.body().string();
    }
}
