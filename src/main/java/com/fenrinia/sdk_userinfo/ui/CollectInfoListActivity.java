/*
 * Menu screen with entries for personal info and two report-record lists. Back finishes directly.
 * Every other tap first checks the cached token and sends a user without one to login; otherwise
 * the tap is routed by view id.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.ACollectInfoListBinding;

/**
 * 收集个人信息
 */
public class CollectInfoListActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "CollectInfoListActivity";

    private ACollectInfoListBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.a_collect_info_list;
    }

    @Override
    protected void initView() {
        binding = ACollectInfoListBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.tvPersonal.setOnClickListener(this);
        binding.tvUserReport.setOnClickListener(this);
        binding.tvReportRepair.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        binding.includeTitle.tvTitle.setText(R.string.my_action_personal_list);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else {
            // TextUtils.isEmpty treats both null and "" as missing, and the login redirect applies
            // to whichever entry was tapped.
            if (TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
                jumpLogin();
            } else {
                if (id == R.id.tv_personal) {
                    jumpPersonalInfo();
                } else if (id == R.id.tv_user_report) {
                    // Both report entries open the same screen and differ only in the String
                    // "type" extra: "1" for tv_user_report and "2" for tv_report_repair.
                    jumpReportRecord("1");
                } else if (id == R.id.tv_report_repair) {
                    jumpReportRecord("2");
                }
            }
        }
    }

    /**
     * 跳转登录
     */
    private void jumpLogin() {
        LoginActivity.startUpLogin(this);
    }

    /**
     * 跳转个人信息
     */
    private void jumpPersonalInfo() {
        jumpActivity(UserInfoActivity.class);
    }

    /**
     * 跳转举报信息
     */
    private void jumpReportRecord(String type) {
        Intent intent = new Intent(this, UserReportRecodeActivity.class);
        intent.putExtra("type", type);
        jumpActivity(intent);
    }

}
