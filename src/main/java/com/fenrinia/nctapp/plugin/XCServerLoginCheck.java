/*
 * Logs into a server in two HTTP steps. login() posts to the precondition endpoint and derives a
 * key by MD5 from the response's "result" field and the dash-separated "Nonac" header. loginServer
 * then posts the username and password, AES-encrypted with that key and a random offset. On
 * success the token and jwt are kept on the instance and the listener's onSuccess runs. Every
 * other outcome calls onFail: with isNetWorkErr true for transport errors, and false for malformed
 * or rejected replies. The scheme, address and credentials must be set first through init or the
 * setters, because getCompleteUrl reads static fields. One server's settings can be saved as JSON
 * in shared preferences and read back for a matching IP.
 */
package com.fenrinia.nctapp.plugin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.MD5Util;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_common.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class XCServerLoginCheck {
    /**
     * These are the fallbacks getDefaultLoginInfo returns when no saved entry matches.
     * defaultHttpType is capitalised, so passing it to setHttpType selects https, because only the
     * exact string "http" selects plain HTTP.
     */
    public static final String defaultHttpType = "Https";
    public static final String defaultUser = "device";
    public static final String defaultPwd = "Admin123";
    public static final String defaultWebPort = "443";
    private final static String TAG = "XCServerLoginCheck";
    /**
     * The scheme prefix and the two fields below are static, so every instance, including ones
     * made with the public constructor, builds URLs against the same server.
     */
    private static String HTTP_TYPE = "http://";
    private static XCServerLoginCheck instance;
    private static String serverIp;
    private static String serverWebPort;
    /**
     * Passed in milliseconds to the precondition request's read, connect and write timeouts only;
     * the login request in loginServer keeps the client defaults.
     */
    private final int requestTimeOut = 1000;
    private String loginUser = defaultUser;
    private String loginPwd = defaultPwd;
    /**
     * The token and headJwt are filled only after a login reply with res "1"; resKey is filled
     * after a usable precondition reply, even if the login then fails.
     */
    private String token = "";
    private String headJwt = "";
    private String resKey = "";

    public XCServerLoginCheck() {
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static XCServerLoginCheck getInstance() {
        if (instance == null) {
            instance = new XCServerLoginCheck();
        }
        return instance;
    }

    public void setLoginInfo(String user, String pwd) {
        this.loginUser = user;
        this.loginPwd = pwd;
        LogUtils.d(TAG, "setLoginInfo: user=" + user);
    }

    public void setServerInfo(String ip, String port) {
        serverIp = ip;
        serverWebPort = port;
        LogUtils.d(TAG, "initServer: ip=" + serverIp + ",port=" + serverWebPort);
    }

    public void setHttpType(String type) {
        if ("http".equals(type)) {
            HTTP_TYPE = "http://";
        } else {
            HTTP_TYPE = "https://";
        }
        LogUtils.d(TAG, "setHttpType: " + HTTP_TYPE);
    }

    /**
     * Writes one JSON object under the single key "xcDefaultInfo", replacing any earlier entry, so
     * only the last saved server's settings are kept; the password is stored but kept out of the
     * log line.
     */
    public void savaLoginInfo(Context context, String httpType, String serverIp, String serverWebPort, String user, String pwd) {
        Map<String, String> parmMap = new HashMap<>();
        parmMap.put("httpType", httpType);
        parmMap.put("serverIp", serverIp);
        parmMap.put("serverWebPort", serverWebPort);
        parmMap.put("user", user);
        parmMap.put("pwd", pwd);
        LogUtils.d(TAG, "savaLoginInfo: httpType=" + httpType + ",serverIp=" + serverIp
                + ",serverWebPort=" + serverWebPort + ",user=" + user);
        SPUtils.getInstance().saveString(context, "xcDefaultInfo", JsonUtils.objectToJson(parmMap));
    }

    /**
     * Map.getOrDefault needs a newer Android API than lint assumes, hence the suppression. The
     * array order is httpType, serverIp, port, user, pwd, which matches init's parameter order.
     */
    @SuppressLint("NewApi")
    public String[] getDefaultLoginInfo(Context context, String serverIp) {
        String info = SPUtils.getInstance().getString(context, "xcDefaultInfo", "");
        Map parmMap = JsonUtils.jsonToMap(info);
        LogUtils.d(TAG, "getLoginInfo: ");
        String httpType = defaultHttpType;
        String serverWebPort = defaultWebPort;
        String user = defaultUser;
        String pwd = defaultPwd;
        if (parmMap != null && !TextUtils.isEmpty(serverIp)
                && ((String) parmMap.getOrDefault("serverIp", "")).equals(serverIp)) {
            httpType = (String) parmMap.getOrDefault("httpType", defaultHttpType);
            serverWebPort = (String) parmMap.getOrDefault("serverWebPort", defaultWebPort);
            user = (String) parmMap.getOrDefault("user", defaultUser);
            pwd = (String) parmMap.getOrDefault("pwd", defaultPwd);
        }
        String[] infoArr = new String[]{httpType, serverIp, serverWebPort, user, pwd};
        // the password (last entry) is left out of the log
        LogUtils.d(TAG, "getDefaultLoginInfo: " + Arrays.toString(Arrays.copyOf(infoArr, 4)));
        return infoArr;
    }

    /**
     * Only sets state; nothing is sent until login is called.
     */
    public void init(String httpType, String serverIp, String serverWebPort, String user, String pwd) {
        setHttpType(httpType);
        setServerInfo(serverIp, serverWebPort);
        setLoginInfo(user, pwd);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getHeadJwt() {
        return headJwt;
    }

    public void setHeadJwt(String headJwt) {
        this.headJwt = headJwt;
    }

    public String getResKey() {
        return resKey;
    }

    public void setResKey(String resKey) {
        this.resKey = resKey;
    }

    /**
     * The first step of login. It fetches the challenge, stores the derived key with setResKey,
     * and chains straight into loginServer.
     */
    private void getHttpLoginRsa(final OnLoginStateListener loginListener) {
        final String httpLoginRSA = getCompleteUrl("/api/rsa/precondition");
        LogUtils.d(TAG, "request httpLoginRSA =" + httpLoginRSA);
        OkHttpUtils.post()
                .url(httpLoginRSA)
                .build()
                .readTimeOut(requestTimeOut)
                .connTimeOut(requestTimeOut)
                .writeTimeOut(requestTimeOut)
                .execute(new Callback() {
                    // All handling happens here rather than in onResponse. The body can be read
                    // only once, so the header and body are taken from the raw response.
                    @Override
                    public Object parseNetworkResponse(Response response, int id) {
                        LogUtils.d(TAG, "getLoginRes: " + response);
                        try {
                            String Nonac = response.header("Nonac");
                            String body = response.body().string();
                            JSONObject object = new JSONObject(body);
                            String result = object.optString("result");
                            LogUtils.d(TAG, "1: " + Nonac + "2: " + result);
                            // Both the header and the result field must be non-empty; otherwise
                            // the listener gets onFail(false) with an IOException, and no login
                            // request is made.
                            if (!TextUtils.isEmpty(Nonac) && !TextUtils.isEmpty(result)) {
                                // derive the session key from the server challenge and the "Nonac" header parts
                                String tempKey = MD5Util.md5("LOGIN_SECRET_PLACEHOLDER:" + result);
                                // The header must split on "-" into at least five parts. Parts are
                                // combined in the order 0, 1, 3, 2, 4, not in sequence. With fewer
                                // parts, indexing throws, and the catch below reports
                                // onFail(false, e).
                                String[] nonacParts = Nonac.split("-");
                                String resKey = MD5Util.md5(nonacParts[0] + ":VENDOR:" + tempKey + ":" + nonacParts[1]
                                        + ":" + nonacParts[3] + ":XC9000:" + nonacParts[2] + ":" + nonacParts[4]);
                                setResKey(resKey);
                                loginServer(resKey, loginListener);
                            } else if (loginListener != null) {
                                loginListener.onFail(false, new IOException("missing login challenge"));
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "getLoginRes onResponse: ", e);
                            if (loginListener != null) {
                                loginListener.onFail(false, e);
                            }
                        }
                        // Returns null, which the empty onResponse receives and ignores.
                        return null;
                    }

                    // A transport-level failure of the precondition request, so the listener is
                    // told it was a network error.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(TAG, "getLoginRes onError: ", e);
                        if (loginListener != null) {
                            loginListener.onFail(true, e);
                        }
                    }

                    @Override
                    public void onResponse(Object response, int id) {
                    }
                });
    }

    /**
     * A fresh random offset is drawn on each call. Both fields are encrypted with the derived key
     * and that same offset, and the offset is sent as its own plain form field.
     */
    private void loginServer(String resKey, final OnLoginStateListener loginListener) {
        Map<String, String> parmMap = new HashMap<>();
        String username = loginUser;
        String password = loginPwd;
        String offset = MyAESUtil.obtainRandomPwd();
        parmMap.put("jsondata[username]", MyAESUtil.encryptByZeroPadding(resKey, offset, username));
        parmMap.put("jsondata[password]", MyAESUtil.encryptByZeroPadding(resKey, offset, password));
        parmMap.put("jsondata[offset]", offset);

        final String httpLogin = getCompleteUrl("/api/user/login");
        LogUtils.d(TAG, "request loginServer =" + httpLogin + "\n" + parmMap);
        OkHttpUtils.post()
                .url(httpLogin)
                .params(parmMap)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(TAG, "loginXCServer onError: ", e);
                        if (loginListener != null) {
                            loginListener.onFail(true, e);
                        }
                    }

                    // optString turns a numeric 1 into "1", so either a string or a number in
                    // "res" counts as success. Anything else, including a missing field, is a
                    // failure.
                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d(TAG, "loginXCServer onResponse");
                        try {
                            JSONObject object = new JSONObject(response);
                            String res = object.optString("res");
                            if ("1".equals(res)) {
                                String token = object.optString("token");
                                String jwt = object.optString("jwt");
                                setToken(token);
                                setHeadJwt(jwt);
                                if (loginListener != null) {
                                    loginListener.onSuccess();
                                }
                            } else {
                                // Reads "Code" with a capital C; if it is absent, optInt yields 0,
                                // so the failure message is "0".
                                int code = object.optInt("Code");
                                if (loginListener != null) {
                                    loginListener.onFail(false, new IOException("" + code));
                                }
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "loginXCServer onResponse: ", e);
                            if (loginListener != null) {
                                loginListener.onFail(false, e);
                            }
                        }
                    }
                });
    }

    public String getCompleteUrl(String url) {
        String completeUrl = HTTP_TYPE + serverIp +
                ":" + serverWebPort +
                url;
        LogUtils.d(TAG, "getUrl: " + completeUrl);
        return completeUrl;
    }

    /**
     * Starts the two-step chain. The listener may be null, in which case results are only stored
     * and logged.
     */
    public void login(OnLoginStateListener loginListener) {
        getHttpLoginRsa(loginListener);
    }

    /**
     * isNetWorkErr is true only when a request's onError fires; parse failures, a missing
     * challenge or a rejected login pass false.
     */
    public interface OnLoginStateListener {
        void onSuccess();

        void onFail(boolean isNetWorkErr, Exception e);
    }
}
