/*
 * Lists past app versions fetched from the server and shows a detail panel for a tapped entry.
 * initData starts getAppRecord, which shows a wait dialog and reads the version list from the
 * "appApplicationLits" field of the response data. It passes the result to loadStateUpdate and
 * setData. A tap fills one reused AppVersionInfoFragment in flFragment and slides it in. Both the
 * back icon and system back go through exit, which closes an open panel first and finishes only
 * when the panel is hidden. The empty and error states offer a refresh that repeats the request.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoAppVersion;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.adapter.AppRecordAdapter;
import com.fenrinia.sdk_userinfo.databinding.AHistoricVersionBinding;
import com.fenrinia.sdk_userinfo.ui.fragment.AppVersionInfoFragment;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 历史版本
 */
public class HistoricVersionActivity extends BaseActivity implements
        View.OnClickListener {

    private static final String TAG = "HistoricVersionActivity";

    private AHistoricVersionBinding binding;
    private WaitDialog dialog;
    /**
     * Null until the first item tap; after that the same instance is reused for every version.
     */
    private AppVersionInfoFragment infoFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.a_historic_version;
    }

    @Override
    protected void initView() {
        binding = AHistoricVersionBinding.bind(getRootView());
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvTitle.setText(R.string.about_update_record);
        // One dialog serves every load, including the loads started by refresh.
        dialog = new WaitDialog(activity);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected void initData() {
        getAppRecord();
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick())
            return;

        int id = view.getId();
        if (id == R.id.iv_back) {
            exit();
        }
    }

    /**退出**/
    private void exit() {
        // The visibility of flFragment is the only record of whether the panel is open. For
        // example, after tapping an item, the first back closes the panel and the second finishes
        // the screen.
        if (binding.flFragment.getVisibility() == View.VISIBLE) {
            Animation anim = AnimationUtils.loadAnimation(activity, R.anim.window_right_out);
            binding.flFragment.startAnimation(anim);
            binding.flFragment.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    /**
     * 获取应用版本记录
     */
    private void getAppRecord() {
        // The dialog is dismissed on both the error path and the response path.
        dialog.show();
        UserNetApi.getInstance().getAppRecord(new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                error2Toast(activity, e);
                loadStateUpdate(false, true);
                dialog.dismiss();
                Log.e(TAG, "getAppRecord onError: ", e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                dialog.dismiss();
                // Parsing starts only for a non-null response with status "100"; all other
                // responses drop to the no-data branch below.
                if (response != null && "100".equals(response.getStatus())) {
                    String xoaData = response.getData();
                    try {
                        JSONObject jsonObj = new JSONObject(xoaData);
                        // A missing key yields an empty string. A null or empty list from
                        // jsonToArray then falls through to the empty state.
                        String jsonAppList = jsonObj.optString("appApplicationLits", "");
                        List<VoAppVersion> voAppVersions = JsonUtils.jsonToArray(
                                jsonAppList, VoAppVersion.class);
                        if (voAppVersions != null && voAppVersions.size() > 0) {
                            loadStateUpdate(true, false);
                            setData(voAppVersions);
                            // Returning here skips the empty state and toast below, which run for
                            // every other outcome.
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Reached on a non-success status, a JSON failure or an empty list. Only onError
                // passes loadError as true.
                loadStateUpdate(false, false);
                status2Toast(activity, response);
            }
        });
    }

    /**
     * 加载状态UI更新
     */
    private void loadStateUpdate(boolean hasData, boolean loadError) {
        if (hasData) {
            binding.viewEmpty.setVisibility(View.GONE);
            binding.rvList.setVisibility(View.VISIBLE);
        } else {
            binding.viewEmpty.setVisibility(View.VISIBLE);
            binding.rvList.setVisibility(View.GONE);
            if (loadError) {
                // onError gets state 1; every other failure gets state 3.
                binding.viewEmpty.setEmptyState(1);
            } else {
                binding.viewEmpty.setEmptyState(3);
            }
            // The listener is set on every failure. Refresh reruns the full load, dialog included.
            binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
                @Override
                public void onRefresh() {
                    getAppRecord();
                }
            });
        }
    }

    /**
     * 设置数据
     */
    private void setData(List<VoAppVersion> voAppVersions) {
        // Each successful load builds a new adapter, replacing the previous list.
        AppRecordAdapter adapter = new AppRecordAdapter(activity, voAppVersions);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Reads the tapped item from the adapter's own list, using the position of the
                // clicked row.
                VoAppVersion appVersion = adapter.getLists().get(position);
                showVersionInfo(appVersion);
            }
        });
        binding.rvList.setAdapter(adapter);
    }

    /**
     * 显示版本信息
     */
    private void showVersionInfo(VoAppVersion appVersion) {
        // The first tap adds the fragment through a transaction. Later taps only update its
        // content, without another transaction.
        if (infoFragment == null) {
            infoFragment = new AppVersionInfoFragment(appVersion);
            getSupportFragmentManager().beginTransaction()
                    .replace(binding.flFragment.getId(), infoFragment)
                    .commit();
        } else {
            infoFragment.updateInfo(appVersion);
        }
        // The panel is made visible before the slide-in starts.
        binding.flFragment.setVisibility(View.VISIBLE);
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.window_right_in);
        binding.flFragment.startAnimation(anim);
    }

    @Override
    public void onBackPressed() {
        // System back is routed through exit, so an open panel closes before the activity does.
        exit();
    }
}
