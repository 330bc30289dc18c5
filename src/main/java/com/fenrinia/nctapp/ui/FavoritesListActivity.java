/*
 * Shows the cached favorites in a RecyclerView. From here the user can open an entry for editing,
 * add a new one while fewer than ten are cached, or switch to share mode. In share mode the
 * selection is kept as the isSelect flag on the VoFavorites objects of NetCacheManage's shared
 * list, and FavoritesShareActivity opens only when at least one is flagged. When the edit screen
 * returns RESULT_REFRESH, the list is fetched again from the server and stored in the cache, the
 * adapter is rebuilt and an EventBus notice is posted. onDestroy clears every selection flag in
 * the cache.
 */
package com.fenrinia.nctapp.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.eventbus.NoticeEvent;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.FavoritesListAdapter;
import com.fenrinia.nctapp.databinding.AFavoritesListBinding;

import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 收藏列表界面
 */
public class FavoritesListActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "FavoritesListActivity";
    private AFavoritesListBinding binding;
    private FavoritesListAdapter adapter;
    /**
     * Holds the last module code handed to UserClickModularUtils before moving to another screen.
     */
    private String currentClickModular="";//当前用户点击模块

    @Override
    protected int getLayoutId() {
        return R.layout.a_favorites_list;
    }

    @Override
    protected void initView() {
        binding = AFavoritesListBinding.bind(getRootView());
        binding.includeTitle.tvTitle.setText(getString(R.string.title_favorites_list));
        binding.includeTitle.tvRight.setText(getString(R.string.title_share));
        binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvRight.setOnClickListener(this);
        binding.ibAdd.setOnClickListener(this);
        binding.btnShare.setOnClickListener(this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
    }

    @Override
    protected void initData() {
        updateListData();
    }

    public static void start(BaseActivity activity, String msg) {
        Intent intent = new Intent(activity, FavoritesListActivity.class);
        intent.putExtra("msg", msg);
        // The Intent carries the "msg" extra and is opened through BaseActivity's jumpActivity.
        activity.jumpActivity(intent);
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                switchShareMode();
                break;
            case R.id.btn_share:
                shareFavorites();
                break;
            case R.id.ib_add:
                //首先判断数量
                List<VoFavorites> listFavorites = NetCacheManage.getInstance().getFavoritesLists();
                // Adding is refused once 10 favorites are cached. A cache left null by a logout
                // counts as none, as in shareFavorites.
                if(listFavorites != null && listFavorites.size()>=10){
                    ToastShowUtils.show(getResources().getString(R.string.max_favorites_list));
                    return;
                }
                junpEdit(null);
                break;
        }
    }

    /**
     * 切换分享模式
     */
    private void switchShareMode() {
        // adapter is only null before updateListData has run, so a tap this early does nothing.
        if (adapter == null) return;
        boolean isShareMode = adapter.isSelectMode();
        // The whole list is redrawn because the select mode changes how every row is shown.
        adapter.setSelectMode(!isShareMode);
        adapter.notifyDataSetChanged();
        if (adapter.isSelectMode()) {
            binding.includeTitle.tvRight.setText(R.string.dialog_btn_cancel);
            binding.ibAdd.setVisibility(View.GONE);
            binding.btnShare.setVisibility(View.VISIBLE);
            // Both views get their visibility first and then a 150 ms animation: the add button
            // slides out while the share button comes in from the bottom, and the reverse when
            // leaving share mode.
            Animation rightOut = AnimationUtils.loadAnimation(activity, R.anim.window_right_out);
            rightOut.setDuration(150);
            binding.ibAdd.startAnimation(rightOut);
            Animation bottomIn = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_in);
            bottomIn.setDuration(150);
            binding.btnShare.startAnimation(bottomIn);
        } else {
            binding.includeTitle.tvRight.setText(R.string.title_share);
            binding.ibAdd.setVisibility(View.VISIBLE);
            binding.btnShare.setVisibility(View.GONE);
            Animation rightIn = AnimationUtils.loadAnimation(activity, R.anim.window_right_in);
            rightIn.setDuration(150);
            binding.ibAdd.startAnimation(rightIn);
            Animation bottomOut = AnimationUtils.loadAnimation(activity, R.anim.layout_bottom_out);
            bottomOut.setDuration(150);
            binding.btnShare.startAnimation(bottomOut);
        }
    }

    /**
     * 分享
     */
    private void shareFavorites() {
        // Selections are counted on the cached objects, whose flags are set by row taps in share
        // mode. If there is no cache nothing happens, and if nothing is selected a toast is shown.
        List<VoFavorites> listFavorites = NetCacheManage.getInstance().getFavoritesLists();
        if (listFavorites != null) {
            int count = 0;
            for (VoFavorites data : listFavorites) {
                if (data.isSelect()) {
                    count++;
                }
            }
            if (count > 0) {
                // The module code is stored before leaving for the share screen.
                currentClickModular="11102";//保存当前点击模块
                UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);


                jumpActivity(FavoritesShareActivity.class);
            } else {
                ToastShowUtils.show(R.string.favorites_selector_null);
            }
        }
    }

    /**
     * 编辑
     */
    private void junpEdit(VoFavorites favorites) {

        currentClickModular="11101";//保存当前点击模块
        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);


        // Only RESULT_REFRESH triggers a reload, so leaving the edit screen with back keeps the
        // current list.
        FavoritesInfoActivity.start(this, favorites, new BaseActivity.OnActivityCallback() {
            @Override
            public void onActivityResult(int result, @Nullable Intent data) {
                if (result == FavoritesInfoActivity.RESULT_REFRESH) {
                    // 编辑/新增完成
                    getUserFavorites();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The flags live on the shared cached objects, so clearing them means a later visit does
        // not start with old selections.
        resetSelectState();
    }

    private void resetSelectState() {
        List<VoFavorites> listFavorites = NetCacheManage.getInstance().getFavoritesLists();
        if (listFavorites != null) {
            for (VoFavorites data : listFavorites) {
                data.setSelect(false);
            }
        }
    }


    /**
     * 更新列表
     */
    private void updateListData() {
        List<VoFavorites> listFavorites = NetCacheManage.getInstance().getFavoritesLists();
        // A new adapter is built over the current cached list on each call. The click listener
        // indexes that same list, so positions match the rows shown.
        adapter = new FavoritesListAdapter(activity, listFavorites);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                VoFavorites favorites = listFavorites.get(position);
                if (!adapter.isSelectMode()) {
                    junpEdit(favorites);
                } else {
                    // In share mode a tap only flips that entry's flag and redraws its row.
                    // Outside share mode the tap opens the edit screen.
                    favorites.setSelect(!favorites.isSelect());
                    adapter.notifyItemChanged(position);
                }
            }

        });
        binding.rvList.setAdapter(adapter);
    }

    /**
     * 获取用户历史收藏记录信息
     */
    private void getUserFavorites() {
        String token = NetCacheManage.getInstance().getToken();
        // Without a token no request is made and the list stays as it is.
        if (TextUtils.isEmpty(token)) return;
        UserNetApi.getInstance().getUserFavoritesList(token, new VoBaseCallback() {
            @Override
            public void onResponse(VoBase base, int id) {
                if (base != null && "100".equals(base.getStatus())) {
                    //获取成功
                    //解析json(有数据只把数据放到内存缓存)
                    String data = base.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // A missing "total" counts as 0. Then, or with an empty list, the cache
                        // and screen are left unchanged.
                        int total = jsonObject.optInt("total", 0);
                        if (total > 0) {
                            List<VoFavorites> listFavorites = JsonUtils.jsonToArray(jsonObject.getString("favoritesInfoVOList"), VoFavorites.class);
                            if (listFavorites != null && listFavorites.size() > 0) {
                                // 有数据更新
                                NetCacheManage.getInstance().setFavoritesLists(listFavorites);
                                updateListData();
                                EventBus.getDefault().post(new NoticeEvent(NoticeEvent.favorites_update));
                            }
                        }
                    } catch (Exception e) {
                        // A parse failure is only logged: no toast, and the old list stays.
                        e.printStackTrace();
                        LogUtils.e(TAG, "getUserFavorites Exception: ", e);
                    }
                } else {
                    VoBaseCallback.status2Toast(activity, base);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                VoBaseCallback.jsonError2Toast(activity);
            }
        });
    }
}
