/*
 * Lets the user view and change the settings of a device connected over Bluetooth GATT. It reads
 * the launch extras into a config model, shows or hides option rows by device type, and may prompt
 * the user to add the device to favorites. User actions become command frames: ProtocolByteUtils
 * builds them, some are AES-encrypted with a key derived from a fresh random value, and
 * BlueToothManager writes them. While the activity is resumed, replies arrive through
 * handleMessage; read frames are gathered into one buffer, and a delayed reply message then
 * decrypts and applies them. Audio and EQ models live in static DevConstant fields shared with
 * other screens, and a five-second timeout message reports failure when no frame comes back.
 */
package com.fenrinia.paramconfig;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.eventbus.CollectEvent;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoFavoriteProduct;
import com.fenrinia.lib_view.dialog.CollectDialog;
import com.fenrinia.lib_view.dialog.CollectImgDialog;
import com.fenrinia.lib_view.dialog.EditDobleLineDialog;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.paramconfig.bean.ProductModelBean;
import com.fenrinia.paramconfig.bt.BlueToothConfig;
import com.fenrinia.paramconfig.bt.BlueToothManager;
import com.fenrinia.paramconfig.bt.BluetoothClient;
import com.fenrinia.paramconfig.bt.BluetoothHandleListener;
import com.fenrinia.paramconfig.btProtool.ProtocolByteUtils;
import com.fenrinia.paramconfig.btProtool.ToolConfig;
import com.fenrinia.paramconfig.btProtool.protoolModel.AudioParaModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.ConfigParamModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.EQParamModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.VoReceiveData;
import com.fenrinia.paramconfig.common.DevConstant;
import com.fenrinia.paramconfig.databinding.ActivityConfigParamBinding;
import com.fenrinia.paramconfig.db.BlePasswordTable;
import com.fenrinia.paramconfig.dialog.ConfigStateDialog;
import com.fenrinia.paramconfig.utils.AppUtils;
import com.fenrinia.paramconfig.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements BluetoothHandleListener so the shared bluetoothHandle can route GATT messages to
 * handleMessage. Implements OnClickListener so one onClick dispatches every row tap by view id.
 */
public class ConfigParamActivity extends BaseActivity implements BluetoothHandleListener, View.OnClickListener {


    /**
     * TAG
     */
    private static final String TAG = "ConfigParamActivity";

    private ImageView audio_switch, audio_howling_switch;
    private LinearLayout config_bt_net_param_ll;
    private LinearLayout config_4g_debug_info_ll;
    private LinearLayout config_4g_conferenc_info_ll;
    private LinearLayout config_bt_aduio_param_ll;
    private RelativeLayout config_reboot_rl;
    private LinearLayout config_bt_password_ll;
    private LinearLayout config_bt_switch_ll;
    private LinearLayout config_bt_audio_howling_ll;
    private LinearLayout config_bt_audio_uchannel_ll;
    private LinearLayout config_4g_uchannel_info_ll;
    /**
     * Shows the current channel as the stored channel value divided by three, or a text label when
     * the value is 0.
     */
    private TextView audio_uchannel;

    /**
     * The password the user confirmed in the change dialog. The reply handler compares the
     * decrypted device reply against it before saving anything.
     */
    private String newPassword;
    private EditDobleLineDialog editDialog;
    /**
     * 记录读取的字节数
     */
    private int count = 0;

    /**
     * The most recent raw frame taken from a BLUETOOTH_GATT_READ message.
     */
    private byte[] recieveByte;
    /**
     * Buffer for one whole reply. It is allocated when a frame starting with the message marker
     * arrives and filled by later frames at offset count. dealGattInfoReply reads it once the
     * delayed reply message fires.
     */
    private byte[] recieveByteTotal;
    /**
     * Mirrors the device's Bluetooth audio flag from the config model. It decides whether tapping
     * the switch opens the "turn on" or the "turn off" confirmation.
     */
    private boolean isBtAudioOn = false;
    private WaitDialog waitDialog;
    /**
     * The last command frame built. Each sender overwrites it just before writing.
     */
    private byte[] sendByte;

    /**
     * Config model passed in by the launching screen. It is forwarded to the sub-screens and
     * updated in place when a channel reply is decoded.
     */
    private ConfigParamModel recieveConfigParamModel;

    private ConfigStateDialog configStateDialog;
    private VoReceiveData voReceiveData;

    /**
     * MAC of the device in use. It is matched against the favorites list and used as the row key
     * when a new password is saved.
     */
    private String currentSelectDeviceMac = "";
    /**
     * 收藏列表
     */
    private List<VoFavoriteProduct> favoritesProductLists;
    /**
     * Password extra from the launch intent. A non-empty value makes the change-password row
     * visible.
     */
    private String password = "";
    /**
     * 是否需要提示收藏
     */
    private boolean needSave = true;
    /**
     * Filled before building each collect dialog; both dialog fields are nulled once dismissed.
     */
    private CollectDialog collectDialog;
    private CollectImgDialog collectImgDialog;
    private TipsInfoDialog tipsInfoDialog;

    /**
     * Message code of the timeout that bluetoothHandle fires five seconds after a send. It is
     * removed as soon as any frame is read.
     */
    private static final int SEND_PARAM = 0x18;
    /**
     * Set false just before each send and true on any received frame. The timeout only reports
     * failure while it is still false.
     */
    private boolean isSending = false;


    private String productSkuImgurl = "";
    /**
     * Shared text slots that are filled before building each tips or collect dialog. Every dialog
     * builder overwrites all of them.
     */
    private String dilogTips;
    private String dilogTitle;
    private String dilogCancle;
    private String dilogConfirm;
    private OptionsPickerView optionsPickerView;
    /**
     * Picker entries, rebuilt on every showUchannelDialog call: a text label at index 0, then "1"
     * to "10", 11 entries in all.
     */
    private List<String> uChannel = new ArrayList<>();
    /**
     * Launch flag. When true, leaving the screen disconnects GATT instead of reopening
     * ScanActivity.
     */
    private boolean isMacConnect;
    private ActivityConfigParamBinding binding;

