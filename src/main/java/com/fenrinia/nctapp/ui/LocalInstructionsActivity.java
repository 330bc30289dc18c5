/*
 * Lists the PDF and MP4 files in the app's external document directory, newest first, attaching
 * model and material code read from a JSON map in record.txt keyed by file name. Outside manage
 * mode a tap opens the file in the video or PDF viewer; in manage mode it toggles selection, and
 * the delete button removes the selected files after confirmation. Long press shares a file in
 * either mode. updateList rebuilds the adapter from disk each time, while isManageMode persists;
 * updateAllSelectState and setSelectTip derive the select-all label and count tip from the
 * adapter's items and must run after every selection or list change, and updateEmptyState exits
 * manage mode once no files remain.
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
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_common.utils.ShareFileUtils;
import com.fenrinia.lib_view.activity.PDFActivity;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.LocalInstructionAdapter;
import com.fenrinia.nctapp.app.AppActivity;
import com.fenrinia.nctapp.bean.VoLocalInstructions;
import com.fenrinia.nctapp.databinding.AInstructionsLocalBinding;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 本地说明书
 */
public class LocalInstructionsActivity extends AppActivity implements View.OnClickListener {

    private final static String TAG = "LocalInstructions";
    private AInstructionsLocalBinding binding;
    /**
     * Drives both tap behavior (select versus open) and the adapter's select mode.
     */
    private boolean isManageMode;//是否为管理模式
    /**
     * Cached by updateAllSelectState; the select-all button writes its negation into every item,
     * so it must be current before a click.
     */
    private boolean isAllSelect;//当前是否全选
    /**
     * Replaced on every updateList; listeners read this field, so they act on the newest adapter.
     */
    private LocalInstructionAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.a_instructions_local;
    }

    @Override
    protected void initView() {
        binding = AInstructionsLocalBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvRight.setOnClickListener(this);
        binding.btnAll.setOnClickListener(this);
        binding.btnDel.setOnClickListener(this);

        binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
        // Hidden at start because isManageMode starts false.
        binding.llManage.setVisibility(View.GONE);

        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected void initData() {
        binding.includeTitle.tvTitle.setText(R.string.local_instructions);
        binding.includeTitle.tvRight.setText(R.string.firmware_manage);

        // Creates the first adapter, which the click handlers and selection helpers dereference.
        updateList();
    }

    @Override
    public void onClick(View v) {
        // Taps flagged as a fast double click are dropped, so a quick second tap does not toggle
        // again or open a second dialog.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_all:
                List<VoLocalInstructions> lists = adapter.getLists();
                if (lists != null) {
                    for (VoLocalInstructions instructions : lists) {
                        // With 4 items all selected every item becomes unselected; with 0 to 3
                        // selected every item becomes selected.
                        instructions.setSelect(!isAllSelect);
                    }
                    adapter.notifyDataSetChanged();
                }

                // Recomputes isAllSelect from the actual flags; an empty list leaves it false.
                updateAllSelectState();
                break;
            case R.id.btn_del:
                doDelInstructions();
                break;
            case R.id.tv_right:
                // Manage mode toggles here only when files exist; otherwise only the toast shows.
                if (adapter != null && adapter.getLists().size() > 0) {
                    switchManageMode();
                } else {
                    ToastShowUtils.show(R.string.hint_empty_no_file);
                }
                break;
        }
    }

    /**
     * After confirmation deletes each selected file and reloads; record.txt entries are left as
     * they are.
     */
    private void doDelInstructions() {
        //提示用户是否删除所有选中的说明书?
        if (getSelectNum() <= 0) {
            ToastShowUtils.show(R.string.instructions_del_null_toast);
            return;
        }

        String string = getString(R.string.instructions_del_toast);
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
                List<VoLocalInstructions> lists = adapter.getLists();
                for (VoLocalInstructions instructions : lists) {
                    if (instructions.isSelect()) {
                        FileUtils.delFile(instructions.getFilePath());
                    }
                }

                // Rescanning the folder makes the list match the files that remain and drops
                // manage mode if none are left.
                updateList();
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "doDelInstructions");
    }

    private void updateList() {
        List<VoLocalInstructions> dates = getLocalInstructions();

        adapter = new LocalInstructionAdapter(activity, dates);
        adapter.setSelectMode(isManageMode);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Fetched before the branch because both the select and the open paths use it.
                VoLocalInstructions instructions = adapter.getLists().get(position);

                if (isManageMode) {
                    instructions.setSelect(!instructions.isSelect());

                    adapter.notifyItemChanged(position);
                    updateAllSelectState();
                } else {
                    // Case-insensitive suffix check on the name; every other file, PDFs included,
                    // goes to the PDF viewer with its material code, which is null when record.txt
                    // gave none.
                    if (instructions.getFileName() != null && instructions.getFileName().toLowerCase().endsWith("mp4")) {
                        VideoActivity.start(LocalInstructionsActivity.this, instructions.getFilePath(), null);
                    } else {
                        PDFActivity.start(LocalInstructionsActivity.this, instructions.getFilePath(), instructions.getMaterialCode());
                    }
                }
            }
        });
        adapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView recyclerView, View itemView, int position) {
                // Unlike a tap, a long press shares in both modes; true consumes the event even
                // when there is no path.
                VoLocalInstructions instructions = adapter.getLists().get(position);

                if (instructions.getFilePath() != null) {
                    ShareFileUtils.shareFile(activity, instructions.getFilePath());
                }

                return true;
            }
        });

        binding.rvList.setAdapter(adapter);
        updateAllSelectState();
        // Both state updates run after the new adapter is attached so they read the new list.
        updateEmptyState();
    }

    /**
     * Returns an empty list, never null, when the directory is missing or cannot be listed.
     */
    private List<VoLocalInstructions> getLocalInstructions() {

        List<VoLocalInstructions> dataList = new ArrayList<>();
        String dirPath = FileUtils.getExternalDocDirPath(activity);

        //获取文件夹中的PDF和MP4
        File file = new File(dirPath);
        if (!file.exists()) {
            return dataList;
        }

        File[] files = file.listFiles();
        if (files == null) {
            return dataList;
        }

        //根据修改时间排序文件
        List<File> fileList = Arrays.asList(files);
        if (fileList != null && fileList.size() > 0) {
            Collections.sort(fileList, new Comparator<File>() {
                @Override
                public int compare(File file, File t1) {
                    // Descending by modification time: A at 200 and B at 100 gives compare(A, B) =
                    // -1, so A comes first.
                    if (file.lastModified() < t1.lastModified()) {
                        return 1;
                    } else if (file.lastModified() == t1.lastModified()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            });
        }

        if (files == null) {
            return dataList;
        }

        Map<String, String> downRecord = getDownRecord();
        // Formats dates as year/month/day; DateFormat accepts the millisecond long as a Number.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

        for (File subFile : files) {
            // Matches the suffix "pdf" or "mp4" without requiring a dot, ignoring case; other
            // files are skipped.
            if (subFile.getName().toLowerCase().endsWith("pdf") ||
                    subFile.getName().toLowerCase().endsWith("mp4")) {
                VoLocalInstructions VoLocalInstructions = new VoLocalInstructions();

                VoLocalInstructions.setFileName(subFile.getName());
                VoLocalInstructions.setFilePath(subFile.getAbsolutePath());

                long time = subFile.lastModified();
                // lastModified returns 0 when the time is unknown, and such files get no date.
                if (time > 0) {
                    String date = format.format(time);
                    if (date != null) {
                        VoLocalInstructions.setDate(date);
                    }
                }

                if (downRecord != null) {
                    // record.txt maps a file name to its model string.
                    String model = downRecord.get(subFile.getName());
                    if (model != null) {

                        // "M&&C" gives model M and material code C; "A&&B&&C" gives A and B and
                        // ignores C; "M&&" splits to a single part because trailing empty strings
                        // are dropped, so the model stays "M&&".
                        if (model.contains("&&")) {
                            String[] split = model.split("&&");
                            if (split.length >= 2) {
                                model = split[0];
                                VoLocalInstructions.setMaterialCode(split[1]);
                            }
                        }
                        VoLocalInstructions.setModel(model);
                    }
                }

                dataList.add(VoLocalInstructions);
            }
        }

        return dataList;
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
            binding.llManage.setVisibility(View.GONE);

            binding.includeTitle.tvRight.setText(R.string.firmware_manage);
        }
        adapter.setSelectMode(isManageMode);
        adapter.notifyDataSetChanged();
    }

    /**
     * Counts selected items by a full pass over the adapter's list.
     */
    private int getSelectNum() {
        int num = 0;
        List<VoLocalInstructions> lists = adapter.getLists();
        for (VoLocalInstructions instructions : lists) {
            if (instructions.isSelect()) {
                num++;
            }
        }
        return num;
    }

    private void setSelectTip() {
        int selectNum = getSelectNum();

        // The count replaces "%d", so it starts at the placeholder's index in the formatted text;
        // for "Selected %d items" with 7 selected, the span is [9, 10).
        int startIndex = getString(R.string.firmware_select_num).indexOf("%d");
        if (startIndex >= 0) {
            SpannableString msp = new SpannableString(getString(R.string.firmware_select_num, selectNum));
            // The subclass only recolors the number; its underline is switched off.
            msp.setSpan(new UnderlineSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.main_highlight_text));
                    ds.setUnderlineText(false);
                }
            }, startIndex, startIndex + String.valueOf(selectNum).length(), 0);
            binding.tvSelect.setText(msp);
        } else {
            binding.tvSelect.setText(getString(R.string.firmware_select_num, selectNum));
        }
    }

    private void updateAllSelectState() {
        // An empty list is never all selected, so the select-all label stays.
        isAllSelect = adapter.getItemCount() != 0 && getSelectNum() == adapter.getItemCount();

        if (isAllSelect) {
            binding.btnAll.setText(R.string.ipconfig_cancel_select_all);
        } else {
            binding.btnAll.setText(R.string.ipconfig_select_all);
        }

        setSelectTip();
    }

    private void updateEmptyState() {
        if (adapter == null || adapter.getLists().size() == 0) {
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

    /**
     * Returns null when record.txt is missing, cannot be read, or is not JSON by RegularUtils'
     * check; the caller then sets no model or material code.
     */
    private Map<String, String> getDownRecord() {
        String recordPath = FileUtils.getExternalDocDirPath(activity) + "/record.txt";

        File file = new File(recordPath);
        if (!file.exists()) {
            return null;
        }

        String s = FileUtils.readAllText(recordPath, "utf-8");
        if (s == null || !RegularUtils.isJsonMessage(s)) {
            return null;
        }

        return JsonUtils.jsonToMap(s);
    }
}
