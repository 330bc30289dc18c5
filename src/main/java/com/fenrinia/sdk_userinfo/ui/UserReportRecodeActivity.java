/*
 * Shows the signed-in user's feedback or fault-report records in a vertical list, filtered by the
 * "type" intent extra. The type goes both to the adapter and to the list request. onResume calls
 * getUserFeedbackList on every resume, so the list is fetched again each time the screen returns
 * to the foreground. The parsed records are handed to the adapter, and loadStateUpdate switches
 * between the list and an empty-state view; that view offers a retry only after a network error.
 * One lazily created wait dialog is shown per request and dismissed in both callbacks.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.adapter.ReportRecodeAdapter;
import com.fenrinia.sdk_userinfo.bean.VoReportRecodeBean;
import com.fenrinia.sdk_userinfo.databinding.AUserReportRecodeBinding;

import java.util.List;

import okhttp3.Call;

public class UserReportRecodeActivity extends BaseActivity implements View.OnClickListener {
    private String TAG="UserReportRecodeActivity";
    private List<VoReportRecodeBean.UserFeedbackListBean> listBeanList;
    private AUserReportRecodeBinding binding;
    private ReportRecodeAdapter reportRecodeAdapter;
    private WaitDialog dialog;
    /**
     * Read from the "type" intent extra; when it is null or empty, getUserFeedbackList returns
     * before showing the dialog or sending anything.
     */
    private String type;
    @Override
    protected void initView() {
        binding = AUserReportRecodeBinding.bind(getRootView());
        binding.includeUserTitle.ivBack.setOnClickListener(this);
        binding.includeUserTitle.tvTitle.setText(R.string.my_action_fault_report_recode);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.reportRecodeRv.setLayoutManager(linearLayoutManager);
        // Must be set before initData passes it to the adapter and before any fetch uses it in the
        // request.
        type = getIntent().getStringExtra("type");
    }


    @Override
    protected void initData() {
        // Built against binding, so it relies on initView having already bound the layout.
        reportRecodeAdapter = new ReportRecodeAdapter(this);
        reportRecodeAdapter.setRecodeType(type);
        binding.reportRecodeRv.setAdapter(reportRecodeAdapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_user_report_recode;
    }

    @Override
    public void onClick(View view) {
        // Taps judged too close together by FastClickUtil are dropped, so a double tap on back
        // cannot call finish twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();

        if (id == R.id.iv_back) {
            finish();

        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refetching here rather than in initData means the list is requested again on every
        // resume, not only on first creation.
        getUserFeedbackList();
    }

    /**
     * 获取反馈记录列表
     */
    private void getUserFeedbackList() {
        String seeionID = NetCacheManage.getInstance().getToken();
        // A missing token becomes an empty string, so the isEmpty check in the log line and the
        // request never receive null.
        if (StringUtil.isNullOrEmpty(seeionID)) {
            seeionID = "";
        }
        // Without a type no request is made, and the list and empty view keep whatever state they
        // had.
        if (StringUtil.isNullOrEmpty(type)) {
            return;
        }
        // Logs only whether a session id exists, masking its value.
        Log.d(TAG, TAG + "getUserFeedbackList===========sessionId=" + (seeionID.isEmpty() ? "" : "***"));
        showWaitDialog();
        UserNetApi.getInstance().getUserFeedbackList(seeionID, type, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getUserFeedbackList onError: ", e);
                VoBaseCallback.error2Toast(activity, e);
                loadStateUpdate(false, true);
                dismissWaitDialog();
            }

            @Override
            public void onResponse(VoBase response, int id) {
                // Dismissed before the status check, so the dialog closes whatever the server
                // answered.
                dismissWaitDialog();
                Log.d(TAG, TAG + "getUserFeedbackList===========response=" + response.toString());
                // The status is compared as the string "100"; any other value, including null,
                // takes the failure branch.
                if ("100".equals(response.getStatus())) {
                    VoReportRecodeBean voReportRecodeBean = JsonUtils.jsonToObject(response.getData(), VoReportRecodeBean.class);
                    // If parsing yields null, neither the adapter nor the visibility of the views
                    // changes.
                    if (voReportRecodeBean != null) {
                        listBeanList = voReportRecodeBean.getUserFeedbackList();
                        reportRecodeAdapter.setLists(listBeanList);
                        reportRecodeAdapter.notifyDataSetChanged();
                        // The list is shown only when it has at least one record; a null or empty
                        // list shows the empty state without a retry.
                        loadStateUpdate(listBeanList != null && listBeanList.size() > 0, false);
                    }

                } else {
                    // A non-success status shows the empty state without a retry and then toasts
                    // the status and message.
                    loadStateUpdate(false, false);
                    VoBaseCallback.status2Toast(activity, response.getStatus(), response.getMsg());
                }
            }
        });
    }


    /**
     * Reuses a single WaitDialog, created on first use, for every fetch.
     */
    private void showWaitDialog() {
        if (dialog == null) {
            dialog = new WaitDialog(activity);
        }
        dialog.show();
    }

    /**
     * 隐藏对话框
     */
    private void dismissWaitDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    /**
     * With hasData true the list is shown; otherwise the empty view is shown with state code 1 and
     * a retry listener after a network error, or state code 3 with the listener cleared.
     */
    private void loadStateUpdate(boolean hasData, boolean isNetError) {
        if (hasData) {
            binding.viewEmpty.setVisibility(View.GONE);
            binding.reportRecodeRv.setVisibility(View.VISIBLE);
        } else {
            binding.viewEmpty.setVisibility(View.VISIBLE);
            binding.reportRecodeRv.setVisibility(View.GONE);
            binding.viewEmpty.setEmptyState(isNetError ? 1 : 3);
            // Passing null in the non-network case removes a retry listener left over from an
            // earlier network error.
            binding.viewEmpty.setRefreshListener(isNetError ? new EmptyStateView.OnEventListener() {
                @Override
                public void onRefresh() {
                    getUserFeedbackList();
                }
            } : null);
        }
    }

}
