/*
 * Shows and edits one or two channel rows (user number, status, id, channel) held in the shared
 * DevConstant.DevChannelRowsModel, and exchanges them with a device over the handle owned by
 * BlueToothManager. While resumed, the activity is the handle's listener, so handleMessage
 * receives both its own CONFIG_PARAM and SEND_PARAM messages and the Bluetooth events. Sending
 * runs from a save click to CONFIG_PARAM, then getCurrentConfig() for validation, then config(),
 * which writes the fields back into the shared model, encrypts its JSON and writes a frame;
 * refresh sends a query frame instead. Replies arrive as BLUETOOTH_GATT_READ chunks assembled into
 * recieveByteTotal, and a delayed BLUETOOTH_GATT_INFO_REPLY then decrypts and parses them,
 * replaces the shared model and redraws through compareConfig(). Both send paths post a 5000 ms
 * SEND_PARAM that reports failure unless a chunk arrived first.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_view.OnCustomClickListener;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.paramconfig.bt.BlueToothConfig;
import com.fenrinia.paramconfig.bt.BlueToothManager;
import com.fenrinia.paramconfig.bt.BluetoothClient;
import com.fenrinia.paramconfig.bt.BluetoothHandleListener;
import com.fenrinia.paramconfig.btProtool.ProtocolByteUtils;
import com.fenrinia.paramconfig.btProtool.ToolConfig;
import com.fenrinia.paramconfig.btProtool.protoolModel.ConfigParamModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.DevChannelRowsModel;
import com.fenrinia.paramconfig.common.DevConstant;
import com.fenrinia.paramconfig.dialog.ConfigStateDialog;
import com.fenrinia.paramconfig.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.io.UnsupportedEncodingException;

/**
 * Implements BluetoothHandleListener so the shared Bluetooth handle can deliver its messages to
 * handleMessage while this screen is resumed.
 */
public class UchannelConfigParaActivity extends AppCompatActivity implements BluetoothHandleListener {
    private String TAG = "UchannelConfigParaActivity";

    private TextView title, back, save;
    private TextView uchannel_num1, uchannel_num2, uchannel_status1, uchannel_status2;
    private EditText uchannel_id1, uchannel_id2, uchannel_channel1, uchannel_channel2;
    private LinearLayout uchannel_ll_2;
    private RelativeLayout uchannel_refresh;

    /**
     * 蓝牙发送数据
     **/
    private byte[] sendByte;
    /**
     * 当前收到的数据
     ***/
    private byte[] recieveByte;
    /**
     * 当前一次透传内收到的所有数据
     ***/
    private byte[] recieveByteTotal;
    /**
     * 设备端上传参数
     */
    private ConfigParamModel recieveConfigParamModel;

    /**
     * CONFIG_PARAM and SEND_PARAM are posted on the same handle as the BluetoothClient codes and
     * are dispatched by the same switch in handleMessage.
     */
    private static final int CONFIG_PARAM = 23;
    private static final int SEND_PARAM = 24;
    /**
     * Number of bytes already written into recieveByteTotal; the next follow-up chunk is copied at
     * this offset.
     */
    private int count = 0;
    /**
     * Set to false when config() or queryStatus() starts and to true by any BLUETOOTH_GATT_READ;
     * SEND_PARAM reads it to decide whether to report failure.
     */
    private boolean isSending = false;
    /**
     * 配置参数校验是否通过
     */
    private boolean isChecked = true;

    /**
     * One click listener serves back, save and refresh, dispatching on the clicked view's id.
     */
    private OnCustomClickListener onCustomClickListener;
    /**
     * The progress dialog opened by the latest send or query; null when none is held.
     */
    private ConfigStateDialog configStateDialog;


