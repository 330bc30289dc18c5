/*
 * Shows the progress log of one feedback or fault report and lets the user add more information to
 * it or close it with a satisfaction rating. The report id, state, times, product, project and
 * type all arrive as intent extras. initView sets the title, the end-of-schedule marker and the
 * visibility of the action row from those extras, and initData loads the log entries by feedback
 * id into the adapter. "Continue" opens ReportAddInfoDialog with this activity as its listener, so
 * onReportAddSuccess reloads the log. "End" opens ReportEvaluationDialog, posts the chosen
 * satisfaction code and finishes the activity on status "100". Each click that passes the
 * fast-click check records a module code for usage statistics.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.ReportAddInterface;
import com.fenrinia.sdk_userinfo.adapter.ReportRecodeDetailAdapter;
import com.fenrinia.sdk_userinfo.bean.VoReportRecodeDetailInfo;
import com.fenrinia.sdk_userinfo.databinding.AUserReportRecodeDetailBinding;
import com.fenrinia.sdk_userinfo.ui.dialog.ReportAddInfoDialog;
import com.fenrinia.sdk_userinfo.ui.dialog.ReportEvaluationDialog;

import java.util.List;
import java.util.Map;

import okhttp3.Call;

/*故障上报或反馈列表详情*/
public class UserReportRecodeDetailActivity extends BaseActivity implements View.OnClickListener,ReportAddInterface {
    private String TAG = "UserReportRecodeDetailActivity";
    private List<VoReportRecodeDetailInfo> listBeanList;
    private AUserReportRecodeDetailBinding binding;
    private ReportRecodeDetailAdapter reportRecodeDetailAdapter;
    private ReportEvaluationDialog evaluationDialog ;
    /**
     * A state of "2" marks the report as finished; any other value, or none, counts as still open.
     */
    private String feedBackState;
    private String feedBackCreateTime;
    private String feedBackUpdateTime;
    private String feedBackId;
    private String feedbackProduct;
    private String feedbackProject;

    private ReportAddInfoDialog reportAddInfoDialog;
    /**
     * Reset at the start of each click, so back and any unhandled id record an empty string.
     */
    private String currentClickModular="";/*当前点击模块*/
    /**
     * "2" selects the fault-report title, "1" selects the feedback title and also hides the action
     * row; other values keep the layout's title.
     */
    private String type="";
    @Override
    protected void initView() {
        binding = AUserReportRecodeDetailBinding.bind(getRootView());
        binding.includeUserTitle.ivBack.setOnClickListener(this);
        binding.reportRecodeDetailStateContinueReport.setOnClickListener(this);
        binding.reportRecodeDetailStateEndReport.setOnClickListener(this);
        feedBackState = getIntent().getStringExtra("state");
        feedBackCreateTime = getIntent().getStringExtra("createTime");
        feedBackUpdateTime = getIntent().getStringExtra("updateTime");
        feedBackId = getIntent().getStringExtra("feedid");
        feedbackProduct = getIntent().getStringExtra("feedbackProduct");
        feedbackProject = getIntent().getStringExtra("feedbackProject");
        type=getIntent().getStringExtra("type");
        // A finished report turns the end marker and line on, shows updateTime as the end time and
        // hides the continue and end buttons. An open report shows the placeholder end text and
        // keeps the buttons visible.
        if (!StringUtil.isNullOrEmpty(feedBackState) && feedBackState.equals("2")) {
            binding.reportRecodeDetailEndImg.setBackground(getResources().getDrawable(R.drawable.icon_schedule_on));
            binding.reportRecodeDetailEndView.setBackgroundResource(R.color.userinfo_report_recode_detail_line_on);
            binding.reportRecodeDetailEndtimeTv.setText(feedBackUpdateTime);
            binding.reportRecodeDetailStateLl.setVisibility(View.GONE);
        } else {
            binding.reportRecodeDetailEndImg.setBackground(getResources().getDrawable(R.drawable.icon_schedule_off));
            binding.reportRecodeDetailEndView.setBackgroundResource(R.color.userinfo_report_recode_detail_line_off);
            binding.reportRecodeDetailEndtimeTv.setText(getResources().getString(R.string.my_action_fault_report_recorde_detail_schedule_undown));
            binding.reportRecodeDetailStateLl.setVisibility(View.VISIBLE);
        }
        binding.reportRecodeDetailStarttimeTv.setText(feedBackCreateTime);
        // Checked after the state branch, so type "1" hides the action row even for an open
        // report.
        if(type.equals("2")){
            binding.includeUserTitle.tvTitle.setText(R.string.my_action_fault_report_recorde_detail_deal_report);
        }else if(type.equals("1")){
            binding.includeUserTitle.tvTitle.setText(R.string.my_action_feed_back_recorde_detail_deal_report);
            binding.reportRecodeDetailStateLl.setVisibility(View.GONE);
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        binding.reportRecodeDetailRv.setLayoutManager(linearLayoutManager);
        // The adapter is created empty here and filled only when getUserFeedbackDetail succeeds.
        reportRecodeDetailAdapter = new ReportRecodeDetailAdapter(this);
        binding.reportRecodeDetailRv.setAdapter(reportRecodeDetailAdapter);



    }


    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        currentClickModular = "";
        int id = view.getId();

        if (id == R.id.iv_back) {
            finish();

        }else if(id == R.id.report_recode_detail_state_continue_report){//继续反馈
            // The continue action is recorded under module code 44501; the end action below uses
            // 44502.
            currentClickModular = "44501";

            showReportMsg();

        }else if(id == R.id.report_recode_detail_state_end_report){//反馈完成
            currentClickModular = "44502";
            showSatisfactiontMsg();

        }

        //用户点击模块统计
        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
    }
    @Override
    protected void initData() {
        getUserFeedbackDetail();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_user_report_recode_detail;
    }

