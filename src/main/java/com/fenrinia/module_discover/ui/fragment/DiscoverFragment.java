/*
 * Shows the discover screen: a search entry and a tab bar over a view pager of column pages.
 * initView binds the views, builds the pager adapter over the fragment and title lists, then
 * requests the column list. The network callback fills the titles and posts a message. The handler
 * then rebuilds the fragment list from the first three columns and tells the adapter to refresh,
 * so the adapter must exist before that message arrives, which is why initAdapter runs before
 * getColumnItem.
 */
package com.fenrinia.module_discover.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseFragment;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.view.tablayout.TabLayout;
import com.fenrinia.module_discover.DiscoverSearchActivity;
import com.fenrinia.module_discover.R;
import com.fenrinia.module_discover.api.adapter.FragmentDiscoverAdapter;
import com.fenrinia.module_discover.api.model.DiscoverTitleBean;
import com.fenrinia.module_discover.databinding.FragmentDiscoverBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *<p>文件名称:      DiscoverFragment</p>
 *<p>功能描述: 发现界面 </p>
 */
public class DiscoverFragment extends BaseFragment<BaseActivity> implements View.OnClickListener {
    private String TAG = "DiscoverFragment";

    private FragmentDiscoverBinding binding;

    private TabLayout tab_layout;
    private ViewPager terminla_page;

    /**
     * Handed to the adapter in initAdapter and refilled in place by the handler, so this field
     * keeps the same list object for the fragment's lifetime.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentDiscoverAdapter fragmentAdapter;

    private Context mContext;
    private Intent intent;

    private List<DiscoverTitleBean> msgList; //发现栏目分类列表
    private List<String> mTitles = new ArrayList<>(); //标题集合
    private static final int UPDATA_VIEW = 0x0044; // 刷新页面的消息

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        ImmersionBar.setTitleBar(this, getView());
        binding = FragmentDiscoverBinding.bind(getView());
        binding.discoverSearchLl.setOnClickListener(this);
        tab_layout = binding.discoverTablaout;
        terminla_page = binding.discoverPage;
        initAdapter();
        getColumnItem();
    }

    @Override
    public void onClick(View v) {
        // Taps that FastClickUtil judges too close to the previous one are dropped, so the search
        // screen is not opened twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        if (v.getId() == R.id.discover_search_ll) {
            intent = new Intent(mContext, DiscoverSearchActivity.class);
            startActivityForResult(intent, null);
        }

    }

    /**
     * 访问接口获取数据
     */
    private void getColumnItem() {
        // Titles are cleared before the request so that a repeated load does not append a second
        // set.
        mTitles.clear();
        Map<String, String> map = new HashMap<>();
        // Only the first page of up to 20 columns is requested.
        map.put("page", "1");
        map.put("size", "20");
        UserNetApi.getInstance().getColumnList(map, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "onError: ", e);
                error2Toast(mContext, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null) {
                    // Only status "100" counts as success; other statuses and null responses are
                    // ignored, leaving tabs and pages as they were.
                    if ("100".equals(response.getStatus())) {
                        try {
                            JSONObject json = new JSONObject(response.getData());
                            String columList = json.optString("discoverList", null);
                            // discoverList is read as a JSON string and parsed into title beans;
                            // optString yields null when the key is absent.
                            msgList = JsonUtils.jsonToArray(columList, DiscoverTitleBean.class);
                            //收集栏目标题
                            if (msgList != null && msgList.size() > 0) {
                                for (int i = 0; i < msgList.size(); i++) {
                                    mTitles.add(msgList.get(i).getColumnName());
                                }
                            }
                            // The adapter is updated through myHandle rather than here, and the
                            // message is sent even when no columns came back, so the pager is
                            // still refreshed.
                            myHandle.sendEmptyMessage(UPDATA_VIEW);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    //通知ui更改
    private Handler myHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Handler(Callback) uses the looper of the thread that built the fragment, so this
            // runs on that thread.
            if (msg.what == UPDATA_VIEW) {
                //数据置空
                fragmentList.clear();
                // Pages are made from the first three column ids in fixed order: new products, hot
                // info, solutions. With two columns or fewer the list stays empty and the pager
                // shows no pages.
                if (msgList != null && msgList.size() >= 3) {
                    fragmentList.add(new NewProductsFragment(msgList.get(0).getId()));
                    fragmentList.add(new HotInfoFragment(msgList.get(1).getId()));
                    fragmentList.add(new SolutionsFragment(msgList.get(2).getId()));
                }
                fragmentAdapter.notifyDataSetChanged();
            }
            // Returning false lets Handler.handleMessage run afterwards; its default does nothing.
            return false;
        }
    });

    private void initAdapter() {
        //创建适配器
        fragmentAdapter = new FragmentDiscoverAdapter(getChildFragmentManager(),
                fragmentList, mTitles);
        terminla_page.setAdapter(fragmentAdapter);
        tab_layout.setupWithViewPager(terminla_page);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
