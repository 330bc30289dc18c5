/*
 * Reports whether the given Application is this module's GlobalApplication using instanceof, so a
 * null argument gives false.
 */
package com.fenrinia.module_xcaccess.utils;

import android.app.Application;

import com.fenrinia.module_xcaccess.ui.GlobalApplication;

public class AppUtils {
    public static boolean isApplicationModule(Application application) {
        return (application instanceof GlobalApplication);
    }
}
