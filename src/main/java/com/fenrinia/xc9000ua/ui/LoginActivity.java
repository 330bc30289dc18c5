/*
 * Drives the login screen of an Android client. It fills the form from saved preferences, checks
 * the input, then runs a chain of asynchronous steps before moving to MainActivity. LoginIn makes
 * sure UAService is running, and two seconds later getLoginRes fetches a signing value.
 * loginXCServer then trades the encrypted web credentials for a token and JWT, checkPIN checks
 * this device's identifier for the user, and registerUA starts registration through XC9000UA. The
 * result comes back as a RegisterEvent on EventBus, which getRegister hands to the myhandle
 * Handler to open MainActivity or show the failure code; preferences hold the server address,
 * ports, credentials and flags these steps share.
 */
package com.fenrinia.xc9000ua.ui;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.MD5Util;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_common.utils.PermissionResultNotifier;
import com.fenrinia.lib_common.utils.PermissionsUtils;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.db.TerminalData;
import com.fenrinia.xc9000ua.api.db.ZoneAreaData;
import com.fenrinia.xc9000ua.api.event.RegisterEvent;
import com.fenrinia.xc9000ua.api.model.NetworkModel;
import com.fenrinia.xc9000ua.api.model.TerminaDataModel;
import com.fenrinia.xc9000ua.api.model.ZoneDataModel;
import com.fenrinia.xc9000ua.common.Config;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.GlobalApplication;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.xc9000ua.common.XCNetApi;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.dailog.CenterListDialog;
import com.fenrinia.xc9000ua.common.utils.AppUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.NetUtils;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.xc9000ua.common.utils.NetworkUtil;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.common.utils.SystemUtil;
import com.fenrinia.xc9000ua.service.TerminalLocationService;
import com.fenrinia.xc9000ua.service.UAService;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message codes that getRegister sends to myhandle; handleMessage switches on them.
     */
    private static final int LOGIN_SUCCESS = 1;
    private static final int LOGIN_FAIL = 2;
    private NetworkChangeReceiver networkChangeReceiver;
    LinearLayout loginNetLayout;
    LinearLayout loginUserLayout;
    LinearLayout loginPasswordLayout;
    RelativeLayout autoLoginLayout;
    Button checkInButton;
    RelativeLayout loginInputLayout;
    TextView netNameText;
    TextView versionText;
    ImageView headImage;
    ImageView loginImage;
    EditText usernameInput;
    EditText passwordInput;
    CheckBox savePasswordCheckBox;
    /**
     * Set to true when a "registered" event arrives; initView resets it to false each time the
     * form is built.
     */
    private volatile boolean isRegistered = false;
    private int usercount = 1;
    private int taskcount = 1;
    private String login_info = "";
    /**
     * True between onResume and onPause. getRegister ignores register events while it is false, so
     * a result that arrives while the screen is paused is dropped.
     */
    private boolean isVisiable = false;
    private String TAG = "LoginActivity";
    public static int m_iusercount = 1;
    public static int m_itaskcount = 1;
    private XC9000UA xcUa;

    public static int m_idevicetypeid = 3;
    public static int m_icomtype = 2;
    public static String m_strdevicetype = "Android";
    private String address;
    /**
     * Device identifier sent to the PIN check; checkPIN fills it from the hardware serial or from
     * Config.UUID.
     */
    String pin = "";
    int counter = 0;
    private IntentFilter intentFilter;
    private Intent intent;
    private List<ZoneDataModel.RowsBean> zoneareaList = new ArrayList<>();
    private List<TerminaDataModel.RowsBean> ternimalList = new ArrayList<>();
    private ZoneAreaData zoneAreaData;
    private TerminalData terminalData;
    private String userInfo;
    /**
     * Cleared on a successful login so later register events cannot start MainActivity a second
     * time; onResume sets it back to true.
     */
    boolean isEventEnabled = true;
    /**
     * Error code copied from the last "unregistered" event; the failure toast only appears when it
     * is not empty.
     */
    private String failed_code = "";
    private boolean autoLogin = false;
    private boolean savePassword = false;

    /**
     * Order matters here. The SDK fallback in initLibraryLoading runs before anything reads
     * GlobalApplication, and EventBus registration comes before initView because initView can
     * start an auto login whose result arrives as an event. Both the EventBus and receiver
     * registrations are undone in onDestroy.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initLibraryLoading();
        EventBus.getDefault().register(this);
        Log.d("LifeCycle", TAG + "====onCreate===");
        initView();
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        // Registered here and unregistered in onDestroy; keep the pair together, because
        // unregisterReceiver throws for a receiver that was never registered.
        registerReceiver(networkChangeReceiver, intentFilter);

        Log.d(TAG, TAG + "Constant.VERSION_DATA_TIME=_20230616");

        versionText.setVisibility(View.GONE);

        //相关配置路径变量
        Config.initPath();
        Config.loadConfig(LoginActivity.this);

        // Runs last, after the form is built; the result callback ignores the outcome, so login
        // does not wait for the grant.
        requestPermissions();

    }

    /**
     * Only logs the current IP on each connectivity broadcast; it changes no login state.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(TAG, "NetworkChangeReceiver=====LoginActivity" + NetUtils.getIpAddress());
        }
    }

    /**
     * Outside the application module, and only when GlobalApplication has no context yet, this
     * creates a GlobalApplication and initializes the SDK with the real Application. Later calls
     * such as GlobalApplication.getContext() in registerUA then have a context.
     */
    private void initLibraryLoading() {
        Log.d(TAG, "initLibraryLoading: " + GlobalApplication.getContext() + ",rootApplication=" + getApplication());
        if (!AppUtils.isApplicationModule(getApplication()) && GlobalApplication.getContext() == null) {
            new GlobalApplication().initSdk(getApplication());
        }
    }

    /**
     * Binds views, wires listeners, chooses branding by Constant.CURRENT_VSEIONTYPE and restores
     * saved values. For example, with savePassword false a stored user id is shown but the stored
     * password is not.
     */
    private void initView() {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        loginNetLayout = findViewById(R.id.login_net);
        loginUserLayout = findViewById(R.id.login_user_ll);
        loginPasswordLayout = findViewById(R.id.login_password_ll);
        autoLoginLayout = findViewById(R.id.login_auto_login_rl);
        checkInButton = findViewById(R.id.login_check_in);
        loginInputLayout = findViewById(R.id.logininput_rl);
        netNameText = findViewById(R.id.login_net_tx);
        versionText = findViewById(R.id.about_vision);
        headImage = findViewById(R.id.login_head);
        loginImage = findViewById(R.id.login_img);
        usernameInput = findViewById(R.id.login_username);
        passwordInput = findViewById(R.id.login_password);
        savePasswordCheckBox = findViewById(R.id.login_save_password);

        findViewById(R.id.login_check_in).setOnClickListener(this);
        findViewById(R.id.login_high_set).setOnClickListener(this);
        findViewById(R.id.login_net).setOnClickListener(this);
        findViewById(R.id.login_save_password).setOnClickListener(this);
        findViewById(R.id.login_back_xcapp).setOnClickListener(this);
        findViewById(R.id.tv_advanced).setOnClickListener(this);

        // The two focus listeners keep at most one input row selected, so the row background shows
        // which field is active.
        usernameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    loginPasswordLayout.setSelected(false);
                    loginUserLayout.setSelected(true);
                } else {
                    loginUserLayout.setSelected(false);
                }
            }
        });

        passwordInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    loginPasswordLayout.setSelected(true);
                    loginUserLayout.setSelected(false);
                } else {
                    loginPasswordLayout.setSelected(false);
                }
            }
        });

        // Each version type loads its own header image. TOA also restyles the input area and the
        // button, CDYD hides the header and shows the auto login row, and QWT swaps both images
        // and fills versionText, which onCreate hides right after this method returns.
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_COMMON)) {
            Glide.with(this).load(R.drawable.login_head_img_common).into(headImage);
        } else if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_SPON)) {
            Glide.with(this).load(R.drawable.login_head_img_spon).into(headImage);
        } else if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
            Glide.with(this).load(R.drawable.login_head_img_toa).into(headImage);
            loginInputLayout.setBackground(getResources().getDrawable(R.color.white));
            checkInButton.setBackground(getResources().getDrawable(R.drawable.bg_loginbtn_toa));
        } else if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_CDYD)) {
            headImage.setVisibility(View.GONE);
            Glide.with(this).load(R.drawable.login_head_img_common).into(headImage);
            autoLoginLayout.setVisibility(View.VISIBLE);
        } else if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_JWT)) {
            Glide.with(this).load(R.drawable.login_head_img_spon).into(headImage);
        } else if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_QWT)) {
            Glide.with(this).load(R.mipmap.login_bg).into(headImage);
            Glide.with(this).load(R.mipmap.img_spon).into(loginImage);
            String introduce = getResources().getString(R.string.introduce) + getResources().getString(R.string.about_company_name);
            versionText.setText(introduce);
        }
        isVisiable = true;
        isRegistered = false;
        // Kept so that stopService can unregister this instance before stopping UAService.
        xcUa = XC9000UA.getmInstance();

        // The checkbox mirrors the saved flag, and the password field is refilled only when that
        // flag is true.
        savePassword = preferenceManager.getSavePassword();
        if (savePassword) {
            savePasswordCheckBox.setChecked(true);
        } else {
            savePasswordCheckBox.setChecked(false);
        }
        String userId = preferenceManager.getUSERID("user_id");
        String passwordValue = preferenceManager.getUSERPASSWORD("user_password");
        if (!StringUtil.isNullOrEmpty(userId)) {
            usernameInput.setText(userId);
        }
        if (!StringUtil.isNullOrEmpty(passwordValue) && savePassword) {
            passwordInput.setText(passwordValue);
        }
        if (!StringUtil.isNullOrEmpty(preferenceManager.getSERVERIP_NAME("server_ip_name"))) {
            netNameText.setText(preferenceManager.getSERVERIP_NAME("server_ip_name"));
        }

        // For CDYD the checkbox shows the auto login flag instead, overriding the value set above.
        // If auto login is on, LoginIn runs 500 ms later through myhandle, which already exists
        // because field initializers run before onCreate.
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_CDYD)) {
            autoLogin = preferenceManager.getAutoLogin();
            savePasswordCheckBox.setChecked(autoLogin);
            if (autoLogin){
                myhandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LoginIn();
                    }
                },500);
            }
        }
    }

    /**
     * From API 26 (O) the service is started with startForegroundService; older versions use
     * startService.
     */
    private void startService() {
        intent = new Intent(LoginActivity.this, UAService.class);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            startForegroundService(intent);
            Log.d(TAG, "NetworkChangeReceiver=====LoginActivity" + "==========  startForegroundService(intent);");
        } else {
            startService(intent);
            Log.d(TAG, "NetworkChangeReceiver=====LoginActivity" + "==========  startService(intent);;");
        }
    }

    /**
     * Unregisters the XC9000UA instance first and only then stops UAService.
     */
    private void stopService() {
        if (xcUa != null){
            xcUa.unregister();
        }
        intent = new Intent(LoginActivity.this, UAService.class);
        stopService(intent);
        Log.d(TAG, "NetworkChangeReceiver=====LoginActivity" + "stopService(intent);l");
    }

    private Handler myhandler;

    /**
     * Entry point for the check-in button and for CDYD auto login. It stops at the first missing
     * piece: form input (verification), the server IP (opens NetSettingActivity) or the web
     * account or password (opens HighlySettingActivity). XCNetApi gets the server IP and web port
     * before these checks run.
     */
    private void LoginIn() {
        if (!verification()) {
            return;
        }
        String serverIp = preferenceManager.getSERVERIP("server_ip");
        String serverPort = preferenceManager.getSERVERPORT("server_port");
        String serverWebPort = preferenceManager.getSERVERWEBPORT("server_web_port");
        XCNetApi.getInstance().initServer(serverIp, serverWebPort);
        String webAccount = preferenceManager.getWEBACCOUNT("web_account");
        String webPassword = preferenceManager.getWEBPASSWORD("web_password");
        LogUtils.d(TAG, "LoginIn: " + webAccount);
        if (StringUtil.isNullOrEmpty(serverIp)) {
            MyToast.ToastShow(getBaseContext(), getString(R.string.server_config_error));
            openActivity(NetSettingActivity.class, null);
            return;
        } else if (StringUtil.isNullOrEmpty(webAccount) || StringUtil.isNullOrEmpty(webPassword)) {
            MyToast.ToastShow(getBaseContext(), getString(R.string.web_login_config_error));
            openActivity(HighlySettingActivity.class, null);
            return;
        }
        // Shown here; later failure paths, the LOGIN_FAIL message, onPause or onDestroy dismiss
        // it.
        showLoadingDialog();
        // Restarts UAService only when the current IP differs from the local IP saved at the last
        // successful registration. A running service on the same IP is kept as it is.
        if (SystemUtil.serviceAlive(getBaseContext(), "com.fenrinia.xc9000ua.service.UAService")) {// 服务是否存在
            if (!preferenceManager.getLOCALIP("local_ip").equals(NetUtils.getIpAddress())){
                // 服务存在关闭服务，重开
                stopService();
                // Example timing: the service stops at 0 ms and restarts at 500 ms, and
                // getLoginRes fires at 2000 ms. That leaves about 1.5 s for the new service before
                // the network steps begin.
                myhandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startService();
                    }
                },500);
            }
        } else {
            startService();
        }
        // The fixed 2000 ms delay is not tied to any service callback; it starts counting when
        // LoginIn runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getLoginRes();
            }
        }, 2000);
    }

    /**
     * All the work happens in parseNetworkResponse, and onResponse is empty. On success it goes on
     * to loginXCServer. If the header or "result" is missing, parsing throws, or the request
     * fails, it falls through to checkPIN without a fresh token.
     */
    private void getLoginRes() {
        XCNetApi.getInstance().getHttpLoginRsa(new Callback() {
            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtils.d(TAG, "getLoginRes: " + response);
                try {
                    String nonac = response.header("Nonac");
                    String bodyResult = response.body().string();
                    JSONObject jsonObject = new JSONObject(bodyResult);
                    String result = jsonObject.optString("result");
                    LogUtils.d(TAG, "1: " + nonac + "2: " + result);
                    if (!TextUtils.isEmpty(nonac) && !TextUtils.isEmpty(result)) {
                        // Builds the sign from an MD5 of the salted result and the dash-separated
                        // parts of the Nonac header, taken in the order 0, 1, 3, 2, 4 with fixed
                        // literals in between. For example, "a-b-c-d-e" gives the MD5 of
                        // "a:T1:<md5>:b:d:T2:c:e", where T1 and T2 are the literals. A header with
                        // fewer than five parts throws ArrayIndexOutOfBoundsException, and the
                        // catch turns that into the checkPIN path.
                        String md5 = MD5Util.md5("LOGIN_SIGN_SALT:" + result);
                        String[] nonacValues = nonac.split("-");
                        String sign = MD5Util.md5(nonacValues[0] + ":ACME:" + md5 + ":" + nonacValues[1] + ":" + nonacValues[3] + ":XC9000:" + nonacValues[2] + ":" + nonacValues[4]);
                        loginXCServer(sign);
                        return null;
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "getLoginRes onResponse: ", e);
                }
                checkPIN();
                return null;
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getLoginRes onError: ", e);
                checkPIN();
            }

            @Override
            public void onResponse(Object response, int id) {

            }
        });
    }

    /**
     * Sends the stored web account and password, each encrypted by MyAESUtil with the sign and a
     * fresh random offset; the offset itself goes as its own parameter.
     */
    private void loginXCServer(String sign) {
        Map<String, String> paramsMap = new HashMap<>();
        String webAccount = preferenceManager.getWEBACCOUNT("web_account");
        String webPassword = preferenceManager.getWEBPASSWORD("web_password");
        String offset = MyAESUtil.obtainRandomPwd();
        paramsMap.put("jsondata[username]", MyAESUtil.encryptByZeroPadding(sign, offset, webAccount));
        paramsMap.put("jsondata[password]", MyAESUtil.encryptByZeroPadding(sign, offset, webPassword));
        paramsMap.put("jsondata[offset]", offset);
        XCNetApi.getInstance().loginServer(paramsMap, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "loginXCServer onError: ", e);
                dismissLoadingDialog();
                String tokenError = getResources().getString(R.string.toast_token_error);
                MyToast.ToastShow(getBaseContext(), tokenError + "\n" + e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "loginXCServer onResponse: " + response);
                // Dismissed before any branch, so on success checkPIN and registration run without
                // the dialog.
                dismissLoadingDialog();
                if (response != null) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        String res = jsonObject.optString("res");
                        // A "res" of "1" stores the token and JWT in XCNetApi, and checkPIN then
                        // sends that JWT as the Bearer header. Any other value shows res and the
                        // numeric "Code", which optInt gives as 0 when it is absent.
                        if ("1".equals(res)) {
                            String token = jsonObject.optString("token");
                            String jwt = jsonObject.optString("jwt");
                            XCNetApi.getInstance().setToken(token);
                            XCNetApi.getInstance().setHeadJwt(jwt);
                            checkPIN();
                        } else {
                            int code = jsonObject.optInt("Code");
                            String tokenError = getResources().getString(R.string.toast_token_error);
                            MyToast.ToastShow(getBaseContext(), tokenError + res + ":" + code);
                        }
                    } catch (Exception e) {
                        // A malformed body is only logged; the chain ends here with the dialog
                        // already dismissed.
                        LogUtils.e(TAG, "loginXCServer onResponse: ", e);
                    }
                }
            }
        });
    }

    /**
     * Chooses the PIN. Up to API 29 (Q) it uses the hardware serial when that is neither empty nor
     * "unknown", otherwise Config.UUID; newer versions always use Config.UUID. It then posts the
     * trimmed user id and the PIN to the web server.
     */
    private void checkPIN() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            String serial = Build.SERIAL;
            if (!StringUtil.isNullOrEmpty(serial) && !serial.equals("unknown")) {
                pin = serial;
            } else {
                pin = Config.UUID;
            }
        } else {
            pin = Config.UUID;
        }
        String ip = preferenceManager.getSERVERIP("server_ip");
        String port = preferenceManager.getSERVERWEBPORT("server_web_port");
        // Built from the web port, not the registration port, so this request goes to the same
        // host and port that XCNetApi was initialized with.
        address = "http://" + ip + ":" + port;
        LogUtils.d(TAG, "checkPIN: address = " + address);
        LogUtils.d(TAG, "checkPIN: pin = " + pin);
        OkHttpUtils
                .post()
                .url(address + Constant.JUDGETPIN)
                .addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[id]", usernameInput.getText().toString().trim())
                .addParams("jsondata[pin]", pin)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(TAG, "onError: " + id, e);
                        dismissLoadingDialog();
                        // A ConnectException (server unreachable) gets the network message; every
                        // other error gets the generic token message.
                        if (e instanceof ConnectException) {
                            String networkError = getResources().getString(R.string.toast_login_net_connect_erro);
                            MyToast.ToastShow(getBaseContext(), networkError);
                        } else {
                            String tokeError = getResources().getString(R.string.toast_token_error);
                            MyToast.ToastShow(getBaseContext(), tokeError);
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d(TAG, "onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // "1" goes on to registerUA and "0" ends the attempt with the PIN
                            // message. getString throws JSONException when "res" is absent, and
                            // the catch then shows the token error.
                            if (jsonObject.getString("res").equals("1")) {
                                registerUA();
                            } else if (jsonObject.getString("res").equals("0")) {
                                dismissLoadingDialog();
                                String tokeError = getResources().getString(R.string.toast_login_check_pin);
                                MyToast.ToastShow(getBaseContext(), tokeError);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissLoadingDialog();
                            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_token_error));
                        }
                    }
                });
    }


    /**
     * Needs a local IP; without one it stops with the no-network message. The stored ports must be
     * decimal strings, or Integer.parseInt throws. The VPN warning appears when a VPN is active
     * and a VPN address is saved, but registration still goes ahead.
     */
    private void registerUA() {
        String ip = preferenceManager.getSERVERIP("server_ip");
        String port = preferenceManager.getSERVERPORT("server_port");
        String user = usernameInput.getText().toString().trim();
        String password = passwordInput.getText().toString().trim();
        if (StringUtil.isNullOrEmpty(NetUtils.getIpAddress())) {
            dismissLoadingDialog();
            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_login_empty_network));
            return;
        }
        if (NetworkUtil.networkVpnCheck() && !StringUtil.isNullOrEmpty(PreferenceManagerXCApp.getInstance(GlobalApplication.getContext()).getVPN_ADDRESS("vpn_address"))) {
            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.toast_login_vpn));
        }
        // Registers from the device IP on local port 6505 to the server IP and port with the
        // trimmed credentials. The result is not returned here; it arrives later as a
        // RegisterEvent handled by getRegister.
        XC9000UA.getmInstance().register(NetUtils.getIpAddress(), 6505, ip, Integer.parseInt(port), "", Integer.parseInt("0"), user, password);
        Log.d(TAG, "=========checkPIN====" + "onResponse===" + isVisiable + "====isRegistered" + isRegistered);
    }

    /**
     * Asks for camera, microphone and fine location. onResult is empty, and denied-forever
     * permissions only produce a notice through PermissionResultNotifier.
     */
    private void requestPermissions() {
        String[] permissions = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };

        PermissionsUtils.requestPermissions(LoginActivity.this, new PermissionsUtils.OnRequestPermissionsCallback() {

            @Override
            public void onResult(boolean isAllGranted, @NonNull List<String> authorized, @NonNull List<String> deniedForever) {
            }

            @Override
            public void onExplainRequestReason(List deniedForever) {
                PermissionResultNotifier.notifyDenied(this, deniedForever);
            }

            @Override
            public void onForwardToSettings(List deniedForever) {
                PermissionResultNotifier.notifyDenied(this, deniedForever);
            }

        }, permissions);
    }


    /**
     * Checks the untrimmed text, while checkPIN and registerUA send trimmed values. Each failure
     * shows its own toast and returns false, and a missing connection blocks login as well.
     */
    private boolean verification() {
        boolean isVerification = true;
        String userId = usernameInput.getText().toString();
        String passwordValue = passwordInput.getText().toString();
        if (StringUtil.isNullOrEmpty(userId)) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_login_empty_account));
            return false;
        }
        if (StringUtil.isNullOrEmpty(passwordValue)) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_login_empty_password));
            return false;
        }
        if (!NetworkUtil.isConnection(getBaseContext())) {
            MyToast.ToastShow(this, getResources().getString(R.string.toast_login_empty_network));
            return false;
        }
        return isVerification;
    }

    /**
     * Stores the server entry received on EventBus: id, address, name, registration port and web
     * port. It then shows the name and points XCNetApi at the address and web port, so the next
     * LoginIn uses this server.
     */
    @Subscribe
    public void getNetwork(NetworkModel networkModel) {
        preferenceManager.saveSERVERNETID("server_net_id", networkModel.getId() + "");
        String ip = networkModel.getAddress();
        String serverPort = networkModel.getWebport();
        preferenceManager.saveSERVERIP("server_ip", ip);
        preferenceManager.saveSERVERIP_NAME("server_ip_name", networkModel.getName());
        preferenceManager.saveSERVERPORT("server_port", networkModel.getPort());
        preferenceManager.saveSERVERWEBPORT("server_web_port", serverPort);
        netNameText.setText(networkModel.getName());
        XCNetApi.getInstance().initServer(ip, serverPort);
        Log.d("sss", TAG + "centerDialogAdapter" + "====SERVERIP==" + preferenceManager.getSERVERIP("server_ip") + "SERVERWEBPORT=" + preferenceManager.getSERVERWEBPORT("server_web_port"));
    }

    /**
     * Created during construction with the no-argument constructor, so it runs messages on the
     * main thread's looper; that is where the UI work for each outcome happens.
     */
    private Handler myhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOGIN_SUCCESS:
                    // LOGIN_SUCCESS disables further events first, then requires saved web
                    // credentials. Without them it opens HighlySettingActivity instead, and events
                    // stay disabled until onResume.
                    isEventEnabled = false;
                    if (!StringUtil.isNullOrEmpty(preferenceManager.getWEBACCOUNT("web_account")) && !StringUtil.isNullOrEmpty(preferenceManager.getWEBPASSWORD("web_password"))) {
                        String loginSuccess = getResources().getString(R.string.toast_login_enter_success);
                        MyToast.ToastShow(getBaseContext(), loginSuccess);
                        // Clears MainActivity's static data models, starts MainActivity with the
                        // new-task flag from the base context, and finishes this activity.
                        if (MainActivity.mTerminalDataModel != null) {
                            MainActivity.mTerminalDataModel = null;
                        }
                        if (MainActivity.mZoneDataModel != null) {
                            MainActivity.mZoneDataModel = null;
                        }
                        Intent intent = new Intent(getBaseContext(), MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        LoginActivity.this.finish();
                    } else {
                        String webError = getResources().getString(R.string.more_web_error_workstation_password);
                        MyToast.ToastShow(getBaseContext(), webError);
                        openActivity(HighlySettingActivity.class, null);
                    }
                    break;
                case LOGIN_FAIL:
                    // The failure toast appends the code. An empty code skips the toast, but the
                    // dialog is still dismissed.
                    if (!StringUtil.isNullOrEmpty(failed_code)) {
                        String loginFail = getResources().getString(R.string.toast_login_enter_failed);

                        MyToast.ToastShow(getBaseContext(), loginFail + failed_code);
                    }
                    dismissLoadingDialog();
                    break;
            }
        }
    };

    /**
     * Acts only while the screen is visible and events are enabled. "registered" saves the current
     * IP (LoginIn compares it to decide on a service restart), the typed user id and password, the
     * state string as user_info and the first-entry flag, then posts LOGIN_SUCCESS. "unregistered"
     * records the code and posts LOGIN_FAIL, and any other state is ignored.
     */
    @Subscribe
    public void getRegister(RegisterEvent registerEvent) {
        String result = registerEvent.getState();
        if (isVisiable & isEventEnabled) {
            if (!StringUtil.isNullOrEmpty(result)) {
                if (result.equals("registered")) {
                    // The password is saved even when save password is off; initView simply does
                    // not show it in that case.
                    preferenceManager.saveLOCALIP("local_ip", NetUtils.getIpAddress());
                    preferenceManager.saveUSERID("user_id", usernameInput.getText().toString());
                    preferenceManager.saveUSERPASSWORD("user_password", passwordInput.getText().toString());
                    isRegistered = true;
                    preferenceManager.saveUserInfo("user_info", result);
                    preferenceManager.saveFirstEntry(true);
                    Message msg = new Message();
                    msg.what = LOGIN_SUCCESS;
                    myhandle.sendMessage(msg);
                    Log.d(TAG, TAG + " getRegister=" + result);
                } else if (result.equals("unregistered")) {
                    failed_code = "";
                    failed_code = registerEvent.getCode();
                    Message msg = new Message();
                    msg.what = LOGIN_FAIL;
                    myhandle.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Taps that FastClickUtil reports as a fast double click are ignored.
     */
    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick())
            return;
        int viewId = v.getId();
        if (viewId == R.id.login_check_in) {
            String user = usernameInput.getText().toString().trim();
            String password = passwordInput.getText().toString().trim();
            LoginIn();
        } else if (viewId == R.id.login_high_set) {
            openActivity(NetSettingActivity.class, null);
        } else if (viewId == R.id.login_net) {
            // With no first network entry saved, the settings screen opens; otherwise
            // CenterListDialog lets the user pick a server.
            if (StringUtil.isNullOrEmpty(preferenceManager.getNET1("net1"))) {
                openActivity(NetSettingActivity.class, null);
                return;
            }
            CenterListDialog dialog = new CenterListDialog(getBaseContext());
            dialog.show(LoginActivity.this);
        } else if (viewId == R.id.login_save_password) {
            // One checkbox drives both the auto login and the save password preferences, so the
            // two are always written with the same value.
            if (savePasswordCheckBox.isChecked()) {
                preferenceManager.saveAutoLogin(true);
                preferenceManager.setSavePassword(true);
            } else {
                preferenceManager.saveAutoLogin(false);
                preferenceManager.setSavePassword(false);
            }
        } else if (viewId == R.id.login_back_xcapp) {
            // Leaving stops UAService and TerminalLocationService if they are running, then
            // finishes. Unlike stopService(), it does not unregister the XC9000UA instance.
            if (SystemUtil.serviceAlive(getBaseContext(), "com.fenrinia.xc9000ua.service.UAService")) {// 服务是否存在
                Intent intent = new Intent(getBaseContext(), UAService.class);
                stopService(intent);
            }
            if (SystemUtil.serviceAlive(getBaseContext(), "com.fenrinia.xc9000ua.service.TerminalLocationService")) {
                Intent intent = new Intent(getBaseContext(), TerminalLocationService.class);
                stopService(intent);
            }
            finish();
        } else if (viewId == R.id.tv_advanced) {
            openActivity(HighlySettingActivity.class, null);
        }
    }

    /**
     * Undoes the registrations made in onCreate and drops the loading dialog.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        smoothSwitchScreen();
        EventBus.getDefault().unregister(this);
        Log.d("LifeCycle", TAG + "====onDestroy===");
        unregisterReceiver(networkChangeReceiver);
        dismissLoadingDialog();

    }

    /**
     * Once the screen is hidden, getRegister drops register events, and the dialog is closed.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Log.d("LifeCycle", TAG + "====onPause===");
        isVisiable = false;
        dismissLoadingDialog();
    }

    /**
     * Re-enables register events and, on each return to this screen, clears the remember-login
     * flag and the saved user_info.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isVisiable = true;
        Log.d("LifeCycle", TAG + "====onResume===");
        isEventEnabled = true;
        preferenceManager.saveRememberLogin(false);
        preferenceManager.saveUserInfo("user_info", "");
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * 退出全屏模式
     */
    private void smoothSwitchScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

}
