/*
 * Static shortcuts that turn resource ids into views, colors, strings and string lists using the
 * given context.
 */
package com.fenrinia.xc_9038mobile.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;
import java.util.List;

public class ResourceUtil {

    public static View inflate(Context context, int viewResId, ViewGroup viewGroup) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller must
        // add the returned view itself.
        return LayoutInflater.from(context).inflate(viewResId, viewGroup, false);
    }

    public static int resToColor(Context context, int colorResId) {
        return context.getResources().getColor(colorResId);
    }

    public static String resToStr(Context context, int strResId){
        return context.getString(strResId);
    }

    public static List<String> stringArrayToList(Context context, int arrayResId){
        // Arrays.asList gives a fixed-size list backed by the array, so add or remove throws
        // UnsupportedOperationException.
        return Arrays.asList(context.getResources().getStringArray(arrayResId));
    }
}
