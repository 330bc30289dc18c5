/*
 * Static helpers that read screen size, density and smallest width from the context's resources.
 * System bar heights are looked up from framework dimension resources. A window's decor view can
 * also be put into sticky immersive full screen.
 */
package com.fenrinia.lib_common.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * Screen metrics of the device: sizes in pixels, density, status / navigation bar heights.
 */
public class DisplayUtils {

    /**
     * 屏幕宽度（像素）
     */
    public static int getDisplayWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素），不含系统栏
     */
    public static int getDisplayHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 屏幕真实高度（像素），含系统栏
     */
    public static int getRealDisplayHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics cover the whole display, bars included, unlike the resource metrics used by
        // getDisplayHeight.
        display.getRealMetrics(metrics);
        return metrics.heightPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getDensityDpi(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi;
    }

    /**
     * 最小宽度（dp）
     */
    public static int getSmallestWidth(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        // Smallest of the screen's width and height in dp, so it does not change on rotation.
        return configuration.smallestScreenWidthDp;
    }

    /**
     * 状态栏高度（像素），没有时为 0
     */
    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context, "status_bar_height");
    }

    /**
     * 导航栏高度（像素），没有时为 0
     */
    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context, "navigation_bar_height");
    }

    private static int getSystemDimen(Context context, String name) {
        Resources resources = context.getResources();
        // Looks the dimension up by name in the framework's own resources; an id of 0 means the
        // device defines none, which gives 0.
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Lays the view out full screen, under the status and navigation bars.
     */
    public static void setFullScreenFlag(View decorView) {
        // Content is laid out behind both bars and both are hidden. With IMMERSIVE_STICKY a swipe
        // shows them briefly over the content before they hide again, and LAYOUT_STABLE keeps
        // insets the same as the bars come and go.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
}
