/*
 * Groups OkHttp interceptors as static nested classes that share one log tag. TokenOverdueCheck
 * reads each response's JSON and, on status "103", tells the user and logs them out;
 * BaseUrlManagerInterceptor passes requests on; RetryInterceptor re-sends unsuccessful or failed
 * calls a bounded number of times.
 */
package com.fenrinia.nctapp.utils;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.R;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONObject;

public class OkHttpInterceptor {

    private static final String TAG = "OkHttpInterceptor";

    /**
     * Token过期拦截器
     */
    public static class TokenOverdueCheck implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            if (response != null) {
                ResponseBody body = response.body();
                // The body is used without a null check. Reading a clone of the buffered bytes
                // leaves them in place, so the caller can still read the full body from the
                // returned response.
                BufferedSource source = body.source();
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset UTF8 = StandardCharsets.UTF_8;
                //拷贝一份数据
                String result = buffer.clone().readString(UTF8);
                try {
                    if (!TextUtils.isEmpty(result)) {
                        JSONObject jsonObject = new JSONObject(result);
                        String msg = jsonObject.optString("status", "");
                        // Only a JSON object with status "103" triggers logout; a non-JSON body
                        // throws in the JSONObject constructor and is only logged below.
                        if (!TextUtils.isEmpty(msg) && msg.equals("103")) {
                            LogUtils.i(TAG, "TokenOverdueCheck intercept: Token 失效！");
                            // token 已经过期,清空用户数据
                            Application context = GlobalApplication.getApplication();
                            ToastShowUtils.show(context.getString(R.string.api_result_login_expired));
                            NetCacheManage.getInstance().setTokenInvalid(true);
                            NetCacheManage.getInstance().exitLogin(context);
                        }
                    } else {
                        LogUtils.i(TAG, "TokenOverdueCheck intercept:" + result);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "TokenOverdueCheck intercept: ", e);
                }
            }
            // The response is returned unchanged in every case, even after a forced logout.
            return response;
        }
    }

    /**
     * 根据 HostType 请求头处理请求
     */
    public static class BaseUrlManagerInterceptor implements Interceptor {
        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            Request request = chain.request();
            String urlTemp = request.url().toString();
            String hostTypeStr = request.header("HostType");
            // With a HostType header the request is rebuilt through newBuilder with no changes;
            // without one it is sent as is, so both paths send the same request.
            if (!TextUtils.isEmpty(hostTypeStr)) {
                return chain.proceed(request.newBuilder().build());
            }
            return chain.proceed(chain.request());
        }
    }

    /***
     * 重试拦截器
     */
    public static class RetryInterceptor implements Interceptor {
        //重试次数
        private int maxRetry;
        //重试计数
        private int retryNum = 0;

        public RetryInterceptor(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        @NonNull
        @Override
        public Response intercept(@NonNull Chain chain) throws IOException {
            // Each call counts retries on its own fresh instance; the counter is an instance field.
            return new RetryInterceptor(maxRetry).retry(chain);
        }

        private Response retry(final Chain chain) throws IOException {
            Request request = chain.request();

            // A request with no Connection header gets "Connection: close", so each attempt asks
            // not to reuse a pooled connection.
            if (null == request.headers() || null == request.headers().get("Connection")) {
                //addHeader 添加到末尾
                request = request.newBuilder().addHeader("Connection", "close").build();
            }
            Response response = null;
            IOException exception = null;
            try {
                LogUtils.d(TAG, retryNum + "-call: " + chain.connectTimeoutMillis() + "," + request.url().url().toString());
                response = chain.proceed(request);

                // With maxRetry 2 and a 10000 ms connect timeout: attempt one fails, retryNum
                // becomes 1 and a nested retry sends attempt two; that fails, retryNum becomes 2
                // and attempt three is sent, after which each level sees retryNum equal to
                // maxRetry and returns the last response, so at most maxRetry + 1 attempts are
                // made.
                while (!response.isSuccessful() && retryNum < maxRetry) {
                    // 连接超时小于3000时不再重试
                    if (chain.connectTimeoutMillis() < 3000) {
                        retryNum = maxRetry;
                    } else {
                        retryNum++;
                    }
                    // Closing the failed response frees its connection before the next proceed on
                    // the same chain.
                    response.close();
                    response = null;
                    response = retry(chain);
                }

            } catch (IOException e) {
                exception = e;
                // After an IOException, retries continue under the same counter; if a nested
                // attempt also throws, that exception leaves this method.
                while (null == response && retryNum < maxRetry) {
                    // 连接超时小于3000时不再重试
                    if (chain.connectTimeoutMillis() < 3000) {
                        retryNum = maxRetry;
                    } else {
                        retryNum++;
                    }
                    response = retry(chain);
                }

                //重试后仍无响应，抛出原异常
                if (null == response) {
                    throw exception;
                }
            }

            return response;
        }
    }
}
