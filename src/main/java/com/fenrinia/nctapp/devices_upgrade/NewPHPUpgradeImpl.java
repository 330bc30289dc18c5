/*
 * Upgrades a device's firmware over its PHP web service, chaining asynchronous HTTP requests so
 * that each step starts from the previous step's success callback. start() optionally fetches a
 * login code, then logs in for a token, then uploads the local firmware file as multipart form
 * data, and finally asks the device to run its upgrade script. The fields loginCode, curToken,
 * user and pwd carry state between these steps. Progress and upload or script results are posted
 * to the Handler, while code-fetch and login request errors go to the OnUploadCallback, so
 * setOnUploadCallback should be called before start().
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
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * @describe: 新版 升级-->基于php的服务
 */

public class NewPHPUpgradeImpl implements DeviceUpgrade {

    private static final String TAG = "NewPHPUpgradeImpl";
    private Context mContext;
    private Handler mHandler;
    private VoLocalFirmware mVoLocalFirmware;

    private VoUpgradeConfig mVoUpgradeConfig;
    private OnUploadCallback onUploadCallback;
    /**
     * Time in milliseconds of the last progress message, used to limit progress updates to about
     * one per second.
     */
    private long lastUpdateTime;
    /**
     * When true, a rejected login is reported to the callback instead of asking the user for new
     * credentials.
     */
    private boolean isLoopMode;
    private String user = "admin";
    /**
     * After the constructor this holds the encoded password, not the raw text.
     */
    private String pwd = "admin";
    private String loginUrl;
    private String uploadUrl;
    private String runShellUrl;
    private String codeUrl;
    /**
     * Verification code from getcode.php, sent with the login; it stays null when no code is
     * fetched.
     */
    private String loginCode;
    /**
     * Token returned by the login and sent with both the upload and the shell request.
     */
    private String curToken ;

    /**
     * Builds all endpoint URLs from the config's type prefix, IP and port; no request is sent
     * until start().
     */
    public NewPHPUpgradeImpl(Context context, VoUpgradeConfig voUpgradeConfig, Handler handler,
                             VoLocalFirmware voLocalFirmware, boolean isLoop) {
        mContext = context;
        mVoUpgradeConfig = voUpgradeConfig;
        mHandler = handler;
        mVoLocalFirmware = voLocalFirmware;
        isLoopMode = isLoop;
        String ip = voUpgradeConfig.getIp();
        int port = voUpgradeConfig.getPort();
        String urlPrefix = UpgradeConfig.getUrlPrefix(voUpgradeConfig.getType());
        String baseUrl = urlPrefix + ip;
        // The port is appended only when it is not 80, so ip "h" with port 8080 gives prefix +
        // "h:8080".
        if(port != 80){
            baseUrl = baseUrl+":"+port;
        }
        // A null codeUrl is how start() knows to skip the code request.
        codeUrl = voUpgradeConfig.isLoginCode()?baseUrl+"/php/getcode.php":null;
        loginUrl = baseUrl+"/php/login.php";
        uploadUrl = baseUrl+"/php/uploadFiles.php";
        runShellUrl = baseUrl+"/php/runshell.php";
        // The password is encoded once here; new passwords entered in the dialog are encoded again
        // at that point.
        this.pwd = UpgradeCfgUtils.passwordEncoder(this.pwd , voUpgradeConfig.getPwdEncoder());
    }



    @Override
    public void start() {
        // Entry point; calling it again after a failed login repeats the whole sequence, including
        // the code fetch when enabled.
        if(codeUrl == null){
            doLoginGetToken();
        }else {
            doGetLoginCode();
        }
    }

