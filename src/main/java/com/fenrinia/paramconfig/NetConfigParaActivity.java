/*
 * Lets the user edit a Bluetooth device's network settings, send them to the device, and handle
 * the device's encrypted reply. The settings arrive in the launching intent and fill the form
 * through setViewData, which shows only the sections that fit the device type. Templates saved per
 * device type in a LitePal table can refill the form. Pressing send posts CONFIG_PARAM to the
 * shared Bluetooth handler; handleMessage then validates the form, writes an encrypted frame and
 * starts a five-second timeout. Reply packets are joined into one buffer, and a second handler
 * message decrypts it and offers a reboot.
 */
package com.fenrinia.paramconfig;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_common.utils.ObjectUtils;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.paramconfig.bt.BlueToothConfig;
import com.fenrinia.paramconfig.bt.BlueToothManager;
import com.fenrinia.paramconfig.bt.BluetoothClient;
import com.fenrinia.paramconfig.bt.BluetoothHandleListener;
import com.fenrinia.paramconfig.btProtool.ProtocolByteUtils;
import com.fenrinia.paramconfig.btProtool.ToolConfig;
import com.fenrinia.paramconfig.btProtool.protoolModel.ConfigParamModel;
import com.fenrinia.paramconfig.btProtool.protoolModel.VoReceiveData;
import com.fenrinia.paramconfig.databinding.ActivityNetConfigParamBinding;
import com.fenrinia.paramconfig.db.ConfigModelRecodeTable;
import com.fenrinia.paramconfig.dialog.ConfigStateDialog;
import com.fenrinia.paramconfig.dialog.UseTemplateDialog;
import com.fenrinia.paramconfig.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.io.UnsupportedEncodingException;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Gets Bluetooth handler callbacks through BluetoothHandleListener, but only between onResume and
 * onPause, because those are where the listener is attached and detached.
 */
public class NetConfigParaActivity extends BaseActivity implements BluetoothHandleListener, View.OnClickListener {

    private static final String TAG = "NetConfigParaActivity";
    /**
     * Set in initView; every other method reaches the form's views through it.
     */
    ActivityNetConfigParamBinding binding;

    /**
     * Codes this activity posts to itself through the shared Bluetooth handler, next to the
     * BluetoothClient codes. CONFIG_PARAM validates and sends; SEND_PARAM is the delayed check
     * that reports a timeout.
     */
    private static final int CONFIG_PARAM = 23;
    private static final int SEND_PARAM = 24;
    /**
     * Read from the launching intent, defaulting to false when the extra is absent.
     */
    private boolean isMacConnect;
    /**
     * Model passed in by the intent. Its device type chooses the form sections, and
     * getCurrentConfig copies its DevBt and DevMAC into the outgoing model.
     */
    private ConfigParamModel recieveConfigParamModel;
    /**
     * Rebuilt from the form by each successful getCurrentConfig; config serializes it for sending,
     * and the template dialog stores it.
     */
    private ConfigParamModel configParamModel;
    /**
     * Model decoded from the device's reply. Once it is set, the back button opens
     * ConfigParamActivity with it instead of just finishing.
     */
    private ConfigParamModel sendConfigParamModel;
    private byte[] sendByte;
    /**
     * recieveByte holds the packet being handled; recieveByteTotal is the reassembly buffer, sized
     * from the length declared in the first packet's header.
     */
    private byte[] recieveByte;
    private byte[] recieveByteTotal;
    /**
     * Number of bytes already copied into recieveByteTotal; each continuation packet is written at
     * this offset.
     */
    private int count = 0;
    private VoReceiveData voReceiveData;
    /**
     * Replaced with the received device type in loadDefaultConfig. It picks the form sections and
     * is the key for every template query.
     */
    private String type = "XC-9620A";
    /**
     * Templates stored for type. It is re-queried after each save, and the last element is the one
     * applied.
     */
    private List<ConfigModelRecodeTable> allRecodes;

