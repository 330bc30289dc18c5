/*
 * Drives a firmware upgrade for one device passed as the "device" extra. With no extra, it
 * upgrades a batch held by DeviceFirmwareManage, and the first device stands for the batch's type
 * and firmware. Pressing update picks a path by the device's data source: source 1 asks the server
 * over the shared WebSocket to download the firmware. Source 0 opens FirmwaveUploadDialog with a
 * matching local file, or routes to GuideDownloadActivity to fetch one; when the server download
 * fails, the local file is posted to the server over HTTP instead. Progress from either route
 * fills the schedule panel, confirm sends the upgrade command for every target MAC, and a
 * successful "upgrade" reply finishes with result 99.
 */
package com.fenrinia.nctapp.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoDeviceFirmware;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.nctapp.bean.VoServerWS;
import com.fenrinia.nctapp.databinding.ADeviceUpgradeBinding;
import com.fenrinia.nctapp.plugin.DeviceFirmwareManage;
import com.fenrinia.nctapp.plugin.XCServerLoginCheck;
import com.fenrinia.nctapp.sip_server.ServerWebSocket;
import com.fenrinia.nctapp.sip_server.WebSocketNotifier;
import com.fenrinia.nctapp.ui.dialog.FirmwaveUploadDialog;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class DeviceUpgradeActivity extends BaseActivity implements ServerWebSocket.OnWebSocketListener, View.OnClickListener {
    private static final String TAG = "DeviceUpgradeActivity";
    private ADeviceUpgradeBinding binding;
    private VoIPConfigInfo voIPConfigInfo;
    private List<VoIPConfigInfo> voIPConfigInfos;
    private VoDeviceFirmware firmwareInfo;
    private String deviceType;
    /**
     * True when a single device came in through the intent; false only for a non-empty batch,
     * where voIPConfigInfos holds every target.
     */
    private boolean isSingle = true;
    private WaitDialog waitDialog;
    /**
     * The two panel states toggled by uiSwitch: firmware details versus progress.
     */
    private final int UI_STATE_INFO = 0;
    private final int UI_STATE_SCHEDULE = 1;
    private int curUIState = 0;

    public static void start(BaseActivity activity, VoIPConfigInfo voIPConfigInfo) {
        start(activity, voIPConfigInfo, null);
    }

    /**
     * Leaving the device null omits the extra, which switches initData into batch mode; without a
     * callback the result code set on finish reaches no one.
     */
    public static void start(BaseActivity activity, VoIPConfigInfo voIPConfigInfo, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(activity, DeviceUpgradeActivity.class);
        if (voIPConfigInfo != null) {
            intent.putExtra("device", voIPConfigInfo);
        }
        if (callback != null) {
            activity.startActivityForResult(intent, callback);
        } else
            activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // A device extra wins over any stored batch list.
        Serializable serializableExtra = getIntent().getSerializableExtra("device");
        if (serializableExtra != null) {
            voIPConfigInfo = (VoIPConfigInfo) serializableExtra;// 单个设备升级
            isSingle = true;
        } else {
            voIPConfigInfos = DeviceFirmwareManage.getInstance().getBatchUpdateDevices();// 批量升级
            if (voIPConfigInfos != null && voIPConfigInfos.size() > 0) {
                isSingle = false;
                // The first batch entry supplies the device type and firmware info for the whole
                // batch.
                voIPConfigInfo = voIPConfigInfos.get(0);
            }
        }
        // Reached with neither a device nor a non-empty batch: there is nothing to upgrade, so the
        // screen closes.
        if (voIPConfigInfo == null) {
            finish();
            return;
        }
        firmwareInfo = DeviceFirmwareManage.getInstance().getUpdateInfo(voIPConfigInfo);
        if (firmwareInfo == null) {
            finish();
            return;
        }
        // Prefers the base info model's type and falls back to the custom extended info model's
        // when the base model is null.
        deviceType = voIPConfigInfo.getBaseInfoModel() != null ? voIPConfigInfo.getBaseInfoModel().getDevType() : voIPConfigInfo.getCustomExInfoModel().getDevType();
        // Shows how many devices are being upgraded; single mode shows 1.
        binding.tvNum.setText(voIPConfigInfos == null || voIPConfigInfos.size() == 0 ? "1" : voIPConfigInfos.size() + "");
        binding.tvNumHint.setText(deviceType);
        LogUtils.d(TAG, "initData: " + deviceType);
        LogUtils.d(TAG, "initData: " + voIPConfigInfo);
        LogUtils.d(TAG, "initData: " + firmwareInfo);

        VoDeviceFirmware.FirmwareListBean fw = firmwareInfo.getMatchFirmware();
        binding.tvDownloadTitle.setText(StringUtil.spliceVerAndFwDate(fw.getFirmwareProductPrev(), fw.getFirmwareProductVersion()));
        binding.tvUpdateInfo.setText(fw.getUpgradeDescribe());
    }

    @Override
    protected void initView() {
        openScreenOn();
        binding = ADeviceUpgradeBinding.bind(getRootView());
        // Registers for server messages; onDestroy removes this listener again.
        ServerWebSocket.getInstance().addListener(this);
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText(R.string.ipconfig_firmware_update);
        binding.btnUpdateConfirm.setOnClickListener(this);
        binding.btnUpdate.setOnClickListener(this);
        waitDialog = new WaitDialog(activity);
        uiSwitch(UI_STATE_INFO);
    }

    /**
     * Records the state and shows exactly one of the two panels; any unknown value falls back to
     * the firmware details.
     */
    private void uiSwitch(int state) {
        curUIState = state;
        switch (state) {
            case UI_STATE_INFO:
            default:
                binding.llFirmware.setVisibility(View.VISIBLE);
                binding.llSchedule.setVisibility(View.GONE);
                break;
            case UI_STATE_SCHEDULE:
                binding.llFirmware.setVisibility(View.GONE);
                binding.llSchedule.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // scheduleCallBack and the upload progress handler enable this button only once
            // progress reaches 100.
            case R.id.btn_update_confirm:
                sendConfirmUpgrade();
                break;
            case R.id.btn_update:
                if (firmwareInfo != null) {
                    startUpdate();
                } else {
                    ToastShowUtils.show(R.string.firmware_down_null);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the stored batch so a later start without a device extra does not pick up this
        // batch again.
        DeviceFirmwareManage.getInstance().setBatchUpdateDevices(null);
        ServerWebSocket.getInstance().removeListener(this);
    }

    @Override
    public void onWebSocketMessage(VoServerWS webSocketInfo) {
        LogUtils.d(TAG, "onWebSocketMessage: " + webSocketInfo);
        // Other command types are ignored.
        switch (webSocketInfo.getCmdType()) {
            case "schedule":
                scheduleCallBack(webSocketInfo);
                break;
            case "upgrade":
                // setResult(99) reports completion to a caller that started this screen with a
                // callback; a false state leaves the screen open with no message.
                if (webSocketInfo.isState()){
                    ToastShowUtils.show(R.string.upload_result_send_over);
                    setResult(99);
                    finish();
                }
                break;
        }
    }

    @Override
    public void onWebSocketClosed(Throwable e) {
        WebSocketNotifier.notifyClosed(this, e);
    }

    @Override
    public void onWebSocketOpen() {
        WebSocketNotifier.notifyOpen(this);
    }

    private void scheduleCallBack(VoServerWS webSocketInfo) {
        // Posted to the UI thread because it changes views and the wait dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the wait dialog that updateFirmware showed when it asked the server to
                // download.
                dismissWaitDialog();
                try {
                    if (webSocketInfo.isState()) {// 服务器下载固件成功
                        uiSwitch(UI_STATE_SCHEDULE);
                        JSONObject jsonObject = new JSONObject(webSocketInfo.getData());
                        // data is a JSON object whose "schedule" field holds the percent; a
                        // missing field reads as 0, and malformed JSON is caught below and only
                        // logged.
                        int progress = jsonObject.optInt("schedule", 0);
                        binding.progressBar.setProgress(progress);
                        binding.tvProgress.setText(progress + "%");
                        binding.tvDownloadHint.setText(progress >= 100 ? R.string.download_success : R.string.downloading);
                        // Confirmation stays disabled until the server has the whole file: 99
                        // keeps it off, 100 turns it on.
                        binding.btnUpdateConfirm.setEnabled(progress >= 100);
                    } else {
                        ToastShowUtils.show(R.string.hint_server_download_fail);
                        // When the server cannot fetch the firmware itself, the app pushes its
                        // local copy instead, or opens the download guide if it has none.
                        localFileUpload();
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "onWebSocketMessage: ", e);
                }
            }
        });
    }

    /**
     * @return 获取服务器固件文件夹名称
     */
    private String getServerFirmDirName() {
        VoDeviceFirmware.FirmwareListBean firmwareInfo = this.firmwareInfo.getMatchFirmware();
        // Joins the device type and matched version with '#': type T with version 2.0 gives
        // "T#2.0". The download request, the HTTP upload and the upgrade command all use this
        // name, so they refer to the same folder.
        return deviceType + "#" + firmwareInfo.getFirmwareProductVersion();
    }

    private void sendConfirmUpgrade() {
        try {
            // Single mode sends one MAC; batch mode sends every device's MAC in list order.
            String[] macs = isSingle ? new String[]{voIPConfigInfo.getMac()}
                    : new String[voIPConfigInfos.size()];
            if (!isSingle) {
                for (int i = 0; i < voIPConfigInfos.size(); i++) {
                    macs[i] = voIPConfigInfos.get(i).getMac();
                }
            }
            // A false return is treated as a connection problem and toasted; exceptions are only
            // logged.
            if (!ServerWebSocket.getInstance().sendUpgrade(getServerFirmDirName(), macs)) {
                ToastShowUtils.show(R.string.hint_link_network_error);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "sendConfirm: ", e);
        }
    }

    private void startUpdate() {
        updateFirmware();
    }

    private void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing())
            waitDialog.dismiss();
    }

    private void showWaitDialog() {
        if (waitDialog != null && !waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    private String getFileNameForUrl(String url) {
        if (url == null || "".equals(url)) {
            return null;
        }
        String[] splitUrl = url.split("/");
        if (splitUrl.length > 0) {
            String fName = splitUrl[splitUrl.length - 1];
            return fName.contains(".") ? fName : null;
        }
        return null;
    }

    private void updateFirmware() {
        // Does nothing when there is no matched firmware entry.
        if (firmwareInfo != null && firmwareInfo.getMatchFirmware() != null) {
            VoDeviceFirmware.FirmwareListBean firmwareInfo = this.firmwareInfo.getMatchFirmware();
            String fileDirName = getServerFirmDirName();
            String url = firmwareInfo.getFirmwareUrl();
            String md5 = firmwareInfo.getFirmwareMd5Str();
            if (voIPConfigInfo.getDataSource() == 1) {// 服务器下载升级
                try {
                    // True only means the command went out; the wait dialog stays up until a
                    // "schedule" message arrives and scheduleCallBack closes it.
                    if (ServerWebSocket.getInstance().sendFirmwareDownload(fileDirName, url, md5)) {
                        showWaitDialog();
                    } else {
                        ToastShowUtils.show(R.string.hint_link_network_error);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "sendDownloadToServer: ", e);
                }
            } else if (voIPConfigInfo.getDataSource() == 0) {// 设备下载升级
                // Source 0 needs the firmware on the phone first; without a matching file the user
                // is sent to download it.
                VoLocalFirmware fw = getLocalFirmwarePath();
                if (fw != null)
                    new FirmwaveUploadDialog(activity, fw, voIPConfigInfo).show();
                else
                    goGuideDownload();
            } else {
                ToastShowUtils.show(R.string.toast_no_module);
            }
        }
    }

    /**
     * @return 获取当前设备对应的升级固件路径
     */
    private VoLocalFirmware getLocalFirmwarePath() {
        // A local file qualifies only if its model equals the product SKU model and its file name
        // equals the name taken from the firmware URL; the first such entry wins, and a URL
        // without a usable file name never matches.
        String containsName = firmwareInfo.getProductSkuModel();
        String url = firmwareInfo.getMatchFirmware().getFirmwareUrl();
        String fileName = getFileNameForUrl(url);
        LogUtils.d(TAG, "localFileUpload: " + containsName + "-->" + fileName);
        List<VoLocalFirmware> local = DeviceFirmwareManage.getInstance().getLocalFirmware(activity);
        LogUtils.d(TAG, "localFileUpload: " + local);
        if (local != null) {
            for (VoLocalFirmware fw : local) {
                if (containsName.equals(fw.getModel())) {
                    LogUtils.d(TAG, "localFileUpload: " + fw.getFilePath());
                    if (fileName != null && fileName.equals(fw.getFileName())) {
                        LogUtils.d(TAG, "localFileUpload: 本地存在");
                        return fw;
                    }
                }
            }
        }
        return null;
    }

    private void goGuideDownload() {
        // Any source other than 0 means the file goes on to the server once downloaded.
        boolean serverDown = voIPConfigInfo.getDataSource() != 0;
        GuideDownloadActivity.start(this, firmwareInfo,
                serverDown,
                new OnActivityCallback() {
                    @Override
                    public void onActivityResult(int resultCode, @Nullable Intent data) {
                        LogUtils.d(TAG, "onActivityResult: " + resultCode);
                        if (resultCode == 99) {// 固件下载完成后回调的标识码
                            ToastShowUtils.show(R.string.hint_local_download_suceese);
                            // Server-side devices then get the file through localFileUpload.
                            // Device-side ones re-enter startUpdate, which now finds the local
                            // file and opens the upload dialog.
                            if (serverDown)
                                localFileUpload();
                            else
                                startUpdate();
                        }
                    }
                });
    }

    /***
     * 上传本地文件到服务器
     */
    private void localFileUpload() {
        VoLocalFirmware localFirmwarePath = getLocalFirmwarePath();
        String filePath = localFirmwarePath != null ? localFirmwarePath.getFilePath() : null;
        if (filePath != null) {
            String serverIp = ServerWebSocket.getInstance().getServerIp();
            // Without a known server address the upload is skipped silently and the panel is left
            // as it was.
            if (TextUtils.isEmpty(serverIp)) return;
            // Multipart POST to the server's firmware endpoint on port 80, authenticated with the
            // login JWT, carrying the folder name as "device" and the file as "file".
            String url = "http://" + serverIp + ":80/php/addfirmwaredata";
            Map<String, String> requestMap = new ArrayMap<>();
            requestMap.put("device", getServerFirmDirName());
            File file = new File(filePath);
            uiSwitch(UI_STATE_SCHEDULE);// 正在同步到服务器
            OkHttpUtils.post().addHeader("Authorization", "Bearer " + XCServerLoginCheck.getInstance().getHeadJwt()).params(requestMap).addFile("file", file.getName(), file).url(url).build().execute(new Callback() {
                @Override
                public Object parseNetworkResponse(Response response, int id) throws Exception {
                    String string = response.body().string();
                    LogUtils.d(TAG, "localFileUpload parseNetworkResponse: " + string);
                    // Only an HTTP 200 triggers sendConfirmUpgrade, so the devices start upgrading
                    // without the user pressing confirm.
                    if (response.code() == 200) {
                        // 确认升级
                        sendConfirmUpgrade();
                    }
                    return null;
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    LogUtils.e(TAG, "localFileUpload onError: ", e);
                    ToastShowUtils.show(R.string.fireware_upload_faied);
                    uiSwitch(UI_STATE_INFO);// 上传服务器失败
                }

                @Override
                public void onResponse(Object response, int id) {

                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    super.inProgress(progress, total, id);
                    // progress is the uploaded fraction: 0.456 becomes 45 after truncation, and
                    // values above 100 are ignored.
                    int p = (int) (progress * 100f);
                    LogUtils.d(TAG, "localFileUpload inProgress: " + p);
                    if (p <= 100) {
                        binding.progressBar.setProgress(p);
                        binding.tvProgress.setText(p + "%");
                        binding.tvDownloadHint.setText(p >= 100 ? R.string.download_success : R.string.downloading);
                        // Same rule as in scheduleCallBack: confirm unlocks only at 100.
                        binding.btnUpdateConfirm.setEnabled(p >= 100);
                    }
                }
            });
        } else {
            // 到下载中心下载
            goGuideDownload();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_device_upgrade;
    }
}
