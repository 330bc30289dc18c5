/*
 * Runs a keyword search over a paged discover list and shows the results in a RecyclerView inside
 * a pull-to-refresh layout, with an empty-state view that replaces the list when needed. A search
 * key press or a pull-to-refresh resets to page 1 and clears the accumulated list, and load-more
 * raises the page number; all three go through getDiscoverList, which sends page, size and keyword
 * to UserNetApi. A successful response appends to msgList, which both the adapter and the item
 * click handler read. A failure steps the page back so the next load-more asks for the same page
 * again. Tapping a row that has content records a click code and opens that content in
 * WebActivity.
 */
package com.fenrinia.module_discover;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.KeyboardUtil;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.module_discover.api.adapter.DiscoverSearchAdapter;
import com.fenrinia.module_discover.api.model.DiscoverInfoBean;
import com.fenrinia.module_discover.databinding.ActivityDiscoverSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DiscoverSearchActivity extends BaseActivity implements View.OnClickListener, TextView.OnEditorActionListener {

    private String TAG = "DiscoverSearchActivity";
    private ActivityDiscoverSearchBinding binding;
    private DiscoverSearchAdapter discoverSearchAdapter;
    /**
     * One-based number of the page to request next, reset to 1 on every new search or refresh.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Every item loaded since the last reset, across pages; the adapter is always handed this
     * whole list, not just the newest page.
     */
    private List<DiscoverInfoBean> msgList = new ArrayList<>();
    /**
     * Only the items of the most recent page; its size, not msgList's, decides whether load-more
     * stays on.
     */
    private List<DiscoverInfoBean> msgInfoList;
    /**
     * Keyword captured when page 1 is requested and reused by every later page.
     */
    private String searchContent;
    private String currentClickModular = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_search;
    }

    /**
     * Reads binding, so it needs initView to have run first or this throws a NullPointerException.
     */
    @Override
    protected void initData() {
        // 竖向 ListView
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());

        binding.newsRecycleview.setLayoutManager(linearLayoutManager);
        discoverSearchAdapter = new DiscoverSearchAdapter(activity);

        discoverSearchAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {

                // A second tap soon after the first is dropped, so one tap cannot open the page
                // twice.
                if (FastClickUtil.isFastDoubleClickWeb()) {
                    return;
                }

                // position indexes msgList, which must stay in the same order as the adapter's
                // list. Items without content are not opened, nor are rows left over from a
                // cleared list.
                if (position < msgList.size() && !TextUtils.isEmpty(msgList.get(position).getContent())) {
                    // The code is stored before the page opens, so it is recorded even if the
                    // start fails.
                    currentClickModular = "34000";
                    UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
                    WebActivity.start(getBaseContext(), msgList.get(position).getContent());
                }
            }
        });
        binding.newsRecycleview.setAdapter(discoverSearchAdapter);
    }

    @Override
    protected void initView() {
        // Every other method reaches views through binding, so this assignment has to come before
        // any of them.
        binding = ActivityDiscoverSearchBinding.bind(getRootView());

        binding.discoverSearchCancleTv.setOnClickListener(this);
        binding.discoverSearchDelImg.setOnClickListener(this);
        binding.discoverSearchTv.setOnEditorActionListener(this);
        binding.discoverSearchTv.setHint(getResources().getString(R.string.discover_search_list_tips));

        KeyboardUtil.showSoftInputDelayed(binding.discoverSearchTv);

        binding.discoverSearchTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon shows only while the box has text; clearing it through the icon
                // calls this watcher too, which hides the icon again.
                if (!StringUtil.isNullOrEmpty(charSequence.toString())) {
                    binding.discoverSearchDelImg.setVisibility(View.VISIBLE);
                } else {
                    binding.discoverSearchDelImg.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // 刷新
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setRefreshHeader(new ClassicsHeader(getBaseContext()));
        BallPulseFooter ballPulseFooter = new BallPulseFooter(activity);
        ballPulseFooter.setIndicatorColor(getResources().getColor(R.color.refresh_foot_color));
        ballPulseFooter.setNormalColor(getResources().getColor(R.color.refresh_foot_color));
        ballPulseFooter.setAnimatingColor(getResources().getColor(R.color.refresh_foot_color));
        binding.refreshLayout.setRefreshFooter(ballPulseFooter);
        // Resets page and empties msgList before the request, so the response for page 1 starts
        // the list from nothing.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                msgList.clear();
                getDiscoverList();
            }
        });
        binding.refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before the request; the failure paths lower it again, so a failed page is
                // requested again on the next load-more.
                page++;
                getDiscoverList();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        if (view.getId() == R.id.discover_search_del_img) {
            // Only the text is cleared; the results on screen stay until the next search.
            binding.discoverSearchTv.setText("");
        } else if (view.getId() == R.id.discover_search_cancle_tv) {
            finish();
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // IME_NULL covers a hardware Enter key. Returning true consumes the action; an empty box
        // still sends a request with an empty keyword.
        if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_NULL) {
            msgList.clear();
            page = 1;
            getDiscoverList();
            return true;
        }
        return false;
    }

    /**
     * 获取用户发现数据列表
     */
    private void getDiscoverList() {

        // The keyword is reread only for page 1, so load-more keeps the keyword of the results it
        // extends, while pull-to-refresh and a new search send whatever the box holds now.
        if (page == 1) {
            searchContent = binding.discoverSearchTv.getText().toString().trim();
        }

        // Numbers go as strings because the map holds only strings, so page 2 with size 10 is sent
        // as "2" and "10".
        Map<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("size", pageSize + "");
        params.put("keyword", searchContent);
        UserNetApi.getInstance().getDiscoverList(params, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: " + e.toString());
                VoBaseCallback.error2Toast(activity, e);

                // Both indicators are ended, because the same callback serves a refresh and a
                // load-more.
                if (binding.refreshLayout != null) {
                    binding.refreshLayout.finishRefresh(true);
                    binding.refreshLayout.finishLoadmore();
                }

                // A load-more failure keeps the rows already shown: with page 3 failing, page
                // drops to 2 and the next load-more asks for 3 again. A page-1 failure hides the
                // list and shows the empty view; the search box stays usable for another search.
                if (page > 1) {
                    page--;
                } else {
                    binding.refreshLayout.setVisibility(View.GONE);
                    // 1: network error state
                    binding.viewEmpty.setEmptyState(1);
                    binding.viewEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(VoBase response, int id) {
                Log.d(TAG, "getDiscoverList=: " + response.toString());
                // Only status "100" is handled. Any other status leaves the list and views as they
                // were, but ends the indicators and steps the page back.
                if ("100".equals(response.getStatus())) {
                    try {
                        // Malformed data throws JSONException, which is handled like a non-"100"
                        // status.
                        JSONObject jsonObject = new JSONObject(response.getData());
                        String resultArray = jsonObject.optString("discoverList", null);

                        msgInfoList = JsonUtils.jsonToArray(resultArray, DiscoverInfoBean.class);
                        // Appends, so after pages 1 and 2 of ten items each msgList holds twenty
                        // in server order.
                        msgList.addAll(msgInfoList);

                        // msgList is emptied only on a reset, so this is true only when the page-1
                        // response holds no items; an empty later page keeps the earlier rows.
                        if (msgList.size() == 0) {
                            binding.refreshLayout.setVisibility(View.GONE);
                            // 2: empty data state
                            binding.viewEmpty.setEmptyState(2);
                            binding.viewEmpty.setVisibility(View.VISIBLE);
                        } else {
                            binding.refreshLayout.setVisibility(View.VISIBLE);
                            binding.newsRecycleview.setVisibility(View.VISIBLE);
                            binding.viewEmpty.setVisibility(View.GONE);
                            // The full accumulated list is passed either way; only the flag
                            // differs, true for the first page and false for later ones.
                            if (page == 1) {
                                discoverSearchAdapter.setLists(msgList, true);
                            } else {
                                discoverSearchAdapter.setLists(msgList, false);
                            }
                        }

                        if (binding.refreshLayout != null) {
                            binding.refreshLayout.finishRefresh(true);
                            binding.refreshLayout.finishLoadmore();
                        }

                        // A short page is taken as the last one: with pageSize 10, seven items
                        // turn load-more off, while ten keep it on even if nothing follows.
                        if (msgInfoList.size() < pageSize) {
                            binding.refreshLayout.setEnableLoadmore(false);
                        } else {
                            binding.refreshLayout.setEnableLoadmore(true);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        finishFailedRequest();
                    }
                } else {
                    finishFailedRequest();
                }
            }
        });
    }

    /**
     * Shared by the non-"100" status and parse failures. Unlike onError, it ends the refresh as
     * failed and never shows the empty view, so whatever was on screen stays.
     */
    private void finishFailedRequest() {
        if (page > 1) {
            page--;
        }
        binding.refreshLayout.finishRefresh(false);
        binding.refreshLayout.finishLoadmore();
    }
}
