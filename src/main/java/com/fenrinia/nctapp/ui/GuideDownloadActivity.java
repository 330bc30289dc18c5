/*
 * Guides the user through downloading one firmware file from the URL in the passed
 * VoDeviceFirmware, then back to a network that reaches the server or device. Until the download
 * ends, each onResume probes the URL. A 200 reply switches to the can-download state and starts
 * the download at once; anything else shows the no-network state, whose button opens Wi-Fi
 * settings. The file downloads under a temporary ".sp" name and is renamed when complete.
 * downloadSuccessGoUpdate then checks reachability: the server WebSocket state when isServerList,
 * otherwise whether NetUtils' local address equals DevIpConfigManager's device IP. On success it
 * finishes with result 99; otherwise it shows switch-back guidance, and the WebSocket callbacks
 * run the check again.
 */
package com.fenrinia.nctapp.ui;

import android.content.Intent;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.DirCodingUtils;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.NetUtils;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoDeviceFirmware;
import com.fenrinia.nctapp.bean.VoServerWS;
import com.fenrinia.nctapp.databinding.AGuidownloadBinding;
import com.fenrinia.nctapp.sip_server.ServerWebSocket;
import com.fenrinia.tool_devipconfig.DevIpConfigManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.io.Serializable;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 这个界面主要用于判断是否可以下载固件，
 * 下载完成后返回时判断是否能访问服务器或设备
 */
public class GuideDownloadActivity extends BaseActivity implements View.OnClickListener, ServerWebSocket.OnWebSocketListener {
    private static final String TAG = "GuideDownloadActivity";

    private final int UI_NO_NETWORK = 1;
    private final int UI_CAN_DOWNLOAD = 2;
    private final int UI_DOWNLOAD_END = 3;
    /**
     * Starts at 0, which matches none of the three states, so the first onResume always probes the
     * URL and the button opens Wi-Fi settings until a state is set.
     */
    private int curState = 0;
    private VoDeviceFirmware mVoDeviceFirmware;
    private String downloadUrl;
    private boolean isServerList;
    private WaitDialog waitDialog;
    /**
     * Set when a download starts and cleared in both of its callbacks, so prepareDownload and
     * downFile refuse a second concurrent download.
     */
    private boolean isDowning = false;
    /**
     * Set when onDestroy cancels the download, so onError shows the cancel message instead of a
     * network error.
     */
    private boolean isCancelCall = false;

    private AGuidownloadBinding binding;
    /**
     * Holds only the download request so onDestroy can cancel it; the probe request in
     * checkCanDownload is not kept.
     */
    private RequestCall call;

    @Override
    protected int getLayoutId() {
        return R.layout.a_guidownload;
    }

    @Override
    protected void initData() {
        Serializable serializableExtra = getIntent().getSerializableExtra("firmwareInfo");
        // The extras come from start(); if the firmware extra is missing or of another type, a
        // toast is shown and the screen closes.
        if (serializableExtra == null || !(serializableExtra instanceof VoDeviceFirmware)) {
            ToastShowUtils.show(R.string.toast_data_erro);
            finish();
            return;
        }
        isServerList = getIntent().getBooleanExtra("isServerList", false);
        mVoDeviceFirmware = (VoDeviceFirmware) serializableExtra;
        // Assumes getMatchFirmware() is non-null; its URL serves both the reachability probe and
        // the download.
        downloadUrl = mVoDeviceFirmware.getMatchFirmware().getFirmwareUrl();

        if (isServerList) {
            // Registered only in server mode, though onDestroy always removes the listener.
            ServerWebSocket.getInstance().addListener(this);
        }
    }