    @Override
    protected void initView() {
        // Keeps the display awake for as long as this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        binding=ActivityConfigParamBinding.bind(getRootView());
        audio_switch = findViewById(R.id.config_bt_audio_switch);
        config_reboot_rl = findViewById(R.id.config_reboot_rl);
        config_bt_aduio_param_ll = findViewById(R.id.config_bt_aduio_param_ll);
        config_bt_switch_ll = findViewById(R.id.config_bt_switch_ll);
        config_bt_net_param_ll = findViewById(R.id.config_bt_net_param_ll);
        config_bt_password_ll = findViewById(R.id.config_bt_password_ll);
        config_bt_audio_howling_ll = findViewById(R.id.config_bt_audio_howling_ll);
        config_bt_audio_uchannel_ll = findViewById(R.id.config_bt_audio_uchannel_ll);
        config_4g_uchannel_info_ll = findViewById(R.id.config_4g_uchannel_info_ll);
        config_4g_conferenc_info_ll = findViewById(R.id.config_4g_conferenc_info_ll);
        config_4g_debug_info_ll = findViewById(R.id.config_4g_debug_info_ll);

        audio_howling_switch = findViewById(R.id.config_bt_audio_howling_switch);
        audio_uchannel = findViewById(R.id.config_bt_audio_uchannel);

        binding.includeTitle.ivBack.setOnClickListener(this);
        audio_switch.setOnClickListener(this);
        config_bt_net_param_ll.setOnClickListener(this);
        config_bt_aduio_param_ll.setOnClickListener(this);
        config_reboot_rl.setOnClickListener(this);
        config_bt_password_ll.setOnClickListener(this);
        config_bt_audio_uchannel_ll.setOnClickListener(this);
        config_4g_uchannel_info_ll.setOnClickListener(this);
        config_4g_conferenc_info_ll.setOnClickListener(this);
        config_4g_debug_info_ll.setOnClickListener(this);
        audio_howling_switch.setOnClickListener(this);
        // Runs only after every view field is assigned, because it sets their visibility and loads
        // switch icons into them.
        loadDefaultConfig();

        // Checked after loadDefaultConfig, since that call is what fills password from the intent.
        if (!StringUtil.isNullOrEmpty(password)) {
            config_bt_password_ll.setVisibility(View.VISIBLE);
        }
    }

    private AudioParaModel audioParaModel;

    @Override
    protected void initData() {

    }


