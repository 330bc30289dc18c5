package com.fenrinia.paramconfig;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_view.dialog.EditDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.paramconfig.bt.BleAdParse;
import com.fenrinia.paramconfig.bt.BlueToothConfig;
import com.fenrinia.paramconfig.bt.BlueToothListAdapter;
import com.fenrinia.paramconfig.bt.BlueToothManager;
import com.fenrinia.paramconfig.bt.BluetoothClient;
import com.fenrinia.paramconfig.bt.BluetoothHandleListener;
import com.fenrinia.paramconfig.bt.ParsedAd;
import com.fenrinia.paramconfig.bt.ParsedAdInfo;
import com.fenrinia.paramconfig.btProtool.ProtocolByteUtils;
import com.fenrinia.paramconfig.btProtool.ToolConfig;
import com.fenrinia.paramconfig.btProtool.protoolModel.AudioParaModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.ConfigParamModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.DevChannelRowsModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.VoReceiveData;
import com.fenrinia.paramconfig.common.DevConstant;
import com.fenrinia.paramconfig.common.DevType;
import com.fenrinia.paramconfig.databinding.ActivityScanBinding;
import com.fenrinia.paramconfig.db.BlePasswordTable;
import com.fenrinia.paramconfig.utils.AppUtils;
import com.fenrinia.paramconfig.utils.JsonUtils;

import org.litepal.crud.DataSupport;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Entry of the BLE parameter module (action com.fenrinia.action.XC9620ALibStartUp): scans for
 * the devices for BlueToothConfig.scan_time, lists them, connects to the one tapped (or, when
 * started for a favourite with the "mac" extra, to that one), reads its info, checks its BLE
 * password and opens ConfigParamActivity.
 */
public class ScanActivity extends BaseActivity implements BluetoothHandleListener {

    private static final String TAG = "ScanActivity";
    private static final int REQUEST_PERMISSIONS = 0x31;
    /**
     * No info reply within this time after the link came up counts as a failed connect.
     */
    private static final long CONNECT_TIMEOUT = 15 * 1000;

    private ActivityScanBinding binding;
    private BlueToothListAdapter adapter;
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private final Map<String, Integer> rssiMap = new HashMap<>();
    private final Map<String, ParsedAdInfo> adInfoMap = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private boolean isScanning = false;
    private boolean isConnecting = false;
    private int connectPosition = -1;
    /**
     * Set when started for a favourite: the device with this MAC is connected as soon as it is
     * found, and the config screen does not come back here.
     */
    private String favouriteMac;
    private boolean isMacConnect = false;

    private BluetoothDevice currentDevice;
    private String currentSelectDeviceMac = "";
    private ConfigParamModel recieveConfigParamModel;
    private VoReceiveData voReceiveData;
    private String password = "";

    private byte[] recieveByteTotal;
    private int count = 0;
    private boolean infoQueried = false;
    private EditDialog passwordDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        initLibraryLoading();
        binding = ActivityScanBinding.bind(getRootView());
        binding.includeTitle.tvTitle.setText(R.string.scan_title);
        binding.includeTitle.ivBack.setOnClickListener(v -> finish());
        binding.includeConnectDev.getRoot().setVisibility(View.GONE);

