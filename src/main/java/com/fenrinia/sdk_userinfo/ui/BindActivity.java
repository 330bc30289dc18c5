/*
 * Binds a phone number to a third-party login identified by the openid that startUp passes in. The
 * user requests a verification code, and a successful request starts a 60-second countdown shown
 * in the send-code label. The user then submits the phone number and code; a "100" reply posts an
 * OtherLoginEvent carrying the server data and closes the screen. doSendCode, countdown and
 * onDestroy share countNum and countdownDisposable: a countNum strictly between 0 and 60 means a
 * countdown is running, and onDestroy disposes the timer.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.content.Intent;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.eventbus.OtherLoginEvent;
import com.fenrinia.lib_common.utils.KeyboardUtil;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.ABindBinding;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * 绑定自己的手机号码 UI
 */
public class BindActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "BindActivity";

    private ABindBinding binding;

    //登录第三方后的openid
    private String openid;

    private Disposable countdownDisposable;
    private static final int COUNTTIME = 60;
    /**
     * Seconds left in the countdown, with 60 meaning idle. countdown decrements it each tick and
     * resets it to 60 when it reaches 0.
     */
    private int countNum = COUNTTIME;

    /**
     * The openid travels as the "openid" extra and is read back in initData.
     */
    public static void startUp(BaseActivity activity, String openid) {
        Intent intent = new Intent(activity, BindActivity.class);
        intent.putExtra("openid", openid);
        activity.jumpActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_bind;
    }

    @Override
    protected void initView() {
        binding = ABindBinding.bind(getRootView());
        binding.btnBind.setOnClickListener(this);
        binding.tvSendCode.setOnClickListener(this);
        binding.ivClose.setOnClickListener(this);

        // Opens the soft keyboard on the phone field after a 500 ms delay.
        KeyboardUtil.showSoftInputDelayed(binding.editUser, 500);

    }


    @Override
    protected void initData() {
        Intent intent = getIntent();
        openid = intent.getStringExtra("openid");
        Log.d(TAG, "initData: openid = " + openid);

    }


    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btn_bind) {
            bindAccount();
        } else if (viewId == R.id.tv_send_code) {
            doSendCode();
        } else if (viewId == R.id.iv_close) {
            finish();
        }
    }


    /**
     * 发送验证码
     */
    public void doSendCode() {
        String loginAccount = binding.editUser.getText().toString();
        if (TextUtils.isEmpty(loginAccount)) {
            ToastShowUtils.show(R.string.user_hint_edit_phone);
            return;
        }

        // At 60 (idle) or 0 the request goes out; at any value from 1 to 59 the tap is ignored, so
        // at most one code request is sent per countdown.
        if (countNum > 0 && countNum < COUNTTIME) {
            //还在倒计时
            return;
        }

        UserNetApi.getInstance().sendVcode(loginAccount, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "doSendCode onError: ", e);
                error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase vo, int id) {
                // A null reply is reported as a JSON error. Only status "100" starts the
                // countdown; any other status goes to status2Toast.
                if (vo != null) {
                    String status = vo.getStatus();
                    String msg = vo.getMsg();
                    switch (status) {
                        case "100":
                            //请求数据成功
                            countdown();
                            ToastShowUtils.show(R.string.user_hint_send_over);
                            break;
                        default:
                            status2Toast(activity, status, msg);
                    }
                } else {
                    jsonError2Toast(activity);
                }
            }
        });
    }

    /**
     * 绑定手机号到第三方登录
     */
    private void bindAccount() {
        String loginAccount = binding.editUser.getText().toString();
        String password = binding.editVerification.getText().toString();

        //输入没有正确返回
        if (TextUtils.isEmpty(loginAccount)) {
            ToastShowUtils.show(R.string.user_hint_edit_phone);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastShowUtils.show(R.string.edit_hint_vcode);
            return;
        }

        // The code typed in editVerification is sent with the phone number and openid. openid is
        // null if the screen was started without the extra.
        UserNetApi.getInstance().bindOtherAccount(loginAccount, openid, password, new VoBaseCallback() {
            @Override
            public void onResponse(VoBase vo, int id) {
                if (vo != null) {
                    switch (vo.getStatus()) {
                        case "100":
                            //绑定成功
                            EventBus.getDefault().post(new OtherLoginEvent(2, vo.getData()));
                            finish();
                            break;
                        default:
                            status2Toast(activity, vo.getStatus(), vo.getMsg());
                            break;
                    }
                } else {
                    jsonError2Toast(activity);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors during binding are logged and shown as a toast.
                LogUtils.e(TAG, "onError bindAccount: ", e);
                error2Toast(activity, e);
            }
        });

    }

    /**
     * 开始倒计时
     */
    private void countdown() {
        // A still-active subscription means a countdown is already running, so a second successful
        // send does not start a parallel timer.
        if (countdownDisposable != null && !countdownDisposable.isDisposed())
            return;
        // interval emits its first tick at once, so the label shows 59 immediately. Ticks are
        // produced on the io scheduler and handled on the main thread, so onNext may update views.
        // Starting from 60, the label counts 59 down to 1. On the sixtieth tick countNum reaches
        // 0, the label falls back to the retry text, countNum returns to 60 and onComplete
        // disposes the subscription.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that countdown, onComplete and onDestroy can check or stop the
                        // timer.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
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
                        // Called directly from onNext, because interval never completes on its
                        // own; disposing stops further ticks.
                        countdownDisposable.dispose();
                    }
                });
    }

    /**
     * 更新计时器动态界面
     */
    private void updateCountTiming(int timing) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        // Values from 1 to 59 show the countdown text followed by the retry text; 0 or 60 shows
        // only the retry text.
        if (timing < COUNTTIME && timing > 0) {
            SpannableString spannableString = new SpannableString(getString(R.string.user_countdown_code, timing + ""));
            // The UnderlineSpan subclass only recolors the text with login_forgot_pwd and turns
            // the underline off.
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    int color = getResources().getColor(R.color.login_forgot_pwd);
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, 0, spannableString.length(), 0);
            stringBuilder.append(spannableString);
            stringBuilder.append(getString(R.string.user_retry_code_text));
        } else {
            SpannableString spannableString = new SpannableString(getString(R.string.user_retry_code_text));
            spannableString.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    int color = getResources().getColor(R.color.login_forgot_pwd);
                    ds.setColor(color);
                    ds.setUnderlineText(false);
                }
            }, 0, spannableString.length(), 0);
            stringBuilder.append(spannableString);
        }
        binding.tvSendCode.setText(stringBuilder);
        binding.tvSendCode.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops ticks that would otherwise update binding after the screen has been
        // destroyed.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

}
