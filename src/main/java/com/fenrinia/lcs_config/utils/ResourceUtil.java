/*
 * Thin static helpers over a Context for resources: colours, strings and string arrays are looked
 * up by resource id, and layouts are inflated without attaching them to a parent.
 */
package com.fenrinia.lcs_config.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import java.util.Arrays;
import java.util.List;

public class ResourceUtil {

    public static int resToColor(@NonNull Context context, @ColorRes int color) {
        return context.getResources().getColor(color);
    }

    public static View inflate(Context context, int layoutId, ViewGroup viewGroup) {
        // Passing false means the parent is used only to work out layout params, so the caller
        // must add the returned view to a container itself.
        return LayoutInflater.from(context).inflate(layoutId, viewGroup, false);
    }

    public static String resToStr(Context context, @StringRes int id) {
        return context.getString(id);
    }

    public static List<String> stringArrayToList(Context context, @ArrayRes int id) {
        // Arrays.asList wraps the array in a fixed-size list, so callers can replace items but add
        // or remove throws UnsupportedOperationException.
        return Arrays.asList(context.getResources().getStringArray(id));
    }
}
