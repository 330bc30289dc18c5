/*
 * Shows the firmware packages saved in a "firmware" folder under the app's external download
 * directory, lets the user select and delete them in a manage mode, and shares a package on long
 * press. updateList rebuilds the adapter from fresh item objects read from disk, so earlier
 * selection flags are not carried over, while isManageMode persists and is pushed into each new
 * adapter. updateAllSelectState and setSelectTip derive the select-all label and the
 * selected-count tip from the adapter's items, so they must run after any change to selection or
 * to the list. Manage mode can only be entered while the list has items, and updateEmptyState
 * leaves it once the list becomes empty.
 */
package com.fenrinia.nctapp.ui;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.db.DevUpgradeCfgData;
import com.fenrinia.lib_common.utils.DirCodingUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ShareFileUtils;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.FirmwareAdapter;
import com.fenrinia.nctapp.app.AppActivity;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.nctapp.databinding.AFirmwareLocalBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地升级包
 */
public class LocalFirmwareActivity extends AppActivity implements View.OnClickListener {

    private final static String TAG = "LocalFirmwareActivity";
    private AFirmwareLocalBinding binding;
    /**
     * Mirrors the adapter's select mode; item taps toggle selection only while this is true, and
     * long-press sharing only while it is false.
     */
    private boolean isManageMode;//是否为管理模式
    /**
     * Cached by updateAllSelectState; the select-all button writes its negation into every item,
     * so it must reflect the current flags before a click arrives.
     */
    private boolean isAllSelect;//当前是否全选
    /**
     * Replaced on every updateList; the listeners read this field rather than a captured copy, so
     * they always act on the newest adapter.
     */
    private FirmwareAdapter firmwareAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.a_firmware_local;
    }

    @Override
    protected void initView() {
        binding = AFirmwareLocalBinding.bind(getRootView());

        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvRight.setOnClickListener(this);
        binding.btnAll.setOnClickListener(this);
        binding.btnDel.setOnClickListener(this);

        binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
        // Hidden at start because isManageMode starts false; switchManageMode is the only place
        // that shows it.
        binding.llManage.setVisibility(View.GONE);

        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected void initData() {
        binding.includeTitle.tvTitle.setText(R.string.local_firmware);
        binding.includeTitle.tvRight.setText(R.string.firmware_manage);

        // Creates the first adapter, which the click handlers and the selection helpers
        // dereference.
        updateList();
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil flags as a fast double click are dropped, so a quick second tap
        // does not toggle again or open a second dialog.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_all:
                List<VoLocalFirmware> lists = firmwareAdapter.getLists();
                if (lists != null) {
                    for (VoLocalFirmware voLocalFirmware : lists) {
                        // With 3 items all selected, isAllSelect is true and every item becomes
                        // unselected; with any other count every item becomes selected.
                        voLocalFirmware.setSelect(!isAllSelect);
                    }
                    firmwareAdapter.notifyDataSetChanged();
                }

                // Recomputes isAllSelect from the real flags instead of flipping it, so an empty
                // list leaves it false.
                updateAllSelectState();
                break;
            case R.id.btn_del:
                doDelFirmware();
                break;
            case R.id.tv_right:
                // Manage mode is entered or left here only when items exist; with an empty list
                // only the toast shows.
                if (firmwareAdapter != null && firmwareAdapter.getLists().size() > 0) {
                    switchManageMode();
                } else {
                    ToastShowUtils.show(R.string.hint_empty_no_file);
                }
                break;
        }
    }

    /**
     * Asks for confirmation, then for each selected item deletes its whole package directory and
     * the upgrade config for its model, and finally reloads the list from disk.
     */
    private void doDelFirmware() {
        //提示用户是否删除所有选中的固件?
        if (getSelectNum() <= 0) {
            ToastShowUtils.show(R.string.firmware_del_null_toast);
            return;
        }

        String string = getString(R.string.firmware_del_toast);
        TipsInfoDialog dialog = new TipsInfoDialog(string, null, getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
        dialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                List<VoLocalFirmware> lists = firmwareAdapter.getLists();
                for (VoLocalFirmware voLocalFirmware : lists) {
                    if (voLocalFirmware.isSelect()) {
                        // Deletes the package directory (dirPath), not only the firmware file
                        // inside it.
                        FileUtils.delFile(voLocalFirmware.getDirPath());

                        //清除本地配置文件
                        DevUpgradeCfgData.delCfgDataForModel(voLocalFirmware.getModel());
                    }
                }

                // Reloading rescans the folder so the list shows only what remains; an emptied
                // list also drops manage mode through updateEmptyState.
                updateList();
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "doDelFirmware");
    }

    private void updateList() {
        List<VoLocalFirmware> dates = getLocalFirmware();

        firmwareAdapter = new FirmwareAdapter(activity, dates);
        // Carries the current mode into the new adapter so rows render with or without selection
        // controls.
        firmwareAdapter.setSelectMode(isManageMode);
        firmwareAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Outside manage mode a tap does nothing on this screen.
                if (isManageMode) {
                    VoLocalFirmware voLocalFirmware = firmwareAdapter.getLists().get(position);
                    voLocalFirmware.setSelect(!voLocalFirmware.isSelect());

                    firmwareAdapter.notifyItemChanged(position);
                    updateAllSelectState();
                }
            }
        });
        firmwareAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
                // Sharing is offered only outside manage mode; true is returned either way, so the
                // long press is consumed.
                if (!isManageMode) {
                    VoLocalFirmware voLocalFirmware = firmwareAdapter.getLists().get(position);
                    try {
                        String filePath = voLocalFirmware.getFilePath();
                        ShareFileUtils.shareFile(activity, filePath);
                    } catch (Exception e) {
                        // A sharing failure is only logged; the user gets no message.
                        LogUtils.e(TAG, "onItemClick: ", e);
                    }
                }
                return true;
            }
        });

        binding.rvList.setAdapter(firmwareAdapter);
        // Order matters: the new adapter is attached first so both state updates read the new
        // list.
        updateAllSelectState();
        updateEmptyState();
    }

    /**
     * Each subfolder whose name DirCodingUtils.splitDecoding turns into exactly two parts becomes
     * one item with model as part 0 and product name as part 1; other names and empty folders are
     * skipped. A missing or unreadable directory yields an empty list, never null.
     */
    private List<VoLocalFirmware> getLocalFirmware() {

        List<VoLocalFirmware> dataList = new ArrayList<>();
        String dirPath = FileUtils.getExternalDownloadDirPath(activity) + "/firmware";

        //获取文件夹中编码命名的文件夹
        File file = new File(dirPath);
        if (!file.exists()) {
            return dataList;
        }

        File[] files = file.listFiles();
        // listFiles returns null when the path is not a directory or cannot be read.
        if (files == null) {
            return dataList;
        }

        for (File subFile : files) {
            String[] split = DirCodingUtils.splitDecoding(subFile.getName());
            if (split != null && split.length == 2) {
                VoLocalFirmware voLocalFirmware = new VoLocalFirmware();
                voLocalFirmware.setDirPath(subFile.getAbsolutePath());
                voLocalFirmware.setModel(split[0]);
                voLocalFirmware.setProductName(split[1]);

                //获取文件夹中的固件
                File[] files1 = subFile.listFiles();
                if (files1 != null && files1.length > 0) {
                    // listFiles guarantees no order, so a folder is expected to hold just the
                    // firmware file.
                    File file1 = files1[0];//默认第一个是固件

                    voLocalFirmware.setFilePath(file1.getAbsolutePath());
                    voLocalFirmware.setFileName(file1.getName());

                    dataList.add(voLocalFirmware);
                }
            }
        }

        return dataList;
    }

    private int getSelectNum() {
        int num = 0;
        List<VoLocalFirmware> lists = firmwareAdapter.getLists();
        for (VoLocalFirmware voLocalFirmware : lists) {
            if (voLocalFirmware.isSelect()) {
                num++;
            }
        }
        return num;
    }

    private void setSelectTip() {
        int selectNum = getSelectNum();

        // The count replaces "%d", so in the formatted text it starts at the placeholder's index;
        // for a template "Selected %d items" and 12 selected, the index is 9 and the span covers
        // [9, 11), the two digits.
        int startIndex = getString(R.string.firmware_select_num).indexOf("%d");
        if (startIndex >= 0) {
            SpannableString msp = new SpannableString(getString(R.string.firmware_select_num, selectNum));
            // UnderlineSpan is subclassed only to recolor the number; the underline itself is
            // switched off.
            msp.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.main_highlight_text));
                    ds.setUnderlineText(false);
                }
            }, startIndex, startIndex + String.valueOf(selectNum).length(), 0);
            binding.tvSelect.setText(msp);
        } else {
            // A template without "%d" gets no highlight, only the formatted text.
            binding.tvSelect.setText(getString(R.string.firmware_select_num, selectNum));
        }
    }

    private void switchManageMode() {
        //切换管理模式
        isManageMode ^= true;
        if (isManageMode) {
            binding.llManage.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_in);
            binding.llManage.startAnimation(animation);

            binding.includeTitle.tvRight.setText(R.string.firmware_cancel_manage);
        } else {
            Animation animation = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_out);
            binding.llManage.startAnimation(animation);
            // Visibility becomes GONE at once, after the exit animation has been started on the
            // view.
            binding.llManage.setVisibility(View.GONE);

            binding.includeTitle.tvRight.setText(R.string.firmware_manage);
        }
        firmwareAdapter.setSelectMode(isManageMode);
        // Full refresh so every row switches in or out of select mode.
        firmwareAdapter.notifyDataSetChanged();
    }

    private void updateAllSelectState() {
        // An empty list never counts as all selected, so the button keeps the select-all label.
        isAllSelect = firmwareAdapter.getItemCount() != 0 && getSelectNum() == firmwareAdapter.getItemCount();

        if (isAllSelect) {
            binding.btnAll.setText(R.string.ipconfig_cancel_select_all);
        } else {
            binding.btnAll.setText(R.string.ipconfig_select_all);
        }

        setSelectTip();
    }

    private void updateEmptyState() {
        if (firmwareAdapter == null || firmwareAdapter.getLists().size() == 0) {
            binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_FILE);
            binding.viewEmpty.setVisibility(View.VISIBLE);
            if (isManageMode) {
                // Leaving manage mode hides the bottom bar and restores the title button text.
                switchManageMode();
            }
        } else {
            binding.viewEmpty.setVisibility(View.GONE);
        }
    }
}
