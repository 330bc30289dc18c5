/*
 * Drives the "mine" tab: a handler loop refreshes the connection state, current Wi-Fi name and
 * firmware-update badge every five seconds, and row taps open other screens or send device
 * commands. Rows that need a live device link (server media, time sync) pass through
 * onNetConnectTitleClicked, which checks ConnectConfig.isConnect first; the other rows go to
 * onTitleClicked. Tapping the connect row while disconnected starts a QR scan. onActivityResult
 * parses the scan as JSON or as AES-encrypted text into SSID, password and host, saves them to
 * wifiPrefs and joins that network. Time sync sends the phone clock through NetworkData, which
 * answers through the OnSetTimeListener callbacks registered in onResume and cleared in onDestroy.
 */
package com.fenrinia.xc_9038mobile.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.fenrinia.lib_common.utils.GpsUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_common.utils.ObjectUtils;
import com.fenrinia.lib_common.utils.WifiUtils;
import com.fenrinia.lib_use_info.bean.XC_9038AddDeviceBean;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.Scancode.QrCodeActivity;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnSetTimeListener;
import com.fenrinia.xc_9038mobile.api.model.FileModel;
import com.fenrinia.xc_9038mobile.api.model.VersionModel;
import com.fenrinia.xc_9038mobile.common.ConnectConfig;
import com.fenrinia.xc_9038mobile.common.VersionConfig;
import com.fenrinia.xc_9038mobile.common.WifiInfoManager;
import com.fenrinia.xc_9038mobile.ffmpeg.FfmpegFilePathConfig;
import com.fenrinia.xc_9038mobile.ui.LocalHandleListener;
import com.fenrinia.xc_9038mobile.ui.activity.mine.AboutActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.FirmwareUpdateActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.LocalMediaListActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.NetConfigActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.ServerMediaListActivity;
import com.fenrinia.xc_9038mobile.ui.base.BaseFragment;
import com.fenrinia.xc_9038mobile.utils.DataTimeUtil;
import com.fenrinia.xc_9038mobile.utils.FastClickUtil;
import com.fenrinia.xc_9038mobile.utils.FileUtis;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc_9038mobile.wifi.WifiManagerUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own handler listener, time-sync result listener and click listener, so all three
 * paths share the dialog and view fields below.
 */
public class MineFragment extends BaseFragment implements LocalHandleListener, OnSetTimeListener, View.OnClickListener {

    private static final String TAG = "MineFragment";
    private View bootView;

    private RelativeLayout content_title;
    private TextView title_exit, title_name;
    private ImageView title_state, connect_img, firmware_update_tips_img;
    private TextView connect_state;
    private TextView connect_ssid;
    private TextView connect_tx;
    /**
     * Text last shown for the connection state; recomputed on every refresh in updateView.
     */
    private String connectState = "";
    /**
     * SSID last resolved by updateView, possibly replaced by the fallbacks there.
     */
    private String wifiSsid = "";
    private LinearLayout mine_media_center_ll;
    private LinearLayout mine_time_sync_ll;
    private LinearLayout mine_media_local_ll;
    private LinearLayout mine_about_version_ll;
    private LinearLayout mine_net_para_ll;
    private LinearLayout mine_title_connect_ll;
    private LinearLayout mine_firmware_update_ll;
    /**
     * Message code of the refresh loop; handleMessage ignores any other code.
     */
    private final int Loop_Data = 0x3f;
    /**
     * Refresh period in milliseconds, so the view is redrawn every five seconds while the loop
     * runs.
     */
    private final int Loop_Time = 5 * 1000;
    /**
     * Time-sync dialog, kept in a field so isSetTimeSuccess and isSetTimeFailed can close it once
     * the device answers.
     */
    private TipsInfoDialog tipsInfoDialog;
    /**
     * GPS prompt dialog; dismissDialogTips closes it and sets it back to null.
     */
    private TipsInfoDialog tipsInfoDialog2;
    /**
     * Request code that onActivityResult uses to pick out results coming back from the QR scanner.
     */
    private final int REQUEST_CODE_SCAN = 0x6f;
    /**
     * Dialog texts used by showInfoDialog; they are only assigned for type 24, so other types
     * would show whatever values were left from an earlier call.
     */
    private String dilogTitle;
    private String dilogTips;
    private String dilogCancle;
    private String dilogConfirm;

