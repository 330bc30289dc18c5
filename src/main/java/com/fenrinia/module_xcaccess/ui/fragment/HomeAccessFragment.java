/*
 * Shows door statuses for the logged-in user in a two-column grid, with All and Online tabs and a
 * group filter. loadData clears the lists, shows a wait dialog and calls queryDeviceGroup. On
 * success it puts a synthetic "all" group with an empty groupid first, selects it and calls
 * queryDoorStatus, which posts UPDATE_VIEW to localHandle so updateView redraws. Both requests
 * send the static Constant USERID and TOKEN set at login; an errorToken code opens
 * AccessLoginActivity and finishes the host activity. Pull-to-refresh reruns the group query, a
 * group picked in AccessGroupDialog reruns only the door query, and showing the fragment again
 * reloads everything.
 */
package com.fenrinia.module_xcaccess.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrinia.lib_common.base.BaseFragment;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_view.SpaceItemDecoration;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.api.AccessResultCode;
import com.fenrinia.module_xcaccess.api.AccessBaseCallback;
import com.fenrinia.module_xcaccess.api.AccessVoBase;
import com.fenrinia.module_xcaccess.api.NetworkData;
import com.fenrinia.module_xcaccess.api.adapter.AccessDoorStatusAdapter;
import com.fenrinia.module_xcaccess.api.model.AccessDoorStatusModel;
import com.fenrinia.module_xcaccess.api.model.AccessGroupModel;
import com.fenrinia.module_xcaccess.common.Constant;
import com.fenrinia.module_xcaccess.databinding.FragmentAccessHomeBinding;
import com.fenrinia.module_xcaccess.dialog.AccessGroupDialog;
import com.fenrinia.module_xcaccess.ui.activity.AccessLoginActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class HomeAccessFragment extends BaseFragment implements View.OnClickListener {

    private static final String TAG = HomeAccessFragment.class.getSimpleName();

    private FragmentAccessHomeBinding binding;
    private AccessDoorStatusAdapter accessDoorStatusAdapter;
    /**
     * Holds the rows from the last successful door-status response for the current groupId.
     */
    private List<AccessDoorStatusModel.RowsBean> rowsDoorStatusBeanList = new ArrayList<>();
    /**
     * Rebuilt by updateView on every call as the subset of rowsDoorStatusBeanList whose isonline
     * equals "1".
     */
    private List<AccessDoorStatusModel.RowsBean> rowsDoorOnlineStatusBeanList = new ArrayList<>();
    /**
     * Index 0 is always the synthetic "all" entry added in queryDeviceGroup; dialog positions
     * index into this list.
     */
    private List<AccessGroupModel.RowsBean> rowsGroupBeanList = new ArrayList<>();
    private AccessGroupDialog accessGroupDialog;
    private WaitDialog dialog;
    /**
     * Message code handled by localHandle; any other code is ignored.
     */
    private final int UPDATE_VIEW = 22;
    /**
     * True selects the All tab, false the Online tab. updateView reads it on every redraw.
     */
    private boolean isAllSelect = true;
    /**
     * Handler(Callback) binds to the looper of the thread that constructs the fragment. Returning
     * false lets the Handler's default handleMessage run after this callback, and that default
     * does nothing.
     */
    private Handler localHandle = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (message.what == UPDATE_VIEW) {
                updateView();
            }

            return false;
        }
    });
    /**
     * An empty value is the groupid of the "all" entry; it is sent as jsondata[groupid] in
     * queryDoorStatus.
     */
    private String groupId = "";


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_access_home;
    }

    @Override
    protected void initView() {
        binding = FragmentAccessHomeBinding.bind(getView());
        binding.accessGroupLl.setOnClickListener(this);
        binding.accessAll.setOnClickListener(this);
        binding.accessOnline.setOnClickListener(this);
        accessDoorStatusAdapter = new AccessDoorStatusAdapter(getContext());
        // The grid has two columns, and the same count is passed to SpaceItemDecoration with a
        // 16dp gap converted to pixels.
        binding.accessRecycleview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.accessRecycleview.setAdapter(accessDoorStatusAdapter);
        binding.accessRecycleview.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(getContext(), 16), 2));
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts with the group query, which resets the selection to "all" and
                // then reloads doors.
                queryDeviceGroup();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d("LifeCycle", "HomeAccessFragment==============onAttach");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.access_group_ll) {
            showAccessGroupDialog();
        } else if (v.getId() == R.id.access_all) {
            // Switching tabs only filters the rows already loaded; no request is made.
            isAllSelect = true;
            updateView();
        } else if (v.getId() == R.id.access_online) {
            isAllSelect = false;
            updateView();
        }
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * The door list is cleared before the request, so if the group query fails, updateView in
     * onError shows the empty state instead of old rows.
     */
    private void loadData() {
        rowsGroupBeanList.clear();
        rowsDoorStatusBeanList.clear();
        showWaitDialog();
        queryDeviceGroup();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the shared TOKEN on destroy means any later request made without a new login
        // sends an empty token.
        Constant.TOKEN = "";
        dismissAccessGroupDialog();
        dismissWaitDialog();
        if (localHandle != null) {
            // Removing queued messages stops a pending UPDATE_VIEW from redrawing views after
            // destroy.
            localHandle.removeCallbacksAndMessages(null);
            localHandle = null;
        }
    }

    /**
     * Every non-null response and every error stop both refresh animations before anything else.
     * Only success chains into queryDoorStatus, which then closes the wait dialog.
     */
    private void queryDeviceGroup() {
        Map<String, String> queryDeviceGroupMap = new HashMap<>();
        queryDeviceGroupMap.put("jsondata[userid]", Constant.USERID);
        queryDeviceGroupMap.put("jsondata[token]", Constant.TOKEN);
        NetworkData.getInstance().queryDeviceGroup(queryDeviceGroupMap, new AccessBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AccessBaseCallback.error2Toast(getContext(), e);
                dismissWaitDialog();
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.finishRefresh(true);
                    binding.refreshLayout.finishLoadmore();
                }
                // Redraws from the current door list; after loadData cleared it, this shows the
                // empty view.
                updateView();
            }

            @Override
            public void onResponse(AccessVoBase voBase, int id) {
                if (voBase != null) {
                    if (binding.refreshLayout != null) {
                        binding.refreshLayout.finishRefresh(true);
                        binding.refreshLayout.finishLoadmore();
                    }
                    if (AccessResultCode.success.equals(voBase.getCode())) {
                        try {
                            // A null model or a null rows list throws inside the try. The catch
                            // closes the wait dialog and redraws from the current door list.
                            AccessGroupModel accessGroupModel = JsonUtils.jsonToObject(voBase.getData(), AccessGroupModel.class);
                            rowsGroupBeanList.clear();
                            AccessGroupModel.RowsBean rowsAllBean = new AccessGroupModel.RowsBean();
                            rowsAllBean.setGroupid("");
                            rowsAllBean.setName(getContext().getString(R.string.access_all));
                            rowsGroupBeanList.add(rowsAllBean);
                            rowsGroupBeanList.addAll(accessGroupModel.getRows());
                            // The list always contains the "all" entry at this point, so the check
                            // always passes. Any group picked earlier is replaced by "all" on each
                            // successful group query.
                            if (rowsGroupBeanList.size() > 0) {
                                groupId = rowsGroupBeanList.get(0).getGroupid();
                                binding.accessGroupTv.setText(rowsGroupBeanList.get(0).getName());
                                queryDoorStatus();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissWaitDialog();
                            updateView();
                        }
                        return;
                    }
                    if (!AccessResultCode.errorToken.equals(voBase.getCode())) {
                        dismissWaitDialog();
                        updateView();
                        AccessBaseCallback.status2Toast(getContext(), voBase.getCode(), voBase.getMsg());
                        return;
                    }
                    // errorToken means the stored session is no longer accepted, so the user is
                    // sent back to log in.
                    dismissWaitDialog();
                    getAttachActivity().jumpActivity(AccessLoginActivity.class);
                    getAttachActivity().finish();
                    return;
                }
                dismissWaitDialog();
                VoBaseCallback.jsonError2Toast(getContext());
            }
        });
    }

    /**
     * Every response closes the wait dialog before its code is checked. Errors only toast and
     * leave the current grid unchanged.
     */
    private void queryDoorStatus() {
        Map<String, String> queryDoorStatusMap = new HashMap<>();
        queryDoorStatusMap.put("jsondata[userid]", Constant.USERID);
        queryDoorStatusMap.put("jsondata[token]", Constant.TOKEN);
        queryDoorStatusMap.put("jsondata[groupid]", groupId);
        NetworkData.getInstance().queryDoorStatus(queryDoorStatusMap, new AccessBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                AccessBaseCallback.error2Toast(getContext(), e);
                dismissWaitDialog();
            }

            @Override
            public void onResponse(AccessVoBase voBase, int id) {
                dismissWaitDialog();
                if (voBase != null) {
                    if (AccessResultCode.success.equals(voBase.getCode())) {
                        try {
                            AccessDoorStatusModel accessDoorStatusModel = JsonUtils.jsonToObject(voBase.getData(), AccessDoorStatusModel.class);
                            // Replaces the full list rather than appending, so switching groups
                            // never mixes rows from two groups.
                            rowsDoorStatusBeanList.clear();
                            rowsDoorStatusBeanList.addAll(accessDoorStatusModel.getRows());
                            Log.d(TAG, TAG + " queryDoorStatus  rowsDoorStatusBeanList  " + rowsDoorStatusBeanList.size());
                            // The redraw goes through localHandle, whose looper updateView runs
                            // on.
                            localHandle.sendEmptyMessage(UPDATE_VIEW);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    if (!AccessResultCode.errorToken.equals(voBase.getCode())) {
                        AccessBaseCallback.status2Toast(getContext(), voBase.getCode(), voBase.getMsg());
                        return;
                    }
                    // Same errorToken handling as queryDeviceGroup: reopen login and finish the
                    // host activity.
                    getAttachActivity().jumpActivity(AccessLoginActivity.class);
                    getAttachActivity().finish();
                    return;
                }
                VoBaseCallback.jsonError2Toast(getContext());
            }
        });
    }

    /**
     * The dialog is created from rowsGroupBeanList on first show. The OK listener is set again on
     * every show; OK calls dismissAccessGroupDialog, which nulls the field, so the next show
     * builds a new dialog.
     */
    private void showAccessGroupDialog() {
        if (accessGroupDialog == null) {
            accessGroupDialog = new AccessGroupDialog(rowsGroupBeanList);
        }
        accessGroupDialog.setOnOkClickListener(new AccessGroupDialog.OnOkclickListener() {
            @Override
            public void onOkClick(int position, String defaultId) {
                // position indexes rowsGroupBeanList for the label, while defaultId from the
                // dialog becomes the groupId sent to queryDoorStatus.
                binding.accessGroupTv.setText(rowsGroupBeanList.get(position).getName());
                groupId = defaultId;
                queryDoorStatus();
                dismissAccessGroupDialog();
            }
        });
        accessGroupDialog.show(getParentFragmentManager(), "accessGroupDialog");
    }

    /**
     * One WaitDialog is reused while shown; dismissWaitDialog nulls it, so the next call creates a
     * new one.
     */
    private void showWaitDialog() {
        if (dialog == null) {
            dialog = new WaitDialog(getContext());
        }
        dialog.show();
    }

    private void dismissAccessGroupDialog() {
        if (accessGroupDialog != null) {
            // When the screen is destroyed, the dialog may already be gone with it.
            if (accessGroupDialog.isAdded()) {
                accessGroupDialog.dismiss();
            }
            // Nulling the field makes showAccessGroupDialog build a new dialog from the current
            // group list.
            accessGroupDialog = null;
        }
    }

    private void dismissWaitDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Tab highlight and text color follow isAllSelect. Example: if 5 rows are loaded and 3 have
     * isonline "1", All shows 5 and Online shows 3. With no rows at all, the refresh layout and
     * grid are hidden and the empty view appears, whichever tab is selected.
     */
    private void updateView() {
        if (isAllSelect) {
            binding.accessAll.setSelected(true);
            binding.accessAll.setTextColor(getContext().getResources().getColor(R.color.white));
            binding.accessOnline.setSelected(false);
            binding.accessOnline.setTextColor(getContext().getResources().getColor(R.color.black_45));
        } else {
            binding.accessAll.setSelected(false);
            binding.accessAll.setTextColor(getContext().getResources().getColor(R.color.black_45));
            binding.accessOnline.setSelected(true);
            binding.accessOnline.setTextColor(getContext().getResources().getColor(R.color.white));
        }
        if (rowsDoorStatusBeanList.size() > 0) {
            binding.refreshLayout.setVisibility(View.VISIBLE);
            binding.accessRecycleview.setVisibility(View.VISIBLE);
            binding.viewEmpty.setVisibility(View.GONE);
            rowsDoorOnlineStatusBeanList.clear();
            for (int i = 0; i < rowsDoorStatusBeanList.size(); i++) {
                // Compares isonline with the string "1"; any other value puts the row only under
                // All.
                if (rowsDoorStatusBeanList.get(i).getIsonline().equals("1")) {
                    rowsDoorOnlineStatusBeanList.add(rowsDoorStatusBeanList.get(i));
                }
            }
            //所有的
            if (isAllSelect) {
                accessDoorStatusAdapter.setLists(rowsDoorStatusBeanList);
            } else {
                //在线的
                accessDoorStatusAdapter.setLists(rowsDoorOnlineStatusBeanList);
            }
        } else {
            binding.refreshLayout.setVisibility(View.GONE);
            binding.accessRecycleview.setVisibility(View.GONE);
            binding.viewEmpty.setVisibility(View.VISIBLE);
            binding.viewEmpty.setEmptyState(3);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        LogUtils.d("HomeAccessFragment", "onHiddenChanged: " + hidden);
        // A fragment switched back from hidden reloads its groups and doors, so returning to this
        // tab shows fresh data.
        if (!hidden) {
            loadData();
        }
    }

}
