/*
 * Shows one discover column, picked by columnId, as a paged two-column grid whose items open their
 * content in WebActivity when tapped. initView binds the layout and wires pull-to-refresh and
 * load-more, then initData sets up the grid and adapter and starts the first fetch. Every fetch
 * goes through getDiscoverList, whose callback appends each page to msgList, hands the whole list
 * to the adapter, and switches between the list and the empty view. The page counter is shared by
 * the listeners and the callback: refresh resets it to 1 and clears the list, load-more advances
 * it, and a failed answer steps it back.
 */
package com.fenrinia.module_discover.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.SpaceItemDecoration;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.module_discover.R;
import com.fenrinia.module_discover.api.adapter.NewProductsAdapter;
import com.fenrinia.module_discover.api.model.DiscoverInfoBean;
import com.fenrinia.module_discover.databinding.FragmentNewproductsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewProductsFragment extends BaseFragment<BaseActivity> implements View.OnClickListener {
    private FragmentNewproductsBinding binding;
    private String TAG = "NewProductsFragment";
    private Context mContext;

    /**
     * Items of the most recent page only; replaced on each successful answer and used to decide
     * whether more pages exist.
     */
    private List<DiscoverInfoBean> msgInfoList;
    /**
     * Every item loaded since the last clear, in page order; cleared by pull-to-refresh and by
     * initView, never by a load-more.
     */
    private List<DiscoverInfoBean> msgList = new ArrayList<>();

    /**
     * 1-based page number sent to the server.
     */
    private int page = 1;
    /**
     * Also the last-page threshold: an answer with fewer items than this turns load-more off.
     */
    private int pageSize = 10;


    private NewProductsAdapter newProductsAdapter;

    /**
     * String form of the long given to the constructor, sent as the columnId parameter.
     */
    private String columnId;
    private String currentClickModular = "";
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_newproducts;
    }

    @Override
    public void onClick(View v) {

    }
    /**
     * Requests the current page with page, size and columnId as strings, e.g. page=2, size=10,
     * columnId as given. Nothing is returned; the callback updates msgList, the adapter, the empty
     * view and the refresh indicators.
     */
    private void getDiscoverList() {
        Map<String, String> params = new HashMap<>();
        params.put("page",page + "");
        params.put("size",pageSize + "");
        params.put("columnId",columnId);

        UserNetApi.getInstance().getDiscoverList(params, new VoBaseCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                Log.d(TAG, "getDiscoverList onError: "+  e.toString());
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
                    // Only status "100" is handled. A null response or any other status leaves the
                    // list as it is and ends the refresh indicators below.
                    if ("100".equals(response.getStatus())) {
                        //带有data的返回值
                        try {
                            // Malformed data throws JSONException here, which skips to the failure
                            // path after the catch.
                            JSONObject jsonData = new JSONObject(response.getData());

                            String msgInfo = jsonData.optString("discoverList", null);

                            msgInfoList = JsonUtils.jsonToArray(msgInfo, DiscoverInfoBean.class);
                            // Appended, not replaced; a refresh has already cleared msgList, so
                            // page 1 starts from empty.
                            msgList.addAll(msgInfoList);
                            // Zero only when nothing has loaded since the last clear; the empty
                            // view then shows state 2.
                            if (msgList.size() == 0) {
                                binding.refreshLayout.setVisibility(View.GONE);
                                binding.viewEmpty.setEmptyState(2);
                                binding.viewEmpty.setVisibility(View.VISIBLE);
                            } else {
                                binding.refreshLayout.setVisibility(View.VISIBLE);
                                binding.newsRecycleview.setVisibility(View.VISIBLE);
                                binding.viewEmpty.setVisibility(View.GONE);
                                // The adapter is given the whole accumulated list each time, with
                                // the flag true only for the first page.
                                if (page == 1) {
                                    newProductsAdapter.setLists(msgList, true);
                                } else {
                                    newProductsAdapter.setLists(msgList, false);
                                }
                            }
                            if (binding.refreshLayout != null) {
                                binding.refreshLayout.finishRefresh(true);
                                binding.refreshLayout.finishLoadmore();
                                // Example with pageSize 10: an answer of 7 items is the last page,
                                // while exactly 10 keeps load-more on, so the next request may
                                // bring 0 items and then turn it off.
                                if (msgInfoList.size() < pageSize) { //如果每页的数量与返回条数不相等
                                    binding.refreshLayout.setEnableLoadmore(false); //如此设置没有 了加载 才不会重复调用onLoadmore，否则会重复

                                } else {
                                    binding.refreshLayout.setEnableLoadmore(true);
                                }
                            }
                            // Returning here keeps the success path away from the page step-back
                            // below.
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A failed answer: the load-more asks for this page again next time.
                if (page > 1) page--;
                // Unlike onError and the success path, the refresh ends as failed here.
                binding.refreshLayout.finishRefresh(false);
                binding.refreshLayout.finishLoadmore();
            }

        });
    }
    @Override
    protected void initData() {
        // Two spans per row; the lookup below lets some items take both.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Works in cycles of 12: (position + 1) % 12 is 1 or 6 for positions 0 and 5, 12
                // and 17, and so on, which fill the row; the other ten pair up, e.g. 1–2, 3–4,
                // 6–7, 8–9, 10–11.
                int value = (position + 1) % 12;
                if (value == 1 || value == 6) {
                    {
                        return 2;
                    }
                }
                return 1;
            }
        });

        // 12dp converted to pixels for a two-column grid; mContext was set in onCreate before the
        // view exists.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(ScreenUtils.dip2px(mContext, 12), 2);

        binding.newsRecycleview.addItemDecoration(spaceItemDecoration);
        binding.newsRecycleview.setLayoutManager(manager);

        newProductsAdapter = new NewProductsAdapter(mContext);
        newProductsAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View itemView, int position) {
                // When isFastDoubleClickWeb reports true the tap is dropped, so a quick double tap
                // opens one page.
                if (FastClickUtil.isFastDoubleClickWeb()) return;
                // Position indexes msgList, the same list handed to the adapter, so the two stay
                // aligned. An item with no content, or a row left over from a cleared list, opens
                // nothing and records nothing.
                if (position < msgList.size() && !TextUtils.isEmpty(msgList.get(position).getContent())) {
                    // Fixed value saved for clicks in this fragment before the page opens.
                    currentClickModular = "31000";
                    UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
                    WebActivity.start(getAttachActivity(), msgList.get(position).getContent());
                }
            }
        });
        binding.newsRecycleview.setAdapter(newProductsAdapter);
        // First fetch with page 1 from initView; binding and the adapter must already exist, so
        // initView has to run first.
        getDiscoverList();
        binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
            @Override
            public void onRefresh() {
                // Retries with page and msgList as they stand, so after an error on a later page
                // it appends that page rather than starting over.
                getDiscoverList();
            }
        });
    }

    @Override
    protected void initView() {
        // Binds the already inflated root view; every other method reads the views through
        // binding.
        binding = FragmentNewproductsBinding.bind(getView());
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getContext()));
        BallPulseFooter ballPulseFooter = new BallPulseFooter(mContext);
        ballPulseFooter.setIndicatorColor(getResources().getColor(R.color.refresh_foot_color));
        ballPulseFooter.setNormalColor(getResources().getColor(R.color.refresh_foot_color));
        ballPulseFooter.setAnimatingColor(getResources().getColor(R.color.refresh_foot_color));
        binding.refreshLayout.setRefreshFooter(ballPulseFooter);
        // Reset so a rebuilt view starts from page 1 with an empty list, even if this instance
        // kept older data.
        page = 1;
        msgList.clear();
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // msgList stays empty until the answer arrives; if it fails, page stays at 1
                // because the step-back only applies above 1.
                page = 1;
                msgList.clear();
                getDiscoverList();
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Advanced before the request. A network error keeps it, so a retry fetches this
                // same page, and a failed answer steps it back.
                page++;
                getDiscoverList();
            }
        });
    }
    /**
     * Used when the system recreates the fragment; columnId then comes only from the arguments.
     */
    public NewProductsFragment() {
    }

    public NewProductsFragment(long columnId) {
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
        // The host activity, used by initView for the footer and by initData for the adapter and
        // spacing.
        mContext = getActivity();
        columnId = getArguments().getString("columnId");
    }
}
