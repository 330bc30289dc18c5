/*
 * Runs the launch screen and decides where the app goes next, with the work split across chained
 * callbacks. initData first resolves the main service host (skipped in debug mode), then
 * checkPrivacyAgreement shows the privacy dialog until it is accepted. applyPermission asks for
 * the phone-state permission only when a saved login exists, and init shows the first-run guide
 * once before calling autoLogin. autoLogin restores the saved session from the "login" preference,
 * refreshes it with the server or falls back to cached offline data, and ends in jumpMain.
 * jumpMain opens the home screen, optionally with the login screen on top, and closes the splash.
 */
package com.fenrinia.nctapp.ui;

import android.Manifest;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.db.OffLineData;
import com.fenrinia.lib_common.utils.DisplayUtils;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.PermissionResultNotifier;
import com.fenrinia.lib_common.utils.PermissionsUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_common.utils.SystemUtils;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.mqtt.MQTTConnect;
import com.fenrinia.lib_use_info.utils.NxtAESUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.app.AppActivity;
import com.fenrinia.nctapp.databinding.ASplashBinding;
import com.fenrinia.nctapp.jgpush.JGPushManage;
import com.fenrinia.nctapp.ui.fragment.FirstGuideDialogFragment;
import com.fenrinia.nctapp.utils.AppConfig;
import com.fenrinia.nctapp.utils.SchemePlugin;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;
import com.fenrinia.sdk_userinfo.ui.dialog.PrivacyLybDialog;

import java.io.File;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * desc:启动页
 */
public class SplashActivity extends AppActivity implements View.OnClickListener {
    private static final String TAG = "SplashActivity";

    /**
     * Kept in a field so the OK and Cancel listeners can dismiss the same dialog instance they
     * were attached to.
     */
    private PrivacyLybDialog privacyLybDialog;
    private ASplashBinding binding;

    @Override
    protected int getLayoutId() {
        return R.layout.a_splash;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hands the launching intent to the scheme handler before any of the splash flow starts.
        SchemePlugin.doIntentQuery(this, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置全屏
        DisplayUtils.setFullScreenFlag(getWindow().getDecorView());
    }

    private void showPrivacyDialog() {
        privacyLybDialog = new PrivacyLybDialog();
        privacyLybDialog.setOnOkClickListener(new PrivacyLybDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // Accepting saves the flag that lets checkPrivacyAgreement skip this dialog on
                // later launches, and only then initialises the application SDKs.
                SPUtils.getInstance().saveBoolean(getBaseContext(),
                        "isAgreePrivacy", true);
                //同意隐私协议后再初始化
                GlobalApplication.getApplication().initSdk();
                privacyLybDialog.dismiss();
                applyPermission();
            }
        });

