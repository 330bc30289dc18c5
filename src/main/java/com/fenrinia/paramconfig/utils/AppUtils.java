package com.fenrinia.paramconfig.utils;

import android.app.Application;

import com.fenrinia.paramconfig.MainApplication;

/**
 * @ClassName: AppUtils
 */

public class AppUtils {

    /**
     * Whether the given application is this module's own MainApplication.
     */
    public static boolean isApplicationModule(Application application) {
        // True only for MainApplication or a subclass of it; a null application gives false.
        return application instanceof MainApplication;
    }

}
