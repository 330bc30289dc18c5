/*
 * Parses a scanned message of comma-separated key:value pairs into a map and uses its IP, S and P
 * entries as the target device address, hotspot SSID and hotspot password. The page shows
 * permission, Wi-Fi and GPS status and guides the user onto that hotspot. Once connected, it runs
 * a unicast search for the single target IP, polling the results, and offers a dialog that opens
 * IpConfigInfoActivity. initView creates the handler, the binding, the wait dialog and the
 * broadcast receiver, which initData then relies on. The receiver keeps the status views and the
 * isConnectWifiAp flag current, and onDestroy tears that state down.
 */
package com.fenrinia.nctapp.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.provider.Settings;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.eventbus.LogReportEvent;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.GpsUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.NetUtils;
import com.fenrinia.lib_common.utils.PermissionsUtils;
import com.fenrinia.lib_common.utils.WifiUtils;
import com.fenrinia.lib_common.utils.PermissionResultNotifier;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.AWifiapBinding;
import com.fenrinia.tool_devipconfig.DevIpConfigManager;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class WifiAPActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "WifiAPActivity";

    private AWifiapBinding binding;
    /**
     * The same array feeds both the runtime request in applyPermission and the grant check in
     * isHasPermission, so the two always agree on what counts as authorised.
     */
    private String[] permissions = new String[]{"android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.READ_PHONE_STATE"};
    private Handler handler;
    /**
     * Null until initData parses the scan message, and the target getters below return an empty
     * string while it is null.
     */
    private Map<String, String> msgMap;

    /**
     * isConnectWifiAp is true only while the current SSID matches the scanned S value, as set by
     * updateConnectState. isSearching stops a second search from starting while one is polling.
     */
    private boolean isConnectWifiAp, isSearching;
    private TipsInfoDialog deviceTipDialog;
    private WaitDialog searchWaitDialog;
    /**
     * Number of extra one-second polls already spent waiting for search results, capped at 5 in
     * searchDevice.
     */
    private int searchWaitCount = 0;

    /**
     * Time of the last handled CONNECTING broadcast, used to throttle repeated connect toasts to
     * one per second.
     */
    private long lastConnectTime;

    /**
     * 申请权限
     */
    private void applyPermission(boolean toast) {
        // When the permissions are already granted, the toast appears only if the user asked
        // explicitly (applyPermission(true) from the authority row). The silent call from initView
        // shows nothing.
        if (PermissionsUtils.checkPermission(activity, permissions)) { //已授权
            if (toast)
                ToastShowUtils.show(R.string.permissions_opened);
        } else {//未授权
            PermissionsUtils.requestPermissions(WifiAPActivity.this, new PermissionsUtils.OnRequestPermissionsCallback() {
                @Override
                public void onResult(boolean allGrant, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                    // Whatever the outcome, the result callback refreshes the authority, Wi-Fi and
                    // GPS indicators so the page reflects the new grant state.
                    updatePermissionFunction();
                }

                @Override
                public void onExplainRequestReason(@NonNull List<String> deniedPermission) {
                    PermissionResultNotifier.notifyDenied(this, deniedPermission);
                }

                @Override
                public void onForwardToSettings(@NonNull List<String> deniedPermission) {
                    PermissionResultNotifier.notifyDenied(this, deniedPermission);
                }
            }, permissions);
        }
    }

    /**
     * 连接设备热点
     */
    private void connectWifiAp() {
        // The checks run in a fixed order (permission, then Wi-Fi enabled, then GPS on), and only
        // the first failing one is reported. The hand-off to WifiUtils.startWIFIPanel happens only
        // when all three pass.
        if (!isHasPermission()) {
            ToastShowUtils.show(R.string.wifiAp_no_authority);
        } else if (!WifiUtils.isEnabled(activity)) {
            ToastShowUtils.show(R.string.wifiAp_no_wifi);
        } else if (!GpsUtils.checkGPSIsOpen(activity)) {
            ToastShowUtils.show(R.string.wifiAp_no_gps);
        } else {
            ToastShowUtils.show(R.string.wifiAp_wait_connect);
            WifiUtils.startWIFIPanel(activity);
        }
    }

    public static Intent getIntent(BaseActivity activity, String scanMsg) {
        Intent intent = new Intent(activity, WifiAPActivity.class);
        // initData reads this same "scanMsg" key and finishes the activity if it is absent.
        intent.putExtra("scanMsg", scanMsg);
        return intent;
    }

    /**
     * 注册ap状态监听器
     */
    private void registerStateReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
        // This is paired with unregisterReceiver in onDestroy, so initView must have run before
        // the activity is destroyed.
        registerReceiver(stateReceiver, intentFilter);
    }

    /**
     * 接收热点连接状态信息
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case WifiManager.WIFI_STATE_CHANGED_ACTION: //wifi开关
                    int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                            WifiManager.WIFI_STATE_DISABLED);
                    LogUtils.d(TAG, "onReceive: wifi开关" + wifiState);
                    // Only the final ENABLED and DISABLED states update the views, so transitional
                    // states such as enabling or disabling leave the previous icon in place.
                    switch (wifiState) {
                        case WifiManager.WIFI_STATE_ENABLED:
                            binding.ivWifiState.setImageResource(R.drawable.btn_wifi);
                            binding.tvWifiState.setText(R.string.open);
                            break;
                        case WifiManager.WIFI_STATE_DISABLED:
                            binding.ivWifiState.setImageResource(R.drawable.btn_wifi_off);
                            binding.tvWifiState.setText(R.string.off);
                            break;
                    }
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (networkInfo.getState().equals(NetworkInfo.State.DISCONNECTED)) { // wifi连接断开
                        LogUtils.d(TAG, "onReceive: wifi连接断开");
                        updateConnectState();
                    } else if (networkInfo.getState().equals(NetworkInfo.State.CONNECTING)) {
                        LogUtils.d(TAG, "onReceive: wifi连接:" + NetUtils.isNetworkConnected(activity));
                        // CONNECTING can be broadcast several times in quick succession. Events
                        // within 1000 ms of the last handled one are dropped, for example events
                        // at t=0, t=400 and t=1200 ms are handled, skipped and handled.
                        if (System.currentTimeMillis() - lastConnectTime < 1000)
                            return;
                        lastConnectTime = System.currentTimeMillis();
                        updateConnectState();
                        // The toast reflects the flag just recomputed by updateConnectState, so it
                        // reports success only when the SSID already matches the scanned S value.
                        if (!isConnectWifiAp) {
                            ToastShowUtils.show(R.string.wifiAp_connect_fail);
                        } else {
                            ToastShowUtils.show(R.string.wifiAp_connect_success);
                        }
                    }
                    break;
                case ConnectivityManager.CONNECTIVITY_ACTION: //wifi连接成功
                    NetworkInfo mobNetInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    // A search starts automatically only for a connected Wi-Fi network while the
                    // flag says it is the target hotspot, which avoids searching on an unrelated
                    // network.
                    if (mobNetInfo.getState() == NetworkInfo.State.CONNECTED && mobNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        LogUtils.d(TAG, "CONNECTIVITY_ACTION: ---->" + isConnectWifiAp);
                        if (isConnectWifiAp) {
                            searchDevice();
                        }
                    }
                    break;
                case LocationManager.PROVIDERS_CHANGED_ACTION:
                    LocationManager locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
                    // Only the GPS provider is checked, matching GpsUtils.checkGPSIsOpen's role in
                    // connectWifiAp.
                    if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) { //gps
                        binding.ivGpsState.setImageResource(R.drawable.btn_gps);
                        binding.tvGpsState.setText(R.string.open);
                    } else {
                        binding.ivGpsState.setImageResource(R.drawable.btn_gps_off);
                        binding.tvGpsState.setText(R.string.off);
                    }
                    break;
                default:
                    break;
            }
        }
    };


    public static void scanStartUp(BaseActivity activity, String scanMsg) {
        activity.jumpActivity(WifiAPActivity.getIntent(activity, scanMsg));
    }

    /**
     * 搜索设备
     */
    private void searchDevice() {
        // The wait dialog is shown before the isSearching guard, so a repeated call during a
        // search just re-shows the dialog without starting a second search.
        searchWaitDialog.show();
        if (isSearching) return;
        isSearching = true;
        searchWaitCount = 0;
        DevIpConfigManager.getInstance().resetSearch(new DevIpConfigManager.OnConfigStatusCallback() {
            @Override
            public void onStartUpSuccess(int localIP) {
                // The local IP passed to the callback is not used. The search range starts and
                // ends at the same scanned IP, so exactly one address is probed.
                String targetIP = getTargetIP();
                LogUtils.d(TAG, "onStartUpSuccess: " + targetIP);
                DevIpConfigManager.getInstance().sendRangeUnicastSearch(targetIP, targetIP, 1000, new DevIpConfigManager.OnRangeUnicastSearchCallback() {
                    @Override
                    public void onProgress(long total, long progress, String state) {
                        LogUtils.d(TAG, "onProgress: " + progress);
                        // Results are read only near the end of the reported progress. For
                        // example, with total 1 any progress of 0 or more triggers the delayed
                        // read. The handler check skips this once onDestroy has nulled the
                        // handler.
                        if (progress >= total - 1 && handler != null) {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    List<VoIPConfigInfo> list = DevIpConfigManager.getInstance().getIPConfigInfos();
                                    LogUtils.d(TAG, "run: " + list);
                                    // Only the first found device is used for the log event and
                                    // the dialog.
                                    if (list != null && list.size() > 0) {
                                        VoIPConfigInfo configInfo = list.get(0);
                                        searchServerLog(configInfo);
                                        showDeviceDialog(configInfo);
                                    } else {
                                        // An empty result is retried every second while the count
                                        // is below 5. The first read at 1 s plus retries at 2 to 6
                                        // s gives six reads in total before the failure toast.
                                        if (searchWaitCount < 5) {
                                            searchWaitCount++;
                                            handler.postDelayed(this, 1000);
                                            return;
                                        }
                                        ToastShowUtils.show(R.string.wifiAp_search_fail);
                                    }
                                    // This is reached only when a device was found or the retries
                                    // ran out. An early return on a retry keeps isSearching true
                                    // and the wait dialog showing.
                                    isSearching = false;
                                    if (searchWaitDialog != null) {
                                        searchWaitDialog.dismiss();
                                    }
                                }
                            }, 1000);
                        }
                    }
                });
            }
        });
    }

    /**
     * 上传服务器ip
     */
    private void searchServerLog(VoIPConfigInfo configInfo) {
        // The server IP is reported through EventBus only when the base info and its server IP are
        // present and the IP differs from the fixed address in the condition.
        if (configInfo.getBaseInfoModel() != null && configInfo.getBaseInfoModel().getServerIp() != null &&
                !"192.168.1.13".equals(configInfo.getBaseInfoModel().getServerIp())) {
            EventBus.getDefault().post(new LogReportEvent(configInfo.getBaseInfoModel().getServerIp()));
        }
    }

    /**
     * 显示搜索到的设备
     */
    private void showDeviceDialog(VoIPConfigInfo configInfo) {
        // The device type from the search result is formatted into the hint text. The dialog's
        // confirm button passes the same configInfo on to IpConfigInfoActivity.
        String messageStr = getString(R.string.wifiAp_connect_device_hint, configInfo.getBaseInfoModel().getDevType());
        String cancelStr = getResources().getString(R.string.dialog_cancle);
        String confirmStr = getResources().getString(R.string.dialog_confirm);
        deviceTipDialog = new TipsInfoDialog(messageStr, null, cancelStr, confirmStr, R.mipmap.icon_success);
        deviceTipDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                IpConfigInfoActivity.start(WifiAPActivity.this, configInfo);
                if (deviceTipDialog != null) deviceTipDialog.dismiss();
            }
        });
        deviceTipDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                if (deviceTipDialog != null) deviceTipDialog.dismiss();
            }
        });
        deviceTipDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * 更新连接状态
     */
    private void updateConnectState() {
        WifiInfo wifiInfo = WifiUtils.getConnectionInfo(activity);
        LogUtils.d(TAG, "updateConnectState: " + wifiInfo);
        // Android can report the SSID wrapped in double quotes, so the quotes are stripped before
        // comparing. If the scan had no S entry the target is null and the comparison is false, so
        // the page stays in the not-connected state.
        if (wifiInfo != null && wifiInfo.getSSID().replaceAll("\"", "").equals(getTargetWifiSSID())) {
            binding.tvConnectState.setText(R.string.no_device);
            binding.btnSearch.setText(R.string.wifiAp_wifi_search_device);
            // When connected, the main button text switches to device search, and onClick
            // dispatches on this same flag.
            isConnectWifiAp = true;
        } else {
            isConnectWifiAp = false;
            binding.tvConnectState.setText(R.string.no_connect);
            binding.btnSearch.setText(R.string.wifiAp_do_connect);
        }
    }

    /**
     * 更新数据界面
     */
    private void updateDataState() {
        // The scan values are shown first, then the indicators, then the connection state, and the
        // last step sets isConnectWifiAp for initData's next branch.
        updateScanMsg();
        updatePermissionFunction();
        updateConnectState();
    }

    /**
     * 更新权限、wi-fi、gps状态
     */
    private void updatePermissionFunction() {
        binding.ivAuthorityState.setImageResource(isHasPermission() ? R.drawable.btn_success : R.drawable.btn_focus);
        if (WifiUtils.isEnabled(activity)) {
            binding.ivWifiState.setImageResource(R.drawable.btn_wifi);
            binding.tvWifiState.setText(R.string.open);
        } else {
            binding.ivWifiState.setImageResource(R.drawable.btn_wifi_off);
            binding.tvWifiState.setText(R.string.off);
        }
        if (GpsUtils.checkGPSIsOpen(activity)) {
            binding.ivGpsState.setImageResource(R.drawable.btn_gps);
            binding.tvGpsState.setText(R.string.open);
        } else {
            binding.ivGpsState.setImageResource(R.drawable.btn_gps_off);
            binding.tvGpsState.setText(R.string.off);
        }
    }

    /**
     * 更新扫描数据
     */
    private void updateScanMsg() {
        binding.tvIp.setText(getTargetIP());
        binding.tvWifiName.setText(getTargetWifiSSID());
        binding.tvWifiPwd.setText(getTargetWifiPwd());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_wifiap;
    }

    @Override
    protected void initData() {
        // Records a user click for the module identifier passed here.
        UserClickModularUtils.getInstance().saveUserClickModular("52000");
        /* 初始化参数 */
        String scanMsg = getIntent().getStringExtra("scanMsg");
        // Without a scan message there is no target to connect to, so the page closes immediately.
        if (scanMsg == null) {
            finish();
            return;
        }
        scanMsg = scanMsg.trim();

        String msgStr = scanMsg;
        if (msgStr.length() > 0 && msgStr.startsWith("(") && msgStr.endsWith(")")) {
            msgStr = msgStr.substring(1, msgStr.length() - 1);
        }
        msgMap = new ArrayMap<>();
        String[] items = msgStr.split(",");
        for (String item : items) {
            // Items with no colon, or with the colon first (an empty key such as ":x"), are
            // skipped.
            if (item.indexOf(":") <= 0) continue;
            // The split limit of 2 keeps later colons in the value, so "P:a:b" maps P to "a:b" and
            // "IP:" maps IP to an empty string. A repeated key keeps its last value.
            String[] splits = item.split(":", 2);
            msgMap.put(splits[0], splits[1]);
        }
        LogUtils.d(TAG, "initData: " + msgMap);
        updateDataState();
        // The flag was just set by updateConnectState inside updateDataState. If the phone is
        // already on the hotspot the search starts at once; otherwise the user is guided to
        // connect.
        if (!isConnectWifiAp) { //未连接wifi 连接wifi
            connectWifiAp();
        } else { //已连接wifi 搜索设备
            searchDevice();
        }
    }

    @Override
    protected void initView() {
        // The handler is created on the thread running initView and is used to post the delayed
        // result polls from searchDevice.
        handler = new Handler();
        binding = AWifiapBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText(R.string.title_qrcode_link);

        binding.clAuthority.setOnClickListener(this);
        binding.btnWifi.setOnClickListener(this);
        binding.btnGps.setOnClickListener(this);
        binding.btnSearch.setOnClickListener(this);
        binding.tvWifiPwd.setOnClickListener(this);

        searchWaitDialog = new WaitDialog(activity);
        searchWaitDialog.setHintMsg(getString(R.string.wifiAp_search_wait));

        /* 注册wifi广播 */
        registerStateReceiver();

        /* 申请权限 */
        applyPermission(false);
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat taps on any control are ignored before dispatch.
        if (FastClickUtil.isFastDoubleClick()) return;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cl_authority: //权限
                applyPermission(true);
                break;
            case R.id.btn_wifi: //wifi
                if (WifiUtils.isEnabled(activity)) {
                    // When Wi-Fi is already on, no settings page opens; the toast combines the
                    // "opened" text with the label shown in tvWifi.
                    ToastShowUtils.show(getString(R.string.opened) + binding.tvWifi.getText().toString());
                } else {
                    startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
                }
                break;
            case R.id.btn_gps: //gps
                if (GpsUtils.checkGPSIsOpen(activity)) {
                    ToastShowUtils.show(getString(R.string.opened) + binding.tvGps.getText().toString());
                } else {
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
                break;
            case R.id.btn_search: //配置ip
                // The same button either searches or connects, depending on the flag last set by
                // updateConnectState.
                if (isConnectWifiAp) {
                    searchDevice();
                } else {
                    connectWifiAp();
                }
                break;
            case R.id.tv_wifi_pwd: //复制密码
                // The password copied is the text shown in tvWifiPwd, which updateScanMsg filled
                // from the scanned P value.
                String pwdStr = binding.tvWifiPwd.getText().toString();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (clipboard != null) {
                    ClipData clipData = ClipData.newPlainText("acme wifipwd", pwdStr);
                    clipboard.setPrimaryClip(clipData);
                    ToastShowUtils.show(R.string.copy_success);
                } else {
                    ToastShowUtils.show(R.string.copy_fail);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initView.
        unregisterReceiver(stateReceiver);
        Dialog waitDialog = this.searchWaitDialog;
        if (waitDialog != null && waitDialog.isShowing()) {
            searchWaitDialog.dismiss();
        }
        // Removing all callbacks stops a pending result poll from running after destruction.
        // Nulling the handler makes the check in onProgress skip any later posts.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * 将IP的整数形式转换成IP形式
     */
    private String intToIp(int ipInt) {
        StringBuilder sb = new StringBuilder();
        sb.append(ipInt & 0xFF).append(".");
        sb.append((ipInt >> 8) & 0xFF).append(".");
        sb.append((ipInt >> 16) & 0xFF).append(".");
        sb.append((ipInt >> 24) & 0xFF);
        return sb.toString();
    }

    /**
     * 获取权限
     */
    private boolean isHasPermission() {
        return PermissionsUtils.checkPermission(activity, permissions);
    }

    private String getTargetIP() {
        // msgMap.get returns null for a missing key, so a scan without an IP entry yields null
        // here rather than an empty string.
        return msgMap != null ? msgMap.get("IP") : "";
    }

    private String getTargetWifiPwd() {
        return msgMap != null ? msgMap.get("P") : "";
    }

    private String getTargetWifiSSID() {
        return msgMap != null ? msgMap.get("S") : "";
    }


}
