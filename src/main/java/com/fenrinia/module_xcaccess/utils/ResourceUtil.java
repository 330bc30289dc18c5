/*
 * Static wrappers that turn a resource id into an inflated view, a color, a string or a string
 * list for a given Context.
 */
package com.fenrinia.module_xcaccess.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

public class ResourceUtil {

    /**
     * The view is not attached to the parent, so the caller must add it.
     */
    public static View inflate(Context context, int layout, ViewGroup viewGroup) {
        return LayoutInflater.from(context).inflate(layout, viewGroup, false);
    }

    public static int resToColor(Context context, int res) {
        return context.getResources().getColor(res);
    }

    public static String resToStr(Context context, int res) {
        return context.getString(res);
    }

    public static List<String> stringArrayToList(Context context, int res) {
        // Arrays.asList returns a fixed-size list over the array, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(context.getResources().getStringArray(res));
    }
}
