/*
 * Runs the BLE side of the parameter module. A timed LE scan lists only devices whose manufacturer
 * data parses to a device type. A single connection then runs as a flow guarded by isConnecting,
 * with progress at 10, 40, 70, 85 and 100 as the link comes up, the info query goes out, the
 * encrypted reply is reassembled and parsed, the password is checked, and any model-specific extra
 * query is answered. myhandle carries the timers. GATT events reach handleMessage only while the
 * activity is resumed. Opening the config screen finishes this activity.
 */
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
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_common.utils.PermissionsUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_view.dialog.EditDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.CircularProgressView;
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
import com.fenrinia.paramconfig.db.BlePasswordTable;
import com.fenrinia.paramconfig.utils.AppUtils;
import com.fenrinia.paramconfig.utils.JsonUtils;

import org.litepal.crud.DataSupport;

import java.io.UnsupportedEncodingException;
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
public class ScanActivity extends BaseActivity implements BluetoothHandleListener, View.OnClickListener {

    /**
     * Prefix of the log lines; most of them are written only when DevConstant.isDebugLog is set.
     */
    private String TAG = "ScanActivity";
    /**
     * Message codes of myhandle: the end of a scan, no info reply in time, the info query.
     */
    private static final int STOP_SCAN = 1;
    private static final int CONNECT_TIMEOUT = 2;
    private static final int QUERY_INFO = 3;

    private ImageView back;
    private TextView title;
    private View include_connect_dev;
    private CircularProgressView progressBar;
    private TextView tv_progress, tv_dev_name;
    private RelativeLayout scan_rl, scan_img_rl;
    private TextView scan_result, scan_repeat;
    private LinearLayout scan_list, scan_empty_ll;
    private Button scan_empty_rescan_bt;
    private RecyclerView listview;

    private BlueToothListAdapter adapter;
    /**
     * Scan results in the order they were found; a list position, as in connectPosition, indexes
     * into this list.
     */
    private List<BluetoothDevice> devices = new ArrayList<>();
    /**
     * Signal strength per link address. The map is handed to the adapter once, in initView, and
     * startScan clears it rather than replacing it, so the adapter's map stays the same object.
     */
    private Map<String, Integer> rssiMap = new HashMap<>();
    /**
     * Last parsed advertisement per link address, read by connectDevice to choose the MAC.
     */
    private Map<String, ParsedAdInfo> adInfoMap = new HashMap<>();

    /**
     * Guards startScan and stopScan so that a scan is started or stopped only once.
     */
    private boolean isScanning = false;
    /**
     * True from connectDevice until openConfigParam or connectFailed. While it is set, new scans,
     * list taps and favourite matches are ignored, and GATT messages are handled.
     */
    private boolean isConnecting = false;
    /**
     * Stays -1 until a connect is started.
     */
    private int connectPosition = -1;
    /**
     * Set when started for a favourite: the device with this MAC is connected as soon as it is
     * found, and the config screen does not come back here.
     */
    private String favouriteMac;
    private boolean isMacConnect = false;

    private BluetoothDevice currentDevice;
    /**
     * The MAC used for saved passwords and passed on to the config screen.
     */
    private String currentSelectDeviceMac = "";
    private ConfigParamModel recieveConfigParamModel;
    private VoReceiveData voReceiveData;
    /**
     * Passed to the config screen; it is empty when the device reports no password.
     */
    private String password = "";

    /**
     * recieveByteTotal is the frame being assembled, sized from the header; recieveByte is the
     * last packet.
     */
    private byte[] recieveByte, recieveByteTotal;
    /**
     * Number of bytes written into recieveByteTotal so far.
     */
    private int count = 0;
    /**
     * Makes a connect attempt send the info query only once, even if the connect event repeats;
     * connectDevice resets it.
     */
    private boolean infoQueried = false;
    private EditDialog passwordDialog;

