/*
 * Reports whether the given Application is a GlobalApplication, using a plain instanceof check.
 */
package com.fenrinia.lcs_config.utils;

import android.app.Application;

import com.fenrinia.lcs_config.ui.GlobalApplication;

public class AppUtils {

    public static boolean isApplicationModule(Application application) {
        return (application instanceof GlobalApplication);
    }
}
