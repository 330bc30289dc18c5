/*
 * Lists the preset parameter rows stored in the local database for the current favorites folder,
 * and lets the user expand, select and export them to a CSV file, switch folders through a popup,
 * or scan a code. The current folder is kept as JSON under the "favorites" key in SPUtils.
 * updateListData reads that folder, loads the matching PresetParamTable rows, sorts them by
 * numeric deviceId and refills listTable, which the adapter displays. Selection flags live on the
 * row objects themselves. updateAllSelectState recomputes isAllSelect and the title button text
 * after each selection change. onResume resets select-all and reloads the list, so the screen
 * shows fresh rows after returning from other screens.
 */
package com.fenrinia.nctapp.ui;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.lib_view.activity.ScanCallbackUtils;
import com.fenrinia.lib_view.activity.ScanCodeDialogFragment;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.PresetParamInfoAdapter;
import com.fenrinia.nctapp.databinding.AParamPresetListBinding;
import com.fenrinia.nctapp.db.PresetParamTable;
import com.fenrinia.nctapp.model.CodeTextManager;
import com.fenrinia.nctapp.ui.dialog.InputContentDialog;
import com.fenrinia.nctapp.ui.popupwindow.FavoritesPopupWindow;
import com.fenrinia.nctapp.utils.CvsUtils;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 预设参数 列表收藏界面
 */
