/*
 * Shows and updates a conference device's user ID and status over a Bluetooth link whose shared
 * handler delivers messages to this activity while it is resumed. Requests go out through
 * sendByte. At startup and on refresh it sends a status query. On send it sends a JSON model,
 * AES-encrypted under a key derived from a random key plus a fixed origin key. Replies arrive as
 * chunks in handleMessage, and dealGattReadMsg reassembles them into recieveByteTotal. A delayed
 * completion message then makes dealGattInfoReply decrypt the body and fill the views, while a
 * delayed SEND_PARAM message acts as a timeout.
 */
package com.fenrinia.paramconfig;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.utils.DataTimeUtil;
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
import com.fenrinia.paramconfig.common.DevConstant;
import com.fenrinia.paramconfig.dialog.ConfigStateDialog;
import com.fenrinia.paramconfig.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.io.UnsupportedEncodingException;

public class ConferenceParamInfoAddActivity extends AppCompatActivity implements BluetoothHandleListener {
    private String TAG = "ConfigParamActivity";
    /**
     * View
     */
    private TextView title;
    private TextView back;
    private TextView save;
    private TextView state;
    private EditText userid;
    private EditText time;
    private RelativeLayout config_refresh;


    private OnCustomClickListener onCustomClickListener;

    /**
     * Handler message code for the five-second reply timeout; any incoming chunk cancels it.
     */
    private static final int SEND_PARAM = 0x18;
    private byte[] sendByte;
    /**
     * Reassembly buffer for one reply, sized from the header's length field; continuation chunks
     * are dropped while it is still null.
     */
    private byte[] recieveByteTotal;
    /**
     * Bytes already written into recieveByteTotal, which is also the offset for the next
     * continuation chunk.
     */
    private int count = 0;
    private byte[] recieveByte;
    private ConfigStateDialog configStateDialog;
    /**
     * False while waiting after a send or startup query; any received chunk sets it true so a
     * timeout that still fires shows no failure toast.
     */
    private boolean isSending = false;
    /**
     * Last model parsed from a reply or built on send; reused on the next send so fields other
     * than user ID and time keep the device's values.
     */
    private ConferenceInfoModel conferenceInfoModel;
    /**
     * Texts copied into the views by loadDefaultConfig once a reply has been parsed.
     */
    private String stateTx, userIdTx, timeTx;


