/*
 * Makes message-related server calls through UserNetApi with the cached login token and acts on
 * the replies. It opens the feedback detail or logistics screen from the first returned record,
 * marks a message read, and then refreshes the unread total. The total is broadcast as a
 * UserMsgEvent on EventBus. In every call, status "100" marks success, and failures become toasts
 * through the VoBaseCallback helpers. The exception is updateMsgTotal, which only logs errors.
 */
package com.fenrinia.nctapp.message;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.eventbus.UserMsgEvent;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.sdk_userinfo.bean.VoLogistics;
import com.fenrinia.sdk_userinfo.bean.VoReportRecodeBean;
import com.fenrinia.sdk_userinfo.ui.LogisticsInfoActivity;
import com.fenrinia.sdk_userinfo.ui.UserReportRecodeDetailActivity;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class MessageApi {
    private static final String TAG = "MessageApi";
    private static MessageApi instance;

    public static MessageApi getInstance() {
        if (instance == null) {
            instance = new MessageApi();
        }
        return instance;
    }

    private MessageApi() {

    }

    /**
     * Unlike the other calls, a missing token does not abort here; an empty session id is sent
     * instead.
     */
    public void JumpFeedBackDetail(final Context context, final String type, String msgID) {
        String sessionId = NetCacheManage.getInstance().getToken();
        if (StringUtil.isNullOrEmpty(sessionId)) {
            sessionId = "";
        }
        Log.d(TAG, "MessageApigetUserFeedbackList===========sessionId=" + sessionId);
        UserNetApi.getInstance().getUserFeedbackIdFromMsg(sessionId, type, msgID, new VoBaseCallback() {

            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getUserFeedbackList onError: ",e );
                error2Toast(context,e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                Log.d(TAG, "getUserFeedbackList===========response=" + response.toString());

                // On success only the first feedback record is used, and its fields are copied
                // into extras for UserReportRecodeDetailActivity; "type" is passed through from
                // the caller.
                if ("100".equals(response.getStatus())) {

                    VoReportRecodeBean reportRecodeBean = JsonUtils.jsonToObject(response.getData(), VoReportRecodeBean.class);
                    if (reportRecodeBean!=null) {
                        List<VoReportRecodeBean.UserFeedbackListBean> recodeBeanList = reportRecodeBean.getUserFeedbackList();
                        if (recodeBeanList != null && recodeBeanList.size() > 0) {
                            Intent reportRecodeIntent = new Intent(context, UserReportRecodeDetailActivity.class);
                            reportRecodeIntent.putExtra("feedid", recodeBeanList.get(0).getFeedbackId());
                            reportRecodeIntent.putExtra("state", String.valueOf(recodeBeanList.get(0).getStatus()));
                            reportRecodeIntent.putExtra("createTime", recodeBeanList.get(0).getStartTime());
                            reportRecodeIntent.putExtra("updateTime", recodeBeanList.get(0).getEndtTime());
                            reportRecodeIntent.putExtra("feedbackProduct", recodeBeanList.get(0).getProductModel());
                            reportRecodeIntent.putExtra("type", type);

                            // The project name extra is set only when non-empty, so the detail
                            // screen must handle it being absent.
                            if (!StringUtil.isNullOrEmpty(recodeBeanList.get(0).getProjectName())) {
                                reportRecodeIntent.putExtra("feedbackProject", recodeBeanList.get(0).getProjectName());
                            }

                            // NEW_TASK lets the detail screen start even when the caller's Context
                            // is not an Activity.
                            reportRecodeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(reportRecodeIntent);
                            return;
                        }
                    }
                    // Reached when data does not parse or the list is empty, and shows the generic
                    // unknown-message toast.
                    ToastShowUtils.show(R.string.message_unknown);
                } else {
                    status2Toast(context,response.getStatus(),response.getMsg());
                }
            }
        });
    }

    /**获得物流列表（按条件查询）
     */
    public void getLogisticsListDetail(BaseActivity baseActivity, final Context context, String logisticsNo){
        // Without a token the query is skipped silently, with no toast or callback.
        String token = NetCacheManage.getInstance().getToken();
        if (TextUtils.isEmpty(token)){
            return ;
        }
        // Requests page 1 with 10 entries filtered by logisticsNo. Only the first match is opened,
        // and it opens from baseActivity, not from context.
        UserNetApi.getInstance().getLogisticsList(token, logisticsNo , 1 , 10, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                error2Toast(context,e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                LogUtils.d(TAG, "onResponse: "+response);
                if (response != null && "100".equals(response.getStatus())) {
                    try {
                        // The data field is a JSON object whose "logisticsList" holds the array.
                        // Any parse failure is only printed, so nothing opens and no toast
                        // appears.
                        JSONObject object = new JSONObject(response.getData());
                        String logisticsList = object.optString("logisticsList", "");
                        List<VoLogistics> voLogisticsList = JsonUtils.jsonToArray(logisticsList, VoLogistics.class);
                        if (voLogisticsList != null && voLogisticsList.size() > 0) {
                            LogisticsInfoActivity.start(baseActivity,voLogisticsList.get(0));

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else  if (response != null && ("110".equals(response.getStatus())  ||
                        "113".equals(response.getStatus())

                )){
                    // Statuses "110" and "113" show the generic unknown-message toast; every other
                    // non-success case goes to status2Toast with the whole response.
                    ToastShowUtils.show(R.string.message_unknown);
                }
                else {
                    VoBaseCallback.status2Toast(context,response);
                }
            }
        });
    }
    /**
     * Marks one message read through the readAllUserMsg endpoint with the given id, then refreshes
     * the unread total on success.
     */
    public void readSinggleMsg(final Context context,String mgsid){
        String token = NetCacheManage.getInstance().getToken();
        if (TextUtils.isEmpty(token)){
            return ;
        }
        UserNetApi.getInstance().readAllUserMsg(token, mgsid, new VoBaseCallback() {

            @Override
            public void onResponse(VoBase response, int id) {
                if ("100".equals(response.getStatus())){
                    updateMsgTotal();
                }else {
                    VoBaseCallback.status2Toast(context,response.getStatus(),response.getMsg());
                }
            }
            @Override
            public void onError(Call call, Exception e, int id) {
                VoBaseCallback.error2Toast(context,e);
            }
        });
    }

    /**
     * Only a null token stops the request; an empty token is still sent.
     */
    public void updateMsgTotal(){
        String token = NetCacheManage.getInstance().getToken();
        if (token == null) return;
        UserNetApi.getInstance().getUserMsgTotal(token, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG,"onError: ",e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null&&  "100".equals(response.getStatus()) ){
                    int total = 0;
                    try {
                        JSONObject jsonObject = new JSONObject(response.getData());
                        // A missing "total" or unparseable data leaves total at 0, and the event
                        // is still posted. For example, {"total":5} posts "5", and {} posts "0".
                        total = jsonObject.optInt("total", 0);
                    } catch (Exception e) {
                        LogUtils.e(TAG,"getUserMsgTotal: ",e);
                    }

                    EventBus.getDefault().post(new UserMsgEvent(0, String.valueOf(total)));

                }
            }
        });
    }
}
