/*
 * Pushes a chosen local firmware to a device at a known IP, trying one or more upgrade strategies
 * in turn and showing progress and status text. On create, getUpgradeCfg looks up the stored
 * upgrade configuration for the firmware's model. initData turns that configuration into a list of
 * DeviceUpgrade implementations. startUpgrade then runs them one at a time, moving on whenever one
 * fails to connect or fails outright. Every implementation reports through the shared handler,
 * whose messages drive the progress bar and status line. Dismissing the dialog stops the running
 * implementation and clears the handler.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.fenrinia.lib_common.base.BaseDialog;
import com.fenrinia.lib_common.db.DevUpgradeCfgData;
import com.fenrinia.lib_common.db.DevUpgradeCfgDataTable;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.nctapp.databinding.DialogFirmwaveUploadBinding;
import com.fenrinia.nctapp.devices_upgrade.Dev8507UpgradeImpl;
import com.fenrinia.nctapp.devices_upgrade.Dev8523UpgradeImpl;
import com.fenrinia.nctapp.devices_upgrade.Dev9037UpgradeImpl;
import com.fenrinia.nctapp.devices_upgrade.Dev9620UpgradeImpl;
import com.fenrinia.nctapp.devices_upgrade.DeviceUpgrade;
import com.fenrinia.nctapp.devices_upgrade.NewPHPUpgradeImpl;
import com.fenrinia.nctapp.devices_upgrade.NewWebSocketImpl;
import com.fenrinia.nctapp.devices_upgrade.RecoveryUpgradeImpl;
import com.fenrinia.nctapp.devices_upgrade.WebSocketImpl;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;
import com.fenrinia.tool_devipconfig.bean.VoUpgradeConfig;
import com.fenrinia.tool_devipconfig.utils.UpgradeConfig;

import java.util.ArrayList;
import java.util.List;

public class FirmwaveUploadDialog extends BaseDialog implements View.OnClickListener {
    private static final String TAG = "FirmwaveUploadDialog";


    private DialogFirmwaveUploadBinding binding;

    private Context mContext;

    private VoLocalFirmware curSelectFirmware;
    private VoIPConfigInfo info;
    /**
     * Built on the looper of the thread that constructs the dialog, so that thread must have a
     * looper, normally the main one, since every case touches views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case DeviceUpgrade.WHAT_SCHEDULE:
                    int val = msg.arg1;
                    // Progress only moves forward: a 30 arriving after 40 is dropped, so a late
                    // report cannot pull the bar back.
                    if (binding.progressBar.getProgress() < val) {
                        binding.progressBar.setProgress(val);
                        binding.tvProgress.setText(val + "%");
                    }
                    // At 100 percent the cancel button becomes an exit button styled as a confirm
                    // action; it still calls dismiss.
                    if (val == 100) {
                        binding.btnCancel.setText(R.string.upload_exit);
                        binding.btnCancel.setBackgroundResource(R.drawable.selector_dialog_btnbg_confirm);
                    }
                    break;
                case DeviceUpgrade.WHAT_SCHEDULE_TEXT:
                    if (msg.obj != null) {
                        binding.tvWait.setText(msg.obj.toString());
                    }
                    break;
                case DeviceUpgrade.RESULT_UPLOAD_SUCCESS:
                    binding.tvWait.setText(R.string.upload_result_success);
                    binding.tvWait.setTextColor(ContextCompat.getColor(mContext, R.color.main_highlight_text));
                    break;
                case DeviceUpgrade.RESULT_UPLOAD_FAIL_CLOSE:
                    // The close reason carried in msg.obj is appended to the fixed prefix text.
                    binding.tvWait.setText(mContext.getString(R.string.upload_result_close) + msg.obj);
                    binding.tvWait.setTextColor(ContextCompat.getColor(mContext, R.color.hint_error));
                    break;
                case DeviceUpgrade.RESULT_UPLOAD_FAIL:
                    if (msg.obj != null) {
                        binding.tvWait.setText(msg.obj.toString());
                    } else {
                        binding.tvWait.setText(R.string.upload_result_fail);
                    }
                    binding.tvWait.setTextColor(ContextCompat.getColor(mContext, R.color.hint_error));
                    break;
                case DeviceUpgrade.RESULT_UPLOAD_BUILD_ERROR:
                    binding.tvWait.setText(R.string.upload_result_content_error);
                    binding.tvWait.setTextColor(ContextCompat.getColor(mContext, R.color.hint_error));
                    break;
                case DeviceUpgrade.RESULT_UPLOAD_SEND:
                    binding.tvWait.setText(R.string.upload_result_send_over);
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which does nothing
            // for a plain Handler.
            return false;
        }
    });

    /**
     * 升级实现列表
     */
    private List<DeviceUpgrade> upgrades;

    /**
     * 实现列表中的当前进行到哪个了
     */
    private int curUpgradeIndex = 0;

    public FirmwaveUploadDialog(@NonNull Context context, VoLocalFirmware curSelectFirmware, VoIPConfigInfo info) {
        super(context, R.style.BaseDialogTheme);

        this.mContext = context;
        this.curSelectFirmware = curSelectFirmware;
        this.info = info;
    }

    private void initView() {
        setCanceledOnTouchOutside(false);

        binding.btnCancel.setOnClickListener(this);
        initData();
    }

    private void initData() {
        upgrades = new ArrayList<>();
        VoProductSku.UpgradeConfig upgradeConfig = getUpgradeCfg();

        // urlType 0 selects HTTP and any other value selects HTTPS; vCode is true only for exactly
        // 1.
        UpgradeConfig.Type httpType = upgradeConfig.getUrlType() == 0 ? UpgradeConfig.Type.HTTP : UpgradeConfig.Type.HTTPS;
        boolean vCode = upgradeConfig.getVCode() == 1;
        int pwdEncoder = upgradeConfig.getPwdEncoder();
        LogUtils.d(TAG, "initData: " + upgradeConfig);

        int upgradeType = upgradeConfig.getType();
        // Types 1 to 3 each pin a single strategy on port 80; any other value, including the
        // fallback type 0 from getUpgradeCfg, builds the full list of six.
        switch (upgradeType) {
            case 1:
                upgrades.add(new RecoveryUpgradeImpl(mContext, new VoUpgradeConfig(httpType, info.getDevicesIp(), 80, pwdEncoder, vCode), handler, curSelectFirmware, false));
                break;
            case 2:
                upgrades.add(new NewPHPUpgradeImpl(mContext, new VoUpgradeConfig(httpType, info.getDevicesIp(), 80, pwdEncoder, vCode), handler, curSelectFirmware, false));
                break;
            case 3:
                upgrades.add(new Dev9620UpgradeImpl(mContext, new VoUpgradeConfig(httpType, info.getDevicesIp(), 80, pwdEncoder, vCode), handler, curSelectFirmware, false));
                break;
            default:
                // 未配置类型时依次尝试各种升级方式
                upgrades.add(new WebSocketImpl(mContext, info, handler, curSelectFirmware));
                // The same WebSocket strategy is tried on port 80 and then on port 8081.
                upgrades.add(new NewWebSocketImpl(mContext, new VoUpgradeConfig(UpgradeConfig.Type.WEBSOCKET, info.getDevicesIp(), 80, 0), handler, curSelectFirmware));
                upgrades.add(new NewWebSocketImpl(mContext, new VoUpgradeConfig(UpgradeConfig.Type.WEBSOCKET, info.getDevicesIp(), 8081, 0), handler, curSelectFirmware));
                upgrades.add(new Dev8507UpgradeImpl(mContext, info, handler, curSelectFirmware));
                upgrades.add(new Dev9037UpgradeImpl(mContext, info, handler, curSelectFirmware));
                upgrades.add(new Dev8523UpgradeImpl(mContext, info, handler, curSelectFirmware));
                break;
        }

        if (upgrades.size() > 0) {
            startUpgrade(0);
        } else {
            handler.sendMessage(Message.obtain(handler, DeviceUpgrade.RESULT_UPLOAD_FAIL, mContext.getString(R.string.upload_unknow_type) + upgradeConfig.getType()));
        }
    }

    private void startUpgrade(int i) {
        // Going past the end of the list stops silently; the final failure message is posted by
        // onFail instead.
        if (upgrades == null || upgrades.size() <= i) {
            return;
        }

        this.curUpgradeIndex = i;
        DeviceUpgrade upgrade = upgrades.get(i);
        upgrade.setOnUploadCallback(new DeviceUpgrade.OnUploadCallback() {
            @Override
            public void connect(DeviceUpgrade upgrade, boolean success) {
                LogUtils.d(TAG, "connect: " + upgrade);
                // A failed connection moves to the next strategy without showing any error; the
                // user sees a failure only when onFail runs out of strategies.
                if (!success) {
                    curUpgradeIndex++;
                    startUpgrade(curUpgradeIndex);
                }
            }

            @Override
            public void onFail(DeviceUpgrade upgrade, Throwable throwable) {
                LogUtils.d(TAG, "onFail: " + upgrade);
                // startUpgrade runs before the end check, so after the last strategy it returns at
                // once and then the failure text is posted; with six strategies, a failure at
                // index 5 moves to 6, which equals the size.
                curUpgradeIndex++;
                startUpgrade(curUpgradeIndex);
                if (upgrades.size() <= curUpgradeIndex) {
                    onResult(104, throwable.getMessage());
                }
            }

            @Override
            public void onSuccess(DeviceUpgrade upgrade) {
                LogUtils.d(TAG, "onSuccess: ");
            }
        });
        // A failed method calls back on its connection's thread, so the title is set on the view's.
        binding.tvType.post(() -> {
            if (upgrades.size() > 1) {
                binding.tvType.setText(getContext().getString(R.string.firmware_update) + "_" + (i + 1));
            } else {
                binding.tvType.setText(getContext().getString(R.string.firmware_update));
            }
        });
        // Started only after the callback is set, so connect and fail reports from this strategy
        // reach the fallback logic above.
        upgrade.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();

        exit();
    }

    private void exit() {
        // Stops only the current strategy; earlier ones have already failed and later ones never
        // started.
        if (upgrades != null && upgrades.size() > curUpgradeIndex) {
            upgrades.get(curUpgradeIndex).over();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // With the handler nulled, onResult posts nothing after the dialog is closed.
            handler = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            dismiss();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(layoutParams);

        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_firmwave_upload, null);
        setContentView(contentView);
        binding = DialogFirmwaveUploadBinding.bind(contentView);
        initView();
    }

    private void onResult(int msgWhat, String msg) {
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, msgWhat, msg));
        }
    }

    /**
     * Takes the first stored configuration row for the firmware's model, parses its JSON as a
     * product SKU and uses that SKU's upgrade section. A null model, no row, JSON that does not
     * parse or a missing section all give a default with type 0, which selects the full fallback
     * list in initData.
     */
    private VoProductSku.UpgradeConfig getUpgradeCfg() {
        VoProductSku.UpgradeConfig upgradeConfig = null;

        String model = curSelectFirmware.getModel();
        if (model != null) {
            List<DevUpgradeCfgDataTable> tempList = DevUpgradeCfgData.queryCfgForModel(model);
            if (tempList != null && tempList.size() > 0) {
                VoProductSku vpsku = JsonUtils.jsonToObject(tempList.get(0).getDataJson(), VoProductSku.class);
                if (vpsku != null) {
                    upgradeConfig = vpsku.getAppFirmwareAssistUpInfoVO();
                }
            }
        }

        if (upgradeConfig == null) {
            upgradeConfig = new VoProductSku.UpgradeConfig();
            upgradeConfig.setType(0);
            upgradeConfig.setUpName("");
        }
        return upgradeConfig;
    }
}
