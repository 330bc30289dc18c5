/*
 * Edits the preset network parameters for one device, identified by the MAC in the launch intent,
 * inside the favorite folder stored as JSON in shared preferences. initView parses that favorite
 * into data. initData then fills the form with the favorite's area and server address, and any
 * stored PresetParamTable row for the same favorite id and MAC overrides them. The area text and
 * listZone are kept in step: both are split and joined on the "、" separator, and the area dialog
 * replaces listZone. doSava checks the fields in screen order, writes or updates the row keyed by
 * favorite id and MAC, and closes the screen.
 */
package com.fenrinia.nctapp.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.KeyboardUtil;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.bean.VoFavorites;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.databinding.APresetParamInfoBinding;
import com.fenrinia.nctapp.db.PresetParamTable;
import com.fenrinia.nctapp.ui.dialog.PresetAreaBottomDialog;
import com.fenrinia.xc9000ua.common.utils.MatchesUtils;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

public class PresetParamInfoActivity extends BaseActivity implements View.OnClickListener {

    public static final int RESULT_REFRESH = 9;

    private static final String TAG = "PresetParamInfoActivity";

    private APresetParamInfoBinding binding;

    /**
     * Zones currently chosen for the device. doSava joins this list into the stored area string,
     * so it must match what editArea shows.
     */
    private List<String> listZone = new ArrayList<>();
    /**
     * Favorite folder parsed in initView. Its id becomes favoriteId, which keys the stored row.
     */
    private VoFavorites data;
    private String MAC,favoriteId;

    /**
     * Launches the screen with the device MAC under the "mac" extra, which initData reads. The
     * caller does not wait for a result.
     */
    public static void start(BaseActivity activity, String MAC) {
        Intent intent = new Intent(activity, PresetParamInfoActivity.class);
        intent.putExtra("mac", MAC);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_preset_param_info;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void initView() {
        binding = APresetParamInfoBinding.bind(getRootView());

        // The favorite is read from the "favorites" preference as JSON. Both initData and
        // showAreaDialog depend on the parsed object.
        String dictInfo = SPUtils.getInstance().getString(activity, "favorites", null);
        data = JsonUtils.jsonToObject(dictInfo, VoFavorites.class);
        binding.includeTitle.tvTitle.setText(data.getFavoritesName());

        binding.includeTitle.ivBack.setOnClickListener(this);
        // The right-hand title action is hidden and its text cleared.
        binding.includeTitle.tvRight.setVisibility(View.GONE);
        binding.includeTitle.tvRight.setText("");

        binding.btnSave.setOnClickListener(this);
        binding.clinfoArea.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // Needs binding and data, which are set in initView.
        MAC = getIntent().getStringExtra("mac");
        binding.editMac.setText(MAC);
        if (data!=null){
            Log.d(TAG, "PresetParamInfoActivity" +
                    "data.getDeviceArea()=" + data.getDeviceArea() +
                    " data.getFavoritesName()=" + data.getFavoritesName() +
                    " data.getId()=" + data.getId());
            //服务器地址应与收藏夹一致
            if (!StringUtil.isNullOrEmpty(data.getDeviceArea())) {
                binding.editArea.setText(data.getDeviceArea());
                listZone.clear();
                // A multi-zone area is split, so "A、B" gives listZone ["A","B"]. A value without
                // the separator is added as a single entry.
                if (data.getDeviceArea().contains("、")) {
                    for (int i = 0; i < data.getDeviceArea().split("、").length; i++) {
                        listZone.add(data.getDeviceArea().split("、")[i]);
                    }
                }else{
                    listZone.add(data.getDeviceArea());
                }
            }else{
                binding.editArea.setText("");
            }
            binding.editServerip.setText(data.getServerIp());
        }
        // favoriteId is assigned here, inside the argument list, and doSava later uses it as the
        // key of the saved row. LIKE without wildcards matches the whole value, and SQLite ignores
        // ASCII letter case in it.
        List<PresetParamTable> presetParamTableslist = DataSupport.where("favoritesId like ? and deviceMac like ?", favoriteId=data.getId(),MAC).find(PresetParamTable.class);
        Log.d(TAG,TAG+"presetParamTableslist="+presetParamTableslist.size()+" favoriteId="+favoriteId+" MAC="+MAC);
        // Only the first matching row is used. A stored row overrides the area and server address
        // taken from the favorite above.
        if (presetParamTableslist.size()>0){
            binding.editId.setText(presetParamTableslist.get(0).getDeviceId());
            binding.editIp.setText(presetParamTableslist.get(0).getDeviceIp());
            binding.editGateway.setText(presetParamTableslist.get(0).getGateWay());
            binding.editSubmask.setText(presetParamTableslist.get(0).getNetMask());
            binding.editTerminalname.setText(presetParamTableslist.get(0).getDeviceName());
            binding.editArea.setText(presetParamTableslist.get(0).getDeviceArea());
            listZone.clear();
            String savedArea = presetParamTableslist.get(0).getDeviceArea();
            // An empty stored area leaves listZone empty rather than holding one blank entry.
            if (!StringUtil.isNullOrEmpty(savedArea)) {
                for (String zone : savedArea.split("、")) {
                    listZone.add(zone);
                }
            }
            binding.editServerip.setText(presetParamTableslist.get(0).getServerIp());
            binding.editServerSipPort.setText(presetParamTableslist.get(0).getServerXcPort());
            binding.editServerNasPort.setText(presetParamTableslist.get(0).getServerNasPort());
        }else{
            // With no stored row, the device id defaults to "1" and the other fields keep what the
            // favorite supplied.
            binding.editId.setText("1");
        }
    }

    @Override
    public void onClick(View view) {
        // 防止短时间内多次点击响应产生bug
        if (FastClickUtil.isFastDoubleClick()) {
            // Every click, including back, is ignored while inside the fast-click window.
            return;
        }

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save:
                doSava();
                break;
            case R.id.clinfoArea:
                showAreaDialog();
                break;
        }
    }

