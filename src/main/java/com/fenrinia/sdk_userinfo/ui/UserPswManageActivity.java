/*
 * Account-security screen that shows the signed-in account and offers password change, logout,
 * more account options and unbinding from the cloud intercom. initView binds the layout and
 * creates the wait dialog. initData then fills the account and asks the server for the bound cloud
 * account, so it needs initView to have run first. Every server call goes through UserNetApi with
 * the token held by NetCacheManage. The cloud-account result decides whether the unbind row is
 * shown.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.mqtt.MQTTConnect;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.AUserinfoPswManageBinding;

import java.util.Map;

import okhttp3.Call;

public class UserPswManageActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "UserInfoActivity";
    private AUserinfoPswManageBinding binding;
    private VoLogin voLogin;
    /**
     * Created in initView, shown while the bound-account query runs, dismissed on either outcome
     * and again in onDestroy.
     */
    private WaitDialog waitDialog;

    /**
     * 解除和云对讲的绑定
     */
    private void unBindCloudTalk() {
        String str = getString(R.string.unbind_cloud);
        // The dialog takes the confirmation text, no second text, and cancel and confirm labels;
        // nothing is sent unless confirm is pressed.
        final TipsInfoDialog dialog = new TipsInfoDialog(str , null, getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
        dialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                dialog.dismiss();
                // The dialog is closed before the request starts, so a slow or failed request
                // leaves no dialog open.
                UserNetApi.getInstance().unBindCloudTalk(NetCacheManage.getInstance().getToken(),
                        new VoBaseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(TAG, "exitLogin onError: ", e);
                        error2Toast(activity, e);
                    }
                    @Override
                    public void onResponse(VoBase response, int id) {
                        // Only status "100" is success; a null response or any other status goes
                        // to status2Toast.
                        if (response != null && "100".equals(response.getStatus())) {
                            ToastShowUtils.show(R.string.unbind_success);
                            // Passing nulls reuses the empty check in bindUiUpdate to hide the row
                            // once the server confirms the unbind.
                            bindUiUpdate(null, null);
                        } else {
                            status2Toast(activity, response);
                        }
                    }
                });
            };
        });
        dialog.show(getSupportFragmentManager(), "unbindcloud");
    }

    /**
     * 绑定UI更新
     */
    private void bindUiUpdate(String iotAccount, String iotPsw) {
        // Both values must be non-empty to show the row; for example, account "abc" with an empty
        // password still hides it.
        if (TextUtils.isEmpty(iotAccount) || TextUtils.isEmpty(iotPsw)) {
            binding.llBindCloudtalk.setVisibility(View.GONE);
            binding.lineCloudTalk.setVisibility(View.GONE);
        } else {
            binding.llBindCloudtalk.setVisibility(View.VISIBLE);
            binding.lineCloudTalk.setVisibility(View.VISIBLE);
            binding.tvCloudAccount.setText(iotAccount);
            // The click listener is attached only here, so the unbind action exists only after a
            // successful query returned both values.
            binding.llBindCloudtalk.setOnClickListener(this);
        }
    }

    private void getBindCloudAccount() {
        // Shown before the request so the user waits until the binding state is known.
        waitDialog.show();
        UserNetApi.getInstance().getBindCloudAccount(NetCacheManage.getInstance().getToken(),
                new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "exitLogin onError: ", e);
                // A failed query only logs and closes the dialog; the row keeps whatever
                // visibility the layout gives it.
                waitDialog.dismiss();
            }
            @Override
            public void onResponse(VoBase response, int id) {
                waitDialog.dismiss();
                if (response != null && "100".equals(response.getStatus())) {
                    String iotAccount = null;
                    String iotPsw = null;
                    // The response data is parsed as a JSON object. If parsing returns null, both
                    // values stay null and the row is hidden.
                    Map<String, String> kvMap = JsonUtils.jsonToMap(response.getData());
                    if (kvMap != null) {
                        iotAccount = kvMap.get("iotAccount");
                        iotPsw = kvMap.get("iotPassword");
                    }
                    bindUiUpdate(iotAccount, iotPsw);
                } else {
                    status2Toast(activity, response);
                }
            }
        });
    }

    @Override
    protected void initData() {
        binding.includeUserTitle.tvTitle.setText(R.string.my_action_pwdmanage);
        // The cached login is also what getAccount reads to produce the displayed account text.
        voLogin = NetCacheManage.getInstance().getVoLogin();
        String account = NetCacheManage.getInstance().getAccount(voLogin);
        binding.tvAccount.setText(account);
        // Runs last because it relies on the binding and waitDialog set up in initView.
        getBindCloudAccount();
    }

    @Override
    protected void initView() {
        binding=AUserinfoPswManageBinding.bind(getRootView());
        binding.llChangepwd.setOnClickListener(this);
        binding.llLoginOut.setOnClickListener(this);
        binding.llAccountMore.setOnClickListener(this);
        binding.includeUserTitle.ivBack.setOnClickListener(this);
        binding.includeUserTitle.viewHeadTitle.setBackgroundColor(getResources().getColor(R.color.white));
        ImmersionBar.with(this).statusBarColor(R.color.white).fitsSystemWindows(true).init();
        waitDialog = new WaitDialog(activity);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_userinfo_psw_manage;
    }

    @Override
    public void onClick(View v) {
        // Repeated quick taps are dropped so one tap cannot start two requests or open two
        // dialogs.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.ll_login_out) {
            doExitLogin();
        } else if (id == R.id.ll_changepwd) {
            doChangePwd();
        } else if (id == R.id.ll_account_more) {
            jumpActivity(AccountMoreActivity.class);
        } else if (id == R.id.ll_bind_cloudtalk) {
            // Reachable only after bindUiUpdate attached the listener for a bound account.
            unBindCloudTalk();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a pending query's dialog from outliving the activity.
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    /**
     * 退出登录
     */
    private void doExitLogin() {
        // The MQTT user topic is dropped before the server logout, using the still-cached login,
        // whatever the server answers.
        MQTTConnect.getInstance().unsubscribeUserTopic(NetCacheManage.getInstance().getVoLogin());
        UserNetApi.getInstance().exitLogin(NetCacheManage.getInstance().getToken(),
                new VoBaseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(TAG, "exitLogin onError: ", e);
                        error2Toast(activity, e);
                    }
                    @Override
                    public void onResponse(VoBase response, int id) {
                        // Any response, whatever its status, clears the local session through
                        // NetCacheManage and closes the screen; only a transport error keeps the
                        // user here.
                        ToastShowUtils.show(getString(R.string.login_out_success));
                        NetCacheManage.getInstance().exitLogin(activity);
                        finish();
                    }
                });
    }

    /**
     * 跳转到修改密码的流程中
     */
    private void doChangePwd() {
        startActivityForResult(ChangePwdActivity.class, new OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                // RESULT_OK from the change-password flow also closes this screen; any other
                // result leaves it open.
                if (resultCode == RESULT_OK) { //修改密码成功，退出
                    finish();
                }
            }
        });
    }

}
