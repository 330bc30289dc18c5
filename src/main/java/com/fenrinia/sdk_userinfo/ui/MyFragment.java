/*
 * Shows the "My" tab: login state, nickname, avatar, points, a sign-in button, an optional
 * activity banner and an optional data-analysis entry, and routes taps to other screens. Each
 * onResume redraws the profile from the NetCacheManage singleton and asks the server for activity
 * data, and for analysis data when logged in. The callbacks write their results back into that
 * cache and into the bound views. Entries that need an account check for a non-empty cached token
 * and otherwise open the login screen. An EventBus notice of type 8 starts a server sign-in check,
 * which stores the signed flag and redraws the profile.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseFragment;
import com.fenrinia.lib_common.db.OffLineData;
import com.fenrinia.lib_common.eventbus.NoticeEvent;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.ImgUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoActivityInfo;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.common.UserConstant;
import com.fenrinia.lib_use_info.mqtt.MQTTConnect;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.utils.ViewUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.databinding.FMyBinding;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "MyFragment";

    private FMyBinding binding;
    private Context mContext;

    /**
     * URL of the data-analysis page. It starts null, is set to the server's "url" value on success
     * and to "" on a failed status, and the "" value stops getJournalInfo from asking again.
     */
    private String dataUrl;
    /**
     * Module code of the latest tap. It is reset to "" at the start of each onClick and passed to
     * UserClickModularUtils at the end, so taps that set no code record "".
     */
    private String currentClickModular = "";

    @Override
    protected int getLayoutId() {
        return R.layout.f_my;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        // Every later method and callback goes through this binding to the inflated view returned
        // by getView().
        binding = FMyBinding.bind(getView());

        // 初始化沉浸式
        ImmersionBar.setTitleBar(this, getView());

        // Registered here and unregistered in onDestroy; between the two, onNoticeEvent receives
        // notices on the main thread.
        EventBus.getDefault().register(this);

        binding.clLoginInfo.setOnClickListener(this);
        binding.ivAvatar.setOnClickListener(this);
        binding.llAbout.setOnClickListener(this);
        binding.llPwdmanage.setOnClickListener(this);
        binding.tvNotLogin.setOnClickListener(this);
        binding.tvSignIn.setOnClickListener(this);
        binding.llHelpFeedBack.setOnClickListener(this);
        binding.llHelpFaultReport.setOnClickListener(this);
        binding.llAppShare.setOnClickListener(this);
        binding.llActivity.setOnClickListener(this);
        binding.ivActivity.setOnClickListener(this);
        binding.llDataAnalysis.setOnClickListener(this);
        binding.llLogistics.setOnClickListener(this);
        binding.llHelp.setOnClickListener(this);
        binding.llPoints.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Drops taps that FastClickUtil treats as repeats before the module code is reset, so a
        // dropped tap records nothing.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        currentClickModular = "";

        int i = v.getId();
        // These seven entries need a login. With no cached token each one opens the login screen
        // and the module code stays "".
        if (i == R.id.ll_pwdmanage || i == R.id.cl_login_info || i == R.id.iv_avatar || i == R.id.ll_help_feed_back || i == R.id.ll_help_fault_report || i == R.id.ll_app_share || i == R.id.tv_sign_in) {
            if (!TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
                if (i == R.id.ll_pwdmanage) {
                    currentClickModular = "42000";
                    getAttachActivity().jumpActivity(UserPswManageActivity.class);
                } else if (i == R.id.cl_login_info || i == R.id.iv_avatar) {
                    currentClickModular = "41000";
                    getAttachActivity().jumpActivity(UserInfoActivity.class);
                } else if (i == R.id.ll_help_feed_back) {
                    currentClickModular = "43000";
                    // The feedback type goes into a static field of UserConstant before jumpReport
                    // copies it into the intent: "1" for feedback, "2" for fault report.
                    UserConstant.FEED_BACK_TYPE = "1";
                    jumpReport();
                } else if (i == R.id.ll_help_fault_report) {
                    currentClickModular = "44000";
                    UserConstant.FEED_BACK_TYPE = "2";
                    jumpReport();
                } else if (i == R.id.ll_app_share) {
                    currentClickModular = "46000";
                    getAttachActivity().jumpActivity(AppShareActivity.class);
                } else if (i == R.id.tv_sign_in) {
                    currentClickModular = "40200";
                    userSign();
                }
            } else {
                jumpLogin();
            }
        } else if (i == R.id.ll_about) {
            //关于
            currentClickModular = "45000";
            getAttachActivity().jumpActivity(AboutActivity.class);
        } else if (i == R.id.tv_not_login) {
            jumpLogin();
        } else if (i == R.id.iv_activity) {
            if (!TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
                currentClickModular = "47000";
                VoActivityInfo curActivityInfo = NetCacheManage.getInstance().getCurActivityInfo();
                // The banner image opens the second-level URL, while the activity row below opens
                // the link URL. Nothing opens if the cached activity is missing or its URL fails
                // isHtmlUrl.
                if (curActivityInfo != null && RegularUtils.isHtmlUrl(curActivityInfo.getTwoLevelUrl())) {
                    WebActivity.start(getAttachActivity(), curActivityInfo.getTwoLevelUrl());
                }
            } else {
                jumpLogin();
            }
        } else if (i == R.id.ll_activity) {
            if (!TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
                currentClickModular = "47001";
                VoActivityInfo curActivityInfo = NetCacheManage.getInstance().getCurActivityInfo();
                if (curActivityInfo != null && RegularUtils.isHtmlUrl(curActivityInfo.getLinkUrl())) {
                    WebActivity.start(getAttachActivity(), curActivityInfo.getLinkUrl());
                }
            } else {
                jumpLogin();
            }
        } else if (i == R.id.ll_data_analysis) {
            // The code is recorded even when dataUrl is empty and no page opens.
            currentClickModular = "48000";
            if (!TextUtils.isEmpty(dataUrl)) {
                WebActivity.start(getAttachActivity(), dataUrl);
            }
        } else if (i == R.id.ll_logistics) {
            // Set before the token check, so this code is recorded even when the tap is sent to
            // login.
            currentClickModular = "49000";
            if (!TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
                Intent intent = new Intent(getAttachActivity(), LogisticsActivity.class);
                getAttachActivity().startActivity(intent);
            } else {
                jumpLogin();
            }
        } else if (i == R.id.ll_help) {
            currentClickModular = "40100";
            WebActivity.start(getAttachActivity(), NetApiConstant.getHelpCenterUrl());
        } else if (i == R.id.ll_points) {
            WebActivity.start(getAttachActivity(), NetApiConstant.getIntegralListUrl());
        }

        // Runs for every tap that passed the double-click check, including taps that opened
        // nothing.
        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Holds the host activity; checkUserSign's error toast uses it, while userSign's toast
        // uses getContext().
        mContext = getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(NoticeEvent noticeEvent) {
        // Only notice type 8 is handled. When MQTT is connected the sign state is fetched from the
        // server; otherwise the points panel is hidden at once.
        if (noticeEvent.getNoticeType() == 8) {
            if (MQTTConnect.getInstance().isConnect()) {
                checkUserSign();
            } else {
                binding.clPoints.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        Log.d(TAG, "onPause: ");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d(TAG, "onResume: ");

        // Redraws from the cache before starting the activity request; the analysis request starts
        // inside updateUIfoLogin when the user is logged in.
        updateUIfoLogin();

        getActivityInfo();
    }

    /**
     * 跳转登录页
     */
    private void jumpLogin() {
        LoginActivity.startUpLogin(getAttachActivity());
    }

    /**
     * 更新个人信息
     */
    private void updateUIfoLogin() {
        VoLogin voLogin = NetCacheManage.getInstance().getVoLogin();
        // Treated as logged out when the cached login object is missing or the token is empty.
        // This branch clears the name and points, shows the default avatar and hides the analysis
        // entry.
        if (voLogin == null || TextUtils.isEmpty(NetCacheManage.getInstance().getToken())) {
            binding.clLoginInfo.setVisibility(View.GONE);
            binding.tvNotLogin.setVisibility(View.VISIBLE);
            binding.tvPoints.setText("");
            binding.tvMyName.setText("");
            ImgUtils.loadCircleImage(binding.ivAvatar, R.drawable.icon_avatar_default);
            binding.llDataAnalysis.setVisibility(View.GONE);
        } else {
            binding.clLoginInfo.setVisibility(View.VISIBLE);
            binding.tvNotLogin.setVisibility(View.GONE);
            binding.tvSignIn.setVisibility(View.VISIBLE);
            // In an offline login the points panel shows only while MQTT is connected; otherwise
            // it is shown.
            if (OffLineData.isOffLineLogin && !MQTTConnect.getInstance().isConnect()) {
                binding.clPoints.setVisibility(View.GONE);
            } else {
                binding.clPoints.setVisibility(View.VISIBLE);
            }

            // Null or empty points show as "0", so userSign's animation has a number to start
            // from.
            if (StringUtil.isNullOrEmpty(voLogin.getIntegralTotal())) {
                binding.tvPoints.setText("0");
            } else {
                binding.tvPoints.setText(voLogin.getIntegralTotal());
            }

            // Falls back to the account string NetCacheManage derives from the login object when
            // no nickname is set.
            String nickname = TextUtils.isEmpty(voLogin.getNickName()) ? NetCacheManage.getInstance().getAccount(voLogin) : voLogin.getNickName();
            binding.tvMyName.setText(nickname);
            if (!TextUtils.isEmpty(voLogin.getHeadUrl())) {
                ImgUtils.loadCircleImage(binding.ivAvatar, voLogin.getHeadUrl());
            } else {
                ImgUtils.loadCircleImage(binding.ivAvatar, R.drawable.icon_avatar_default);
            }

            // Called on every logged-in redraw; getJournalInfo itself skips the request when the
            // entry is already visible or dataUrl is "".
            getJournalInfo();

            // The button state comes only from the cached signed flag, which userSign and
            // checkUserSign set.
            if (NetCacheManage.getInstance().isSigned()) {
                binding.tvSignIn.setEnabled(false);
                binding.tvSignIn.setText(R.string.my_action_signed_in);
            } else {
                binding.tvSignIn.setEnabled(true);
                binding.tvSignIn.setText(R.string.my_action_sign_in);
            }
        }
    }

    /**
     * 获取活动信息
     */
    private void getActivityInfo() {
        // Requests only while the banner image is hidden, so once an activity is shown, later
        // resumes keep the cached one without asking again.
        if (binding.ivActivity.getVisibility() != View.GONE) {
            return;
        }

        UserNetApi.getInstance().getActivityInfoList(new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getActivityInfo onError: ", e);
                isShowActivity(false);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null) {
                    // On status "100" the first element of the data's "activityInfoList" is shown.
                    // A null or empty list returns early and leaves the views and cache as they
                    // were, while a parse exception falls through to hiding the banner.
                    if ("100".equals(response.getStatus())) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.getData());
                            String activityInfoListStr = jsonObject.optString("activityInfoList", "");
                            List<VoActivityInfo> activityInfoList = JsonUtils.jsonToArray(activityInfoListStr, VoActivityInfo.class);
                            if (activityInfoList != null && activityInfoList.size() > 0) {
                                isShowActivity(true);
                                setCurActivityInfo(activityInfoList.get(0));
                            }
                            return;
                        } catch (Exception e) {
                            Log.e(TAG, "onResponse: ", e);
                        }
                        isShowActivity(false);
                    } else {
                        isShowActivity(false);
                    }
                } else {
                    isShowActivity(false);
                }
            }
        });
    }

    /**
     * Shows or hides the banner image and row together. Hiding also clears the cached activity, so
     * onClick then finds nothing to open.
     */
    private void isShowActivity(boolean isShow) {
        if (isShow) {
            binding.ivActivity.setVisibility(View.VISIBLE);
            binding.llActivity.setVisibility(View.VISIBLE);
        } else {
            binding.ivActivity.setVisibility(View.GONE);
            binding.llActivity.setVisibility(View.GONE);
            NetCacheManage.getInstance().setCurActivityInfo(null);
        }
    }

    private void setCurActivityInfo(VoActivityInfo voActivityInfo) {
        if (voActivityInfo == null) {
            return;
        }
        NetCacheManage.getInstance().setCurActivityInfo(voActivityInfo);

        String activityImgurl = voActivityInfo.getActivityImgurl();
        if (activityImgurl != null) {
            // The corner radius is the dp_12 dimension in pixels, truncated to int.
            int radius = (int) binding.ivActivity.getResources().getDimension(R.dimen.dp_12);
            ImgUtils.loadRoundImage(binding.ivActivity, activityImgurl, radius);
        } else {
            // Without an image URL the banner image is hidden, which makes the next
            // getActivityInfo call ask the server again.
            binding.ivActivity.setVisibility(View.GONE);
        }

        String activityName = voActivityInfo.getActivityName();
        if (activityName != null) {
            binding.tvActivityName.setText(activityName);
        }
    }

    /**
     * 获取数据分析
     */
    private void getJournalInfo() {
        // Stops when the entry is already showing or when dataUrl is exactly "", a value only a
        // failed status sets. A null dataUrl, as at start, lets the request go out.
        if (binding.llDataAnalysis.getVisibility() == View.VISIBLE) {
            return;
        }
        if ("".equals(dataUrl)) {
            return;
        }

        String token = NetCacheManage.getInstance().getToken();

        UserNetApi.getInstance().getJournalInfo(token, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getJournalInfo onError: ", e);
                binding.llDataAnalysis.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                Log.d(TAG, "getJournalInfo onResponse: " + response);
                if (response != null && "100".equals(response.getStatus())) {
                    String data = response.getData();
                    // The data must pass isJsonMessage before it is read as a map; a non-JSON body
                    // changes nothing. A missing "url" key leaves dataUrl null and the entry as it
                    // was.
                    if (RegularUtils.isJsonMessage(data)) {
                        HashMap mapAnalysis = (HashMap) JsonUtils.jsonToMap(data);
                        dataUrl = (String) mapAnalysis.get("url");
                        if (dataUrl != null) {
                            binding.llDataAnalysis.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    binding.llDataAnalysis.setVisibility(View.GONE);
                    dataUrl = "";
                }
            }
        });
    }

    /**
     * 用户签到
     */
    private void userSign() {
        String token = NetCacheManage.getInstance().getToken();
        // Skips only a null token; onClick has already required a non-empty token before calling
        // here.
        if (token == null) {
            return;
        }

        UserNetApi.getInstance().userSign(token, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "onError: ", e);
                VoBaseCallback.error2Toast(getContext(), e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null && "100".equals(response.getStatus())) {
                    try {
                        String data = response.getData();
                        JSONObject jsonObject = new JSONObject(data);
                        // The new total is read as a string ("" when absent) and written into the
                        // cached login object before the signed flag is set.
                        String integralTotal = jsonObject.optString("integralTotal", "");

                        NetCacheManage.getInstance().getVoLogin().setIntegralTotal(integralTotal);

                        NetCacheManage.getInstance().setSigned(true);

                        String total = NetCacheManage.getInstance().getVoLogin().getIntegralTotal();
                        // Animates from the number now on screen to the new total. For example,
                        // "120" on screen and "130" returned counts from 120 up to 130, with 1000
                        // passed as the duration. A non-numeric screen value starts from 0, and a
                        // non-numeric total is shown as plain text.
                        if (RegularUtils.isNumber(total)) {
                            String pointsStr = binding.tvPoints.getText().toString();
                            int pointsInt = 0;
                            if (RegularUtils.isNumber(pointsStr)) {
                                pointsInt = Integer.parseInt(pointsStr);
                            }

                            ViewUtils.startNumberDanceAnimation(binding.tvPoints, pointsInt, Integer.parseInt(total), 1000);
                        } else {
                            binding.tvPoints.setText(total);
                        }

                        // Only a "100" response reaches this; errors and other statuses leave the
                        // button as it was.
                        binding.tvSignIn.setEnabled(false);
                        binding.tvSignIn.setText(R.string.my_action_signed_in);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 检测用户是否签到
     */
    private void checkUserSign() {
        String token = NetCacheManage.getInstance().getToken();
        if (token == null) {
            return;
        }

        UserNetApi.getInstance().checkUserSign(token, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "checkUserSign onError: ", e);
                VoBaseCallback.error2Toast(mContext, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                // A "100" status is stored as not signed and any other status as signed, and then
                // updateUIfoLogin redraws from that flag. onError leaves the flag unchanged.
                if (response != null && "100".equals(response.getStatus())) {
                    NetCacheManage.getInstance().setSigned(false);
                } else {
                    NetCacheManage.getInstance().setSigned(true);
                }
                updateUIfoLogin();
            }
        });
    }

    /**
     * 跳转到反馈页面
     */
    private void jumpReport() {
        Intent intent = new Intent(getAttachActivity(), UserReportActivity.class);
        // Sends the type that onClick set just before, under the extra key "feedbackType".
        intent.putExtra("feedbackType", UserConstant.FEED_BACK_TYPE);
        getAttachActivity().startActivity(intent);
    }
}
