/*
 * Application subclass that stores the first context given to initSdk in a static field for
 * app-wide lookup. When AppUtils reports the app runs as its own module, it also registers
 * Conscrypt as the top security provider and installs a shared OkHttp client. onCreate drives
 * initSdk once, and any later call returns early because the static context is already set. The
 * static Glide RequestOptions are shared settings for high-priority image loads with disk caching
 * turned off.
 */
package com.fenrinia.module_xcaccess.ui;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenrinia.module_xcaccess.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.security.Provider;
import java.security.Security;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.conscrypt.Conscrypt;

public class GlobalApplication extends Application {

    private static final String TAG = "GlobalApplication";

    private static Context context;

    public static Context getContext() {
        return context;
    }

    private void initOkHttpClient() {
        try {
            //注册Conscrypt安全提供者
            Provider conscrypt = Conscrypt.newProvider();
            // Position 1 puts Conscrypt ahead of the platform providers, so algorithm lookups
            // prefer it.
            Security.insertProviderAt(conscrypt, 1);
            // Five-second connect, read and write timeouts, and no automatic retry, so a failed
            // connection reaches the caller as an error instead of being tried again.
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000, TimeUnit.MILLISECONDS)
                    .readTimeout(5000, TimeUnit.MILLISECONDS)
                    .writeTimeout(5000, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
            OkHttpUtils.initClient(okHttpClient);
        } catch (Exception e) {
            // A failure anywhere in this block is only printed, and OkHttpUtils keeps whatever
            // client it had before.
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(base);

    }

    public static RequestOptions options = new RequestOptions()
            .priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE);//不缓存


    public void initSdk(Context con) {
        Log.i(TAG, "initSdk: " + context + ",context=" + con);
        // This guard makes setup run once: a second call, even with another context, keeps the
        // first context and skips client setup.
        if (context != null) return;
        context = con;
        if (AppUtils.isApplicationModule(this)) {
            /* OkHttpClient初始化 */
            initOkHttpClient();

        }
    }


    @Override
    public void onCreate() {
        super.onCreate();

        initSdk(this);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        if (AppUtils.isApplicationModule(this)) {
            // The process is killed only in standalone module mode.
            System.exit(0);
        }

    }


}
