/*
 * Turns a deep-link Intent's query parameters into a follow-up Intent and stores it in
 * AppRunCacheManage instead of starting it, so it can be run later.
 */
package com.fenrinia.nctapp.utils;

import android.content.Intent;
import android.net.Uri;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.nctapp.ui.WifiAPActivity;

public class SchemePlugin {

    private static final String TAG = "SchemePlugin";

    /**
     * 处理Uri跳转，并将处理结果放入缓存中
     */
    public static boolean doIntentQuery(BaseActivity context, Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String fault_id = uri.getQueryParameter("fault_id");
                String WIFIAP = uri.getQueryParameter("WIFIAP");
                LogUtils.d(TAG, "doIntentQuery: " + fault_id + "--->" + WIFIAP);
                Intent runIntent = null;
                // fault_id wins when both parameters are present: "?fault_id=42&WIFIAP=x" builds
                // only the fault-report web page intent.
                if (fault_id != null) {
                    //报修跳转
                    runIntent =
                            createFaultIntent(context, fault_id);
                } else if (WIFIAP != null) {
                    runIntent =
                            createWifiAPIntent(context, WIFIAP);
                }

                // Returns true only when an intent was built and cached; a null intent, missing
                // data, or a URI without either parameter gives false and leaves the cache
                // untouched.
                if (runIntent != null) {
                    AppRunCacheManage.getInstance().setRunIntent(runIntent);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 创建故障报修的意图
     */
    private static Intent createFaultIntent(BaseActivity context, String fault_id) {
        // Opens the web view on the fault-info URL that NetApiConstant builds from the given id.
        return WebActivity.getStartIntent(context, NetApiConstant.getFaultInfoUrl(fault_id));
    }

    /**
     * 创建WiFi连接的意图
     */
    private static Intent createWifiAPIntent(BaseActivity context, String wifi) {
        return WifiAPActivity.getIntent(context, wifi);
    }
}
