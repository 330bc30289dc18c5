/*
 * Uploads a firmware file to a device with a single HTTPS multipart POST to its
 * third-upgrade/upgrade.php. The request carries an AuthFile header that getFileAuthStr() computes
 * from the file's length. parseNetworkResponse() reads the reply body as text, and onResponse()
 * then pulls out the last JSON object in it, whose "res" decides between RESULT_UPLOAD_SEND and
 * RESULT_UPLOAD_FAIL. Progress and results reach the UI as Message objects on mHandler, and
 * transport errors go to the OnUploadCallback.
 */
package com.fenrinia.nctapp.devices_upgrade;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.MD5Util;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.FileInputStream;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class Dev9037UpgradeImpl implements DeviceUpgrade {
    private static final String TAG = "Dev9037UpgradeImpl";
    private Context mContext;
    private VoIPConfigInfo mVoIPConfigInfo;
    private Handler mHandler;
    private VoLocalFirmware mVoLocalFirmware;
    private long lastUpdateTime;

    public Dev9037UpgradeImpl(Context context, VoIPConfigInfo voIPConfigInfo, Handler handler, VoLocalFirmware voLocalFirmware) {
        this.mContext = context;
        this.mVoIPConfigInfo = voIPConfigInfo;
        this.mHandler = handler;
        mVoLocalFirmware = voLocalFirmware;
    }

    @Override
    public void start() {
        // The device is reached over HTTPS at a fixed path under its IP.
        String url = "https://" + mVoIPConfigInfo.getDevicesIp() + "/php/third-upgrade/upgrade.php";
        LogUtils.d(TAG, "start: " + url);
        doUpgradeImpl(url);

    }

    private void doUpgradeImpl(String url){
        String path = mVoLocalFirmware.getFilePath();
        File file = new File(path);
        String authStr=getFileAuthStr(file);
        // The file goes in form field "file", with a 10 s connect timeout and 20 s read and write
        // timeouts.
        OkHttpUtils.post().url(url).addHeader("AuthFile",authStr).addFile("file", file.getName(), file).build()
                .connTimeOut(10000).readTimeOut(20000).writeTimeOut(20000).execute(new Callback() {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                // Fraction to truncated percentage: 0.999 becomes 99, so only a complete upload
                // reports 100.
                int progress2 = (int) (progress * 100);
                //限制上报进度频率
                long curTime = System.currentTimeMillis();
                // At most one progress message per second; later calls within 1000 ms are dropped.
                if (curTime - lastUpdateTime > 1000) {
                    lastUpdateTime = curTime;
                    mHandler.sendMessage(Message.obtain(mHandler, DeviceUpgrade.WHAT_SCHEDULE, progress2, 0));
                }
                // Reaching 100% only reports progress; RESULT_UPLOAD_SEND waits for the device's
                // reply.
                if (progress2 >= 100) {
                    mHandler.sendMessage(Message.obtain(mHandler, DeviceUpgrade.WHAT_SCHEDULE, progress2, 0));
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "uploadFile onError: ", e);
                if (onUploadCallback != null) {
                    onUploadCallback.onFail(Dev9037UpgradeImpl.this, e);
                }
            }

            @Override
            public void onResponse(Object res, int id) {
                try {
                    LogUtils.d(TAG, "uploadFile onResponse: " + res);
                    // A reply without the text "res" anywhere counts as failure without parsing.
                    if (res != null && res.toString().contains("res")) {
                        String response = res.toString();
                        // Takes the last {...} in the body, so text before the JSON is skipped:
                        // "ok{"res":"1"}" yields {"res":"1"}. If there is no brace, substring
                        // throws and the catch reports failure.
                        int endIndex = response.lastIndexOf("}");
                        int startIndex = response.lastIndexOf("{");
                        String json = response.substring(startIndex, endIndex + 1);
                        JSONObject jsonObject = new JSONObject(json);
                        String result = jsonObject.optString("res");
                        if ("1".equals(result)) {
                            onResult(DeviceUpgrade.RESULT_UPLOAD_SEND, null);
                        } else {
                            // The device's "msg" text, or an empty string, goes with the failure
                            // message.
                            onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, jsonObject.optString("msg",""));
                        }
                    } else {
                        onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, null);
                    }
                } catch (Exception e) {
                    // Any parse or substring exception ends in RESULT_UPLOAD_FAIL with no text.
                    e.printStackTrace();
                    onResult(DeviceUpgrade.RESULT_UPLOAD_FAIL, null);
                }
            }

            @Override
            public Object parseNetworkResponse(Response response, int id) throws Exception {
                LogUtils.d(TAG, "parseNetworkResponse: "+response.body());
                return response.body()!=null?response.body().string():null;
            }
        });
    }

    /**
     * Hashes the file length plus 13, followed by "spon", with MD5Util: a length of 1000 hashes
     * "1013spon". If opening or reading the file throws, the initial md5Str value is returned and
     * sent as the header.
     */
    private String getFileAuthStr(File file) {
        String md5Str = "";
        try (FileInputStream fis = new FileInputStream(file)) {
            // The length comes from available() on the freshly opened stream and is logged next to
            // file.length() for comparison.
            int fileLen = fis.available();
            md5Str = MD5Util.encrypt((fileLen + 13) + "spon");
            LogUtils.d(TAG, "getFileAuthStr: " + md5Str + "-->" + fileLen + "," + file.length());
        } catch (Exception e) {
            LogUtils.e(TAG, "getFileAuthStr: ", e);
        }

        return md5Str;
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


    @Override
    public void over() {

    }
}
