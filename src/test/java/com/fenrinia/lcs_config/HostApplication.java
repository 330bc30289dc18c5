package com.fenrinia.lcs_config;

import android.app.Application;

import com.fenrinia.lib_view.toast.ToastShowUtils;

/**
 * The host's start-up that the device modules rely on (nctapp.GlobalApplication.initModule: the
 * app's toasts), for the tests while nctapp is still out of the build.
 */
public class HostApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ToastShowUtils.init(this);
    }
}
