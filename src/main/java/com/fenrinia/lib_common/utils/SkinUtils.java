package com.fenrinia.lib_common.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Day / night theme of the app (AppCompat's default night mode), kept across launches.
 */
public class SkinUtils {

    private static final String KEY_NIGHT_MODE = "isNightMode";

    /**
     * Switches the app to night or day theme and stores the choice.
     */
    public static void setNightMode(Context context, boolean isNight) {
        SPUtils.getInstance().saveBoolean(context, KEY_NIGHT_MODE, isNight);
        AppCompatDelegate.setDefaultNightMode(isNight ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
    }

    public static boolean isNightMode() {
        return getNightModeState() == AppCompatDelegate.MODE_NIGHT_YES;
    }

    /**
     * AppCompatDelegate night mode in force (MODE_NIGHT_YES, MODE_NIGHT_NO, ...).
     */
    public static int getNightModeState() {
        return AppCompatDelegate.getDefaultNightMode();
    }
}
