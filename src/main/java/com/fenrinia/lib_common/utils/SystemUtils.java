package com.fenrinia.lib_common.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.io.File;
import java.util.List;

/**
 * Facts about the phone and the app's standing on it: device id, model, notification switch,
 * running services, APK files.
 */
public class SystemUtils {

    /**
     * Stable id of this device for this app (Settings.Secure.ANDROID_ID; apps can no longer read
     * the IMEI). Null when none is available.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Android version, e.g. "14".
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * True when the user allows the app's notifications.
     */
    public static boolean isOpenSystemNotification(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the system page of the app's notification settings.
     */
    public static void settingSystemNotification(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * True when the service of this class name is running.
     */
    @SuppressWarnings("deprecation")
    public static boolean serviceAlive(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && serviceClassName.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Package info of an APK file, or null when the file is not a readable APK.
     */
    public static PackageInfo getApkInfo(Context context, File apkFile) {
        PackageManager pm = context.getPackageManager();
        return pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
    }
}
