/*
 * Returns build metadata as hard-coded literals; the version values repeat those in AppApi and
 * must change with them, and isDebug always returns false.
 */
package com.fenrinia.nctapp.utils;

public final class AppConfig {
    
    public static String getBuildType() {
        return "release";
    }
    
    public static String getPackageName() {
        return "com.fenrinia.xc_9038mobile";
    }
    
    public static int getVersionCode() {
        return 25;
    }
    
    public static String getVersionName() {
        return "V1.2.3";
    }
    
    public static boolean isDebug() {
        return false;
    }
}