    /**
     * Hosting activity, captured in onCreateView; the Wi-Fi check in the connect dialog uses it.
     */
    private Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("LifeCycle","MineFragment==============onAttach");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bootView = inflater.inflate(R.layout.fragment_mine, container, false);
        // mContext is assigned before initView so it is ready when the first refresh runs.
        mContext = getActivity();
        initView();
        Log.d("LifeCycle","MineFragment==============onCreateView");
        return bootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered on every resume but cleared only in onDestroy, so time-sync results can still
        // arrive while the fragment is paused.
        NetworkData.getInstance().setOnSetTimeListener(this);
        Log.d("LifeCycle","MineFragment==============onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("LifeCycle","MineFragment==============onPause");
    }

    /**
     * Finds the views, routes every clickable row to onClick, then starts the refresh loop with an
     * immediate message so the state is drawn right away rather than after five seconds.
     */
    private void initView() {
        content_title = (RelativeLayout) bootView.findViewById(R.id.base_content_title);
        title_exit = (TextView) bootView.findViewById(R.id.base_content_title_exit);
        title_name = (TextView) bootView.findViewById(R.id.base_content_title_name);
        title_state = (ImageView) bootView.findViewById(R.id.base_content_title_state);
        connect_state = (TextView) bootView.findViewById(R.id.mine_title_connect_state);
        connect_ssid = (TextView) bootView.findViewById(R.id.mine_title_connect_ssid);
        connect_img = (ImageView) bootView.findViewById(R.id.mine_title_connect_img);
        connect_tx = (TextView) bootView.findViewById(R.id.mine_title_connect_tx);
        firmware_update_tips_img = (ImageView) bootView.findViewById(R.id.mine_firmware_update_tips_img);
        mine_media_center_ll = (LinearLayout) bootView.findViewById(R.id.mine_media_center_ll);
        mine_time_sync_ll = (LinearLayout) bootView.findViewById(R.id.mine_time_sync_ll);
        mine_media_local_ll = (LinearLayout) bootView.findViewById(R.id.mine_media_local_ll);
        mine_about_version_ll = (LinearLayout) bootView.findViewById(R.id.mine_about_version_ll);
        mine_net_para_ll = (LinearLayout) bootView.findViewById(R.id.mine_net_para_ll);
        mine_title_connect_ll = (LinearLayout) bootView.findViewById(R.id.mine_title_connect_ll);
        mine_firmware_update_ll = (LinearLayout) bootView.findViewById(R.id.mine_firmware_update_ll);

        title_exit.setOnClickListener(this);
        mine_media_center_ll.setOnClickListener(this);
        mine_time_sync_ll.setOnClickListener(this);
        mine_media_local_ll.setOnClickListener(this);
        mine_about_version_ll.setOnClickListener(this);
        mine_net_para_ll.setOnClickListener(this);
        mine_title_connect_ll.setOnClickListener(this);
        mine_firmware_update_ll.setOnClickListener(this);

        title_name = (TextView) bootView.findViewById(R.id.base_content_title_name);
        title_name.setText(getResources().getString(R.string.mine_title));
        // The handler forwards its messages to this fragment's handleMessage, so the listener must
        // be set before the first message is sent.
        localHandle.setHandleListener(this);
        localHandle.sendEmptyMessage(Loop_Data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NetworkData.getInstance().setOnSetTimeListener(null);
        // Drops every pending refresh; without this the loop would keep calling updateView after
        // the fragment is destroyed.
        localHandle.removeCallbacksAndMessages(null);
        Log.d("LifeCycle","MineFragment==============onDestroy");
    }

    @Override
    public void handleMessage(Message msg) {
        // 定时刷新连接状态
        if (msg.what == Loop_Data) {
            // Removing queued copies before rescheduling keeps exactly one pending refresh, even
            // if Loop_Data was sent more than once.
            localHandle.removeMessages(Loop_Data);
            updateView();
            localHandle.sendEmptyMessageDelayed(Loop_Data, Loop_Time);
        }
    }

    /**
     * Ok sends the phone's time to the device but leaves the dialog open; it closes when the
     * device reports success or failure through the listener callbacks. Cancel closes it directly.
     */
    private void showTimeSyncDialog() {
        String dialogTitle = getString(R.string.com_tip);
        String dialogTips = getString(R.string.dialog_tips_time_sync);
        String okButtonText = getString(R.string.confirm);
        String cancelButtonText = getString(R.string.cancel);
        tipsInfoDialog = new TipsInfoDialog(dialogTitle, dialogTips, cancelButtonText, okButtonText);
        tipsInfoDialog.show(getParentFragmentManager(), "TimeSyncDialog");

        tipsInfoDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // Produces a 24-hour timestamp such as year-month-day hour:minute:second, which is
                // the string SET_SYSTEM_TIME receives.
                String currentTime = DataTimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss");
                NetworkData.getInstance().SET_SYSTEM_TIME(currentTime);
            }
        });
        tipsInfoDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                tipsInfoDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Taps that come too soon after the previous one are ignored, which stops one double tap
        // from opening two screens or dialogs.
        if (FastClickUtil.isFastDoubleClick()) return;
        int id = v.getId();
        if (id == R.id.base_content_title_exit) {
            getActivity().finish();
        } else if (id == R.id.mine_media_center_ll || id == R.id.mine_time_sync_ll) {
            // Media center and time sync both need the device connection, so they go through the
            // connection check first.
            onNetConnectTitleClicked(v);
        } else if (id == R.id.mine_media_local_ll
                || id == R.id.mine_about_version_ll
                || id == R.id.mine_net_para_ll
                || id == R.id.mine_title_connect_ll
                || id == R.id.mine_firmware_update_ll) {
            onTitleClicked(v);
        }
    }

    /**
     * Handles the rows that open local screens and don't need a live device connection.
     */
    public void onTitleClicked(View v) {
        int id = v.getId();
        if (id == R.id.mine_media_local_ll) {
            openActivity(LocalMediaListActivity.class, null);
        } else if (id == R.id.mine_about_version_ll) {
            openActivity(AboutActivity.class, null);
        } else if (id == R.id.mine_net_para_ll) {
            openActivity(NetConfigActivity.class, null);
        } else if (id == R.id.mine_title_connect_ll) {
            // The connect row scans only while disconnected; when a device is already connected
            // the tap does nothing.
            if (!ConnectConfig.isConnect) {
                initScan();
            }
        } else if (id == R.id.mine_firmware_update_ll) {
            // Builds the bundle for the firmware screen from the files in the update folder. No
            // files gives an all-empty RowsBean, and exactly one file gives its name and size.
            // With two or more files the bundle carries no VersionModel entry at all.
            String graphPath = FfmpegFilePathConfig.UPDATE_Path;
            File dirs = new File(graphPath);
            List fileModelList = FileUtis.eachAllMedias(dirs);

            VersionModel.RowsBean rowsBean = new VersionModel.RowsBean();
            Bundle bundle = new Bundle();

            if (fileModelList.size() == 0) {
                rowsBean.setDevice("");
                rowsBean.setFilename("");
                rowsBean.setFirmware("");
                rowsBean.setSize("");
                rowsBean.setUpdateinfo("");
                bundle.putSerializable("VersionModel", rowsBean);
            } else if (fileModelList.size() == 1) {
                FileModel fileModel = (FileModel) fileModelList.get(0);
                rowsBean.setDevice("XC-9038");
                rowsBean.setFilename(fileModel.getName());
                rowsBean.setFirmware(fileModel.getName());
                // The byte size from FileModel is converted to a megabyte string by
                // StringUtil.byteToMB before it is stored.
                rowsBean.setSize(StringUtil.byteToMB(fileModel.getSize()));
                rowsBean.setUpdateinfo("");
                bundle.putSerializable("VersionModel", rowsBean);
                Log.d(TAG, "MineFragmentfileSize==" + fileModel.getSize());
            }
            openActivity(FirmwareUpdateActivity.class, bundle);
        }
    }

    private void showGpsPermission() {
        // 24 is the only type for which showInfoDialog sets up texts and an Ok action.
        showInfoDialog(24);
    }

    /**
     * Setting the field to null after dismissing makes repeat calls harmless, so showInfoDialog
     * can call this before every new dialog.
     */
    private void dismissDialogTips() {
        if (tipsInfoDialog2 != null) {
            tipsInfoDialog2.dismiss();
            tipsInfoDialog2 = null;
        }
    }

    private void initScan() {
        // The result comes back through onActivityResult, matched by REQUEST_CODE_SCAN.
        startActivityForResult(new Intent(getContext(), QrCodeActivity.class), REQUEST_CODE_SCAN);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results from other requests, cancelled scans and missing intents are ignored, so no
        // dialog is shown for them.
        if (requestCode != REQUEST_CODE_SCAN) return;
        if (resultCode != Activity.RESULT_OK || data == null) return;

        // The scanner returns the decoded text in the "codedContent" extra; if it is missing, all
        // three values stay empty and the "no Wi-Fi info" dialog follows.
        String qrMsg = data.getStringExtra("codedContent");
        LogUtils.d(TAG, "onActivityResult: qrMsg=" + qrMsg);
        String ssid = "";
        String password = "";
        String ipPort = "";

        if (qrMsg != null) {
            // 二维码为JSON格式，包含 wifi_ssid、wifi_password、host_ip、host_port 等字段
            // 判断二维码字符串是否为json格式
            if (ObjectUtils.isJsonString(qrMsg)) {
                try {
                    JSONObject jsonObject = new JSONObject(qrMsg);
                    ssid = jsonObject.optString("wifi_ssid");
                    password = jsonObject.optString("wifi_password");
                    // optString gives "" for a missing key, so ipPort is set only when host_ip
                    // is present.
                    if (!TextUtils.isEmpty(jsonObject.optString("host_ip"))) {
                        // With host_ip h and host_port p this gives "h:p"; if host_port is
                        // missing, optString gives an empty string and the result ends in a bare
                        // colon.
                        ipPort = jsonObject.optString("host_ip") + ":" + jsonObject.optString("host_port");
                    }
                } catch (JSONException e) {
                    LogUtils.e(TAG, "onActivityResult: 解析二维码json异常", e);
                }
            } else { // 尝试解析AES加密的二维码
                try {
                    // Anything that fails here, such as decryption, JSON mapping or a null bean,
                    // lands in the catch below. The values assigned before the failure are kept
                    // and the rest stay empty.
                    String decrypt = MyAESUtil.Decrypt(qrMsg, "628592");
                    XC_9038AddDeviceBean addDeviceBean = JsonUtils.jsonToObject(decrypt, XC_9038AddDeviceBean.class);
                    if (!TextUtils.isEmpty(addDeviceBean.getHost_ip())) {
                        ipPort = addDeviceBean.getHost_ip() + ":" + addDeviceBean.getHost_port();
                    }
                    ssid = addDeviceBean.getWifi_ssid();
                    password = addDeviceBean.getWifi_password();
                } catch (Exception e) {
                    LogUtils.e(TAG, "onActivityResult: ", e);
                }
            }
        }

        // The password is logged only as "***" or an empty string, never as its value.
        LogUtils.i(TAG, String.format("onActivityResult: ssid=%s,password=%s,host=%s", ssid,
                TextUtils.isEmpty(password) ? "" : "***", ipPort));

        // 保存二维码的连接信息
        boolean autoConnect = false;
        // All three of SSID, password and host must be present. Otherwise nothing is saved or
        // changed and the dialog reports that the code held no access-point info.
        if (!TextUtils.isEmpty(ssid) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(ipPort)) {
            // 自动配置wifi信息并连接
            NetworkData.getInstance().setHost(ipPort);
            // This comparison has to come before saveWIFISSID below; after the save it would
            // always match and the saved program would never be cleared.
            if (!wifiPrefs.getWIFISSID("wifiSsid").equals(ssid)) { // 与原有的wifi不一致，则清空节目
                wifiPrefs.savePROGRAM("program", "");
                wifiPrefs.savePROGRAMTYPE("program_type", "");
            }
            wifiPrefs.saveWIFIHOST("wifihost", ipPort);
            wifiPrefs.saveWIFISSID("wifiSsid", ssid);
            wifiPrefs.saveWIFIPASSWORD("wifiPassword", password);

            // 删除已保存的相同ssid
            if (!StringUtil.isNullOrEmpty(wifiPrefs.getWIFISSID("wifiSsid"))) {
                if (wifiPrefs.getWIFISSID("wifiSsid").equals(ssid)) {
                    WifiManagerUtils.getInstance().removeWifiSsid(ssid);
                }
            }
            // 移除所有已保存的wifi
            WifiManagerUtils.getInstance().removeAllWifi();
            // Blocks the calling thread for half a second between removing the stored networks and
            // starting the connection.
            SystemClock.sleep(500);
            // wifi已开启则直接连接，否则先打开wifi
            if (WifiManagerUtils.getInstance().getWifiState() == 3) {
                configWIFI();
            } else {
                // In this branch configWIFI is not called, so only Wi-Fi is switched on.
                WifiManagerUtils.getInstance().startWifi();
            }
            LogUtils.d(TAG, "onActivityResult: auto connect!");
            autoConnect = true;
        }

        // 显示连接提示：二维码已配置wifi信息，是否连接？
        String dialogTips;
        String dialogCancel;
        String dialogConfirm;
        dialogTips = getString(R.string.com_tip);
        dialogCancel = getString(R.string.cancel);
        dialogConfirm = getString(R.string.confirm);
        String content = getString(R.string.no_wifi_ap_info);

        // On auto-connect the message lists the scanned SSID and password, and the confirm button
        // changes to the "go connect" text.
        if (autoConnect) {
            content = getString(R.string.wifi_connect_hint) + "\n" + getString(R.string.wifi_name) + ssid + "\n" + getString(R.string.wifi_pwd) + password;
            dialogConfirm = getString(R.string.btn_go_connect);
        }

        TipsInfoDialog tipsInfoDialog1 = new TipsInfoDialog(dialogTips, content, dialogCancel, dialogConfirm);
        tipsInfoDialog1.show(getParentFragmentManager(), "connectWIFI");
        // Copies into effectively final locals, because the anonymous listener below can only
        // capture such variables.
        boolean finalAutoConnect = autoConnect;
        String finalSsid = ssid;
        tipsInfoDialog1.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                tipsInfoDialog1.dismiss();
            }
        });
        tipsInfoDialog1.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // WifiInfo.getSSID reports names in double quotes, so they are stripped before
                // comparing: "\"Lab\"" becomes Lab and matches a scanned Lab. On a match the
                // dialog closes with a connected toast; otherwise the system Wi-Fi panel opens and
                // the dialog stays up.
                if (finalAutoConnect) {
                    WifiInfo wifiInfo = WifiUtils.getConnectionInfo(mContext);
                    LogUtils.d(TAG, "wifiInfo: " + wifiInfo.getSSID());
                    if (wifiInfo.getSSID().replaceAll("\"", "").equals(finalSsid)) {
                        tipsInfoDialog1.dismiss();
                        ToastShowUtils.show(R.string.mine_state_connect);
                    } else {
                        WifiUtils.startWIFIPanel(mContext);
                    }
                } else {
                    tipsInfoDialog1.dismiss();
                }
            }
        });

    }

    /**
     * Reuses a stored configuration for the saved SSID if one is found; otherwise adds a new
     * network using the saved password with WPA2 cipher type.
     */
    private void configWIFI() {
        WifiConfiguration wifiConfiguration = WifiManagerUtils.getInstance().isWifiSave(wifiPrefs.getWIFISSID("wifiSsid"));
        if (wifiConfiguration != null) {
            WifiManagerUtils.getInstance().connetWifi(wifiConfiguration);
        } else {
            WifiManagerUtils.getInstance().addWiFiNetwork(wifiPrefs.getWIFISSID("wifiSsid"), wifiPrefs.getWIFIPASSWORD("wifiPassword"), WifiManagerUtils.WifiCipherType.WIFICIPHER_WPA2);
        }
    }

    /**
     * Closes any earlier GPS dialog first, so repeated calls from the five-second refresh never
     * stack dialogs.
     */
    private void showInfoDialog(int type) {
        dismissDialogTips();
        if (type == 24) {
            dilogTitle = getResources().getString(R.string.dialog_gps);
            dilogTips = getResources().getString(R.string.dialog_gps_wifi_tips);
            dilogCancle = getResources().getString(R.string.dialog_cancle);
            dilogConfirm = getResources().getString(R.string.dialog_confirm);
        }

        tipsInfoDialog2 = new TipsInfoDialog(dilogTitle, dilogTips, dilogCancle, dilogConfirm);
        // Shown through the activity's fragment manager with an empty tag, unlike the other
        // dialogs, which use the parent fragment manager.
        tipsInfoDialog2.show(getActivity().getSupportFragmentManager(), "");
        tipsInfoDialog2.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                if (type == 24) {
                    // The dialog closes only after the GPS settings request is made.
                    GpsUtils.opneGps(getContext());
                    dismissDialogTips();
                }
            }
        });
        tipsInfoDialog2.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dismissDialogTips();
            }
        });
    }

    public void onNetConnectTitleClicked(View v) {
        // Without a device connection, both media center and time sync stop here with an error
        // toast.
        if (!ConnectConfig.isConnect) {
            MyToast.ToastShow(getResources().getString(R.string.toast_data_erro));
            return;
        }
        int id = v.getId();
        if (id == R.id.mine_media_center_ll) {
            openActivity(ServerMediaListActivity.class, null);
        } else if (id == R.id.mine_time_sync_ll) {
            showTimeSyncDialog();
        }
    }

    @Override
    public void isSetTimeSuccess() {
        // Called through NetworkData after SET_SYSTEM_TIME; closes the time-sync dialog if one was
        // created.
        MyToast.ToastShow(getResources().getString(R.string.toast_set_time_success));
        if (tipsInfoDialog != null) {
            tipsInfoDialog.dismiss();
        }
    }

    @Override
    public void isSetTimeFailed() {
        // Failure path of the same request; it also closes the dialog, so the user must reopen it
        // to try again.
        MyToast.ToastShow(getResources().getString(R.string.toast_set_time_erro));
        if (tipsInfoDialog != null) {
            tipsInfoDialog.dismiss();
        }
    }

    private void checkGPS() {
        // Runs on every refresh. It is skipped once the activity has saved its state, because
        // showing a dialog fragment after that point throws an IllegalStateException.
        if (!GpsUtils.checkGPSIsOpen(getContext()) && !getActivity().getSupportFragmentManager().isStateSaved()) {  //gps是否打开
            showGpsPermission();
        }
    }

    /**
     * The update badge appears only when an online version is known and differs from the local
     * one; an empty online version always hides it.
     */
    private void checkUpdateVersion() {
        if (!StringUtil.isNullOrEmpty(VersionConfig.currentOnlineVersion)) {
            if (!VersionConfig.currentOnlineVersion.equals(VersionConfig.currentLocalVersion)) {
                firmware_update_tips_img.setVisibility(View.VISIBLE);
            } else {
                firmware_update_tips_img.setVisibility(View.GONE);
            }
        } else {
            firmware_update_tips_img.setVisibility(View.GONE);
        }
    }

    private void updateView() {
        if (ConnectConfig.isConnect) {
            // The icon and text color swap together with the state text, so all three always show
            // the same connection state.
            connectState = getContext().getResources().getString(R.string.mine_connect_state_connected);
            connect_img.setBackgroundResource(R.mipmap.btn_scanshebeiwu);
            connect_tx.setTextColor(getResources().getColor(R.color.mine_item_connect_gray));
        } else {
            connectState = getContext().getResources().getString(R.string.mine_connect_state_disconnect);
            connect_img.setBackgroundResource(R.mipmap.btn_scanshebei);
            connect_tx.setTextColor(getResources().getColor(R.color.mine_item_connect_blue));
        }
        // The GPS check runs inside the refresh, so a GPS prompt can reappear every five seconds
        // while GPS is off.
        checkGPS();
        connect_state.setText(connectState);

        // When the reported SSID contains "unknown ssid", a second and then a third source are
        // tried in turn; a null or empty result skips both fallbacks.
        wifiSsid = WifiInfoManager.getInstance().getCurrentWifiSsid();
        if (!StringUtil.isNullOrEmpty(wifiSsid) && wifiSsid.contains("unknown ssid")) {
            wifiSsid = WifiManagerUtils.getInstance().getCurentWifiSSID();
        }

        if (!StringUtil.isNullOrEmpty(wifiSsid) && wifiSsid.contains("unknown ssid")) {
            wifiSsid = WifiManagerUtils.getInstance().getCurentWifiSSID_ByNetConfig();
        }

        // The resolved SSID fills the placeholder in the mine_connect_ssid format string.
        connect_ssid.setText(String.format(getResources().getString(R.string.mine_connect_ssid), wifiSsid));
        checkUpdateVersion();
    }
}
