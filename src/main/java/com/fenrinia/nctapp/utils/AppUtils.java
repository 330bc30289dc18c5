/*
 * Static helpers that launch the app at SplashActivity and build a readable device and version
 * report. CrashHandler logs the report, prepends it to crash logs, and calls restartApp after a
 * crash.
 */
package com.fenrinia.nctapp.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;

import com.fenrinia.lib_common.utils.DisplayUtils;
import com.fenrinia.lib_common.utils.SystemUtils;
import com.fenrinia.nctapp.ui.SplashActivity;

/**
 * @ClassName: AppUtils
 * @Description: 工具集合
 */
public class AppUtils {

    /**
     * @Description: 重启app
     */
    public static void restartApp(Context context) {
        // Same intent as startApp; CrashHandler calls this with the Application context, so
        // NEW_TASK is required.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void appTestInfo(Context context) {
    }

    /**
     * @return String 返回值类型
     * @Description: 获取应用信息
     */
    public static String getAppinfo(Context context) {
        // Each line is a label, a tab and a value, ended by a newline except for the last line.
        StringBuilder builder = new StringBuilder();
        // 屏幕尺寸为 large 及以上视为平板
        boolean isTable = (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
        builder.append("设备品牌：").append("\t").append(SystemUtils.getDeviceBrand()).append("\n");
        builder.append("设备型号：").append("\t").append(SystemUtils.getSystemModel()).append("\n");
        builder.append("系统版本：").append("\t").append(SystemUtils.getSystemVersion()).append("\n");
        builder.append("设备类型：").append("\t").append(isTable ? "平板" : "手机").append("\n");
        builder.append("屏幕宽高：").append("\t").append(DisplayUtils.getDisplayWidth(context)).append(" x ")
               .append(DisplayUtils.getRealDisplayHeight(context)).append("\n");
        builder.append("屏幕密度：").append("\t").append(DisplayUtils.getDensityDpi(context)).append("\n");
        builder.append("密度像素：").append("\t").append(DisplayUtils.getDensity(context)).append("\n");
        builder.append("最小宽度：").append("\t").append(DisplayUtils.getSmallestWidth(context)).append("\n");
        builder.append("安卓版本：").append("\t").append(Build.VERSION.RELEASE).append("\n");
        builder.append("API 版本：").append("\t").append(Build.VERSION.SDK_INT).append("\n");
        // The first entry is the device's preferred ABI.
        builder.append("CPU 架构：").append("\t").append(Build.SUPPORTED_ABIS[0]).append("\n");
        builder.append("应用版本：").append("\t").append(AppConfig.getVersionName()).append("\n");
        builder.append("版本代码：").append("\t").append(AppConfig.getVersionCode()).append("\n");
        // A fixed build timestamp literal, not read from the build.
        builder.append("版本日期：").append("\t").append("20250630_183415").append("\n");
        // Appending an empty string turns a null IMEI into the text null.
        builder.append("IEMI：").append("\t").append(SystemUtils.getIMEI(context) + "");
        return builder.toString();
    }

    /**
     * @Description: 启动应用
     */
    public static void startApp(Context context) {
        // NEW_TASK lets this start from a non-Activity context such as a push receiver's.
        Intent intent = new Intent(context, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
