/*
 * Shows and edits the network settings of one discovered device, or of a batch of selected
 * devices, then sends them through DevIpConfigManager and reports progress. initView binds the
 * views and builds the progress handler. initData reads the intent and picks single or batch mode,
 * which sets isBatchConfig and decides whether voIPConfigInfo or voBatchConfig is the model being
 * edited. The edit dialogs and the DHCP and PType toggles write into that model. sendHint asks for
 * confirmation and doSend dispatches the config, after which onConfigProgress and onConfigResult
 * drive the wait dialog and the result toasts. In single mode a stored preset matched by MAC can
 * also be offered and applied.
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
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.util.TypeUtils;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_view.dialog.EditDialog;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.AIpconfigInfoBinding;
import com.fenrinia.nctapp.db.PresetParamTable;
import com.fenrinia.nctapp.ui.dialog.SelectFirmwareDialog;
import com.fenrinia.tool_devipconfig.DevIpConfigManager;
import com.fenrinia.tool_devipconfig.bean.BaseInfoModel;
import com.fenrinia.tool_devipconfig.bean.CustomExInfoModel;
import com.fenrinia.tool_devipconfig.bean.ExpandInfo1Model;
import com.fenrinia.tool_devipconfig.bean.VoBatchConfig;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Implements OnConfigProgressCallback so this instance receives the progress and result callbacks
 * of every send call made in doSend.
 */
public class IpConfigInfoActivity extends BaseActivity implements View.OnClickListener, DevIpConfigManager.OnConfigProgressCallback {

    @Override
    protected int getLayoutId() {
        // Layout that initView binds through AIpconfigInfoBinding.bind(getRootView()).
        return R.layout.a_ipconfig_info;
    }