    private void showAreaDialog() {
        // The dialog always starts from the favorite's own area list. Zones picked earlier or
        // loaded from a stored row are not carried over.
        listZone.clear();
        PresetAreaBottomDialog dialog;
        if (data!=null){
            Log.d(TAG, "PresetParamInfoActivity" +
                    "data.getDeviceArea()=" + data.getDeviceArea() +
                    " data.getFavoritesName()=" + data.getFavoritesName() +
                    " data.getId()=" + data.getId());
            if (!StringUtil.isNullOrEmpty(data.getDeviceArea())) {
                if (data.getDeviceArea().contains("、")) {
                    for (int i = 0; i < data.getDeviceArea().split("、").length; i++) {
                        listZone.add(data.getDeviceArea().split("、")[i]);
                    }
                }else{
                    listZone.add(data.getDeviceArea());
                }
            }
        }
        dialog = new PresetAreaBottomDialog(this, getBaseContext(), listZone,true);
        dialog.setOnOkClickListener(new PresetAreaBottomDialog.OnOkclickListener() {
            @Override
            public void onOkClick(List<String> tmplistZone) {
                // The activity takes the dialog's list as its own, so a later save uses exactly
                // the zones that were confirmed.
                PresetParamInfoActivity.this.listZone = tmplistZone;
                Log.d(TAG, "PresetParamInfoActivity" +
                        "listZone.size()" + listZone.size());
                StringBuffer sb = new StringBuffer();
                if (listZone.size() > 0) {
                    for (int i = 0; i < listZone.size(); i++) {
                        sb.append(listZone.get(i) + "、");
                    }
                }
                if (sb.toString().length() > 0) {
                    // Drops the trailing separator: ["A","B"] builds "A、B、", which is shown as
                    // "A、B". An empty list shows an empty field.
                    binding.editArea.setText(sb.toString().substring(0, sb.toString().length() - 1));
                } else {
                    binding.editArea.setText("");
                }
            }
        });
        dialog.show(this);
    }

    private void doSava() {
        // Fields are checked in screen order. The first invalid one gets focus, the soft keyboard
        // and an error toast, and nothing is saved.
        String deviceId = binding.editId.getText().toString().trim();
        if (TextUtils.isEmpty(deviceId)) {
            ToastShowUtils.showErroInfo(getString(R.string.param_preset_id_tips));
            binding.editId.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editId);
            return;
        }


