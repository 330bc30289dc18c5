/*
 * Shows the device types the server offers for manual adding in a two-column grid and opens
 * DeviceAddDetailActivity for the tapped type. initView finds the views and wires the back button.
 * initData uses those views to set up the grid and adapter and then requests the list, so it must
 * run after initView. The list arrives later through getManullyList's callback, which either fills
 * the adapter or shows the empty state.
 */
package com.fenrinia.paramconfig;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.OnCustomClickListener;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.paramconfig.adapter.DeviceAddAdapter;
import com.fenrinia.paramconfig.bean.DeviceBean;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAddManullyActivity extends BaseActivity {

    private TextView back;
    private TextView title;
    private RelativeLayout base_content_title;
    private EmptyStateView view_empty;
    private RecyclerView device_add_recycleview;
    private DeviceAddAdapter deviceAddAdapter;
    private String TAG = "DeviceAddManullyActivity";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_device_add_manully;
    }

    @Override
    protected void initData() {
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(this, 2);
        device_add_recycleview.setLayoutManager(mGridLayoutManager);
        deviceAddAdapter = new DeviceAddAdapter(activity);
        deviceAddAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                // Drops a tap that FastClickUtil reports as a quick repeat, so one double tap does
                // not open two detail screens.
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                // Reads the item from the adapter's current list, which getManullyList replaces
                // when data arrives.
                String productModel = deviceAddAdapter.getLists().get(position).getApplicationModel();
                String productName = deviceAddAdapter.getLists().get(position).getApplicationName();
                // Items without a model are ignored, because the detail screen picks its form from
                // this value.
                if (!StringUtil.isNullOrEmpty(productModel)) {
                    Intent intent = new Intent(getBaseContext(), DeviceAddDetailActivity.class);
                    // The extra keys match the ones DeviceAddDetailActivity reads in initView.
                    intent.putExtra("productModel", productModel);
                    intent.putExtra("productName", productName);
                    jumpActivity(intent);
                }
            }
        });
        device_add_recycleview.setAdapter(deviceAddAdapter);

        getManullyList();

    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .fitsSystemWindows(true)
                .init();
        back = findViewById(R.id.base_content_title_center_exit);
        title = findViewById(R.id.base_content_title_center_name);
        device_add_recycleview = findViewById(R.id.device_add_recycleview);
        base_content_title = findViewById(R.id.device_add_title);
        view_empty = findViewById(R.id.view_empty);

        base_content_title.setBackgroundColor(getResources().getColor(R.color.white));
        title.setText(getResources().getString(R.string.device_add_manully));

        // Only the back arrow is wired to this listener.
        onCustomClickListener = new OnCustomClickListener(view -> {
            switch (view.getId()) {
                case R.id.base_content_title_center_exit:
                    finish();
                    break;
            }
        });
        back.setOnClickListener(onCustomClickListener);

    }


    private OnCustomClickListener onCustomClickListener;

    /**
     * Sends the request with an empty parameter map; the screen changes only through the two
     * callbacks below.
     */
    private void getManullyList() {
        HashMap<String, String> mMap = new HashMap<>();
        UserNetApi.getInstance().getDeviceAddManully(mMap, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, "onError: " + e.toString());
                // On failure the grid is hidden and the empty view is shown with state 1.
                VoBaseCallback.error2Toast(activity, e);
                device_add_recycleview.setVisibility(View.GONE);
                view_empty.setEmptyState(1);
                view_empty.setVisibility(View.VISIBLE);
            }


            @Override
            public void onResponse(VoBase response, int id) {
                Log.d(TAG, "getDiscoverList=: " + response.toString());
                // Only a status of "100" is parsed; any other status leaves the screen as it was.
                if ("100".equals(response.getStatus())) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.getData());
                        // applicationList holds a JSON array string; if the key is missing,
                        // optString returns "" and that is what jsonToArray receives.
                        String devices_array = jsonObject.optString("applicationList", "");
                        List<DeviceBean> deviceBeans = JsonUtils.jsonToArray(devices_array, DeviceBean.class);
                        deviceAddAdapter.setLists(deviceBeans);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }


}