    /**
     * Texts filled in by showInfoDialog for the chosen dialog type, just before tipsInfoDialog is
     * built.
     */
    private String dilogTitle;
    private String dilogTips;
    private String dilogCancle;
    private String dilogConfirm;
    private TipsInfoDialog tipsInfoDialog;
    /**
     * Final fields with literal values are compile-time constants, which is what lets
     * showInfoDialog use them as switch case labels.
     */
    private final String reboot_type = "reboot";
    private final String template_type = "template";
    /**
     * Progress dialog shown from the moment a config frame is written until a reply is decoded or
     * the timeout fires.
     */
    private ConfigStateDialog configStateDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_net_config_param;
    }

    @Override
    protected void initData() {
        // All form filling happens here, because the work depends on the intent extras.
        loadDefaultConfig();
    }

    @Override
    protected void initView() {
        // Keeps the screen on while this page is showing, so the display does not sleep during a
        // Bluetooth exchange.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(true).init();
        binding = ActivityNetConfigParamBinding.bind(getRootView());
        // The title bar's right text becomes the send button. All four clickable views go to
        // onClick.
        binding.includeTitle.tvRight.setText(getResources().getString(R.string.config_send));
        binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
        binding.configSaveRl.setOnClickListener(this);
        binding.configUseRl.setOnClickListener(this);
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvRight.setOnClickListener(this);

    }

    /**
     * Reads the intent extras, sets the title and type, fills the form, and offers a saved
     * template if one exists.
     */
    private void loadDefaultConfig() {
        isMacConnect = getIntent().getBooleanExtra("isMacConnect", false);
        recieveConfigParamModel = (ConfigParamModel) getIntent().getSerializableExtra("recieveConfigParamModel");
        LogUtils.d(TAG, "loadDefaultConfig: " + recieveConfigParamModel);
        voReceiveData = (VoReceiveData) getIntent().getSerializableExtra("receiveData");
        LogUtils.d(TAG, "loadDefaultConfig: " + voReceiveData);

        // With no model there is nothing to show. The activity finishes and returns before any
        // view is touched.
        if (recieveConfigParamModel == null) {
            ToastShowUtils.show(R.string.param_error);
            finish();
            return;
        }
        binding.includeTitle.tvTitle.setText(recieveConfigParamModel.getDevBtName());

        // type must be set before setViewData and checkHasTemplate run, because both read it.
        type = recieveConfigParamModel.getDevType();
        setViewData(recieveConfigParamModel);
        checkHasTemplate();

    }

    /**
     * Looks up templates for the current device type. The template dialog is offered only when at
     * least one row exists; an empty result shows nothing.
     */
    private void checkHasTemplate() {
        allRecodes = DataSupport.where("DevType = ? ", type).find(ConfigModelRecodeTable.class);
        LogUtils.d(TAG, "loadDefaultConfig: allRecodes=" + allRecodes.size() + ",type=" + type);
        LogUtils.d(TAG, "loadDefaultConfig: allRecodes=" + allRecodes);
        if (allRecodes.size() > 0) {
            showTemplateDialog();
        }
    }

    /**
     * Section visibility comes from the field type, while the NAS-8507B and NGS-3402B checks use
     * the passed model's own device type. ECT-8091 types show only the device and cloud sections.
     * NAS-8507B shows NAS and SIP but hides firmware. Other types show NAS, SIP and firmware. The
     * offline section appears only for NGS-3402B.
     */
    private void setViewData(ConfigParamModel recieveConfigParamModel) {
        boolean showIotInfo = type.startsWith("ECT-8091");
        boolean showFirewarmInfo = !showIotInfo;
        boolean showSipInfo = !showIotInfo;
        boolean showNasinfo = !showIotInfo;

        if (recieveConfigParamModel.getDevType().equals("NAS-8507B")) {
            showFirewarmInfo = false;
        }
        boolean showOfflineInfo = "NGS-3402B".equals(recieveConfigParamModel.getDevType());

        binding.llDeviceParam.setVisibility(View.VISIBLE);
        binding.ip.setText(recieveConfigParamModel.getDevIp());
        binding.mask.setText(recieveConfigParamModel.getDevMask());
        binding.gateway.setText(recieveConfigParamModel.getDevGateway());
        binding.dns1.setText(recieveConfigParamModel.getDevDns());
        binding.dns2.setText(recieveConfigParamModel.getDevDns2());

        if (showNasinfo) {
            binding.llNasParam.setVisibility(View.VISIBLE);
            binding.nasId.setText(recieveConfigParamModel.getNasDevId());
            binding.nasServerip.setText(recieveConfigParamModel.getNasServerIp());
            // The number is joined with an empty string so it can be set as text; a port of 0
            // shows as "0".
            binding.nasServerport.setText(recieveConfigParamModel.getNasServerPort() + "");
            binding.nasServerip2.setText(recieveConfigParamModel.getNasServerIp2());
            binding.nasServerport2.setText(recieveConfigParamModel.getNasServerPort2() + "");
            binding.nasPort.setText(recieveConfigParamModel.getNasDevPort() + "");
        } else {
            binding.llNasParam.setVisibility(View.GONE);
        }
        if (showSipInfo) {
            binding.llSipParam.setVisibility(View.VISIBLE);
            binding.sipId.setText(recieveConfigParamModel.getSipDevId());
            binding.sipPassword.setText(recieveConfigParamModel.getSipDevPassWord());
            binding.sipServerip.setText(recieveConfigParamModel.getSipServerIp());
            binding.sipServerport.setText(recieveConfigParamModel.getSipServerPort() + "");
            binding.sipServerip2.setText(recieveConfigParamModel.getSipServerIp2());
            binding.sipServerport2.setText(recieveConfigParamModel.getSipServerPort2() + "");
            binding.sipPort.setText(recieveConfigParamModel.getSipDevPort() + "");
        } else {
            binding.llSipParam.setVisibility(View.GONE);
        }
        if (showFirewarmInfo) {
            binding.llFirewarmInfo.setVisibility(View.VISIBLE);
            binding.firewarmIp.setText(recieveConfigParamModel.getFirmwareIp());
            binding.firewarmPort.setText(recieveConfigParamModel.getFirmwarePort() + "");
        } else {
            binding.llFirewarmInfo.setVisibility(View.GONE);
        }
        if (showIotInfo) {
            binding.llCloudParam.setVisibility(View.VISIBLE);
            binding.editIotUrl.setText(ObjectUtils.tryStringNull(recieveConfigParamModel.getIotUrl(), ""));
            // Telnet and DHCP are stored as the strings "1" and "0". Any other value, null
            // included, leaves the switch off.
            binding.switchIotTelnet.setChecked("1".equals(recieveConfigParamModel.getDevTelnet()));
            binding.switchIotDhcp.setChecked("1".equals(recieveConfigParamModel.getDevDHCP()));
            binding.tvIotMac.setText(ObjectUtils.tryStringNull(recieveConfigParamModel.getDevMAC(), ""));
        } else {
            binding.llCloudParam.setVisibility(View.GONE);
        }
        if (showOfflineInfo) {
            binding.llOffline.setVisibility(View.VISIBLE);
            // Offline enable is an int here, and only 1 turns the switch on.
            binding.switchOfflineEnable.setChecked(recieveConfigParamModel.getOfflineEnable() == 1);
            binding.editOfflineTarget.setText(ObjectUtils.tryStringNull(recieveConfigParamModel.getOfflineTarget(), ""));
        } else {
            binding.llOffline.setVisibility(View.GONE);
        }
    }


    @Override
    public void handleMessage(Message msg) {
        LogUtils.d(TAG, "handleMessage: msg=" + msg.what + ",obj=" + msg.obj);
        switch (msg.what) {
            case BluetoothClient.BLUETOOTH_GATT_DISCONNECT:
                // A dropped connection leaves this page for the scan screen.
                connectFailed();
                break;
            case BluetoothClient.BLUETOOTH_GATT_READ:
                // Any incoming packet counts as an answer. The flag is set and the pending timeout
                // removed, so SEND_PARAM will not report a failure.
                isSending = true;
                BlueToothManager.getInstance().bluetoothHandle.removeMessages(SEND_PARAM);
                recieveByte = (byte[]) msg.obj;
                LogUtils.d(TAG, "handleMessage: BLUETOOTH_GATT_READ=" + StringUtil.byte2hex(recieveByte));
                // Empty packets are ignored.
                if (recieveByte.length > 0) {
                    // a packet starting with 0xB9 begins a new frame, others are appended to it
                    if ((recieveByte[0] & 0xFF) == 0xB9) {
                        // The header holds the declared frame length, and byte index 3 holds the
                        // command code.
                        byte[] headByte = ProtocolByteUtils.getHeadByte(recieveByte);
                        byte allOrder = recieveByte[3];

                        short shortFormatPaccketLength = ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(headByte), 0);
                        // Only device-info replies start a new buffer. Other framed packets are
                        // dropped and leave any earlier buffer as it was.
                        if ((allOrder & 0xFF) == ToolConfig.MSG_DEVICE_INFO_REPLY) {
                            count = 0;
                            // If the first packet is shorter than the declared length, a full-size
                            // buffer is made and decoding is delayed by replay_delay_time so the
                            // rest can arrive. Otherwise decoding is posted at once. Example:
                            // declared 120 bytes with a 20-byte first packet gives a 120-byte
                            // buffer, count 20, and a delayed decode.
                            if (recieveByte.length < shortFormatPaccketLength) {
                                recieveByteTotal = new byte[shortFormatPaccketLength];
                                System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                                BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY, BlueToothConfig.replay_delay_time);
                            } else {
                                recieveByteTotal = new byte[recieveByte.length];
                                System.arraycopy(recieveByte, 0, recieveByteTotal, 0, recieveByte.length);
                                BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessage(BluetoothClient.BLUETOOTH_GATT_INFO_REPLY);
                            }
                            count = recieveByte.length;
                        }
                    } else {
                        // A continuation packet with no frame started has nowhere to go.
                        if (recieveByteTotal == null) {
                            return;
                        }
                        // A packet that would overflow the buffer is dropped whole. With count
                        // 100, a 30-byte packet and a 120-byte buffer, nothing is copied and count
                        // stays 100.
                        if (count + recieveByte.length > recieveByteTotal.length) {
                            return;
                        }
                        LogUtils.d(TAG, "handleMessage: count=" + count + "recieveByte.length=" + recieveByte.length);
                        // If the delayed decode fires before all packets arrive, the unfilled tail
                        // of the buffer is still zero.
                        System.arraycopy(recieveByte, 0, recieveByteTotal, count, recieveByte.length);
                        count = count + recieveByte.length;
                    }
                }
                break;
            // Decodes the assembled frame after the immediate or delayed post from the read
            // branch.
            case BluetoothClient.BLUETOOTH_GATT_INFO_REPLY:
                if (recieveByteTotal == null) {
                    return;
                }
                LogUtils.d(TAG, "handleMessage: BLUETOOTH_GATT_INFO_REPLY=" + StringUtil.byte2hex(recieveByteTotal));
                if (recieveByteTotal.length > 0) {
                    if ((recieveByteTotal[0] & 0xFF) == 0xB9) {
                        byte[] headByte = ProtocolByteUtils.getHeadByte(recieveByteTotal);
                        byte allOrder = recieveByteTotal[3];

                        ProtocolByteUtils.getShortByLow(ProtocolByteUtils.getByteLength(headByte), 0);

                        if ((allOrder & 0xFF) == ToolConfig.MSG_DEVICE_INFO_REPLY) {
                            // The AES key is the decimal string of the header's random key plus
                            // ToolConfig.origin_key_value, the same sum config uses when sending.
                            int random_key_value = ProtocolByteUtils.getRecieveRamdomKey(headByte);
                            int random_key_sumvalue = random_key_value + ToolConfig.origin_key_value;

                            String recvStr = null;
                            try {
                                // A frame needs at least 10 bytes: 8 before the payload and 2
                                // after it.
                                if (recieveByteTotal.length < 10) {
                                    return;
                                }
                                // The payload runs from index 8 up to, but not including, the last
                                // two bytes. A 50-byte frame gives 40 bytes, taken from indices 8
                                // to 47.
                                byte[] realByte = new byte[recieveByteTotal.length - 10];
                                for (int i = 0; i < recieveByteTotal.length - 10; i++) {
                                    realByte[i] = recieveByteTotal[i + 8];
                                }
                                recvStr = new String(realByte, "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                            // The progress dialog closes once a reply frame gets this far, whether
                            // decoding then succeeds or fails.
                            dismissConfigStateDialog();
                            try {
                                // A failure to decrypt or parse lands in the catch and shows the
                                // failure toast.
                                String data = MyAESUtil.Decrypt(recvStr, String.valueOf(random_key_sumvalue));
                                LogUtils.d(TAG, "handleMessage: handleDeviceInfoSetting==" + "recvStr=" + recvStr);
                                ConfigParamModel configParamModel = JsonUtils.parseJson(data, ConfigParamModel.class);
                                if (configParamModel != null) {
                                    compareConfig(configParamModel);
                                } else {
                                    ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_config_failed));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastShowUtils.showErroInfo(getResources().getString(R.string.toast_config_failed));
                            }
                        }
                    }
                }
                break;
            case CONFIG_PARAM:
                // If validation fails, getCurrentConfig has already shown the field's toast, and
                // nothing is sent.
                if (getCurrentConfig()) {
                    config();
                }
                break;
            case SEND_PARAM:
                // Fires five seconds after config. If no packet arrived in that time, the read
                // branch never set isSending, so the progress dialog closes with a failure toast.
                if (!isSending) {
                    dismissConfigStateDialog();
                    ToastShowUtils.show(getResources().getString(R.string.toast_config_failed));
                }
                break;
        }
    }

    /**
     * Cleared by each config call and set by any received packet; SEND_PARAM reads it to tell a
     * reply from silence.
     */
    private boolean isSending = false;

    /**
     * Serializes configParamModel to JSON and encrypts it with a fresh random key plus the origin
     * key. It frames the result with the key, writes it, and starts the timeout. It needs a
     * successful getCurrentConfig first, which fills configParamModel.
     */
    private void config() {
        isSending = false;
        StringBuffer stringBuffer = new StringBuffer();
        showConfigStateDialog();
        stringBuffer.append(JsonUtils.toJson(configParamModel));
        byte[] ramdomKey = ProtocolByteUtils.getRamdomKey();
        // The random key is kept in the static ToolConfig.random_key_value, so other code reading
        // ToolConfig sees the latest sent key.
        ToolConfig.random_key_value = ProtocolByteUtils.byteArrayToInt(ramdomKey);
        int sum = ToolConfig.random_key_value + ToolConfig.origin_key_value;
        LogUtils.d(TAG, "config: expandInfo1 length=" + stringBuffer.length());
        String encryInfo = "";
        try {
            // If encryption throws, the exception is printed and the frame is built from the empty
            // initial string.
            encryInfo = MyAESUtil.Encrypt(stringBuffer.toString(), String.valueOf(sum));
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendByte = ProtocolByteUtils.configByte(ramdomKey, encryInfo.toString().getBytes());

        sendByte(sendByte);
        // Posted after the write; the read branch removes it when a packet comes in.
        BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessageDelayed(SEND_PARAM, 5000);
    }

    /**
     * Opens ScanActivity as a new task and closes this page. It is used both on disconnect and
     * after the reboot command.
     */
    private void connectFailed() {
        LogUtils.d(TAG, "connectFailed: jumpConfigActivity");
        Intent intent = new Intent(this, ScanActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    /**
     * Stores the decoded reply so the back button can forward it, then shows the success dialog
     * that offers a reboot.
     */
    private void compareConfig(ConfigParamModel recieveconfigParamModel) {
        LogUtils.d(TAG, "compareConfig: compareConfig===configParamModel.getDevIp()=" + configParamModel.getDevIp() + "recieveconfigParamModel.getNasDevId()=" + recieveconfigParamModel.getNasDevId());
        sendConfigParamModel = recieveconfigParamModel;
        showInfoDialog(reboot_type);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is a shared singleton, so the listener is detached while paused and attached
        // again on resume.
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BlueToothManager.getInstance().bluetoothHandle.setHandleListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    private void sendByte(byte[] array) {
        // All outgoing frames, config and reboot alike, go through the shared BlueToothManager.
        BlueToothManager.getInstance().writeDataByte(array);
    }

    /**
     * Checks the form in a fixed order: device fields, then NAS, SIP, firmware, cloud and offline.
     * The first bad field shows its label with the error suffix, returns false, and leaves
     * configParamModel unchanged. On success it builds a new model from the visible sections only,
     * using the same type rules as setViewData.
     */
    private boolean getCurrentConfig() {
        boolean showIotInfo = type.startsWith("ECT-8091");
        boolean showSipInfo = !showIotInfo;
        boolean showFirewarmInfo = !showIotInfo;
        boolean showNasinfo = !showIotInfo;

        if (recieveConfigParamModel.getDevType().equals("NAS-8507B")) {
            showFirewarmInfo = false;
        }
        boolean showOfflineInfo = "NGS-3402B".equals(recieveConfigParamModel.getDevType());
        // Suffix added to each field's label to form the error toast.
        String extraStr = " " + getString(R.string.toast_view_config_erro);
        if (!StringUtil.checkIpaddr(binding.ip.getText().toString().trim())) {
            ToastShowUtils.show(getString(R.string.config_ip) + extraStr);
            return false;
        }
        if (!StringUtil.checkIpaddr(binding.mask.getText().toString().trim())) {
            ToastShowUtils.show(getString(R.string.config_mask) + extraStr);
            return false;
        }
        if (!StringUtil.checkIpaddr(binding.gateway.getText().toString().trim())) {
            ToastShowUtils.show(getString(R.string.config_gateway) + extraStr);
            return false;
        }
        if (!StringUtil.checkIpaddr(binding.dns1.getText().toString().trim())) {
            ToastShowUtils.show(getString(R.string.config_dns1) + extraStr);
            return false;
        }
        if (!StringUtil.checkIpaddr(binding.dns2.getText().toString().trim())) {
            ToastShowUtils.show(getString(R.string.config_dns2) + extraStr);
            return false;
        }
        if (showNasinfo) {
            // IDs only need to be non-empty; the SIP password is not checked at all.
            if (StringUtil.isNullOrEmpty(binding.nasId.getText().toString().trim())) {
                ToastShowUtils.show(getString(R.string.config_nas_id) + extraStr);
                return false;
            }
            if (!StringUtil.checkIpaddr(binding.nasServerip.getText().toString().trim())) {
                ToastShowUtils.show(getString(R.string.config_nas_serverip) + extraStr);
                return false;
            }
            // Ports go through StringUtil.checkNumber with the bounds 65535 and 0 before the
            // Integer.parseInt calls below read them.
            if (!StringUtil.checkNumber(binding.nasServerport.getText().toString().trim(), 65535, 0)) {
                ToastShowUtils.show(getString(R.string.config_nas_serverport) + extraStr);
                return false;
            }
            if (!StringUtil.checkIpaddr(binding.nasServerip2.getText().toString().trim())) {
                ToastShowUtils.show(getString(R.string.config_nas_serverip2) + extraStr);
                return false;
            }
            if (!StringUtil.checkNumber(binding.nasServerport2.getText().toString().trim(), 65535, 0)) {
                ToastShowUtils.show(getString(R.string.config_nas_serverport2) + extraStr);
                return false;
            }
            if (!StringUtil.checkNumber(binding.nasPort.getText().toString().trim(), 65535, 0)) {
                ToastShowUtils.show(getString(R.string.config_nas_port) + extraStr);
                return false;
            }
        }
        if (showSipInfo) {
            if (StringUtil.isNullOrEmpty(binding.sipId.getText().toString().trim())) {
                ToastShowUtils.show(getString(R.string.config_sip_id) + extraStr);
                return false;
            }
            if (!StringUtil.checkIpaddr(binding.sipServerip.getText().toString().trim())) {
                ToastShowUtils.show(getString(R.string.config_sip_serverip) + extraStr);
                return false;
            }
            if (!StringUtil.checkNumber(binding.sipServerport.getText().toString().trim(), 65535, 0)) {
                ToastShowUtils.show(getString(R.string.config_sip_serverport) + extraStr);
                return false;
            }
            if (!StringUtil.checkIpaddr(binding.sipServerip2.getText().toString().trim())) {
                ToastShowUtils.show(getString(R.string.config_sip_serverip2) + extraStr);
                return false;
            }
            if (!StringUtil.checkNumber(binding.sipServerport2.getText().toString().trim(), 65535, 0)) {
                ToastShowUtils.show(getString(R.string.config_sip_serverport2) + extraStr);
                return false;
            }
            if (!StringUtil.checkNumber(binding.sipPort.getText().toString().trim(), 65535, 0)) {
                ToastShowUtils.show(getString(R.string.config_sip_port) + extraStr);
                return false;
            }
        }
        if (showFirewarmInfo) {
            String strIp = binding.firewarmIp.getText().toString().trim();
            // The firmware IP is optional. The port is always checked because it is always parsed.
            if (!TextUtils.isEmpty(strIp)) {
                if (!StringUtil.checkIpaddr(strIp)) {
                    ToastShowUtils.show(getString(R.string.config_firewarm_ip) + extraStr);
                    return false;
                }
            }
            if (!StringUtil.checkNumber(binding.firewarmPort.getText().toString().trim(), 65535, 0)) {
                ToastShowUtils.show(getString(R.string.config_firewarm_port) + extraStr);
                return false;
            }
        }

        if (showIotInfo) {
            // Only the cloud URL is required here; the switches need no check.
            if (showIotInfo && TextUtils.isEmpty(binding.editIotUrl.getText().toString().trim())) {
                ToastShowUtils.show(getString(R.string.config_iot_url) + extraStr);
                return false;
            }
        }
        if (showOfflineInfo) {
            String target = binding.editOfflineTarget.getText().toString().trim();
            if (!TextUtils.isEmpty(target) && !target.matches("^(\\d+)@((?:\\d{1,3}\\.){3}\\d{1,3}):(\\d+)$")) {
                ToastShowUtils.show(getString(R.string.config_offline_target) + "(ID@IP:PORT)" + extraStr);
                return false;
            }
        }
        // A new model each time, so fields of hidden sections keep the model's defaults instead of
        // old values.
        configParamModel = new ConfigParamModel();
        configParamModel.setDevType(recieveConfigParamModel.getDevType());

        if (recieveConfigParamModel != null) {
            configParamModel.setDevBt(recieveConfigParamModel.getDevBt());
        } else {
            configParamModel.setDevBt(0);
        }

        configParamModel.setDevIp(binding.ip.getText().toString().trim());
        configParamModel.setDevMask(binding.mask.getText().toString().trim());
        configParamModel.setDevGateway(binding.gateway.getText().toString().trim());
        configParamModel.setDevDns(binding.dns1.getText().toString().trim());
        configParamModel.setDevDns2(binding.dns2.getText().toString().trim());
        if (showNasinfo) {
            configParamModel.setNasDevId(binding.nasId.getText().toString().trim());
            configParamModel.setNasServerIp(binding.nasServerip.getText().toString().trim());

            configParamModel.setNasServerPort(Integer.parseInt(binding.nasServerport.getText().toString().trim()));
            configParamModel.setNasServerIp2(binding.nasServerip2.getText().toString().trim());
            configParamModel.setNasServerPort2(Integer.parseInt(binding.nasServerport2.getText().toString().trim()));
            configParamModel.setNasDevPort(Integer.parseInt(binding.nasPort.getText().toString().trim()));
        }
        if (showSipInfo) {
            configParamModel.setSipDevId(binding.sipId.getText().toString().trim());
            configParamModel.setSipDevPassWord(binding.sipPassword.getText().toString().trim());
            configParamModel.setSipServerIp(binding.sipServerip.getText().toString().trim());
            configParamModel.setSipServerPort(Integer.parseInt(binding.sipServerport.getText().toString().trim()));
            configParamModel.setSipServerIp2(binding.sipServerip2.getText().toString().trim());
            configParamModel.setSipServerPort2(Integer.parseInt(binding.sipServerport2.getText().toString().trim()));
            configParamModel.setSipDevPort(Integer.parseInt(binding.sipPort.getText().toString().trim()));
        }
        if (showFirewarmInfo) {
            configParamModel.setFirmwareIp(binding.firewarmIp.getText().toString().trim());
            configParamModel.setFirmwarePort(Integer.parseInt(binding.firewarmPort.getText().toString().trim()));
        }
        if (showIotInfo) {
            configParamModel.setIotUrl(binding.editIotUrl.getText().toString().trim());
            configParamModel.setDevTelnet(binding.switchIotTelnet.isChecked() ? "1" : "0");
            configParamModel.setDevDHCP(binding.switchIotDhcp.isChecked() ? "1" : "0");
            // The MAC is not editable; it is copied from the received model.
            configParamModel.setDevMAC(recieveConfigParamModel.getDevMAC());
        }
        if (showOfflineInfo) {
            configParamModel.setOfflineEnable(binding.switchOfflineEnable.isChecked() ? 1 : 0);
            configParamModel.setOfflineTarget(binding.editOfflineTarget.getText().toString().trim());
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            if (null != sendConfigParamModel) {
                Intent intent = new Intent(activity, ConfigParamActivity.class);
                intent.putExtra("recieveConfigParamModel", sendConfigParamModel);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                LogUtils.d(TAG, "onClick: sendConfigParamModel=" + sendConfigParamModel.getNasDevId());
            } else {
                LogUtils.e(TAG, "onClick: sendConfigParamModel is Null!finish");
                finish();
            }
        } else if (id == R.id.tv_right) {
            // Repeated taps inside the FastClickUtil window are ignored, so a tap burst sends only
            // one frame.
            if (FastClickUtil.isFastConfigClick()) {// 防止快速点击
                return;
            }
            BlueToothManager.getInstance().bluetoothHandle.removeMessages(CONFIG_PARAM);
            BlueToothManager.getInstance().bluetoothHandle.sendEmptyMessage(CONFIG_PARAM);
        } else if (id == R.id.config_save_rl) {
            if (getCurrentConfig()) {
                showInfoDialog(template_type);
            }
        } else if (id == R.id.config_use_rl) {
            useSaveedTemplate();
        }
    }

    /**
     * Builds and shows a two-button dialog for either saving a template or confirming reboot after
     * a successful config. The OK action depends on the same type string.
     */
    private void showInfoDialog(String dialogType) {
        switch (dialogType) {
            case template_type:
                // The extra tips text is shown only when a template already exists for this type,
                // because saving will replace it.
                if (allRecodes.size() > 0) {
                    dilogTitle = getResources().getString(R.string.dialog_save_template);
                    dilogTips = getResources().getString(R.string.dialog_save_template_tips);
                } else {
                    dilogTitle = getResources().getString(R.string.dialog_save_template);
                    dilogTips = "";
                }
                dilogCancle = getResources().getString(R.string.dialog_not_save);
                dilogConfirm = getResources().getString(R.string.dialog_save);
                tipsInfoDialog = new TipsInfoDialog(dilogTitle, dilogTips, dilogCancle, dilogConfirm);

                break;
            case reboot_type:
                dilogTitle = getResources().getString(R.string.dialog_config_success);
                dilogTips = getResources().getString(R.string.dialog_config_success_tips);
                dilogCancle = getResources().getString(R.string.dialog_tips_not_reboot);
                dilogConfirm = getResources().getString(R.string.dialog_tips_reboot);
                tipsInfoDialog = new TipsInfoDialog(dilogTitle, dilogTips, dilogCancle, dilogConfirm, R.mipmap.icon_success);
                break;
        }
        tipsInfoDialog.show(getSupportFragmentManager(), "");
        tipsInfoDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                switch (dialogType) {
                    case template_type:
                        if (configParamModel != null) {
                            // Saving leaves exactly one template per type. With one row, its info
                            // is updated in place. With none, a new row is saved. With several,
                            // all are deleted and one new row is saved; for example, 3 rows become
                            // 1.
                            if (allRecodes.size() == 1) {
                                ConfigModelRecodeTable configModelRecodeTable = new ConfigModelRecodeTable();
                                configModelRecodeTable.setInfo(JsonUtils.toJson(configParamModel));
                                // The new record's info is written to every row whose DevType
                                // equals type, which here is the single existing row.
                                configModelRecodeTable.updateAll("DevType = ?", type);
                                ToastShowUtils.show(getResources().getString(R.string.toast_save_repleace_success));

                            } else {
                                ConfigModelRecodeTable configModelRecodeTable = new ConfigModelRecodeTable();
                                if (allRecodes.size() > 1) {
                                    int delState = DataSupport.deleteAll(ConfigModelRecodeTable.class, "DevType = ?", type);
                                    LogUtils.d(TAG, "onOkClick: delState = " + delState);
                                }
                                configModelRecodeTable.setDevType(type);
                                configModelRecodeTable.setInfo(JsonUtils.toJson(configParamModel));
                                configModelRecodeTable.save();
                                ToastShowUtils.show(getResources().getString(R.string.toast_save_success));
                            }
                            // Re-read so the tips text and useSaveedTemplate see the saved state.
                            allRecodes = DataSupport.where("DevType = ? ", type).find(ConfigModelRecodeTable.class);
                            LogUtils.d(TAG, "onOkClick: list = " + allRecodes);
                        }
                        break;
                    case reboot_type:
                        // The reboot frame is written, then the page returns to scanning, because
                        // the device will drop the connection.
                        sendByte = ProtocolByteUtils.rebootByte();
                        sendByte(sendByte);

                        connectFailed();
                        break;
                }
                dismissTipsDialogTips();
            }
        });
        tipsInfoDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dismissTipsDialogTips();
            }
        });
    }

    /**
     * Clears the reference so a later dismiss call does nothing.
     */
    private void dismissTipsDialogTips() {
        if (tipsInfoDialog != null) {
            tipsInfoDialog.dismiss();
            tipsInfoDialog = null;
        }
    }

    /**
     * Shown from checkHasTemplate when saved templates exist; OK applies the latest one and closes
     * the dialog.
     */
    private void showTemplateDialog() {
        UseTemplateDialog useTemplateDialog = new UseTemplateDialog();
        useTemplateDialog.show(getSupportFragmentManager(), "UseTemplateDialog");
        useTemplateDialog.setOnOkClickListener(new UseTemplateDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                useSaveedTemplate();
                useTemplateDialog.dismiss();
            }
        });
    }

    /**
     * Applies the newest stored template for this type, the last element of allRecodes, through
     * setViewData. Nothing is sent. The success toast follows whenever a record exists, even if
     * its JSON does not parse.
     */
    private void useSaveedTemplate() {
        if (allRecodes.size() >= 1) {
            ConfigModelRecodeTable configModelRecodeTable = allRecodes.get(allRecodes.size() - 1);
            ConfigParamModel configParamModel = JsonUtils.parseJson(configModelRecodeTable.getInfo(), ConfigParamModel.class);
            if (configParamModel != null) {
                setViewData(configParamModel);
            }
            ToastShowUtils.show(getResources().getString(R.string.toast_use_template_success));
        } else {
            ToastShowUtils.show(getResources().getString(R.string.toast_use_template_failed));
        }
    }

    private void showConfigStateDialog() {
        // Each send makes a new dialog, and dismissConfigStateDialog closes it when a reply is
        // decoded or the timeout fires.
        configStateDialog = new ConfigStateDialog();
        configStateDialog.show(getSupportFragmentManager(), "");
    }

    private void dismissConfigStateDialog() {
        // The null check lets both the reply path and the timeout call this; whichever runs second
        // does nothing.
        if (configStateDialog != null) {
            configStateDialog.dismiss();
            configStateDialog = null;
        }
    }
}