    /**
     * 修改密码
     */
    private void changeBlePassword() {
        // Cleared up front; it is set again only after setBlePasswordDate has written the frame.
        newPassword = "";
        editDialog = new EditDobleLineDialog(ConfigParamActivity.this,
                getString(R.string.dialog_change_ble_password_title),
                getString(R.string.dialog_cancle),
                getString(R.string.dialog_confirm));
        editDialog.setEditMessagehint(getString(R.string.dialog_change_ble_password_content_hint));
        editDialog.setEditMessagehint2(getString(R.string.dialog_change_ble_password_content_hint2));
        // Numeric keyboard with a six-character cap. onConfirm still checks the length, because
        // either field may hold fewer characters.
        editDialog.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        editDialog.setMaxEditLength(6);
        editDialog.setOnDialogClickListener(new EditDobleLineDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String edit1 = editDialog.getEditMessage();
                String edit2 = editDialog.getEditMessage2();
                // Checks run in order: an empty field, then a wrong length, then a mismatch. Only
                // two equal six-digit entries are sent. For example, "123456" and "123465" pass
                // the length check but fail the equality check.
                if (TextUtils.isEmpty(edit1) || TextUtils.isEmpty(edit2)) {
                    ToastShowUtils.showErroInfo(getString(R.string.dialog_change_ble_password_content_empty_errp));
                } else if (edit1.length() != 6 || edit2.length() != 6) {
                    ToastShowUtils.showErroInfo(getString(R.string.dialog_change_ble_password_content_length_erro));
                } else if (!edit1.equals(edit2)) {
                    ToastShowUtils.showErroInfo(getString(R.string.dialog_change_ble_password_content_equel_erro));
                } else {
                    setBlePasswordDate(edit1);
                    editDialog.dismiss();
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                editDialog.dismiss();
            }
        });
        editDialog.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Back in the title bar uses the same disconnect confirmation as the hardware back
            // key.
            showInfoDialog(BlueToothConfig.MSG_DISCONNECT);
        } else if (id == R.id.config_bt_audio_switch) {
            // The switch never flips on its own. It opens a confirmation whose type depends on the
            // current state, and only the confirm button sends the command.
            showInfoDialog(isBtAudioOn ? BlueToothConfig.MSG_BT_OFF : BlueToothConfig.MSG_BT_ON);
        } else if (id == R.id.config_bt_password_ll) {
            changeBlePassword();
        } else if (id == R.id.config_bt_net_param_ll) {
            startChat();
        } else if (id == R.id.config_bt_aduio_param_ll) {
            // Three outcomes. With no audio model yet, a failure toast is shown. With an audio
            // model but no EQ model, the device is asked for EQ data and a retry toast is shown.
            // With both, AudioConfigActivity opens.
            if (DevConstant.DevAudioParaModel == null) {
                ToastShowUtils.show(getResources().getString(R.string.toast_config_para_get_failed));
            } else if (DevConstant.DevEQParaModel == null) {
                queryEQInfo();
                sendErro();
            } else {
                Intent intent = new Intent(getBaseContext(), AudioConfigActivity.class);
                intent.putExtra("isMacConnect", isMacConnect);
                startActivity(intent);
            }
        } else if (id == R.id.config_bt_audio_uchannel_ll) {
            showUchannelDialog();
        } else if (id == R.id.config_4g_uchannel_info_ll) {
            // The 4G channel screen opens only when channel row data has already been loaded into
            // DevConstant.
            if (DevConstant.DevChannelRowsModel == null) {
                ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_config_para_get_failed));
            } else {
                startUchannelChat();
            }
        } else if (id == R.id.config_4g_conferenc_info_ll) {
            startConferenceInfoChat();
        } else if (id == R.id.config_4g_debug_info_ll) {
            startConferenceInfoDebugChat();
        } else if (id == R.id.config_bt_audio_howling_switch) {
            // The null check comes first because the howling dialog reads the audio model's
            // howling value to choose its title.
            if (DevConstant.DevAudioParaModel == null) {
                ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_config_para_get_failed));
            } else {
                showInfoDialog(BlueToothConfig.MSG_CHANGE_HOWLING_STATE);
            }
        } else if (id == R.id.config_reboot_rl) {
            showInfoDialog(BlueToothConfig.MSG_REBOOT);
        }
    }

    private void startChat() {
        Intent intent = new Intent(this, NetConfigParaActivity.class);
        // Passes the config model, the connection flag and, when present, the received data extra
        // to the network settings screen.
        intent.putExtra("recieveConfigParamModel", recieveConfigParamModel);
        intent.putExtra("isMacConnect", isMacConnect);
        if (voReceiveData != null) {
            intent.putExtra("receiveData", voReceiveData);
        }
        startActivity(intent);

    }

    private void startUchannelChat() {
        Intent intent = new Intent(this, UchannelConfigParaActivity.class);
        intent.putExtra("recieveConfigParamModel", recieveConfigParamModel);
        startActivity(intent);

    }

    private void startConferenceInfoChat() {
        startActivity(new Intent(this, ConferenceParamInfoAddActivity.class));
    }

    private void startConferenceInfoDebugChat() {
        startActivity(new Intent(this, ConferenceDebugInfoActivity.class));
    }


    private void connectFailed() {
        Intent intent = new Intent(this, ScanActivity.class);
        // Starts the scan screen in a new task, then closes this one, so a lost link always
        // returns to scanning.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtils.d(TAG, "handleMessage: msg=" + msg.what);
        switch (msg.what) {
            // A GATT disconnect at any time sends the user back to the scan screen.
            case BluetoothClient.BLUETOOTH_GATT_DISCONNECT: // 连接失败
                connectFailed();
                break;
            case SEND_PARAM: // 发送参数超时
                // Timeout posted by a sender. If a frame has arrived since, isSending is true and
                // nothing happens; the read path also removes this message.
                if (!isSending) {
                    dismissConfigStateDialog();
                    ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_config_failed));
                }

                break;
            // Posted by dealGattReadMsg, after replay_delay_time, once a reply header has been
            // buffered. By then the continuation frames are expected to be in recieveByteTotal.
            case BluetoothClient.BLUETOOTH_GATT_INFO_REPLY: // 回复数据接收完毕
                dealGattInfoReply();
                if (DevConstant.isDebugLog) {
                    Log.d(TAG, "ConfigParamActivity" + "BLUETOOTH_GATT_INFO_REPLY=============" + StringUtil.byte2hex(recieveByteTotal) + "\n");
                }

                break;
            case BluetoothClient.BLUETOOTH_GATT_READ: // 收到设备数据
                // Marks progress and cancels the pending timeout before buffering, so any incoming
                // frame counts as an answer to the last send.
                isSending = true;
                BlueToothManager.getInstance().bluetoothHandle.removeMessages(SEND_PARAM);
                recieveByte = (byte[]) msg.obj;
                if (DevConstant.isDebugLog) {
                    Log.d(TAG, "ConfigParamActivity" + "msg=" + StringUtil.byte2hex(recieveByte));
                }
                dealGattReadMsg(recieveByte);
                break;
            default:
                break;
        }
    }

    private void showConfigStateDialog() {
        // A new state dialog is created for each send. dismissConfigStateDialog closes it and
        // drops the reference, so repeated dismiss calls are harmless.
        configStateDialog = new ConfigStateDialog();
        configStateDialog.show(getSupportFragmentManager(), "");
    }

    private void dismissConfigStateDialog() {
        if (configStateDialog != null) {
            configStateDialog.dismiss();
            configStateDialog = null;
        }
    }

    private void showInfoDialog(final int dialogType) {
        // Fills the shared title, tips and button strings for the requested type. The on and off
        // cases use the same texts.
        switch (dialogType) {
            case BlueToothConfig.MSG_DISCONNECT: // 断开连接
                dilogTitle = getResources().getString(R.string.dialog_disconnect);
                dilogTips = getResources().getString(R.string.dialog_disconnect_tips);
                dilogCancle = getResources().getString(R.string.dialog_cancle);
                dilogConfirm = getResources().getString(R.string.dialog_confirm);
                break;
            case BlueToothConfig.MSG_BT_ON: // 打开蓝牙音频
                dilogTitle = getResources().getString(R.string.dialog_switch);
                dilogTips = getResources().getString(R.string.dialog_switch_tips);
                dilogCancle = getResources().getString(R.string.dialog_cancle);
                dilogConfirm = getResources().getString(R.string.dialog_confirm);
                break;
            case BlueToothConfig.MSG_BT_OFF: // 关闭蓝牙音频
                dilogTitle = getResources().getString(R.string.dialog_switch);
                dilogTips = getResources().getString(R.string.dialog_switch_tips);
                dilogCancle = getResources().getString(R.string.dialog_cancle);
                dilogConfirm = getResources().getString(R.string.dialog_confirm);
                break;
            case BlueToothConfig.MSG_REBOOT: // 重启
                dilogTitle = getResources().getString(R.string.dialog_reboot);
                dilogTips = getResources().getString(R.string.dialog_reboot_tips);
                dilogCancle = getResources().getString(R.string.dialog_cancle);
                dilogConfirm = getResources().getString(R.string.dialog_confirm);
                break;
            case BlueToothConfig.MSG_CHANGE_HOWLING_STATE: // 切换啸叫抑制
                // The title names the action that will be taken: a howling value of 0 means off,
                // so the dialog offers to turn it on.
                if (DevConstant.DevAudioParaModel.getDevAudioHowling() == 0) {
                    dilogTitle = getResources().getString(R.string.dialog_change_howling_on);
                } else {
                    dilogTitle = getResources().getString(R.string.dialog_change_howling_off);
                }
                dilogTips = "";
                dilogCancle = getResources().getString(R.string.dialog_cancle);
                dilogConfirm = getResources().getString(R.string.dialog_confirm);
                break;
            default:
                break;
        }

        tipsInfoDialog = new TipsInfoDialog(dilogTitle, dilogTips, dilogCancle, dilogConfirm);
        tipsInfoDialog.show(getSupportFragmentManager(), "");
        tipsInfoDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // The action on confirm depends on the dialogType captured when the dialog was
                // built.
                switch (dialogType) {
                    case BlueToothConfig.MSG_DISCONNECT:
                        dismissDialogTips();
                        // For a MAC-launched connection the screen just closes and onDestroy
                        // handles the disconnect. Otherwise the scan screen is opened first.
                        if (!isMacConnect) {
                            Intent intent = new Intent(getBaseContext(), ScanActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                        finish();
                        break;
                    case BlueToothConfig.MSG_BT_ON:
                        // The frame is written before finish, so the command goes out even though
                        // the screen closes right after.
                        sendByte = ProtocolByteUtils.blueToothOpen();
                        sendByte(sendByte);
                        dismissDialogTips();
                        finish();
                        break;
                    case BlueToothConfig.MSG_BT_OFF:
                        sendByte = ProtocolByteUtils.blueToothClose();
                        sendByte(sendByte);
                        dismissDialogTips();
                        finish();
                        break;
                    case BlueToothConfig.MSG_REBOOT:
                        sendByte = ProtocolByteUtils.rebootByte();
                        sendByte(sendByte);
                        dismissDialogTips();
                        finish();
                        // The GATT link is dropped one second after the reboot frame is written,
                        // through a handler on the calling thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                BlueToothManager.getInstance().disConnectGATT();
                            }
                        }, 1000);
                        break;
                    case BlueToothConfig.MSG_CHANGE_HOWLING_STATE:

                        // Flips the shared model's howling value between 0 and 1, then sends the
                        // whole model. The icon is redrawn only when the device's audio reply is
                        // parsed.
                        if (DevConstant.DevAudioParaModel.getDevAudioHowling() == 0) {
                            DevConstant.DevAudioParaModel.setDevAudioHowling(1);
                        } else {
                            DevConstant.DevAudioParaModel.setDevAudioHowling(0);
                        }
                        setLiveAudioDate(DevConstant.DevAudioParaModel);
                        dismissDialogTips();
                        break;
                    default:
                        break;
                }
            }
        });
        tipsInfoDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dismissDialogTips();
            }
        });
    }

    private void dismissDialogTips() {
        if (tipsInfoDialog != null) {
            tipsInfoDialog.dismiss();
            tipsInfoDialog = null;
        }
    }


    /**
     * 读配置指令
     */
    private void queryEQInfo() {
        // The reply comes back as an EQ info frame, which dealGattInfoReply parses into
        // DevConstant.DevEQParaModel.
        sendByte = ProtocolByteUtils.queryDeviceAudioEQInfo();
        sendByte(sendByte);
    }

    private void setBlePasswordDate(String password) {
        // Reset before sending so the five-second timeout can report failure if no frame arrives.
        isSending = false;
        StringBuffer expandInfo = new StringBuffer();
        showConfigStateDialog();
        expandInfo.append(password);
        // A fresh random key is made for each frame. Its int value is stored in the static
        // ToolConfig.random_key_value and added to origin_key_value. The decimal text of that sum
        // is the AES key string. The raw random bytes are packed into the frame along with the
        // ciphertext.
        byte[] random = ProtocolByteUtils.getRamdomKey();
        ToolConfig.random_key_value = ProtocolByteUtils.byteArrayToInt(random);
        int sum = ToolConfig.origin_key_value + ToolConfig.random_key_value;

        String configInfo = "";
        // If Encrypt throws, configInfo stays the empty string, and that empty payload is still
        // packed and written.
        try {
            configInfo = MyAESUtil.Encrypt(expandInfo.toString(), String.valueOf(sum));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (DevConstant.isDebugLog) {
            Log.d(TAG, "ConfigParamActivity setBlePasswordDate" + " configInfo=" + configInfo);
        }

        sendByte = ProtocolByteUtils.configBlePasswordByte(random, configInfo.toString().getBytes());

        sendByte(sendByte);

        // Stored after the frame is written. The password reply is later compared with this value.
        this.newPassword = password;

        // Failure is reported in five seconds unless a read frame clears this message first.
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(SEND_PARAM, 5 * 1000);
    }

    private void setBleUchannelDate(String value) {
        // Uses the same encryption and timeout steps as setBlePasswordDate, but the plaintext is
        // the channel value string, for example "12" for picker index 4.
        isSending = false;
        StringBuffer expandInfo = new StringBuffer();

        showConfigStateDialog();

        expandInfo.append(value);
        byte[] random = ProtocolByteUtils.getRamdomKey();
        ToolConfig.random_key_value = ProtocolByteUtils.byteArrayToInt(random);
        int sum = ToolConfig.origin_key_value + ToolConfig.random_key_value;

        String configInfo = "";
        try {
            configInfo = MyAESUtil.Encrypt(expandInfo.toString(), String.valueOf(sum));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (DevConstant.isDebugLog) {
            Log.d(TAG, "ConfigParamActivity" + " setBleUchannelDate=" + expandInfo.toString() + "\nsum=" + sum + "configInfo=" + configInfo);
        }

        sendByte = ProtocolByteUtils.configUchannelByte(random, configInfo.toString().getBytes());

        sendByte(sendByte);

        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(SEND_PARAM, 5 * 1000);
    }

    private void setLiveAudioDate(AudioParaModel liveDataParaModel) {
        // Sends the whole audio model as JSON, encrypted the same way as the other commands. Here
        // the timeout is posted before the frame is built.
        isSending = false;
        showConfigStateDialog();
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(SEND_PARAM, 5 * 1000);
        if (DevConstant.isDebugLog) {
            Log.d(TAG, "ConfigParamActivity" + "setLiveDate======= audioParaModel=" + liveDataParaModel.getDevType());
        }

        StringBuffer expandInfo = new StringBuffer();
        expandInfo.append(JsonUtils.toJson(liveDataParaModel));


        byte[] random = ProtocolByteUtils.getRamdomKey();
        ToolConfig.random_key_value = ProtocolByteUtils.byteArrayToInt(random);
        int sum = ToolConfig.origin_key_value + ToolConfig.random_key_value;

        if (DevConstant.isDebugLog) {
            Log.d(TAG, "ConfigParamActivity" + " expandInfo1=" + expandInfo.toString() + "\nsum=" + sum);
        }

        String configInfo = "";
        try {
            configInfo = MyAESUtil.Encrypt(expandInfo.toString(), String.valueOf(sum));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendByte = ProtocolByteUtils.configAudioByte(random, configInfo.toString().getBytes());

        sendByte(sendByte);
    }


    /**
     * 发送数据
     *
     * @param WriteBytes
     */
    private void sendByte(byte[] WriteBytes) {
        // Every outgoing frame goes through the shared BlueToothManager connection.
        BlueToothManager.getInstance().writeDataByte(WriteBytes);
    }


    private void dealGattReadMsg(byte[] recieveByte) {
        // A frame starting with MSG_SETTING_INFO begins a new reply. Any other frame is a
        // continuation of the reply being gathered.
        if (recieveByte.length > 0) {
            if (recieveByte[0] == ToolConfig.MSG_SETTING_INFO) { // 0xB9 标识是新指令开头
                // Byte 3 holds the info type, so header frames shorter than four bytes are
                // ignored.
                if (recieveByte.length < 4) {
                    return;
                }
                byte[] heads = ProtocolByteUtils.getHeadByte(recieveByte);
                byte infoType = recieveByte[3];
                // The expected total reply length, read from the header bytes.
                short lenByt = ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(heads), 0);
                // Reply types other than the four handled here are ignored and leave the current
                // buffer untouched.
                if (infoType == ToolConfig.MSG_DEVICE_UCHANNEL_REPLY) { // U段信道回复
                    count = 0;
                    // For channel replies, a first frame longer than the header length is kept
                    // whole and no reply message is scheduled. Otherwise the buffer is sized to
                    // the header length and processing is scheduled.
                    if (recieveByte.length > lenByt) {
                        System.arraycopy(recieveByte, 0, recieveByteTotal = new byte[recieveByte.length], 0, recieveByte.length);
                    } else {
                        System.arraycopy(recieveByte, 0, recieveByteTotal = new byte[lenByt], 0, recieveByte.length);
                        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_delay_time);
                    }
                    count += recieveByte.length;
                } else if (infoType == ToolConfig.MSG_DEVICE_AUDIO_INFO_REPLY) { // 音频参数回复
                    count = 0;
                    // When the first frame fits the declared length, a buffer of that length is
                    // allocated with the frame at its start, and the reply message is scheduled.
                    // For example, with a declared length of 50 and a 20-byte first frame, the
                    // buffer is 50 bytes and count becomes 20. A longer frame is copied whole
                    // without scheduling.
                    if (recieveByte.length <= lenByt) {
                        System.arraycopy(recieveByte, 0, recieveByteTotal = new byte[lenByt], 0, recieveByte.length);
                        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_delay_time);

                    } else {
                        System.arraycopy(recieveByte, 0, recieveByteTotal = new byte[recieveByte.length], 0, recieveByte.length);
                    }
                    count += recieveByte.length;
                } else if (infoType == ToolConfig.MSG_DEVICE_AUDIO_EQ_INFO_REPLY) { // EQ参数回复
                    count = 0;
                    if (DevConstant.isDebugLog) {
                        Log.d(TAG, "ConfigParamActivity" + "msg=MSG_DEVICE_INFO_REPLY=======" + recieveByte.length + "::" + lenByt);
                    }
                    // Same gathering rule as the audio branch, applied to EQ replies.
                    if (recieveByte.length <= lenByt) {

                        System.arraycopy(recieveByte, 0, recieveByteTotal = new byte[lenByt], 0, recieveByte.length);
                        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_delay_time);
                        if (DevConstant.isDebugLog) {
                        Log.d(TAG, "ConfigParamActivity" + "msg=MSG_DEVICE_INFO_REPLY===2222222222222====" + recieveByte.length + "::" + lenByt);
                        }

                    } else {
                        System.arraycopy(recieveByte, 0, recieveByteTotal = new byte[recieveByte.length], 0, recieveByte.length);
                    }
                    count += recieveByte.length;
                } else if (infoType == ToolConfig.MSG_DEVICE_BLE_PASSWORDO_REPLY) { // 蓝牙密码修改回复
                    count = 0;
                    if (DevConstant.isDebugLog) {
                        Log.d(TAG, "ConfigParamActivity" + "msg=MSG_DEVICE_BLE_PASSWORDO_REPLY=======" + recieveByte.length + "::" + lenByt);
                    }
                    // Same gathering rule, applied to the password-change reply.
                    if (recieveByte.length <= lenByt) {
                        System.arraycopy(recieveByte, 0, recieveByteTotal = new byte[lenByt], 0, recieveByte.length);
                        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_delay_time);
                        if (DevConstant.isDebugLog) {
                            Log.d(TAG, "ConfigParamActivity" + "msg=MSG_DEVICE_INFO_REPLY===2222222222222====" + recieveByte.length + "::" + lenByt);
                        }

                    } else {
                        System.arraycopy(recieveByte, 0, recieveByteTotal = new byte[recieveByte.length], 0, recieveByte.length);
                    }
                    count += recieveByte.length;
                }

            } else {
                // A continuation frame that arrives before any reply has started is dropped.
                if (recieveByteTotal == null) {
                    return;
                }
                // A frame that would run past the buffer is dropped whole. With a 50-byte buffer
                // and count at 40, a 20-byte frame is ignored and count stays 40.
                if (count + recieveByte.length > recieveByteTotal.length) {
                    return;
                }
                if (DevConstant.isDebugLog) {
                    Log.d(TAG, "ConfigParamActivity" + "count=" + count + "recieveByte.length=" + recieveByte.length);
                }
                System.arraycopy(recieveByte, 0, recieveByteTotal, count, recieveByte.length);

                // count always equals the number of bytes placed so far, which is the offset for
                // the next continuation frame.
                count += recieveByte.length;
            }
        }
    }

    private void dealGattInfoReply() {
        // Nothing to decode until a reply header has been buffered.
        if (recieveByteTotal == null) {
            return;
        }
        // Only buffers that begin with the marker are decoded. The type at byte 3 picks the
        // branch.
        if (recieveByteTotal.length > 0 && recieveByteTotal[0] == ToolConfig.MSG_SETTING_INFO) { // 0xB9 标识是新指令开头
            byte[] heads = ProtocolByteUtils.getHeadByte(recieveByteTotal);

            byte infoType = recieveByteTotal[3];


            ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(heads), 0);
            String recvStr = null;
            String data = "";
            if (infoType == ToolConfig.MSG_DEVICE_UCHANNEL_REPLY) { // U段信道回复
                // The decryption key is the random value carried in the reply header plus
                // origin_key_value, as decimal text, mirroring the send side.
                int ramdon = ProtocolByteUtils.getRecieveRamdomKey(heads);
                int sum = ramdon + ToolConfig.origin_key_value;
                try {
                    // The payload is everything from byte 8 up to, but not including, the last two
                    // bytes. For example, a 30-byte buffer yields bytes 8 through 27 (20 bytes),
                    // read as UTF-8 ciphertext. Buffers under 10 bytes are ignored.
                    if (recieveByteTotal.length < 10) {
                        return;
                    }
                    byte[] expandInfo2 = new byte[recieveByteTotal.length - 10];

                    for (int i = 0; i < recieveByteTotal.length - 10; i++) {
                        expandInfo2[i] = recieveByteTotal[8 + i];
                    }
                    recvStr = new String(expandInfo2, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                dismissConfigStateDialog();

                try {

                    data = MyAESUtil.Decrypt(recvStr, String.valueOf(sum));
                    if (DevConstant.isDebugLog) {
                        Log.d(TAG, "ConfigParamActivity" + "handle  MSG_DEVICE_AUDIO_INFO_REPLY==" +
                                "ramdon=" + ramdon + "sum=" + sum + "recvStr=" + recvStr + "\ndata=" + data);
                    }
                    // Only a numeric result is stored and shown. Any other result leaves the model
                    // and label unchanged without a toast. Exceptions from Decrypt or parseInt
                    // show the retry toast.
                    if (!StringUtil.isNullOrEmpty(data) && StringUtil.isNumber(data)) {
                        recieveConfigParamModel.setUChannel(Integer.parseInt(data));

                        uploadUchannelState();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    sendErro();
                }
            } else if (infoType == ToolConfig.MSG_DEVICE_AUDIO_INFO_REPLY) { // 音频参数回复

                int ramdon = ProtocolByteUtils.getRecieveRamdomKey(heads);

                int sum = ramdon + ToolConfig.origin_key_value;
                try {
                    if (recieveByteTotal.length < 10) {
                        return;
                    }
                    byte[] expandInfo2 = new byte[recieveByteTotal.length - 10];

                    for (int i = 0; i < recieveByteTotal.length - 10; i++) {
                        expandInfo2[i] = recieveByteTotal[8 + i];
                    }
                    recvStr = new String(expandInfo2, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                dismissConfigStateDialog();

                try {

                    data = MyAESUtil.Decrypt(recvStr, String.valueOf(sum));
                    if (DevConstant.isDebugLog) {
                        Log.d(TAG, "ConfigParamActivity" + "handle  MSG_DEVICE_AUDIO_INFO_REPLY==" +
                                "ramdon=" + ramdon + "sum=" + sum + "recvStr=" + recvStr + "\ndata=" + data);
                    }
                    // Replaces the shared audio model, so other screens see the device's current
                    // values. A null parse result shows the retry toast instead of refreshing the
                    // icon.
                    DevConstant.DevAudioParaModel = JsonUtils.parseJson(data, AudioParaModel.class);
                    if (DevConstant.DevAudioParaModel != null) {
                        uploadHowlingState();
                    } else {
                        sendErro();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    sendErro();
                }
            } else if (infoType == ToolConfig.MSG_DEVICE_AUDIO_EQ_INFO_REPLY) { // EQ参数回复
                int ramdon = ProtocolByteUtils.getRecieveRamdomKey(heads);

                int sum = ramdon + ToolConfig.origin_key_value;
                try {
                    if (recieveByteTotal.length < 10) {
                        return;
                    }
                    byte[] expandInfo2 = new byte[recieveByteTotal.length - 10];

                    for (int i = 0; i < recieveByteTotal.length - 10; i++) {
                        expandInfo2[i] = recieveByteTotal[8 + i];
                    }
                    recvStr = new String(expandInfo2, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                try {
                    if (DevConstant.isDebugLog) {
                        Log.d(TAG, "ConfigParamActivity" + "handleDeviceInfoSetting==" +
                                "ramdon=" + ramdon + "sum=" + sum + "recvStr=" + recvStr);
                    }

                    data = MyAESUtil.Decrypt(recvStr, String.valueOf(sum));
                    if (DevConstant.isDebugLog) {
                        Log.d(TAG, "ConfigParamActivity" + "\ndata2222222222222=" + data);
                    }
                    // The EQ model replaces the shared one. onClick opens AudioConfigActivity only
                    // when both this model and the audio model are non-null.
                    DevConstant.DevEQParaModel = JsonUtils.parseJson(data, EQParamModel.class);

                    if (DevConstant.DevEQParaModel == null) {
                        sendErro();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (DevConstant.isDebugLog) {
                        Log.d(TAG, "ConfigParamActivity" + "handleDevice=e====" + e.toString());
                    }
                    sendErro();
                }
            } else if (infoType == ToolConfig.MSG_DEVICE_BLE_PASSWORDO_REPLY) { // 蓝牙密码修改回复

                int ramdon = ProtocolByteUtils.getRecieveRamdomKey(heads);
                int sum = ramdon + ToolConfig.origin_key_value;
                try {
                    if (recieveByteTotal.length < 10) {
                        return;
                    }
                    byte[] expandInfo2 = new byte[recieveByteTotal.length - 10];

                    for (int i = 0; i < recieveByteTotal.length - 10; i++) {
                        expandInfo2[i] = recieveByteTotal[8 + i];
                    }
                    recvStr = new String(expandInfo2, "UTF-8");
                } catch (UnsupportedEncodingException e1) {
                    e1.printStackTrace();
                }

                dismissConfigStateDialog();

                try {

                    if (DevConstant.isDebugLog) {
                        Log.d(TAG, "ConfigParamActivity" + "MSG_DEVICE_BLE_PASSWORDO_REPLY==" +
                                "ramdon=" + ramdon + "recvStr=" + recvStr);
                    }
                    data = MyAESUtil.Decrypt(recvStr, String.valueOf(sum));
                    if (DevConstant.isDebugLog) {
                        Log.d(TAG, "ConfigParamActivity" + "\nMSG_DEVICE_BLE_PASSWORDO_REPLY data2222222222222");
                    }
                    // Success means the decrypted reply equals the password just sent. On success
                    // the password is saved through saveOrUpdate with a devMac condition, together
                    // with the device MAC and type.
                    if (data.equals(newPassword)) {
                        ToastShowUtils.show(this.getResources().getString(R.string.dialog_change_ble_password_success));

                        BlePasswordTable blePasswordTable = new BlePasswordTable();

                        blePasswordTable.setDevPassword(newPassword);
                        blePasswordTable.setDevMac(currentSelectDeviceMac);
                        blePasswordTable.setDevType(recieveConfigParamModel.getDevType());

                        blePasswordTable.saveOrUpdate("devMac like ? ", currentSelectDeviceMac);

                    } else {
                        ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_config_failed));
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    if (DevConstant.isDebugLog) {
                        Log.d(TAG, "ConfigParamActivity" + "handleDevice=e====" + e.toString());
                    }
                    ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_config_failed));

                }
            }
        }

    }

    private void sendErro() {

        // Generic retry toast used whenever a reply cannot be decrypted or parsed, or data is
        // still missing.
        ToastShowUtils.showErroInfo(this.getResources().getString(R.string.toast_config_para_get_failed_try_agian));

    }

    private void uploadUchannelState() {
        // Stored channel values are three times the picker index: 0 shows the label, and 12 shows
        // "4". Integer division also turns 13 into "4".
        if (recieveConfigParamModel.getUChannel() == 0) {
            audio_uchannel.setText(getResources().getString(R.string.audio_uchannel_0));
        } else {
            audio_uchannel.setText(recieveConfigParamModel.getUChannel() / 3 + "");
        }

    }

    private void uploadHowlingState() {
        // A value of 0 means off; any other value shows the on icon.
        if (DevConstant.DevAudioParaModel.getDevAudioHowling() == 0) {
            Glide.with(this)
                    .load(R.mipmap.icon_swich_off)
                    .into(audio_howling_switch);
        } else {
            Glide.with(this)
                    .load(R.mipmap.icon_swich_on)
                    .into(audio_howling_switch);
        }

    }

    private void loadDefaultConfig() {
        // Reads all launch extras. onNewIntent calls this again after setIntent, so the same steps
        // rerun with the new values.
        voReceiveData = (VoReceiveData) this.getIntent().getSerializableExtra("receiveData");
        recieveConfigParamModel = (ConfigParamModel) this.getIntent().getSerializableExtra("recieveConfigParamModel");

        currentSelectDeviceMac = this.getIntent().getStringExtra("currentSelectDeviceMac");
        password = this.getIntent().getStringExtra("password");
        isMacConnect = this.getIntent().getBooleanExtra("isMacConnect", false);
        LogUtils.d(TAG, "loadDefaultConfig: " + recieveConfigParamModel);
        LogUtils.e(TAG, "loadDefaultConfig: " + currentSelectDeviceMac + ",isMacConnect=" + isMacConnect);
        favoritesProductLists = NetCacheManage.getInstance().getFavoritesProductLists();
        if (recieveConfigParamModel != null) {

            binding.includeTitle.tvTitle.setText(recieveConfigParamModel.getDevBtName());
            String devType = recieveConfigParamModel.getDevType();
            // For this type, the audio, howling and channel rows appear only when an audio model
            // is already in DevConstant. That path also requests EQ data right away.
            if (devType.equals("XC-9630A")) {
                if (DevConstant.DevAudioParaModel != null) {
                    config_bt_aduio_param_ll.setVisibility(View.VISIBLE);
                    config_bt_audio_howling_ll.setVisibility(View.VISIBLE);
                    config_bt_audio_uchannel_ll.setVisibility(View.VISIBLE);
                    uploadUchannelState();
                    uploadHowlingState();
                    queryEQInfo();
                }
            }
            if (devType.equals("XC-9630A")) {
                config_bt_switch_ll.setVisibility(View.GONE);
            }
            // For these types, the 4G channel row replaces the Bluetooth switch and network rows,
            // but only when channel row data is present.
            if (devType.equals("XC-9033G")||devType.equals("NAC-5061A")) {
                if (DevConstant.DevChannelRowsModel != null) {
                    config_bt_switch_ll.setVisibility(View.GONE);
                    config_bt_net_param_ll.setVisibility(View.GONE);
                    config_4g_uchannel_info_ll.setVisibility(View.VISIBLE);
                }
            }
            // Only this type adds the conference info and debug info rows.
            if (devType.equals("XC-9033G")) {
                config_4g_conferenc_info_ll.setVisibility(View.VISIBLE);
                config_4g_debug_info_ll.setVisibility(View.VISIBLE);
            }
            // Types with this prefix hide the Bluetooth switch. All other types set isBtAudioOn
            // and the switch icon from getDevBt, where 0 means off.
            if (devType
                    .startsWith("ECT-8091")) {
                config_bt_switch_ll.setVisibility(View.GONE);
            } else {

                if (recieveConfigParamModel.getDevBt() == 0) {
                    isBtAudioOn = false;
                    Glide.with(this)
                            .load(R.mipmap.icon_swich_off)
                            .into(audio_switch);
                } else {
                    isBtAudioOn = true;
                    Glide.with(this)
                            .load(R.mipmap.icon_swich_on)
                            .into(audio_switch);
                }
            }

            // Any favorite with the same MAC suppresses the prompt. needSave is never set back to
            // true in this class, so once it is cleared it stays cleared for the activity's
            // lifetime.
            if (favoritesProductLists != null && favoritesProductLists.size() > 0) {
                for (int i = 0; i < favoritesProductLists.size(); i++) {
                    String favoritesProductModel = favoritesProductLists.get(i).getMacAddress();
                    if (favoritesProductModel != null && favoritesProductModel.equals(currentSelectDeviceMac)) {
                        needSave = false;
                    }
                }
            }
            // One device type fetches product images first and offers an image picker. Every other
            // type goes straight to the plain prompt.
            if (needSave) {
                if (devType.equals("XC-9620A")) {
                    getImgPath();
                } else {
                    showCollecDialog();
                }
            }
        }
    }

    private void showCollecDialog() {
        // Returns without prompting when AppUtils.isApplicationModule reports true for this
        // application.
        if (AppUtils.isApplicationModule(getApplication())) {
            return;
        }
        // Cleared so that a plain save posts no image URL.
        productSkuImgurl = "";
        dilogTitle = getResources().getString(R.string.dialog_collect_title);
        dilogTips = getResources().getString(R.string.dialog_collect_tips);
        dilogCancle = getResources().getString(R.string.dialog_not_collect);
        dilogConfirm = getResources().getString(R.string.dialog_collect);
        collectDialog = new CollectDialog(dilogTitle, dilogTips, dilogCancle, dilogConfirm);
        collectDialog.show(getSupportFragmentManager(), "");
        collectDialog.setOnCancelClickListener(new CollectDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dismissCollecDiaog();
            }
        });
        collectDialog.setOnOkClickListener(new CollectDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                postCollecInfo();
                dismissCollecDiaog();
            }
        });
    }

    private void showCollecImgDialog(List<String> imgList) {
        productSkuImgurl = "";
        dilogTitle = getResources().getString(R.string.dialog_collect_img_title);
        dilogCancle = getResources().getString(R.string.dialog_cancle);
        dilogConfirm = getResources().getString(R.string.dialog_confirm);
        collectImgDialog = new CollectImgDialog(dilogTitle, dilogCancle, dilogConfirm, imgList);
        collectImgDialog.show(getSupportFragmentManager(), "");
        collectImgDialog.setOnCancelClickListener(new CollectImgDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dismissCollecDiaog();
            }
        });
        collectImgDialog.setOnOkClickListener(new CollectImgDialog.OnOkclickListener() {
            @Override
            public void onOkClick(String url) {
                // The chosen URL is kept in productSkuImgurl so postCollecInfo includes it in the
                // event.
                productSkuImgurl = url;
                postCollecInfo();
                dismissCollecDiaog();
            }
        });
    }

    private void dismissCollecDiaog() {
        // Closes whichever collect dialog is open. Both fields are checked, since either builder
        // may have run.
        if (collectDialog != null) {
            collectDialog.dismiss();
            collectDialog = null;
        }
        if (collectImgDialog != null) {
            collectImgDialog.dismiss();
            collectImgDialog = null;
        }
    }

    private void postCollecInfo() {
        // The favorite is not stored here. A CollectEvent is posted on the default EventBus for
        // its subscribers.
        CollectEvent collectEvent = new CollectEvent();
        collectEvent.setMacAddress(currentSelectDeviceMac);
        // The product name falls back to the device type when the Bluetooth name is empty.
        collectEvent.setProductName(TextUtils.isEmpty(recieveConfigParamModel.getDevBtName()) ? recieveConfigParamModel.getDevType() : recieveConfigParamModel.getDevBtName());
        collectEvent.setProductModel(recieveConfigParamModel.getDevType());
        collectEvent.setId("");
        collectEvent.setExtend1("");
        collectEvent.setProductSkuImgurl(productSkuImgurl);

        EventBus.getDefault().post(collectEvent);

    }

    private void getImgPath() {
        // On a matching status, the response data is parsed into product beans, and their image
        // URLs fill the image picker. An empty list or a parse exception shows nothing. A
        // different status or a network error falls back to the plain prompt.
        UserNetApi.getInstance().getProductImgByModel("962", new VoBaseCallback() {
            @Override
            public void onResponse(VoBase base, int statusCode) {

                if (base != null && "100".equals(base.getStatus())) {
                    try {
                        LogUtils.d(TAG, "getProductImgByModel " + base.getData());

                        List<ProductModelBean> modelBeans = com.fenrinia.lib_common.utils.JsonUtils.jsonToArray(base.getData(), ProductModelBean.class);
                        if (modelBeans != null && modelBeans.size() > 0) {
                            List<String> imgpath = new ArrayList<>();

                            for (int i = 0; i < modelBeans.size(); i++) {
                                imgpath.add(modelBeans.get(i).getProductSkuImgurl());
                            }
                            showCollecImgDialog(imgpath);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    showCollecDialog();
                }
            }

            @Override
            public void onError(Call call, Exception e, int statusCode) {
                showCollecDialog();
            }
        });
    }

    private void showUchannelDialog() {
        Log.d(TAG, "ConfigParamActivity" + "showUchannelDialog");
        // The entries are rebuilt on every call, while the picker itself is created once and
        // reused.
        uChannel.clear();
        uChannel.add(getResources().getString(R.string.audio_uchannel_0));
        uChannel.add("1");
        uChannel.add("2");
        uChannel.add("3");
        uChannel.add("4");
        uChannel.add("5");
        uChannel.add("6");
        uChannel.add("7");
        uChannel.add("8");
        uChannel.add("9");
        uChannel.add("10");
        if (optionsPickerView == null) {
            optionsPickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    if (recieveConfigParamModel.getUChannel() / 3 != options1) {
                        setBleUchannelDate(options1 * 3 + "");
                    }

                }
            })
                    .setOutSideCancelable(true)
                    .build();
        }
        optionsPickerView.setPicker(uChannel);
        optionsPickerView.show();

        // Preselects the index that matches the current stored channel.
        if (recieveConfigParamModel != null) {
            if (recieveConfigParamModel.getUChannel() / 3 <= uChannel.size())
                optionsPickerView.setSelectOptions(recieveConfigParamModel.getUChannel() / 3);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops GATT callbacks from reaching this activity once it is paused. onResume registers
        // it again.
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so loadDefaultConfig reads the new extras rather than the old
        // ones.
        setIntent(intent);
        loadDefaultConfig();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_config_param;
    }


    @Override
    protected void onDestroy() {
        LogUtils.d(TAG, "onDestroy: " + isMacConnect);
        // Only MAC-launched sessions disconnect. The disconnect runs two seconds after destroy,
        // through a handler on the calling thread.
        if (isMacConnect) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BlueToothManager.getInstance().disConnectGATT();
                }
            }, 2000);
        }
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-registers this activity as the listener, so replies to commands sent from here are
        // handled again after returning from a sub-screen.
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key opens the disconnect confirmation instead of closing directly; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showInfoDialog(BlueToothConfig.MSG_DISCONNECT);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
