/*
 * Handles an intent carrying an action extra: for the scan action it records the action and, when
 * no home screen is open, starts the home or splash screen depending on the cached login. The
 * activity finishes itself right away in every case.
 */
package com.fenrinia.nctapp.ui;

import android.app.Activity;
import android.content.Intent;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.utils.AppRunCacheManage;

/**
 * 跳转分发 根据传入的action进入对应功能
 */
public class JumpDispathActivity extends BaseActivity {
    private static final String TAG = "JumpDispathActivity";

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Only the value scan triggers any work; any other or missing action just finishes.
        String action = getIntent().getStringExtra("action");
        if ("scan".equals(action)) {
            //扫码
            doScan();
        }
        LogUtils.d(TAG,"initView: " + action);
        //结束activity
        finish();
    }

    @Override
    protected void initData() {

    }

    private void doScan() {
        //判断是否登录
        VoLogin login = NetCacheManage.getInstance().getVoLogin();
        Activity homeFragmentActivityActivity = GlobalApplication.getApplication().getActivity(HomeFragmentActivity.class.getName());
        // The action is stored in every case; when a home screen is already open, no activity is
        // started here.
        AppRunCacheManage.getInstance().setAction("scan");
        if (homeFragmentActivityActivity == null) {
            //首界面不存在
            if (login != null) {
                //已登录则进入首界面
                startActivity(new Intent(this, HomeFragmentActivity.class));
            } else {
                // Without a cached login, the splash screen is started instead.
                startActivity(new Intent(this, SplashActivity.class));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG,"onDestroy: ");
    }
}
