/*
 * Shows debug information read from a connected device over Bluetooth: ping, user and conference
 * text, and a volume record whose output volume and MQTT mic-control flag can be written back.
 * Each button opens a loading dialog, builds a request frame with ProtocolByteUtils and passes it
 * to sendByte, which writes it and posts a 5000 ms SEND_PARAM timeout on the shared Bluetooth
 * handler. Replies reach handleMessage as BLUETOOTH_GATT_READ packets. dealGattReadMsg starts a
 * buffer from a header packet, appends later packets to it, and schedules
 * BLUETOOTH_GATT_INFO_REPLY, which hands the buffer to dealGattInfoReply to fill the matching
 * view. The activity registers itself as the handler's listener in onResume and clears it in
 * onPause.
 */
package com.fenrinia.paramconfig;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_view.OnCustomClickListener;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.paramconfig.bt.BlueToothConfig;
import com.fenrinia.paramconfig.bt.BlueToothManager;
import com.fenrinia.paramconfig.bt.BluetoothClient;
import com.fenrinia.paramconfig.bt.BluetoothHandleListener;
import com.fenrinia.paramconfig.btProtool.ProtocolByteUtils;
import com.fenrinia.paramconfig.btProtool.ToolConfig;
import com.fenrinia.paramconfig.btProtool.protoolModel.ConferenceInfoModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.VolumeInfoModel;
import com.fenrinia.paramconfig.common.DevConstant;
import com.fenrinia.paramconfig.dialog.ConfigStateDialog;
import com.fenrinia.paramconfig.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.io.UnsupportedEncodingException;

public class ConferenceDebugInfoActivity extends AppCompatActivity implements BluetoothHandleListener {

    /**
     * Used both as the log tag and as a prefix inside each log message.
     */
    private String TAG = "ConferenceDebugInfoActivity";

    /**
     * Last request frame built by a click; it is reassigned before every call to sendByte(byte[]).
     */
    private byte[] sendByte;

    private TextView title;
    private TextView back;
    private TextView save;
    private Button config_ping_info_refresh;
    private TextView config_ping_info;
    private Button config_user_info_refresh;
    private TextView config_user_info;
    private Button config_conference_info_refresh;
    private TextView config_conference_info;
    private Button config_volume_info_refresh;
    private Button config_volume_info_setting;
    private EditText config_volume_in_et;
    private EditText config_volume_out_et;
    private TextView config_volume_info_version;
    private ImageView config_mqtt_setting_img;

    /**
     * Volume record from the last successful volume reply, or one built locally by the setting
     * button. The setting button changes only volume_out and the MQTT flag and serializes the
     * whole object, so volume_in and version from the last reply are sent back unchanged.
     */
    private VolumeInfoModel volumeInfoModel;
    private ConferenceInfoModel conferenceInfoModel;

    private OnCustomClickListener onCustomClickListener;
    /**
     * Message code for the reply timeout. It is posted on the shared Bluetooth handler and handled
     * in the same switch as the BluetoothClient codes.
     */
    private static final int SEND_PARAM = 24;

    /**
     * Most recent raw packet taken from a BLUETOOTH_GATT_READ message.
     */
    private byte[] recieveByte;
    /**
     * Number of bytes written so far into recieveByteTotal; the next continuation packet is copied
     * at this offset.
     */
    private int count = 0;
    /**
     * Set to false by sendByte and to true when any packet arrives; the SEND_PARAM branch reads it
     * to decide whether to report failure.
     */
    private boolean isSending = false;
    private ConfigStateDialog configStateDialog;

    /**
     * Reassembly buffer for one reply. A header packet creates it with the frame's declared
     * length, or with the packet's own length if that is longer. Continuation packets fill it, and
     * dealGattInfoReply parses it.
     */
    private byte[] recieveByteTotal;

