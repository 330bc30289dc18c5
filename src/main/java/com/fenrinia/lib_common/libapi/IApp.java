/*
 * Declares what the host app supplies to this library: its name, version name and code, build
 * time, a registration id, login info and two logo images. Other code can reach an implementation
 * through the AppImpl held by ModuleApiManage.
 */
package com.fenrinia.lib_common.libapi;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface IApp {

    /**
     * 获取应用程序名称
     */
    String getAppName();

    /**
     * 获取应用程序版本名称
     */
    String getVersion();

    /**
     * 获取应用程序版本号
     */
    int getVersionCode();

    /**
     * 获取应用程序打包时间
     */
    String getBuildTime();

    /**
     * 获取极光注册Id
     */
    String getJGRegistrationId();

    /**
     * 获取登录信息
     */
    String getLoginInfo();

    /**
     * 获取程序logo
     */
    Drawable getLogoImg();

    /**
     * 获取二维码logo
     */
    Bitmap getLogoBitmap();

}
