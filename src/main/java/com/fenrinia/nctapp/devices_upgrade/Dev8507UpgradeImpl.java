/*
 * Uploads firmware to a device over HTTP in two steps, sending Basic authorization on both
 * requests. start() sends a GET to the device's Firmware.htm with a fixed Upgrade parameter.
 * Unless that request fails with a null, 404 or timeout message, waitReboot() shows a status text
 * and, after a delay posted on mHandler, uploadFile() posts the firmware file as multipart to the
 * same page. Progress, status texts and results reach the UI only as Message objects on mHandler,
 * while failures go to the OnUploadCallback, which must be set before start() to be seen.
 */
package com.fenrinia.nctapp.devices_upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;

public class Dev8507UpgradeImpl implements DeviceUpgrade {
    private static final String TAG = "Dev8507UpgradeImpl";
    private Context mContext;
    private VoIPConfigInfo mVoIPConfigInfo;
    private Handler mHandler;
    private VoLocalFirmware mVoLocalFirmware;
    /**
     * Time in ms of the last throttled progress message; it starts at 0, so the first progress
     * call always reports.
     */
    private long lastUpdateTime;
    /**
     * Sent after "Basic " as the Authorization header of both the mode-switch GET and the upload
     * POST.
     */
    private final String token="YWRtaW46YWRtaW4=";
    public Dev8507UpgradeImpl(Context context, VoIPConfigInfo voIPConfigInfo, Handler handler, VoLocalFirmware voLocalFirmware) {
        this.mContext = context;
        this.mVoIPConfigInfo=voIPConfigInfo;
        this.mVoLocalFirmware=voLocalFirmware;
        this.mHandler=handler;
    }
    private void doRunShell(boolean isEnableUpgrade) {
        String url = "http://" + mVoIPConfigInfo.getDevicesIp() + "/Firmware.htm";
        // Fixed percent-encoded value sent as the Upgrade query parameter of the mode-switch
        // request.
        String upgrade="%BD%F8%C8%EB%B9%CC%BC%FE%C9%FD%BC%B6%C4%A3%CA%BD";
        OkHttpUtils.get()
                .url(url)
                .addHeader("Authorization", "Basic "+token)
                .addParams("Upgrade",upgrade).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "doRunShell onError: ", e);
                // Only a null message, one containing "404", or one containing "timeout" in any
                // case ends the upgrade via onFail; for example "Read TimeOut" fails here, while a
                // connection reset goes on to the upload.
                if (e.getMessage()==null||e.getMessage().contains("404")||e.getMessage().toUpperCase().contains("TIMEOUT")){
                    if (onUploadCallback != null) {
                        onUploadCallback.onFail(Dev8507UpgradeImpl.this, e);
                    }
                }else {
                    // Any other error is handled like a reply, so the upload is still scheduled.
                    waitReboot(3000);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "doRunShell onResponse: " + response);
                    waitReboot(3000);
            }
        });

    }

    /**
     * Posts the in-update-mode text, then after the given delay in ms posts the uploading text and
     * calls uploadFile(); with a null mHandler nothing is posted and no upload starts.
     */
    private void waitReboot(final  int isRebootDirectlyWaitTime){
        //等待几秒
        if (mHandler!=null){
            onResult(DeviceUpgrade.WHAT_SCHEDULE_TEXT,mContext.getString(R.string.device_in_update_mode));
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onResult(DeviceUpgrade.WHAT_SCHEDULE_TEXT,mContext.getString(R.string.uploading));
                    uploadFile();
                }
            },isRebootDirectlyWaitTime);
        }
    }
    private OnUploadCallback onUploadCallback;

    @Override
    public void setOnUploadCallback(OnUploadCallback onUploadCallback) {
        this.onUploadCallback = onUploadCallback;
    }

    private void onResult(int msg_type, String msg_extra) {
        if (mHandler != null) {
            mHandler.sendMessage(Message.obtain(mHandler, msg_type, msg_extra));
        }
    }

    /**
     * Posts the local firmware file as multipart field "filename" to Firmware.htm with a 40 s read
     * timeout, reporting progress and the outcome through mHandler or onUploadCallback.
     */
    private void uploadFile() {
        String path=mVoLocalFirmware.getFilePath();
        File file = new File(path);
        String url="http://" + mVoIPConfigInfo.getDevicesIp() + "/Firmware.htm";
        final long startTime = System.currentTimeMillis();
        LogUtils.d(TAG, "uploadFile: ");

        OkHttpUtils.post().url(url)
                .addHeader("Authorization", "Basic "+token)
                .addHeader("Content-Type", "multipart/form-data; boundary=----WebKitFormBoundary9S8BJHYiKBdCb3UM")
                .addHeader("Content-Length", file.length() + "")
                .addHeader("Connection", "Keep-Alive")
                .addHeader("Accept", "text/html")
                .addFile("filename", file.getName(), file)
                .build().readTimeOut(40000).execute(new StringCallback() {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // The library gives progress as a fraction, turned into a truncated percentage:
                // 0.457 becomes 45.
                int progress2 = (int) (progress * 100);
                //限制上报进度频率
                long curTime = System.currentTimeMillis();
                // Sends at most one progress message per second; calls within 1000 ms of the last
                // report are dropped.
                if (curTime - lastUpdateTime > 1000) {
                    lastUpdateTime = curTime;
                    mHandler.sendMessage(Message.obtain(mHandler, DeviceUpgrade.WHAT_SCHEDULE, progress2, 0));
                }
                // At 100% the percentage is sent regardless of the throttle, then
                // RESULT_UPLOAD_SEND marks the bytes as sent before any reply arrives.
                if (progress2 >= 100) {
                    mHandler.sendMessage(Message.obtain(mHandler, DeviceUpgrade.WHAT_SCHEDULE, progress2, 0));
                    onResult(DeviceUpgrade.RESULT_UPLOAD_SEND,null);
                }

            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "uploadFile onError: ",e);
                long curTime = System.currentTimeMillis();
                // An error arriving 40000 ms or more after the upload began, the read timeout set
                // above, is reported as RESULT_UPLOAD_SUCCESS; an error after, say, 5000 ms goes
                // to onFail instead.
                if (curTime-startTime>=40000){
                    onResult(DeviceUpgrade.RESULT_UPLOAD_SUCCESS,null);
                }else {
                    if (onUploadCallback!=null)
                        onUploadCallback.onFail(Dev8507UpgradeImpl.this,e);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.d(TAG, "uploadFile onResponse: "+response);
                onResult(DeviceUpgrade.RESULT_UPLOAD_SUCCESS,null);
            }
        });

    }

    /**
     * Entry point: it only sends the mode-switch request, and the upload follows asynchronously
     * from its callbacks.
     */
    @Override
    public void start() {
        doRunShell(true);
    }


    @Override
    public void over() {

    }
}
