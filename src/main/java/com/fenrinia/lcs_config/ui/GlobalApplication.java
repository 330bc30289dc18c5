/*
 * Application class that installs MultiDex when the base context is attached, then initialises
 * once in onCreate. That step stores a static context and, only when AppUtils reports an
 * application module, sets up networking: Conscrypt becomes the preferred security provider, and
 * OkHttpUtils gets a client with 5-second timeouts and no retry on connection failure. It also
 * exposes shared Glide request options and, in module mode, ends the process on termination.
 */
package com.fenrinia.lcs_config.ui;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.fenrinia.lcs_config.utils.AppUtils;
import com.zhy.http.okhttp.OkHttpUtils;


import java.security.Security;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.conscrypt.Conscrypt;

public class GlobalApplication extends Application {

    private static Context context;
    private static final String TAG = "GlobalApplication";
    /**
     * Shared Glide options for image loads: high priority and no disk cache, so each load fetches
     * again.
     */
    public static RequestOptions options = new RequestOptions().priority(Priority.HIGH)
            .diskCacheStrategy(DiskCacheStrategy.NONE);


    private void initOkHttpClient() {
        try {
            // Position 1 puts Conscrypt ahead of the platform providers for TLS and crypto
            // lookups.
            Security.insertProviderAt(Conscrypt.newProvider(), 1);
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(5000L, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(false)
                    .build();
            OkHttpUtils.initClient(okHttpClient);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed here, before onCreate, so classes in secondary dex files can load.
        MultiDex.install(base);
    }

    public void initSdk(Context context) {
        Log.i(TAG, "initSdk: " + GlobalApplication.context + ",context=" + context);
        if (GlobalApplication.context != null) {//已经初始化过
            return;
        }
        // The context is stored before the module check, so getContext works in both modes.
        GlobalApplication.context = context;
        if (AppUtils.isApplicationModule(this)) {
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
            System.exit(0);
        }
    }

    /**
     * Returns null until initSdk has run in onCreate.
     */
    public static Context getContext() {
        return context;
    }


}
