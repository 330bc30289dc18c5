/*
 * Starts the toast helper and LitePal once at application start and keeps the application context
 * in a static field for getContext.
 */
package com.fenrinia.paramconfig;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.fenrinia.lib_view.toast.ToastShowUtils;

import org.litepal.LitePal;

public class MainApplication extends Application {
    public static Context context;
    private String TAG = "MainApplication";

    public void initSdk(Context app) {
        // A non-null context means setup already ran, so later calls do nothing.
        if (context != null)
            return;
        context = app;
        ToastShowUtils.init(this);
        LitePal.initialize(app);
        Log.d("ScanActivity",TAG+"initSdk");
    }


    @Override
    public void onCreate() {
        super.onCreate();
        initSdk(this);
    }
    public static Context getContext(){
        return context;
    }

}
