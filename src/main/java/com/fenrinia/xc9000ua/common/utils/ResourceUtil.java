/*
 * Turns a colour resource id into its packed colour int through ContextCompat.getColor.
 */
package com.fenrinia.xc9000ua.common.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resolves a colour resource.
 */
public class ResourceUtil {

    public static int resToColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
