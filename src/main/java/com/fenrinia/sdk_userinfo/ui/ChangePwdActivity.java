/*
 * Screen for changing the account password using three fields: the old password, the new password
 * and a repeat of the new one. Every edit and every focus change runs updateUiStatus. It enables
 * confirm only when all three lengths are inside the integer resource bounds, and it shows a clear
 * icon only for the focused, non-empty field. On confirm, doChange checks that the two new entries
 * match, AES-encrypts the old and new values, and sends them with the cached account and session
 * id. The eye icons keep show/hide state in their selected flag, which setShowPwd applies to the
 * field.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.KeyboardUtil;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.utils.NxtAESUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.AChangePwdBinding;

import okhttp3.Call;

/**
 * 修改密码
 */
public class ChangePwdActivity extends BaseActivity implements
        View.OnClickListener, View.OnFocusChangeListener, TextWatcher {

    private static final String TAG = "ChangePwdActivity";

    /**
     * Null until initView binds it; every other method reads the views through it.
     */
    private AChangePwdBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.a_change_pwd;
    }

    @Override
    protected void initView() {
        // Binds to the root view that BaseActivity inflated from getLayoutId.
        binding = AChangePwdBinding.bind(getRootView());
        binding.btnConfirm.setOnClickListener(this);
        binding.includeChangepwdTitle.ivBack.setOnClickListener(this);
        binding.ivOldPwdDelete.setOnClickListener(this);
        binding.ivOldShowPwd.setOnClickListener(this);
        binding.ivNewPwdDelete.setOnClickListener(this);
        binding.ivNewShowPwd.setOnClickListener(this);
        binding.ivNewPwd2Delete.setOnClickListener(this);
        binding.ivNewShowPwd2.setOnClickListener(this);
        binding.editOldPwd.setOnFocusChangeListener(this);
        binding.editNewPwd.setOnFocusChangeListener(this);
        binding.editNewPwd2.setOnFocusChangeListener(this);

        // The activity watches all three fields, so an edit in any one of them re-evaluates the
        // whole form.
        binding.editOldPwd.addTextChangedListener(this);
        binding.editNewPwd.addTextChangedListener(this);
        binding.editNewPwd2.addTextChangedListener(this);
        // All fields start masked, matching the unselected state of the eye icons.
        setShowPwd(false, binding.editOldPwd);
        setShowPwd(false, binding.editNewPwd);
        setShowPwd(false, binding.editNewPwd2);

        KeyboardUtil.showSoftInputDelayed(binding.editOldPwd);
    }

    @Override
    protected void initData() {
        binding.includeChangepwdTitle.tvTitle.setText(R.string.user_action_changepwd);
        // With empty fields this leaves confirm disabled and every clear icon hidden.
        updateUiStatus();
    }

    @Override
    public void onClick(View view) {
        // Debounces every button here, so a quick double tap on confirm cannot send two requests.
        if (FastClickUtil.isFastDoubleClick())
            return;

        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_confirm) {
            doChange();
        } else if (id == R.id.iv_old_pwd_delete) {
            // setText triggers afterTextChanged, which then hides this clear icon and disables
            // confirm.
            binding.editOldPwd.setText("");
        } else if (id == R.id.iv_new_pwd_delete) {
            binding.editNewPwd.setText("");
        } else if (id == R.id.iv_new_pwd2_delete) {
            binding.editNewPwd2.setText("");
        } else if (id == R.id.iv_old_show_pwd) {
            // The icon's selected flag is the only record of show/hide state: flip it first, then
            // apply it to the field.
            binding.ivOldShowPwd.setSelected(!binding.ivOldShowPwd.isSelected());
            setShowPwd(binding.ivOldShowPwd.isSelected(), binding.editOldPwd);
        } else if (id == R.id.iv_new_show_pwd) {
            binding.ivNewShowPwd.setSelected(!binding.ivNewShowPwd.isSelected());
            setShowPwd(binding.ivNewShowPwd.isSelected(), binding.editNewPwd);
        } else if (id == R.id.iv_new_show_pwd2) {
            binding.ivNewShowPwd2.setSelected(!binding.ivNewShowPwd2.isSelected());
            setShowPwd(binding.ivNewShowPwd2.isSelected(), binding.editNewPwd2);
        }
    }

    @Override
    public void onFocusChange(View view, boolean b) {
        // Focus moving between fields moves which clear icon is visible.
        updateUiStatus();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        updateUiStatus();
    }

    /**
     * UI状态更新
     */
    private void updateUiStatus() {
        String pwd1 = binding.editOldPwd.getText().toString();
        String pwd2 = binding.editNewPwd.getText().toString();
        String pwd3 = binding.editNewPwd2.getText().toString();
        int pwdMinLen = getResources().getInteger(R.integer.min_pwd_length);
        int pwdMaxLen = getResources().getInteger(R.integer.max_pwd_length);
        // Both bounds are inclusive and must hold for each field. For example, with bounds 6 and
        // 16, a 5-character repeat entry keeps confirm disabled even if the other two are valid.
        boolean enable = pwd1.length() >= pwdMinLen && pwd1.length() <= pwdMaxLen
                && pwd2.length() >= pwdMinLen && pwd2.length() <= pwdMaxLen
                && pwd3.length() >= pwdMinLen && pwd3.length() <= pwdMaxLen;

        binding.btnConfirm.setEnabled(enable);
        // A clear icon shows only while its own field has focus and holds text.
        boolean show1 = binding.editOldPwd.isFocused() && pwd1.length() > 0;
        binding.ivOldPwdDelete.setVisibility(show1?View.VISIBLE:View.GONE);
        boolean show2 = binding.editNewPwd.isFocused() && pwd2.length() > 0;
        binding.ivNewPwdDelete.setVisibility(show2?View.VISIBLE:View.GONE);
        boolean show3 = binding.editNewPwd2.isFocused() && pwd3.length() > 0;
        binding.ivNewPwd2Delete.setVisibility(show3?View.VISIBLE:View.GONE);
    }

    /**
     * 执行修改密码
     */
    private void doChange() {
        String oldPwd = binding.editOldPwd.getText().toString();
        String newPwd = binding.editNewPwd.getText().toString();
        String newPwd2 = binding.editNewPwd2.getText().toString();
        // Exact, case-sensitive comparison. A mismatch shows the hint and returns before any
        // encryption or request. Length is not rechecked here because confirm is only enabled when
        // all lengths are valid.
        if (!newPwd.equals(newPwd2)) {
            binding.tvHintError.setVisibility(View.VISIBLE);
            binding.tvHintError.setText(R.string.hint_error_recheck_pwd);
            return;
        } else {
            // INVISIBLE rather than GONE keeps the hint's space reserved, so the layout does not
            // jump.
            binding.tvHintError.setVisibility(View.INVISIBLE);
        }

        // The same encrypted new value is passed in both of the next two argument slots, since the
        // entries are known to be equal at this point.
        String newPwdEncrypt = NxtAESUtils.aesEncrypt(newPwd);
        String oldPwdEncrypt = NxtAESUtils.aesEncrypt(oldPwd);
        VoLogin voLogin = NetCacheManage.getInstance().getVoLogin();
        String account = NetCacheManage.getInstance().getAccount(voLogin);
        UserNetApi.getInstance().updatePwd(account, newPwdEncrypt, newPwdEncrypt,
                oldPwdEncrypt, null, voLogin.getSessionId(),
                new VoBaseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(TAG, "onError: ", e);
                        error2Toast(activity, e);
                    }

                    @Override
                    public void onResponse(VoBase response, int id) {
                        if (response != null) {
                            // Only the status string "100" is handled as success. Any other status
                            // is shown through status2Toast with the server message.
                            if ("100".equals(response.getStatus())) {
                                // On success the cached login is cleared before the login screen
                                // opens, and this screen then finishes with RESULT_OK.
                                NetCacheManage.getInstance().exitLogin(activity);
                                ToastShowUtils.showInfo(getString(R.string.change_pwd_success));
                                // 跳转登录
                                LoginActivity.startUpLogin(activity);
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                status2Toast(activity, response.getStatus(), response.getMsg());
                            }
                        } else {
                            // A null response is reported through jsonError2Toast.
                            jsonError2Toast(activity);
                        }
                    }
                });
    }

    /**
     * 设置密码明文显示
     */
    private void setShowPwd(boolean showText, EditText mEditText) {
        if (showText) {
            mEditText
                    .setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Changing the input type can move the cursor, so it is placed back after the last
        // character.
        mEditText.setSelection(mEditText.getText().length());
    }

}
