/*
 * From Android P on, sets the private mHiddenApiWarningShown flag on the current ActivityThread
 * through reflection, so the process treats its hidden-API warning dialog as already shown; any
 * reflection failure is only printed.
 */
package com.fenrinia.nctapp.utils;

import android.os.Build;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class OSSupport {

    /**
     * 禁用安卓弹框
     */
    public static void disableAPIDialog() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Method method = threadClass.getDeclaredMethod("currentActivityThread");
            method.setAccessible(true);
            Object activityThread = method.invoke(null);
            Field field = threadClass.getDeclaredField("mHiddenApiWarningShown");
            field.setAccessible(true);
            field.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