        adapter = new BlueToothListAdapter(this);
        adapter.setRssiMap(rssiMap);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position >= 0 && position < devices.size()) {
                    connectDevice(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        binding.listview.setLayoutManager(new LinearLayoutManager(this));
        binding.listview.setAdapter(adapter);

        binding.scanRepeat.setOnClickListener(v -> startScan());
        binding.scanEmptyRescanBt.setOnClickListener(v -> startScan());
    }

    @Override
    protected void initData() {
        favouriteMac = getIntent().getStringExtra("mac");
        isMacConnect = !TextUtils.isEmpty(favouriteMac);
        if (isMacConnect && getIntent().getStringExtra("devName") != null) {
            binding.includeConnectDev.tvDevName.setText(getIntent().getStringExtra("devName"));
        }
        if (hasPermissions()) {
            startScan();
        } else {
            ActivityCompat.requestPermissions(this, neededPermissions(), REQUEST_PERMISSIONS);
        }
    }

    /**
     * Hosted in the app shell, the module's own start-up (MainApplication.initSdk) runs here once.
     */
    private void initLibraryLoading() {
        if (!AppUtils.isApplicationModule(getApplication()) && MainApplication.getContext() == null) {
            new MainApplication().initSdk(getApplication());
        }
    }

    private String[] neededPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        }
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
    }

    private boolean hasPermissions() {
        for (String permission : neededPermissions()) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSIONS) {
            if (hasPermissions()) {
                startScan();
            } else {
                ToastShowUtils.showErroInfo(getString(R.string.toast_ble_permission_denied));
                showScanResult();
            }
        }
    }

    @SuppressLint("MissingPermission")
    private void startScan() {
        if (isScanning || isConnecting) {
            return;
        }
        BlueToothManager manager = BlueToothManager.getInstance();
        if (!manager.isBlutoothOn()) {
            manager.sartBT();
        }
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        if (scanner == null) {
            ToastShowUtils.showErroInfo(getString(R.string.toast_bluetooth_off));
            showScanResult();
            return;
        }
        devices.clear();
        rssiMap.clear();
        adInfoMap.clear();
        adapter.setCurrentConnectDevice(-1);
        adapter.setMarkBlueToothDatas(BlueToothConfig.configedDevice);
        adapter.setBlueToothListDatas(devices);

        isScanning = true;
        binding.scanRl.setVisibility(View.VISIBLE);
        binding.scanImgRl.setVisibility(View.VISIBLE);
        binding.scanEmptyLl.setVisibility(View.GONE);
        binding.scanEmptyRescanBt.setVisibility(View.GONE);
        binding.scanRepeat.setVisibility(View.GONE);
        binding.scanResult.setText(R.string.scan_scanning);
        scanner.startScan(scanCallback);
        handler.postDelayed(stopScanRunnable, BlueToothConfig.scan_time);
    }

    private final Runnable stopScanRunnable = new Runnable() {
        @Override
        public void run() {
            stopScan();
            showScanResult();
            if (isMacConnect && !isConnecting) {
                ToastShowUtils.showErroInfo(getString(R.string.toast_device_not_found));
            }
        }
    };

    @SuppressLint("MissingPermission")
    private void stopScan() {
        handler.removeCallbacks(stopScanRunnable);
        if (!isScanning) {
            return;
        }
        isScanning = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothLeScanner scanner = bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    private void showScanResult() {
        binding.scanImgRl.setVisibility(View.GONE);
        binding.scanRepeat.setVisibility(View.VISIBLE);
        binding.scanResult.setText(getString(R.string.scan_result_count, devices.size()));
        if (devices.isEmpty()) {
            binding.scanEmptyLl.setVisibility(View.VISIBLE);
            binding.scanEmptyRescanBt.setVisibility(View.VISIBLE);
            binding.scanList.setVisibility(View.GONE);
        } else {
            binding.scanEmptyLl.setVisibility(View.GONE);
            binding.scanEmptyRescanBt.setVisibility(View.GONE);
            binding.scanList.setVisibility(View.VISIBLE);
        }
    }

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (result.getScanRecord() == null) {
                return;
            }
            // The module's devices carry their model and Bluetooth MAC in the manufacturer data.
            ParsedAd parsedAd = BleAdParse.parseScanRecodeData(new ParsedAd(), result.getScanRecord().getBytes());
            if (StringUtil.isNullOrEmpty(parsedAd.diyInfo)) {
                return;
            }
            ParsedAdInfo adInfo = BleAdParse.parseAdInfoData(new ParsedAdInfo(),
                    ProtocolByteUtils.hexStringToBytes(parsedAd.diyInfo));
            if (StringUtil.isNullOrEmpty(adInfo.devType)) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            String address = device.getAddress();
            rssiMap.put(address, result.getRssi());
            adInfoMap.put(address, adInfo);
            int position = -1;
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).getAddress().equals(address)) {
                    position = i;
                }
            }
            if (position < 0) {
                devices.add(device);
                position = devices.size() - 1;
                LogUtils.d(TAG, "onScanResult: " + address + "," + adInfo);
            }
            adapter.setBlueToothListDatas(devices);
            if (isMacConnect && !isConnecting && isFavourite(address, adInfo)) {
                connectDevice(position);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            LogUtils.d(TAG, "onScanFailed: " + errorCode);
            isScanning = false;
            handler.removeCallbacks(stopScanRunnable);
            showScanResult();
        }
    };

    private boolean isFavourite(String address, ParsedAdInfo adInfo) {
        return favouriteMac.equalsIgnoreCase(address) || favouriteMac.equalsIgnoreCase(adInfo.btMac);
    }

    /**
     * The MAC the device advertises identifies it for favourites and saved passwords; the link
     * address stands in when the advertisement carries none.
     */
    private String deviceMac(BluetoothDevice device) {
        ParsedAdInfo adInfo = adInfoMap.get(device.getAddress());
        if (adInfo != null && !StringUtil.isNullOrEmpty(adInfo.btMac)) {
            return adInfo.btMac;
        }
        return device.getAddress();
    }

    @SuppressLint("MissingPermission")
    private void connectDevice(int position) {
        if (isConnecting) {
            return;
        }
        stopScan();
        isConnecting = true;
        connectPosition = position;
        currentDevice = devices.get(position);
        currentSelectDeviceMac = deviceMac(currentDevice);
        recieveConfigParamModel = null;
        recieveByteTotal = null;
        infoQueried = false;
        DevConstant.DevAudioParaModel = null;
        DevConstant.DevEQParaModel = null;
        DevConstant.DevChannelRowsModel = null;

        binding.includeConnectDev.getRoot().setVisibility(View.VISIBLE);
        String name = currentDevice.getName();
        binding.includeConnectDev.tvDevName.setText(getString(R.string.scan_connecting,
                TextUtils.isEmpty(name) ? currentSelectDeviceMac : name));
        showProgress(10);

        BlueToothManager.getInstance().connectBluetoothGATT(currentDevice);
        handler.postDelayed(connectTimeoutRunnable, CONNECT_TIMEOUT);
    }

    private final Runnable connectTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            connectFailed(getString(R.string.toast_connect_failed));
        }
    };

    private void showProgress(int progress) {
        binding.includeConnectDev.progressBar.setProgress(progress);
        binding.includeConnectDev.tvProgress.setText(progress + "%");
        adapter.setCurrentConnectDeviceProgress(connectPosition, progress);
        adapter.notifyDataSetChanged();
    }

    private void connectFailed(String message) {
        handler.removeCallbacks(connectTimeoutRunnable);
        if (!isConnecting) {
            return;
        }
        isConnecting = false;
        BlueToothManager.getInstance().disConnectGATT();
        binding.includeConnectDev.getRoot().setVisibility(View.GONE);
        adapter.setCurrentConnectDevice(-1);
        adapter.notifyDataSetChanged();
        ToastShowUtils.showErroInfo(message);
    }

    @Override
    public void handleMessage(Message msg) {
        if (!isConnecting) {
            return;
        }
        switch (msg.what) {
            case BluetoothClient.BLUETOOTH_GATT_CONNECT:
                // Only the first connect of a link asks for the info.
                if (!infoQueried) {
                    infoQueried = true;
                    showProgress(40);
                    // Notifications are switched on once the MTU is agreed; ask after that.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (isConnecting) {
                                sendByte(ProtocolByteUtils.queryDeviceInfo());
                            }
                        }
                    }, 500);
                }
                break;
            case BluetoothClient.BLUETOOTH_GATT_DISCONNECT:
                connectFailed(getString(R.string.toast_connect_failed));
                break;
            case BluetoothClient.BLUETOOTH_GATT_READ:
                dealGattReadMsg((byte[]) msg.obj);
                break;
            default:
                break;
        }
    }

    /**
     * A reply starts with 0xB9 and its total length in bytes 1-2; the rest follows in further
     * notifications until that length is reached.
     */
    private void dealGattReadMsg(byte[] recieveByte) {
        if (recieveByte == null || recieveByte.length == 0) {
            return;
        }
        if (recieveByte[0] == ToolConfig.MSG_SETTING_INFO && recieveByte.length >= 8) {
            short total = ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(recieveByte), 0);
            recieveByteTotal = new byte[Math.max(total, recieveByte.length)];
            System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
            count = recieveByte.length;
        } else {
            if (recieveByteTotal == null || count + recieveByte.length > recieveByteTotal.length) {
                return;
            }
            System.arraycopy(recieveByte, 0, recieveByteTotal, count, recieveByte.length);
            count += recieveByte.length;
        }
        if (count == recieveByteTotal.length) {
            byte[] frame = recieveByteTotal;
            recieveByteTotal = null;
            dealGattInfoReply(frame);
        }
    }

    private void dealGattInfoReply(byte[] frame) {
        if (frame.length < 10) {
            return;
        }
        int sum = ProtocolByteUtils.getRecieveRamdomKey(frame) + ToolConfig.origin_key_value;
        String recvStr = new String(frame, 8, frame.length - 10, StandardCharsets.UTF_8);
        String data = MyAESUtil.Decrypt(recvStr, String.valueOf(sum));
        LogUtils.d(TAG, "dealGattInfoReply: type=" + ProtocolByteUtils.getHexString(frame[3]) + ",data=" + data);
        switch (frame[3]) {
            case ToolConfig.MSG_DEVICE_INFO_REPLY:
                recieveConfigParamModel = JsonUtils.parseJson(data, ConfigParamModel.class);
                if (recieveConfigParamModel == null) {
                    connectFailed(getString(R.string.toast_config_para_get_failed));
                    return;
                }
                voReceiveData = new VoReceiveData(currentSelectDeviceMac, data);
                showProgress(70);
                checkPassword();
                break;
            case ToolConfig.MSG_DEVICE_AUDIO_INFO_REPLY:
                DevConstant.DevAudioParaModel = JsonUtils.parseJson(data, AudioParaModel.class);
                openConfigParam();
                break;
            case ToolConfig.MSG_DEVICE_4G_UCHANNEL_INFO_REPLY:
                DevConstant.DevChannelRowsModel = JsonUtils.parseJson(data, DevChannelRowsModel.class);
                openConfigParam();
                break;
            default:
                break;
        }
    }

    /**
     * The device reports its BLE password in its info. The app connects when it matches the one
     * saved for this device, or the factory default when none is saved; otherwise the user has
     * to type it.
     */
    private void checkPassword() {
        String devicePassword = recieveConfigParamModel.getDevBlePassword();
        if (StringUtil.isNullOrEmpty(devicePassword)) {
            // Firmware without a BLE password.
            passwordChecked("");
            return;
        }
        String savedPassword = ToolConfig.Dev_Default_Ble_Password;
        List<BlePasswordTable> saved = DataSupport.where("devMac like ? ", currentSelectDeviceMac).find(BlePasswordTable.class);
        if (saved != null && !saved.isEmpty() && !StringUtil.isNullOrEmpty(saved.get(0).getDevPassword())) {
            savedPassword = saved.get(0).getDevPassword();
        }
        if (devicePassword.equals(savedPassword)) {
            passwordChecked(savedPassword);
        } else {
            handler.removeCallbacks(connectTimeoutRunnable);
            showPasswordDialog(devicePassword);
        }
    }

    private void showPasswordDialog(final String devicePassword) {
        passwordDialog = new EditDialog(this, getString(R.string.dialog_ble_password_title),
                getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
        passwordDialog.setEditMessagehint(getString(R.string.dialog_ble_password_hint));
        passwordDialog.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        passwordDialog.setMaxEditLength(6);
        passwordDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String input = passwordDialog.getEditMessage();
                passwordDialog.dismiss();
                passwordDialog = null;
                if (devicePassword.equals(input)) {
                    BlePasswordTable blePasswordTable = new BlePasswordTable();
                    blePasswordTable.setDevMac(currentSelectDeviceMac);
                    blePasswordTable.setDevPassword(input);
                    blePasswordTable.setDevType(recieveConfigParamModel.getDevType());
                    blePasswordTable.saveOrUpdate("devMac like ? ", currentSelectDeviceMac);
                    passwordChecked(input);
                } else {
                    connectFailed(getString(R.string.toast_ble_password_error));
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                passwordDialog.dismiss();
                passwordDialog = null;
                connectFailed(getString(R.string.toast_ble_password_cancel));
            }
        });
        passwordDialog.show();
    }

    /**
     * XC-9630A screens need the audio parameters, the 4G hosts their U-channel rows; both are
     * read before the config screen opens.
     */
    private void passwordChecked(String password) {
        this.password = password;
        showProgress(85);
        String devType = recieveConfigParamModel.getDevType();
        if (DevType.XC_9630.equals(devType)) {
            sendByte(ProtocolByteUtils.queryDeviceAudioInfo());
        } else if (DevType.XC_9033G.equals(devType) || DevType.NAC_5061A.equals(devType)) {
            sendByte(ProtocolByteUtils.queryDevice4GUChannelInfo());
        } else {
            openConfigParam();
        }
    }

    private void openConfigParam() {
        if (!isConnecting || recieveConfigParamModel == null) {
            return;
        }
        handler.removeCallbacks(connectTimeoutRunnable);
        isConnecting = false;
        showProgress(100);
        if (!BlueToothConfig.configedDevice.contains(currentDevice.getAddress())) {
            BlueToothConfig.configedDevice.add(currentDevice.getAddress());
        }
        Intent intent = new Intent(this, ConfigParamActivity.class);
        intent.putExtra("recieveConfigParamModel", recieveConfigParamModel);
        intent.putExtra("currentSelectDeviceMac", currentSelectDeviceMac);
        intent.putExtra("password", password);
        intent.putExtra("isMacConnect", isMacConnect);
        intent.putExtra("receiveData", voReceiveData);
        startActivity(intent);
        finish();
    }

    private void sendByte(byte[] bytes) {
        BlueToothManager.getInstance().writeDataByte(bytes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(null);
    }

    @Override
    protected void onDestroy() {
        stopScan();
        handler.removeCallbacksAndMessages(null);
        if (isConnecting) {
            BlueToothManager.getInstance().disConnectGATT();
        }
        super.onDestroy();
    }
}
