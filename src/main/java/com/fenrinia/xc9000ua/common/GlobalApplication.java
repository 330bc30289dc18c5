package com.fenrinia.xc9000ua.common;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.zhy.http.okhttp.OkHttpUtils;

import org.litepal.LitePal;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The XC-APP module's start-up code. Run as its own application it initialises itself; hosted
 * inside another app, LoginActivity calls initSdk with the host's Application.
 */
public class GlobalApplication extends Application {
    private static final String TAG = "GlobalApplication";
    private static Context context;

    public static Context getContext() {
        return context;
    }

    /**
     * Only the first call takes effect. The HTTP client and LitePal are set up only when the module
     * runs as its own application; a host app sets up its own.
     */
    public void initSdk(Application application) {
        Log.i(TAG, "initSdk: " + context + ",application=" + application);
        if (context != null) {
            return;
        }
        context = application.getApplicationContext();
        if (application instanceof GlobalApplication) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(5000L, TimeUnit.MILLISECONDS)
                    .readTimeout(5000L, TimeUnit.MILLISECONDS)
                    .writeTimeout(5000L, TimeUnit.MILLISECONDS)
                    .build();
            OkHttpUtils.initClient(okHttpClient);
            LitePal.initialize(application);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initSdk(this);
    }
}