    @Override
    protected void initView() {
        binding = AGuidownloadBinding.bind(getRootView());
        binding.title.tvTitle.setText(R.string.firmware_down);
        binding.title.ivBack.setOnClickListener(this);
        binding.button.setOnClickListener(this);
        binding.clDownload.setVisibility(View.GONE);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button) {
            // The one button starts the download only in the can-download state; in the
            // no-network, download-ended and initial states it opens Wi-Fi settings.
            if (curState == UI_CAN_DOWNLOAD) {
                prepareDownload();
            } else {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (call != null) {
            call.cancel();
            isCancelCall = true;
        }
        ServerWebSocket.getInstance().removeListener(this);
        LogUtils.d(TAG, "onDestroy: ");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtils.d(TAG, "onResume: ");
        // Resuming, for example after returning from Wi-Fi settings, probes again until the
        // download ends; after that it rechecks reachability, which can finish the screen with
        // result 99.
        if (curState != UI_DOWNLOAD_END) checkCanDownload(downloadUrl);
        if (curState == UI_DOWNLOAD_END) {
            downloadSuccessGoUpdate();
        }
    }

    private void downFile(String url, final String fileDir, final String fileName) {
        // The file is written as, for example, "fw.bin.sp" and renamed to "fw.bin" only in
        // onResponse.
        final String tempName = fileName + ".sp";
        // 如果下载没有完成不在调用下载
        if (isDowning) {
            ToastShowUtils.show(R.string.downloading);
            return;
        }
        isDowning = true;
        call = OkHttpUtils.get().url(url).build();
        call.execute(new FileCallBack(fileDir, tempName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                super.inProgress(progress, total, id);
                Log.d(TAG, "inProgress: " + progress);
                // progress runs from 0 to 1 and is shown as a whole percent, for example 0.374
                // becomes 37%.
                int progres = (int) (progress * 100);
                binding.progressBar.setProgress(progres);
                binding.tvProgress.setText(progres + "%");
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "doDownApk onError: ", e);
                isDowning = false;
                try {
                    if (isCancelCall) {
                        ToastShowUtils.show(R.string.instructions_cancel_down);
                    } else {
                        // A 404 is recognised only from the exception message text.
                        if (e.getMessage() != null && e.getMessage().contains("404")) {
                            ToastShowUtils.show(R.string.instructions_null_url);
                        } else {
                            ToastShowUtils.show(R.string.api_result_net_error);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onResponse(File response, int id) {
                Log.d(TAG, "doDownApk onResponse:" + response);
                //处理文件下载好的响应，进行页面跳转
                isDowning = false;
                // Only a completed download gets the final name.
                File file = new File(fileDir + "/" + tempName);
                file.renameTo(new File(fileDir + "/" + fileName));

                downloadSuccessGoUpdate();
            }
        });
    }

    private void downloadSuccessGoUpdate() {
        boolean tempVal = true;
        if (isServerList) {
            // Only state 1 counts as connected. Otherwise the screen waits on retryConnect, and
            // onWebSocketOpen or onWebSocketClosed later continues the flow.
            if (ServerWebSocket.getInstance().getWsState() != 1) {
                tempVal = false;
                showWaitDialog(getString(R.string.hint_retry_link_server));
                ServerWebSocket.getInstance().retryConnect();
            }
        } else {
            String deviceIp = DevIpConfigManager.getInstance().getDeviceIp();
            String ipAddress = NetUtils.getIpAddress();
            // In device mode the phone must report the same IP as the configured device; any
            // difference counts as unreachable.
            if (!ipAddress.equals(deviceIp)) {
                tempVal = false;
            }
        }

        if (tempVal) {
            // Result code 99 tells the caller's OnActivityCallback that the file is downloaded and
            // the target is reachable.
            setResult(99);
            finish();
        } else {
            uiState(UI_DOWNLOAD_END);
        }
    }

    private String getFileNameForUrl(String url) {
        if (url == null || "".equals(url)) {
            return null;
        }

        String[] split = url.split("/");
        if (split.length > 0) {
            String fileName = split[split.length - 1];
            if (fileName.contains(".")) {
                return fileName;
            }
        }
        return null;
    }

    private void prepareDownload() {
        if (isDowning) {
            ToastShowUtils.show(R.string.downloading);
            return;
        }
        // Each SKU gets its own folder under the external download path's "firmware" directory,
        // named by DirCodingUtils from the SKU model and name.
        String composeCoding = DirCodingUtils.composeCoding(mVoDeviceFirmware.getProductSkuModel(), mVoDeviceFirmware.getProductSkuName());
        String externalDownloadDirPath = FileUtils.getExternalDownloadDirPath(activity);
        final String fileDir = externalDownloadDirPath + "/firmware/" + composeCoding;
        // FileUtils.delFile is called on that folder before every download.
        FileUtils.delFile(fileDir);
        String fileName = getFileNameForUrl(downloadUrl);

        // Makes the progress bar and percent text visible before the first progress callback
        // arrives.
        binding.clDownload.setVisibility(View.VISIBLE);
        downFile(downloadUrl, fileDir, fileName);
    }

    private void dismissWaitDialog() {
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * A null hint falls back to the default wait text; one dialog is created and reused by both
     * callers.
     */
    private void showWaitDialog(String hintMsg) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(activity);
        }
        if (hintMsg != null) {
            waitDialog.setHintMsg(hintMsg);
        } else {
            waitDialog.setHintMsg(getString(R.string.dialog_default_wait_text));
        }
        waitDialog.show();
    }

    /**
     * Fills the two extras that initData reads and starts the screen for a result; the callback
     * receives 99 on success.
     */
    public static void start(BaseActivity activity, VoDeviceFirmware info, boolean isServerList, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(activity, GuideDownloadActivity.class);
        intent.putExtra("firmwareInfo", info);
        intent.putExtra("isServerList", isServerList);
        activity.startActivityForResult(intent, callback);
    }

    private void uiState(int state) {
        // Stored first because onClick, onResume and the WebSocket callbacks branch on curState.
        curState = state;
        switch (state) {
            case UI_NO_NETWORK:
                binding.ivFirmwareState.setImageResource(R.drawable.img_nodata);
                binding.tvFirmwareState.setText(R.string.not_firmware_need_download);
                binding.tvOperationGuide.setText(R.string.guide_switch_network);
                binding.clDownload.setVisibility(View.GONE);
                binding.button.setText(R.string.dialog_btn_setting);
                break;
            case UI_CAN_DOWNLOAD:
                binding.ivFirmwareState.setImageResource(R.drawable.img_nodata);
                binding.tvFirmwareState.setText(R.string.not_firmware_need_download);
                binding.tvOperationGuide.setText(R.string.guide_start_download);
                // The can-download state leaves clDownload as it is; prepareDownload makes it
                // visible.
                binding.button.setText(R.string.fireware_start_download);
                break;
            case UI_DOWNLOAD_END:
                binding.ivFirmwareState.setImageResource(R.drawable.img_file_success);
                binding.tvFirmwareState.setText("" + getFileNameForUrl(downloadUrl));
                binding.tvOperationGuide.setText(R.string.guide_switch_back_network);
                binding.clDownload.setVisibility(View.GONE);
                binding.button.setText(R.string.dialog_btn_setting);
                break;
        }
    }

    /**
     * Probes by sending a GET to the firmware URL itself with a 2-second connect timeout. The
     * outcome is decided in parseNetworkResponse, so onResponse has nothing to do.
     */
    public void checkCanDownload(String url) {
        if (url == null) return;
        showWaitDialog(getString(R.string.wait_check_download_network));
        LogUtils.d(TAG, "checkCanDownload: " );
        OkHttpUtils.get().url(url).build().connTimeOut(2000).execute(new Callback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                dismissWaitDialog();
                LogUtils.e(TAG, "onError: ", e);
                ToastShowUtils.show(R.string.hint_network_no_download);
                uiState(UI_NO_NETWORK);
            }

            @Override
            public void onResponse(Object response, int id) {

            }

            @Override
            public Object parseNetworkResponse(Response response, int id) {
                LogUtils.d(TAG, "isCanDownload parseNetworkResponse: " + response);
                // parseNetworkResponse is not on the main thread here, so the view updates are
                // posted to it.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        // Only status 200 counts as reachable; for example, a 404 or 500 reply
                        // leads to the no-network state.
                        if (response.code() == 200) {
                            uiState(UI_CAN_DOWNLOAD);
                            // After a successful probe the download starts without a button press.
                            prepareDownload();
                        } else {
                            ToastShowUtils.show(R.string.hint_network_no_download);
                            uiState(UI_NO_NETWORK);
                        }
                    }
                });
                return null;
            }
        });
    }

    @Override
    public void onWebSocketOpen() {
        // Posted to the UI thread because the handler changes views and dialogs.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only after the download has ended: it reruns the check, which now passes if
                // getWsState reports 1.
                if (curState == UI_DOWNLOAD_END) {
                    dismissWaitDialog();
                    downloadSuccessGoUpdate();
                }
            }
        });
    }

    @Override
    public void onWebSocketClosed(Throwable t) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissWaitDialog();
                // The toast appears only after the download has ended and names the server IP that
                // could not be reached.
                if (curState == UI_DOWNLOAD_END) {
                    ToastShowUtils.show(String.format(getString(R.string.hint_cannot_link_setting_wifi), ServerWebSocket.getInstance().getServerIp()));
                }
            }
        });
    }

    @Override
    public void onWebSocketMessage(VoServerWS content) {

    }
}