    /**
     * Keeps the screen on while open; initview ends by sending the first status query, so the
     * loading dialog appears at startup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_conference_info_add_param);
        setLockerWindow(getWindow());
        initview();
    }


    @Override
    protected void onDestroy() {
        // Closes the loading dialog before the activity goes away.
        dismissConfigStateDialog();
        super.onDestroy();
    }

    /**
     * 阻止屏幕锁屏
     */
    private void setLockerWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * All three clickable views share one OnCustomClickListener that switches on the view id.
     */
    private void initview() {
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        title = (TextView) findViewById(R.id.base_content_title_center_name);
        back = (TextView) findViewById(R.id.base_content_title_center_exit);
        save = (TextView) findViewById(R.id.base_content_title_center_save);
        state = (TextView) findViewById(R.id.state);
        userid = (EditText) findViewById(R.id.userid);
        time = (EditText) findViewById(R.id.time);
        config_refresh = (RelativeLayout) findViewById(R.id.config_refresh);
        save.setText(getResources().getString(R.string.config_send));
        title.setText(getResources().getString(R.string.conference_title));

        onCustomClickListener = new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.base_content_title_center_exit:
                        finish();
                        break;
                    case R.id.base_content_title_center_save:
                        // Resets the flag so the timeout posted below reports failure unless a
                        // reply chunk arrives first.
                        isSending = false;
                        StringBuffer expandInfo = new StringBuffer();
                        // A model from an earlier reply keeps its other fields and only user ID
                        // and time change; the time comes from the clock as yyyy-MM-dd HH:mm:ss,
                        // not from the time field.
                        if (conferenceInfoModel != null) {
                            conferenceInfoModel.setUserID(userid.getText().toString().trim());
                            conferenceInfoModel.setTime(DataTimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                        } else {
                            // Without a prior reply, a fresh model starts at progress 1.
                            conferenceInfoModel = new ConferenceInfoModel();
                            conferenceInfoModel.setUserID(userid.getText().toString().trim());
                            conferenceInfoModel.setTime(DataTimeUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
                            conferenceInfoModel.setCurrentProgress(1);
                        }
                        showConfigStateDialog();
                        expandInfo.append(JsonUtils.toJson(conferenceInfoModel));
                        // A new random key is made for every send. Its int form is stored in
                        // ToolConfig.random_key_value and added to the origin key with int
                        // wrap-around, and the decimal text of that sum is the AES key. The same
                        // random bytes are also framed into the packet with the ciphertext.
                        byte[] ramdonBytes = ProtocolByteUtils.getRamdomKey();
                        ToolConfig.random_key_value = ProtocolByteUtils.byteArrayToInt(ramdonBytes);
                        int sum = ToolConfig.random_key_value + ToolConfig.origin_key_value;
                        if (DevConstant.isDebugLog) {
                            Log.d(TAG, TAG + " expandInfo1=" + expandInfo.toString());
                        }
                        // If encryption throws, encryStr stays empty and a packet with an empty
                        // payload is still built and written.
                        String encryStr = "";
                        try {
                            encryStr = MyAESUtil.Encrypt(expandInfo.toString(), String.valueOf(sum));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        byte[] slave = encryStr.toString().getBytes();
                        sendByte = ProtocolByteUtils.conferenceInfoByte(ramdonBytes, slave);
                        sendByte(sendByte);
                        // Five seconds without any reply chunk lets SEND_PARAM close the dialog
                        // and show a failure toast.
                        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(SEND_PARAM, 5000);
                        break;

                    // Refresh sends the same query as startup but neither resets isSending nor
                    // posts a timeout of its own.
                    case R.id.config_refresh:
                        showConfigStateDialog();
                        sendByte = ProtocolByteUtils.queryDevice4GConferenceInfo();
                        sendByte(sendByte);
                        break;
                }
            }
        });
        back.setOnClickListener(onCustomClickListener);
        save.setOnClickListener(onCustomClickListener);
        config_refresh.setOnClickListener(onCustomClickListener);
        queryDefaultInfo();
    }

    /**
     * Called only after dealGattInfoReply has set stateTx, userIdTx and timeTx.
     */
    private void loadDefaultConfig() {
        title.setText(getResources().getString(R.string.conference_title));
        state.setText(stateTx);
        userid.setText(userIdTx);
        time.setText(timeTx);
    }

    private void queryDefaultInfo() {
        isSending = false;
        showConfigStateDialog();
        sendByte = ProtocolByteUtils.queryDevice4GConferenceInfo();
        sendByte(sendByte);
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(SEND_PARAM, 5000);
    }

    /**
     * Creates a new dialog on every call, and only the latest one is kept for
     * dismissConfigStateDialog.
     */
    private void showConfigStateDialog() {
        configStateDialog = new ConfigStateDialog(getResources().getString(R.string.conference_status_load));
        configStateDialog.show(getSupportFragmentManager(), "");
    }

    private void dismissConfigStateDialog() {
        if (configStateDialog != null) {
            configStateDialog.dismiss();
            // Cleared so later calls, such as onDestroy after a completed reply, do nothing.
            configStateDialog = null;
        }
    }


    /**
     * 接收信息处理
     *
     * @param bytes
     */
    private void dealGattReadMsg(byte[] bytes) {
        // Empty chunks are ignored. A chunk starting with MSG_SETTING_INFO is treated as a new
        // packet header, and any other chunk is appended to the current buffer.
        if (bytes.length > 0) {
            if (bytes[0] == ToolConfig.MSG_SETTING_INFO) {
                byte[] head = ProtocolByteUtils.getHeadByte(bytes);//包头 0xb9
                byte flag = bytes[3];//标识位
                // Total packet length from the header's length field; it sizes the buffer.
                short len = ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(head), 0);
                switch (flag) {
                    case ToolConfig.MSG_DEVICE_4G_CONFERENCE_INFO_REPLY://会议机状态
                        // A new header restarts reassembly and discards any earlier partial data.
                        count = 0;
                        if (DevConstant.isDebugLog) {
                            Log.d(TAG, TAG + "msg=" + "MSG_DEVICE_INFO_REPLY=======" + bytes.length + "::" + len);
                        }
                        // If the first chunk fits the announced length, the buffer gets the full
                        // length and completion is posted after BlueToothConfig.replay_delay_time,
                        // which gives continuation chunks that long to arrive. For example, a
                        // 300-byte packet whose first chunk is 20 bytes gives a 300-byte buffer
                        // with count 20.
                        if (bytes.length <= len) {
                            recieveByteTotal = new byte[len];
                            System.arraycopy(bytes, 0, recieveByteTotal, 0, bytes.length);
                            // 整包接收完成
                            BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_delay_time);
                        } else {
                            // A first chunk longer than the announced length is kept whole and
                            // posts no completion message.
                            recieveByteTotal = new byte[bytes.length];
                            System.arraycopy(bytes, 0, recieveByteTotal, 0, bytes.length);
                        }
                        count = bytes.length;
                        break;
                }
            } else {
                if (recieveByteTotal == null) {
                    return;
                }
                // A chunk that would run past the buffer end is dropped whole, so count never
                // exceeds the buffer length. In the example, a 20-byte chunk lands at offset 20
                // and count becomes 40; a following 270-byte chunk is dropped because 40 + 270 >
                // 300.
                if (count + bytes.length > recieveByteTotal.length) {
                    return;
                }
                if (DevConstant.isDebugLog) {
                    Log.d(TAG, TAG + "count=" + count + "recieveByte.length=" + bytes.length);
                }
                System.arraycopy(bytes, 0, recieveByteTotal, count, bytes.length);
                count += bytes.length;
            }
        }
    }

    private void sendByte(byte[] data) {
        BlueToothManager.getInstance().writeDataByte(data);
    }


    /**
     * Parses whatever recieveByteTotal holds when the completion message runs; positions not yet
     * received are still zero.
     */
    private void dealGattInfoReply() {
        if (recieveByteTotal == null) {
            return;
        }
        if (recieveByteTotal.length > 0) {
            if (recieveByteTotal[0] == ToolConfig.MSG_SETTING_INFO) {

                byte[] head = ProtocolByteUtils.getHeadByte(recieveByteTotal);//包头 0xb9
                byte flag = recieveByteTotal[3];//标识位
                short len = ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(head), 0);//数据包总体
                switch (flag) {
                    case ToolConfig.MSG_DEVICE_4G_CONFERENCE_INFO_REPLY:// 会议机状态
                        // The key is derived as on the send path: the random key carried in this
                        // header plus the origin key.
                        int random = ProtocolByteUtils.getRecieveRamdomKey(head);
                        int sum = random + ToolConfig.origin_key_value;
                        String recvStr = null;
                        try {
                            // 8 字节包头，末尾 2 字节不属于数据
                            if (recieveByteTotal.length < 10) {
                                return;
                            }
                            // The body is the buffer minus the header and trailer, so a 300-byte
                            // buffer gives 290 bytes copied from indexes 8 through 297.
                            byte[] body = new byte[recieveByteTotal.length - 10];
                            for (int i = 0; i < recieveByteTotal.length - 10; i++) {
                                body[i] = recieveByteTotal[i + 8];
                            }
                            // UTF-8 is a charset every Java platform must support.
                            recvStr = new String(body, "UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (DevConstant.isDebugLog) {
                                Log.d(TAG, TAG + "handleDeviceInfoSetting==ramdon=" + random + "recvStr=" + recvStr);
                            }
                            // Decrypts with the derived key and parses the JSON; a null result or
                            // any exception sends the user back to the scan screen.
                            conferenceInfoModel = JsonUtils.parseJson(MyAESUtil.Decrypt(recvStr, String.valueOf(sum)), ConferenceInfoModel.class);
                            if (conferenceInfoModel != null) {
                                // Progress maps to status text: 2 or less gives the login-error
                                // string, exactly 3 the free string, and anything higher the
                                // meeting string. Progress 1, as set for a new model on send,
                                // therefore reads as a login error.
                                if (conferenceInfoModel.getCurrentProgress() <= 2) {
                                    stateTx = getResources().getString(R.string.conference_status_login_erro);
                                } else if (conferenceInfoModel.getCurrentProgress() == 3) {
                                    stateTx = getResources().getString(R.string.conference_status_free);
                                } else {
                                    stateTx = getResources().getString(R.string.conference_status_meeting);
                                }
                                userIdTx = conferenceInfoModel.getUserID();
                                timeTx = conferenceInfoModel.getTime();
                                loadDefaultConfig();
                            } else {
                                connectFailed();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (DevConstant.isDebugLog)
                                Log.d(TAG, TAG + "handleDevice=" + "e====" + e.toString());
                            connectFailed();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Runs on disconnect and on unreadable replies; it opens ScanActivity as a new task and closes
     * this screen.
     */
    private void connectFailed() {
        Intent intent = new Intent(this, ScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * Receives messages from the shared Bluetooth handler while registered, including this
     * activity's own SEND_PARAM timeouts posted to that handler.
     */
    @Override
    public void handleMessage(Message msg) {
        Log.d(TAG, TAG + "msg=" + msg.what);
        switch (msg.what) {
            case BluetoothClient.BLUETOOTH_GATT_READ:// 收到蓝牙数据
                // Any incoming chunk counts as a response, so the flag is set and the pending
                // timeout removed before the chunk is reassembled.
                isSending = true;
                BlueToothManager.getInstance().bluetoothHandle.removeMessages(SEND_PARAM);
                recieveByte = (byte[]) msg.obj;
                if (DevConstant.isDebugLog)
                    Log.d(TAG, TAG + "msg=" + StringUtil.byte2hex(recieveByte));
                dealGattReadMsg(recieveByte);
                break;

            case SEND_PARAM:
                // The failure toast shows only when no chunk arrived since the last send or
                // startup query.
                if (!isSending) {
                    dismissConfigStateDialog();
                    ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_config_failed));
                }
                break;
            case BluetoothClient.BLUETOOTH_GATT_DISCONNECT:// 连接失败
                connectFailed();
                break;

            case BluetoothClient.BLUETOOTH_GATT_INFO_REPLY:// 整包接收完成
                // The dialog closes before parsing, so it goes away even when the reply cannot be
                // read.
                dismissConfigStateDialog();
                dealGattInfoReply();
                if (DevConstant.isDebugLog)
                    Log.d(TAG, TAG + "BLUETOOTH_GATT_INFO_REPLY=============" + StringUtil.byte2hex(recieveByteTotal) + "\n");
                break;
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Together with onResume, this limits handling of Bluetooth messages to the time between
        // onResume and onPause.
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(this);
    }
}
