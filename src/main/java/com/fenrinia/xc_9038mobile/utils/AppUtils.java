/*
 * Reports whether an Application instance is a GlobalApplication, using instanceof, which yields
 * false for null.
 */
package com.fenrinia.xc_9038mobile.utils;

import android.app.Application;

import com.fenrinia.xc_9038mobile.ui.GlobalApplication;

public class AppUtils {
    public static boolean isApplicationModule(Application application) {
        return application instanceof GlobalApplication;
    }
}
