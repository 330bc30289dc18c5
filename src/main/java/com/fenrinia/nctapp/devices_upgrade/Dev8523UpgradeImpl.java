/*
 * Uploads a firmware file to a device with two HTTP POSTs. start() wraps the file in a
 * progress-reporting multipart body and sends it with a dedicated OkHttpClient to the path chosen
 * by getUpgradeUrl(). On a successful reply, uploadFirmwareNext() posts to uploadfirmwarenext.php,
 * and a JSON "res" of "1" there marks the upload as done. If that second request errors, the
 * device IP is handed to DevIpConfigManager.sendUpgradeRequest instead. Progress and results reach
 * the UI as Message objects on mHandler, while failures of the first upload go to the
 * OnUploadCallback.
 */
package com.fenrinia.nctapp.devices_upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.OkHttpProgressBody;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.tool_devipconfig.DevIpConfigManager;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class Dev8523UpgradeImpl implements DeviceUpgrade {
    private static final String TAG = "Dev8523UpgradeImpl";

    private Context mContext;
    private VoIPConfigInfo mVoIPConfigInfo;
    private Handler mHandler;
    private VoLocalFirmware mVoLocalFirmware;
    /**
     * Time in ms of the last throttled progress message, shared across progress callbacks of this
     * upload.
     */
    private long lastUpdateTime;

    public Dev8523UpgradeImpl(Context context, VoIPConfigInfo voIPConfigInfo, Handler handler, VoLocalFirmware voLocalFirmware) {
        this.mContext = context;
        this.mVoIPConfigInfo = voIPConfigInfo;
        this.mHandler = handler;
        this.mVoLocalFirmware = voLocalFirmware;
    }

    /**
     * Builds and enqueues the firmware upload; its reply decides whether the second step runs or
     * onFail is called.
     */
    private void dev8523DVUpdate() {
        String url = getUpgradeUrl();
        LogUtils.d(TAG, "dev8523DVUpdate: url=" + url);
        File file = new File(mVoLocalFirmware.getFilePath());


        // A new client per upload, with a 10 s connect timeout and 30 s read and write timeouts.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(30000,TimeUnit.MILLISECONDS)
                .writeTimeout(30000,TimeUnit.MILLISECONDS).build();

        MultipartBody.Builder multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The listener is told the total and remaining byte counts as the body is written.
        OkHttpProgressBody okHttpProgressBody = new OkHttpProgressBody(MediaType.parse("text"), file, new OkHttpProgressBody.ProgressListener() {
            @Override
            public void onProgress(long total, long remaining, boolean done) {
                // Bytes written over total bytes: total 2000 with remaining 500 gives 0.75,
                // reported as 75. With a total of 0 the float division gives NaN, which the int
                // cast turns into 0.
                float bl = (total - remaining) / (1.0f * total);
                int progress2 = (int) (bl * 100);

                long curTime = System.currentTimeMillis();

                // With no handler it returns before throttling, so lastUpdateTime is not advanced.
                if (mHandler==null){
                    return;
                }
                // At most one progress message per second; the 100% message below bypasses this
                // throttle.
                if (curTime - lastUpdateTime > 1000) {
                    lastUpdateTime = curTime;
                    mHandler.sendMessage(Message.obtain(mHandler, DeviceUpgrade.WHAT_SCHEDULE, progress2, 0));
                }
                if (progress2 >= 100) {
                    mHandler.sendMessage(Message.obtain(mHandler, DeviceUpgrade.WHAT_SCHEDULE, progress2, 0));
                    onResult(DeviceUpgrade.RESULT_UPLOAD_SEND,null);
                }
            }
        });
        // The file goes in form field "file" under its own name.
        multipartBody.addFormDataPart("file", file.getName(), okHttpProgressBody);
        Request request = new Request.Builder()
                .url(url)
                .post(multipartBody.build())
                .build();
        // OkHttp runs these callbacks on a worker thread, so results are handed to mHandler as
        // messages, while onFail is called directly on that thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "do8523Update:onFailure: ", e);
                if (onUploadCallback != null) {
                    onUploadCallback.onFail(Dev8523UpgradeImpl.this, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                LogUtils.d(TAG, "do8523Update onResponse: " + response);
                try {
                    // Any non-2xx status ends the upgrade through onFail, with the HTTP status
                    // message as the error text.
                    if (response.isSuccessful()) {
                        // The second request is only started here, asynchronously, so
                        // RESULT_UPLOAD_SEND is posted before its reply arrives.
                        uploadFirmwareNext();
                        onResult(DeviceUpgrade.RESULT_UPLOAD_SEND, null);
                    } else {
                        if (onUploadCallback != null) {
                            onUploadCallback.onFail(Dev8523UpgradeImpl.this, new Throwable("" + response.message()));
                        }
                    }
                } finally {
                    // The body is closed in finally so the connection is released on success,
                    // failure or an exception from the calls above.
                    if (response.body() != null) {
                        response.body().close();
                    }
                }

            }
        });

    }

    private String getUpgradeUrl() {
        String fwName = "/php/uploadfirmware.php";
        if (mVoIPConfigInfo != null && mVoIPConfigInfo.getBaseInfoModel() != null
                && !TextUtils.isEmpty(mVoIPConfigInfo.getBaseInfoModel().getFirURL())) {
            fwName = mVoIPConfigInfo.getBaseInfoModel().getFirURL();
            if (!fwName.startsWith("/")) {
                fwName = "/" + fwName;
            }
        }
        return "http://" + mVoIPConfigInfo.getDevicesIp() + fwName;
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
     * Second step after the upload is accepted, sent as an empty POST with a 5 s connect timeout.
     */
    private void uploadFirmwareNext() {
        String url = "http://" + mVoIPConfigInfo.getDevicesIp() + "/php/uploadfirmwarenext.php";
        OkHttpUtils.post().url(url).build().connTimeOut(5000)
                .execute(new com.zhy.http.okhttp.callback.Callback() {

                    @Override
                    public Object parseNetworkResponse(Response response, int id) throws Exception {
                        // Reads the body as text so that onResponse receives a String, or null
                        // when there is no body.
                        if (response != null && response.body() != null) {
                            return response.body().string();
                        } else {
                            return null;
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e(TAG, "uploadFirmwareNext onError: " + mVoIPConfigInfo.getDevicesIp(), e);
                        // When this request errors, the upgrade is re-requested for the same
                        // device IP through DevIpConfigManager, and no result message is posted.
                        DevIpConfigManager.getInstance().sendUpgradeRequest(mVoIPConfigInfo.getDevicesIp());
                    }

                    @Override
                    public void onResponse(Object res, int id) {
                        try {
                            Log.d(TAG, "uploadFirmwareNext onResponse: " + res);
                            if (res != null) {
                                String response = res.toString();
                                JSONObject jsonObject = new JSONObject(response);
                                String result = jsonObject.optString("res");
                                // Only "1" posts RESULT_UPLOAD_SUCCESS; any other value, a missing
                                // "res", or a body that is not JSON posts nothing.
                                if ("1".equals(result)) {
                                    onResult(DeviceUpgrade.RESULT_UPLOAD_SUCCESS, "");
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public void start() {
        dev8523DVUpdate();
    }


    @Override
    public void over() {

    }
}
