/*
 * Starts the X5 web engine through the QbSdk library and tracks the outcome in static fields that
 * other code can read. init moves initState from DEFAULT or FAIL to ING. The engine's view-init
 * callback later sets SUCCESS or FAIL, and starts a core download when it reports FAIL.
 * tbsDownload registers a listener that logs download and install events and sets isInstallSuccess
 * when install reports code 200.
 */
package com.fenrinia.lib_common.utils;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsDownloader;
import com.tencent.smtt.sdk.TbsListener;

import java.util.HashMap;

public class TBSUtils {

    private static final String TAG = "TBSUtils";
    //未初始化
    public static final int INIT_STATE_DEFAULT = 0;
    //初始化成功
    public static final int INIT_STATE_SUCCESS = 1;
    //初始化失败
    public static final int INIT_STATE_FAIL = 2;
    //初始化中
    public static final int INIT_STATE_ING = 3;
    //初始化状态
    public static int initState = INIT_STATE_DEFAULT;

    public static void clearAllWebViewCache(Context context) {
        QbSdk.clearAllWebViewCache(context.getApplicationContext(), true);
    }

    //是否安装成功
    public static boolean isInstallSuccess = false;

    //初始化X5环境
    public static void init(Application application) {
        // Skips the whole setup while a start is pending or has succeeded, so repeat calls do
        // nothing; from DEFAULT or FAIL it runs again.
        if (initState != INIT_STATE_SUCCESS && initState != INIT_STATE_ING) {
            initState = INIT_STATE_ING;
            //x5内核初始化接口
            QbSdk.initX5Environment(application, new QbSdk.PreInitCallback() {

                @Override
                public void onViewInitFinished(boolean isX5) {
                    // When isX5 is false the state becomes FAIL, which reopens the guard above for
                    // the next init call.
                    initState = isX5 ? INIT_STATE_SUCCESS : INIT_STATE_FAIL;
                    Log.d(TAG, "onViewInitFinished:isX5 = " + isX5);
                    //未使用x5内核时启动内核下载
                    if (!isX5) {
                        TbsDownloader.startDownload(application);
                    }
                }

                @Override
                public void onCoreInitFinished() {
                    //内核初始化完成
                    Log.d(TAG, "onCoreInitFinished: " + QbSdk.getTbsVersion(application));
                }
            });

            //允许在非WiFi情况下下载X5内核
            QbSdk.setDownloadWithoutWifi(true);
            HashMap<String, Object> map = new HashMap<>();
            //使用快速类加载器
            map.put("use_speedy_classloader", true);
            //使用dex加载服务
            map.put("use_dexloader_service", true);
            QbSdk.initTbsSettings(map);
            // Logs the state at the moment this line runs, which reads ING unless the callback has
            // already run.
            Log.d(TAG, "init: " + initState);
        }

    }

    //tbs下载监听
    public static void tbsDownload(Context context) {
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                //tbs内核下载完成回调
                Log.d(TAG, "onDownloadFinish: " + i);
            }

            @Override
            public void onInstallFinish(int i) {
                //内核安装完成回调
                Log.d(TAG, "onInstallFinish: " + i);
                // Any code other than 200 leaves the flag as it was, so an earlier true value is
                // kept.
                switch (i) {
                    case 200:
                        isInstallSuccess = true;
                        break;
                }
            }

            @Override
            public void onDownloadProgress(int i) {
                //下载进度监听
                Log.d(TAG, "onDownloadProgress: " + i);
            }
        });
    }

}