public class ParamPresetListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Log tag used by the scan callback.
     */
    private static final String TAG = "FavoritesListActivity";

    private AParamPresetListBinding binding;
    /**
     * Rows of the current folder, handed to the adapter in initView and again in updateListData;
     * it is refilled in place rather than replaced.
     */
    private List<PresetParamTable> listTable = new ArrayList<>();
    /**
     * Scratch list rebuilt from the selected rows on each export click; the save dialog's confirm
     * callback writes whatever it holds at that moment.
     */
    private List<PresetParamTable> listSaveTable = new ArrayList<>();
    private PresetParamInfoAdapter presetParamInfoAdapter;
    private String currentClickModular = "";
    /**
     * True only when the adapter has at least one item and every item is selected; it decides
     * whether the right title button selects or clears all rows.
     */
    private boolean isAllSelect;
    /**
     * Holds a scan dialog whose dismissal was deferred because the fragment state was already
     * saved; onResume dismisses it and clears this field.
     */
    private ScanCodeDialogFragment scanDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.a_param_preset_list;
    }

    public static void start(BaseActivity mContext) {
        mContext.jumpActivity(new Intent(mContext, ParamPresetListActivity.class));
    }

    @Override
    protected void initView() {
        // Binds to the root view inflated from getLayoutId.
        binding = AParamPresetListBinding.bind(getRootView());
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        binding.includeTitle.viewHeadTitle.setBackgroundColor(getResources().getColor(R.color.white));
        binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
        binding.includeTitle.tvRight.setText(getString(R.string.ipconfig_select_all));
        binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvRight.setOnClickListener(this);
        binding.ibAdd.setOnClickListener(this);
        binding.ivExport.setOnClickListener(this);
        binding.ivFolder.setOnClickListener(this);
        binding.tvCollectName.setOnClickListener(this);

        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        presetParamInfoAdapter = new PresetParamInfoAdapter(getBaseContext(), listTable);
        presetParamInfoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Tapping a row opens its detail screen, keyed by the row's device MAC.
                PresetParamInfoActivity.start(ParamPresetListActivity.this,
                        listTable.get(position).getDeviceMac());
            }
        });
        presetParamInfoAdapter.setOnOperationListener(new PresetParamInfoAdapter.OnOperationListener() {
            @Override
            public void onClickExpand(int position) {
                // Toggles the row's expanded flag and redraws the whole list.
                listTable.get(position).setExpand(!listTable.get(position).isExpand());
                presetParamInfoAdapter.notifyDataSetChanged();
            }

            @Override
            public void onClickSelect(int position) {
                listTable.get(position).setSelect(!listTable.get(position).isSelect());
                presetParamInfoAdapter.notifyDataSetChanged();
                // Keeps the title button in step with selection: with 3 rows and 2 selected,
                // selecting the third gives a count of 3 equal to 3 items, so the button switches
                // to cancel select all.
                updateAllSelectState();
            }
        });


        binding.rvList.setAdapter(presetParamInfoAdapter);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        // Drops taps that arrive too soon after the previous one.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_collect_name:
                clickFavoritesManger();
                break;
            case R.id.ib_add:
                doScan();
                break;

            case R.id.tv_right:
                // Every row is set to the opposite of isAllSelect, so a partial selection becomes
                // all selected and only a full selection is cleared.
                List<PresetParamTable> lists = presetParamInfoAdapter.getLists();
                if (lists != null) {
                    for (PresetParamTable special : lists) {
                        special.setSelect(!isAllSelect);
                    }
                    presetParamInfoAdapter.notifyDataSetChanged();
                }
                updateAllSelectState();
                break;

            case R.id.iv_export:
                // Collects the selected rows in list order; with none selected, a toast is shown
                // and no dialog opens.
                listSaveTable.clear();
                for (int i = 0; i < listTable.size(); i++) {
                    if (listTable.get(i).isSelect()) {
                        listSaveTable.add(listTable.get(i));
                    }
                }
                if (listSaveTable.size() == 0) {
                    ToastShowUtils.show(getResources().getString(R.string.param_preset_file_select_empty));
                    return;
                }
                doSaveFile(listSaveTable);
                break;

            case R.id.iv_folder:
                jumpActivity(LocalPresetParamCvsActivity.class);
                break;
        }
    }

    //保存预设参数文件
    private void doSaveFile(List<PresetParamTable> paramTableList) {

        // On confirm, the file goes into the "cvs" folder under the app's external download
        // directory, named from the trimmed input plus ".csv", e.g. " line A " becomes "line
        // A.csv". An existing file or a failed write leaves the dialog open so the user can retry;
        // only a successful write dismisses it.
        InputContentDialog dialog = new InputContentDialog(activity, "1");
        dialog.setTitle(getResources().getString(R.string.param_preset_save_file));
        dialog.setOnDialogClickListener(new InputContentDialog.OnDialogClickListener() {
            @Override
            public void onConfirm(Dialog view, String name, String desc) {
                String filepath = FileUtils.getExternalDownloadDirPath(activity) + "/cvs";
                String filename = name.trim() + ".csv";
                File file = new File(filepath);
                if (!file.exists()) {//判断文件目录是否存在
                    // Creates the directory, including any parents, before the write.
                    file.mkdirs();
                }
                File destFile = new File(filepath, filename);
                //如果文件存在，提示名字重复
                if (destFile.exists()) {
                    ToastShowUtils.show(getResources().getString(R.string.param_preset_file_exists));
                } else {
                    //新建文件
                    if (!CvsUtils.writeCsv(filepath, filename, paramTableList)) {
                        ToastShowUtils.show(getResources().getString(R.string.save_fail));
                        return;
                    }

                    ToastShowUtils.show(getResources().getString(R.string.param_preset_file_save_success));
                    view.dismiss();
                }
            }
        });
        dialog.show();
    }


    private void clickFavoritesManger() {
        // Folder switching needs a login; with an empty token the login screen opens and no popup
        // is shown.
        if (TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
            LoginActivity.startUpLogin(getBaseContext());
            return;
        }
        FavoritesPopupWindow favoritesPopupWindow = new FavoritesPopupWindow(activity);
        // The chosen folder is saved and loaded through setFavoritesInfo; the manage entry opens
        // FavoritesListActivity.
        favoritesPopupWindow.showBottom(binding.tvCollectName, binding.includeTitle.viewHeadTitle);
        favoritesPopupWindow.setSelectFavoritesListener(new FavoritesPopupWindow.OnSelectFavoritesListener() {
            @Override
            public void onResult(VoFavorites favorites) {
                setFavoritesInfo(favorites);
            }

            @Override
            public void jumpManager() {
                startActivity(new Intent(activity, FavoritesListActivity.class));
            }
        });
    }


    private void doScan() {
        final ScanCodeDialogFragment dialog = new ScanCodeDialogFragment(2);
        dialog.show(getSupportFragmentManager(), "ScanCodedialog");
        dialog.setOnScanCallback(new ScanCodeDialogFragment.OnScanCallback() {
            @Override
            public void onResult(String content) {
                Log.d(TAG, "onResult: --->" + content);
                //解析
                CodeTextManager.getInstance().decodeMessage(ParamPresetListActivity.this, content);
                dialog.setPauseScan(false);
                try {
                    // Dismissing after the state is saved would commit a fragment transaction and
                    // throw IllegalStateException, so the dialog is kept in scanDialog and
                    // dismissed in onResume.
                    if (!getSupportFragmentManager().isStateSaved()) {
                        dialog.dismiss();
                    } else {
                        scanDialog = dialog;
                    }
                } catch (Exception e) {
                    Log.e(TAG, "onResult: ", e);
                }

            }

            @Override
            public void onDismissCallback() {
                // Both remaining callbacks pass the callback object itself to ScanCallbackUtils.
                ScanCallbackUtils.notifyDismiss(this);
            }

            @Override
            public void onRightClick() {
                ScanCallbackUtils.notifyRightClick(this);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the select flags on the cached favorites list so those shared objects do not keep
        // their selection after this screen is gone.
        resetSelectState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Finishes the dismissal that was deferred in the scan callback.
        if (scanDialog != null) {
            scanDialog.dismiss();
            scanDialog = null;
        }
        // Resets the select-all flag and the button label before the rows are reloaded.
        isAllSelect = false;
        binding.includeTitle.tvRight.setText(R.string.ipconfig_select_all);
        updateListData();

    }

    private void updateAllSelectState() {
        // An empty list counts as not all selected, so the button never offers cancel select all
        // with nothing shown.
        if (presetParamInfoAdapter.getItemCount() == 0) {
            isAllSelect = false;
        } else {
            isAllSelect = getSelectNum() == presetParamInfoAdapter.getItemCount();
        }
        if (isAllSelect) {
            binding.includeTitle.tvRight.setText(R.string.ipconfig_cancel_select_all);
        } else {
            binding.includeTitle.tvRight.setText(R.string.ipconfig_select_all);
        }
    }

    private int getSelectNum() {
        int count = 0;
        // Counts the flags on the adapter's rows, the same objects the select callbacks toggle.
        for (PresetParamTable preset : presetParamInfoAdapter.getLists()) {
            if (preset.isSelect()) {
                count++;
            }
        }
        return count;
    }

    private void resetSelectState() {
        List<VoFavorites> favoritesLists = NetCacheManage.getInstance().getFavoritesLists();
        if (favoritesLists != null) {
            for (VoFavorites favorites : favoritesLists) {
                favorites.setSelect(false);
            }
        }
    }


    /**
     * 加载当前收藏夹的预设参数数据
     */
    private void updateListData() {
        // Expects a folder to have been saved under "favorites", because the parsed result is used
        // below without a null check.
        String favoritesStr = SPUtils.getInstance().getString(activity, "favorites", null);
        VoFavorites favorites = JsonUtils.jsonToObject(favoritesStr, VoFavorites.class);

        // The SQL order is by deviceId as text, but the sort below reorders the rows ascending by
        // numeric value: "9","2","10" ends as 2, 9, 10. Every deviceId must parse as an integer
        // after trimming, otherwise the sort throws NumberFormatException.
        List<PresetParamTable> presetParamTables = DataSupport.where("favoritesId like ? ", favorites.getId()).order("deviceId desc").find(PresetParamTable.class);
        Collections.sort(presetParamTables, new Comparator<PresetParamTable>() {
            @Override
            public int compare(PresetParamTable o1, PresetParamTable o2) {
                return Integer.valueOf(o1.getDeviceId().trim()) - Integer.valueOf(o2.getDeviceId().trim());
            }
        });
        // Clearing and refilling keeps the same list instance that the adapter and the click
        // handlers index into.
        listTable.clear();
        listTable.addAll(presetParamTables);
        presetParamInfoAdapter.setLists(listTable);
        presetParamInfoAdapter.notifyDataSetChanged();
        // Shows the list when there are rows and the empty state view otherwise.
        if (presetParamTables.size() > 0) {
            binding.llList.setVisibility(View.VISIBLE);
            binding.viewEmpty.setVisibility(View.GONE);
        } else {
            binding.llList.setVisibility(View.GONE);
            binding.viewEmpty.setVisibility(View.VISIBLE);
        }


        // The folder name appears both in the title and on the folder selector.
        binding.includeTitle.tvTitle.setText(favorites.getFavoritesName());
        binding.tvCollectName.setText(favorites.getFavoritesName());
    }

    private void setFavoritesInfo(VoFavorites favorites) {
        //保存当前收藏夹
        if (favorites != null) {
            // A null folder is not saved, so the reload below uses the previously stored folder.
            SPUtils.getInstance().saveString(activity, "favorites", JsonUtils.objectToJson(favorites));
        }

        //加载当前收藏夹的预设参数数据
        updateListData();
    }
}