    private void getUserFeedbackDetail() {
        String seeionID = NetCacheManage.getInstance().getToken();
        // A null token is replaced with an empty string before it is used in the log line and the
        // request.
        if (StringUtil.isNullOrEmpty(seeionID)) {
            seeionID = "";
        }
        Log.d(TAG,TAG+ "getUserFeedbackDetail===========sessionId=" + (seeionID.isEmpty() ? "" : "***"));
        // Unlike the list screen, no wait dialog is shown, and an error only toasts, leaving any
        // earlier entries in place.
        UserNetApi.getInstance().getUserFeedbackLogById(seeionID, feedBackId, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                VoBaseCallback.error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                Log.d(TAG,TAG+"getUserFeedbackLogById===========response=" + response.toString());
                if ("100".equals(response.getStatus())) {
                    try {
                        // Parsing failures are caught below and logged, so malformed data leaves
                        // the current list unchanged.
                        List<VoReportRecodeDetailInfo> voReportRecodeDetailInfoList = JsonUtils.jsonToArray(response.getData(), VoReportRecodeDetailInfo.class);
                        if (voReportRecodeDetailInfoList != null) {
                            listBeanList = voReportRecodeDetailInfoList;
                            reportRecodeDetailAdapter.setLists(listBeanList);
                            // The product and project headers are set only for non-empty extras,
                            // each formatted through its string resource.
                            if(!StringUtil.isNullOrEmpty(feedbackProduct)){
                                reportRecodeDetailAdapter.setProductName(String.format(getResources().getString(R.string.user_action_fault_device_formate),feedbackProduct));
                            }
                            if(!StringUtil.isNullOrEmpty(feedbackProject)){
                                reportRecodeDetailAdapter.setProductProject(String.format(getResources().getString(R.string.user_action_fault_project_formate),feedbackProject));
                            }
                            reportRecodeDetailAdapter.notifyDataSetChanged();
                            Log.d(TAG,TAG+"getUserFeedbackLogById===222222222222========response=" + response.toString());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        LogUtils.e(TAG, "getUserFavorites Exception: ", e);
                    }

                } else {
                    VoBaseCallback.status2Toast(activity, response.getStatus(), response.getMsg());
                }
            }


        });
    }

    private void showReportMsg() {//继续反馈

        // A new dialog is built on every tap and given the feedback id; its add listener is
        // attached right after show.
        reportAddInfoDialog=new ReportAddInfoDialog(feedBackId,this);

        reportAddInfoDialog.show(getSupportFragmentManager(),"");
        reportAddInfoDialog.setOnReportAddListener(this);
    }
    private void showSatisfactiontMsg() {//反馈完成
        // A new evaluation dialog is built per tap; the request is sent only when the user
        // confirms a satisfaction code.
        evaluationDialog =  new ReportEvaluationDialog(feedBackId,this);
        evaluationDialog.show(getSupportFragmentManager(),"");
        evaluationDialog.setOnOkClickListener(new ReportEvaluationDialog.OnOkclickListener() {
            @Override
            public void onOkClick(String satisfactionCode) {
                // The request body carries the session token, the feedback id and the selected
                // satisfaction code.
                Map<String, String> map = new ArrayMap<>();
                map.put("sessionId", NetCacheManage.getInstance().getToken());
                map.put("feedbackId", feedBackId);
                map.put("satisfaction", satisfactionCode);
                UserNetApi.getInstance().postEndUserFeedback(map, new VoBaseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.e(TAG, "postEndUserFeedback onError: ", e);
                        VoBaseCallback.error2Toast(activity, e);
                    }

                    @Override
                    public void onResponse(VoBase response, int id) {
                        // A null response shows the JSON error toast instead of reading a status.
                        if (response != null) {
                            Log.d(TAG,TAG+ "postEndUserFeedback==response=" + response.toString());
                            if ("100".equals(response.getStatus())) {

                                ToastShowUtils.showCollectInfo(getBaseContext().getResources().getString(R.string.my_action_fault_report_recorde_evaluation_replay));
                                // A successful close toasts a confirmation and leaves the detail
                                // screen.
                                finish();

                            } else {
                                VoBaseCallback.data2Toast(activity, response.getMsg());
                            }

                        } else {
                            VoBaseCallback.jsonError2Toast(activity);
                        }

                    }
                });
                // The dialog is dismissed as soon as the request is started, without waiting for
                // the server's answer.
                evaluationDialog.dismiss();
            }
        });
    }

    @Override
    public void onReportAddSuccess() {

        // Called through ReportAddInterface once additional info is added, so the log is refetched
        // and shows the new entry.
        getUserFeedbackDetail();
    }
}
