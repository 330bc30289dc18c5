/*
 * Shows the firmware of the product SKU passed in the Intent and downloads that firmware into a
 * folder for that product under the app's external download directory. The path runs from start()
 * through initData to the download button. A file that already exists stops the download. On
 * mobile data the user is asked to confirm. doFirmwareDownload clears the product folder and hands
 * the URL to DownloadDialog. On success, savaUpgradeCfg stores the SKU as JSON through
 * DevUpgradeCfgData, keyed by model and firmware name. initData writes to the binding, so it
 * depends on initView having run first.
 */
package com.fenrinia.nctapp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.db.DevUpgradeCfgData;
import com.fenrinia.lib_common.utils.DirCodingUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.NetUtils;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.app.AppActivity;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.nctapp.databinding.AFirmwareDownBinding;
import com.fenrinia.nctapp.ui.dialog.DownloadDialog;

import java.io.File;
import java.io.Serializable;

public class FirmwareDownActivity extends AppActivity implements View.OnClickListener {
    private static final String TAG = "FirmwareDownActivity";
    private AFirmwareDownBinding binding;
    /**
     * Set in initData. If the extra is invalid the activity finishes and this stays null.
     */
    private VoProductSku voProductSku;

    @Override
    protected int getLayoutId() {
        return R.layout.a_firmware_down;
    }

    @Override
    protected void initData() {
        binding.includeTitle.tvTitle.setText(R.string.firmware_down);
        Intent intent = getIntent();
        Serializable info = intent.getSerializableExtra("info");
        // The instanceof check alone would also reject null. A bad extra shows a toast and closes
        // the screen.
        if (info == null || !(info instanceof VoProductSku)) {
            ToastShowUtils.show(R.string.favorites_data_error);
            finish();
            return;
        }
        voProductSku = (VoProductSku) info;
        LogUtils.d(TAG, "initData: " + voProductSku);
        binding.includeFirmware.tvProductName.setText(voProductSku.getProductSkuName());
        binding.includeFirmware.tvVersion.setText(voProductSku.getFirmwareName());

    }

    @Override
    protected void initView() {
        binding = AFirmwareDownBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.btnDown.setOnClickListener(this);
    }

    public static void start(BaseActivity activity, VoProductSku voProductSku) {
        Intent intent = new Intent(activity, FirmwareDownActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", voProductSku);
        intent.putExtras(bundle);
        activity.jumpActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick())
            return;
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_down) {
            // The check is by exact path, so a file with this firmware name already in the product
            // folder blocks a new download, even a partial one.
            File file = new File(getDestFilePath(voProductSku));
            if (file.exists()) {
                ToastShowUtils.show(R.string.download_firmware_existed);
                return;
            }
            if (NetUtils.isWifiConnected(activity)) {
                doFirmwareDownload();
            } else {
                String titleString = getString(R.string.dialog_title_hint);
                String contentString = getString(R.string.down_apk_not_wifi_hint);
                String cancelString = getString(R.string.dialog_btn_cancel);
                String okString = getString(R.string.dialog_btn_confirm);
                TipsInfoDialog tipsInfoDialog = new TipsInfoDialog(titleString, contentString, cancelString, okString);
                // Touching outside the dialog does not close it, so the user must pick cancel or
                // confirm before anything downloads.
                tipsInfoDialog.setCanceledOnTouch(false);
                tipsInfoDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
                    @Override
                    public void onOkClick() {
                        tipsInfoDialog.dismiss();
                        doFirmwareDownload();
                    }
                });
                tipsInfoDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
                    @Override
                    public void onCancelClick() {
                        tipsInfoDialog.dismiss();
                    }
                });
                tipsInfoDialog.show(((BaseActivity) activity).getSupportFragmentManager(), TipsInfoDialog.class.toString());
            }
        }

    }

    private void doFirmwareDownload() {
        // A null SKU or null URL shows the download error and leaves the folder untouched.
        if (voProductSku == null || voProductSku.getDownloadUrl()==null) {
            ToastShowUtils.show(R.string.download_error);
            return;
        }
        // Deletes the whole product folder first, so only the newly downloaded firmware stays
        // there.
        cleanDestDir();
        String url = voProductSku.getDownloadUrl();
        String fileName = voProductSku.getFirmwareName();
        DownloadDialog downloadDialog = new DownloadDialog(activity, url, fileName, new DownloadDialog.OnDownloadCallback() {
            @Override
            public void onSuccess(Dialog dialog, String filePath) {
                LogUtils.i(TAG, "filePath:" + filePath);
                ToastShowUtils.show(R.string.download_success);
                savaUpgradeCfg();
                dialog.dismiss();
            }

            @Override
            public void onFail(Dialog dialog) {
                dialog.dismiss();
            }
        });
        // The dialog saves into the same folder that getDestFilePath uses, so the next tap finds
        // the file and skips the download.
        String destFileDirPath = getDownloadDirPath(voProductSku);
        downloadDialog.setDestFileDirPath(destFileDirPath);
        downloadDialog.show();
    }

    private void cleanDestDir() {
        if (voProductSku != null) {
            String downloadDirPath = getDownloadDirPath(voProductSku);
            Log.d(TAG, "cleanDestDir: " + downloadDirPath);
            FileUtils.delFile(downloadDirPath);
        }
    }

    private String getDestFilePath(VoProductSku voProductSku) {
        // Example: folder D plus firmware name F gives "D/F".
        return getDownloadDirPath(voProductSku) + "/" + voProductSku.getFirmwareName();
    }

    private String getDownloadDirPath(VoProductSku voProductSku) {
        // Gives <external download dir>/firmware/<code>, where the code comes from
        // DirCodingUtils.composeCoding of the SKU's model and name.
        String devVersionDirPath = DirCodingUtils.composeCoding(voProductSku.getProductSkuModel(),voProductSku.getProductSkuName());
        return FileUtils.getExternalDownloadDirPath(activity)+"/firmware/"+devVersionDirPath;
    }

    private void savaUpgradeCfg(){
        // Stores the whole SKU as JSON, keyed by model and firmware name, after a successful
        // download.
        DevUpgradeCfgData.updateCfgData(voProductSku.getProductSkuModel(), voProductSku.getFirmwareName(), JsonUtils.objectToJson(voProductSku));
    }

}
