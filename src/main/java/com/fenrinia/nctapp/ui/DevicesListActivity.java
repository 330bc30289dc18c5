/*
 * Shows product categories in a vertical list and the devices of the selected category in a
 * three-column grid, and adds a tapped device to the user's application list. On start, initData
 * requests product types; setProductTypeList then selects the first type and requests its
 * applications. Each later category tap clears the grid and requests that type's applications.
 * currentProductTypeId is shared between the request and its callback so that late responses for
 * an earlier category are dropped. A device tap sends the stored token and the device id, shows a
 * wait dialog until the reply, and posts a NoticeEvent on success.
 */
package com.fenrinia.nctapp.ui;

import android.text.TextUtils;
import android.view.View;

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
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.CategoryAdapter;
import com.fenrinia.nctapp.adapter.DevicesListAdapter;
import com.fenrinia.nctapp.bean.VoCategory;
import com.fenrinia.nctapp.bean.VoDevice;
import com.fenrinia.nctapp.databinding.ADeviceslistBinding;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class DevicesListActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "DevicesListActivity";
    private ADeviceslistBinding binding;
    private CategoryAdapter categoryAdapter;
    private DevicesListAdapter devicesListAdapter;
    private List<VoCategory.ProductType> productTypeList;
    /**
     * Created lazily by showWaitDialog, reused for every add request, and released in onDestroy.
     */
    private WaitDialog dialog;
    /**
     * Id of the most recent application-list request; responses carrying any other id are ignored.
     */
    private String currentProductTypeId;

    @Override
    protected int getLayoutId() {
        return R.layout.a_deviceslist;
    }

    @Override
    protected void initView() {
        // initData and every callback use this binding, so it must be set before they run.
        binding = ADeviceslistBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);

        binding.rvCategory.setLayoutManager(new LinearLayoutManager(activity));
        binding.rvDevices.setLayoutManager(new GridLayoutManager(activity, 3));
    }

    @Override
    protected void initData() {
        binding.includeTitle.tvTitle.setText(R.string.title_devices_list);

        getProductType();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a dialog that is still showing from outliving the activity;
        // nulling it makes a late callback's dismissWaitDialog do nothing.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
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

    private void getProductType() {
        UserNetApi.getInstance().getProductType("1", new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getProductType onError：", e);
                error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                // Only status "100" with a non-empty category payload fills the list; anything
                // else, including a total of 0, falls through to status2Toast.
                if (response != null && "100".equals(response.getStatus())) {
                    VoCategory category = JsonUtils.jsonToObject(response.getData(), VoCategory.class);
                    if (category != null && category.getTotal() > 0) {
                        setProductTypeList(category.getProductTypeVOList());
                        return;
                    }
                }
                status2Toast(activity, response);
            }
        });
    }

    private void setProductTypeList(List<VoCategory.ProductType> list) {
        productTypeList = list;
        categoryAdapter = new CategoryAdapter(activity, list);
        categoryAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // Tapping the category that is already selected sends no repeat request.
                if (categoryAdapter.getSelectIndex() == position) {
                    return;
                }

                // Clears the grid first, so the previous category's devices are not shown while
                // the new list loads.
                updateApplicationInfoList(new ArrayList<>());

                categoryAdapter.setSelectIndex(position);
                // Reads from the list captured when this adapter was built, so the position maps
                // to the same data the adapter shows.
                String categoryId = list.get(position).getId();
                getApplicationInfoList(categoryId);
            }
        });
        binding.rvCategory.setAdapter(categoryAdapter);
        // A null or empty list leaves nothing selected and sends no device request.
        if (list != null && list.size() > 0) {
            categoryAdapter.setSelectIndex(0);
            getApplicationInfoList(list.get(0).getId());
        }
    }

    private void getApplicationInfoList(String productTypeId) {
        currentProductTypeId = productTypeId;
        UserNetApi.getInstance().getApplicationInfoList(productTypeId, null, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getApplicationInfoList onError：", e);
                error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                // For example, the user taps A and then B. A's reply then arrives with
                // productTypeId "A" while currentProductTypeId is "B", so it is discarded. Errors
                // are not filtered this way.
                if (!TextUtils.equals(productTypeId, currentProductTypeId)) {
                    return;
                }
                if (response != null && "100".equals(response.getStatus())) {
                    VoDevice application = JsonUtils.jsonToObject(response.getData(), VoDevice.class);
                    if (application != null) {
                        updateApplicationInfoList(application.getApplicationinfoList());
                        return;
                    }
                }
                status2Toast(activity, response);
            }
        });
    }

    private void updateApplicationInfoList(List<VoDevice.ApplicationinfoListBean> list) {
        // The first call creates the adapter and its click handler. Later calls only swap in the
        // new list and redraw.
        if (devicesListAdapter == null) {
            devicesListAdapter = new DevicesListAdapter(activity, list);
            devicesListAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View itemView, int position) {
                    // Uses the adapter's current list, not the list passed on the first call,
                    // because setLists replaces it on later updates.
                    List<VoDevice.ApplicationinfoListBean> list = devicesListAdapter.getLists();
                    long id = list.get(position).getId();
                    addUserApplicationList("" + id);
                }
            });
            binding.rvDevices.setAdapter(devicesListAdapter);
        } else {
            devicesListAdapter.setLists(list);
            devicesListAdapter.notifyDataSetChanged();
        }
    }

    private void addUserApplicationList(String applicationInfoId) {
        String token = NetCacheManage.getInstance().getToken();
        // Without a token or an id, no request is sent and the user gets no message.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(applicationInfoId)) {
            showWaitDialog();
            UserNetApi.getInstance().addUserApplicationList(token, applicationInfoId, new VoBaseCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dismissWaitDialog();
                    LogUtils.e(TAG, "addUserApplicationList onError: ", e);
                    error2Toast(activity, e);
                }

                @Override
                public void onResponse(VoBase response, int id) {
                    // Dismissed at the start of both callbacks, so the dialog closes whatever the
                    // result.
                    dismissWaitDialog();
                    if (response != null && "100".equals(response.getStatus())) {
                        ToastShowUtils.showInfo(getString(R.string.favorites_add_success));
                        // Posts user_application_update on the default EventBus so that any
                        // subscriber can react to the change.
                        EventBus.getDefault().post(new NoticeEvent(NoticeEvent.user_application_update));
                        return;
                    } else if (response != null && "115".equals(response.getStatus())) {
                        ToastShowUtils.showErroInfo(getString(R.string.toast_add_existed_application));
                        return;
                    }

                    status2Toast(activity, response);
                }
            });
        }
    }
}
