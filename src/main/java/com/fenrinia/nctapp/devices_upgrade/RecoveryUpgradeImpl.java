/*
 * Drives a firmware upgrade of a network device through its web PHP endpoints, using two rounds of
 * login. start() may fetch a verification code first, then logs in for a token and runs the
 * device's upgrade script without a pw. waitReboot then waits, logs in again and uploads the local
 * firmware file. A successful upload runs the script a second time with a pw parameter to finish.
 * Every request is an asynchronous OkHttpUtils callback that chains into the next step, and the
 * steps share the token, code and credential fields. Progress and results go to the Handler as
 * messages, while login and code failures go to the OnUploadCallback.
 */
package com.fenrinia.nctapp.devices_upgrade;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.nctapp.ui.dialog.InputUserPwdDialog;
import com.fenrinia.tool_devipconfig.bean.VoUpgradeConfig;
import com.fenrinia.tool_devipconfig.utils.UpgradeConfig;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class RecoveryUpgradeImpl implements DeviceUpgrade {
    private static final String TAG = "RecoveryUpgradeImpl";
    private Context mContext;
    private VoUpgradeConfig mVoUpgradeConfig;
    private Handler mHandler;
    private VoLocalFirmware mVoLocalFirmware;
    /**
     * When true, a wrong password is reported to the callback as a failure. When false, the user
     * is shown a dialog to enter new credentials.
     */
    private boolean isLoopMode;//轮询模式
    /**
     * The constructor replaces pwd with its encoded form, so this field holds the value actually
     * sent, not the plain text.
     */
    private String user = "admin", pwd = "admin";
    private String codeUrl;
    private String loginUrl;
    private String loginCode; //验证码
    private String runShellUrl;
    private String uploadUrl;
    private String curToken;
    /**
     * Only ever incremented in the login error handler, so each instance retries a second-round
     * login at most once.
     */
    private int tryLogin = 0;//尝试重试登陆的次数

    private OnUploadCallback onUploadCallback;

    public RecoveryUpgradeImpl(Context mContext, VoUpgradeConfig mVoUpgradeConfig, Handler mHandler, VoLocalFirmware mVoLocalFirmware) {
        // The four-argument form defaults to loop mode.
        this(mContext, mVoUpgradeConfig, mHandler, mVoLocalFirmware, true);
    }

    public RecoveryUpgradeImpl(Context mContext, VoUpgradeConfig mVoUpgradeConfig, Handler mHandler, VoLocalFirmware mVoLocalFirmware, boolean isDefLoopMode) {
        this.mContext = mContext;
        this.mVoUpgradeConfig = mVoUpgradeConfig;
        this.mHandler = mHandler;
        this.mVoLocalFirmware = mVoLocalFirmware;
        this.isLoopMode = isDefLoopMode;
        LogUtils.d(TAG, "RecoveryUpgradeImpl: " + mVoUpgradeConfig);
        String ip = mVoUpgradeConfig.getIp();
        int port = mVoUpgradeConfig.getPort();
        // The base address is the prefix UpgradeConfig gives for the config type plus the IP. For
        // example, port 8080 adds ":8080", while port 80 adds nothing.
        String lowHttp = UpgradeConfig.getUrlPrefix(mVoUpgradeConfig.getType()) + ip;
        if (port != 80)
            lowHttp += ":" + port;
        tryLogin = 0;//默认尝试一次登录
        // codeUrl stays null when no verification code is required. Every later check of codeUrl
        // == null relies on this to skip the code request.
        this.codeUrl = mVoUpgradeConfig.isLoginCode() ? (lowHttp + "/php/getcode.php") : null;
        this.loginUrl = lowHttp + "/php/login.php";
        this.runShellUrl = lowHttp + "/php/runshell.php";
        this.uploadUrl = lowHttp + "/php/uploadFiles.php";
        pwd = UpgradeCfgUtils.passwordEncoder(pwd, mVoUpgradeConfig.getPwdEncoder());
    }

    @Override
    public void start() {
        if (codeUrl == null)
            doLoginGetToken(true);
        else//需要先获取登录的验证码
            doGetLoginCode(true);
    }

    /**
     * isStart picks the step after a good login: true (first round) runs doRunShell(null), false
     * (after waitReboot) runs uploadFile.
     */
    private void doLoginGetToken(boolean isStart) {
        Map<String, String> params = new HashMap<>();
        params.put("jsondata[username]", user);
        params.put("jsondata[password]", pwd);
        params.put("jsondata[isencrypted]", "1");
        params.put("jsondata[code]", loginCode == null ? "" : loginCode);

        LogUtils.d(TAG, isStart + "-doLoginGetToken: " + loginUrl + "-->" + params);
        OkHttpUtils.post().url(loginUrl).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "doLoginGetToken onError: ", e);
                // Only second-round login errors are retried, once, going through doGetLoginCode
                // again when a code is required. First-round errors and a repeated failure go to
                // the callback.
                if (!isStart && tryLogin < 1) {
                    tryLogin++;
                    if (codeUrl == null)
                        doLoginGetToken(false);
                    else
                        doGetLoginCode(false);
                } else {
                    if (onUploadCallback != null)
                        onUploadCallback.onFail(RecoveryUpgradeImpl.this, e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "doLoginGetToken onResponse: " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // res defaults to "0" and token to null, so a reply with neither field counts
                    // as a wrong password. A reply with a token, or with res other than "0", moves
                    // on.
                    String res = jsonObject.optString("res", "0");
                    curToken = jsonObject.optString("token", null);
                    if (TextUtils.isEmpty(curToken) && "0".equals(res)) {
                        //密码错误了
                        loginFail();
                    } else {
                        if (isStart)
                            doRunShell(null);
                        else
                            uploadFile();
                    }

                } catch (Exception e) {
                    // A reply that is not JSON is reported as a failure with the raw body prefixed
                    // by "login:".
                    LogUtils.e(TAG, "doLoginGetToken onResponse: ", e);
                    onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, "login:" + response);
                }

            }
        });
    }

    /**
     * An empty or null pw marks the first script run, and any other value marks the final run
     * after the upload.
     */
    private void doRunShell(final String pw) {
        Map<String, String> params = new HashMap<>();
        params.put("jsondata[token]", "" + curToken);
        params.put("jsondata[command]", "system");
        params.put("jsondata[shell]", "upgrade.sh");
        if (!TextUtils.isEmpty(pw))
            params.put("jsondata[pw]", pw);
        LogUtils.d(TAG, "doRunShell: " + runShellUrl + "-->" + params);
        OkHttpUtils.post().url(runShellUrl).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "doRunShell onError: ", e);
                // Without pw, an error still leads to waitReboot, only with a 10 second delay
                // instead of the 2 seconds used after a reply. With pw, an error is reported as a
                // failure.
                if (TextUtils.isEmpty(pw))
                    waitReboot(10 * 1000);
                else {
                    onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, "Shell:" + e.getMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "doRunShell onResponse: " + response);
                if (TextUtils.isEmpty(pw))
                    waitReboot(2000);
                else {
                    if (response != null && response.contains("res")) {

                        // The JSON is cut from the last '{' to the last '}' so that any text
                        // before it is ignored. For example, with "done\n" before {"res":"1"}, s
                        // is 5, e is 15 and then 16, giving substring(5, 16).
                        int s = response.lastIndexOf("{");
                        int e = response.lastIndexOf("}");
                        if (s > -1 && e > -1 && s < e) {
                            e++;
                            try {
                                String json = response.substring(s, e);
                                LogUtils.d(TAG, "doRunShell onResponse: json=" + json);
                                JSONObject jsonObject = new JSONObject(json);
                                if ("1".equals(jsonObject.optString("res", ""))) {
                                    onResult(DeviceUpgrade.RESULT_UPLOAD_SUCCESS, null);
                                    return;
                                }
                            } catch (Exception ex) {
                                LogUtils.e(TAG, "doRunShell onResponse: ", ex);
                            }
                        }

                    }
                    // Reached for a reply without "res", with missing or reversed braces, with
                    // unparseable JSON, or with res other than "1".
                    onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, null);
                }
            }
        });
    }

    /**
     * In dialog mode, confirming stores the new user and the encoded password, then calls start()
     * again. This repeats the whole flow from the first round, including any verification code and
     * the first script run.
     */
    private void loginFail() {
        if (isLoopMode) {
            if (onUploadCallback != null)
                onUploadCallback.onFail(this, new Throwable( mContext.getString(R.string.login_pwd_error)));
        } else {
            ToastShowUtils.show(mContext.getString(R.string.login_pwd_error));
            onResult(DeviceUpgrade.WHAT_SCHEDULE_TEXT, mContext.getString(R.string.login_pwd_error));
            InputUserPwdDialog inputUserPwdDialog = new InputUserPwdDialog(mContext);
            inputUserPwdDialog.setOnDialogClickListener(new InputUserPwdDialog.OnDialogClickListener() {
                @Override
                public void onConfirm(Dialog dialog, String user, String pwd) {
                    dialog.dismiss();
                    onResult(DeviceUpgrade.WHAT_SCHEDULE_TEXT, mContext.getString(R.string.device_login_ing));
                    RecoveryUpgradeImpl.this.user = user;
                    RecoveryUpgradeImpl.this.pwd = UpgradeCfgUtils.passwordEncoder(pwd, mVoUpgradeConfig.getPwdEncoder());
                    LogUtils.d(TAG, "onConfirm: " + RecoveryUpgradeImpl.this.user);
                    start();
                }
            });
            inputUserPwdDialog.show();
        }
    }

    @Override
    public void over() {
    }

    @Override
    public void setOnUploadCallback(OnUploadCallback onUploadCallback) {
        this.onUploadCallback = onUploadCallback;
    }

    /**
     * Status texts and result codes both pass through here, as the Message what with msg as obj.
     * Nothing is sent when there is no Handler.
     */
    private void onResult(int what, String msg) {
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, what, msg));
        }
    }

    /**
     * Starts at 0, so the first progress callback always sends an update.
     */
    private long lastUpdateTime;//每1000ms更新一次

    /**
     * Uses the token from the second-round login and posts the firmware as the multipart part
     * "file", together with the form fields below.
     */
    private void uploadFile() {
        String filePath = mVoLocalFirmware.getFilePath();
        File file = new File(filePath);
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + curToken);
        params.put("ptype", "0");
        params.put("uploadPath", "bin");
        params.put("rename", "su_");
        params.put("writeFile", "undefined");
        LogUtils.d(TAG, "uploadFile: " + uploadUrl + "-->" + filePath);
        OkHttpUtils.post().url(uploadUrl)
                .addHeader("Content-Type", "multipart/form-data; charset=UTF-8")
                .addHeader("Content-Length", "" + file.length())
                .addHeader("Connection", "Keep-Alive")
                .params(params)
                .addFile("file", file.getName(), file)
                .build()
                .connTimeOut(10 * 1000)
                .execute(new StringCallback() {
                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);
                        // The progress fraction is scaled to a percent and truncated, so 0.457
                        // becomes 45.
                        int curProgress = (int) (progress * 100);
                        long curTime = System.currentTimeMillis();
                        if (curTime - lastUpdateTime > 1000) {
                            lastUpdateTime = curTime;
                            mHandler.sendMessage(Message.obtain(mHandler, DeviceUpgrade.WHAT_SCHEDULE, curProgress, 0));
                        }
                        // 100 is sent regardless of the throttle so the final value is not
                        // dropped. It can arrive twice if the throttled branch also fired on the
                        // same call.
                        if (curProgress >= 100)
                            mHandler.sendMessage(Message.obtain(mHandler, DeviceUpgrade.WHAT_SCHEDULE, curProgress, 0));
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        android.util.Log.e(TAG, "uploadFile onError: ", e);
                        onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            android.util.Log.d(TAG, "uploadFile onResponse: " + response);
                            if (response != null) {
                                //成功：{"res":"1"}
                                JSONObject jsonObject = new JSONObject(response);
                                // Only res "1" counts as a good upload. It first sends
                                // RESULT_UPLOAD_SEND, then triggers the final script run.
                                if ("1".equals(jsonObject.optString("res"))) {
                                    onResult(DeviceUpgrade.RESULT_UPLOAD_SEND, null);
                                    doRunShell(remoteUpgradePwdSet);
                                } else
                                    onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, jsonObject.toString());
                            } else
                                onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                            onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, "upload:" + response);
                        }
                    }
                });
    }

    /**
     * Sent as jsondata[pw] in the final doRunShell call, and this is what makes that call take the
     * final-run branch.
     */
    private String remoteUpgradePwdSet = "BVyhux3xulqcb486wEQC+A==";//执行升级脚本时附带的pw参数

    /**
     * 等待设备升级完重启后
     */
    private void waitReboot(int waitTime) {
        // Without a Handler nothing is posted and the flow stops here. Otherwise it shows the
        // update-mode text now, then after waitTime shows the uploading text and starts the
        // second-round login.
        if (mHandler != null) {
            onResult(DeviceUpgrade.WHAT_SCHEDULE_TEXT, mContext.getString(R.string.device_in_update_mode));
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onResult(DeviceUpgrade.WHAT_SCHEDULE_TEXT, mContext.getString(R.string.uploading));
                    if (codeUrl == null)
                        doLoginGetToken(false);
                    else
                        doGetLoginCode(false);
                }
            }, waitTime);
        }
    }

    private void doGetLoginCode(boolean isStart) {
        OkHttpUtils.post().url(codeUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (onUploadCallback != null)
                    onUploadCallback.onFail(RecoveryUpgradeImpl.this, e);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "doGetLoginCode: " + response);
                // The raw response body is used as the code and accepted only when it is at most 6
                // characters long, such as "4821". Longer or null replies go to the callback.
                // Errors here go straight to the callback without the login retry.
                if (response != null && response.length() <= 6) {
                    loginCode = response;
                    doLoginGetToken(isStart);
                } else if (onUploadCallback != null) {
                    onUploadCallback.onFail(RecoveryUpgradeImpl.this, new Exception("Verification code error:" + response));
                }
            }
        });
    }


}