    /**
     * Created on the main thread while the activity is built, so its messages run there, together
     * with the UI calls they make.
     */
    private Handler myhandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_SCAN:
                    stopScan();
                    showScanResult();
                    // connectPosition is still -1 only if no connect has been started, so this
                    // toast appears when the favourite was never matched during the scan.
                    if (isMacConnect && connectPosition < 0) {
                        ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_device_not_found));
                    }
                    break;
                case CONNECT_TIMEOUT:
                    // no info reply within 15 s after the link came up counts as a failed connect
                    connectFailed(getResources().getString(R.string.toast_connect_failed));
                    break;
                case QUERY_INFO:
                    // connectFailed does not remove this message, so a failure during the 500 ms
                    // delay would otherwise still send the query on a dropped link.
                    if (isConnecting) {
                        sendByte(ProtocolByteUtils.queryDeviceInfo());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void initView() {
        // Runs first, before any view or module code is used.
        initLibraryLoading();
        back = findViewById(R.id.iv_back);
        title = findViewById(R.id.tv_title);
        include_connect_dev = findViewById(R.id.include_connect_dev);
        progressBar = findViewById(R.id.progressBar);
        tv_progress = findViewById(R.id.tv_progress);
        tv_dev_name = findViewById(R.id.tv_dev_name);
        scan_rl = findViewById(R.id.scan_rl);
        scan_img_rl = findViewById(R.id.scan_img_rl);
        scan_result = findViewById(R.id.scan_result);
        scan_repeat = findViewById(R.id.scan_repeat);
        scan_list = findViewById(R.id.scan_list);
        scan_empty_ll = findViewById(R.id.scan_empty_ll);
        scan_empty_rescan_bt = findViewById(R.id.scan_empty_rescan_bt);
        listview = findViewById(R.id.listview);

        title.setText(getResources().getString(R.string.scan_title));
        include_connect_dev.setVisibility(View.GONE);
        back.setOnClickListener(this);
        scan_repeat.setOnClickListener(this);
        scan_empty_rescan_bt.setOnClickListener(this);

        adapter = new BlueToothListAdapter(this);
        adapter.setRssiMap(rssiMap);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter holds the same list that startScan clears, so the position is
                // checked against the list's current size.
                if (position >= 0 && position < devices.size()) {
                    connectDevice(position);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
        listview.setLayoutManager(new LinearLayoutManager(this));
        listview.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // A non-empty "mac" extra switches the screen to favourite mode; "devName" only labels the
        // connect panel.
        favouriteMac = getIntent().getStringExtra("mac");
        isMacConnect = !TextUtils.isEmpty(favouriteMac);
        if (isMacConnect && getIntent().getStringExtra("devName") != null) {
            tv_dev_name.setText(getIntent().getStringExtra("devName"));
        }
        String[] permissions;
        // From Android 12 the LE scan and the connection need the new Bluetooth permissions; older
        // versions need fine location to get scan results.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions = new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT};
        } else {
            permissions = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        }
        PermissionsUtils.requestPermissions(this, new PermissionsUtils.OnRequestPermissionsCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                if (allGranted) {
                    startScan();
                } else {
                    ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_ble_permission_denied));
                    // Without the permissions no scan starts, and the empty result with its rescan
                    // button is shown.
                    showScanResult();
                }
            }
        }, permissions);
    }

    /**
     * Hosted in the app shell, the module's own start-up (MainApplication.initSdk) runs here once.
     */
    private void initLibraryLoading() {
        // Runs only when the module is hosted in another app and its context has not been set up
        // yet, which keeps it to one start-up per process.
        if (!AppUtils.isApplicationModule(getApplication()) && MainApplication.getContext() == null) {
            new MainApplication().initSdk(getApplication());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.scan_repeat:
            case R.id.scan_empty_rescan_bt:
                startScan();
                break;
            default:
                break;
        }
    }

    @SuppressLint("MissingPermission")
    private void startScan() {
        // A tap on rescan during a scan or a connect does nothing.
        if (isScanning || isConnecting) {
            return;
        }
        // Bluetooth may still be off right after this request, in which case getScanner gives null
        // and the error branch below runs.
        if (!BlueToothManager.getInstance().isBlutoothOn()) {
            BlueToothManager.getInstance().sartBT();
        }
        BluetoothLeScanner scanner = getScanner();
        if (scanner == null) {
            ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_bluetooth_off));
            showScanResult();
            return;
        }
        // Each scan starts from empty results.
        devices.clear();
        rssiMap.clear();
        adInfoMap.clear();
        adapter.setCurrentConnectDevice(-1);
        // Marks the addresses that reached the config screen earlier in this process;
        // openConfigParam adds them.
        adapter.setMarkBlueToothDatas(BlueToothConfig.configedDevice);
        adapter.setBlueToothListDatas(devices);

        isScanning = true;
        scan_rl.setVisibility(View.VISIBLE);
        scan_img_rl.setVisibility(View.VISIBLE);
        scan_empty_ll.setVisibility(View.GONE);
        scan_empty_rescan_bt.setVisibility(View.GONE);
        scan_repeat.setVisibility(View.GONE);
        scan_result.setText(getResources().getString(R.string.scan_scanning));
        scanner.startScan(scanCallback);
        // The scan runs until STOP_SCAN arrives after BlueToothConfig.scan_time milliseconds,
        // unless a connect or a failure stops it earlier.
        myhandle.sendEmptyMessageDelayed(STOP_SCAN, BlueToothConfig.scan_time);
    }

    private BluetoothLeScanner getScanner() {
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        return bluetoothAdapter == null ? null : bluetoothAdapter.getBluetoothLeScanner();
    }

    @SuppressLint("MissingPermission")
    private void stopScan() {
        // Removed even when no scan is running, so a scan stopped early by a connect never shows
        // its result or the not-found toast later.
        myhandle.removeMessages(STOP_SCAN);
        if (!isScanning) {
            return;
        }
        isScanning = false;
        BluetoothLeScanner scanner = getScanner();
        if (scanner != null) {
            scanner.stopScan(scanCallback);
        }
    }

    private void showScanResult() {
        scan_img_rl.setVisibility(View.GONE);
        scan_repeat.setVisibility(View.VISIBLE);
        // Shows how many devices were found; zero switches to the empty view with its rescan
        // button.
        scan_result.setText(getResources().getString(R.string.scan_result_count, devices.size()));
        if (devices.size() == 0) {
            scan_empty_ll.setVisibility(View.VISIBLE);
            scan_empty_rescan_bt.setVisibility(View.VISIBLE);
            scan_list.setVisibility(View.GONE);
        } else {
            scan_empty_ll.setVisibility(View.GONE);
            scan_empty_rescan_bt.setVisibility(View.GONE);
            scan_list.setVisibility(View.VISIBLE);
        }
    }

    private ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // A result without a scan record cannot be parsed, so it is skipped.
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
            // Advertisements that do not parse to a device type are ignored, so only the module's
            // devices appear in the list.
            if (StringUtil.isNullOrEmpty(adInfo.devType)) {
                return;
            }
            BluetoothDevice device = result.getDevice();
            String address = device.getAddress();
            // Signal strength and advertisement are updated on each result, including repeats of a
            // device already listed.
            rssiMap.put(address, result.getRssi());
            adInfoMap.put(address, adInfo);
            int position = -1;
            for (int i = 0; i < devices.size(); i++) {
                if (devices.get(i).getAddress().equals(address)) {
                    position = i;
                }
            }
            // A device is added only when its address is new, so the list has no duplicates and
            // the search above finds at most one match.
            if (position < 0) {
                devices.add(device);
                position = devices.size() - 1;
                if (DevConstant.isDebugLog)
                    Log.d(TAG, TAG + "onScanResult: " + address + "," + adInfo);
            }
            adapter.setBlueToothListDatas(devices);
            // A favourite matches on the link address or on the MAC in the advertisement,
            // case-insensitively.
            if (isMacConnect && !isConnecting
                    && (favouriteMac.equalsIgnoreCase(address) || favouriteMac.equalsIgnoreCase(adInfo.btMac))) {
                connectDevice(position);
            }
        }

        @Override
        public void onScanFailed(int errorCode) {
            Log.d(TAG, TAG + "onScanFailed: " + errorCode);
            // A failed scan ends without the favourite not-found toast, because the STOP_SCAN
            // handler does not run.
            isScanning = false;
            myhandle.removeMessages(STOP_SCAN);
            showScanResult();
        }
    };

    @SuppressLint("MissingPermission")
    private void connectDevice(int position) {
        if (isConnecting) {
            return;
        }
        // Stopping first also removes the pending STOP_SCAN.
        stopScan();
        isConnecting = true;
        connectPosition = position;
        currentDevice = devices.get(position);
        // The MAC the device advertises identifies it for favourites and saved passwords; the
        // link address stands in when the advertisement carries none.
        ParsedAdInfo adInfo = adInfoMap.get(currentDevice.getAddress());
        if (adInfo != null && !StringUtil.isNullOrEmpty(adInfo.btMac)) {
            currentSelectDeviceMac = adInfo.btMac;
        } else {
            currentSelectDeviceMac = currentDevice.getAddress();
        }
        // Clears every result of an earlier attempt, including the shared DevConstant models, so
        // the config screen gets only this device's replies.
        recieveConfigParamModel = null;
        recieveByteTotal = null;
        infoQueried = false;
        DevConstant.DevAudioParaModel = null;
        DevConstant.DevEQParaModel = null;
        DevConstant.DevChannelRowsModel = null;

        include_connect_dev.setVisibility(View.VISIBLE);
        String name = currentDevice.getName();
        tv_dev_name.setText(getResources().getString(R.string.scan_connecting,
                TextUtils.isEmpty(name) ? currentSelectDeviceMac : name));
        showProgress(10);

        BlueToothManager.getInstance().connectBluetoothGATT(currentDevice);
        // The 15 s timer starts at the connect request, and removing it is the only way to stop
        // the connect from failing.
        myhandle.sendEmptyMessageDelayed(CONNECT_TIMEOUT, 15 * 1000);
    }

    /**
     * Updates both the ring in the connect panel and the row of the device being connected.
     */
    private void showProgress(int progress) {
        progressBar.setProgress(progress);
        tv_progress.setText(progress + "%");
        adapter.setCurrentConnectDeviceProgress(connectPosition, progress);
        adapter.notifyDataSetChanged();
    }

    private void connectFailed(String message) {
        // The timeout is removed first, and the early return makes a second failure, such as a
        // disconnect after a timeout, show no second toast.
        myhandle.removeMessages(CONNECT_TIMEOUT);
        if (!isConnecting) {
            return;
        }
        isConnecting = false;
        BlueToothManager.getInstance().disConnectGATT();
        include_connect_dev.setVisibility(View.GONE);
        adapter.setCurrentConnectDevice(-1);
        adapter.notifyDataSetChanged();
        ToastShowUtils.showErroInfo(message);
    }

    @Override
    public void handleMessage(Message msg) {
        // Events that arrive outside a connect, such as the disconnect that follows connectFailed,
        // are dropped.
        if (!isConnecting) {
            return;
        }
        switch (msg.what) {
            case BluetoothClient.BLUETOOTH_GATT_CONNECT:
                // Only the first connect of a link asks for the info; notifications are switched
                // on once the MTU is agreed, so the query waits for that.
                if (!infoQueried) {
                    infoQueried = true;
                    showProgress(40);
                    // The 500 ms delay gives the link time to agree its MTU and switch on
                    // notifications before the query is sent.
                    myhandle.sendEmptyMessageDelayed(QUERY_INFO, 500);
                }
                break;
            // Any disconnect during the flow ends it as a failed connect.
            case BluetoothClient.BLUETOOTH_GATT_DISCONNECT:
                connectFailed(getResources().getString(R.string.toast_connect_failed));
                break;
            case BluetoothClient.BLUETOOTH_GATT_READ:
                recieveByte = (byte[]) msg.obj;
                if (DevConstant.isDebugLog)
                    Log.d(TAG, TAG + "BLUETOOTH_GATT_READ  msg=" + StringUtil.byte2hex(recieveByte));
                dealGattReadMsg(recieveByte);
                break;
            case BluetoothClient.BLUETOOTH_GATT_INFO_REPLY:
                dealGattInfoReply();
                break;
            default:
                break;
        }
    }

    /**
     * A reply starts with 0xB9 and its total length in bytes 1-2; the rest follows in further
     * packets. Once that length is collected the whole frame is handled (BLUETOOTH_GATT_INFO_REPLY).
     */
    private void dealGattReadMsg(byte[] recieveByte) {
        if (recieveByte == null || recieveByte.length == 0) {
            return;
        }
        // A header packet starts a new frame and drops any partial one.
        if (recieveByte[0] == ToolConfig.MSG_SETTING_INFO) {
            if (recieveByte.length < 8) {
                return;
            }
            byte[] headByte = ProtocolByteUtils.getHeadByte(recieveByte);
            // The buffer gets the frame length from the header, or the packet's own length if the
            // first packet already holds more. For example, with a length of 300 and a first
            // packet of 180 bytes, the buffer holds 300 bytes, count is 180, and a 120-byte packet
            // completes it.
            short fixLength = ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(headByte), 0);
            count = 0;
            if (recieveByte.length < fixLength) {
                recieveByteTotal = new byte[fixLength];
            } else {
                recieveByteTotal = new byte[recieveByte.length];
            }
            System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
            count += recieveByte.length;
        } else {
            // A continuation packet without a header is ignored.
            if (recieveByteTotal == null) {
                return;
            }
            // A packet that would overrun the buffer is dropped, so the frame stays incomplete
            // until a new header arrives or the timeout fires.
            if (count + recieveByte.length > recieveByteTotal.length) {
                return;
            }
            System.arraycopy(recieveByte, 0, recieveByteTotal, count, recieveByte.length);
            count += recieveByte.length;
        }
        if (count == recieveByteTotal.length) {
            // The completed frame is handed back through the manager's handler and arrives as
            // BLUETOOTH_GATT_INFO_REPLY in handleMessage.
            BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessage(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY);
        }
    }

    private void dealGattInfoReply() {
        // The frame needs at least an 8-byte header and 2 trailing bytes.
        if (recieveByteTotal == null || recieveByteTotal.length < 10) {
            return;
        }
        byte[] headByte = ProtocolByteUtils.getHeadByte(recieveByteTotal);
        byte infoType = recieveByteTotal[3];
        // The AES key is the header's random key plus ToolConfig.origin_key_value, written as a
        // decimal string.
        int sum = ProtocolByteUtils.getRecieveRamdomKey(headByte) + ToolConfig.origin_key_value;
        String recvStr = null;
        try {
            // The payload is the bytes between the header and the last two bytes: a 100-byte frame
            // gives 90 bytes taken from offset 8.
            byte[] newByte = new byte[recieveByteTotal.length - 10];
            System.arraycopy(recieveByteTotal, 8, newByte, 0, newByte.length);
            recvStr = new String(newByte, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Clearing the buffer makes a stray continuation packet be dropped until the next header
        // arrives.
        recieveByteTotal = null;
        String data = MyAESUtil.Decrypt(recvStr, String.valueOf(sum));
        if (DevConstant.isDebugLog)
            Log.d(TAG, TAG + "BLUETOOTH_GATT_INFO_REPLY type=" + ProtocolByteUtils.getHexString(infoType) + ",data=" + data);
        switch (infoType) {
            case ToolConfig.MSG_DEVICE_INFO_REPLY:
                recieveConfigParamModel = JsonUtils.parseJson(data, ConfigParamModel.class);
                // Info that does not parse ends the connect.
                if (recieveConfigParamModel == null) {
                    connectFailed(getResources().getString(R.string.toast_config_para_get_failed));
                    return;
                }
                // Keeps the decrypted JSON of the info reply, with the MAC, for the config screen.
                voReceiveData = new VoReceiveData(currentSelectDeviceMac, data);
                showProgress(70);
                checkPassword();
                break;
            case ToolConfig.MSG_DEVICE_AUDIO_INFO_REPLY:
                DevConstant.DevAudioParaModel = JsonUtils.parseJson(data, AudioParaModel.class);
                // Each extra reply leads straight to the config screen.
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
        // The factory default is used unless a non-empty password is saved for this MAC.
        String savedPassword = ToolConfig.Dev_Default_Ble_Password;
        // The MAC is used as the LIKE pattern without wildcards, so it matches the whole MAC text;
        // SQLite's LIKE ignores case for ASCII letters.
        List<BlePasswordTable> saved = DataSupport.where("devMac like ? ", currentSelectDeviceMac).find(BlePasswordTable.class);
        if (saved != null && saved.size() > 0 && !StringUtil.isNullOrEmpty(saved.get(0).getDevPassword())) {
            savedPassword = saved.get(0).getDevPassword();
        }
        if (devicePassword.equals(savedPassword)) {
            passwordChecked(savedPassword);
        } else {
            // While the dialog is open the timeout is removed, so the user's answer decides the
            // outcome.
            myhandle.removeMessages(CONNECT_TIMEOUT);
            showPasswordDialog(devicePassword);
        }
    }

    private void showPasswordDialog(final String devicePassword) {
        passwordDialog = new EditDialog(this, getResources().getString(R.string.dialog_ble_password_title),
                getResources().getString(R.string.dialog_cancle), getResources().getString(R.string.dialog_confirm));
        passwordDialog.setEditMessagehint(getResources().getString(R.string.dialog_ble_password_hint));
        // Digits only, at most six.
        passwordDialog.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        passwordDialog.setMaxEditLength(6);
        passwordDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String input = passwordDialog.getEditMessage();
                passwordDialog.dismiss();
                passwordDialog = null;
                // A correct entry is saved under this MAC, so the next connect matches it without
                // the dialog.
                if (devicePassword.equals(input)) {
                    BlePasswordTable blePasswordTable = new BlePasswordTable();
                    blePasswordTable.setDevMac(currentSelectDeviceMac);
                    blePasswordTable.setDevPassword(input);
                    blePasswordTable.setDevType(recieveConfigParamModel.getDevType());
                    // Updates the row for this MAC if one exists, otherwise inserts one.
                    blePasswordTable.saveOrUpdate("devMac like ? ", currentSelectDeviceMac);
                    passwordChecked(input);
                } else {
                    connectFailed(getResources().getString(R.string.toast_ble_password_error));
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                passwordDialog.dismiss();
                passwordDialog = null;
                // Cancelling the dialog ends the connect and drops the link.
                connectFailed(getResources().getString(R.string.toast_ble_password_cancel));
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
        // The replies to these queries come back through dealGattInfoReply, whose type switch
        // opens the config screen.
        if (DevType.XC_9630.equals(devType)) {
            sendByte(ProtocolByteUtils.queryDeviceAudioInfo());
        } else if (DevType.XC_9033G.equals(devType) || DevType.NAC_5061A.equals(devType)) {
            sendByte(ProtocolByteUtils.queryDevice4GUChannelInfo());
        } else {
            openConfigParam();
        }
    }

    private void openConfigParam() {
        // Once the screen has opened, isConnecting is false, so a late extra reply cannot open it
        // again.
        if (!isConnecting || recieveConfigParamModel == null) {
            return;
        }
        myhandle.removeMessages(CONNECT_TIMEOUT);
        isConnecting = false;
        showProgress(100);
        // The next scan marks this address as configured.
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
        // This screen closes once the config screen starts.
        finish();
    }

    private void sendByte(byte[] bytes) {
        BlueToothManager.getInstance().writeDataByte(bytes);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // GATT events reach this activity only while it is resumed.
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(null);
    }

    @Override
    protected void onDestroy() {
        // Timers are cleared and a connect still in progress is dropped. After openConfigParam,
        // isConnecting is false, so the link is left up for the config screen.
        stopScan();
        myhandle.removeCallbacksAndMessages(null);
        if (isConnecting) {
            BlueToothManager.getInstance().disConnectGATT();
        }
        super.onDestroy();
    }
}
