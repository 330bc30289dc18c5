/*
 * Lists the files found in a "cvs" folder under the app's external download directory. Tapping a
 * file opens the server login screen with its path, and a long press shares it. A manage mode
 * allows selecting several files and deleting them. updateList rereads the folder into a new
 * CvsAdapter; it runs from initData and again after a delete, then refreshes the select-all label
 * and the empty view. The isManageMode and isAllSelect flags are shared by the click handlers, the
 * adapter callbacks and the state updaters, and the select-all, count and delete paths expect
 * cvsAdapter to have been built already.
 */
package com.fenrinia.nctapp.ui;

import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ShareFileUtils;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.CvsAdapter;
import com.fenrinia.nctapp.app.AppActivity;
import com.fenrinia.nctapp.bean.VoCvsBean;
import com.fenrinia.nctapp.databinding.ACvsLocalBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/***
 * 说明：预设文件
 */
public class LocalPresetParamCvsActivity extends AppActivity implements View.OnClickListener {
    private ACvsLocalBinding binding;
    private CvsAdapter cvsAdapter;
    private String TAG = "LocalPresetParamCvsActivity";
    //全选
    private boolean isAllSelect;
    //是否是管理模式
    private boolean isManageMode;

    @Override
    protected int getLayoutId() {
        return R.layout.a_cvs_local;
    }

    @Override
    protected void initView() {
        binding = ACvsLocalBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvRight.setOnClickListener(this);
        binding.btnAll.setOnClickListener(this);
        binding.btnDel.setOnClickListener(this);
        //管理按钮
        binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
        // The manage bar starts hidden because isManageMode starts false.
        binding.llManage.setVisibility(View.GONE);
        //列表
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    public void onClick(View view) {
        // Drops a click that FastClickUtil reports as a fast double click, so a double tap cannot
        // toggle manage mode twice or open two delete dialogs.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                //切换管理模式
                if (cvsAdapter != null && cvsAdapter.getLists().size() > 0) {
                    switchManageMode();
                } else {
                    ToastShowUtils.show(R.string.hint_empty_no_file);
                }
                break;
            case R.id.btn_all:
                //全选
                List<VoCvsBean> data = cvsAdapter.getLists();
                if (data != null) {
                    for (VoCvsBean item : data) {
                        // Every item gets the opposite of the current all-selected state: with 3
                        // of 3 selected all become unselected, with 2 of 3 selected all 3 become
                        // selected.
                        item.setSelect(!isAllSelect);
                    }
                    cvsAdapter.notifyDataSetChanged();
                }
                // Recount so the button label and the selected-count text match the new flags.
                updateAllSelectState();
                break;
            case R.id.btn_del:
                //删除
                doDelFirmware();
                break;
        }
    }

    @Override
    protected void initData() {
        binding.includeTitle.tvTitle.setText(R.string.param_preset_file);
        binding.includeTitle.tvRight.setText(R.string.firmware_manage);
        //更新列表
        updateList();
    }

