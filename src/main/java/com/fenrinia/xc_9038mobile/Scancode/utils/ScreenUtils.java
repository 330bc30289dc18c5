/*
 * Converts density-independent pixels to pixels and reads the screen width in pixels.
 */
package com.fenrinia.xc_9038mobile.Scancode.utils;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen size and unit conversion.
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Reads the system resources, so no Context is needed.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