        privacyLybDialog.setOnCancelClickListener(new PrivacyLybDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                // Declining stores false and closes the splash, so the dialog appears again on the
                // next launch.
                SPUtils.getInstance().saveBoolean(getBaseContext(),
                        "isAgreePrivacy", false);
                privacyLybDialog.dismiss();
                finish();

            }
        });
        privacyLybDialog.show(getSupportFragmentManager(), PrivacyLybDialog.class.toString());
    }


    private void applyPermission() {

        // Without a saved login there is no session to restore, so the permission request is
        // skipped and the flow goes straight to init.
        if (SPUtils.getInstance().getString(activity, "login", null) == null) {
            init();
            return;
        }

        String[] permissions = new String[]{
                Manifest.permission.READ_PHONE_STATE,
        };


        File fileApp = FileUtils.getExternalFilesDir(activity);

        LogUtils.d(TAG, "applyPermission: read=" + fileApp.canRead() + ",write=" + fileApp.canWrite() + "  ->" + SystemUtils.getIMEI(activity));


        if (PermissionsUtils.checkPermission(activity, permissions)) { //已经拥有所需权限
            init();
        } else {
            //去申请权限
            PermissionsUtils.requestPermissions(this, new PermissionsUtils.OnRequestPermissionsCallback() {
                @Override
                public void onResult(boolean isAllGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                    // init runs whether or not the permission was granted; a denial only adds a
                    // toast and does not stop startup.
                    init();

                    if (!isAllGranted) {
                        ToastShowUtils.show(getString(R.string.permission_error));
                    }
                }

                @Override
                public void onExplainRequestReason(List permissionsList) {
                    // Both explanation and settings callbacks only report the denied permissions;
                    // the flow continues through onResult.
                    PermissionResultNotifier.notifyDenied(this, permissionsList);
                }

                @Override
                public void onForwardToSettings(List permissionsList) {
                    PermissionResultNotifier.notifyDenied(this, permissionsList);
                }
            }, permissions);
        }

    }

    private void jumpMain(final int time, final boolean isShowLogin) {
        // The delay is posted on the root view, so any work after the call, such as useOffLineData
        // in the error path, runs before the screen switch. The home screen is started first so
        // that the login screen, when requested, opens on top of it.
        getRootView().postDelayed(new Runnable() {
            @Override
            public void run() {
                jumpActivity(HomeFragmentActivity.class);
                if (isShowLogin) {
                    LoginActivity.startUpLogin(activity);
                }
                finish();
            }
        }, time);

    }

    private void initGifBg() {
        try {
            // Plays the bundled GIF from assets; memory caching is skipped, and any load failure
            // is only printed so the splash still continues.
            Glide.with(activity).asGif()
                    .load("file:///android_asset/splash.gif")
                    .skipMemoryCache(true).into(binding.ivLogo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        if (NetApiConstant.isDebug) {
            Toast.makeText(activity, "Test Mode:" + NetApiConstant.getCompleteUrl(""), Toast.LENGTH_LONG).show();
        }

        // The guide flag is set only when the guide dialog is dismissed, so the guide shows once
        // per install and autoLogin follows either way.
        if (SPUtils.getInstance().getBoolean(activity, "isPlayGuide", false)) {
            autoLogin();
        } else {
            showGuidePlay();
        }

    }

    private void showGuidePlay() {
        FirstGuideDialogFragment firstGuideDialogFragment = new FirstGuideDialogFragment();
        firstGuideDialogFragment.show(getSupportFragmentManager(), "FirstGuideDialogFragment");
        firstGuideDialogFragment.setOnDismissListener(new FirstGuideDialogFragment.OnDismissListener() {
            @Override
            public void onDismiss() {
                SPUtils.getInstance().saveBoolean(activity, "isPlayGuide", true);
                autoLogin();
                Log.d(TAG, "onDismiss: ");
            }
        });


    }

    @Override
    protected void initView() {
        binding = ASplashBinding.bind(getRootView());
        initGifBg();
    }

    @Override
    protected void initData() {

        // NetApiConstant must be initialised before isDebug is read and before any host lookup.
        NetApiConstant.init(activity);
        Log.d(TAG, "SplashActivityNetApiConstant.isDebug=" + NetApiConstant.isDebug);
        if (NetApiConstant.isDebug) {
            checkPrivacyAgreement();
        } else { //非调试模式下获取规定的域名解析ip地址
            NetApiConstant.getDomainAddressIp("main.service.example", new NetApiConstant.OnDomainAddressCallback() {
                @Override
                public void onHostAddress(final String ip) {

                    // The lookup result is moved to the UI thread because checkPrivacyAgreement
                    // may show a dialog. An empty result keeps the existing DOMAIN_MAIN, and the
                    // privacy check runs either way.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "onHostAddress: " + ip);
                            if (!TextUtils.isEmpty(ip)) {
                                NetApiConstant.DOMAIN_MAIN = ip;
                            }
                            checkPrivacyAgreement();
                        }
                    });

                }
            });
        }

    }

    protected void checkPrivacyAgreement() {
        if (!SPUtils.getInstance().getBoolean(getBaseContext(), "isAgreePrivacy", false)) {
            showPrivacyDialog();
        } else {
            applyPermission();
        }
    }

    private void autoLogin() {
        // The saved "login" value is a JSON map with the keys data (the login time in
        // milliseconds), account, pwd and sessionId; pwd and sessionId are stored encrypted.
        String data = SPUtils.getInstance().getString(activity, "login", null);

        final Map maps = JsonUtils.jsonToMap(data);
        // A missing preference, unparsable JSON or an empty data entry all take the guest branch
        // at the bottom.
        if (maps != null && !TextUtils.isEmpty((CharSequence) maps.get("data"))) {
            OffLineData.isOffLineLogin = false;
            boolean isTimeOut = isAutoTimeOut((String) maps.get("data"));
            if (!isTimeOut) { //没有过期可以自动登录
                String account = (String) maps.get("account");
                String password = (String) maps.get("pwd");
                password = NxtAESUtils.aesDecrypt(password);
                final String sessionId = NxtAESUtils.aesDecrypt((String) maps.get("sessionId"));

                //自动通过sessionId登录
                UserNetApi.getInstance().loginOfsessionId(account, password, sessionId,
                        new VoBaseCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                LogUtils.e(TAG, "loginOfsessionId onError: ", e);
                                VoBaseCallback.error2Toast(activity, e);
                                // On a network error the home screen still opens after one second,
                                // and offline mode is switched on with whatever login data was
                                // cached.
                                jumpMain(1000, false);
                                //加载本地数据缓存
                                useOffLineData();
                            }

                            @Override
                            public void onResponse(final VoBase response, int id) {
                                if (response != null) {
                                    Log.d("LoginAction", "SplashActivityautoLogin==" + response.toString());
                                    // Status "100" with a parsable login object is the only path
                                    // that refreshes the session. Any other status shows the
                                    // server message and opens the home screen with the login
                                    // screen on top.
                                    if ("100".equals(response.getStatus())) {
                                        VoLogin voLogin = JsonUtils.jsonToObject(response.getData(), VoLogin.class);
                                        if (voLogin != null) {
                                            NetCacheManage.getInstance().setVoLogin(voLogin);
                                            String rid = JGPushManage.getInstance().getRegistrationID(activity);
                                            UserNetApi.getInstance().reportImeiInfo(activity, AppConfig.getVersionName(), voLogin.getSessionId(), rid);
                                            jumpMain(1000, false);

                                            //更新sessionId 到SP中
                                            String sessionIdN = voLogin.getSessionId();
                                            // The new sessionId is encrypted back into the same
                                            // map and re-saved, so the next launch logs in with
                                            // the latest session.
                                            maps.put("sessionId", NxtAESUtils.aesEncrypt(sessionIdN));
                                            SPUtils.getInstance().saveString(activity, "login", JsonUtils.objectToJson(maps));
                                            OffLineData.savaLoginData(response.getData());
                                            MqttConnect(voLogin);
                                            return;
                                        }
                                    } else {
                                        VoBaseCallback.status2Toast(activity, response.getStatus(), response.getMsg());
                                        jumpMain(1000, true);
                                        return;
                                    }
                                } else {
                                    VoBaseCallback.jsonError2Toast(activity);
                                }
                                // A null response, or status "100" whose data does not parse into
                                // VoLogin, ends here and opens the home screen without the login
                                // screen.
                                jumpMain(1000, false);
                            }
                        });
            } else {  //登录已过期，需要重新登录
                // A session older than the limit in isAutoTimeOut is not sent to the server; the
                // user is sent to the login screen instead.
                jumpMain(1000, true);

                //显示提醒信息
                ToastShowUtils.showErroInfo(getString(R.string.api_result_login_expired));
            }
        } else { //可以进入到主界面
            // No saved session: device information is still reported, with a null sessionId,
            // before the home screen opens.
            String rid = JGPushManage.getInstance().getRegistrationID(activity);
            UserNetApi.getInstance().reportImeiInfo(activity, AppConfig.getVersionName(), null, rid);
            jumpMain(1000, false);
        }
    }

    /**
     * Passes the login object to the shared MQTT client; it is called after an online login and
     * after offline data is restored.
     */
    private void MqttConnect(VoLogin voLogin) {
        MQTTConnect.getInstance().setMqttClient(voLogin);
    }


    /**
     * Returns false only when the stored millisecond timestamp is between 0 and 30 days in the
     * past. For example, a login saved 10 days ago gives a positive difference below 2,592,000,000
     * ms, so it has not timed out. A timestamp in the future gives a negative difference and
     * counts as timed out. A non-numeric value throws, which is also treated as timed out.
     */
    private boolean isAutoTimeOut(String time) {
        try {

            long timestamp = Long.parseLong(time);
            Date date = new Date();
            long tlong = date.getTime() - timestamp;
            if (tlong < 30l * 24 * 3600 * 1000 && tlong > 0) {
                return false;
            }
            return true;

        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }

    }

    @Override
    public void onClick(View v) {

    }

    private void useOffLineData() {
        String loginData = OffLineData.getLoginData();
        // The offline flag is set before validation, so it is true even when there is no usable
        // cached data. The cached session is restored only when it passes the JSON check.
        OffLineData.isOffLineLogin = true;
        if (RegularUtils.isJsonMessage(loginData)) {
            VoLogin voLogin = JsonUtils.jsonToObject(loginData, VoLogin.class);
            NetCacheManage.getInstance().setVoLogin(voLogin);
            MqttConnect(voLogin);
        }
    }
}