    /**
     * 更新
     */
    private void updateList() {
        //获取本地文件
        List<VoCvsBean> localList = getLocalFirmware();
        Log.d(TAG,TAG +"localcvs="+localList.size());
        //赋值给适配器
        cvsAdapter = new CvsAdapter(activity,localList);
        // Carries the current mode into the new adapter, since the refresh after a delete happens
        // while still in manage mode.
        cvsAdapter.setSelectMode(isManageMode);
        cvsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View view, int position) {
                if (isManageMode) {
                    //管理模式,点击多选
                    VoCvsBean bean = cvsAdapter.getLists().get(position);
                    bean.setSelect(!bean.isSelect());
                    cvsAdapter.notifyItemChanged(position);
                    updateAllSelectState();
                } else {
                    //跳转到登录界面
                    ServerLoginActivity.start(activity, true,
                            cvsAdapter.getLists().get(position).getFilePath());
                }
            }
        });
        cvsAdapter.setOnItemLongClickListener(new BaseAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(RecyclerView recyclerView, View view, int position) {
                // Sharing happens only outside manage mode; returning true in both modes consumes
                // the long press.
                if (!isManageMode) {
                    //普通模式,长按分享文件
                    VoCvsBean bean = cvsAdapter.getLists().get(position);
                    // A failure while sharing is only logged, so the list stays usable.
                    try {
                        String gcodePath = bean.getFilePath();
                        ShareFileUtils.shareFile(activity, gcodePath);
                    } catch (Exception e) {
                        LogUtils.e(TAG, "onItemClick: ", e);
                    }
                }
                return true;
            }
        });
        binding.rvList.setAdapter(cvsAdapter);
        // Label and empty state follow the new data; updateEmptyState may also leave manage mode
        // when nothing is left.
        updateAllSelectState();
        updateEmptyState();
    }

    /**
     * 获取本地预设文件
     */
    private List<VoCvsBean> getLocalFirmware() {
        List<VoCvsBean> list = new ArrayList<>();
        String path = FileUtils.getExternalDownloadDirPath(activity)+"/cvs";
        File parent = new File(path);
        //如果文件夹存在
        if (parent.exists()) {
            // listFiles gives null when the path cannot be listed, which leaves the list empty;
            // every entry, including any subfolder, is added in the unsorted order listFiles
            // returns.
            File[] files = parent.listFiles();
            if (files != null) {
                for (File file : files) {
                    VoCvsBean bean = new VoCvsBean();
                    //设置路径和名称
                    bean.setFilePath(file.getAbsolutePath());
                    bean.setName(file.getName());
                    //添加本地文件
                    list.add(bean);
                }
            }
        }
        return list;
    }

    /**
     * 获取选择的
     */
    private int getSelectNum() {
        // Counts items whose select flag is set by walking the adapter's list.
        int num = 0;
        List<VoCvsBean> data = cvsAdapter.getLists();
        for (VoCvsBean item : data) {
            if (item.isSelect()) {
                num++;
            }
        }
        return num;
    }

    //设置选择的数量
    private void setSelectTip() {
        int num = getSelectNum();
        String selectCurNum = getString(R.string.firmware_select_num);
        // The %d position in the unformatted template is reused as the start of the number in the
        // formatted text, which holds when nothing before %d changes length. Example: for a
        // template such as "Selected %d" and num 12, the span starts where %d stood and covers 2
        // characters.
        int indexOf = selectCurNum.indexOf("%d");
        if (indexOf >= 0) {
            SpannableString spannableString = new SpannableString(getString(R.string.firmware_select_num, num));
            UnderlineSpan underlineSpan = new UnderlineSpan() {//高亮数量,不显示下划线
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.main_highlight_text));
                    ds.setUnderlineText(false);
                }
            };
            // The span ends after as many characters as num has digits, for example 3 for 105.
            spannableString.setSpan(underlineSpan, indexOf, indexOf + String.valueOf(num).length(), 0);
            binding.tvSelect.setText(spannableString);
        } else {
            // Without a %d placeholder the count is shown as plain text with no highlight.
            binding.tvSelect.setText(getString(R.string.firmware_select_num, num));
        }
    }

    /**
     * 切换管理模式
     */
    private void switchManageMode() {
        isManageMode = !isManageMode;
        if (isManageMode) {
            // The bar is made visible first so the enter animation has a view to play on.
            binding.llManage.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_in);
            binding.llManage.startAnimation(anim);
            binding.includeTitle.tvRight.setText(R.string.firmware_cancel_manage);
        } else {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_out);
            binding.llManage.startAnimation(anim);
            // The exit animation is started and the bar is then set GONE right away.
            binding.llManage.setVisibility(View.GONE);
            binding.includeTitle.tvRight.setText(R.string.firmware_manage);
        }
        // The adapter takes the new mode and is fully redrawn so every row is rebound with it.
        cvsAdapter.setSelectMode(isManageMode);
        cvsAdapter.notifyDataSetChanged();
    }

    /***
     * 更新全选
     */
    private void updateAllSelectState() {
        // An empty list is never counted as all selected; otherwise 0 == 0 would switch the button
        // to its cancel label.
        if (cvsAdapter.getItemCount() == 0) {
            isAllSelect = false;
        } else {
            isAllSelect = getSelectNum() == cvsAdapter.getItemCount();
        }
        if (isAllSelect) {
            binding.btnAll.setText(R.string.ipconfig_cancel_select_all);
        } else {
            binding.btnAll.setText(R.string.ipconfig_select_all);
        }
        setSelectTip();
    }

    /**
     * 更新空
     */
    private void updateEmptyState() {
        if (cvsAdapter == null || cvsAdapter.getLists().size() == 0) {
            //显示空图片
            binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_FILE);
            binding.viewEmpty.setVisibility(View.VISIBLE);
            // Leaves manage mode once the list is empty, for example after deleting every file,
            // matching the title button, which refuses to enter the mode with no files.
            if (isManageMode) {
                //退出管理
                switchManageMode();
            }
        }  else {
            binding.viewEmpty.setVisibility(View.GONE);
        }
    }

    /***
     * 删除文件
     */
    private void doDelFirmware() {
        // With nothing selected, a toast is shown instead of the dialog.
        if (getSelectNum() <= 0) {
            ToastShowUtils.show(R.string.param_preset_file_del_null_toast);
            return;
        }
        //弹出对话框
        String delTip = getString(R.string.param_preset_file_del_toast);
        TipsInfoDialog dialog = new TipsInfoDialog(delTip,null, getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
        dialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                //删除选中的数据
                List<VoCvsBean> data = cvsAdapter.getLists();
                // Each selected file is deleted by its stored path.
                for (VoCvsBean item : data) {
                    if (item.isSelect()) {
                        //删除文件
                        FileUtils.delFile(item.getFilePath());
                    }
                }
                // The folder is reread, so the list shows what is actually left on disk, and the
                // dialog is closed afterwards.
                updateList();
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "doDelFirmware");
    }
}