    private void doGetLoginCode(){
        OkHttpUtils.post().url(codeUrl).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                if(onUploadCallback!=null){
                    onUploadCallback.onFail(NewPHPUpgradeImpl.this ,e);
                }
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.d(TAG ,"doGetLoginCode: " + s);
                // A body longer than six characters is treated as an error text rather than a
                // code, so "1234" is kept but an error page is rejected.
                if(s == null || s.length()>6){
                    onUploadCallback.onFail(NewPHPUpgradeImpl.this , new Exception("Verification code error:"+s));
                    return;
                }
                loginCode = s;
                doLoginGetToken();
            }
        });
    }

    /**
     * Posts the credentials as jsondata[...] form fields with isencrypted set to "1", then starts
     * the upload if the reply is accepted.
     */
    private void doLoginGetToken() {
        Map<String ,String> params = new HashMap<>();
        params.put("jsondata[username]" , user);
        params.put("jsondata[password]" , pwd);
        params.put("jsondata[isencrypted]" , "1");
        // An empty string is sent when no code was fetched.
        String loginCode = this.loginCode == null ?"":this.loginCode;
        params.put("jsondata[code]" , loginCode);
        LogUtils.d(TAG ,"doLoginGetToken: " + loginUrl +"-->"+user );
        PostFormBuilder builder = OkHttpUtils.post().url(loginUrl);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e(TAG ,"doLoginGetToken onError: " ,  e);
                if(onUploadCallback != null){
                    onUploadCallback.onFail(NewPHPUpgradeImpl.this , e);
                }
            }

            @Override
            public void onResponse(String s, int i) {
                LogUtils.d(TAG ,"doLoginGetToken onResponse: " + s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String res = jsonObject.optString("res" , "0");
                    curToken = jsonObject.optString("token" , null);
                    // Login counts as failed only when the token is empty and res is "0"; a
                    // missing res defaults to "0", while a nonzero res lets the upload go ahead.
                    if(TextUtils.isEmpty(curToken) && "0".equals(res)){
                        loginFail();
                        return;
                    }
                    uploadFile();
                } catch (Exception e) {
                    LogUtils.e(TAG ,"doLoginGetToken onResponse: " , e);
                    onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL , "login:"+s);
                }
            }
        });
    }

    /**
     * In loop mode the failure goes to the callback only; otherwise the user sees a toast, a
     * status message and a dialog for new credentials.
     */
    private void loginFail(){
        if(isLoopMode){
            if(onUploadCallback != null){
                onUploadCallback.onFail(NewPHPUpgradeImpl.this , new Throwable(mContext.getString(R.string.login_pwd_error)));
            }
            return;
        }
        ToastShowUtils.show(mContext.getString(R.string.login_pwd_error));
        onResult(DeviceUpgrade.WHAT_SCHEDULE_TEXT , mContext.getString(R.string.login_pwd_error));
        InputUserPwdDialog dialog = new InputUserPwdDialog(mContext);
        dialog.setOnDialogClickListener(new InputUserPwdDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog, String user, String pwd) {
                // Confirming replaces user and pwd and restarts from start(); cancelling leaves
                // the upgrade stopped with no further message.
                dialog.dismiss();
                onResult(DeviceUpgrade.WHAT_SCHEDULE_TEXT ,mContext.getString(R.string.device_login_ing));
                NewPHPUpgradeImpl.this.user = user;
                NewPHPUpgradeImpl.this.pwd =
                        UpgradeCfgUtils.passwordEncoder(pwd , mVoUpgradeConfig.getPwdEncoder());
                LogUtils.d(TAG , "onConfirm: "+user);
                start();
            }
        });
        dialog.show();
    }
    /**
     * Posts w as the message's what and msg as its obj; messages are dropped when no Handler was
     * given.
     */
    private void onResult(int w , String msg){
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, w , msg);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Uploads the firmware file from mVoLocalFirmware with the current token and fixed form
     * fields, then runs the shell step if the device returns res "1".
     */
    private void uploadFile(){
        String filePath = mVoLocalFirmware.getFilePath();
        File upgradeFile = new File(filePath);
        Map<String ,String> params = new HashMap<>();
        params.put("token" , curToken+"");
        params.put("ptype" , "0");
        params.put("uploadPath" , "../uploads/");
        params.put("rename" , "undefined");
        params.put("writeFile" , "undefined");
        LogUtils.d(TAG ,"uploadFile: " + uploadUrl+"-->"+params+":"+filePath);
        onResult(DeviceUpgrade.WHAT_SCHEDULE_TEXT ,mContext.getString(R.string.uploading));
        PostFormBuilder builder = OkHttpUtils.post().url(uploadUrl)
                .addHeader("Content-Type", "multipart/form-data; charset=UTF-8")
                .addHeader("Content-Length",""+upgradeFile.length())
                .addHeader("Connection","Keep-Alive");

        // The connection timeout is 10000 ms; the file is sent under the form field name "file".
        builder.params(params).addFile("file",upgradeFile.getName(),upgradeFile).build().connTimeOut(10000).execute(new StringCallback() {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // Progress arrives as a fraction, so 0.456 becomes 45 percent.
                int current = (int) (progress*100);
                long curTime = System.currentTimeMillis();
                // Updates inside one second of the last one are skipped to avoid flooding the
                // Handler.
                if (curTime-lastUpdateTime>1000){
                    lastUpdateTime = curTime;
                    mHandler.sendMessage(Message.obtain(mHandler ,DeviceUpgrade.WHAT_SCHEDULE ,current , 0));
                }
                // The final 100 percent is always posted even within the throttle window, so it
                // may arrive twice.
                if(current>=100){
                    mHandler.sendMessage(Message.obtain(mHandler ,DeviceUpgrade.WHAT_SCHEDULE ,current , 0));
                }

            }
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG ,"uploadFile onError: ", e);
                onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL ,e.getMessage() );
            }

            @Override
            public void onResponse(String s, int i) {
                try {
                    Log.d(TAG ,"uploadFile onResponse: " + s );
                    if(s != null){
                        JSONObject jsonObject = new JSONObject(s);
                        String result = jsonObject.optString("res");
                        // A res of "1" means the device accepted the file; RESULT_UPLOAD_SEND is
                        // posted before the script is started.
                        if("1".equals(result)){
                            onResult(DeviceUpgrade.RESULT_UPLOAD_SEND , null);
                            String pwd = "BVyhux3xulqcb486wEQC+A==";
                            // The fixed value is non-empty, so doRunShell always adds it as the pw
                            // field on this path.
                            doRunShell(pwd);
                        }else {
                            onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL ,"uploadFile:"+ jsonObject.toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL ,"uploadFile:"+ s);
                }
            }
        });
    }

    /**
     * Asks runshell.php to run upgrade.sh with the current token and reports success only when the
     * parsed reply has res "1".
     */
    private void doRunShell(String pw) {
        Map<String ,String> params = new HashMap<>();
        params.put("jsondata[token]" , ""+curToken);
        params.put("jsondata[command]" , "system");
        params.put("jsondata[shell]" , "upgrade.sh");
        // The pw field is omitted when pw is null or empty.
        if(!TextUtils.isEmpty(pw)){
            params.put("jsondata[pw]" , pw);
        }
        LogUtils.d(TAG ,"doRunShell: " + runShellUrl+"-->"+params );
        PostFormBuilder builder = OkHttpUtils.post().url(runShellUrl);
        builder.params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.e(TAG ,"doRunShell onError: " , e);
                onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL , "Shell:"+e.getMessage());
            }
            @Override
            public void onResponse(String s, int i) {
                LogUtils.d(TAG ,"doRunShell onResponse: " + s);
                // Bodies without "res" end here with no message to the Handler.
                if(s ==null || !s.contains("res")){
                    return;
                }
                // the response may carry extra output before the JSON; use the last object
                int i1 = s.lastIndexOf("{");
                // For example 'log text{"res":"1"}' yields the substring {"res":"1"} from the last
                // '{' to the last '}'.
                int i2 = s.lastIndexOf("}");
                // Requiring the '{' before the '}' rules out bodies where a stray closing brace
                // comes first.
                if(i1>-1 && i2>-1 && i1<i2){
                    String json = s.substring(i1 ,i2+1);
                    try {
                        LogUtils.d(TAG ,"doRunShell onResponse: json="+ json );
                        JSONObject jsonObject = new JSONObject(json);
                        String res = jsonObject.optString("res","");
                        if("1".equals(res)){
                            onResult(DeviceUpgrade.RESULT_UPLOAD_SUCCESS ,null);
                            return;
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG ,"doRunShell onResponse: " , e);
                    }
                }
                // Every other outcome here, such as missing braces, unparsable JSON or a res other
                // than "1", is reported as a failure.
                onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL ,null);
            }
        });
    }

    /**
     * Does nothing, so requests already sent still run and deliver their results.
     */
    @Override
    public void over() {

    }

    /**
     * The callback receives code-fetch and login request errors and loop-mode login failures; it
     * may be null, and those paths check for that before use.
     */
    @Override
    public void setOnUploadCallback(OnUploadCallback callback) {
        this.onUploadCallback = callback;
    }
}