    /**
     * The layout must be set before initview(), because initview() binds views with findViewById.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uchannel_param);
        setLockerWindow(getWindow());
        initview();
    }

    /**
     * Registering here and clearing in onPause limits this activity to receiving handle messages
     * only between resume and pause.
     */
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
        super.onDestroy();
    }

    /**
     * FLAG_KEEP_SCREEN_ON keeps the display awake while this window is visible.
     */
    private void setLockerWindow(Window window) {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    /**
     * Views are bound before compareConfig() writes into them. The shared model must already hold
     * at least one row, because compareConfig() reads row 0 in both of its branches.
     */
    protected void initview() {

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();


        title = (TextView) findViewById(R.id.base_content_title_center_name);
        back = (TextView) findViewById(R.id.base_content_title_center_exit);
        save = (TextView) findViewById(R.id.base_content_title_center_save);
        uchannel_num1 = findViewById(R.id.uchannel_num_1);
        uchannel_status1 = findViewById(R.id.uchannel_status_1);
        uchannel_id1 = findViewById(R.id.uchannel_id_1);
        uchannel_channel1 = findViewById(R.id.uchannel_channel_1);
        uchannel_num2 = findViewById(R.id.uchannel_num_2);
        uchannel_status2 = findViewById(R.id.uchannel_status_2);
        uchannel_id2 = findViewById(R.id.uchannel_id_2);
        uchannel_channel2 = findViewById(R.id.uchannel_channel_2);
        uchannel_ll_2 = findViewById(R.id.uchannel_ll_2);
        // The second row is visible only when the model has exactly two rows; one row, or more
        // than two, hides it.
        if (DevConstant.DevChannelRowsModel.getDevChannelRows().size() == 2) {
            uchannel_ll_2.setVisibility(View.VISIBLE);
        } else {
            uchannel_ll_2.setVisibility(View.GONE);
        }
        uchannel_refresh = findViewById(R.id.uchannel_refresh);

        compareConfig();
        save.setText(getResources().getString(R.string.config_send));
        onCustomClickListener = new OnCustomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.base_content_title_center_exit:
                        finish();
                        break;
                    case R.id.base_content_title_center_save:
                        // A click that the utility flags as too fast is dropped before anything is
                        // sent.
                        if (FastClickUtil.isFastConfigClick()) {
                            return;
                        }
                        // Removing any queued CONFIG_PARAM first keeps at most one pending, so
                        // repeated taps validate and send once.
                        BlueToothManager.getInstance().bluetoothHandle.removeMessages(CONFIG_PARAM);
                        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessage(CONFIG_PARAM);
                        break;
                    case R.id.uchannel_refresh:
                        queryStatus();
                        break;

                }
            }
        });

        back.setOnClickListener(onCustomClickListener);
        save.setOnClickListener(onCustomClickListener);
        uchannel_refresh.setOnClickListener(onCustomClickListener);

        loadDefaultConfig();

    }


    /**
     * Runs for both the activity's own delayed messages and the Bluetooth events, all on the
     * shared handle.
     */
    @Override
    public void handleMessage(Message msg) {
        if (DevConstant.isDebugLog) {
            Log.d(TAG, TAG + "msg=" + msg.what);
        }
        switch (msg.what) {
            case CONFIG_PARAM:
                if (getCurrentConfig()) {
                    config();
                }
                break;
            // This is the 5000 ms timeout from config() or queryStatus(). If no read chunk cleared
            // it, the dialog closes and a failure toast appears.
            case SEND_PARAM:
                if (!isSending) {
                    dismissConfigStateDialog();
                    ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_config_failed));
                }
                break;
            // A dropped GATT connection sends the user back to the scan screen.
            case BluetoothClient.BLUETOOTH_GATT_DISCONNECT:
                connectFailed();
                break;
            case BluetoothClient.BLUETOOTH_GATT_READ:

                // Any incoming chunk counts as an answer, so the pending SEND_PARAM timeout is
                // cancelled here.
                isSending = true;
                BlueToothManager.getInstance().bluetoothHandle.removeMessages(SEND_PARAM);

                recieveByte = (byte[]) msg.obj;
                if (DevConstant.isDebugLog) {
                    Log.d(TAG, TAG + "BLUETOOTH_GATT_READ  msg=" + StringUtil.byte2hex(recieveByte));
                }
                // A chunk with MSG_SETTING_INFO at index 0 and MSG_DEVICE_4G_UCHANNEL_INFO_REPLY at
                // index 3 opens a new buffer. Any other chunk is appended only once a buffer
                // exists, so chunks before the first such header are ignored.
                if (recieveByte.length > 0) {
                    if (recieveByte[0] == ToolConfig.MSG_SETTING_INFO) {
                        //过滤完整一次透传包的第一包数据
                        byte[] heardCmd = ProtocolByteUtils.getHeadByte(recieveByte);
                        // The byte at index 3 holds the command code of the frame.
                        byte commandByte = recieveByte[3];
                        // The frame length declared in the header sizes the assembly buffer.
                        short currentLen = ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(heardCmd), 0);
                        if (commandByte == ToolConfig.MSG_DEVICE_4G_UCHANNEL_INFO_REPLY) {
                            count = 0;
                            // For example, a declared length of 120 with a 20-byte first chunk
                            // allocates 120 bytes, copies 20, sets count to 20 and schedules
                            // parsing.
                            if (recieveByte.length <= currentLen) {
                                recieveByteTotal = new byte[currentLen];
                                System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                                //超过2秒没有接收到后续设备数据，解析数据
                                BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_delay_time);

                            } else {//第一包数据长度超过设备数据声明长度
                                // Only the branch above schedules BLUETOOTH_GATT_INFO_REPLY. Here the buffer is
                                // exactly this chunk and nothing is posted for parsing.
                                recieveByteTotal = new byte[recieveByte.length];
                                System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                            }

                            // Later chunks are appended after the first chunk's bytes.
                            count = recieveByte.length;
                        }
                    } else if (recieveByteTotal != null) {
                        //递进包的设备数据拼接handleMsg
                        if (count + recieveByte.length > recieveByteTotal.length) {
                            // A chunk that would overrun the buffer is dropped whole, and count
                            // stays unchanged.
                            return;
                        }
                        if (DevConstant.isDebugLog) {
                            Log.d(TAG, TAG + "count=" + count + "recieveByte.length=" + recieveByte.length);
                        }
                        // Appends the chunk at offset count and advances count by the chunk
                        // length.
                        System.arraycopy(recieveByte, 0, recieveByteTotal, count, recieveByte.length);
                        count = count + recieveByte.length;
                    }
                }
                break;
            case BluetoothClient.BLUETOOTH_GATT_INFO_REPLY:
                // Nothing has been assembled yet, so there is nothing to parse.
                if (recieveByteTotal == null) {
                    return;
                }
                if (DevConstant.isDebugLog) {
                    Log.d(TAG, TAG + "BLUETOOTH_GATT_INFO_REPLY=============" + StringUtil.byte2hex(recieveByteTotal) + "\n");
                }
                if (recieveByteTotal.length > 0) {
                    if (recieveByteTotal[0] == ToolConfig.MSG_SETTING_INFO) {
                        //过滤完整一次透传包的第一包数据
                        byte[] heardCmd = ProtocolByteUtils.getHeadByte(recieveByteTotal);
                        // Header and command are checked again on the assembled buffer before
                        // decryption.
                        byte commandByte = recieveByteTotal[3];
                        ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(heardCmd), 0);

                        if (commandByte == ToolConfig.MSG_DEVICE_4G_UCHANNEL_INFO_REPLY) {
                            // The AES key is the decimal text of the header's random key plus
                            // ToolConfig.origin_key_value. For example, 5 plus 100 would give the
                            // key string "105".
                            int recieveRamdomKey = ProtocolByteUtils.getRecieveRamdomKey(heardCmd);
                            int sum = recieveRamdomKey + ToolConfig.origin_key_value;
                            String recvStr = null;
                            try {
                                // A frame of fewer than 10 bytes holds no room for the 8-byte
                                // header plus 2 check bytes. It returns here without closing the
                                // dialog.
                                if (recieveByteTotal.length < 10) {
                                    return;
                                }
                                // Payload length is the total minus 10. For a 120-byte buffer that
                                // is 110 bytes, copied from indices 8 through 117.
                                byte[] data = new byte[recieveByteTotal.length - 10];
                                for (int i = 0; i < data.length; i++) {
                                    //过滤8位包头，删除最后两位校验字段
                                    data[i] = recieveByteTotal[i + 8];
                                }
                                recvStr = new String(data, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }

                            // The dialog is closed before decryption, so it closes whether or not
                            // decryption and parsing succeed.
                            dismissConfigStateDialog();
                            String data = null;
                            try {
                                data = MyAESUtil.Decrypt(recvStr, String.valueOf(sum));
                                if (DevConstant.isDebugLog) {
                                    Log.d(TAG, TAG + "   MSG_DEVICE_4G_UCHANNEL_INFO_REPLY==ramdon=" + recieveRamdomKey + "sum=" + sum + "recvStr=" + recvStr + "\ndata=" + data);
                                }
                                // The parsed reply replaces the shared
                                // DevConstant.DevChannelRowsModel, which compareConfig(),
                                // getCurrentConfig() and config() read later. A reply that does not
                                // parse leaves the model as it was.
                                DevChannelRowsModel devChannelRowsModel = JsonUtils.parseJson(data, DevChannelRowsModel.class);

                                if (devChannelRowsModel != null) {
                                    DevConstant.DevChannelRowsModel = devChannelRowsModel;
                                    compareConfig();

                                } else {
                                    // The decrypted text did not parse into a model, so the fields
                                    // keep their old values.
                                    ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_config_failed));
                                }

                            } catch (Exception e) {
                                // Decryption or parsing exceptions are only printed; no toast is
                                // shown and the model is unchanged.
                                e.printStackTrace();
                            }


                        }

                    }
                }
                break;

        }
    }

    /**
     * 加载默认配置
     */
    private void loadDefaultConfig() {
        // The model passed in the intent extra only supplies the title. A missing extra leaves the
        // title from the layout.
        recieveConfigParamModel = (ConfigParamModel) getIntent().getSerializableExtra("recieveConfigParamModel");
        if (recieveConfigParamModel != null) {
            title.setText(recieveConfigParamModel.getDevBtName());
        }
        if (DevConstant.isDebugLog) {
            Log.d(TAG, TAG + "loadDefaultConfig===" + JsonUtils.toJson(recieveConfigParamModel));
        }

    }

    /**
     * 比对设备返回与默认显示
     */
    private void compareConfig() {
        if (DevConstant.isDebugLog) {
            // Debug-only dump of every row in the shared model.
            Log.d(TAG, TAG + "compareConfig===configParamModel.getDevIp()=" + DevConstant.DevChannelRowsModel.getDevChannelRows().size());
            for (int i = 0; i < DevConstant.DevChannelRowsModel.getDevChannelRows().size(); i++) {
                Log.d(TAG, TAG + " Num " + DevConstant.DevChannelRowsModel.getDevChannelRows().get(i).getUserNum()
                        +"Id "+DevConstant.DevChannelRowsModel.getDevChannelRows().get(i).getUserId()
                        +"Channel  "+DevConstant.DevChannelRowsModel.getDevChannelRows().get(i).getChannel()
                        +"Status  "+DevConstant.DevChannelRowsModel.getDevChannelRows().get(i).getStatus());
            }
        }

        // In the two-row layout, status 0 shows uchannel_status_0 and any other status shows
        // uchannel_status_1. Numeric values become text by concatenation with an empty string.
        if (DevConstant.DevChannelRowsModel.getDevChannelRows().size() == 2) {
            uchannel_num1.setText(DevConstant.DevChannelRowsModel.getDevChannelRows().get(0).getUserNum() + "");
            uchannel_num2.setText(DevConstant.DevChannelRowsModel.getDevChannelRows().get(1).getUserNum()+ "");
            if (DevConstant.DevChannelRowsModel.getDevChannelRows().get(0).getStatus() == 0) {
                uchannel_status1.setText(getResources().getString(R.string.uchannel_status_0));
            } else {
                uchannel_status1.setText(getResources().getString(R.string.uchannel_status_1));
            }

            if (DevConstant.DevChannelRowsModel.getDevChannelRows().get(1).getStatus() == 0) {
                uchannel_status2.setText(getResources().getString(R.string.uchannel_status_0));
            } else {
                uchannel_status2.setText(getResources().getString(R.string.uchannel_status_1));
            }

            uchannel_id1.setText(DevConstant.DevChannelRowsModel.getDevChannelRows().get(0).getUserId() + "");
            uchannel_id2.setText(DevConstant.DevChannelRowsModel.getDevChannelRows().get(1).getUserId() + "");
            uchannel_channel1.setText(DevConstant.DevChannelRowsModel.getDevChannelRows().get(0).getChannel() + "");
            uchannel_channel2.setText(DevConstant.DevChannelRowsModel.getDevChannelRows().get(1).getChannel() + "");

        } else {
            // This branch handles every row count other than 2 and reads only row 0.
            uchannel_num1.setText(DevConstant.DevChannelRowsModel.getDevChannelRows().get(0).getUserNum() + "");

            // In the single-row layout status 0 shows uchannel_status_0, status 1 shows
            // uchannel_status_1, and every other value shows uchannel_status_2.
            if (DevConstant.DevChannelRowsModel.getDevChannelRows().get(0).getStatus() == 0) {
                uchannel_status1.setText(getResources().getString(R.string.uchannel_status_0));
            } else if (DevConstant.DevChannelRowsModel.getDevChannelRows().get(0).getStatus() == 1) {
                uchannel_status1.setText(getResources().getString(R.string.uchannel_status_1));
            } else {
                uchannel_status1.setText(getResources().getString(R.string.uchannel_status_2));
            }

            uchannel_id1.setText(DevConstant.DevChannelRowsModel.getDevChannelRows().get(0).getUserId() + "");
            uchannel_channel1.setText(DevConstant.DevChannelRowsModel.getDevChannelRows().get(0).getChannel() + "");
        }
    }

    /**
     * 校验设备参数正确性
     */
    private boolean getCurrentConfig() {
        // Returns false at the first failing check, with a toast naming the field. The second row
        // is checked only when the model has more than one row.
        isChecked = true;
        // The fields must hold integer text from 0 to 15; empty or other text fails the check.
        if (!StringUtil.checkNumber(uchannel_channel1.getText().toString(), 15, 0)) {
            ToastShowUtils.show("channel " + getResources().getString(R.string.toast_view_config_erro));
            isChecked = false;
            return false;
        }

        if (!StringUtil.checkNumber(uchannel_id1.getText().toString(), 15, 0)) {
            ToastShowUtils.show("id " + getResources().getString(R.string.toast_view_config_erro));
            isChecked = false;
            return false;
        }


        if (DevConstant.DevChannelRowsModel.getDevChannelRows().size() > 1) {
            if (!StringUtil.checkNumber(uchannel_channel2.getText().toString(), 15, 0)) {
                ToastShowUtils.show("channel " + getResources().getString(R.string.toast_view_config_erro));
                isChecked = false;
                return false;
            }

            if (!StringUtil.checkNumber(uchannel_id2.getText().toString(), 15, 0)) {
                ToastShowUtils.show("id " + getResources().getString(R.string.toast_view_config_erro));
                isChecked = false;
                return false;
            }

            // Only channels must differ; equal ids pass. The first channel text is trimmed and the
            // second is not, so "3" against "3" is rejected.
            if (uchannel_channel1.getText().toString().trim().equals(uchannel_channel2.getText().toString())) {
                ToastShowUtils.show("channel " + getResources().getString(R.string.toast_view_config_channel_erro));
                isChecked = false;
                return false;
            }
        }


        return isChecked;
    }

    /**
     * 蓝牙通信信息不正常时，直接跳转到搜索页面进行扫描
     */
    private void connectFailed() {
        // FLAG_ACTIVITY_NEW_TASK is set on the scan intent, and this screen is finished so it does
        // not stay behind.
        Intent intent = new Intent(UchannelConfigParaActivity.this, ScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * 发送配置参数给设备
     */
    private void config() {
        //设备配置
        isSending = false;
        // Runs only after getCurrentConfig() accepted the fields, which is what lets the
        // Integer.parseInt calls below read them.
        StringBuffer sb = new StringBuffer();

        showConfigStateDialog();

        // The edits go into the shared model before serialisation, so the model keeps them even if
        // the send later times out.
        DevConstant.DevChannelRowsModel.getDevChannelRows().get(0).setChannel(Integer.parseInt(uchannel_channel1.getText().toString()));
        DevConstant.DevChannelRowsModel.getDevChannelRows().get(0).setUserId(Integer.parseInt(uchannel_id1.getText().toString()));
        if (DevConstant.DevChannelRowsModel.getDevChannelRows().size() == 2) {
            DevConstant.DevChannelRowsModel.getDevChannelRows().get(1).setChannel(Integer.parseInt(uchannel_channel2.getText().toString()));
            DevConstant.DevChannelRowsModel.getDevChannelRows().get(1).setUserId(Integer.parseInt(uchannel_id2.getText().toString()));
        }
        sb.append(JsonUtils.toJson(DevConstant.DevChannelRowsModel));

        // Each send draws a fresh random key and stores it in ToolConfig.random_key_value. The
        // encryption key is the decimal text of origin plus random, and the same key bytes are
        // passed into the frame.
        byte[] key = ProtocolByteUtils.getRamdomKey();
        ToolConfig.random_key_value = ProtocolByteUtils.byteArrayToInt(key);
        int sum = ToolConfig.origin_key_value + ToolConfig.random_key_value;
        if (DevConstant.isDebugLog) {
            Log.d(TAG, TAG + " expandInfo1=" + sb.toString()
                    + "\nsum=" + sum);
        }


        // If Encrypt throws, data stays empty and a frame with an empty payload is still built and
        // written.
        String data = "";
        try {
            data = MyAESUtil.Encrypt(sb.toString(), String.valueOf(sum));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // String.getBytes() without a charset uses the platform default encoding.
        sendByte = ProtocolByteUtils.config4GUchannelInfoByte(key, data.toString().getBytes());
        sendByte(sendByte);
        // Failure is reported after 5000 ms unless a BLUETOOTH_GATT_READ chunk sets isSending first, since
        // isSending was reset at the start of config().
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(SEND_PARAM, 5000);

    }

    /**
     * Unlike config(), this runs no validation and changes nothing in the model. It only asks the
     * device for its current rows.
     */
    private void queryStatus() {
        isSending = false;

        showConfigStateDialog();

        sendByte = ProtocolByteUtils.queryDevice4GUChannelInfo();
        sendByte(sendByte);
        // This uses the same timeout as config(). The reply comes back through BLUETOOTH_GATT_READ
        // and BLUETOOTH_GATT_INFO_REPLY and refreshes the fields via compareConfig().
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(SEND_PARAM, 5000);
    }

    /**
     * 发送数据
     */
    private void sendByte(byte[] sendByte) {
        // The frame goes to BlueToothManager.writeDataByte; no write result is checked here.
        BlueToothManager.getInstance().writeDataByte(sendByte);
    }

    /**
     * 显示配置进度提示框
     */
    private void showConfigStateDialog() {
        // Each call creates a new dialog and overwrites the field, so only the most recent dialog
        // can be closed by dismissConfigStateDialog().
        configStateDialog = new ConfigStateDialog();
        configStateDialog.show(getSupportFragmentManager(), "");
    }


    /**
     * 关闭配置进度提示框
     */
    private void dismissConfigStateDialog() {
        // The null check lets this be called when no dialog is held. Clearing the field makes a
        // second call do nothing.
        if (configStateDialog != null) {
            configStateDialog.dismiss();
            configStateDialog = null;
        }
    }


}
