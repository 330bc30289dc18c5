/*
 * Receives WeChat's answers via api.handleIntent, which calls onReq or onResp. A successful
 * sign-in chains two GETs through get: access_token with the code, then userinfo with the token
 * and openid. Each JSON result is handed on on the main thread. Any failed step shows a toast and
 * finishes through fail.
 */
package com.fenrinia.sdk_userinfo.wxapi;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.eventbus.OtherLoginEvent;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.AWxentryBinding;
import com.fenrinia.sdk_userinfo.view.WechatUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat's answer to WechatUtils.wechatLogin (the manifest names it
 * com.fenrinia.nctapp.wxapi.WXEntryActivity, where WeChat looks for it). With the user's consent
 * it trades the code for the openid and the WeChat profile, shows the avatar and posts the
 * profile JSON as an OtherLoginEvent for LoginActivity; otherwise it just closes.
 */
public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";

    private AWxentryBinding binding;
    /**
     * One client serves both requests.
     */
    private final OkHttpClient client = new OkHttpClient();
    /**
     * OkHttp calls back on a background thread; touching views and calling finish go through this
     * handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = AWxentryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvHint.setText(R.string.wechat_login_loading);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes getIntent return the newest intent.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // When regToWx has not run in this process, it registers first so that getApi is not null.
        if (WechatUtils.getInstance().getApi() == null) {
            WechatUtils.getInstance().regToWx(this);
        }
        IWXAPI api = WechatUtils.getInstance().getApi();
        // false when the intent is not one from WeChat; the screen then just closes.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the screen closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful sign-in continues; it carries the code used in the next step.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            requestAccessToken(((SendAuth.Resp) resp).code);
            return;
        }
        // A cancelled sign-in shows its own toast; other replies, such as share results, close
        // without one.
        if (resp instanceof SendAuth.Resp) {
            ToastShowUtils.show(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL
                    ? R.string.wechat_login_cancel : R.string.wechat_login_fail);
        }
        finish();
    }

    private void requestAccessToken(String code) {
        // apiBaseUrl is WeChat's API unless regToWx replaced it from the serverHost setting.
        HttpUrl url = HttpUrl.get(WechatUtils.apiBaseUrl + "/sns/oauth2/access_token").newBuilder()
                .addQueryParameter("appid", WechatUtils.getInstance().getAppId())
                .addQueryParameter("secret", getString(R.string.wechat_app_secret))
                .addQueryParameter("code", code)
                .addQueryParameter("grant_type", "authorization_code")
                .build();
        get(url, new OnJson() {
            @Override
            public void onJson(JSONObject token) {
                // optString gives "" when a key is missing.
                requestUserInfo(token.optString("access_token"), token.optString("openid"));
            }
        });
    }

    private void requestUserInfo(String accessToken, String openid) {
        HttpUrl url = HttpUrl.get(WechatUtils.apiBaseUrl + "/sns/userinfo").newBuilder()
                .addQueryParameter("access_token", accessToken)
                .addQueryParameter("openid", openid)
                .build();
        get(url, new OnJson() {
            @Override
            public void onJson(JSONObject userInfo) {
                // The nickname is shown, and the screen finishes right after this.
                binding.tvHint.setText(userInfo.optString("nickname"));
                String headUrl = userInfo.optString("headimgurl");
                if (!headUrl.isEmpty()) {
                    Glide.with(WXEntryActivity.this).load(headUrl).circleCrop().into(binding.ivAvatar);
                }
                // Carries the whole userinfo JSON as a string; it is posted before finish.
                EventBus.getDefault().post(new OtherLoginEvent(OtherLoginEvent.Wechat, userInfo.toString()));
                finish();
            }
        });
    }

    /**
     * GETs a WeChat API url; an answer with an errcode, or no answer, ends the sign-in with a toast.
     */
    private void get(HttpUrl url, final OnJson onJson) {
        // enqueue runs the call asynchronously; the callbacks below run on an OkHttp thread.
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(TAG, "onFailure: ", e);
                fail();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A body that is not JSON throws here and takes the fail path.
                    final JSONObject json = new JSONObject(response.body().string());
                    // WeChat reports errors in an errcode field; a missing field counts as 0,
                    // which means success.
                    if (json.optInt("errcode", 0) != 0) {
                        LogUtils.e(TAG, "onResponse: " + json);
                        fail();
                        return;
                    }
                    // onJson touches views, so it is run on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onJson.onJson(json);
                        }
                    });
                } catch (Exception e) {
                    LogUtils.e(TAG, "onResponse: ", e);
                    fail();
                } finally {
                    // Closes the response on every path, including after an exception.
                    response.close();
                }
            }
        });
    }

    /**
     * Callable from any thread; the toast and finish run on the main thread.
     */
    private void fail() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ToastShowUtils.show(R.string.wechat_login_fail);
                finish();
            }
        });
    }

    /**
     * Receives a JSON reply with no errcode, on the main thread.
     */
    private interface OnJson {
        void onJson(JSONObject json);
    }
}
