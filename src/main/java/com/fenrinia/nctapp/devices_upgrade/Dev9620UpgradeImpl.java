/*
 * Runs a firmware upgrade on a device through its PHP web endpoints as a chain of asynchronous
 * HTTP calls. start optionally fetches a verification code, then login returns a token, the local
 * firmware file is uploaded as multipart form data, and finally the device is asked to run its
 * upgrade script. Each step starts from the previous step's success callback and passes state
 * through the curToken, loginCode, user and pwd fields. Progress and outcomes go to the supplied
 * Handler as Message codes, while some failures go to the OnUploadCallback instead.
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

public class Dev9620UpgradeImpl implements DeviceUpgrade {

    private static final String TAG = "Dev9620UpgradeImpl";
    private Context mContext;

    /**
     * Endpoint URLs are built once in the constructor; codeUrl stays null when the config does not
     * ask for a login code, and that makes start skip the code request.
     */
    private String loginUrl, uploadUrl, runShellUrl, codeUrl;

    private DeviceUpgrade.OnUploadCallback onUploadCallback;
    private VoUpgradeConfig mVoUpgradeConfig;
    /**
     * Credentials for the login request; pwd holds the encoded form, and both are replaced when
     * the user confirms the retry dialog.
     */
    private String user = "admin", pwd = "admin";
    private Handler mHandler;
    private VoLocalFirmware mVoLocalFirmware;
    /**
     * Token from the login response, reused by the upload and run-shell requests, and the code
     * fetched from codeUrl, which is sent with the login.
     */
    private String curToken,loginCode;
    /**
     * When true, a login failure goes to onFail instead of prompting the user with a dialog.
     */
    private boolean isLoopMode;
    /**
     * Time of the last progress message, used to limit progress updates to about one per second.
     */
    private long lastUpdateTime;

    public Dev9620UpgradeImpl(Context context, VoUpgradeConfig voUpgradeConfig, Handler handler, VoLocalFirmware voLocalFirmware, boolean isLoopMode) {
        this.mContext = context;
        this.mVoUpgradeConfig = voUpgradeConfig;
        this.mHandler = handler;
        this.mVoLocalFirmware = voLocalFirmware;
        this.isLoopMode = isLoopMode;

        String ip = voUpgradeConfig.getIp();
        int port = voUpgradeConfig.getPort();
        String urlPrefix = UpgradeConfig.getUrlPrefix(voUpgradeConfig.getType()) + ip;
        // The port is appended only when it is not 80; for example, port 8080 gives the prefix
        // followed by the ip and ":8080".
        if (port != 80) {
            urlPrefix += ":" + port;
        }
        codeUrl = voUpgradeConfig.isLoginCode()?urlPrefix + "/php/getcode.php":null;
        loginUrl = urlPrefix + "/php/login.php";
        uploadUrl = urlPrefix + "/php/uploadFiles.php";
        runShellUrl = urlPrefix + "/php/runshell.php";

        // The default password is encoded the same way as a password entered in loginFail, so pwd
        // holds the encoded form in both cases.
        pwd = UpgradeCfgUtils.passwordEncoder(pwd, voUpgradeConfig.getPwdEncoder());
    }


    /**
     * Posts the credentials as jsondata form fields; a missing loginCode is sent as an empty
     * string, so the code field is always present.
     */
    private void doLoginGetToken() {
        Map<String, String> params = new HashMap<>();
        params.put("jsondata[username]", user);
        params.put("jsondata[password]", pwd);
        params.put("jsondata[isencrypted]", "1");
        params.put("jsondata[code]",loginCode==null?"":loginCode);
        LogUtils.d(TAG, "doLoginGetToken: " + loginUrl + "-->" + user);
        OkHttpUtils.post()
                .url(loginUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(TAG, "doLoginGetToken onError: ", e);
                        // With no callback set, a network error here is only logged.
                        if (onUploadCallback != null)
                            onUploadCallback.onFail(Dev9620UpgradeImpl.this, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d(TAG, "doLoginGetToken onResponse: " + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String res = jsonObject.optString("res", "0");
                            curToken = jsonObject.optString("token", null);
                            // Login counts as failed only when no token came back and res is "0"
                            // or absent, because optString falls back to "0"; a reply of
                            // {"res":"1"} without a token still goes on to the upload.
                            if (TextUtils.isEmpty(curToken) && "0".equals(res)) {
                                loginFail();
                            } else {
                                uploadFile();
                            }
                        } catch (Exception e) {
                            LogUtils.e(TAG, "doLoginGetToken onResponse: ", e);
                            // A body that cannot be parsed is sent to the handler as a failure,
                            // with the raw response after the prefix "login:".
                            onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, "login:" + response);
                        }
                    }
                });
    }

    /**
     * Asks the device to run upgrade.sh with the token from login; pw is added only when it is not
     * empty.
     */
    private void doRunShell(String pw) {
        Map<String, String> params = new HashMap<>();
        params.put("jsondata[token]", "" + curToken);
        params.put("jsondata[command]", "system");
        params.put("jsondata[shell]", "upgrade.sh");
        if (!TextUtils.isEmpty(pw)) params.put("jsondata[pw]", pw);
        LogUtils.d(TAG, "doRunShell: " + runShellUrl + "-->" + params);
        OkHttpUtils.post()
                .url(runShellUrl)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(TAG, "doRunShell onError: ", e);
                        onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, "Shell:" + e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d(TAG, "doRunShell onResponse: " + response);
                        // A response that does not contain the text "res" is ignored and sends no
                        // result.
                        if (response != null && response.contains("res")) {
                            // The reply may carry text before the JSON, so the span from the last
                            // "{" to the last "}" is cut out and parsed; for example,
                            // ok{"res":"1"} yields {"res":"1"}.
                            int jsonStartIndex = response.lastIndexOf("{");
                            int jsonEndIndex = response.lastIndexOf("}");
                            if (jsonStartIndex > -1 && jsonEndIndex > -1 && jsonStartIndex < jsonEndIndex) {
                                try {
                                    String json = response.substring(jsonStartIndex, jsonEndIndex + 1);
                                    LogUtils.d(TAG, "doRunShell onResponse: json=" + json);
                                    JSONObject jsonObject = new JSONObject(json);
                                    String res = jsonObject.optString("res", "");
                                    if ("1".equals(res)) {
                                        onResult(DeviceUpgrade.RESULT_UPLOAD_SUCCESS, null);
                                        return;
                                    }
                                } catch (Exception e) {
                                    LogUtils.e(TAG, "doRunShell onResponse: ", e);
                                }
                            }
                            // Reached when the braces are missing or out of order, when parsing
                            // fails, or when res is anything other than "1".
                            onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, null);
                        }
                    }
                });
    }

    /**
     * In loop mode the failure goes to the callback with no user interaction; otherwise the user
     * sees a toast, a status text and a dialog asking for new credentials.
     */
    private void loginFail(){
        if (isLoopMode){
            if (onUploadCallback != null){
                onUploadCallback.onFail(Dev9620UpgradeImpl.this, new Throwable(mContext.getString(R.string.login_pwd_error)));
            }
        }else {
            ToastShowUtils.show(mContext.getString(R.string.login_pwd_error));
            onResult(DeviceUpgrade.WHAT_SCHEDULE_TEXT, mContext.getString(R.string.login_pwd_error));
            InputUserPwdDialog userPwdDialog = new InputUserPwdDialog(mContext);
            userPwdDialog.setOnDialogClickListener(new InputUserPwdDialog.OnDialogClickListener() {
                @Override
                public void onConfirm(Dialog dialog, String user1, String pwd1) {
                    dialog.dismiss();
                    onResult(DeviceUpgrade.WHAT_SCHEDULE_TEXT, mContext.getString(R.string.device_login_ing));
                    Dev9620UpgradeImpl.this.user = user1;
                    // The new password is encoded like the default one, then start runs the whole
                    // chain again, including a fresh code request when codeUrl is set.
                    Dev9620UpgradeImpl.this.pwd = UpgradeCfgUtils.passwordEncoder(pwd1, mVoUpgradeConfig.getPwdEncoder());
                    LogUtils.d(TAG, "onConfirm: "+user);
                    Dev9620UpgradeImpl.this.start();
                }
            });
            userPwdDialog.show();
        }
    }

    /**
     * Wraps the code and the optional text in a Message for the handler; does nothing when no
     * handler was given.
     */
    private void onResult(int code, String text) {
        if (mHandler != null)
            mHandler.sendMessage(Message.obtain(mHandler, code, text));
    }

    /**
     * Uploads the firmware file with the token and fixed form fields; on success it reports
     * RESULT_UPLOAD_SEND and moves on to doRunShell.
     */
    private void uploadFile() {
        String filePath = mVoLocalFirmware.getFilePath();
        File f = new File(filePath);
        Map<String, String> params = new HashMap<>();
        params.put("token", "" + curToken);
        params.put("ptype", "0");
        params.put("uploadPath", "zip");
        LogUtils.d(TAG, "uploadFile: " + uploadUrl + "-->" + params + ":" + filePath);
        OkHttpUtils.post()
                .url(uploadUrl)
                .addHeader("Content-Length", ""+f.length())
                .addHeader("Connection",  "Keep-Alive")
                .params(params)
                .addFile("file", f.getName(), f)
                .build()
                .connTimeOut(10000)
                .execute(new StringCallback() {

                    @Override
                    public void inProgress(float progress, long total, int id) {
                        super.inProgress(progress, total, id);

                        // Progress arrives as a fraction from 0 to 1 and is scaled to a whole
                        // percent; for example, 0.457 becomes 45.
                        int progress1 = (int) (progress * 100);
                        long newTime = System.currentTimeMillis();
                        // At most one progress message is sent per second, plus one more whenever
                        // the percent reaches 100, so the one-second limit cannot hide completion.
                        if (newTime - lastUpdateTime > 1000) {
                            lastUpdateTime = newTime;
                            mHandler.sendMessage(Message.obtain(mHandler, DeviceUpgrade.WHAT_SCHEDULE, progress1, 0));
                        }
                        if (progress1>=100){
                            mHandler.sendMessage(Message.obtain(mHandler, DeviceUpgrade.WHAT_SCHEDULE, progress1, 0));
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "uploadFile onError: ", e);
                        onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.d(TAG, "uploadFile onResponse: " + response);
                            if (response != null) {
                                JSONObject jsonObject = new JSONObject(response);
                                // optString with no fallback returns an empty string when res is
                                // missing, and that counts as a failure.
                                String res = jsonObject.optString("res");
                                if ("1".equals(res)) {
                                    onResult(DeviceUpgrade.RESULT_UPLOAD_SEND, null);
                                    doRunShell("BVyhux3xulqcb486wEQC+A==");
                                } else {
                                    onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, jsonObject.toString());
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, "upload:" + response);
                        }
                    }
                });
    }

    @Override
    public void start() {
        // This is both the entry point and the restart point after a credential retry; the
        // verification code step runs first only when the config turns it on.
        if (codeUrl == null){
            doLoginGetToken();
        }else {
            doGetLoginCode();
        }
    }

    private void doGetLoginCode(){
        OkHttpUtils
                .post()
                .url(codeUrl)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (onUploadCallback != null)
                            onUploadCallback.onFail(Dev9620UpgradeImpl.this, e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d(TAG, "doGetLoginCode: "+response);
                        // A null body, or one longer than six characters, is rejected as a
                        // verification code; a shorter body is stored and sent with the login.
                        if (response==null||response.length()>6){
                            onUploadCallback.onFail(Dev9620UpgradeImpl.this, new Exception("Verification code error:"+response));
                        }else {
                            loginCode = response;
                            doLoginGetToken();
                        }
                    }
                });
    }

    /**
     * Empty: nothing is cancelled or released here, and requests already sent run to their end.
     */
    @Override
    public void over() {

    }

    @Override
    public void setOnUploadCallback(OnUploadCallback onUploadCallback) {
        // Set this before start so that failures reported through onFail reach the caller.
        this.onUploadCallback = onUploadCallback;
    }
}
