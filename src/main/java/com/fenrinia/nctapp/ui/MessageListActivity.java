/*
 * Shows one category of the user's messages in a pull-to-refresh list. The category comes from the
 * integer "type" extra that startUp puts on the launching Intent. initView binds the views and
 * sets up the refresh header and footer. initData then turns the type into a MsgTypeBean, installs
 * the adapter and click handling for that category, and starts the first fetch. getMsgClassList
 * sends the session token with page, size and type, parses the reply's "userMsgInfoList" into that
 * category's bean list, and either replaces or extends the matching list field; the refresh and
 * load-more listeners share the page counter with it.
 */
package com.fenrinia.nctapp.ui;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.MessageAuditAdapter;
import com.fenrinia.nctapp.adapter.MessageGiftAdapter;
import com.fenrinia.nctapp.adapter.MessageNewsAdapter;
import com.fenrinia.nctapp.adapter.MessageProgressAdapter;
import com.fenrinia.nctapp.adapter.MessageSchoolAntibullyAdapter;
import com.fenrinia.nctapp.adapter.MessageSystemAdapter;
import com.fenrinia.nctapp.bean.VoMsgInfoAudit;
import com.fenrinia.nctapp.bean.VoMsgInfoGift;
import com.fenrinia.nctapp.bean.VoMsgInfoNews;
import com.fenrinia.nctapp.bean.VoMsgInfoProgress;
import com.fenrinia.nctapp.bean.VoMsgInfoSystem;
import com.fenrinia.nctapp.bean.VoMsgSchoolAntibullying;
import com.fenrinia.nctapp.databinding.AMessageListBinding;
import com.fenrinia.nctapp.message.MessageApi;
import com.fenrinia.nctapp.message.MsgTypeBean;
import com.fenrinia.nctapp.message.MsgTypeUtils;
import com.fenrinia.xc_9038mobile.common.MediaPlayManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Each category has its own list and adapter field, but initData assigns only the one adapter that
 * matches the launch type, so the other adapter fields stay null for the life of the activity.
 */
