package com.fenrinia.xc9000ua.common.utils;

import android.app.Application;

import com.fenrinia.xc9000ua.common.GlobalApplication;

/**
 * Whether the XC-APP module runs as its own application or hosted inside another app.
 */
public class AppUtils {

    public static boolean isApplicationModule(Application application) {
        return application instanceof GlobalApplication;
    }
}
