/*
 * Shows one discover column as a paged news list with pull-to-refresh and load-more. msgList
 * collects every page loaded so far and page tracks the last page asked for; refresh resets both,
 * load-more advances page, and each getDiscoverList call sends page, pageSize and columnId. A
 * successful reply appends its items, updates the adapter or the empty view, finishes the
 * indicators, and turns load-more off once a page comes back short. binding is created in initView
 * and used by initData and every callback, so initView has to run first.
 */
package com.fenrinia.module_discover.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.fenrinia.lib_common.base.BaseFragment;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.module_discover.R;
import com.fenrinia.module_discover.api.adapter.HotInfoAdapter;
import com.fenrinia.module_discover.api.model.DiscoverInfoBean;
import com.fenrinia.module_discover.databinding.FragmentHotinfoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能介绍:热点资讯界面
 */
public class HotInfoFragment extends BaseFragment<BaseActivity> implements View.OnClickListener {
    private String TAG = "HotInfoFragment";

    private FragmentHotinfoBinding binding;

    private HotInfoAdapter hotInfoAdapter;
    /**
     * Holds only the latest page, and is used to decide whether load-more stays enabled.
     */
    private List<DiscoverInfoBean> msgInfoList; //当前页资讯列表
    /**
     * Every item loaded since the last refresh; click positions index into it.
     */
    private List<DiscoverInfoBean> msgList = new ArrayList<>();
    private int page = 1;// 展示页数
    /**
     * Items per request; a reply shorter than this ends load-more.
     */
    private int pageSize = 10;
    private Context mContext;
    private String columnId; //接口参数列表ID
    private String currentClickModular = "";  //点击事件埋点参数

    /**
     * Needed by the system to recreate the fragment; such an instance gets columnId only from the
     * arguments that onCreate reads.
     */
    public HotInfoFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hotinfo;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // getArguments must return a bundle here, or this throws NullPointerException; a missing
        // key leaves columnId null, and that null is then sent as the request parameter.
        columnId = getArguments().getString("columnId");
    }

    /**
     * The id is kept as a decimal string, so 7 becomes "7", and in the arguments too, which the
     * copy the system rebuilds through the no-argument constructor gets back; onCreate reads it.
     */
    public HotInfoFragment(long columnId) {
        this.columnId = "" + columnId;
        Bundle bundle = new Bundle();
        bundle.putString("columnId", this.columnId);
        setArguments(bundle);
    }

    @Override
    protected void initData() {
        //设置RecyclerView布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        binding.newsRecycleview.setLayoutManager(layoutManager);
        hotInfoAdapter = new HotInfoAdapter(mContext);
        hotInfoAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                if (FastClickUtil.isFastDoubleClickWeb()) {
                    return;
                }
                // position indexes msgList, the same list last passed to the adapter. Items with
                // empty content and rows left over from a cleared list ignore clicks. The
                // click-tracking value is saved before the web page opens.
                if (position < msgList.size() && !TextUtils.isEmpty(msgList.get(position).getContent())) {
                    currentClickModular = "32000";
                    UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
                    WebActivity.start(getAttachActivity(), msgList.get(position).getContent());
                }
            }
        });
        //设置列表适配器
        binding.newsRecycleview.setAdapter(hotInfoAdapter);
        // The first request uses page 1 and the empty msgList set up in initView.
        getDiscoverList();
        // The empty view's retry sends the request again with the current page, without clearing
        // msgList.
        binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
            @Override
            public void onRefresh() {
                getDiscoverList();
            }
        });
    }

    @Override
    protected void initView() {
        binding = FragmentHotinfoBinding.bind(getView());
        //设置刷新框架
        binding.refreshLayout.setEnableRefresh(true);//是否启用下拉刷新功能
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        //设置刷新脚布局
        BallPulseFooter footer = new BallPulseFooter(
                mContext);
        footer.setIndicatorColor(getResources().getColor(R.color.refresh_foot_color));
        footer.setNormalColor(getResources().getColor(R.color.refresh_foot_color));
        footer.setAnimatingColor(getResources().getColor(R.color.refresh_foot_color));
        binding.refreshLayout.setRefreshFooter(footer);
        // Starting at page 1 with an empty list makes the first reply take the page-1 branch of
        // the adapter update.
        page = 1;
        msgList.clear();
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull resets to page 1 and drops earlier items, so the reply replaces the list
                // instead of extending it.
                page = 1;
                msgList.clear();
                getDiscoverList();
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is advanced before the request is sent; a failed reply in onResponse steps
                // it back.
                page++;
                getDiscoverList();
            }
        });
    }

    /**
     * 访问接口获取数据
     */
    private void getDiscoverList() {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        map.put("size", pageSize + "");
        // columnId comes from the constructor or from the arguments read in onCreate.
        map.put("columnId", columnId);
        UserNetApi.getInstance().getDiscoverList(map, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: " + e.toString());
                error2Toast(mContext, e);
                // Both indicators are finished so that neither spinner keeps running after a
                // failure.
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.finishRefresh(true);
                    binding.refreshLayout.finishLoadmore();
                }
                // On a network error the list is hidden and the empty view shows state 1, from
                // which its refresh listener set in initData can retry.
                binding.refreshLayout.setVisibility(View.GONE);
                binding.viewEmpty.setEmptyState(1);
                binding.viewEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null) {
                    if ("100".equals(response.getStatus())) {
                        try {
                            JSONObject json = new JSONObject(response.getData());
                            String columList = json.optString("discoverList", null);
                            msgInfoList = JsonUtils.jsonToArray(columList, DiscoverInfoBean.class);
                            //当前页的数据
                            msgList.addAll(msgInfoList);
                            // 设置Recycleview显示
                            if(msgList.size() ==0){
                                binding.refreshLayout.setVisibility(View.GONE);
                                binding.viewEmpty.setEmptyState(2);
                                binding.viewEmpty.setVisibility(View.VISIBLE);
                            }else {
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                                binding.newsRecycleview.setVisibility(View.VISIBLE);
                                binding.viewEmpty.setVisibility(View.GONE);
                                // The whole collected list is passed each time; page 1 passes true
                                // and later pages pass false.
                                if (page == 1) {
                                    hotInfoAdapter.setLists(msgList, true);
                                } else {
                                    hotInfoAdapter.setLists(msgList, false);
                                }
                            }

                            if (binding.refreshLayout != null) {
                                binding.refreshLayout.finishRefresh(true);
                                binding.refreshLayout.finishLoadmore();
                            }

                            // 当前页数据少于每页条数则关闭上拉加载
                            if (msgInfoList.size() < pageSize) {
                                binding.refreshLayout.setEnableLoadmore(false);
                            } else {
                                binding.refreshLayout.setEnableLoadmore(true);
                            }
                            // Success returns here; a JSONException from parsing also falls
                            // through to the failure lines below.
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A null response or another status ends the indicators too, and the load-more asks
                // for this page again next time.
                if (page > 1) page--;
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadmore();
            }
        });
    }
}