    /**
     * Opens the screen for one device. The config goes under the "data" key that initData reads
     * back with getSerializableExtra, so the key names must stay in step.
     */
    public static void start(BaseActivity activity, VoIPConfigInfo voIPConfigInfo) {
        Intent intent = new Intent(activity, IpConfigInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", voIPConfigInfo);
        intent.putExtras(bundle);
        activity.jumpActivity(intent);
    }

    /**
     * Tag for every Log call in this class.
     */
    private static final String TAG = "IpConfigInfoActivity";
    private AIpconfigInfoBinding binding;

    /**
     * Set only in single mode, from the intent extra; stays null in batch mode, which several
     * branches below use to tell the modes apart.
     */
    private VoIPConfigInfo voIPConfigInfo;
    /**
     * Set only in batch mode by initBatchConfig; collects the start id, start IP, server, gateway,
     * mask and DHCP values shared by all selected devices.
     */
    private VoBatchConfig voBatchConfig;
    /**
     * Chooses between single and batch handling in the edit dialog, doSend, the progress handler
     * and both callbacks.
     */
    private boolean isBatchConfig;

    @Override
    protected void initData() {
        binding.includeTitle.tvTitle.setText(R.string.title_ipconfigInfo);
        // The right-hand title text acts as the send button; onClick routes tv_right to sendHint.
        binding.includeTitle.tvRight.setText(R.string.title_function_send);
        binding.includeTitle.tvRight.setTextColor(ContextCompat.getColor(activity, R.color.main_highlight_text));
        binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
        Intent intent = getIntent();
        Serializable data = intent.getSerializableExtra("data");
        // Called before the data check because it fills batchLists, which that check reads.
        boolean bBatch = checkBatchConfig(intent);
        // The screen closes when there is neither a config object nor a non-empty batch selection.
        // For example, isBatch true with no device selected ends with finish().
        if (data == null || !(data instanceof VoIPConfigInfo)) {
            if (!bBatch) {
                finish();
                return;
            }
            //判断是否是批量配置
            if (batchLists == null || batchLists.size() <= 0) {
                finish();
                return;
            }
        }
        // When data is present single mode wins, even if isBatch is also set.
        if (data != null) {
            voIPConfigInfo = (VoIPConfigInfo) data;
            initSingleConfig();
        } else initBatchConfig();
    }

    /**
     * Snapshot of the selected devices taken at startup. Its size fixes the batch count, the
     * offset used for the end id and end IP, and the total in the progress text.
     */
    private List<VoIPConfigInfo> batchLists;

    //检查是否是批量配置
    private boolean checkBatchConfig(Intent intent) {
        if (intent.hasExtra("isBatch") && intent.getBooleanExtra("isBatch", false)) {
            batchLists = new ArrayList<>();
            List<VoIPConfigInfo> voIPConfigInfos = DevIpConfigManager.getInstance().getIPConfigInfos();
            for (VoIPConfigInfo voIPConfigInfo : voIPConfigInfos) {
                if (voIPConfigInfo.isSelect()) {
                    batchLists.add(voIPConfigInfo);
                }
            }
            return true;
        }
        return false;
    }

    //初始化单个配置
    private void initSingleConfig() {
        // Single mode shows the check row and the PType row and hides the batch-only count, end id
        // and end IP rows.
        isBatchConfig = false;
        binding.llCheck.setVisibility(View.VISIBLE);
        binding.viewPType.setVisibility(View.VISIBLE);
        binding.tvSelectNum.setVisibility(View.GONE);
        binding.viewEndId.setVisibility(View.GONE);
        binding.viewEndIp.setVisibility(View.GONE);
        binding.viewDeviceId.setTextLeft(getString(R.string.ipconfig_devices_id));
        binding.viewDeviceIp.setTextLeft(getString(R.string.ipconfig_devices_ip));
        // BaseInfoModel takes precedence; the CustomExInfoModel branch fills the rows only when no
        // BaseInfoModel exists.
        if (voIPConfigInfo.getBaseInfoModel() != null) {
            BaseInfoModel baseInfoModel = voIPConfigInfo.getBaseInfoModel();
            // getNotNullText turns a null field into empty text, so the row shows blank.
            binding.viewDeviceId.setTextRight(getNotNullText(baseInfoModel.getDevId()));
            binding.viewDeviceIp.setTextRight(getNotNullText(baseInfoModel.getHostIp()));
            binding.viewServerIp.setTextRight(getNotNullText(baseInfoModel.getServerIp()));
            binding.viewRouter.setTextRight(getNotNullText(baseInfoModel.getRouter()));
            binding.viewMask.setTextRight(getNotNullText(baseInfoModel.getMask()));
            binding.viewDevicesType.setTextRight(getNotNullText(baseInfoModel.getDevType()));
            binding.viewMac.setTextRight(getNotNullText(baseInfoModel.getMac()));
            // Firmware date and version are joined as date then version in brackets; date D and
            // version V show as "D[V]".
            String sysVersion = baseInfoModel.getFWDate() + "[" + baseInfoModel.getVer() + "]";
            binding.viewSystemVersion.setTextRight(sysVersion);
            // Numeric ports are appended to an empty string to become display text.
            binding.viewDevicesPort.setTextRight(baseInfoModel.getHostPort() + "");
            binding.viewSipPort.setTextRight(baseInfoModel.getSipSvrPort() + "");
            binding.viewNasPort.setTextRight(baseInfoModel.getNasSvrPort() + "");
            // Reads the ExpandInfo1Model DHCP flag to label the DHCP row and lock or unlock the IP
            // fields.
            updateDHCPState();
            // Keeps the PType the device reported, so switchPType can tell a change away from it
            // (which asks first) from a change back to it (which does not).
            initPtype = baseInfoModel.getPType();
            // "1" shows as NAS and "2" as XC; any other value hides the row, so switchPType never
            // runs on it from a visible row.
            if ("1".equals(initPtype) || "2".equals(initPtype)) {
                binding.viewPType.setTextRight("1".equals(initPtype) ? "NAS" : "XC");
                binding.viewPType.setVisibility(View.VISIBLE);
            } else binding.viewPType.setVisibility(View.GONE);
            //显示预设参数
            String MAC = baseInfoModel.getMac();
            if (MAC.contains(":")) {
                MAC = MAC.replaceAll(":", "");
                Log.d(TAG, "IpConfigInfoActivityMAC111111111=" + MAC);
            }
            Log.d(TAG, "IpConfigInfoActivityMAC=" + MAC);
            // LIKE with no wildcard in the argument matches the whole stored value, and in SQLite
            // it ignores ASCII case.
            List<PresetParamTable> list = DataSupport.where("deviceMac like ?", MAC).find(PresetParamTable.class);
            // Only the first matching preset is used. Its name and area rows become visible, and
            // showPresetDataDialog offers it only if it differs from the current values.
            if (list.size() > 0) {
                binding.viewName.setVisibility(View.VISIBLE);
                binding.viewArea.setVisibility(View.VISIBLE);
                binding.viewName.setTextRight(list.get(0).getDeviceName());
                binding.viewArea.setTextRight(list.get(0).getDeviceArea());
                showPresetDataDialog(list.get(0));
            }
        } else if (voIPConfigInfo.getCustomExInfoModel() != null) {
            // These rows are hidden because this branch fills no DHCP, PType or port values;
            // updateDHCPState is not called here.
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
            String sysVersion = customExInfoModel.getFwDate() + "[" + customExInfoModel.getVer() + "]";
            binding.viewSystemVersion.setTextRight(sysVersion);
            //显示预设参数
            String MAC = customExInfoModel.getMac();
            if (MAC.contains(":")) {
                MAC = MAC.replaceAll(":", "");
                Log.d(TAG, "IpConfigInfoActivityMAC111111111=" + MAC);
            }
            // Same MAC-keyed preset lookup as the BaseInfoModel branch, with only the first row
            // used.
            List<PresetParamTable> list = DataSupport.where("deviceMac like ?", MAC).find(PresetParamTable.class);
            if (list.size() > 0) {
                binding.viewName.setVisibility(View.VISIBLE);
                binding.viewArea.setVisibility(View.VISIBLE);
                binding.viewName.setTextRight(list.get(0).getDeviceName());
                binding.viewArea.setTextRight(list.get(0).getDeviceArea());
                showPresetDataDialog(list.get(0));
            }
        }
    }

    //初始化批量配置
    private void initBatchConfig() {
        // Set first so the later edit and send paths take the batch branch.
        isBatchConfig = true;
        if (batchLists == null && batchLists.size() <= 0) return;
        // A new batch config holds only the device count at this point; the start id, start IP,
        // server, gateway, mask and DHCP values are filled later by the dialogs and the DHCP
        // toggle.
        voBatchConfig = new VoBatchConfig();
        voBatchConfig.setConfigNum(batchLists.size());
        binding.llCheck.setVisibility(View.GONE);
        binding.viewPType.setVisibility(View.GONE);
        binding.tvSelectNum.setVisibility(View.VISIBLE);
        binding.viewEndId.setVisibility(View.VISIBLE);
        binding.viewEndIp.setVisibility(View.VISIBLE);
        binding.viewEndId.setTextLeft(getString(R.string.ipconfig_batch_config_end_id));
        binding.viewEndIp.setTextLeft(getString(R.string.ipconfig_batch_config_end_ip));
        // The hint string is formatted with the number of selected devices.
        binding.tvSelectNum.setText(getString(R.string.ipconfig_batch_config_hint, batchLists.size()));
        // With voIPConfigInfo null, updateDHCPState reads the DHCP flag from voBatchConfig.
        updateDHCPState();
    }

    //非空文本
    private String getNotNullText(String text) {
        // Null becomes empty text; any other string is returned unchanged.
        if (text == null) text = "";
        return text;
    }

    //获取编辑结束ID
    private String getEndIdForStartId(String startId, int offset) {
        // Adds the offset to a numeric start id, e.g. "100" with offset 4 gives "104". A
        // non-numeric id gives "", which doBatchConfig treats as an error.
        if (RegularUtils.isNumber(startId)) {
            int endId = Integer.parseInt(startId) + offset;
            return endId + "";
        }
        return "";
    }

    //获取编辑结束IP
    private String getEndIpForStartIp(String startIp, int offset) {
        Log.d(TAG, "getEndIpForStartIp: " + startIp);
        Log.d(TAG, "getEndIpForStartIp: " + RegularUtils.isIpAddress(startIp));
        if (RegularUtils.isIpAddress(startIp)) {
            String endNode = startIp.substring(startIp.lastIndexOf(".") + 1, startIp.length());
            Log.i(TAG, "getEndIpForStartIp: " + endNode + RegularUtils.isNumber(endNode));
            if (RegularUtils.isNumber(endNode)) {
                int end = Integer.parseInt(endNode) + offset;
                if (end <= 255) return startIp.substring(0, startIp.lastIndexOf(".") + 1) + end;
            }
        }
        return "";
    }

    /**
     * Written once in initSingleConfig and compared in switchPType.
     */
    private String initPtype;//根据此值判断展示PType

    @SuppressLint("ResourceType")
    private void updateDHCPState() {
        boolean isDhcp = false;
        if (voIPConfigInfo != null && voIPConfigInfo.getExpandInfo1Model() != null) {
            ExpandInfo1Model expandInfo1Model = voIPConfigInfo.getExpandInfo1Model();
            binding.viewIsDhcp.setTextRight(expandInfo1Model.getDyncIp() == 1 ? getString(R.string.ipconfig_DHCP_open) : getString(R.string.ipconfig_DHCP_close));
            isDhcp = expandInfo1Model.getDyncIp() == 1;
        } else if (voBatchConfig != null) {
            binding.viewIsDhcp.setTextRight(voBatchConfig.getDhcpIp() == 1 ? getString(R.string.ipconfig_DHCP_open) : getString(R.string.ipconfig_DHCP_close));
            isDhcp = voBatchConfig.getDhcpIp() == 1;
        }
        if (!isDhcp) {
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

    @Override
    protected void initView() {
        // All clickable rows and both title controls are routed into onClick below.
        binding = AIpconfigInfoBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvRight.setOnClickListener(this);
        binding.viewDeviceId.setOnClickListener(this);
        binding.viewDeviceIp.setOnClickListener(this);
        binding.viewServerIp.setOnClickListener(this);
        binding.viewRouter.setOnClickListener(this);
        binding.viewMask.setOnClickListener(this);
        binding.viewIsDhcp.setOnClickListener(this);
        binding.viewPType.setOnClickListener(this);
        binding.btnUpdate.setOnClickListener(this);
        // The handler uses the looper of the thread running initView. onConfigProgress posts to it
        // so wait-dialog text changes happen there, whatever thread delivers the callback.
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                switch (msg.what) {
                    case HANDLER_WHAT_WAIT_HINT:
                        // The text is updated only in batch mode while the dialog is up; a late
                        // message after dismissal does nothing.
                        if (isBatchConfig && waitDialog != null && waitDialog.isShowing()) {
                            // Progress is zero-based, so arg1 + 1 is shown. For example, progress
                            // 2 of 5 devices shows 3 of 5, along with the successes counted so
                            // far.
                            waitDialog.setHintMsg(getString(R.string.ipconfig_batch_progress_dialog, msg.arg1 + 1, batchLists.size(), batchSuccessNum));
                        }
                        break;
                }
                // Returning false lets the Handler's own handleMessage run as well.
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Taps that FastClickUtil flags as rapid repeats are dropped before any dialog opens.
        if (FastClickUtil.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.view_device_id:
            case R.id.view_device_ip:
            case R.id.view_server_ip:
            case R.id.view_router:
            case R.id.view_mask:
                // These five rows share one edit dialog, which is told which field it edits by the
                // view id.
                showEditDialog(view.getId());
                break;
            case R.id.tv_right:
                sendHint();
                break;
            case R.id.btn_update:
                doSelectFirmware();
                break;
            case R.id.view_isDhcp:
                switchDyncIp();
                break;
            case R.id.view_p_type:
                switchPType();
                break;

        }
    }

    //弹出修改dialog
    private void showEditDialog(int viewId) {
        String title = getString(R.string.edit_input_hint);
        String hint = null;
        String digits = null;
        if (viewId == R.id.view_device_id) {
            hint = binding.viewDeviceId.getTextRight();
            title += getString(R.string.ipconfig_devices_id);
            digits = "1234567890";
        } else if (viewId == R.id.view_device_ip) {
            hint = binding.viewDeviceIp.getTextRight();
            title += getString(R.string.ipconfig_devices_ip);
            digits = "1234567890.";
        } else if (viewId == R.id.view_server_ip) {
            hint = binding.viewServerIp.getTextRight();
            title += getString(R.string.ipconfig_server_ip);
            digits = "1234567890.";
        } else if (viewId == R.id.view_router) {
            hint = binding.viewRouter.getTextRight();
            title += getString(R.string.ipconfig_router);
            digits = "1234567890.";
        } else if (viewId == R.id.view_mask) {
            hint = binding.viewMask.getTextRight();
            title += getString(R.string.ipconfig_mask);
            digits = "1234567890.";
        }
        EditDialog editDialog = new EditDialog(activity, title, getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
        editDialog.setEditMessage(hint);
        editDialog.setEditInputType(InputType.TYPE_CLASS_NUMBER);
        editDialog.setDigits(digits);
        editDialog.show();
        // The listener closes over viewId and editDialog. Confirm validates and stores the input,
        // and only valid input dismisses the dialog.
        editDialog.setOnDialogClickListener(new EditDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog dialog) {
                String message = editDialog.getEditMessage();
                // The mode flag decides whether the value goes to voIPConfigInfo or voBatchConfig.
                if (!isBatchConfig) doSingleConfig(message);
                else doBatchConfig(message);
            }

            private void doBatchConfig(String str) {
                boolean isSet = false;
                if (voBatchConfig != null) {
                    if (viewId == R.id.view_device_id) {
                        // The end id uses offset configNum - 1, so 5 devices starting at 100 end
                        // at 104. If the end id cannot be computed, the method returns after its
                        // own toast, skipping the generic one.
                        if (RegularUtils.isNumber(str)) {
                            isSet = true;
                            String endId = getEndIdForStartId(str, voBatchConfig.getConfigNum() - 1);
                            if (endId.equals("")) {
                                ToastShowUtils.showErroInfo(getString(R.string.ipconfig_edit_maxid_error));
                                return;
                            }
                            voBatchConfig.setStartId(Integer.parseInt(str));
                            binding.viewDeviceId.setTextRight(str);
                            binding.viewEndId.setTextRight(endId);
                        }
                    } else if (viewId == R.id.view_device_ip) {
                        if (RegularUtils.isIpAddress(str)) {
                            isSet = true;
                            String endIp = getEndIpForStartIp(str, voBatchConfig.getConfigNum() - 1);
                            if (endIp.equals("")) {
                                ToastShowUtils.showErroInfo(getString(R.string.ipconfig_edit_maxip_error));
                                return;
                            }
                            String endNode = str.substring(str.lastIndexOf(".") + 1, str.length());
                            voBatchConfig.setStartIpNode(Integer.parseInt(endNode));
                            voBatchConfig.setStartIpPrefixNode(str.substring(0, str.lastIndexOf(".") + 1));
                            binding.viewEndIp.setTextRight(endIp);
                            binding.viewDeviceIp.setTextRight(str);
                        }
                    } else if (viewId == R.id.view_server_ip) {
                        // Server IP, gateway and mask are single values applied unchanged to every
                        // device in the batch.
                        if (RegularUtils.isIpAddress(str)) {
                            isSet = true;
                            voBatchConfig.setServerIp(str);
                            binding.viewServerIp.setTextRight(str);
                        }
                    } else if (viewId == R.id.view_router) {
                        if (RegularUtils.isIpAddress(str)) {
                            isSet = true;
                            voBatchConfig.setGateway(str);
                            binding.viewRouter.setTextRight(str);
                        }
                    } else if (viewId == R.id.view_mask) {
                        if (RegularUtils.isIpAddress(str)) {
                            isSet = true;
                            voBatchConfig.setMask(str);
                            binding.viewMask.setTextRight(getNotNullText(str));
                        }
                    }
                }
                // Input that fails the format check leaves isSet false, shows the verify hint, and
                // keeps the dialog open for another try.
                if (isSet) {
                    editDialog.dismiss();
                } else {
                    ToastShowUtils.showErroInfo(getString(R.string.edit_input_verify_hint));
                }
            }

            private void doSingleConfig(String str) {
                boolean isSet = false;
                // A null string from the dialog is treated as invalid input.
                if (voIPConfigInfo != null && str != null) {
                    BaseInfoModel baseInfo = voIPConfigInfo.getBaseInfoModel();
                    CustomExInfoModel customExInfo = voIPConfigInfo.getCustomExInfoModel();
                    if (viewId == R.id.view_device_id) {
                        if (RegularUtils.isNumber(str)) {
                            isSet = true;
                            // Writes to BaseInfoModel when it exists, otherwise to
                            // CustomExInfoModel, matching the model initSingleConfig displayed.
                            if (baseInfo != null) baseInfo.setDevId(str);
                            else customExInfo.setDevId(str);
                            binding.viewDeviceId.setTextRight(str);
                        }
                    } else if (viewId == R.id.view_device_ip) {
                        if (RegularUtils.isIpAddress(str)) {
                            isSet = true;
                            if (baseInfo != null) baseInfo.setHostIp(str);
                            else customExInfo.setHostIp(str);
                            binding.viewDeviceIp.setTextRight(str);
                        }
                    } else if (viewId == R.id.view_server_ip) {
                        if (RegularUtils.isIpAddress(str)) {
                            isSet = true;
                            if (baseInfo != null) baseInfo.setServerIp(str);
                            else customExInfo.setServerIp(str);
                            binding.viewServerIp.setTextRight(str);
                        }
                    } else if (viewId == R.id.view_router) {
                        if (RegularUtils.isIpAddress(str)) {
                            isSet = true;
                            if (baseInfo != null) baseInfo.setRouter(str);
                            else customExInfo.setRouter(str);
                            binding.viewRouter.setTextRight(str);
                        }
                    } else if (viewId == R.id.view_mask) {
                        if (RegularUtils.isIpAddress(str)) {
                            isSet = true;
                            if (baseInfo != null) baseInfo.setMask(str);
                            else customExInfo.setMask(str);
                            binding.viewMask.setTextRight(str);
                        }
                    }
                }
                if (isSet) {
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

    //切换D.H.C.P
    private void switchDyncIp() {
        // isDhcp here only records whether the single model has an ExpandInfo1Model. Without one,
        // single mode ignores the tap; batch mode always proceeds.
        boolean isDhcp = false;
        if (voIPConfigInfo != null) {
            if (voIPConfigInfo.getExpandInfo1Model() != null) {
                isDhcp = true;
            }
        }
        if (isDhcp || isBatchConfig) {
            int dyncIp = 0;
            if (voIPConfigInfo != null) {
                ExpandInfo1Model expandInfo1Model = voIPConfigInfo.getExpandInfo1Model();
                dyncIp = expandInfo1Model.getDyncIp();
            } else if (voBatchConfig != null) dyncIp = voBatchConfig.getDhcpIp();
            // The hint is chosen from the current value: 0 shows the DHCP hint, any other value
            // shows the static hint.
            String hint = getString(dyncIp == 0 ? R.string.ipconfig_DHCP_hint : R.string.ipconfig_static_hint);
            TipsInfoDialog tipsDialog = new TipsInfoDialog(getString(R.string.dialog_title_hint), hint, getString(R.string.cancel), getString(R.string.ipconfig_PType_know));
            tipsDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
                @Override
                public void onCancelClick() {
                    tipsDialog.dismiss();
                }
            });
            tipsDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
                @Override
                public void onOkClick() {
                    tipsDialog.dismiss();
                    // The value flips only on OK, and updateDHCPState then refreshes the row and
                    // the locked fields.
                    if (voIPConfigInfo != null) {
                        final ExpandInfo1Model expandInfo1Model = voIPConfigInfo.getExpandInfo1Model();
                        // Any value other than 1 becomes 1, so a stored 2 turns into 1.
                        expandInfo1Model.setDyncIp(expandInfo1Model.getDyncIp() == 1 ? 0 : 1);
                    } else if (voBatchConfig != null) {
                        final int dhcpIp = voBatchConfig.getDhcpIp();
                        voBatchConfig.setDhcpIp(dhcpIp == 1 ? 0 : 1);
                    }
                    updateDHCPState();
                }
            });
            tipsDialog.show(getSupportFragmentManager(), "switchDyncIp");
        }
    }

    //切换PType
    private void switchPType() {
        // Acts only for a BaseInfoModel whose PType is "1" or "2"; anything else leaves the tap
        // without effect.
        if (voIPConfigInfo != null && voIPConfigInfo.getBaseInfoModel() != null) {
            final BaseInfoModel baseInfo = voIPConfigInfo.getBaseInfoModel();
            final String pType = baseInfo.getPType();
            if ("1".equals(pType) || "2".equals(pType)) {
                // A change away from the reported value asks first, and a change back does not.
                // For example, a device that reports "1" prompts on the first tap and becomes "2";
                // the second tap sees "2", which differs from initPtype, and switches back to "1"
                // silently.
                if (pType.equals(initPtype)) {
                    TipsInfoDialog tipsDialog = new TipsInfoDialog(getString(R.string.dialog_title_hint), getString(R.string.ipconfig_PType_hint), getString(R.string.cancel),
                            getString(R.string.ipconfig_PType_know));
                    tipsDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
                        @Override
                        public void onCancelClick() {
                            tipsDialog.dismiss();
                        }
                    });
                    tipsDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
                        @Override
                        public void onOkClick() {
                            tipsDialog.dismiss();
                            // Flips between "1" and "2" and relabels the row as NAS or XC.
                            if ("1".equals(pType)) baseInfo.setPType("2");
                            else if ("2".equals(pType)) baseInfo.setPType("1");
                            else return;
                            binding.viewPType.setTextRight("1".equals(baseInfo.getPType()) ? "NAS" : "XC");
                        }
                    });
                    tipsDialog.show(getSupportFragmentManager(), "switchPType");
                } else {
                    if ("1".equals(pType)) baseInfo.setPType("2");
                    else if ("2".equals(pType)) baseInfo.setPType("1");
                    else return;
                    binding.viewPType.setTextRight("1".equals(baseInfo.getPType()) ? "NAS" : "XC");
                }
            }
        }
    }

    //选择固件
    private void doSelectFirmware() {
        // The firmware dialog gets the current single-device config object.
        SelectFirmwareDialog selectDialog = new SelectFirmwareDialog(voIPConfigInfo);
        selectDialog.show(getSupportFragmentManager(), "btn_update");
    }

    /**
     * Created on first use and reused afterwards, so its listeners are attached once.
     */
    private TipsInfoDialog sendDialog;

    //发送提示框
    private void sendHint() {
        if (sendDialog == null) {
            sendDialog = new TipsInfoDialog(getString(R.string.ipconfig_ipconfigInfo), getString(R.string.ipconfig_send_hint), getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
            sendDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
                @Override
                public void onCancelClick() {
                    sendDialog.dismiss();
                }
            });
            sendDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
                @Override
                public void onOkClick() {
                    // Closes the confirmation before sending, so the wait dialog shown by doSend
                    // is the only dialog visible.
                    sendDialog.dismiss();
                    doSend();
                }
            });
        }
        sendDialog.show(getSupportFragmentManager(), "sendHintDialog");
    }

    //发送配置
    private void doSend() {
        // Single mode sends the full config when isComplete is true. Otherwise it sends the custom
        // model to the device IP when one exists, and otherwise reports that no module is
        // available. The wait dialog appears only when something was sent.
        if (!isBatchConfig) {
            if (voIPConfigInfo.isComplete()) {
                DevIpConfigManager.getInstance().sendDeviceConfig(voIPConfigInfo, this);
                showWaitDialog(getString(R.string.dialog_default_wait_text));
            } else if (voIPConfigInfo.getCustomExInfoModel() != null) {
                DevIpConfigManager.getInstance().sendDeviceConfig(voIPConfigInfo.getDevicesIp(), voIPConfigInfo.getCustomExInfoModel(), this);
                showWaitDialog(getString(R.string.dialog_default_wait_text));
            } else ToastShowUtils.show(R.string.toast_no_module);
        } else {
            // A batch is refused until voBatchConfig reports it is complete.
            if (voBatchConfig == null || !voBatchConfig.isComplete()) {
                ToastShowUtils.showErroInfo(getString(R.string.ipconfig_batch_config_complete_toast));
                return;
            }
            // Reset before sending so the success count reported by onConfigResult covers only
            // this run.
            batchSuccessNum = 0;
            // These static fastjson flags change name mapping for every later fastjson use in the
            // process, not only this conversion.
            TypeUtils.compatibleWithJavaBean = true;
            TypeUtils.compatibleWithFieldName = true;
            // The JSON round trip gives the manager newly parsed objects rather than the entries
            // shared with getIPConfigInfos.
            List<VoIPConfigInfo> configInfos = JsonUtils.jsonToArray(JsonUtils.objectToJson(batchLists), VoIPConfigInfo.class);
            DevIpConfigManager.getInstance().sendBatchConfig(voBatchConfig, configInfos, this);
            showWaitDialog(getString(R.string.dialog_default_wait_text));
        }
    }

    private Handler handler;
    /**
     * Message code that the handler in initView turns into a batch progress text update.
     */
    private final int HANDLER_WHAT_WAIT_HINT = 1;

    @Override
    public void onConfigProgress(int progress, boolean isEnd) {
        if (!isBatchConfig) dismissWaitDialog();
        else if (isEnd) dismissWaitDialog();
        else {
            // After onDestroy the handler is null, so late progress is not posted.
            if (handler != null) handler.sendMessage(Message.obtain(handler, HANDLER_WHAT_WAIT_HINT, progress, 0));
        }
    }

    /**
     * Counts isOk results in batch mode. It is reset in doSend and read by the progress text and
     * the final summary toast.
     */
    private int batchSuccessNum;

    @Override
    public void onConfigResult(int position, boolean isOk) {
        Log.d(TAG, "onConfigResult: " + position + isOk);
        if (!isBatchConfig) {
            if (isOk) ToastShowUtils.show(getString(R.string.ipconfig_config_success));
            else ToastShowUtils.show(getString(R.string.ipconfig_config_send));
        } else {
            if (isOk) batchSuccessNum++;
            if (batchLists != null && position >= batchLists.size() - 1)
                ToastShowUtils.showInfo(getString(R.string.ipconfig_batch_result_toast, batchSuccessNum));
        }
    }

    private WaitDialog waitDialog;

    //等待提示框
    private void showWaitDialog(String message) {
        if (waitDialog == null) waitDialog = new WaitDialog(activity);
        waitDialog.setHintMsg(message);
        if (!waitDialog.isShowing()) waitDialog.show();
    }

    private void dismissWaitDialog() {
        if (waitDialog != null) waitDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the wait dialog and drops the reference when the screen is destroyed.
        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
        if (handler != null) {
            // Removing pending messages stops queued progress updates, and the null handler makes
            // onConfigProgress skip posting.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Opens the screen in batch mode. Only the flag is passed; the device selection is read from
     * the manager in checkBatchConfig.
     */
    public static void start(BaseActivity activity, boolean isBatch) {
        Intent intent = new Intent(activity, IpConfigInfoActivity.class);
        intent.putExtra("isBatch", isBatch);
        activity.jumpActivity(intent);
    }

    /**
     * isSuit becomes true when any of the five fields (device id, device IP, server IP, gateway,
     * mask) differs from the preset. If all match, no dialog appears. OK copies the preset into
     * both the rows and the model; Cancel changes nothing.
     */
    private void showPresetDataDialog(final PresetParamTable presetParamTable) {
        if (presetParamTable == null) return;
        boolean isSuit = false;
        BaseInfoModel baseInfoModel = voIPConfigInfo.getBaseInfoModel();
        if (baseInfoModel != null) {
            BaseInfoModel baseInfo = voIPConfigInfo.getBaseInfoModel();
            if (!baseInfo.getDevId().equals(presetParamTable.getDeviceId())) isSuit = true;
            if (!baseInfo.getHostIp().equals(presetParamTable.getDeviceIp())) isSuit = true;
            if (!baseInfo.getServerIp().equals(presetParamTable.getServerIp())) isSuit = true;
            if (!baseInfo.getRouter().equals(presetParamTable.getGateWay())) isSuit = true;
            if (!baseInfo.getMask().equals(presetParamTable.getNetMask())) isSuit = true;
        }
        if (voIPConfigInfo.getCustomExInfoModel() != null) {
            CustomExInfoModel customExInfo = voIPConfigInfo.getCustomExInfoModel();
            if (!customExInfo.getDevId().equals(presetParamTable.getDeviceId())) isSuit = true;
            if (!customExInfo.getHostIp().equals(presetParamTable.getDeviceIp())) isSuit = true;
            if (!customExInfo.getServerIp().equals(presetParamTable.getServerIp())) isSuit = true;
            if (!customExInfo.getRouter().equals(presetParamTable.getGateWay())) isSuit = true;
            if (!customExInfo.getMask().equals(presetParamTable.getNetMask())) isSuit = true;
        }
        if (!isSuit) return;
        String content = getString(R.string.param_preset_operate_tips_content);
        final TipsInfoDialog tipsDialog = new TipsInfoDialog(getString(R.string.dialog_title_hint), content, getString(R.string.dialog_cancle), getString(R.string.confirm), R.mipmap.icon_success);
        tipsDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // If any step throws, the exception is dropped and dismiss is skipped, so the
                // dialog stays open with whatever was already copied.
                try {
                    if (voIPConfigInfo.getBaseInfoModel() != null) {
                        BaseInfoModel baseInfo = voIPConfigInfo.getBaseInfoModel();
                        // Rows and model fields are written from the same preset values, so the
                        // display matches what doSend will send.
                        binding.viewDeviceId.setTextRight(presetParamTable.getDeviceId());
                        binding.viewDeviceIp.setTextRight(presetParamTable.getDeviceIp());
                        binding.viewServerIp.setTextRight(presetParamTable.getServerIp());
                        binding.viewRouter.setTextRight(presetParamTable.getGateWay());
                        binding.viewMask.setTextRight(presetParamTable.getNetMask());
                        baseInfo.setDevId(presetParamTable.getDeviceId());
                        baseInfo.setHostIp(presetParamTable.getDeviceIp());
                        baseInfo.setServerIp(presetParamTable.getServerIp());
                        baseInfo.setRouter(presetParamTable.getGateWay());
                        baseInfo.setMask(presetParamTable.getNetMask());
                    }
                    // Checked separately from the BaseInfoModel branch, so a config holding both
                    // models has both updated.
                    if (voIPConfigInfo.getCustomExInfoModel() != null) {
                        CustomExInfoModel customExInfo = voIPConfigInfo.getCustomExInfoModel();
                        binding.viewDeviceId.setTextRight(presetParamTable.getDeviceId());
                        binding.viewDeviceIp.setTextRight(presetParamTable.getDeviceIp());
                        binding.viewServerIp.setTextRight(presetParamTable.getServerIp());
                        binding.viewRouter.setTextRight(presetParamTable.getGateWay());
                        binding.viewMask.setTextRight(presetParamTable.getNetMask());
                        customExInfo.setDevId(presetParamTable.getDeviceId());
                        customExInfo.setHostIp(presetParamTable.getDeviceIp());
                        customExInfo.setServerIp(presetParamTable.getServerIp());
                        customExInfo.setRouter(presetParamTable.getGateWay());
                        customExInfo.setMask(presetParamTable.getNetMask());
                    }
                    tipsDialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
        tipsDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                tipsDialog.dismiss();
            }
        });
        tipsDialog.show(getSupportFragmentManager(), "showPresetDataDialog");
    }
}
