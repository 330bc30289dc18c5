/*
 * Provides the scan-code entry point and publishes it as a launcher shortcut. doScan sends users
 * with no cached login to the login screen; otherwise it opens a scan dialog whose result is
 * passed to CodeTextManager. initDynamicShortcuts registers one dynamic shortcut, with id "scan",
 * whose intent carries that same value as its "action" extra.
 */
package com.fenrinia.nctapp.plugin;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_view.activity.ScanCallbackUtils;
import com.fenrinia.lib_view.activity.ScanCodeDialogFragment;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.model.CodeTextManager;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;

import java.util.Arrays;

public class ShortcutsPlugin {

    private static final String TAG = "ShortcutsPlugin";
    /**
     * Used both as the shortcut id and as the intent's "action" extra, so the activity handling
     * the shortcut can recognise it by this value.
     */
    public static final String ACTION_SCAN = "scan";
    //扫二维码的创建
    public static void doScan(BaseActivity activity) {
        //已登录的信息
        if (NetCacheManage.getInstance().getVoLogin() == null) {//新增设备 - 登录网络
            // Returns without opening the scanner, so the user has to start the scan again after
            // logging in.
            LoginActivity.startUpLogin(activity);
            return;
        }
        //弹出一个扫描二维码的弹窗
        ScanCodeDialogFragment dialogFragment = new ScanCodeDialogFragment();
        dialogFragment.show(activity.getSupportFragmentManager(), "ScanCodeActivity");
        dialogFragment.setOnScanCallback(new ScanCodeDialogFragment.OnScanCallback() {
            @Override
            public void onResult(String content) {
                try {
                    // The dialog is dismissed before decodeMessage runs. An exception from any of
                    // these calls is logged and not rethrown.
                    dialogFragment.setPauseScan(false);
                    dialogFragment.dismiss();
                    //对返回的信息，进行分类处理
                    CodeTextManager.getInstance().decodeMessage(activity, content);
                } catch (Exception e) {
                    LogUtils.e(TAG, "onResult: ", e);
                }
            }

            @Override
            public void onDismissCallback() {

            }

            @Override
            public void onRightClick() {
                // Passes this callback object, not the dialog, to ScanCallbackUtils.
                ScanCallbackUtils.notifyRightClick(this);
            }
        });
    }

    //动态添加快捷方式
    public static void initDynamicShortcuts(BaseActivity activity) {
        // ShortcutManager exists only from API 25 (N_MR1), so older devices get no shortcut.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        try {
            //ShortcutManager快捷方式管理器
            ShortcutManager shortcutManager = activity.getSystemService(ShortcutManager.class);
            //创建一个意图
            Intent intent = new Intent("android.com.spon.nctapp.JumpDispath");
            intent.putExtra("action", ACTION_SCAN);
            //创建动态方式
            ShortcutInfo shortcutInfo = new ShortcutInfo.Builder(activity, ACTION_SCAN)
                    .setShortLabel(activity.getString(R.string.home_add_scan))//快捷方式简短的描述
                    .setLongLabel(activity.getString(R.string.home_add_scan))//快捷方式详细的描述
                    .setIcon(Icon.createWithResource(activity, R.drawable.icon_home_add_scan))//快捷方式的Icon
                    .setIntent(intent)//快捷方式的意图
                    .build();
            //添加动态方式
            shortcutManager.setDynamicShortcuts(Arrays.asList(shortcutInfo));
        } catch (Exception e) {
            LogUtils.e(TAG, "initDynamicShortcuts: ", e);
        }
    }

}
