/*
 * Shows product categories in a vertical list beside a three-column grid of applications, and lets
 * the user add an application to their own list. Loading the categories selects the first one and
 * fetches its applications. A category tap refetches, and curTypeId makes callbacks from an
 * earlier selection ignore themselves. Network errors and empty results go through
 * loadStateUpdate, which picks what is visible and what the empty view's refresh button reloads. A
 * successful add posts a user_application_update event on EventBus. One WaitDialog is shared by
 * every request and is dismissed when a request ends.
 */
package com.fenrinia.nctapp.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.eventbus.NoticeEvent;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.CategoryAdapter;
import com.fenrinia.nctapp.adapter.DevicesListAdapter;
import com.fenrinia.nctapp.bean.VoCategory;
import com.fenrinia.nctapp.bean.VoDevice;
import com.fenrinia.nctapp.databinding.AApplicationListBinding;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class ApplicationListActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "ApplicationListActivity";
    private AApplicationListBinding binding;

    private CategoryAdapter categoryAdapter;
    private DevicesListAdapter devicesListAdapter;

    private WaitDialog dialog;

    /**
     * Id of the category whose applications were most recently requested; used to drop stale
     * responses and as the refresh target.
     */
    private String curTypeId;

    private List<VoCategory.ProductType> productTypeList;

    @Override
    protected int getLayoutId() {
        return R.layout.a_application_list;
    }

    /**
     * Relies on binding having been assigned in initView, since it is dereferenced here.
     */
    @Override
    protected void initData() {
        binding.includeTitle.tvTitle.setText(R.string.title_devices_list);

        getProductType();
    }

    @Override
    protected void initView() {
        binding = AApplicationListBinding.bind(getRootView());

        binding.includeTitle.ivBack.setOnClickListener(this);

        binding.rvCategory.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvDevices.setLayoutManager(new GridLayoutManager(activity, 3));
    }

    private void showWaitDialog() {
        if (dialog == null) {
            dialog = new WaitDialog(activity);
        }
        dialog.show();
    }

    private void dismissWaitDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Status "100" means success. On success with categories, the wait dialog is left open because
     * the follow-up application request dismisses it. On error the category list is hidden and the
     * error state is shown, so refresh reloads categories.
     */
    private void getProductType() {
        showWaitDialog();

        UserNetApi.getInstance().getProductType("2", new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getProductType onError\uFF1A", e);
                error2Toast(activity, e);
                dismissWaitDialog();
                loadStateUpdate(false, true, true);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null && "100".equals(response.getStatus())) {
                    VoCategory voCategory = JsonUtils.jsonToObject(response.getData(), VoCategory.class);
                    if (voCategory != null && voCategory.getTotal() > 0) {
                        setProductTypeList(voCategory.getProductTypeVOList());
                        return;
                    }
                }

                dismissWaitDialog();
                loadStateUpdate(false, true, false);
                status2Toast(activity, response);
            }
        });
    }

    /**
     * Each call builds a new CategoryAdapter. When the list is not empty, index 0 is selected and
     * its applications are requested.
     */
    private void setProductTypeList(List<VoCategory.ProductType> list) {
        this.productTypeList = list;
        categoryAdapter = new CategoryAdapter(activity, list);
        categoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Tapping the already selected category does nothing, so it cannot fire a
                // duplicate request.
                if (categoryAdapter.getSelectIndex() == position) return;

                // The grid is cleared and made visible before the request, so applications from
                // the previous category are not shown while the new list loads.
                updateApplicationInfoList(new ArrayList<>());
                loadStateUpdate(true, false, false);

                categoryAdapter.setSelectIndex(position);
                getApplicationInfoList(list.get(position).getId());
            }
        });
        binding.rvCategory.setAdapter(categoryAdapter);

        if (list != null && list.size() > 0) {
            categoryAdapter.setSelectIndex(0);
            getApplicationInfoList(list.get(0).getId());
        }
    }

    /**
     * hasDevices shows the grid. Otherwise the empty view is shown: showEmpty hides the category
     * list, and noData picks the error state over the empty-list state. For example, (false,
     * false, false) keeps the categories visible, shows the empty-list state, and a refresh
     * reloads curTypeId.
     */
    private void loadStateUpdate(boolean hasDevices, boolean showEmpty, boolean noData) {
        if (hasDevices) {
            binding.viewEmpty.setVisibility(View.GONE);
            binding.rvDevices.setVisibility(View.VISIBLE);

            binding.rvCategory.setVisibility(View.VISIBLE);
        } else {
            binding.viewEmpty.setVisibility(View.VISIBLE);
            binding.rvDevices.setVisibility(View.GONE);

            if (showEmpty) {
                binding.rvCategory.setVisibility(View.GONE);
            } else {
                binding.rvCategory.setVisibility(View.VISIBLE);
            }

            if (noData) {
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_ERROR);
            } else {
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
            }

            binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
                @Override
                public void onRefresh() {
                    showWaitDialog();
                    // Reloads categories when they never loaded or no category has been requested
                    // yet; otherwise retries the current category.
                    if (showEmpty || curTypeId == null) {
                        getProductType();
                    } else {
                        getApplicationInfoList(curTypeId);
                    }
                }
            });
        }
    }

    private void getApplicationInfoList(String typeId) {
        // Set before the request so callbacks can compare it with the typeId they captured. For
        // example, if the user taps A then B and A's reply arrives last, "A" differs from "B" and
        // the reply is dropped.
        this.curTypeId = typeId;
        UserNetApi.getInstance().getApplicationInfoList(typeId,null, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (!TextUtils.equals(typeId, curTypeId)) return;
                LogUtils.e(TAG, "getApplicationInfoList onError\uFF1a", e);
                error2Toast(activity, e);
                loadStateUpdate(false, false, true);
                dismissWaitDialog();
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (!TextUtils.equals(typeId, curTypeId)) return;
                dismissWaitDialog();
                if (response != null && "100".equals(response.getStatus())) {
                    VoDevice bean = JsonUtils.jsonToObject(response.getData(), VoDevice.class);

                    if (bean != null) {
                        List<VoDevice.ApplicationinfoListBean> list = bean.getApplicationinfoList();
                        // The grid is shown only for a non-empty list; a null or empty list gives
                        // the empty-list state with the categories still visible.
                        loadStateUpdate(list != null && list.size() > 0, false, false);
                        updateApplicationInfoList(list);
                        return;
                    }
                }

                loadStateUpdate(false, false, false);
                status2Toast(activity, response);
            }
        });
    }

    /**
     * The adapter is created once and later only has its data swapped. The click handler reads
     * from getLists(), so it always sees the latest data.
     */
    private void updateApplicationInfoList(List<VoDevice.ApplicationinfoListBean> list) {
        if (devicesListAdapter == null) {
            devicesListAdapter = new DevicesListAdapter(activity, list);

            devicesListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    long id = devicesListAdapter.getLists().get(position).getId();
                    String applicationModel=devicesListAdapter.getLists().get(position).getApplicationModel();
                    addUserApplicationList(id+"",applicationModel);
                }
            });
            binding.rvDevices.setAdapter(devicesListAdapter);
        } else {
            devicesListAdapter.setLists(list);
            devicesListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Does nothing when the token or the id is empty. The id is the application's numeric id as a
     * string.
     */
    private void addUserApplicationList(String id,String applicationModel) {
        String token = NetCacheManage.getInstance().getToken();

        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(id)) {
            showWaitDialog();
            UserNetApi.getInstance().addUserApplicationList(token, id, new VoBaseCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissWaitDialog();
                    LogUtils.e(TAG, "addUserApplicationList onError: ", e);
                    error2Toast(activity, e);
                }

                @Override
                public void onResponse(VoBase response, int id) {
                    dismissWaitDialog();
                    if (response != null && "100".equals(response.getStatus())) {
                        ToastShowUtils.showInfo(getString(R.string.favorites_add_success));
                        // After a successful add, every stored preference is cleared when the
                        // application model contains "APP-XC-9038N".
                        if (applicationModel.contains("APP-XC-9038N")){
                            PreferenceManager.getInstance(getBaseContext()).clearAll();
                        }
                        EventBus.getDefault().post(new NoticeEvent(NoticeEvent.user_application_update));

                    } else if (response != null && "115".equals(response.getStatus())) {
                        ToastShowUtils.showErroInfo(getString(R.string.toast_add_existed_application));
                    } else {
                        status2Toast(activity, response);
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing the dialog and dropping the reference keeps it from staying attached to the
        // destroyed activity's window.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (vid == R.id.iv_back) {
            finish();
        }
    }
}
