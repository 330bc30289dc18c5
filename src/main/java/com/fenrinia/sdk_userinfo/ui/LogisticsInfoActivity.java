/*
 * Shows one logistics record passed in through start, together with its tracking detail rows.
 * initData reads the record from the "data" extra, fills the number, company and address, then
 * requests detail rows by the record's id. A successful response sets a new adapter on the list,
 * and a long press on the number copies it. initData uses binding, so initView must run before it.
 */
package com.fenrinia.sdk_userinfo.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ObjectUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.adapter.LogisticsInfoAdapter;
import com.fenrinia.sdk_userinfo.bean.VoLogistics;
import com.fenrinia.sdk_userinfo.bean.VoLogisticsInfo;
import com.fenrinia.sdk_userinfo.databinding.ALogisticsInfoBinding;

import java.io.Serializable;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class LogisticsInfoActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LogisticsInfoActivity";

    private ALogisticsInfoBinding binding;
    private VoLogistics voLogistics;

    @Override
    protected int getLayoutId() {
        return R.layout.a_logistics_info;
    }

    @Override
    protected void initData() {
        // Without the extra, the screen shows an error toast and closes, and no request is made.
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable == null) {
            ToastShowUtils.show(R.string.param_error);
            finish();
            return;
        }
        voLogistics = (VoLogistics) serializable;
        LogUtils.d(TAG, "------->" + voLogistics);

        binding.tvLogisticsNumber.setText(ObjectUtils.tryStringNull(voLogistics.getLogisticsNumber(), ""));
        binding.tvLogisticsCompany.setText(ObjectUtils.tryStringNull(voLogistics.getLogisticsCompany(), ""));
        // Plain string concatenation, so a null address, name or phone appears as the text "null".
        String info = voLogistics.getAddress() + "\n" + voLogistics.getUserName() + " " + voLogistics.getPhone();
        binding.tvAddress.setText(info);

        // The record's id is sent in its string form.
        getLogisticsDetailInfo(voLogistics.getId() + "");
    }

    @Override
    protected void initView() {
        binding = ALogisticsInfoBinding.bind(getRootView());
        binding.includeTitle.ivBack.setImageResource(R.drawable.icon_nav_back_white);
        binding.includeTitle.tvTitle.setTextColor(getResources().getColor(R.color.white));
        binding.includeTitle.tvTitle.setText(R.string.logistics_info_title);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        binding.includeTitle.ivBack.setOnClickListener(this);

        setNumberCopy();
    }

    @Override
    public void onClick(View view) {
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * A failed request or a status other than "100" only shows a toast, and the list then stays
     * without an adapter.
     */
    private void getLogisticsDetailInfo(String logisticsSiteId) {
        UserNetApi.getInstance().getLogisticsDetailInfo(logisticsSiteId, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e(TAG, "getLogisticsDetailInfo onError: ", e);
                VoBaseCallback.error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                LogUtils.i(TAG, "onResponse: " + response);
                if (response != null && "100".equals(response.getStatus())) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getData());
                        // A missing key gives "", and a null result from the parser leaves the
                        // list as it was.
                        List<VoLogisticsInfo> logisticsInfoList = JsonUtils.jsonToArray(jsonObject.optString("logisticsDetailList", ""), VoLogisticsInfo.class);
                        if (logisticsInfoList != null) {
                            setList(logisticsInfoList);
                        }
                    } catch (JSONException e) {
                        // A malformed payload is only printed.
                        e.printStackTrace();
                    }
                } else {
                    VoBaseCallback.status2Toast(activity, response);
                }
            }
        });
    }

    private void setList(List<VoLogisticsInfo> list) {
        // Each call builds a fresh adapter, replacing any earlier one.
        LogisticsInfoAdapter adapter = new LogisticsInfoAdapter(activity, list);
        binding.rvList.setAdapter(adapter);
    }

    /**
     * Stores the record under "data", the key initData reads back, and starts the Intent through
     * the caller's jumpActivity.
     */
    public static void start(BaseActivity activity, VoLogistics voLogistics) {
        Intent intent = new Intent(activity, LogisticsInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", voLogistics);
        intent.putExtras(bundle);
        activity.jumpActivity(intent);
    }

    private void setNumberCopy() {
        binding.tvLogisticsNumber.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the number as it is displayed, which is whatever initData set.
                clipboardManager.setText(binding.tvLogisticsNumber.getText().toString());
                ToastShowUtils.show(R.string.logistics_copy);
                return true;
            }
        });
    }
}