    /**
     * Mic-control flag shown by the switch image. A click toggles it, a volume reply overwrites
     * it, and the setting button copies it into the model.
     */
    private volatile boolean isMQTTControl = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_debug_info);
        // Keeps the screen on while this activity's window is shown.
        setLockerWindow(getWindow());
        initview();
    }

    private void setLockerWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        // Closes any loading dialog still open, for example when connectFailed finishes the
        // activity in the middle of a request.
        dismissConfigStateDialog();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops handler messages from being routed to this activity while it is paused; onResume
        // registers it again.
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(this);
    }

    private void initview() {
        // Dark status-bar text, with the layout fitted below the system bars.
        ImmersionBar.with(this).
                statusBarDarkFont(true).
                fitsSystemWindows(true).
                init();
        title = (TextView) findViewById(R.id.base_content_title_center_name);
        back = (TextView) findViewById(R.id.base_content_title_center_exit);
        save = (TextView) findViewById(R.id.base_content_title_center_save);
        config_ping_info_refresh = (Button) findViewById(R.id.config_ping_info_refresh);
        config_ping_info = (TextView) findViewById(R.id.config_ping_info);

        config_user_info_refresh = (Button) findViewById(R.id.config_user_info_refresh);
        config_user_info = (TextView) findViewById(R.id.config_user_info);

        config_conference_info_refresh = (Button) findViewById(R.id.config_conference_info_refresh);
        config_conference_info = (TextView) findViewById(R.id.config_conference_info);

        config_volume_info_refresh = (Button) findViewById(R.id.config_volume_info_refresh);
        config_volume_info_setting = (Button) findViewById(R.id.config_volume_info_setting);
        config_volume_info_version = (TextView) findViewById(R.id.config_volume_info_version);
        config_volume_in_et = (EditText) findViewById(R.id.config_volume_in_et);
        config_volume_out_et = (EditText) findViewById(R.id.config_volume_out_et);
        config_mqtt_setting_img = (ImageView) findViewById(R.id.config_mqtt_setting_img);

        // The title bar's save action is hidden; this screen reads and writes only through its own
        // buttons.
        save.setVisibility(View.GONE);
        title.setText(ConferenceDebugInfoActivity.this.getResources().getString(R.string.conference_debug_title));
        // One listener serves every clickable view and dispatches on the view id.
        onCustomClickListener = new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.config_mqtt_setting_img) {
                    // Only the local flag and icon change here; nothing is sent to the device
                    // until the volume setting button is pressed.
                    isMQTTControl = !isMQTTControl;
                    if (isMQTTControl == false) {
                        config_mqtt_setting_img.setImageResource(R.mipmap.btn_switch_off_xc9620);
                    } else {
                        config_mqtt_setting_img.setImageResource(R.mipmap.btn_switch_on_xc9620);
                    }
                } else if (id == R.id.base_content_title_center_exit) {
                    finish();
                } else if (id == R.id.config_ping_info_refresh) {
                    // Each refresh follows the same pattern: show the dialog, build the query
                    // frame, send it. The dialog closes on BLUETOOTH_GATT_INFO_REPLY or, if no
                    // packet came, on the SEND_PARAM timeout.
                    showConfigStateDialog();
                    sendByte = ProtocolByteUtils.queryDevice4GDebugPingInfo();
                    sendByte(sendByte);
                } else if (id == R.id.config_user_info_refresh) {
                    showConfigStateDialog();
                    sendByte = ProtocolByteUtils.queryDevice4GDebugUserInfo();
                    sendByte(sendByte);
                } else if (id == R.id.config_conference_info_refresh) {
                    showConfigStateDialog();
                    sendByte = ProtocolByteUtils.queryDevice4GDebugConferenceInfo();
                    sendByte(sendByte);
                } else if (id == R.id.config_volume_info_refresh) {
                    showConfigStateDialog();
                    sendByte = ProtocolByteUtils.queryDevice4GDebugQueryVolumeInfo();
                    sendByte(sendByte);
                } else if (id == R.id.config_volume_info_setting) {
                    showConfigStateDialog();
                    // Builds the volume write request from the output-volume field, which is
                    // validated by StringUtil.checkNumber with the arguments 15 and 0.
                    StringBuffer expandInfo = new StringBuffer();

                    String data = "";
                    // With a model from an earlier reply, text that fails the check only shows a
                    // toast, and the request still goes out with the previous volume_out.
                    if (volumeInfoModel != null) {
                        if (StringUtil.checkNumber(config_volume_out_et.getText().toString(), 15, 0)) {
                            volumeInfoModel.setVolume_out(Integer.parseInt(config_volume_out_et.getText().toString()));
                        } else {
                            ToastShowUtils.show(ConferenceDebugInfoActivity.this.getResources().getString(R.string.conference_volume_erro_tips));
                        }
                        volumeInfoModel.setMQTTControlMic(isMQTTControl);
                    } else {
                        // Without an earlier reply, a new model is built. volume_in keeps
                        // VolumeInfoModel's default, and version is copied from the version label.
                        volumeInfoModel = new VolumeInfoModel();
                        if (StringUtil.checkNumber(config_volume_out_et.getText().toString(), 15, 0) ) {
                            volumeInfoModel.setVolume_out(Integer.parseInt(config_volume_out_et.getText().toString()));
                            volumeInfoModel.setVersion(config_volume_info_version.getText().toString());
                        } else {
                            ToastShowUtils.show(ConferenceDebugInfoActivity.this.getResources().getString(R.string.conference_volume_erro_tips));
                            // Text that fails the check on a fresh model cancels everything: the
                            // model is discarded, the dialog is closed, and nothing is sent.
                            volumeInfoModel = null;
                            dismissConfigStateDialog();
                            return;
                        }
                        volumeInfoModel.setMQTTControlMic(isMQTTControl);
                    }


                    // The model is sent as JSON, encrypted below with a key derived per request.
                    expandInfo.append(JsonUtils.toJson(volumeInfoModel));
                    // A new random key is taken for each write. Its int value is stored in
                    // ToolConfig.random_key_value and added to ToolConfig.origin_key_value, and
                    // the decimal text of the sum is the AES key. For example, 1000 + 234 gives
                    // the key string "1234". The raw random bytes go into the frame next to the
                    // ciphertext.
                    byte[] randomKeyByte = ProtocolByteUtils.getRamdomKey();
                    ToolConfig.random_key_value = ProtocolByteUtils.byteArrayToInt(randomKeyByte);
                    int sum = ToolConfig.origin_key_value + ToolConfig.random_key_value;

                    if (DevConstant.isDebugLog)
                        Log.d(TAG, TAG + " expandInfo1=" + expandInfo.toString());
                    // If Encrypt throws, data stays "" and a frame with an empty payload is still
                    // built and sent.
                    try {
                        data = MyAESUtil.Encrypt(expandInfo.toString(), String.valueOf(sum));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The ciphertext string is turned into bytes with the platform default
                    // charset.
                    byte[] expandInfo2 = data.toString().getBytes();
                    sendByte = ProtocolByteUtils.settingDevice4GDebugVolumeInfo(randomKeyByte, expandInfo2);
                    sendByte(sendByte);
                }
            }
        });
        // Every clickable view shares the same dispatching listener.
        back.setOnClickListener(onCustomClickListener);
        config_ping_info_refresh.setOnClickListener(onCustomClickListener);
        config_user_info_refresh.setOnClickListener(onCustomClickListener);
        config_conference_info_refresh.setOnClickListener(onCustomClickListener);
        config_volume_info_refresh.setOnClickListener(onCustomClickListener);
        config_volume_info_setting.setOnClickListener(onCustomClickListener);
        config_mqtt_setting_img.setOnClickListener(onCustomClickListener);


    }

    @Override
    public void handleMessage(Message msg) {
        // This log is not gated by DevConstant.isDebugLog, unlike the others in this class.
        Log.d(TAG, TAG + "msg=" + msg.what);
        switch (msg.what) {
            // BLUETOOTH_GATT_DISCONNECT means the connection was lost, and the screen returns to scanning.
            case BluetoothClient.BLUETOOTH_GATT_DISCONNECT:
                connectFailed();
                break;
            // SEND_PARAM acts as a reply timeout. BLUETOOTH_GATT_READ removes it as soon as any
            // packet arrives. Once isSending is true, this branch no longer reports failure.
            case SEND_PARAM:
                if (!isSending) {
                    dismissConfigStateDialog();
                    ToastShowUtils.showErroInfo(ConferenceDebugInfoActivity.this.getResources().getString(R.string.toast_config_failed));
                }

                break;
            case BluetoothClient.BLUETOOTH_GATT_READ:
                isSending = true;
                BlueToothManager.getInstance().bluetoothHandle.removeMessages(SEND_PARAM);
                // For read events, msg.obj carries the packet as a byte array.
                recieveByte = (byte[]) msg.obj;
                if (DevConstant.isDebugLog)
                    Log.d(TAG, TAG + "msg=" + StringUtil.byte2hex(recieveByte));
                dealGattReadMsg(recieveByte);
                break;
            case BluetoothClient.BLUETOOTH_GATT_INFO_REPLY://收到完整的数据帧后处理回复
                // The dialog is closed before parsing, so it also disappears when parsing fails or
                // returns early.
                dismissConfigStateDialog();
                dealGattInfoReply();
                if (DevConstant.isDebugLog)
                    Log.d(TAG, TAG + "BLUETOOTH_GATT_INFO_REPLY=============" + StringUtil.byte2hex(recieveByteTotal) + "\n");
                break;
        }
    }

    /**
     * Clears isSending before writing, so the SEND_PARAM message posted here is judged only by
     * packets that arrive after this write. The timeout fires 5000 ms after the write is issued.
     */
    private void sendByte(byte[] sendByte) {
        isSending = false;
        BlueToothManager.getInstance().writeDataByte(sendByte);
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(SEND_PARAM, 5000);
    }

    private void connectFailed() {
        // Opens ScanActivity in a new task and finishes this screen. It is used on disconnect and
        // on every empty or unparsable reply.
        Intent intent = new Intent(this, ScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * A packet whose first byte is ToolConfig.MSG_SETTING_INFO is treated as the header of a new
     * reply. Byte 3 gives its type, and the declared frame length comes from the head bytes. Any
     * other packet is a continuation of the current buffer.
     */
    private void dealGattReadMsg(byte[] recieveByte) {
        if (recieveByte.length > 0) {
            if (recieveByte[0] == ToolConfig.MSG_SETTING_INFO) {
                byte[] headbyte = ProtocolByteUtils.getHeadByte(recieveByte);
                //判断是否读取的是版本或mac或者其他，1字节
                byte readType = recieveByte[3];
                //获取数据帧的长度，包含头尾
                int length = ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(headbyte), 0);


                if (readType == ToolConfig.MSG_DEVICE_4G_DEBUG_PING_INFO_REPLY) {//恢复的是ping配置信息
                    // Worked case: declared length 40 and a 20-byte first packet give a 40-byte
                    // buffer with count 20. A second 20-byte packet fills offsets 20 to 39, and
                    // any further packet is dropped by the bounds check below.
                    count = 0;
                    if (DevConstant.isDebugLog)
                        Log.d(TAG, TAG + "msg=MSG_DEVICE_INFO_REPLY=======" + recieveByte.length + "::" + length);
                    // Processing is not triggered by the frame being complete.
                    // BLUETOOTH_GATT_INFO_REPLY fires 3000 ms after the first packet, and whatever
                    // has been appended to recieveByteTotal by then is parsed. If the packet is longer than the
                    // declared length, none is scheduled for it.
                    if (recieveByte.length <= length) {
                        recieveByteTotal = new byte[length];
                        System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_debugInfo_delay_time);
                    } else {
                        recieveByteTotal = new byte[recieveByte.length];
                        System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                    }
                    count = recieveByte.length;
                } else if (readType == ToolConfig.MSG_DEVICE_4G_DEBUG_USER_INFO_REPLY) {//恢复的是user配置信息
                    count = 0;
                    if (DevConstant.isDebugLog)
                        Log.d(TAG, TAG + "msg=MSG_DEVICE_INFO_REPLY=======" + recieveByte.length + "::" + length);
                    if (recieveByte.length <= length) {
                        recieveByteTotal = new byte[length];
                        System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_debugInfo_delay_time);
                    } else {
                        recieveByteTotal = new byte[recieveByte.length];
                        System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                    }
                    count = recieveByte.length;

                } else if (readType == ToolConfig.MSG_DEVICE_4G_DEBUG_CONFERENCE_INFO_REPLY) {//恢复的是会场配置信息
                    // Same reassembly steps, for the conference reply.
                    count = 0;
                    if (DevConstant.isDebugLog)
                        Log.d(TAG, TAG + "msg=CONFERENCE_INFO_REPLY)=======" + recieveByte.length + "::" + length);
                    if (recieveByte.length <= length) {
                        recieveByteTotal = new byte[length];
                        System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_debugInfo_delay_time);
                    } else {
                        recieveByteTotal = new byte[recieveByte.length];
                        System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                    }
                    count = recieveByte.length;

                } else if (readType == ToolConfig.MSG_DEVICE_4G_DEBUG_VOLUME_INFO_REPLY) {//恢复的是音量配置信息
                    // Same reassembly steps, for the volume reply. Its payload is decrypted later
                    // in dealGattInfoReply.
                    count = 0;
                    if (DevConstant.isDebugLog)
                        Log.d(TAG, TAG + "msg=MSG_DEVICE_INFO_REPLY=======" + recieveByte.length + "::" + length);
                    if (recieveByte.length <= length) {
                        recieveByteTotal = new byte[length];
                        System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_debugInfo_delay_time);
                    } else {
                        recieveByteTotal = new byte[recieveByte.length];
                        System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                    }
                    count = recieveByte.length;

                }

            } else {
                //粘包处理
                if (recieveByteTotal == null) return;
                // A continuation packet that arrives before any header is ignored. So is one that
                // would run past the buffer: it is dropped whole rather than partly copied, and
                // count stays unchanged.
                if (count + recieveByte.length > recieveByteTotal.length) {
                    return;
                }
                if (DevConstant.isDebugLog)
                    Log.d(TAG, TAG + "count=" + count + "recieveByte.length=" + recieveByte.length);
                // The packet is appended right after the bytes already collected.
                System.arraycopy(recieveByte, 0, recieveByteTotal, count, recieveByte.length);
                count += recieveByte.length;
            }
        }
    }

    /**
     * Parses the buffer that dealGattReadMsg assembled. The payload is taken from index 8 up to
     * two bytes before the end. For a 40-byte buffer that is 30 bytes, indices 8 through 37. Bytes
     * the device never sent within the delay stay 0 and become part of the decoded text.
     */
    private void dealGattInfoReply() {
        if (recieveByteTotal == null) return;
        if (recieveByteTotal.length > 0) {
            if (recieveByteTotal[0] == ToolConfig.MSG_SETTING_INFO) {
                byte[] headbyte = ProtocolByteUtils.getHeadByte(recieveByteTotal);
                //判断是否读取的是版本或mac或者其他，1字节
                byte readType = recieveByteTotal[3];
                //获取数据帧的长度，包含头尾
                ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(headbyte), 0);

                if (readType == ToolConfig.MSG_DEVICE_4G_DEBUG_PING_INFO_REPLY) {
                    String strData = null;
                    // In the ping, user and conference branches the random key is read only for
                    // logging; the payload is shown as plain UTF-8 text without decryption.
                    int recieveRamdomKey = ProtocolByteUtils.getRecieveRamdomKey(headbyte);
                    try {
                        // A buffer shorter than 8 bytes ends parsing without touching the views.
                        if (recieveByteTotal.length < 8) return;
                        byte[] originDataByte = new byte[recieveByteTotal.length - 2 - 8];
                        for (int i = 0; i < recieveByteTotal.length - 2 - 8; i++) {
                            //暂时不做解密
                            originDataByte[i] = recieveByteTotal[i + 8];
                        }
                        // UTF-8 is a charset every Java platform must support, so this catch is
                        // not reached in practice.
                        strData = new String(originDataByte, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (DevConstant.isDebugLog)
                            Log.d(TAG, TAG + "MSG_DEVICE_4G_DEBUG_PING_INFO_REPLY==ramdon=" + recieveRamdomKey + "recvStr=" + strData);
                        // An empty decoded payload is treated like a failed connection, and the
                        // screen returns to scanning.
                        if (StringUtil.isNullOrEmpty(strData)) {
                            connectFailed();
                        } else {
                            config_ping_info.setText(strData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (DevConstant.isDebugLog)
                            Log.d(TAG, TAG + "handleDevice=e====" + e.toString());
                        connectFailed();
                    }
                } else if (readType == ToolConfig.MSG_DEVICE_4G_DEBUG_USER_INFO_REPLY) {
                    String strData = null;
                    // Same extraction as the ping branch; the text goes to the user info view.
                    int recieveRamdomKey = ProtocolByteUtils.getRecieveRamdomKey(headbyte);
                    try {
                        if (recieveByteTotal.length < 8) return;
                        byte[] originDataByte = new byte[recieveByteTotal.length - 2 - 8];
                        for (int i = 0; i < recieveByteTotal.length - 2 - 8; i++) {
                            //暂时不做解密
                            originDataByte[i] = recieveByteTotal[i + 8];
                        }
                        strData = new String(originDataByte, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (DevConstant.isDebugLog)
                            Log.d(TAG, TAG + "MSG_DEVICE_4G_DEBUG_PING_INFO_REPLY==ramdon=" + recieveRamdomKey + "recvStr=" + strData);
                        if (StringUtil.isNullOrEmpty(strData)) {
                            connectFailed();
                        } else {
                            config_user_info.setText(strData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (DevConstant.isDebugLog)
                            Log.d(TAG, TAG + "handleDevice=e====" + e.toString());
                        connectFailed();
                    }
                } else if (readType == ToolConfig.MSG_DEVICE_4G_DEBUG_CONFERENCE_INFO_REPLY) {
                    String strData = null;
                    // Same extraction; the text goes to the conference info view.
                    int recieveRamdomKey = ProtocolByteUtils.getRecieveRamdomKey(headbyte);
                    try {
                        if (recieveByteTotal.length < 8) return;
                        byte[] originDataByte = new byte[recieveByteTotal.length - 2 - 8];
                        for (int i = 0; i < recieveByteTotal.length - 2 - 8; i++) {
                            //暂时不做解密
                            originDataByte[i] = recieveByteTotal[i + 8];
                        }
                        strData = new String(originDataByte, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    try {
                        if (DevConstant.isDebugLog)
                            Log.d(TAG, TAG + "MSG_DEVICE_4G_DEBUG_CONFERENCE_INFO_REPLY==ramdon=" + recieveRamdomKey + "recvStr=" + strData);
                        if (StringUtil.isNullOrEmpty(strData)) {
                            connectFailed();
                        } else {
                            config_conference_info.setText(strData);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (DevConstant.isDebugLog)
                            Log.d(TAG, TAG + "handleDevice=e====" + e.toString());
                        connectFailed();
                    }
                } else if (readType == ToolConfig.MSG_DEVICE_4G_DEBUG_VOLUME_INFO_REPLY) {
                    String strData = null;
                    int recieveRamdomKey = ProtocolByteUtils.getRecieveRamdomKey(headbyte);
                    // Only the volume reply is decrypted. The key is the decimal text of
                    // origin_key_value plus the random key from the reply header, mirroring how
                    // the write request's key is built.
                    int sumKey = ToolConfig.origin_key_value + recieveRamdomKey;
                    try {
                        if (recieveByteTotal.length < 8) return;
                        byte[] originDataByte = new byte[recieveByteTotal.length - 2 - 8];
                        for (int i = 0; i < recieveByteTotal.length - 2 - 8; i++) {
                            originDataByte[i] = recieveByteTotal[i + 8];
                        }
                        strData = new String(originDataByte, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    try {

                        // The decrypted JSON replaces volumeInfoModel. A null parse result or any
                        // exception sends the user back to scanning.
                        String decryptData = MyAESUtil.Decrypt(strData, String.valueOf(sumKey));
                        if (DevConstant.isDebugLog)
                            Log.d(TAG, TAG + "handle  MSG_DEVICE_AUDIO_INFO_REPLY==ramdon=" + recieveRamdomKey + "recvStr=" + strData + "\ndata=" + decryptData);
                        volumeInfoModel = JsonUtils.parseJson(decryptData, VolumeInfoModel.class);
                        if ((volumeInfoModel != null)) {
                            config_volume_info_version.setText(volumeInfoModel.getVersion());
                            config_volume_in_et.setText(volumeInfoModel.getVolume_in() + "");
                            config_volume_out_et.setText(volumeInfoModel.getVolume_out() + "");

                            // The mic-control switch is made visible here, after a volume reply
                            // has parsed successfully.
                            config_mqtt_setting_img.setVisibility(View.VISIBLE);
                            // The device's flag overwrites any local toggle made since the last
                            // reply.
                            isMQTTControl = volumeInfoModel.isMQTTControlMic();
                            if (isMQTTControl == false) {
                                config_mqtt_setting_img.setImageResource(R.mipmap.btn_switch_off_xc9620);
                            } else {
                                config_mqtt_setting_img.setImageResource(R.mipmap.btn_switch_on_xc9620);
                            }
                        } else {
                            connectFailed();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        connectFailed();
                    }
                }
            }
        }
    }

    /**
     * Creates a new dialog on each call and keeps it in configStateDialog so
     * dismissConfigStateDialog can close it.
     */
    private void showConfigStateDialog() {
        configStateDialog = new ConfigStateDialog(ConferenceDebugInfoActivity.this.getResources().getString(R.string.conference_status_load));
        configStateDialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Clears the field after dismissing, so later calls from the timeout, the reply and onDestroy
     * do nothing.
     */
    private void dismissConfigStateDialog() {
        if (configStateDialog != null) {
            configStateDialog.dismiss();
            configStateDialog = null;
        }
    }
}
