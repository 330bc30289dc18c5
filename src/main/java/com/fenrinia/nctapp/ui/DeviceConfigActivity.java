/*
 * Shows one discovered device's network parameters, or a shared parameter set for several selected
 * devices, lets the user edit them, and sends the result to the devices. initData decides between
 * single mode (a VoIPConfigInfo passed as the "data" extra) and batch mode (the "isBatch" extra
 * plus the items selected in DevIpConfigManager), then fills the form from the device models or
 * from a VoBatchConfig. Edits from showEditDialog, the DHCP toggle and the protocol toggle are
 * written straight into those same model objects, and doSend later reads them. Devices reached
 * through the server are configured over ServerWebSocket and answer through onWebSocketMessage;
 * other devices are configured by DevIpConfigManager, which reports back through onConfigProgress
 * and onConfigResult. Both paths end in a reboot prompt or a result toast.
 */
package com.fenrinia.nctapp.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.util.TypeUtils;
import com.heytap.mcssdk.utils.LogUtil;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_view.dialog.EditDialog;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoServerWS;
import com.fenrinia.nctapp.databinding.ADeviceInfoBinding;
import com.fenrinia.nctapp.db.PresetParamTable;
import com.fenrinia.nctapp.sip_server.ServerWebSocket;
import com.fenrinia.nctapp.sip_server.WebSocketNotifier;
import com.fenrinia.tool_devipconfig.DevIpConfigManager;
import com.fenrinia.tool_devipconfig.bean.BaseInfoModel;
import com.fenrinia.tool_devipconfig.bean.CustomExInfoModel;
import com.fenrinia.tool_devipconfig.bean.ExpandInfo1Model;
import com.fenrinia.tool_devipconfig.bean.ExpandInfo2Model;
import com.fenrinia.tool_devipconfig.bean.OtherInfoModel;
import com.fenrinia.tool_devipconfig.bean.VoBatchConfig;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;
import com.fenrinia.tool_devipconfig.utils.Base64Utils;
import com.fenrinia.tool_devipconfig.utils.ProtocolByteUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class DeviceConfigActivity extends BaseActivity implements View.OnClickListener, DevIpConfigManager.OnConfigProgressCallback, ServerWebSocket.OnWebSocketListener {
    /**
     * Tag used for every Log and LogUtils call in this activity.
     */
    private static final String TAG          = "DeviceConfigActivity";
    /**
     * Bound in initView; every initialisation and click path writes through it, so initData needs
     * initView to have run first.
     */
    private              ADeviceInfoBinding binding;
    /**
     * The single device being edited, or null in batch mode; the edit, preset, DHCP and protocol
     * paths all change its models in place.
     */
    private              VoIPConfigInfo     voIPConfigInfo;
    /**
     * Created lazily by showWaitDialog and reused; onDestroy dismisses it and sets it to null.
     */
    private WaitDialog waitDialog;

    /**
     * True when the device was reached through the server, so doSend and deviceRebootHint use
     * ServerWebSocket instead of DevIpConfigManager.
     */
    private boolean isServerDevice;
    /**
     * Set by initSingleConfig or initBatchConfig; edit validation, sending and the progress
     * callbacks all branch on it.
     */
    private         boolean isBatchConfig;
    /**
     * Message code the handler treats as a request to refresh the batch progress text.
     */
    private final   int     HANDLER_WHAT_WAIT_HINT = 1;
    /**
     * Carries progress updates from onConfigProgress to the wait dialog; onDestroy sets it to null
     * so late callbacks stop posting.
     */
    private         Handler handler;
    /**
     * The devices that were marked as selected when batch mode started; its size sets the ID and
     * IP span and the progress total.
     */
    private List<VoIPConfigInfo> batchLists;
    /**
     * Start ID, start IP and shared network values for batch mode; doSend refuses to send until
     * isComplete() reports true.
     */
    private VoBatchConfig        voBatchConfig;
    /**
     * Count of successful devices in the current batch; reset in doSend and incremented by
     * onConfigResult.
     */
    private int                  batchSuccessNum;
    /**
     * Protocol type read when the form was filled; switchPType asks for confirmation only when the
     * user moves away from this value.
     */
    private String               initPtype;


    /**
     * Opens the screen in single mode; the device goes in as a Serializable "data" extra, and the
     * server flag is stored the same way and read back as a boolean.
     */
    public static void start(BaseActivity activity, VoIPConfigInfo data, boolean isServerDevice) {
        Intent intent = new Intent(activity, DeviceConfigActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", data);
        bundle.putSerializable("isServerDevice", isServerDevice);
        intent.putExtras(bundle);
        activity.jumpActivity(intent);
    }


    /**
     * Returns true only when "isBatch" is present and true. In that case it also rebuilds
     * batchLists from the items flagged isSelect() in the manager's list. The result can be true
     * while the list is empty, so initData checks the size as well.
     */
    private boolean checkBatchConfig(Intent intent) {
        if (intent.hasExtra("isBatch")) {
            boolean isBatch = intent.getBooleanExtra("isBatch", false);
            if (isBatch) {
                batchLists = new ArrayList<>();
                List<VoIPConfigInfo> ipConfigInfos = DevIpConfigManager.getInstance().getIPConfigInfos();
                for (VoIPConfigInfo item : ipConfigInfos) {
                    if (item.isSelect()) {
                        batchLists.add(item);
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_device_info;
    }

    @Override
    protected void initData() {
        ServerWebSocket.getInstance().addListener(this);
        binding.includeTitle.tvTitle.setText(R.string.title_ipconfigInfo);
        binding.includeTitle.tvRight.setText(R.string.title_function_send);
        binding.includeTitle.tvRight.setTextColor(ContextCompat.getColor(activity, R.color.main_highlight_text));
        binding.includeTitle.tvRight.setVisibility(View.VISIBLE);

        //内部设备与外部设备展示逻辑略有不同
        isServerDevice = getIntent().getBooleanExtra("isServerDevice", false);
        // The batch check runs even when a device was passed, because it fills batchLists as a
        // side effect.
        Serializable data = getIntent().getSerializableExtra("data");
        boolean batchConfig = checkBatchConfig(getIntent());
        if (data != null && (data instanceof VoIPConfigInfo)) {
            //单设备配置
        } else {
            if (!batchConfig) {
                this.finish();
                return;
            } else {
                if (batchLists == null || batchLists.size() <= 0) {
                    this.finish();
                    return;
                }
                //批量配置
            }
        }


        // A non-null extra takes single mode; otherwise the checks above have made sure batchLists
        // holds at least one device.
        if (data != null) {
            voIPConfigInfo = (VoIPConfigInfo) data;
            initSingleConfig();
        } else {
            initBatchConfig();
        }

    }

    /**
     * Sets the form up for a group: per-device fields are hidden, end-ID and end-IP rows show the
     * derived last values, and the DHCP row reads from voBatchConfig, because voIPConfigInfo is
     * null in this mode.
     */
    private void initBatchConfig() {
        isBatchConfig = true;
        if (batchLists == null && batchLists.size() <= 0) {
            return;
        }

        //初始化配置类
        voBatchConfig = new VoBatchConfig();
        // The config count is the number of selected devices; edits later use count minus one as
        // the span, so 5 devices starting at ID 100 end at 104.
        voBatchConfig.setConfigNum(batchLists.size());

        //1、需要隐藏掉的字段
        binding.llCheck.setVisibility(View.GONE);
        binding.viewPType.setVisibility(View.GONE);

        //2、开启批量配置提示
        binding.tvSelectNum.setVisibility(View.VISIBLE);
        //3、开启批量配置结束 设备ID、设备IP
        binding.viewEndId.setVisibility(View.VISIBLE);
        binding.viewEndIp.setVisibility(View.VISIBLE);

        //4、设置结束设备ID、设备IP的标题
        binding.viewEndId.setTextLeft(getString(R.string.ipconfig_batch_config_end_id));
        binding.viewEndIp.setTextLeft(getString(R.string.ipconfig_batch_config_end_ip));
        //5、显示选中数量
        binding.tvSelectNum.setText(getString(R.string.ipconfig_batch_config_hint, batchLists.size()));

        //6、修改DHCP的提示
        updateDHCPState();
    }

    /**
     * Fills the form from whichever model the device has. A BaseInfoModel shows every field,
     * including ports, DHCP and protocol. A CustomExInfoModel hides the DHCP, protocol and port
     * rows. In both cases the MAC is looked up in the local preset table.
     */
    private void initSingleConfig() {
        isBatchConfig = false;
        //1、需要隐藏掉的字段：开启批量配置提示、开启批量配置结束 设备ID、设备IP
        binding.llCheck.setVisibility(View.VISIBLE);
        binding.viewPType.setVisibility(View.VISIBLE);

        binding.tvSelectNum.setVisibility(View.GONE);
        binding.viewEndId.setVisibility(View.GONE);
        binding.viewEndIp.setVisibility(View.GONE);

        binding.viewDeviceId.setTextLeft(getString(R.string.ipconfig_devices_id));
        binding.viewDeviceIp.setTextLeft(getString(R.string.ipconfig_devices_ip));;

        //根据数据源决定是否显示升级按钮
        boolean isCanUpdate = voIPConfigInfo.isCanUpdate() && voIPConfigInfo.getDataSource() != 2;
        binding.btnUpdate.setVisibility(isCanUpdate ? View.VISIBLE : View.GONE);

        //2、根据模型填充
        if (voIPConfigInfo.getBaseInfoModel() != null) {
            BaseInfoModel baseInfoModel = voIPConfigInfo.getBaseInfoModel();
            binding.viewDeviceId.setTextRight(getNotNullText(baseInfoModel.getDevId()));
            binding.viewDeviceIp.setTextRight(getNotNullText(baseInfoModel.getHostIp()));
            binding.viewServerIp.setTextRight(getNotNullText(baseInfoModel.getServerIp()));
            binding.viewRouter.setTextRight(getNotNullText(baseInfoModel.getRouter()));
            binding.viewMask.setTextRight(getNotNullText(baseInfoModel.getMask()));
            binding.viewDevicesType.setTextRight(getNotNullText(baseInfoModel.getDevType()));
            binding.viewMac.setTextRight(getNotNullText(baseInfoModel.getMac()));
            String systemVersion = StringUtil.spliceVerAndFwDate(baseInfoModel.getVer(), baseInfoModel.getFWDate());
            binding.viewSystemVersion.setTextRight(systemVersion);
            // Ports are ints in the model, so concatenating with "" turns them into display text.
            binding.viewDevicesPort.setTextRight(baseInfoModel.getHostPort() + "");
            binding.viewSipPort.setTextRight(baseInfoModel.getSipSvrPort() + "");
            binding.viewNasPort.setTextRight(baseInfoModel.getNasSvrPort() + "");

            //3、网络模式设置(动态修改是否可使用)
            updateDHCPState();
            //6、PType协议更改
            initPtype = baseInfoModel.getPType();
            // Only types "1" and "2" have a label, NAS or XC; any other value hides the row, and
            // switchPType then does nothing.
            if ("1".equals(initPtype) || "2".equals(initPtype)) {
                binding.viewPType.setTextRight("1".equals(initPtype) ? "NAS" : "XC");
                binding.viewPType.setVisibility(View.VISIBLE);
            } else {
                binding.viewPType.setVisibility(View.GONE);
            }


            //---功能性需求--- 根据MAC地址匹配  是否需要切换
            String mac = baseInfoModel.getMac();

            // Colons are stripped before the lookup, so "AA:BB:CC:DD:EE:FF" is searched as
            // "AABBCCDDEEFF".
            if (mac.contains(":")) {
                mac = mac.replaceAll(":", "");
                Log.d(TAG, "DeviceConfigActivityMAC111111111=" + mac);
            }
            Log.d(TAG, "DeviceConfigActivityMAC=" + mac);

            // The pattern has no % wildcards, so SQLite's LIKE matches the whole stored value and
            // ignores ASCII case. Only the first match is used.
            List<PresetParamTable> dataFind = DataSupport.where("deviceMac like ?", mac).find(PresetParamTable.class);
            if (dataFind.size() > 0) {
                //找到则提示  且显示出是哪个设备
                binding.viewName.setVisibility(View.VISIBLE);
                binding.viewArea.setVisibility(View.VISIBLE);
                binding.viewName.setTextRight(dataFind.get(0).getDeviceName());
                binding.viewArea.setTextRight(dataFind.get(0).getDeviceArea());
                // May open a prompt to apply the preset values; the prompt stays silent when
                // nothing differs.
                showPresetDataDialog(dataFind.get(0));
            }


        } else if (voIPConfigInfo.getCustomExInfoModel() != null) {
            //外部采集的设备数据处理
            binding.viewIsDhcp.setVisibility(View.GONE);
            binding.viewPType.setVisibility(View.GONE);
            binding.viewSipPort.setVisibility(View.GONE);
            binding.viewNasPort.setVisibility(View.GONE);
            binding.viewDevicesPort.setVisibility(View.GONE);
            CustomExInfoModel customExInfoModel = voIPConfigInfo.getCustomExInfoModel();

            binding.viewDeviceId.setTextRight(getNotNullText(customExInfoModel.getDevId()));
            binding.viewDeviceIp.setTextRight(getNotNullText(customExInfoModel.getHostIp()));
            binding.viewServerIp.setTextRight(getNotNullText(customExInfoModel.getServerIp()));
            binding.viewRouter.setTextRight(getNotNullText(customExInfoModel.getRouter()));
            binding.viewMask.setTextRight(getNotNullText(customExInfoModel.getMask()));
            binding.viewDevicesType.setTextRight(getNotNullText(customExInfoModel.getDevType()));
            binding.viewMac.setTextRight(getNotNullText(customExInfoModel.getMac()));
            String systemVersion = StringUtil.spliceVerAndFwDate(customExInfoModel.getVer(), customExInfoModel.getFwDate());
            binding.viewSystemVersion.setTextRight(systemVersion);

            //---功能性需求--- 根据MAC地址匹配  是否需要切换
            String mac = customExInfoModel.getMac();
            // Same colon stripping and preset lookup as the BaseInfoModel branch, for the custom
            // model's MAC.
            if (mac.contains(":")) {
                mac = mac.replaceAll(":", "");
                Log.d(TAG, "DeviceConfigActivityMAC111111111=" + mac);
            }

            List<PresetParamTable> dataFind = DataSupport.where("deviceMac like ?", mac).find(PresetParamTable.class);
            if (dataFind.size() > 0) {
                //找到则提示  且显示出是哪个设备
                binding.viewName.setVisibility(View.VISIBLE);
                binding.viewArea.setVisibility(View.VISIBLE);
                binding.viewName.setTextRight(dataFind.get(0).getDeviceName());
                binding.viewArea.setTextRight(dataFind.get(0).getDeviceArea());
                showPresetDataDialog(dataFind.get(0));
            }
        }

    }

    /**
     * 配置失败
     */
    private void configFail() {
        // Shown when the server reports that the parameters were not applied. Confirm leaves the
        // screen; cancel keeps it open so the user can edit and send again.
        String hint = getString(R.string.hint_link_param_error);
        TipsInfoDialog dialog = new TipsInfoDialog(getString(R.string.dialog_title_hint), hint,
                getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
        dialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                finish();
            }
        });
        dialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "TipsInfoDialog");

    }

    @Override
    protected void initView() {
        // Binds the layout and wires the clickable rows. Only the five address/ID rows, DHCP,
        // protocol, send and upgrade get this activity as their listener.
        super.openScreenOn();
        binding = ADeviceInfoBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvRight.setOnClickListener(this);

        //显示部分
        binding.viewDeviceId.setOnClickListener(this);
        binding.viewDeviceIp.setOnClickListener(this);
        binding.viewServerIp.setOnClickListener(this);
        binding.viewRouter.setOnClickListener(this);
        binding.viewMask.setOnClickListener(this);
        binding.viewIsDhcp.setOnClickListener(this);
        binding.viewPType.setOnClickListener(this);
        binding.btnUpdate.setOnClickListener(this);

        // The handler uses the looper of the thread that ran initView. It refreshes the batch wait
        // text only while a batch wait dialog is still showing, so late or stray messages do
        // nothing.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case HANDLER_WHAT_WAIT_HINT:
                        if (isBatchConfig && waitDialog != null && waitDialog.isShowing()) {
                            //批量配置提示
                            int currentNum = msg.arg1;
                            waitDialog.setHintMsg(getString(R.string.ipconfig_batch_progress_dialog,
                                    currentNum + 1, batchLists.size(), batchSuccessNum));
                        }
                        break;
                }
                // Returning false lets the Handler fall through to its own handleMessage, which
                // does nothing by default.
                return false;
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are dropped, so a double tap cannot
        // open two dialogs or send twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            //退出
            this.finish();
        } else if (id == R.id.view_device_id || id == R.id.view_device_ip || id == R.id.view_server_ip
                || id == R.id.view_router || id == R.id.view_mask) {
            //编辑对话框
            showEditDialog(id);
        } else if (id == R.id.tv_right) {
            //发送弹窗提示
            sendHint();
        } else if (id == R.id.btn_update) {
            //更新软件
            doSelectFirmware();
        } else if (id == R.id.view_isDhcp) {
            //固定IP、动态IP切换
            switchDyncIp();
        } else if (id == R.id.view_p_type) {
            //协议切换
            switchPType();
        }
    }

    /**
     * Asks for confirmation before sending. The dialog is built once and reused on later taps;
     * confirm dismisses it and then runs doSend.
     */
    private void sendHint() {
        if (sendDialog == null) {
            String title = getString(R.string.ipconfig_ipconfigInfo);
            String hint = getString(R.string.ipconfig_send_hint);
            sendDialog = new TipsInfoDialog(title, hint, getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
            sendDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
                @Override
                public void onCancelClick() {
                    sendDialog.dismiss();
                }
            });
            sendDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
                @Override
                public void onOkClick() {
                    sendDialog.dismiss();
                    doSend();
                }
            });
        }
        sendDialog.show(getSupportFragmentManager(), "sendHintDialog");
    }

    /**
     * Lazily created by sendHint and kept for the lifetime of the activity.
     */
    private TipsInfoDialog sendDialog;

    /**
     * Sends by the route that fits the mode and device. Server devices go through
     * sendServerConfig. Direct devices with full models use sendDeviceConfig with the whole info,
     * and custom-model devices send only their IP and custom model. Batch mode needs a complete
     * voBatchConfig and sends every selected device in one call.
     */
    private void doSend() {
        //单设备配置  批量配置
        if (!isBatchConfig) {
            if (isServerDevice) {
                //内部设备通过服务器配置
                if (!sendServerConfig()) {
                    ToastShowUtils.show(R.string.ipconfig_config_error);
                }
            } else {
                //外部设备直接配置
                if (voIPConfigInfo.isComplete()) {
                    //发送同步数据
                    DevIpConfigManager.getInstance().sendDeviceConfig(voIPConfigInfo, this);
                    // The wait dialog stays up until onConfigProgress dismisses it.
                    showWaitDialog(getString(R.string.dialog_default_wait_text));
                } else if (voIPConfigInfo.getCustomExInfoModel() != null) {
                    //自定义扩展信息设备配置
                    DevIpConfigManager.getInstance().sendDeviceConfig(voIPConfigInfo.getDevicesIp(), voIPConfigInfo.getCustomExInfoModel(), this);
                    showWaitDialog(getString(R.string.dialog_default_wait_text));
                } else {
                    ToastShowUtils.show(R.string.toast_no_module);
                }
            }
        } else {
            if (voBatchConfig == null || !voBatchConfig.isComplete()) {
                ToastShowUtils.show(getString(R.string.ipconfig_batch_config_complete_toast));
                return;
            }
            //批量配置功能
            batchSuccessNum = 0;
            // These are fastjson's global TypeUtils switches, so they affect every later fastjson
            // conversion in the process, not just this copy.
            TypeUtils.compatibleWithJavaBean = true;
            TypeUtils.compatibleWithFieldName = true;
            // A serialize-and-parse round trip creates new VoIPConfigInfo objects, so the batch
            // sender works on copies rather than the instances in batchLists.
            List<VoIPConfigInfo> newBatchLists = JsonUtils.jsonToArray(JsonUtils.objectToJson(batchLists), VoIPConfigInfo.class);
            DevIpConfigManager.getInstance().sendBatchConfig(voBatchConfig, newBatchLists, this);
            showWaitDialog(getString(R.string.dialog_default_wait_text));
        }

    }

    /**
     * 外网设备将参数转化到json数据中
     *
     * @return 是否发送成功
     */
    private boolean sendServerConfig() {
        // For full-model devices it builds one header from a fresh random key and stamps every
        // model with the same new UUID. Each model is then encoded with the key plus
        // DevIpConfigManager.origin_key_value and prefixed with the header. The three required
        // blocks, plus the optional other-info block, are Base64-encoded into an array under the
        // upper-cased MAC. Any exception is logged and gives false, and doSend turns that into an
        // error toast.
        try {
            //数据文件传送
            if (voIPConfigInfo.getBaseInfoModel() != null) {
                int randomKey = ProtocolByteUtils.getRamdomKey();
                LogUtil.i(TAG, "-->" + randomKey);
                // The header carries the raw random key, while the block encoders get the offset
                // value; both come from the same randomKey, so the header and the blocks belong
                // together.
                byte[] headBytes = ProtocolByteUtils.createHeadBytes((byte) 33, ProtocolByteUtils.intToByteArray(randomKey));
                String createUUID = ProtocolByteUtils.getRandomUUID();
                // This offset key is shared by all the blocks of this one message.
                int newRandomKey = randomKey + DevIpConfigManager.origin_key_value;
                //1、
                BaseInfoModel baseInfoModel = voIPConfigInfo.getBaseInfoModel();
                baseInfoModel.setUuid(createUUID);
                byte[] baseBytes = ProtocolByteUtils.getBaseInfoAESBytes(newRandomKey, baseInfoModel);
                byte[] sendConfigBytes = ProtocolByteUtils.byteMerger(headBytes, baseBytes);
                //2、
                ExpandInfo1Model expandInfo1Model = voIPConfigInfo.getExpandInfo1Model();
                expandInfo1Model.setUuid(createUUID);
                byte[] expand1Bytes = ProtocolByteUtils.getExpandInfo1AESBytes(newRandomKey, expandInfo1Model);
                byte[] expandConfigBytes = ProtocolByteUtils.byteMerger(headBytes, expand1Bytes);
                //3、
                ExpandInfo2Model expandInfo2Model = voIPConfigInfo.getExpandInfo2Model();
                expandInfo2Model.setUuid(createUUID);
                byte[] expand2Bytes = ProtocolByteUtils.getExpandInfo2AESBytes(newRandomKey, expandInfo2Model);
                byte[] expand2ConfigBytes = ProtocolByteUtils.byteMerger(headBytes, expand2Bytes);
                //4、可能为空
                OtherInfoModel otherInfoModel = voIPConfigInfo.getOtherInfoModel();
                // A device without other-info sends three blocks instead of four.
                byte[] otherConfigBytes = null;
                if (otherInfoModel != null) {
                    otherInfoModel.setUuid(createUUID);
                    byte[] otherBytes = ProtocolByteUtils.getOtherInfoAESBytes(newRandomKey, otherInfoModel);
                    otherConfigBytes = ProtocolByteUtils.byteMerger(headBytes, otherBytes);
                }


                //转换数据
                String configData1 = Base64Utils.encoder(sendConfigBytes);
                String configData2 = Base64Utils.encoder(expandConfigBytes);
                String configData3 = Base64Utils.encoder(expand2ConfigBytes);
                String configData4 = null;
                if (otherConfigBytes != null) {
                    configData4 = Base64Utils.encoder(otherConfigBytes);
                }

                //  获取发送数据str
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("cmdType", "SetDeviceParamInfo");
                JSONObject dataJson = new JSONObject();
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(configData1);
                jsonArray.put(configData2);
                jsonArray.put(configData3);
                if (configData4 != null) {
                    jsonArray.put(configData4);
                }
                // The payload is keyed by the device's MAC in upper case, so the server can route
                // several devices within one data object.
                dataJson.put(voIPConfigInfo.getMac().toUpperCase(), jsonArray);
                jsonObject.put("data", dataJson);

                // True here only means the message was handed to the socket; whether it was
                // applied arrives later as a SetDeviceParamInfo reply in onWebSocketMessage.
                return ServerWebSocket.getInstance().sendMessage(jsonObject.toString());

            } else if (voIPConfigInfo.getCustomExInfoModel() != null) {
                //自定义扩展信息设备配置
                return ServerWebSocket.getInstance().sendDeviceSetting(voIPConfigInfo.getCustomExInfoModel());
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "getServerDevices: ", e);
        }
        return false;
    }

    /**
     * Reuses one dialog; the text is updated every time, but show() is called only when it is not
     * already visible.
     */
    private void showWaitDialog(String hint) {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(activity);
        }
        waitDialog.setHintMsg(hint);
        if (!waitDialog.isShowing()) {
            waitDialog.show();
        }
    }

    private void dismissWaitDialog() {
        if (waitDialog != null) {
            waitDialog.dismiss();
        }
    }

    @Override
    public void onConfigProgress(int currentConfigIndex, boolean isAllComplete) {
        if (!isBatchConfig) {
            //单设备
            dismissWaitDialog();
            deviceRebootHint();
        } else {
            //批量配置
            if (isAllComplete) {
                dismissWaitDialog();
            } else {
                if (handler != null) {
                    // The index travels in arg1, which the handler reads as msg.arg1.
                    Message obtain = Message.obtain(handler, HANDLER_WHAT_WAIT_HINT, currentConfigIndex, 0);
                    handler.sendMessage(obtain);
                }
            }
        }
    }

    @Override
    public void onConfigResult(int deviceIndex, boolean result) {
        Log.d(TAG, "onConfigResult: " + deviceIndex + result);
        if (!isBatchConfig) {
            if (result) {
                ToastShowUtils.show(getString(R.string.ipconfig_config_success));
            } else {
                ToastShowUtils.show(getString(R.string.ipconfig_config_send));
            }
        } else {
            if (result) {
                batchSuccessNum += 1;
            }
            if (batchLists != null && deviceIndex >= batchLists.size() - 1) {
                ToastShowUtils.showInfo(getString(R.string.ipconfig_batch_result_toast, batchSuccessNum));
            }
        }
    }

    /**
     * Offers to reboot the device that was just configured. Both buttons close the screen, and so
     * does a failed reboot request, since its exception is only logged.
     */
    private void deviceRebootHint() {
        String hint = getString(R.string.dialog_config_success_tips);
        TipsInfoDialog dialog = new TipsInfoDialog(getString(R.string.dialog_title_hint), hint,
                getString(R.string.dialog_cancle), getString(R.string.ipconfig_reboot),
                R.mipmap.icon_success);
        dialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                try {
                    if (isServerDevice) {
                        //内部设备发送重启命令
                        ServerWebSocket.getInstance().sendReboot(new String[]{voIPConfigInfo.getMac()});
                    } else {
                        //外部设备发送重启命令
                        if (voIPConfigInfo.isComplete() || voIPConfigInfo.getCustomExInfoModel() != null) {
                            List<VoIPConfigInfo> list = new ArrayList<>();
                            list.add(voIPConfigInfo);
                            DevIpConfigManager.getInstance().sendDevicesReboot(list, null);
                        }

                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "onOkClick: ", e);
                }
                finish();
            }
        });
        dialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                finish();
            }
        });
        dialog.show(getSupportFragmentManager(), "TipsInfoDialog");
    }

    /**
     * 显示编辑对话框
     *
     * @param id 点击的控件ID
     */
    private void showEditDialog(int id) {
        String hint = getString(R.string.edit_input_hint);
        String msg = null;
        // The device ID accepts digits only; the four address rows also allow "." so dotted IPv4
        // text can be typed.
        String digits = "1234567890";
        if (id == R.id.view_device_id) {
            hint += getString(R.string.ipconfig_devices_id);
            msg = binding.viewDeviceId.getTextRight();
        } else if (id == R.id.view_device_ip) {
            hint += getString(R.string.ipconfig_devices_ip);
            msg = binding.viewDeviceIp.getTextRight();
            digits += ".";
        } else if (id == R.id.view_server_ip) {
            hint += getString(R.string.ipconfig_server_ip);
            msg = binding.viewServerIp.getTextRight();
            digits += ".";
        } else if (id == R.id.view_router) {
            hint += getString(R.string.ipconfig_router);
            msg = binding.viewRouter.getTextRight();
            digits += ".";
        } else if (id == R.id.view_mask) {
            hint += getString(R.string.ipconfig_mask);
            msg = binding.viewMask.getTextRight();
            digits += ".";
        }


        EditDialog editDialog = new EditDialog(activity, hint, getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
        editDialog.setEditMessage(msg);
        editDialog.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        editDialog.setDigits(digits);
        editDialog.show();
        editDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String editMessage = editDialog.getEditMessage();
                if (!isBatchConfig) {
                    doSingleConfig(editMessage);
                } else {
                    doBatchConfig(editMessage);
                }
            }

            /**
             * 处理批量配置规则  这里有规则限制
             * @param editMessage 输入内容
             */
            private void doBatchConfig(String editMessage) {
                boolean verityResult = false;
                if (voBatchConfig != null) {
                    if (id == R.id.view_device_id) {
                        //验证是数字
                        if (RegularUtils.isNumber(editMessage)) {
                            //验证最大值是否合规
                            String endIdForStartId = getEndIdForStartId(editMessage, voBatchConfig.getConfigNum() - 1);
                            if (endIdForStartId.equals("")) {
                                ToastShowUtils.showErroInfo(getString(R.string.ipconfig_edit_maxid_error));
                                return;
                            }
                            voBatchConfig.setStartId(Integer.parseInt(editMessage));
                            //更改显示
                            binding.viewDeviceId.setTextRight(editMessage);
                            binding.viewEndId.setTextRight(endIdForStartId);
                            verityResult = true;
                        }
                    } else if (id == R.id.view_device_ip) {
                        //验证是IP
                        if (RegularUtils.isIpAddress(editMessage)) {
                            //验证最大值是否合规
                            String endIdForStartId = getEndIpForStartIp(editMessage, voBatchConfig.getConfigNum() - 1);
                            if (endIdForStartId.equals("")) {
                                ToastShowUtils.showErroInfo(getString(R.string.ipconfig_edit_maxip_error));
                                return;
                            }
                            //保存节点数据
                            String lastStartIpNode = editMessage.substring(editMessage.lastIndexOf(".") + 1, editMessage.length());
                            voBatchConfig.setStartIpNode(Integer.parseInt(lastStartIpNode));
                            voBatchConfig.setStartIpPrefixNode(editMessage.substring(0, editMessage.lastIndexOf(".") + 1));

                            //更改显示
                            binding.viewEndIp.setTextRight(endIdForStartId);
                            binding.viewDeviceIp.setTextRight(editMessage);
                            verityResult = true;
                        }
                    } else if (id == R.id.view_server_ip) {
                        if (RegularUtils.isIpAddress(editMessage)) {
                            //修改显示内容
                            voBatchConfig.setServerIp(editMessage);
                            binding.viewServerIp.setTextRight(editMessage);
                            verityResult = true;
                        }
                    } else if (id == R.id.view_router) {
                        if (RegularUtils.isIpAddress(editMessage)) {
                            voBatchConfig.setGateway(editMessage);
                            binding.viewRouter.setTextRight(editMessage);
                            verityResult = true;
                        }
                    } else if (id == R.id.view_mask) {
                        if (RegularUtils.isIpAddress(editMessage)) {
                            voBatchConfig.setMask(editMessage);
                            binding.viewMask.setTextRight(getNotNullText(editMessage));
                            verityResult = true;
                        }
                    }
                }
                if (verityResult) {
                    editDialog.dismiss();
                } else {
                    ToastShowUtils.showErroInfo(getString(R.string.edit_input_verify_hint));
                }
            }

            //单设备配置的时候  验证
            private void doSingleConfig(String editMessage) {
                boolean verityResult = false;
                if (voIPConfigInfo != null && editMessage != null) {
                    //验证通过在修改,对模型进行修改
                    BaseInfoModel baseInfoModel = voIPConfigInfo.getBaseInfoModel();
                    CustomExInfoModel customExInfoModel = voIPConfigInfo.getCustomExInfoModel();
                    if (id == R.id.view_device_id) {
                        //验证是数字
                        if (RegularUtils.isNumber(editMessage)) {
                            verityResult = true;
                            if (baseInfoModel != null) {
                                baseInfoModel.setDevId(editMessage);
                            } else {
                                customExInfoModel.setDevId(editMessage);
                            }
                            //更改显示
                            binding.viewDeviceId.setTextRight(editMessage);
                        }
                    } else if (id == R.id.view_device_ip) {
                        //验证是IP
                        if (RegularUtils.isIpAddress(editMessage)) {
                            verityResult = true;
                            if (baseInfoModel != null) {
                                baseInfoModel.setHostIp(editMessage);
                            } else {
                                customExInfoModel.setHostIp(editMessage);
                            }
                            //更改显示
                            binding.viewDeviceIp.setTextRight(editMessage);
                        }
                    } else if (id == R.id.view_server_ip) {
                        if (RegularUtils.isIpAddress(editMessage)) {
                            verityResult = true;
                            if (baseInfoModel != null) {
                                baseInfoModel.setServerIp(editMessage);
                            } else {
                                customExInfoModel.setServerIp(editMessage);
                            }
                            //修改显示内容
                            binding.viewServerIp.setTextRight(editMessage);
                        }
                    } else if (id == R.id.view_router) {
                        if (RegularUtils.isIpAddress(editMessage)) {
                            verityResult = true;
                            if (baseInfoModel != null) {
                                baseInfoModel.setRouter(editMessage);
                            } else {
                                customExInfoModel.setRouter(editMessage);
                            }
                            binding.viewRouter.setTextRight(editMessage);
                        }
                    } else if (id == R.id.view_mask) {
                        if (RegularUtils.isIpAddress(editMessage)) {
                            verityResult = true;
                            if (baseInfoModel != null) {
                                baseInfoModel.setMask(editMessage);
                            } else {
                                customExInfoModel.setMask(editMessage);
                            }
                            binding.viewMask.setTextRight(editMessage);
                        }
                    }
                }
                if (verityResult) {
                    editDialog.dismiss();
                } else {
                    ToastShowUtils.showInfo(getString(R.string.edit_input_verify_hint));
                }
            }

            @Override
            public void onCancel(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 根据起始IP与最大个数获取结束IP
     *
     * @param startIp 起始IP
     * @param maxNum  最大跨度
     * @return 结束IP，不合规时返回""
     */
    private String getEndIpForStartIp(String startIp, int maxNum) {
        Log.d(TAG, "getEndIpForStartIp: " + startIp);
        Log.d(TAG, "getEndIpForStartIp: " + RegularUtils.isIpAddress(startIp));
        if (RegularUtils.isIpAddress(startIp)) {
            String lastStartIpNode = startIp.substring(startIp.lastIndexOf(".") + 1, startIp.length());
            Log.i(TAG, "getEndIpForStartIp: " + lastStartIpNode + RegularUtils.isNumber(lastStartIpNode));
            if (RegularUtils.isNumber(lastStartIpNode)) {
                int endNode = Integer.parseInt(lastStartIpNode) + maxNum;
                if (endNode <= 255) {
                    String prefixNode = startIp.substring(0, startIp.lastIndexOf(".") + 1);
                    return prefixNode + endNode;
                }
            }
        }
        return "";
    }

    /**
     * 根据起始ID与最大个数获取结束ID
     *
     * @param startId 起始ID
     * @param maxNum  最大跨度
     * @return 结束ID，不合规时返回""
     */
    private String getEndIdForStartId(String startId, int maxNum) {
        // There is no upper bound here, so "" comes back for non-numeric input and for digit
        // strings beyond int range.
        if (RegularUtils.isNumber(startId)) {
            try {
                // "100" with span 4 gives "104".
                return (Integer.parseInt(startId) + maxNum) + "";
            } catch (NumberFormatException e) {
                return "";
            }
        }
        return "";
    }

    /**
     * Compares the device's ID, IP, server IP, gateway and mask with the stored preset. If any one
     * differs, it offers to overwrite the form and the model with the preset values; if all match
     * it returns without a prompt.
     */
    private void showPresetDataDialog(PresetParamTable presetParamTable) {
        if (presetParamTable == null) {
            return;
        }
        //对比是否存在更改内容
        boolean isChange = false;
        //对比两个内容是否一致
        BaseInfoModel baseInfoModel = voIPConfigInfo.getBaseInfoModel();
        if (baseInfoModel != null) {
            BaseInfoModel infoModel = voIPConfigInfo.getBaseInfoModel();
            // These comparisons call equals on the device's values, with the preset's values as
            // the arguments.
            if (!infoModel.getDevId().equals(presetParamTable.getDeviceId())) {
                isChange = true;
            }
            if (!infoModel.getHostIp().equals(presetParamTable.getDeviceIp())) {
                isChange = true;
            }
            if (!infoModel.getServerIp().equals(presetParamTable.getServerIp())) {
                isChange = true;
            }
            if (!infoModel.getRouter().equals(presetParamTable.getGateWay())) {
                isChange = true;
            }
            if (!infoModel.getMask().equals(presetParamTable.getNetMask())) {
                isChange = true;
            }
        }

        if (voIPConfigInfo.getCustomExInfoModel() != null) {
            CustomExInfoModel customExInfoModel = voIPConfigInfo.getCustomExInfoModel();
            if (!customExInfoModel.getDevId().equals(presetParamTable.getDeviceId())) {
                isChange = true;
            }
            if (!customExInfoModel.getHostIp().equals(presetParamTable.getDeviceIp())) {
                isChange = true;
            }
            if (!customExInfoModel.getServerIp().equals(presetParamTable.getServerIp())) {
                isChange = true;
            }
            if (!customExInfoModel.getRouter().equals(presetParamTable.getGateWay())) {
                isChange = true;
            }
            if (!customExInfoModel.getMask().equals(presetParamTable.getNetMask())) {
                isChange = true;
            }
        }

        if (!isChange) {
            //与预设值相同,则忽略提示
            return;
        }

        //找到对应的设备,则进行下一步操作
        String hint = getString(R.string.param_preset_operate_tips_content);
        String title = getString(R.string.dialog_title_hint);
        TipsInfoDialog dialog = new TipsInfoDialog(title, hint, getString(R.string.dialog_cancle),
                getString(R.string.confirm), R.mipmap.icon_success);
        dialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                try {
                    // Both model branches write the same preset values into the rows and into the
                    // model, so what is shown matches what doSend will send.
                    if (voIPConfigInfo.getBaseInfoModel() != null) {
                        BaseInfoModel infoModels1 = voIPConfigInfo.getBaseInfoModel();
                        //更改显示值
                        binding.viewDeviceId.setTextRight(presetParamTable.getDeviceId());
                        binding.viewDeviceIp.setTextRight(presetParamTable.getDeviceIp());
                        binding.viewServerIp.setTextRight(presetParamTable.getServerIp());
                        binding.viewRouter.setTextRight(presetParamTable.getGateWay());
                        binding.viewMask.setTextRight(presetParamTable.getNetMask());

                        //更改数据源
                        infoModels1.setDevId(presetParamTable.getDeviceId());
                        infoModels1.setHostIp(presetParamTable.getDeviceIp());
                        infoModels1.setServerIp(presetParamTable.getServerIp());
                        infoModels1.setRouter(presetParamTable.getGateWay());
                        infoModels1.setMask(presetParamTable.getNetMask());
                    }
                    if (voIPConfigInfo.getCustomExInfoModel() != null) {
                        CustomExInfoModel customExInfoModel1 = voIPConfigInfo.getCustomExInfoModel();
                        //更改显示值
                        binding.viewDeviceId.setTextRight(presetParamTable.getDeviceId());
                        binding.viewDeviceIp.setTextRight(presetParamTable.getDeviceIp());
                        binding.viewServerIp.setTextRight(presetParamTable.getServerIp());
                        binding.viewRouter.setTextRight(presetParamTable.getGateWay());
                        binding.viewMask.setTextRight(presetParamTable.getNetMask());

                        //更改数据源
                        customExInfoModel1.setDevId(presetParamTable.getDeviceId());
                        customExInfoModel1.setHostIp(presetParamTable.getDeviceIp());
                        customExInfoModel1.setServerIp(presetParamTable.getServerIp());
                        customExInfoModel1.setRouter(presetParamTable.getGateWay());
                        customExInfoModel1.setMask(presetParamTable.getNetMask());
                    }
                    // The dialog is dismissed only when no exception occurred; a failure is
                    // swallowed and leaves the dialog open.
                    dialog.dismiss();
                } catch (Exception ignored) {

                }
            }
        });
        dialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "showPresetDataDialog");


    }

    /**
     * 切换DHCP
     */
    private void switchDyncIp() {
        if ((voIPConfigInfo != null && voIPConfigInfo.getExpandInfo1Model() != null) || isBatchConfig) {
            //动态IP切换
            int dyncIpValue = 0;
            if (voIPConfigInfo != null) {
                ExpandInfo1Model expandInfo1Model = voIPConfigInfo.getExpandInfo1Model();
                dyncIpValue = expandInfo1Model.getDyncIp();
            } else if (voBatchConfig != null) {
                dyncIpValue = voBatchConfig.getDhcpIp();
            }
            // A current value of 0 (DHCP off) shows the hint for turning DHCP on; any other value
            // shows the static-IP hint.
            String hint = getString(dyncIpValue == 0 ? R.string.ipconfig_DHCP_hint : R.string.ipconfig_static_hint);
            String title = getString(R.string.dialog_title_hint);
            TipsInfoDialog dialog = new TipsInfoDialog(title, hint, getString(R.string.cancel), getString(R.string.ipconfig_PType_know));
            dialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }
            });
            dialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
                @Override
                public void onOkClick() {
                    dialog.dismiss();
                    //切换DHCP
                    if (voIPConfigInfo != null) {
                        ExpandInfo1Model expandInfo1Model = voIPConfigInfo.getExpandInfo1Model();
                        // The toggle sends 1 to 0 and any other value to 1, then updateDHCPState
                        // refreshes the row and the enabled fields.
                        expandInfo1Model.setDyncIp(expandInfo1Model.getDyncIp() == 1 ? 0 : 1);
                    } else if (voBatchConfig != null) {
                        voBatchConfig.setDhcpIp(voBatchConfig.getDhcpIp() == 1 ? 0 : 1);
                    }
                    //刷新DHCP显示状态
                    updateDHCPState();
                }
            });
            dialog.show(getSupportFragmentManager(), "switchDyncIp");
        }
    }

    /**
     * 切换协议NAS与XC
     */
    private void switchPType() {
        if (voIPConfigInfo != null && voIPConfigInfo.getBaseInfoModel() != null) {
            BaseInfoModel infoModel = voIPConfigInfo.getBaseInfoModel();
            String pType = infoModel.getPType();
            if ("1".equals(pType) || "2".equals(pType)) {
                //1 = NAS(协议1)
                //2 = XC(协议2)
                //如果当前是NAS，那么就会切换为XC，如果是XC，那么就会切换为NAS
                if (pType.equals(initPtype)) {
                    //提示框
                    TipsInfoDialog dialog = new TipsInfoDialog(getString(R.string.dialog_title_hint),
                            getString(R.string.ipconfig_PType_hint), getString(R.string.cancel), getString(R.string.ipconfig_PType_know));
                    dialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
                        @Override
                        public void onCancelClick() {
                            dialog.dismiss();
                        }
                    });
                    dialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
                        @Override
                        public void onOkClick() {
                            dialog.dismiss();
                            switchPTypeAll(pType, infoModel);
                        }
                    });

                    dialog.show(getSupportFragmentManager(), "switchPType");
                } else {
                    switchPTypeAll(pType, infoModel);
                }

            }
        }
    }

    /**
     * Writes the opposite type into the model and relabels the row; any value other than "1" or
     * "2" leaves both unchanged.
     */
    private void switchPTypeAll(String pType, BaseInfoModel infoModel) {
        //切换协议
        if ("1".equals(pType)) {
            infoModel.setPType("2");
        } else if ("2".equals(pType)) {
            infoModel.setPType("1");
        } else {
            return;
        }
        binding.viewPType.setTextRight("1".equals(infoModel.getPType()) ? "NAS" : "XC");
    }

    /**
     * 根据DHCP状态刷新显示及可编辑状态
     */
    @SuppressLint("ResourceType")
    private void updateDHCPState() {
        boolean dhcpStatus = false;
        if (voIPConfigInfo != null) {
            ExpandInfo1Model expandInfo1Model = voIPConfigInfo.getExpandInfo1Model();
            binding.viewIsDhcp.setTextRight(expandInfo1Model.getDyncIp() == 1 ?
                    getString(R.string.ipconfig_DHCP_open) : getString(R.string.ipconfig_DHCP_close));
            dhcpStatus = expandInfo1Model.getDyncIp() == 1 ? true : false;
        } else if (voBatchConfig != null) {
            binding.viewIsDhcp.setTextRight(voBatchConfig.getDhcpIp() == 1 ?
                    getString(R.string.ipconfig_DHCP_open) : getString(R.string.ipconfig_DHCP_close));
            dhcpStatus = voBatchConfig.getDhcpIp() == 1 ? true : false;
        }

        if (!dhcpStatus) {
            binding.viewDeviceIp.setEnabled(true);
            binding.viewRouter.setEnabled(true);
            binding.viewMask.setEnabled(true);
            binding.viewDeviceIp.setTextLeftColor(getResources().getColor(R.color.content_text_color));
            binding.viewRouter.setTextLeftColor(getResources().getColor(R.color.content_text_color));
            binding.viewMask.setTextLeftColor(getResources().getColor(R.color.content_text_color));
        } else {
            binding.viewDeviceIp.setEnabled(false);
            binding.viewRouter.setEnabled(false);
            binding.viewMask.setEnabled(false);
            binding.viewDeviceIp.setTextLeftColor(getResources().getColor(R.color.content_text_sub_color));
            binding.viewRouter.setTextLeftColor(getResources().getColor(R.color.content_text_sub_color));
            binding.viewMask.setTextLeftColor(getResources().getColor(R.color.content_text_sub_color));

        }
    }

    /**
     * Turns null into "" so the rows never get a null value.
     */
    private String getNotNullText(String str) {
        return str == null ? "" : str;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
        if (handler != null) {
            //清除消息队列
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        ServerWebSocket.getInstance().removeListener(this);
    }

    //=======================================内部设备=======================================//
    @Override
    public void onWebSocketOpen() {
        WebSocketNotifier.notifyOpen(this);
    }

    @Override
    public void onWebSocketClosed(Throwable e) {
        WebSocketNotifier.notifyClosed(this, e);
    }

    @Override
    public void onWebSocketMessage(VoServerWS wsData) {
        if ("SetDeviceParamInfo".equals(wsData.getCmdType())) {
            //SetDeviceParamInfo 设置参数状态
            if (wsData.isState()) {
                //重启
                deviceRebootHint();
            } else {
                configFail();
            }
        }
    }

    /**
     * Opens the screen in batch mode; the selected devices are collected later from
     * DevIpConfigManager, not passed in.
     */
    public static void start(BaseActivity activity, boolean isBatch) {
        Intent intent = new Intent(activity, DeviceConfigActivity.class);
        intent.putExtra("isBatch", isBatch);
        activity.jumpActivity(intent);
    }


    /**
     * Opens the upgrade screen for the current device and closes this screen when the upgrade
     * screen returns result code 99.
     */
    private void doSelectFirmware() {
        DeviceUpgradeActivity.start(this, voIPConfigInfo, new OnActivityCallback() {
            @Override
            public void onActivityResult(int resultCode, @Nullable Intent data) {
                if (resultCode == 99) {
                    finish();
                }
            }
        });
    }
}
