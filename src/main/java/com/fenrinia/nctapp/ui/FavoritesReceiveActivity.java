/*
 * Takes a favorites share read from a QR code, loads the shared favorites from the server and lets
 * the user choose which ones to copy into their own account. start() only opens the screen when
 * the code's timestamp is under five minutes old. initData writes to the binding, so it depends on
 * initView having run first. getShareList fills the adapter with every item preselected, and row
 * clicks toggle the selection. The confirm button sends the selected ids to saveFavoritesShare. On
 * success the activity reloads the user's own list, caches it in NetCacheManage and moves on to
 * FavoritesListActivity.
 */
package com.fenrinia.nctapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.RegularUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.FavoritesReceiveListAdapter;
import com.fenrinia.nctapp.bean.QCodeBean;
import com.fenrinia.nctapp.databinding.AFavoritesReceiveBinding;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class FavoritesReceiveActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FReceiveActivity";
    private AFavoritesReceiveBinding binding;
    /**
     * Shown while saveFavoritesShare runs and dismissed in both of its callbacks.
     */
    private WaitDialog waitDialog;
    /**
     * Stays null until getShareList gets a non-empty list, so doAddShare does nothing before then.
     */
    private FavoritesReceiveListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.a_favorites_receive;
    }

    /**
     * Checks the login token before the share data. With no token it opens login; with a token but
     * missing data it shows a data error. Either way the activity finishes. An extra that is
     * absent or not a QCodeBean leaves data null, which takes the data-error path. The sender's
     * name is only shown when present; otherwise the layout's default text stays.
     */
    @Override
    protected void initData() {
        String token = NetCacheManage.getInstance().getToken();
        Intent intent = getIntent();
        Serializable serializable = intent.getSerializableExtra("QCode");
        String data = null;
        if (serializable instanceof QCodeBean) {
            QCodeBean qCodeBean = (QCodeBean) serializable;
            if (qCodeBean.getUser() != null)
                binding.tvUser.setText(qCodeBean.getUser());
            data = qCodeBean.getData();
        }
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(data)) {
            if (TextUtils.isEmpty(token)) {
                LoginActivity.startUpLogin(activity);
                ToastShowUtils.show(R.string.not_login_prompt);
            } else {
                ToastShowUtils.show(R.string.favorites_data_error);
            }
            finish();
            return;
        }
        getShareList(token, data);
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        binding = AFavoritesReceiveBinding.bind(getRootView());
        binding.includeTitle.tvTitle.setText(getString(R.string.title_favorites_share));
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        waitDialog = new WaitDialog(activity);
    }

    /**
     * Age is the current epoch time minus the code's time, both in milliseconds, checked against 5
     * * 60 * 1000 = 300000. For example, a code made 200000 ms ago opens the screen, and one made
     * 300000 ms ago shows the expiry toast. A time that RegularUtils.isNumber rejects gets the
     * same toast. A timestamp in the future gives a negative age and is accepted.
     */
    public static void start(BaseActivity activity, QCodeBean qCodeBean) {
        boolean number = RegularUtils.isNumber(qCodeBean.getTime());
        if (number) {
            Date date = new Date();
            long time = date.getTime() - Long.valueOf(qCodeBean.getTime());
            if (time < 5 * 60 * 1000) {
                Intent intent = new Intent(activity, FavoritesReceiveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("QCode", qCodeBean);
                intent.putExtras(bundle);
                activity.jumpActivity(intent);
            } else {
                ToastShowUtils.show(R.string.expiration_time_out);
            }
        } else {
            ToastShowUtils.show(R.string.expiration_time_out);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Ignores a click that FastClickUtil reports as a fast repeat, so confirm cannot send the
        // save twice.
        if (FastClickUtil.isFastDoubleClick())
            return;
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.btn_confirm:
                doAddShare();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the wait dialog in case a save is still running when the activity is
        // destroyed.
        if (waitDialog != null)
            waitDialog.dismiss();
    }

    /**
     * Status "100" means success. The data field is itself a JSON object, and its
     * favoritesInfoVOList string holds the items. A failed status or an empty list falls through
     * to status2Toast and leaves the list blank. JSON parse errors are only logged.
     */
    private void getShareList(String token, String data) {
        UserNetApi.getInstance().getFavoritesIds(token, data, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "getFavoritesIds onError: ", e);
                VoBaseCallback.error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                try {
                    if (response != null && "100".equals(response.getStatus())) {
                        String toJson = response.getData();
                        JSONObject jsonObject = new JSONObject(toJson);
                        List<VoFavorites> jsonToArray = JsonUtils.jsonToArray(jsonObject.getString("favoritesInfoVOList"), VoFavorites.class);
                        if (jsonToArray != null && jsonToArray.size() > 0) {
                            for (VoFavorites voFavorites : jsonToArray) {
                                voFavorites.setSelect(true);
                            }
                            adapter = new FavoritesReceiveListAdapter(activity, jsonToArray);
                            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(RecyclerView parent, View view, int position) {
                                    // Flips the tapped item's flag in the adapter's own list and
                                    // redraws just that row, so doAddShare reads the current
                                    // choices.
                                    VoFavorites voMusicListInfo = adapter.getLists().get(position);
                                    voMusicListInfo.setSelect(!voMusicListInfo.isSelect());
                                    adapter.notifyItemChanged(position);
                                }
                            });
                            binding.rvList.setAdapter(adapter);
                            return;
                        }
                    }
                    VoBaseCallback.status2Toast(activity, response);
                } catch (Exception e) {
                    LogUtils.e(TAG, "onResponse: ", e);
                }
            }
        });
    }

    /**
     * Joins the ids of the selected items with commas. For example, items 3, 5 and 7 with 5
     * deselected give "3,7". If nothing is selected it shows a toast and sends nothing. Only a
     * null token stops the request here; an empty token still goes through.
     */
    private void doAddShare() {
        if (adapter == null || adapter.getLists() == null)
            return;
        List<VoFavorites> lists = adapter.getLists();
        StringBuilder builder = new StringBuilder();
        for (VoFavorites voFavorites : lists) {
            if (voFavorites.isSelect()) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(voFavorites.getId());
            }
        }
        if (builder.length() <= 0) {
            ToastShowUtils.show(R.string.favorites_selector_null);
            return;
        }
        String token = NetCacheManage.getInstance().getToken();
        if (token == null)
            return;
        waitDialog.show();
        Log.d(TAG, "doAddShare: " + builder.toString());
        UserNetApi.getInstance().saveFavoritesShare(token, builder.toString(), new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "saveFavoritesShare onError: ", e);
                VoBaseCallback.error2Toast(activity, e);
                waitDialog.dismiss();
            }

            @Override
            public void onResponse(VoBase response, int id) {
                try {
                    waitDialog.dismiss();
                    if (response != null && "100".equals(response.getStatus())) {
                        ToastShowUtils.show(R.string.favorites_add_success);
                        // Reloads the user's whole list after the save so that the cache holds the
                        // new items before the list screen opens.
                        getUserFavoritesListInfo();
                    } else {
                        VoBaseCallback.status2Toast(activity, response);
                    }
                } catch (Exception e) {
                    LogUtils.e(TAG, "onResponse: ", e);
                }

            }
        });
    }

    private void jumpListShow() {
        // Finishing here keeps Back from returning to this receive screen.
        jumpActivity(FavoritesListActivity.class);
        finish();
    }

    /**
     * 获取用户收藏列表
     */
    private void getUserFavoritesListInfo() {
        // Without a token nothing is fetched, and the screen stays open after the success toast.
        String token = NetCacheManage.getInstance().getToken();
        if (TextUtils.isEmpty(token))
            return;
        UserNetApi.getInstance().getUserFavoritesList(token, new VoBaseCallback() {
            @Override
            public void onResponse(VoBase response, int id) {
                if (response != null && "100".equals(response.getStatus())) {
                    String toJson = response.getData();
                    try {
                        JSONObject jsonObject = new JSONObject(toJson);
                        // A total of 0, a missing total or an empty list leaves the cache
                        // unchanged and does not navigate.
                        int total = jsonObject.optInt("total", 0);
                        if (total > 0) {
                            List<VoFavorites> jsonToArray = JsonUtils.jsonToArray(jsonObject.getString("favoritesInfoVOList"), VoFavorites.class);
                            if (jsonToArray != null && jsonToArray.size() > 0) {
                                NetCacheManage.getInstance().setFavoritesLists(jsonToArray);
                                jumpListShow();
                            }
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "getUserFavorites Exception: ", e);
                    }
                } else {
                    VoBaseCallback.status2Toast(activity, response);
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // Any network failure here shows the JSON error toast rather than the
                // exception-based one.
                VoBaseCallback.jsonError2Toast(activity);
            }
        });
    }

}
