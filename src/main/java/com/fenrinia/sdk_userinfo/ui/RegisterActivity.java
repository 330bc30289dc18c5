/*
 * Drives a two-stage account screen that either registers a new account or resets a forgotten
 * password, depending on an int extra read in initData. The first stage takes a phone number or
 * email; when sending a verification code succeeds, a resend countdown starts and the password
 * stage slides in. Confirming checks that the passwords match and that the code has the expected
 * length, AES-encrypts the password and calls either register or updatePwd. The stage
 * (curViewType), the account the code went to (curAccount) and the countdown state are shared by
 * the click, text and network callbacks. initData reads binding, which initView assigns, so
 * initView must run first.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.KeyboardUtil;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.utils.NxtAESUtils;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.ARegisterBinding;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener,
        TextWatcher, View.OnFocusChangeListener {
    private static final String TAG = "RegisterActivity";

    /**
     * Page modes. startUp turns any value other than PAGE_TYPE_FORGOT into PAGE_TYPE_REGISTER.
     */
    public static final int PAGE_TYPE_REGISTER = 0;
    public static final int PAGE_TYPE_FORGOT = 1;
    /**
     * Intent extra key that startUp writes and initData reads.
     */
    private static final String KEY_PAGE_TYPE = "pageType";

    private ARegisterBinding binding;
    /**
     * Handle to the running resend timer. countdown checks it to avoid starting a second timer,
     * and onDestroy disposes it.
     */
    private Disposable countdownDisposable;
    private int curPageType = PAGE_TYPE_REGISTER;
    private static final int VIEWTYPE_PHONE = 0;
    private static final int VIEWTYPE_PWD = 1;
    /**
     * Starts at VIEWTYPE_PHONE. updateViewStatus and backFinish branch on it, and switchViewScene
     * is the only method that changes it.
     */
    private int curViewType = 0;
    /**
     * Seconds left before a resend is allowed. Each timer tick decrements it, and it is reset to
     * COUNTTIME once it reaches zero.
     */
    private int countNum = 60;
    private static final int COUNTTIME = 60;
    /**
     * Account the last fresh code request used. Resends, both submit requests and the register
     * result intent all reuse it rather than re-reading the input field.
     */
    private String curAccount = "";

    @Override
    protected int getLayoutId() {
        return R.layout.a_register;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // A missing extra falls back to register mode, which also shows the terms view that
            // doSendCode checks.
            curPageType = getIntent().getIntExtra(KEY_PAGE_TYPE, PAGE_TYPE_REGISTER);
        }

        if (curPageType == PAGE_TYPE_REGISTER) {
            binding.include.tvTitle.setText(R.string.head_title_register);
            binding.includeAccount.viewTerms.setVisibility(View.VISIBLE);
        } else {
            binding.include.tvTitle.setText(R.string.head_title_forgot_pwd);
            binding.includeAccount.viewTerms.setVisibility(View.GONE);
        }

        // Runs while still in the phone stage, so the send button starts disabled for an empty
        // field.
        updateViewStatus();

        // The password panel starts hidden. switchViewScene reads the visibility of each panel to
        // decide which slide animation to play.
        binding.includePwd.getRoot().setVisibility(View.GONE);
        // Forces both password fields into masked input on entry.
        setShowPwd(false, binding.includePwd.editPwd1);
        setShowPwd(false, binding.includePwd.editPwd2);
    }

    @Override
    protected void initView() {
        binding = ARegisterBinding.bind(getRootView());

        binding.include.ivBack.setOnClickListener(this);
        binding.includeAccount.btnSendCode.setOnClickListener(this);
        binding.includeAccount.ivUserDelete.setOnClickListener(this);
        binding.includePwd.ivPwdDelete1.setOnClickListener(this);
        binding.includePwd.ivPwdDelete2.setOnClickListener(this);
        binding.includePwd.ivShowPwd1.setOnClickListener(this);
        binding.includePwd.ivShowPwd2.setOnClickListener(this);
        binding.includePwd.btnRegister.setOnClickListener(this);

        // All four fields route through afterTextChanged to updateViewStatus, which re-evaluates
        // the button and delete icon for the current stage.
        binding.includeAccount.editUser.addTextChangedListener(this);
        binding.includePwd.editVCode.addTextChangedListener(this);
        binding.includePwd.editPwd1.addTextChangedListener(this);
        binding.includePwd.editPwd2.addTextChangedListener(this);

        // Only the password fields get a focus listener, so their delete icons also update on
        // focus changes. The account field's icon updates only when its text changes.
        binding.includePwd.editPwd1.setOnFocusChangeListener(this);
        binding.includePwd.editPwd2.setOnFocusChangeListener(this);

        KeyboardUtil.showSoftInputDelayed(binding.includeAccount.editUser);
    }

    @Override
    public void onClick(View view) {
        // Drops taps that arrive too soon after the previous one, so a double tap cannot fire two
        // requests.
        if (FastClickUtil.isFastDoubleClick()) return;

        int id = view.getId();
        if (id == R.id.btn_send_code) {
            // false makes doSendCode read the account from the input field instead of reusing
            // curAccount.
            doSendCode(false);
        } else if (id == R.id.btn_register) {
            doConfirm();
        } else if (id == R.id.iv_user_delete) {
            binding.includeAccount.editUser.setText("");
        } else if (id == R.id.iv_pwd_delete1) {
            binding.includePwd.editPwd1.setText("");
        } else if (id == R.id.iv_pwd_delete2) {
            binding.includePwd.editPwd2.setText("");
        } else if (id == R.id.iv_show_pwd1) {
            // The icon's selected state is the show-password flag. It is toggled first and then
            // applied to the field.
            binding.includePwd.ivShowPwd1.setSelected(!binding.includePwd.ivShowPwd1.isSelected());
            setShowPwd(binding.includePwd.ivShowPwd1.isSelected(), binding.includePwd.editPwd1);
        } else if (id == R.id.iv_show_pwd2) {
            binding.includePwd.ivShowPwd2.setSelected(!binding.includePwd.ivShowPwd2.isSelected());
            setShowPwd(binding.includePwd.ivShowPwd2.isSelected(), binding.includePwd.editPwd2);
        } else if (id == R.id.iv_back) {
            backFinish();
        }
    }

    /**
     * In the phone stage, leaves at once. In the password stage, asks for confirmation first, with
     * the current page title formatted into the dialog title, so a code already sent is not
     * abandoned by accident.
     */
    private void backFinish() {
        if (curViewType == VIEWTYPE_PHONE) {
            finish();
        } else {
            String title = getString(R.string.dialog_title_exit_register,
                    binding.include.tvTitle.getText().toString());
            TipsInfoDialog dialog = new TipsInfoDialog(title, "",
                    getString(R.string.dialog_btn_cancel),
                    getString(R.string.dialog_btn_confirm));
            dialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
                @Override
                public void onOkClick() {
                    dialog.dismiss();
                    finish();
                }
            });
            dialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), TipsInfoDialog.class.toString());
        }
    }

    /**
     * Check order matters. A password mismatch is reported before a wrong code length, and the
     * code must be exactly max_v_code_length characters long. updateViewStatus has already
     * enforced the password length range.
     */
    private void doConfirm() {
        String vCode = binding.includePwd.editVCode.getText().toString();
        String pwd1 = binding.includePwd.editPwd1.getText().toString();
        String pwd2 = binding.includePwd.editPwd2.getText().toString();
        if (!pwd1.equals(pwd2)) {
            binding.includePwd.tvHintError.setVisibility(View.VISIBLE);
            binding.includePwd.tvHintError.setText(R.string.hint_error_recheck_pwd);
            return;
        }
        int vCodeLen = getResources().getInteger(R.integer.max_v_code_length);
        if (vCode.length() != vCodeLen) {
            binding.includePwd.tvHintError.setVisibility(View.VISIBLE);
            binding.includePwd.tvHintError.setText(R.string.hint_error_vcode);
            return;
        }
        // INVISIBLE rather than GONE keeps the error line's space, so the layout does not jump.
        binding.includePwd.tvHintError.setVisibility(View.INVISIBLE);

        // Only pwd1 is encrypted. pwd2 equals it at this point and is not sent.
        pwd1 = NxtAESUtils.aesEncrypt(pwd1);
        switch (curPageType) {
            case PAGE_TYPE_REGISTER:
                doRegister(curAccount, vCode, pwd1);
                break;
            case PAGE_TYPE_FORGOT:
                doForgot(curAccount, vCode, pwd1);
                break;
        }
    }

    /**
     * Resets the password through updatePwd, passing the encrypted password as both the new and
     * the confirm value. Status "100" shows a success toast and closes the screen; any other
     * status is turned into a toast. A null response shows the JSON error toast.
     */
    private void doForgot(String account, String vCode, String newPwd) {
        UserNetApi.getInstance().updatePwd(account, newPwd, newPwd, null, vCode, null, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "doForgot onError: ", e);
                error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response == null) {
                    jsonError2Toast(activity);
                    return;
                }
                String status = response.getStatus();
                switch (status) {
                    case "100":
                        ToastShowUtils.showInfo(getString(R.string.api_result_update_pwd));
                        finish();
                        break;
                    default:
                        status2Toast(activity, status, response.getMsg());
                        break;
                }
            }
        });
    }

    /**
     * Registers the account. On status "100", returns the account to the caller, shows a toast and
     * finishes; other statuses become a toast, and a null body shows the JSON error toast.
     */
    private void doRegister(String account, String vCode, String pwd) {
        UserNetApi.getInstance().register(account, vCode, pwd, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "doRegister onError: ", e);
                error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response == null) {
                    jsonError2Toast(activity);
                    return;
                }
                String status = response.getStatus();
                switch (status) {
                    case "100":
                        Intent setResultIntent = new Intent();
                        // Puts the registered account under "phone" so the starting screen can
                        // read it back from the result.
                        setResultIntent.putExtra("phone", curAccount);
                        setResult(0, setResultIntent);
                        ToastShowUtils.show(getString(R.string.login_register_success));
                        finish();
                        break;
                    default:
                        status2Toast(activity, status, response.getMsg());
                        break;
                }
            }
        });
    }

    /**
     * Switches between visible and masked text input types, then moves the cursor to the end so
     * typing continues after the existing text.
     */
    private void setShowPwd(boolean isShowPwd, EditText editView) {
        if (isShowPwd) {
            editView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            editView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        editView.setSelection(editView.getText().length());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the interval so no tick updates views after the screen is destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    /**
     * Plain launch with no result callback.
     */
    public static void startUp(BaseActivity activity, int pageType) {
        startUp(activity, pageType, null);
    }

    public static void startUp(BaseActivity activity, int pageType, OnActivityCallback callback) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // Normalises unknown values, e.g. 5 becomes PAGE_TYPE_REGISTER.
        pageType = (pageType == PAGE_TYPE_FORGOT) ? pageType : PAGE_TYPE_REGISTER;
        intent.putExtra(KEY_PAGE_TYPE, pageType);
        // With a callback, uses BaseActivity's startActivityForResult overload so the caller gets
        // the result intent set in doRegister.
        if (callback != null) {
            activity.startActivityForResult(intent, callback);
        } else {
            activity.jumpActivity(intent);
        }
    }

    /**
     * Sends the system back through the same confirmation as the back icon.
     */
    @Override
    public void onBackPressed() {
        backFinish();
    }

    /**
     * Slides between the two panels and updates the header texts. The early return makes repeated
     * calls, such as after a resend, do nothing.
     */
    private void switchViewScene(int viewType) {
        if (curViewType == viewType) return;

        curViewType = viewType;
        if (curViewType == VIEWTYPE_PHONE) {
            binding.tvAction.setText(R.string.user_hint_send_verification);
            binding.tvActionHint.setText(R.string.user_hint_edit_phone);

            Animation animation;
            if (binding.includeAccount.getRoot().getVisibility() != View.VISIBLE) {
                binding.includeAccount.getRoot().setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(activity, R.anim.left_in_activity);
                binding.includeAccount.getRoot().startAnimation(animation);
            }
            if (binding.includePwd.getRoot().getVisibility() == View.VISIBLE) {
                animation = AnimationUtils.loadAnimation(activity, R.anim.left_out_activity);
                binding.includePwd.getRoot().startAnimation(animation);
                binding.includePwd.getRoot().setVisibility(View.GONE);
            }
        } else {
            binding.tvAction.setText(R.string.user_hint_setting_pwd);
            // The hint reads the phone from the field, which matches curAccount after a fresh
            // send.
            String phone = binding.includeAccount.editUser.getText().toString();
            binding.tvActionHint.setText(getString(R.string.user_hint_sending, phone));

            Animation animation;
            if (binding.includeAccount.getRoot().getVisibility() == View.VISIBLE) {
                animation = AnimationUtils.loadAnimation(activity, R.anim.right_out_activity);
                binding.includeAccount.getRoot().startAnimation(animation);
                binding.includeAccount.getRoot().setVisibility(View.GONE);
            }
            if (binding.includePwd.getRoot().getVisibility() != View.VISIBLE) {
                binding.includePwd.getRoot().setVisibility(View.VISIBLE);
                animation = AnimationUtils.loadAnimation(activity, R.anim.right_in_activity);
                binding.includePwd.getRoot().startAnimation(animation);
                // Puts focus on the code field, then refreshes the state. curViewType has already
                // changed, so updateViewStatus evaluates the register button rather than the send
                // button.
                binding.includePwd.editVCode.requestFocus();

                updateViewStatus();
            }
        }
    }

    private void countdown() {
        // A timer that is still running is left alone, so a second successful send does not start
        // a parallel countdown.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            return;
        }
        // Zero initial delay means the first tick fires at once. With countNum at 60, that tick
        // shows 59, and the sixtieth tick reaches 0, shows the clickable retry text and resets
        // countNum to 60.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeps the disposable so the guard above, onComplete and onDestroy can
                        // stop this subscription.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        countNum--;
                        updateCountTiming(countNum);
                        if (countNum <= 0) {
                            countNum = COUNTTIME;
                            // Called by hand because an interval never completes by itself. It
                            // disposes the subscription, so ticks stop at the reset value.
                            onComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        countdownDisposable.dispose();
                    }
                });
    }

    /**
     * A count from 1 to 59 shows coloured countdown text followed by plain retry text that cannot
     * be tapped. Any other count, such as 0, shows the retry text alone as a tappable link that
     * calls doSendCode(true).
     */
    private void updateCountTiming(int count) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (count < COUNTTIME && count > 0) {
            SpannableString codeHint = new SpannableString(getString(R.string.user_countdown_code, "" + count));
            // The UnderlineSpan subclass only sets the colour and turns the underline off.
            codeHint.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.login_forgot_pwd));
                    ds.setUnderlineText(false);
                }
            }, 0, codeHint.length(), 0);
            stringBuilder.append(codeHint);

            codeHint = new SpannableString(getString(R.string.user_retry_code_text));
            stringBuilder.append(codeHint);
        } else {
            SpannableString codeHint = new SpannableString(getString(R.string.user_retry_code_text));
            codeHint.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (FastClickUtil.isFastDoubleClick()) return;

                    doSendCode(true);
                }
            }, 0, codeHint.length(), 0);
            codeHint.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.login_forgot_pwd));
                    ds.setUnderlineText(false);
                }
            }, 0, codeHint.length(), 0);
            stringBuilder.append(codeHint);
        }

        binding.includePwd.tvRetryCode.setText(stringBuilder);
        // ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        binding.includePwd.tvRetryCode.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * The terms agreement is required only in register mode, and it is checked on resends too.
     * With isContinue true, the stored curAccount is sent again; otherwise the field value is
     * captured into curAccount first.
     */
    public void doSendCode(boolean isContinue) {
        if (!binding.includeAccount.viewTerms.isAgree() && curPageType == PAGE_TYPE_REGISTER) {
            ToastShowUtils.showErroInfo(getString(R.string.login_select_terms_hint));
            return;
        }

        String account = curAccount;
        if (!isContinue) {
            account = binding.includeAccount.editUser.getText().toString();
            curAccount = account;
        }

        UserNetApi.getInstance().sendVcode(account, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "doSendCode onError: ", e);
                error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response == null) {
                    jsonError2Toast(activity);
                    return;
                }
                String status = response.getStatus();
                switch (status) {
                    case "100":
                        // Starts the countdown and switches to the password stage. On a resend,
                        // countdown is a no-op while its timer is still running, and the stage
                        // switch is always a no-op.
                        countdown();
                        switchViewScene(VIEWTYPE_PWD);
                        break;
                    default:
                        status2Toast(activity, status, response.getMsg());
                        break;
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Called on every edit in any of the four watched fields.
        updateViewStatus();
    }

    private void updateViewStatus() {
        if (curViewType == VIEWTYPE_PHONE) {
            String phone = binding.includeAccount.editUser.getText().toString();
            // Enables sending for exactly 11 digits or for a valid email. For example,
            // "13800000000" enables it, while "1380000" does not.
            boolean canSend = (RegularUtils.isNumber(phone) && phone.length() == 11) || RegularUtils.isEmailAddress(phone);
            binding.includeAccount.btnSendCode.setEnabled(canSend);

            boolean isDeleteShow = binding.includeAccount.editUser.isFocused() && phone.length() > 0;
            binding.includeAccount.ivUserDelete.setVisibility(isDeleteShow ? View.VISIBLE : View.GONE);
        } else {
            String vCode = binding.includePwd.editVCode.getText().toString();
            String pwd1 = binding.includePwd.editPwd1.getText().toString();
            String pwd2 = binding.includePwd.editPwd2.getText().toString();

            int minLen = getResources().getInteger(R.integer.min_pwd_length);
            int mxaLen = getResources().getInteger(R.integer.max_pwd_length);
            // Needs a non-empty code and both passwords within min_pwd_length..max_pwd_length
            // inclusive. Matching passwords and the exact code length are checked later, in
            // doConfirm.
            boolean canClick = vCode.length() > 0
                    && pwd1.length() >= minLen && pwd1.length() <= mxaLen
                    && pwd2.length() >= minLen && pwd2.length() <= mxaLen;
            binding.includePwd.btnRegister.setEnabled(canClick);

            // Each delete icon shows only while its field has focus and is non-empty.
            boolean isDeleteShow = binding.includePwd.editPwd1.isFocused() && pwd1.length() > 0;
            binding.includePwd.ivPwdDelete1.setVisibility(isDeleteShow ? View.VISIBLE : View.GONE);
            isDeleteShow = binding.includePwd.editPwd2.isFocused() && pwd2.length() > 0;
            binding.includePwd.ivPwdDelete2.setVisibility(isDeleteShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        // Only the two password fields register this listener. The id check keeps other views from
        // triggering a refresh.
        if (id == R.id.edit_pwd1 || id == R.id.edit_pwd2) {
            updateViewStatus();
        }
    }
}
