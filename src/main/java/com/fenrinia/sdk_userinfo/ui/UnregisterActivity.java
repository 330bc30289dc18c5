/*
 * Runs the account-cancellation screen: once the cached login yields an account, a verification
 * code is requested, a 60-second resend countdown runs on the main thread, and the unregister
 * request is sent with the typed code. doSendCode and doUnregister go through UserNetApi callbacks
 * and treat status "100" as success. countdown shares countNum and countdownDisposable with
 * updateCountTiming, onClick and onDestroy. initView must run before initData because initData
 * writes through the binding.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.AUnregisterBinding;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * 注销账号
 */
public class UnregisterActivity extends BaseActivity implements View.OnClickListener, TextWatcher {
    private static final String TAG = "UnregisterActivity";

    private AUnregisterBinding binding;
    /**
     * Seconds in one resend cycle. countNum restarts from this value after reaching zero, and
     * updateCountTiming treats it, like zero, as the state that shows the clickable resend link.
     */
    private static final int COUNTTIME = 60;
    private int countNum = COUNTTIME;
    /**
     * Live countdown subscription. Non-null and undisposed means a timer is running, and countdown
     * uses that to refuse to start a second one.
     */
    private Disposable countdownDisposable;
    /**
     * Account from the cached login, filled by initData. doSendCode sends the code to this value,
     * so it stays empty when no login is cached.
     */
    private String curAccount = "";

    /**
     * 重新发送倒计时
     */
    private void countdown() {
        // Skips starting a second timer when a resend succeeds while one is still ticking, which
        // would decrement countNum twice per second.
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            return;
        }
        // Emits immediately and then every second; each tick arrives on the main thread so it can
        // update views.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Decrements before display, so the first tick shows 59. After 60 ticks
                        // the count hits 0, updateCountTiming(0) shows the resend link, countNum
                        // resets to 60 for the next cycle and the subscription is disposed.
                        countNum--;
                        updateCountTiming(countNum);
                        if (countNum <= 0) {
                            countNum = COUNTTIME;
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

    private void doUnregister() {
        String vcode = binding.editVCode.getText().toString();
        // An empty code stops here with a hint toast, before any network call.
        if (TextUtils.isEmpty(vcode)) {
            ToastShowUtils.show(R.string.edit_hint_vcode);
            return;
        }
        VoLogin voLogin = NetCacheManage.getInstance().getVoLogin();
        // Without a cached session id the request cannot be built, so it ends with a
        // parameter-error toast.
        if (voLogin == null || voLogin.getSessionId() == null) {
            ToastShowUtils.show(R.string.param_error);
            return;
        }
        String sessionId = voLogin.getSessionId();
        String account = NetCacheManage.getInstance().getAccount(voLogin);

        UserNetApi.getInstance().unregister(sessionId, vcode, account, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "unregister onError: ",e );
                error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                // Only status "100" counts as success. It clears the login through exitLogin and
                // closes the screen; any other response, including null, goes to status2Toast.
                if (response != null && "100".equals(response.getStatus())) {
                    ToastShowUtils.show(getResources().getString(R.string.user_unregister_tips_complete));
                    NetCacheManage.getInstance().exitLogin(activity);
                    finish();
                } else {
                    status2Toast(activity, response);
                }
            }
        });
    }

    private void updateCountTiming(int time) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // Values 1 to 59 show the coloured count followed by the plain retry text. Any other
        // value, such as 0 or 60, shows the retry text as a clickable link. For example, time 30
        // renders the count string for 30 and then the retry text, with nothing clickable.
        if (time < COUNTTIME && time > 0) {
            SpannableString spanCount = new SpannableString(getString(R.string.user_countdown_code, time + ""));
            spanCount.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.login_forgot_pwd));
                    // Keeps the link colour but removes the underline the span would otherwise
                    // draw.
                    ds.setUnderlineText(false);
                }
            }, 0, spanCount.length(), 0);
            spannableStringBuilder.append(spanCount);
            spannableStringBuilder.append(getString(R.string.user_retry_code_text));
        } else {
            SpannableString spanReSend = new SpannableString(getString(R.string.user_retry_code_text));
            spanReSend.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Ignores taps that FastClickUtil reports as a fast repeat before requesting a
                    // code.
                    if (FastClickUtil.isFastDoubleClick()) {
                        return;
                    }
                    doSendCode();
                }
            }, 0, spanReSend.length(), 0);
            spanReSend.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.login_forgot_pwd));
                    ds.setUnderlineText(false);
                }
            }, 0, spanReSend.length(), 0);
            spannableStringBuilder.append(spanReSend);
        }
        binding.tvRetryCode.setText(spannableStringBuilder);
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        binding.tvRetryCode.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void updateViewStatus() {
        String smsCode = binding.editVCode.getText().toString();
        // The button is enabled only for exactly four characters, so shorter or longer input
        // cannot reach doUnregister through it.
        binding.btnUnregister.setEnabled(smsCode.length() == 4);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_unregister;
    }

    @Override
    protected void initData() {
        binding.includeTitle.tvTitle.setText(R.string.user_unregister);
        VoLogin voLogin = NetCacheManage.getInstance().getVoLogin();
        // With no cached login, no code is sent and the account label is left unchanged. The
        // button still gets its initial disabled state below.
        if (voLogin != null) {
            curAccount = NetCacheManage.getInstance().getAccount(voLogin);
            binding.tvAction.setText(getText(R.string.user_unregister) + ":" + curAccount);
            doSendCode();
        }
        updateViewStatus();
    }

    @Override
    protected void initView() {
        binding = AUnregisterBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.tvRetryCode.setOnClickListener(this);
        binding.btnUnregister.setOnClickListener(this);
        binding.editVCode.addTextChangedListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.tv_retry_code) {
            // The view-level tap sends a code only while no countdown has ever been subscribed;
            // later resends go through the clickable span set in updateCountTiming.
            if (countdownDisposable == null) {
                doSendCode();
            }
        } else if (vId == R.id.btn_unregister) {
            doUnregister();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the interval so ticks no longer update views of a destroyed activity.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Re-evaluates the button after every edit of the code field.
        updateViewStatus();
    }

    public void doSendCode() {
        UserNetApi.getInstance().sendVcode(curAccount, new VoBaseCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "doSendCode onError: ", e);
                error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                Log.d(TAG, "doSendCode onResponse: " + response);
                if (response != null) {
                    // Status "100" means the code was sent: the toast names the account it went to
                    // and the resend countdown starts. Any other status shows the server's
                    // message.
                    switch (response.getStatus()) {
                        case "100":
                            ToastShowUtils.show(getString(R.string.user_hint_sending, curAccount));
                            countdown();
                            break;
                        default:
                            status2Toast(activity, response.getStatus(), response.getMsg());
                            break;
                    }
                } else {
                    // A null response is reported as a parse failure.
                    jsonError2Toast(activity);
                }
            }
        });
    }
}