        String deviceIp = binding.editIp.getText().toString().trim();
        if (TextUtils.isEmpty(deviceIp) || !MatchesUtils.isIp(deviceIp)) {
            ToastShowUtils.showErroInfo(getString(R.string.favorites_ip_error));
            binding.editIp.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editIp);
            return;
        }
        String gateWay = binding.editGateway.getText().toString().trim();
        if (TextUtils.isEmpty(gateWay) || !MatchesUtils.isIp(gateWay)) {
            ToastShowUtils.showErroInfo(getString(R.string.favorites_ip_error));
            binding.editGateway.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editGateway);
            return;
        }
        String netMask = binding.editSubmask.getText().toString().trim();
        if (TextUtils.isEmpty(netMask) || !MatchesUtils.isIp(netMask)) {
            ToastShowUtils.showErroInfo(getString(R.string.favorites_ip_error));
            binding.editSubmask.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editSubmask);
            return;
        }
        String serverIp = binding.editServerip.getText().toString().trim();
        if (TextUtils.isEmpty(serverIp) || !MatchesUtils.isIp(serverIp)) {
            ToastShowUtils.showErroInfo(getString(R.string.favorites_ip_error));
            binding.editServerip.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editServerip);
            return;
        }
        // Both port fields share one error message, just as the four address fields above share
        // one.
        String serverXcPort = binding.editServerSipPort.getText().toString().trim();
        if (TextUtils.isEmpty(serverXcPort) || !MatchesUtils.isPort(serverXcPort)) {
            ToastShowUtils.showErroInfo(getString(R.string.favorites_port_error));
            binding.editServerSipPort.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editServerSipPort);
            return;
        }
        String serverNasPort = binding.editServerNasPort.getText().toString().trim();
        if (TextUtils.isEmpty(serverNasPort) || !MatchesUtils.isPort(serverNasPort)) {
            ToastShowUtils.showErroInfo(getString(R.string.favorites_port_error));
            binding.editServerNasPort.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editServerNasPort);
            return;
        }
        String deviceName = binding.editTerminalname.getText().toString().trim();
        if (TextUtils.isEmpty(deviceName)) {
            ToastShowUtils.showErroInfo(getString(R.string.param_preset_terminalname_tips));
            binding.editTerminalname.requestFocus();
            KeyboardUtil.showSoftInputDelayed(binding.editTerminalname);
            return;
        }
        String mac = MAC;
        String region;
        // The stored area is built from listZone, not from the editArea text, using the same join
        // as the dialog callback.
        StringBuffer sb = new StringBuffer();
        if (listZone.size() > 0) {
            for (int i = 0; i < listZone.size(); i++) {
                sb.append(listZone.get(i) + "、");
            }
        }
        if (sb.toString().length() > 0) {
            region = sb.toString().substring(0, sb.toString().length() - 1);
        } else {
            region = "";
        }

        //检测本地参数表，有则修改，无则新增
        PresetParamTable presetParamTable = new PresetParamTable();
        presetParamTable.setDeviceId(deviceId);
        presetParamTable.setDeviceIp(deviceIp);
        presetParamTable.setGateWay(gateWay);
        presetParamTable.setNetMask(netMask);
        presetParamTable.setServerIp(serverIp);
        presetParamTable.setDeviceName(deviceName);
        presetParamTable.setDeviceArea(region);
        presetParamTable.setServerXcPort(serverXcPort);
        presetParamTable.setServerNasPort(serverNasPort);
        presetParamTable.setFavoritesId(favoriteId);
        presetParamTable.setDeviceMac(mac);
        //表SavaOrUpdate根据收藏夹id和mac地址判断
        presetParamTable.saveOrUpdate("favoritesId like ? and deviceMac like ?",favoriteId,mac);
        // saveOrUpdate above makes LitePal update every row matching the favorite id and MAC, or
        // insert this one if none match. Saving the same pair again therefore edits the existing
        // record. The screen then closes without setting a result.
        finish();
    }

}