public class MessageListActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MessageListActivity";

    private AMessageListBinding binding;
    /**
     * These lists hold every item fetched so far for their category across pages, and the click
     * handlers index into them by adapter position.
     */
    private List<VoMsgInfoNews> msgInfoNewsList = new ArrayList<>();
    private List<VoMsgInfoAudit> msgInfoAuditList = new ArrayList<>();
    private List<VoMsgInfoGift> msgInfoGiftsList = new ArrayList<>();
    private List<VoMsgInfoProgress> msgInfoProgressList = new ArrayList<>();
    private List<VoMsgInfoSystem> msgInfoSystemList = new ArrayList<>();
    private List<VoMsgSchoolAntibullying> msgSchoolAntibullyingList = new ArrayList<>();
    /**
     * Starts at 1; the load-more listener increments it and the refresh listener resets it to 1
     * before each request, and the response handler reads it to decide between replace and append.
     */
    private int page = 1;
    /**
     * Sent as the page size and also compared with each reply's item count to decide whether
     * another page may exist.
     */
    private int size = 200;
    private MessageNewsAdapter messageNewsAdapter;
    private MessageProgressAdapter messageProgressAdapter;
    /**
     * Holds only the last parsed page of progress-type messages, while msgInfoProgressList holds
     * all pages together.
     */
    private List<VoMsgInfoProgress> voMsgInfoProgresses;
    private MessageSystemAdapter messageSystemAdapter;
    private MessageAuditAdapter messageAuditAdapter;
    private MessageGiftAdapter messageGiftAdapter;
    private MessageSchoolAntibullyAdapter messageSchoolAntibullyAdapter;
    //界面是否未销毁
    private boolean isVisable = false;

    /**
     * Requests one page of messages and updates the views asynchronously through a VoBaseCallback,
     * so it returns before any reply arrives. The caller must set page first. type is the raw
     * launch extra, and the reply branch is picked by comparing it with 1, 5, 7, 6 and 8; any
     * other value is parsed as progress messages.
     */
    private void getMsgClassList(int type) {
        // Page 1 means a first load or a pull-to-refresh, so the list is replaced once the new
        // page has been parsed. Later pages append to what is already held.
        Map<String, String> map = new ArrayMap<>();
        // With no token, no request is sent. Both indicators are still finished so a pull gesture
        // does not keep spinning, and the list and empty view are left as they were.
        String token = NetCacheManage.getInstance().getToken();//sessionId
        if (TextUtils.isEmpty(token)) {
            if (binding.refreshLayout != null) {
                binding.refreshLayout.finishRefresh(true);
                binding.refreshLayout.finishLoadmore();
            }
            return;
        }
        // All parameters are sent as strings, so the second load-more request carries page "2" and
        // size "200".
        map.put("sessionId", token);
        map.put("page", page + "");
        map.put("size", size + "");
        map.put("type", type + "");
        UserNetApi.getInstance().getUserMsgInfoList(map, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network failure: shows an error toast, switches the empty view to its error
                // state and hides the list, whatever page was being loaded.
                LogUtils.e(TAG, "getMsgClassList onError: ", e);
                VoBaseCallback.error2Toast(activity, e);
                binding.viewEmpty.setVisibility(View.VISIBLE);
                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_ERROR);
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.finishRefresh(true);
                    binding.refreshLayout.finishLoadmore();
                }
                binding.refreshLayout.setVisibility(View.GONE);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                // The refresh and load-more indicators are stopped for every reply, before parsing,
                // so they also stop when parsing throws.
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.finishRefresh(true);
                    binding.refreshLayout.finishLoadmore();
                }
                // Only a non-null reply whose status equals "100" is parsed; any other reply goes
                // to status2Toast and leaves the lists and views unchanged.
                if (response != null && "100".equals(response.getStatus())) {
                    Log.d(TAG, "getMsgClassList onResponse: " + response.getData());
                    try {
                        // A malformed data string here or in jsonToArray throws into the catch
                        // below, so the previously shown items stay on screen.
                        JSONObject jsonObject = new JSONObject(response.getData());
                        String userMsgInfoList = jsonObject.optString("userMsgInfoList");
                        if (type == 1) {//新闻消息
                            List<VoMsgInfoNews> voMsgLogisticsProgressList = JsonUtils.jsonToArray(userMsgInfoList, VoMsgInfoNews.class);
                            // Worked example with size 200: a reply of 150 items disables
                            // load-more because a short page means no more data, while exactly 200
                            // items enables it, even though the next page may then come back
                            // empty.
                            if (voMsgLogisticsProgressList.size() < size) {//不满一页不显示加载
                                binding.refreshLayout.setEnableLoadmore(false);
                            } else {
                                binding.refreshLayout.setEnableLoadmore(true);
                            }
                            // The list is cleared only after the new page parsed, so a refresh
                            // whose reply fails to parse keeps the old items.
                            if (page == 1) msgInfoNewsList.clear();
                            msgInfoNewsList.addAll(voMsgLogisticsProgressList);
                            // Emptiness is tested on the accumulated list, so an empty third page
                            // after two full ones still shows the list rather than the empty view.
                            if (msgInfoNewsList.size() > 0) {
                                binding.viewEmpty.setVisibility(View.GONE);
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                                // The second argument to setLists is true only for the first page,
                                // matching the clear above.
                                if (page == 1) {
                                    messageNewsAdapter.setLists(msgInfoNewsList, true);
                                } else {
                                    messageNewsAdapter.setLists(msgInfoNewsList, false);
                                }
                            } else {
                                binding.viewEmpty.setVisibility(View.VISIBLE);
                                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
                                binding.refreshLayout.setVisibility(View.GONE);
                            }
                        } else if (type == 5) {//审核消息
                            // Same steps as the news branch, using VoMsgInfoAudit items,
                            // msgInfoAuditList and the audit adapter.
                            List<VoMsgInfoAudit> voMsgInfoArrayList = JsonUtils.jsonToArray(userMsgInfoList, VoMsgInfoAudit.class);
                            if (voMsgInfoArrayList.size() < size) {//不满一页不显示加载
                                binding.refreshLayout.setEnableLoadmore(false);
                            } else {
                                binding.refreshLayout.setEnableLoadmore(true);
                            }
                            if (page == 1) msgInfoAuditList.clear();
                            msgInfoAuditList.addAll(voMsgInfoArrayList);
                            if (msgInfoAuditList.size() > 0) {
                                binding.viewEmpty.setVisibility(View.GONE);
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                                if (page == 1) {
                                    messageAuditAdapter.setLists(msgInfoAuditList, true);
                                } else {
                                    messageAuditAdapter.setLists(msgInfoAuditList, false);
                                }
                            } else {
                                binding.viewEmpty.setVisibility(View.VISIBLE);
                                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
                                binding.refreshLayout.setVisibility(View.GONE);
                            }
                        } else if (type == 7) {//系统消息
                            // Same steps as the news branch, using VoMsgInfoSystem items and the
                            // system adapter.
                            List<VoMsgInfoSystem> voMsgInfoArrayList = JsonUtils.jsonToArray(userMsgInfoList, VoMsgInfoSystem.class);
                            if (voMsgInfoArrayList.size() < size) {//不满一页不显示加载
                                binding.refreshLayout.setEnableLoadmore(false);
                            } else {
                                binding.refreshLayout.setEnableLoadmore(true);
                            }
                            if (page == 1) msgInfoSystemList.clear();
                            msgInfoSystemList.addAll(voMsgInfoArrayList);
                            if (msgInfoSystemList.size() > 0) {
                                binding.viewEmpty.setVisibility(View.GONE);
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                                if (page == 1) {
                                    messageSystemAdapter.setLists(msgInfoSystemList, true);
                                } else {
                                    messageSystemAdapter.setLists(msgInfoSystemList, false);
                                }
                            } else {
                                binding.viewEmpty.setVisibility(View.VISIBLE);
                                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
                                binding.refreshLayout.setVisibility(View.GONE);
                            }
                        } else if (type == 6) {//礼品兑换消息
                            // Same steps as the news branch, using VoMsgInfoGift items; the gift
                            // click handler reads msgInfoGiftsList by position.
                            List<VoMsgInfoGift> voMsgInfoArrayList = JsonUtils.jsonToArray(userMsgInfoList, VoMsgInfoGift.class);
                            if (voMsgInfoArrayList.size() < size) {//不满一页不显示加载
                                binding.refreshLayout.setEnableLoadmore(false);
                            } else {
                                binding.refreshLayout.setEnableLoadmore(true);
                            }
                            if (page == 1) msgInfoGiftsList.clear();
                            msgInfoGiftsList.addAll(voMsgInfoArrayList);
                            if (msgInfoGiftsList.size() > 0) {
                                binding.viewEmpty.setVisibility(View.GONE);
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                                if (page == 1) {
                                    messageGiftAdapter.setLists(msgInfoGiftsList, true);
                                } else {
                                    messageGiftAdapter.setLists(msgInfoGiftsList, false);
                                }
                            } else {
                                binding.viewEmpty.setVisibility(View.VISIBLE);
                                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
                                binding.refreshLayout.setVisibility(View.GONE);
                            }
                        } else if (type == 8) {//校园反欺凌
                            // Same steps as the news branch; the voice click handler reads audio
                            // URLs from msgSchoolAntibullyingList by position.
                            List<VoMsgSchoolAntibullying> voMsgInfoArrayList = JsonUtils.jsonToArray(userMsgInfoList, VoMsgSchoolAntibullying.class);
                            if (voMsgInfoArrayList.size() < size) {//不满一页不显示加载
                                binding.refreshLayout.setEnableLoadmore(false);
                            } else {
                                binding.refreshLayout.setEnableLoadmore(true);
                            }
                            if (page == 1) msgSchoolAntibullyingList.clear();
                            msgSchoolAntibullyingList.addAll(voMsgInfoArrayList);
                            if (msgSchoolAntibullyingList.size() > 0) {
                                binding.viewEmpty.setVisibility(View.GONE);
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                                if (page == 1) {
                                    messageSchoolAntibullyAdapter.setLists(msgSchoolAntibullyingList, true);
                                } else {
                                    messageSchoolAntibullyAdapter.setLists(msgSchoolAntibullyingList, false);
                                }
                            } else {
                                binding.viewEmpty.setVisibility(View.VISIBLE);
                                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
                                binding.refreshLayout.setVisibility(View.GONE);
                            }
                        } else {//物流和反馈消息
                            // Fallback for every type value not matched above, parsed as
                            // VoMsgInfoProgress.
                            voMsgInfoProgresses = JsonUtils.jsonToArray(userMsgInfoList, VoMsgInfoProgress.class);
                            if (voMsgInfoProgresses.size() < size) {//不满一页不显示加载
                                binding.refreshLayout.setEnableLoadmore(false);
                            } else {
                                binding.refreshLayout.setEnableLoadmore(true);
                            }
                            if (page == 1) msgInfoProgressList.clear();
                            msgInfoProgressList.addAll(voMsgInfoProgresses);
                            if (msgInfoProgressList.size() > 0) {
                                binding.viewEmpty.setVisibility(View.GONE);
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                                if (page == 1) {
                                    messageProgressAdapter.setLists(msgInfoProgressList, true);
                                } else {
                                    messageProgressAdapter.setLists(msgInfoProgressList, false);
                                }
                            } else {
                                binding.viewEmpty.setVisibility(View.VISIBLE);
                                binding.viewEmpty.setEmptyState(EmptyStateView.EMPTY_LIST);
                                binding.refreshLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        // Parse failures are only logged: indicators were already finished, and
                        // neither the empty view nor the list visibility changes.
                        LogUtils.e(TAG, "onResponse: ", e);
                    }
                } else {
                    // Also reached when response is null, and that null is passed to status2Toast
                    // as it is.
                    VoBaseCallback.status2Toast(activity, response);
                }

            }
        });
    }

    /**
     * Stores the category under the "type" key that initData reads back, then opens this screen
     * through the base activity's jumpActivity.
     */
    public static void startUp(BaseActivity baseActivity, int type) {
        Intent intent = new Intent(baseActivity, MessageListActivity.class);
        intent.putExtra("type", type);
        baseActivity.jumpActivity(intent);
    }

    @Override
    protected void initData() {
        // A launch without the extra yields 0, which then goes through the same isExist check as
        // any other value.
        final int intExtra = getIntent().getIntExtra("type", 0);
        MsgTypeBean msgTypeBean = MsgTypeUtils.typeToBean(intExtra);
        // For an unknown type the activity shows a toast and finishes, and the return skips
        // adapter setup and the first request.
        if (!msgTypeBean.isExist()) {
            ToastShowUtils.show(R.string.message_type_error);
            finish();
            return;
        }
        Log.d(TAG, "MessageListActivitytypeBean==" + msgTypeBean.getType());
        // The title comes from the string resource id held by the bean, not from the raw extra.
        binding.includeTitle.tvTitle.setText(getString(msgTypeBean.getTypeTitleStrId()));
        if (msgTypeBean.getType() == MsgTypeUtils.MSG_NEWS) {
            messageNewsAdapter = new MessageNewsAdapter(activity);
            messageNewsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parert, View view, int position) {
                    // Opens a web page only when the tapped item has a non-empty skip URL; the
                    // position indexes msgInfoNewsList, the list last passed to the adapter.
                    if (!StringUtil.isNullOrEmpty(msgInfoNewsList.get(position).getSkipUrl())) {
                        WebActivity.start(getBaseContext(), msgInfoNewsList.get(position).getSkipUrl());
                    }
                }
            });
            binding.rvMsgList.setAdapter(messageNewsAdapter);
        } else if (msgTypeBean.getType() == MsgTypeUtils.MSG_SYSTEM) {
            messageSystemAdapter = new MessageSystemAdapter(activity);
            // The listener is registered but its body is empty, so tapping a system message does
            // nothing.
            messageSystemAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parert, View view, int position) {

                }
            });
            binding.rvMsgList.setAdapter(messageSystemAdapter);
        } else if (msgTypeBean.getType() == MsgTypeUtils.MSG_AUDIT) {
            // No click listener is set for audit messages.
            messageAuditAdapter = new MessageAuditAdapter(activity);
            binding.rvMsgList.setAdapter(messageAuditAdapter);
        } else if (msgTypeBean.getType() == MsgTypeUtils.MSG_GIFT) {
            messageGiftAdapter = new MessageGiftAdapter(activity);
            messageGiftAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parert, View view, int position) {
                    if (!StringUtil.isNullOrEmpty(msgInfoGiftsList.get(position).getSkipUrl())) {
                        WebActivity.start(getBaseContext(), msgInfoGiftsList.get(position).getSkipUrl());
                    }
                }
            });
            binding.rvMsgList.setAdapter(messageGiftAdapter);
        } else if (msgTypeBean.getType() == MsgTypeUtils.MSG_ANTIBULLYING) {
            messageSchoolAntibullyAdapter = new MessageSchoolAntibullyAdapter(activity);
            // Only the voice action is handled, and the item's imgUrl field is used as the audio
            // URL.
            messageSchoolAntibullyAdapter.setOnOperationListener(new MessageSchoolAntibullyAdapter.OnOperationListener() {
                @Override
                public void onClickVoice(int position) {
                    if (!StringUtil.isNullOrEmpty(msgSchoolAntibullyingList.get(position).getImgUrl())) {
                        String mediaURL = msgSchoolAntibullyingList.get(position).getImgUrl();
                        MediaPlayManager.getInstance().playAudioAsync(mediaURL);
                        // The no-argument Handler uses the looper of the thread handling the
                        // click. After 2000 ms the runnable checks readiness and shows a load
                        // error only when playback is not prepared and isVisable shows the screen
                        // has not been destroyed.
                        final Handler handler = new Handler();
//                        开始播放后，延时获取播放准备状态
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //                                   判断：是否已准备好
                                boolean isPrepered = MediaPlayManager.getInstance().getPreperedState();
                                //                              判断：当前界面没有销毁
                                if (isVisable && !isPrepered) {
                                    ToastShowUtils.show(getResources().getString(R.string.file_load_erro));
                                }
                                Log.d(TAG, "MessageListActivityisPrepered=" + isPrepered);
                            }
                        }, 2000);
                    }

                }
            });
            binding.rvMsgList.setAdapter(messageSchoolAntibullyAdapter);
        } else {
            // Covers every remaining valid type; the click handler chooses a detail screen by bean
            // type, and types other than feedback, repair and logistics get no action.
            messageProgressAdapter = new MessageProgressAdapter(activity);
            messageProgressAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parert, View view, int position) {
                    if (msgTypeBean.getType() == MsgTypeUtils.MSG_FEEDBACK) {
                        // Feedback passes "1" and repair passes "2" along with the item's content
                        // id to the same detail call.
                        MessageApi.getInstance().JumpFeedBackDetail(getBaseContext(), "1", msgInfoProgressList.get(position).getContentId());
                    } else if (msgTypeBean.getType() == MsgTypeUtils.MSG_REPAIR) {
                        MessageApi.getInstance().JumpFeedBackDetail(getBaseContext(), "2", msgInfoProgressList.get(position).getContentId());
                    } else if (msgTypeBean.getType() == MsgTypeUtils.MSG_LOGISTICS) {
                        // Logistics detail also receives this activity, unlike the feedback and
                        // repair calls.
                        MessageApi.getInstance().getLogisticsListDetail(MessageListActivity.this, getBaseContext(), msgInfoProgressList.get(position).getContentId());
                    }

                }

            });
            binding.rvMsgList.setAdapter(messageProgressAdapter);
        }
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The page number goes up before the request is sent. Refresh resets it to 1,
                // which makes getMsgClassList's response replace the lists.
                page++;
                // Both listeners pass intExtra, the raw extra, rather than msgTypeBean.getType().
                getMsgClassList(intExtra);
            }
        });
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 1 makes the next fetch's response replace the list's content.
                page = 1;
                getMsgClassList(intExtra);
            }
        });
        // This is the first load. page was set to 1 in initView, so its response replaces the
        // list contents.
        getMsgClassList(intExtra);

    }

    @Override
    protected void initView() {
        // Binds to the already inflated root view; initData and every callback use binding, so
        // this must run before them.
        binding = AMessageListBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getBaseContext()));
        // The footer uses one color for its indicator, normal and animating states.
        BallPulseFooter axFooter = new BallPulseFooter(activity);
        axFooter.setIndicatorColor(getResources().getColor(R.color.refresh_foot_color));
        axFooter.setNormalColor(getResources().getColor(R.color.refresh_foot_color));
        axFooter.setAnimatingColor(getResources().getColor(R.color.refresh_foot_color));
        binding.refreshLayout.setRefreshFooter(axFooter);
        // The empty view stays hidden until the first reply or error decides whether to show it.
        binding.viewEmpty.setVisibility(View.GONE);
        page = 1;
        binding.rvMsgList.setLayoutManager(new LinearLayoutManager(this));
        //若没有销毁界面，将变量值变为true
        isVisable = true;
    }

    @Override
    public void onClick(View v) {
        // Only the back icon is handled; it closes the screen.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        // Resource id of the layout that AMessageListBinding binds to in initView.
        return R.layout.a_message_list;
    }

    @Override
    protected void onDestroy() {
        // After this the flag is false, so a voice check still pending on the Handler skips its
        // toast, and the shared player started from this screen is released.
        super.onDestroy();
//        若加载界面销毁的话，将布尔值更改为false
        isVisable = false;
        //退出界面，释放播放
        MediaPlayManager.getInstance().releasPlay();


    }
}
