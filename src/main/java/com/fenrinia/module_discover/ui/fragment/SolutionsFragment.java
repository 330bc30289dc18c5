/*
 * Shows one discover column, picked by columnId, as a paged vertical list whose items open their
 * content in WebActivity when tapped. initView binds the layout and wires pull-to-refresh and
 * load-more, then initData sets up the list and adapter and starts the first fetch. Every fetch
 * goes through getDiscoverList, whose callback appends each page to msgList, hands the whole list
 * to the adapter, and switches between the list and the empty view. Refresh resets the shared page
 * counter to 1 and clears the list, load-more advances it, and a failed answer steps it back.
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
import com.fenrinia.module_discover.api.adapter.SolutionsAdapter;
import com.fenrinia.module_discover.api.model.DiscoverInfoBean;
import com.fenrinia.module_discover.databinding.FragmentSolutionsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SolutionsFragment extends BaseFragment<BaseActivity> implements View.OnClickListener {

    private FragmentSolutionsBinding binding;
    private String TAG = "SolutionsFragment";
    private Context mContext;

    /**
     * Items of the latest page only; its size decides whether load-more stays on.
     */
    private List<DiscoverInfoBean> msgInfoList;
    /**
     * All items since the last clear, in page order; also what click positions index into.
     */
    private List<DiscoverInfoBean> msgList = new ArrayList<>();

    /**
     * 1-based page number sent to the server and changed by the listeners and the callback.
     */
    private int page = 1;
    /**
     * Requested page size and the last-page threshold.
     */
    private int pageSize = 10;
    private String currentClickModular = "";

    private SolutionsAdapter solutionsAdapter;

    /**
     * String form of the constructor's long, sent as the columnId parameter.
     */
    private String columnId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_solutions;
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Sends page, size and columnId as strings, e.g. page=1, size=10; all results are handled in
     * the callback, nothing is returned.
     */
    private void getDiscoverList() {
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", pageSize + "");
        params.put("columnId", columnId);

        UserNetApi.getInstance().getDiscoverList(params, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The indicators end as successful, the list is hidden behind empty state 1 even
                // if pages are loaded, and page is kept for the retry.
                Log.d(TAG, "onError: " + e.toString());
                error2Toast(mContext, e);
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.finishRefresh(true);
                    binding.refreshLayout.finishLoadmore();
                }
                binding.refreshLayout.setVisibility(View.GONE);
                binding.viewEmpty.setEmptyState(1);
                binding.viewEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null) {
                    // Only status "100" updates the list. Other statuses and a null response
                    // end the indicators below.
                    if ("100".equals(response.getStatus())) {
                        try {
                            // A malformed data string throws JSONException, which lands on the
                            // failure path after the catch.
                            JSONObject jsonData = new JSONObject(response.getData());
                            String msgInfo = jsonData.optString("discoverList", null);

                            msgInfoList = JsonUtils.jsonToArray(msgInfo, DiscoverInfoBean.class);
                            // Appended to what earlier pages left; refresh has cleared the list
                            // before page 1 is requested.
                            msgList.addAll(msgInfoList);
                            // Empty only when nothing has loaded since the last clear; state 2 of
                            // the empty view then replaces the list.
                            if (msgList.size() == 0) {
                                binding.refreshLayout.setVisibility(View.GONE);
                                binding.viewEmpty.setEmptyState(2);
                                binding.viewEmpty.setVisibility(View.VISIBLE);
                                Log.d(TAG, " binding.viewEmpty=: " );
                            } else {
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                                binding.newsRecycleview.setVisibility(View.VISIBLE);
                                binding.viewEmpty.setVisibility(View.GONE);
                                // The whole accumulated list goes to the adapter, with the flag
                                // true only for page 1.
                                if (page == 1) {
                                    solutionsAdapter.setLists(msgList, true);
                                } else {
                                    solutionsAdapter.setLists(msgList, false);
                                }
                            }
                            if (binding.refreshLayout != null) {
                                binding.refreshLayout.finishRefresh(true);
                                binding.refreshLayout.finishLoadmore();
                            }
                            // Example with pageSize 10: 4 items means the last page and load-more
                            // turns off, while 10 items keeps it on for another request.
                            if (msgInfoList.size() < pageSize) { //如果每页的数量与返回条数不相等
                                binding.refreshLayout.setEnableLoadmore(false); //如此设置没有 了加载 才不会重复调用onLoadmore，否则会重复

                            } else {
                                binding.refreshLayout.setEnableLoadmore(true);
                            }
                            // Skips the page step-back used for failed answers.
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A failed answer: the load-more asks for this page again next time.
                if (page > 1) page--;
                // The refresh ends as failed here, unlike the success path and onError.
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadmore();
            }

        });
    }

    @Override
    protected void initData() {
        // One item per row, in a vertical list by default.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        binding.newsRecycleview.setLayoutManager(linearLayoutManager);
        solutionsAdapter = new SolutionsAdapter(mContext);
        solutionsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // A tap is dropped when isFastDoubleClickWeb reports true.
                if (FastClickUtil.isFastDoubleClickWeb()) return;
                // Position maps into msgList, which is the list the adapter shows. Items without
                // content, and rows left over from a cleared list, are ignored.
                if (position < msgList.size() && !TextUtils.isEmpty(msgList.get(position).getContent())) {
                    // Fixed value saved for clicks in this fragment before the page opens.
                    currentClickModular = "33000";
                    UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
                    WebActivity.start(getAttachActivity(), msgList.get(position).getContent());
                }
            }
        });
        binding.newsRecycleview.setAdapter(solutionsAdapter);
        // First fetch; binding, set by initView, and the adapter must exist before this runs.
        getDiscoverList();
        binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
            @Override
            public void onRefresh() {
                // Retries with the current page and list, so an error on page 3 is retried as page
                // 3 and appended.
                getDiscoverList();
            }
        });
    }

    @Override
    protected void initView() {
        // Binds the inflated root view; the other methods reach the views through binding.
        binding = FragmentSolutionsBinding.bind(getView());
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        BallPulseFooter ballPulseFooter = new BallPulseFooter(mContext);
        ballPulseFooter.setIndicatorColor(getResources().getColor(R.color.refresh_foot_color));
        ballPulseFooter.setNormalColor(getResources().getColor(R.color.refresh_foot_color));
        ballPulseFooter.setAnimatingColor(getResources().getColor(R.color.refresh_foot_color));
        binding.refreshLayout.setRefreshFooter(ballPulseFooter);
        // Reset so a rebuilt view starts again from page 1 with an empty list.
        page = 1;
        msgList.clear();
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The list is empty until the answer arrives; on failure page stays 1, as the
                // step-back only applies above 1.
                page = 1;
                msgList.clear();
                getDiscoverList();
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Incremented before the request. A network error keeps it for the retry, and a
                // failed answer steps it back.
                page++;
                getDiscoverList();
            }
        });
    }
    /**
     * Used when the system recreates the fragment; columnId is then read from the arguments.
     */
    public SolutionsFragment() {
    }

    public SolutionsFragment(long columnId) {
        this.columnId = columnId+"";
        // Kept in the arguments too, which the copy the system rebuilds after a rotation or a
        // restored process gets back; onCreate reads it from there.
        Bundle bundle = new Bundle();
        bundle.putString("columnId", this.columnId);
        setArguments(bundle);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity, needed by initView for the footer and by initData for the adapter.
        mContext = getActivity();
        columnId = getArguments().getString("columnId");
    }
}
