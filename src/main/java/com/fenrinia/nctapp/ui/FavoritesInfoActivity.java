/*
 * Creates or edits one saved favorite: a name, an introduction, a list of areas, a server IP, a
 * web port, a user name and a password. The entry comes from the Serializable "data" extra that
 * start writes, and a null entry means a new one is being added. listZone holds the chosen areas:
 * initData fills it, the area dialog replaces it, and doSava joins it with "、" for sending. A save
 * or a confirmed delete goes through UserNetApi, and only a status of "100" sets RESULT_REFRESH
 * and closes the screen, so the caller knows to reload its list.
 */
package com.fenrinia.nctapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.KeyboardUtil;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.AFavoritesInfoBinding;
import com.fenrinia.nctapp.ui.dialog.PresetAreaBottomDialog;
import com.fenrinia.xc9000ua.common.utils.MatchesUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 收藏编辑界面(新增或编辑)
 */
public class FavoritesInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "FavoritesInfoActivity";

    /**
     * FavoritesListActivity compares the returned result against this value, and only a match
     * makes it fetch the list again.
     */
    public static final int RESULT_REFRESH = 9;//收藏列表刷新的result code

    /**
     * Stays null when adding. It decides whether the delete button shows, which id doSava sends
     * and which success message is shown.
     */
    private VoFavorites data;
    private AFavoritesInfoBinding binding;
    /**
     * 地区列表数据源
     */
    private List<String> listZone = new ArrayList<>();

    /**
     * Binds the layout and sends back, save, delete and area taps to onClick; initData reads
     * binding, so it relies on this having run first.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        binding = AFavoritesInfoBinding.bind(getRootView());
        binding.includeTitle.tvTitle.setText(getString(R.string.title_favorites_edit));
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
        binding.includeTitle.tvRight.setText(getString(R.string.save));
        // The colour state list is loaded from a drawable resource id, which is why the method
        // carries the ResourceType suppression.
        binding.includeTitle.tvRight.setTextColor(activity.getResources().getColorStateList(R.drawable.colorclick_high_light));
        binding.includeTitle.tvRight.setOnClickListener(this);

        binding.btnDel.setOnClickListener(this);
        binding.clArea.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The key must match the one start writes; when start was given null the extra is absent
        // and data stays null.
        data = (VoFavorites) getIntent().getSerializableExtra("data");
        Log.d(TAG, "initData: "+data);
        // The data check runs first and isLastFavorites second, so the button stays hidden while
        // the cache holds one or no entry. Swapping the two calls would let an existing entry show
        // it again.
        binding.btnDel.setVisibility(data != null ? View.VISIBLE : View.GONE);
        isLastFavorites();
        if (data != null) {
            binding.editName.setText(data.getFavoritesName());
            binding.editName.setSelection(binding.editName.getText().toString().length());
            binding.editName.requestFocus();
            binding.editIntroduction.setText(data.getIntroduce());

            // The three default zones are filled first so they can serve as the fallback text when
            // the entry has no stored area.
            listZone.add(getResources().getString(R.string.favorites_zone1));
            listZone.add(getResources().getString(R.string.favorites_zone2));
            listZone.add(getResources().getString(R.string.favorites_zone3));
            // Each zone gets a trailing "、". For example "A","B","C" gives "A、B、C、", and removing
            // the last character gives "A、B、C", since the separator is a single char.
            StringBuffer sbuf = new StringBuffer();
            if (listZone.size() > 0) {
                for (int i = 0; i < listZone.size(); i++) {
                    sbuf.append(listZone.get(i) + "、");
                }
            }
            String str = "";
            if (sbuf.toString().length() > 0) {
                str = sbuf.toString().substring(0, sbuf.toString().length() - 1);
            }
            // With no stored area, the defaults are shown and kept in listZone. Otherwise the
            // stored text is shown and split back into listZone, so saving without opening the
            // dialog sends the same areas.
            if (StringUtil.isNullOrEmpty(data.getDeviceArea())) {
                binding.editArea.setText(str);
            } else {
                binding.editArea.setText(data.getDeviceArea());
                listZone.clear();
                // Splitting "A、B" yields "A" and "B", which replace the defaults cleared just
                // above.
                for (int i = 0; i < data.getDeviceArea().split("、").length; i++) {
                    listZone.add(data.getDeviceArea().split("、")[i]);
                }
            }

            binding.editPassword.setText(data.getUserPassword());
            binding.editUser.setText(data.getUserName());
            binding.editPort.setText(data.getWebPort());
            binding.editIp.setText(data.getServerIp());
        } else {
            // A new entry always starts from the three default zones.
            listZone.clear();
            listZone.add(getResources().getString(R.string.favorites_zone1));
            listZone.add(getResources().getString(R.string.favorites_zone2));
            listZone.add(getResources().getString(R.string.favorites_zone3));
            StringBuffer sbuf = new StringBuffer();
            if (listZone.size() > 0) {
                for (int i = 0; i < listZone.size(); i++) {
                    sbuf.append(listZone.get(i) + "、");
                }
            }
            String str = "";
            if (sbuf.toString().length() > 0) {
                str = sbuf.toString().substring(0, sbuf.toString().length() - 1);
            }
            binding.editArea.setText(str);
        }

        KeyboardUtil.showSoftInputDelayed(binding.editName);
    }

    @Override
    public void onClick(View v) {
        // Taps that come too close together are dropped, so one quick double tap cannot send the
        // save or delete request twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_back://左上
                finish();
                break;
            case R.id.tv_right://保存修改
                doSava();
                break;
            case R.id.btn_del://删除收藏
                // The button is only visible when data is set, so this branch only guards against
                // an inconsistent state.
                if (data == null) {
                    //不可能出现的情况
                    ToastShowUtils.showErroInfo(getString(R.string.favorites_data_error));
                    return;
                }
                String showStr = getString(R.string.favorites_del_hint, data.getFavoritesName());
                //删除前提示
                TipsInfoDialog dialog = new TipsInfoDialog(getString(R.string.dialog_title_hint), showStr, getString(R.string.dialog_btn_cancel), getString(R.string.dialog_btn_confirm));
                // Both listeners close the dialog. Only OK goes on to doDel.
                dialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
                    @Override
                    public void onOkClick() {
                        dialog.dismiss();
                        //确定删除后执行
                        doDel();
                    }
                });
                dialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
                    @Override
                    public void onCancelClick() {
                        dialog.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(), TipsInfoDialog.class.toString());
                break;
            case R.id.clArea://预设地区
                showAreaDialog();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_favorites_info;
    }

    /**
     * The "data" extra is written only for a non-null entry, which is what makes the opened screen
     * act as "add". The callback receives the code later passed to setResult.
     */
    public static void start(BaseActivity activity, VoFavorites favorites, BaseActivity.OnActivityCallback callback) {
        Intent intent = new Intent(activity, FavoritesInfoActivity.class);
        if (favorites != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", favorites);
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, callback);
    }

    /**
     * 保存
     */
    private void doSava() {
        // The fields are checked in this order: name, IP, port, user, password. The first one that
        // fails shows a toast, gets focus and the keyboard, and the method returns before any
        // request. The introduction is never checked and may be empty.
        String curFavoritesName = binding.editName.getText().toString();
        String curIntroduce = binding.editIntroduction.getText().toString();
        if (TextUtils.isEmpty(curFavoritesName)) {
            ToastShowUtils.showErroInfo(getString(R.string.favorites_name_error));
            binding.editName.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editName);
            return;
        }
        String curServerIp = binding.editIp.getText().toString();
        if (TextUtils.isEmpty(curServerIp) || !MatchesUtils.isIp(curServerIp)) {
            ToastShowUtils.showErroInfo(getString(R.string.favorites_ip_error));
            binding.editIp.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editIp);
            return;
        }
        String curWebPort = binding.editPort.getText().toString();
        if (TextUtils.isEmpty(curWebPort) || !MatchesUtils.isPort(curWebPort)) {
            ToastShowUtils.showErroInfo(getString(R.string.favorites_web_port));
            binding.editPort.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editPort);
            return;
        }
        String curUserName = binding.editUser.getText().toString();
        if (TextUtils.isEmpty(curUserName)) {
            ToastShowUtils.showErroInfo(getString(R.string.favorites_user_error));
            binding.editUser.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editUser);
            return;
        }
        String curUserPassword = binding.editPassword.getText().toString();
        if (TextUtils.isEmpty(curUserPassword)) {
            ToastShowUtils.showErroInfo(getString(R.string.favorites_password_error));
            binding.editPassword.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editPassword);
            return;
        }
        // The areas are joined the same way as in initData, so an empty listZone sends "" as the
        // area.
        StringBuffer sbuf = new StringBuffer();
        if (listZone.size() > 0) {
            for (int i = 0; i < listZone.size(); i++) {
                sbuf.append(listZone.get(i) + "、");
            }
        }
        String str = "";
        if (sbuf.toString().length() > 0) {
            str = sbuf.toString().substring(0, sbuf.toString().length() - 1);
        }
        String token = NetCacheManage.getInstance().getToken();
        // The same null test later picks the "added" or "updated" toast.
        String favoritesId = data != null ? data.getId() : null;
        UserNetApi.getInstance().addUserFavorites(token, favoritesId, curFavoritesName, curIntroduce, str, curServerIp, curWebPort, curUserName, curUserPassword, new VoBaseCallback() {
            @Override
            public void onResponse(VoBase base, int id) {
                // A null base or any other status goes to status2Toast, and the screen stays open
                // with the input kept.
                if (base != null && "100".equals(base.getStatus())) {
                    //提交数据成功
                    ToastShowUtils.showInfo(favoritesId == null ? getString(R.string.favorites_add_success) : getString(R.string.favorites_update_success));
                    setResult(RESULT_REFRESH);
                    finish();
                } else VoBaseCallback.status2Toast(activity, base);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                VoBaseCallback.error2Toast(activity, e);
            }
        });
    }

    /**
     * 没有收藏或只剩一条时隐藏删除按钮，至少保留一条
     */
    private void isLastFavorites() {
        // The cached list from NetCacheManage is used. A null list, or one with no more than one
        // entry, hides the button.
        List<VoFavorites> listFavorites = NetCacheManage.getInstance().getFavoritesLists();
        if (listFavorites != null && listFavorites.size() > 1) return;
        binding.btnDel.setVisibility(View.GONE);
    }

    /**
     * 删除
     */
    private void doDel() {
        String token = NetCacheManage.getInstance().getToken();
        // data is not null here, because doDel is only called from the confirm dialog, which the
        // delete branch opens only after checking data.
        String favoritesId = data.getId();
        UserNetApi.getInstance().delUserFavorites(token, favoritesId, new VoBaseCallback() {
            @Override
            public void onResponse(VoBase base, int id) {
                if (base != null && "100".equals(base.getStatus())) {
                    //删除数据成功
                    ToastShowUtils.showInfo(getString(R.string.favorites_del_success));
                    setResult(RESULT_REFRESH);
                    finish();
                } else VoBaseCallback.status2Toast(activity, base);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                VoBaseCallback.error2Toast(activity, e);
            }
        });
    }

    private void showAreaDialog() {
        // The current listZone is handed to the dialog. On OK the returned list replaces the field
        // by reference and the area text is rebuilt from it.
        PresetAreaBottomDialog dialog = new PresetAreaBottomDialog(this, getBaseContext(), listZone);
        dialog.setOnOkClickListener(new PresetAreaBottomDialog.OnOkclickListener() {
            @Override
            public void onOkClick(List<String> list) {
                listZone = list;
                Log.d(TAG, "FavoritesInfoActivitylistZone.size()" + listZone.size());
                StringBuffer sbuf = new StringBuffer();
                if (listZone.size() > 0) {
                    for (int i = 0; i < listZone.size(); i++) {
                        sbuf.append(listZone.get(i) + "、");
                    }
                }
                // An empty selection clears the text, and a later save would then send an empty
                // area.
                if (sbuf.toString().length() > 0)
                    binding.editArea.setText(sbuf.toString().substring(0, sbuf.toString().length() - 1));
                else
                    binding.editArea.setText("");
            }
        });
        dialog.show(this);
    }
}
