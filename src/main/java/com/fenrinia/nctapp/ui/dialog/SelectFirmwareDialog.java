/*
 * Finds firmware packages stored in a "firmware" folder under the app's external download
 * directory and starts uploading one of them to a device. The constructor takes the device type
 * from its config info. initView then scans the folder, preselects the first package whose model
 * matches that type, ignoring case, and fills a list adapter. The dialog switches between an
 * update page that shows the chosen package and a select page that lists all packages, tracked by
 * isSelectMode; each switch calls updatePageType and then updateUIState. Start update closes this
 * dialog and opens FirmwaveUploadDialog with the chosen package and the config info.
 */
package com.fenrinia.nctapp.ui.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.base.BaseDialogFragment;
import com.fenrinia.lib_common.utils.DirCodingUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.FirmwareAdapter;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.nctapp.databinding.DialogSelectFirmwareBinding;
import com.fenrinia.sdk_userinfo.utils.LoginViewUtils;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SelectFirmwareDialog extends BaseDialogFragment implements View.OnClickListener {

    private static final String TAG = "SelectFirmwareDialog";
    private DialogSelectFirmwareBinding binding;
    /**
     * Null until initView scans the folder, and it stays null when modelType is null.
     */
    private List<VoLocalFirmware> lists;
    /**
     * Package shown on the update page; while it is null the start button is disabled and the tip
     * is shown instead.
     */
    private VoLocalFirmware curSelectFirmware;
    private boolean isSelectMode;
    private VoIPConfigInfo info;
    /**
     * Device type matched against each package's model. The base info model's type is used, and
     * the custom ex info model's type only when the base model is null.
     */
    private String modelType;

    public SelectFirmwareDialog(VoIPConfigInfo info) {
        this.info = info;
        if (info.getBaseInfoModel() != null) {
            this.modelType = info.getBaseInfoModel().getDevType();
        } else {
            this.modelType = info.getCustomExInfoModel().getDevType();
        }
    }

    public SelectFirmwareDialog() {
        // Used when the system restores the dialog. info and modelType stay null, so no list is built.
    }

    /**
     * Each subfolder whose name DirCodingUtils.splitDecoding splits into exactly two parts becomes
     * one entry: the first part is the model, the second the product name, and the first file not
     * ending in ".sp" is the firmware file. A subfolder that splits to M1 and P and holds fw.bin
     * and fw.sp gives model M1, product P, file fw.bin. A missing or unlistable folder, or a
     * subfolder with only .sp files, adds nothing. Entries follow File.listFiles order, which Java
     * does not guarantee.
     */
    private List<VoLocalFirmware> getLocalFirmware() {
        List<VoLocalFirmware> list = new ArrayList<>();
        String path = FileUtils.getExternalDownloadDirPath(mContext) + "/firmware";
        File file = new File(path);
        if (file.exists()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                for (File fileDir : listFiles) {
                    String[] dircoding = DirCodingUtils.splitDecoding(fileDir.getName());
                    if (dircoding != null && dircoding.length == 2) {
                        VoLocalFirmware voLocalFirmware = new VoLocalFirmware();
                        voLocalFirmware.setDirPath(fileDir.getAbsolutePath());
                        voLocalFirmware.setModel(dircoding[0]);
                        voLocalFirmware.setProductName(dircoding[1]);
                        File[] fileDirs = fileDir.listFiles();
                        if (fileDirs != null) {
                            for (File innerfile : fileDirs) {
                                if (!innerfile.getName().endsWith(".sp")) {
                                    voLocalFirmware.setFilePath(innerfile.getAbsolutePath());
                                    voLocalFirmware.setFileName(innerfile.getName());
                                    // The entry is added only once a firmware file is found, and
                                    // the break keeps it to one entry per subfolder.
                                    list.add(voLocalFirmware);
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return list;
    }

    private void initView() {
        setCanceledOnTouch(Boolean.FALSE);
        binding.tvRight.setOnClickListener(this);
        binding.btnStartUpdate.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        setTipText();

        // 初始化页面待更新固件
        if (modelType != null) {
            lists = getLocalFirmware();
            Log.d(TAG, "initView: " + modelType);
            Log.d(TAG, "initView: " + lists);
            for (VoLocalFirmware firmwave : lists) {
                if (firmwave.getModel() != null) {
                    // The first match wins; with no match curSelectFirmware stays null and the
                    // user must pick a package from the list.
                    if (modelType.toUpperCase().equals(firmwave.getModel().toUpperCase())) {
                        curSelectFirmware = firmwave;
                        break;
                    }
                }
            }
            binding.rvList.setLayoutManager(new LinearLayoutManager(mContext));
            FirmwareAdapter adapter = new FirmwareAdapter(mContext, lists);
            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    // Picking an item returns to the update page and shows that package.
                    isSelectMode = false;
                    curSelectFirmware = adapter.getLists().get(position);
                    updatePageType();
                    updateUIState();
                }
            });
            binding.rvList.setAdapter(adapter);
        }

        updatePageType();
        updateUIState();
    }

    private void setTipText() {
        LoginViewUtils.setTextHighlightFoOnTouch(binding.tvTip);
        SpannableStringBuilder ssb = new SpannableStringBuilder(getString(R.string.firmware_local_match_null1));
        SpannableString ss = new SpannableString(getResources().getString(R.string.firmware_local_match_null2));
        // 添加点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                binding.tvRight.performClick();
            }
        };
        // The whole second string is clickable, and a tap acts like the right title button: it
        // opens the list or shows the no-match toast.
        ss.setSpan(clickableSpan, 0, ss.length(), 0);

        // 添加下划线
        UnderlineSpan underlineSpan = new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(
                        SelectFirmwareDialog.this.getResources().getColor(R.color.main_highlight_text));
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(underlineSpan, 0, ss.length(), 0);
        ssb.append(ss);
        binding.tvTip.setText(ssb);
        // LinkMovementMethod is what passes taps on the text on to the ClickableSpan.
        binding.tvTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 更新界面类型
     */
    private void updatePageType() {
        // The select page hides the right button, but the update page leaves that button to
        // updateUIState, so leaving select mode must be followed by updateUIState.
        if (isSelectMode) {
            binding.rvList.setVisibility(View.VISIBLE);
            binding.llUpdate.setVisibility(View.GONE);
            binding.tvRight.setVisibility(View.GONE);
            binding.tvTitle.setText(R.string.firmware_select);
            binding.rvList.scheduleLayoutAnimation();
        } else {
            binding.rvList.setVisibility(View.GONE);
            binding.llUpdate.setVisibility(View.VISIBLE);
            binding.tvTitle.setText(R.string.firmware_update);
        }
    }

    private void updateUIState() {
        if (curSelectFirmware != null) {
            binding.includeFirmware.getRoot().setVisibility(View.VISIBLE);
            binding.includeFirmware.tvProductName.setText(curSelectFirmware.getProductName());
            binding.includeFirmware.tvVersion.setText(curSelectFirmware.getFileName());

            binding.tvTip.setVisibility(View.GONE);
            binding.tvRight.setVisibility(View.VISIBLE);
            binding.btnStartUpdate.setEnabled(true);
        } else {
            binding.includeFirmware.getRoot().setVisibility(View.GONE);

            binding.tvTip.setVisibility(View.VISIBLE);
            binding.tvRight.setVisibility(View.GONE);
            binding.btnStartUpdate.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Rapid repeated taps are ignored, which keeps the upload dialog from opening twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_back) {
            // On the select page, back returns to the update page instead of closing the dialog.
            if (isSelectMode) {
                isSelectMode = !isSelectMode;
                updatePageType();
                updateUIState();
            } else {
                dismiss();
            }
        } else if (id == R.id.tv_right) {
            // The select page opens only when at least one local package was found.
            if (lists != null && lists.size() > 0) {
                isSelectMode = true;
                updatePageType();
            } else {
                ToastShowUtils.show(R.string.firmware_local_match_null3);
            }
        } else if (id == R.id.btn_start_update) {
            // updateUIState enables this button only when a package is chosen, so
            // curSelectFirmware is set here.
            dismiss();
            new FirmwaveUploadDialog(mContext, curSelectFirmware, info).show();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.center_dialog);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_select_firmware, null);
        dialog.setContentView(contentView);

        // binding is set before initView, because initView reads every view through it.
        binding = DialogSelectFirmwareBinding.bind(contentView);

        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setGravity(Gravity.BOTTOM);  //底部
        dialogWindow.setAttributes(lp);
        setAnimStyle(R.style.BottomAnimStyle);      //添加动画

        initView();
        return dialog;
    }
}
