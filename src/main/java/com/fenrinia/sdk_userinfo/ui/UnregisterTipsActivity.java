/*
 * Shows the account-cancellation notice screen and, on confirmation, asks again in a dialog before
 * opening UnregisterActivity, which sends the verification code. Back, cancel and confirm clicks
 * all pass through onClick after a fast-click check. Confirm does nothing when no login is cached.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.os.Bundle;
import android.view.View;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.AUnregisterTipsBinding;

public class UnregisterTipsActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "AccountUnregisterActivity";
    private AUnregisterTipsBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_unregister_tips;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View view) {
        // Ignores a tap that FastClickUtil reports as a fast repeat, before any button is handled.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int vId = view.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.unregister_cancle) {
            finish();
        } else if (vId == R.id.unregister_confirm) {
            VoLogin voLogin = NetCacheManage.getInstance().getVoLogin();
            // Without a cached login there is no account to show, so the confirmation dialog is
            // not opened.
            if (voLogin != null) {
                String account = NetCacheManage.getInstance().getAccount(voLogin);
                unregisterHint(account);
            }
        }
    }

    private void unregisterHint(String phoneNum) {
        // The tips string is formatted with the account, so the dialog names the account that will
        // receive the code; the two button labels are cancel and confirm.
        TipsInfoDialog tipsDialog = new TipsInfoDialog(String.format(getResources().getString(R.string.user_unregister_sendcodetips), phoneNum),
                null, getString(R.string.dialog_btn_cancel), getString(R.string.dialog_btn_confirm));
        tipsDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // Confirming dismisses the dialog before starting UnregisterActivity.
                tipsDialog.dismiss();
                jumpActivity(UnregisterActivity.class);
            }
        });
        tipsDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show(getSupportFragmentManager(),"UnregisterDialog");
    }

    @Override
    protected void initView() {
        binding = AUnregisterTipsBinding.bind(getRootView());
        binding.include.ivBack.setOnClickListener(this);
        binding.unregisterCancle.setOnClickListener(this);
        binding.unregisterConfirm.setOnClickListener(this);
        binding.include.tvTitle.setText(getResources().getString(R.string.user_unregister));
        // Hides the title bar's right-side view, which this screen does not use.
        binding.include.tvRight.setVisibility(View.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
