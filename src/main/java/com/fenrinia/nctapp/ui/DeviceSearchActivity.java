/*
 * Lists network devices and lets the user open, expand, select and upgrade them. Devices come from
 * one of two sources, chosen by whether a serverAddress extra is present. One is a local multicast
 * search through DevIpConfigManager; the other is a device list requested over the shared
 * ServerWebSocket, whose reply is decoded from Base64, AES-encrypted packets into VoIPConfigInfo
 * objects. Every list change goes through setDeviceList, which sorts the list, stores it in
 * showLists, refreshes the tab, filter and selection bars, and feeds the single
 * ServerDeviceAdapter. Selecting an upgradable device locks the view to that device type until all
 * selections are cleared, and batchUpdate hands one or many selected devices to
 * DeviceUpgradeActivity.
 */
package com.fenrinia.nctapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.utils.ViewUtils;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.ServerDeviceAdapter;
import com.fenrinia.nctapp.bean.VoDeviceFirmware;
import com.fenrinia.nctapp.bean.VoServerWS;
import com.fenrinia.nctapp.databinding.ADeviceSearchBinding;
import com.fenrinia.nctapp.plugin.DeviceFirmwareManage;
import com.fenrinia.nctapp.sip_server.ServerWebSocket;
import com.fenrinia.tool_devipconfig.DevIpConfigManager;
import com.fenrinia.tool_devipconfig.bean.BaseInfoModel;
import com.fenrinia.tool_devipconfig.bean.CustomExInfoModel;
import com.fenrinia.tool_devipconfig.bean.ExpandInfo1Model;
import com.fenrinia.tool_devipconfig.bean.ExpandInfo2Model;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;
import com.fenrinia.tool_devipconfig.utils.AESUtils;
import com.fenrinia.tool_devipconfig.utils.Base64Utils;
import com.fenrinia.tool_devipconfig.utils.DevUtils;
import com.fenrinia.tool_devipconfig.utils.IpConfigParam;
import com.fenrinia.tool_devipconfig.utils.ProtocolByteUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设备搜索界面
 */
public class DeviceSearchActivity extends BaseActivity implements View.OnClickListener, ServerWebSocket.OnWebSocketListener {

    private static final String TAG = "DeviceSearchActivity";
    private ADeviceSearchBinding binding;
    private String deviceIp;
    private ServerDeviceAdapter devicesAdapter;
    /**
     * Mirrors whether every row in the current list is selected; the select-all bar toggles it,
     * and it is brought back in step after each single-row selection change.
     */
    private boolean isAllSelect;
    /**
     * Mirrors whether every row is expanded; the title's right button text is switched together
     * with it, and single-row toggles bring it back in step.
     */
    private boolean isShowLaunch;
    private WaitDialog waitDialog;
    /**
     * Device type the list is locked to once the first upgradable device is selected; null means
     * no type filter is active.
     */
    private String curSelDeviceType;
    /**
     * True when a non-empty server address was passed in, which switches the screen to WebSocket
     * mode with the online / not-logged-in tabs.
     */
    private boolean isServerList;
    /**
     * Which server tab is active: true for the online list, false for the not-logged-in list; it
     * also decides which full list the search box filters.
     */
    private boolean isShowLogin = true;


    /**
     * onlineList and noLoginList hold the full results for each tab, tempList is reused as the
     * search result buffer, and showLists is whatever the adapter currently displays. Click
     * handlers index into showLists by adapter position, so it must always be the list last handed
     * to the adapter.
     */
    private List<VoIPConfigInfo> onlineList = new ArrayList<>();
    private List<VoIPConfigInfo> noLoginList = new ArrayList<>();
    private List<VoIPConfigInfo> tempList = new ArrayList<>();
    private List<VoIPConfigInfo> showLists = new ArrayList<>();
    private @Nullable String serverAddress;
    private List<Map<String, String>> list = new ArrayList<>();



    /**
     * 页面启动
     * @param context 上下文
     */
    public static void start(Context context, String serverAddress) {
        // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context; the extra is only
        // added for a non-null address, and initData treats a missing or empty one as multicast
        // mode.
        Intent intent = new Intent(context, DeviceSearchActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (serverAddress != null){
            intent.putExtra("serverAddress", serverAddress);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.a_device_search;
    }

    @Override
    protected void initView() {
        openScreenOn();
        binding = ADeviceSearchBinding.bind(getRootView());
        binding.includeTitle.tvTitle.setText(R.string.title_link);
        binding.includeTitle.tvRight.setText(R.string.btn_launch);
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.includeTitle.tvRight.setVisibility(View.VISIBLE);
        binding.includeTitle.tvRight.setOnClickListener(this);
        binding.llEnter.setOnClickListener(this);
        binding.llNoLogin.setOnClickListener(this);
        binding.llAllSel.setOnClickListener(this);
        binding.llSelUi.setVisibility(View.GONE);
        binding.llFilter.setVisibility(View.GONE);
        binding.btnUpdate.setOnClickListener(this);
        binding.ivCloseFilter.setOnClickListener(this);
        binding.ivCloseLlSearch.setOnClickListener(this);
        binding.ivTop.setVisibility(View.GONE);
        binding.ivTop.setOnClickListener(this);

        waitDialog = new WaitDialog(activity);
        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));
        initRefreshLayout();
        // The empty view's retry button only appears in the disconnected state (see emptyState);
        // it asks the socket to reconnect and shows the wait dialog only when a retry was actually
        // started.
        binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
            @Override
            public void onRefresh() {
                LogUtils.d(TAG, "onRefresh: -----\u003e");
                if (ServerWebSocket.getInstance().retryConnect()){
                    waitDialog.show();
                }else {
                    ToastShowUtils.show(R.string.link_not_address);
                }
            }
        });

        // Shows the back-to-top button once scrolling settles with the first visible row past
        // index 0, and hides it while the user drags, so it never covers the list mid-gesture.
        binding.rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState){
                    case RecyclerView.SCROLL_STATE_IDLE:
                        int position = ((LinearLayoutManager) binding.rvList.getLayoutManager()).findFirstVisibleItemPosition();
                        LogUtils.d(TAG, "onScrollStateChanged: "+position);
                        if (position > 0){
                            binding.ivTop.show();
                        }else {
                            binding.ivTop.hide();
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        binding.ivTop.hide();
                        break;
                }
            }
        });






    }



    @Override
    protected void initData() {
        serverAddress = getIntent().getStringExtra("serverAddress");

        // An absent extra gives null and an empty string counts the same, so both fall back to the
        // multicast device list.
        isServerList = !TextUtils.isEmpty(serverAddress);

        if (isServerList){
            binding.llTab.setVisibility(View.VISIBLE);
            // The listener is registered before the socket is created, so onWebSocketOpen can
            // trigger the first device request.
            connectServer(serverAddress);
            updateTabUi();

        }else {
            binding.llTab.setVisibility(View.GONE);
            // Multicast mode first shows whatever DevIpConfigManager already holds; a fresh search
            // only happens on pull-to-refresh.
            showMulticastDevices();
        }

        binding.tvSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tempList.clear();
                if (!StringUtil.isNullOrEmpty(s.toString())) {
                    binding.ivCloseLlSearch.setVisibility(View.VISIBLE);
                    if (isShowLogin){
                        for (int i = 0; i < onlineList.size(); i++) {
                            if (onlineList.get(i).getDevId().contains(s.toString())) {
                                tempList.add(onlineList.get(i));
                            }
                        }
                    }else {
                        for (int i = 0; i < noLoginList.size(); i++) {
                            if (noLoginList.get(i).getDevId().contains(s.toString())) {
                                tempList.add(noLoginList.get(i));
                            }
                        }
                    }

                    setDeviceList(tempList);
                }else {
                    binding.ivCloseLlSearch.setVisibility(View.GONE);
                    if (isShowLogin)
                        setDeviceList(onlineList);
                    else
                        setDeviceList(noLoginList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Highlights the active tab with 16sp text, the main text colour and a visible underline, and
     * dims the other tab to 14sp with the sub-text colour and a hidden underline.
     */
    private void updateTabUi() {
        if (isShowLogin){
            binding.tvEnter.setTextSize(16);
            binding.tvEnter.setTextColor(getResources().getColor(R.color.main_text));
            binding.viewEnter.setVisibility(View.VISIBLE);
            binding.tvNoLogin.setTextSize(14);
            binding.tvNoLogin.setTextColor(getResources().getColor(R.color.main_sub_text));
            binding.viewNoLogin.setVisibility(View.INVISIBLE);
        }else {
            binding.tvEnter.setTextSize(14);
            binding.tvEnter.setTextColor(getResources().getColor(R.color.main_sub_text));
            binding.viewEnter.setVisibility(View.INVISIBLE);
            binding.tvNoLogin.setTextSize(16);
            binding.tvNoLogin.setTextColor(getResources().getColor(R.color.main_text));
            binding.viewNoLogin.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 连接服务
     * @param serverAddress 服务地址
     */
    private void connectServer(String serverAddress) {
        ServerWebSocket.getInstance().addListener(this);
        ServerWebSocket.getInstance().createSocket(serverAddress);
    }


    /**
     * 初始化刷新库
     */
    private void initRefreshLayout() {
        binding.refreshLayout.setEnableRefresh(true);
        binding.refreshLayout.setRefreshHeader(ViewUtils.getClassicsHeader(activity, Color.BLACK));

        // Pull-to-refresh runs a new multicast search unless the screen is in server mode with an
        // address, in which case it asks the server for its list again.
        binding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!isServerList || serverAddress == null){
                    refreshDevices();
                }else {
                    getServerDevices();
                }
            }
        });
    }



    /**
     * Message code for the delayed read of multicast results, sent after the search has had time
     * to collect replies.
     */
    private final int WHAT_GET_MULTICAST_DEVICES = 1;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message message) {
            switch (message.what){
                case WHAT_GET_MULTICAST_DEVICES:
                    waitDialog.dismiss();
                    showMulticastDevices();
                    break;
            }
            // Returning false lets the Handler go on to its own handleMessage as well, which adds
            // nothing here.
            return false;
        }
    });

    /**
     * Clears the list and shows the wait dialog, then restarts the multicast listener. Once the
     * listener reports it has started, sends the search and waits 5000 ms before reading the
     * results through the handler. The refresh header is closed after the same delay.
     */
    private void refreshDevices() {
        waitDialog.show();
        setDeviceList(null);
        DevIpConfigManager.getInstance().resetSearch(new DevIpConfigManager.OnConfigStatusCallback() {
            @Override
            public void onStartUpSuccess(int port) {
                DevIpConfigManager.getInstance().sendMulticastSearch();
                handler.sendEmptyMessageDelayed(WHAT_GET_MULTICAST_DEVICES, 5000);
                binding.refreshLayout.finishRefresh(5000);
            }
        });
    }

    /**
     * Marks each found device as upgradable when the firmware manager has an update entry for it,
     * then makes the found list the online list and displays it.
     */
    private void showMulticastDevices() {
        List<VoIPConfigInfo> ipConfigInfos = DevIpConfigManager.getInstance().getIPConfigInfos();
        for (VoIPConfigInfo info : ipConfigInfos) {
            VoDeviceFirmware updateInfo = DeviceFirmwareManage.getInstance().getUpdateInfo(info);
            if (updateInfo != null){
                info.setCanUpdate(true);
            }
        }
        onlineList = ipConfigInfos;
        setDeviceList(ipConfigInfos);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Switching back to the online tab keeps any active type filter and shows only
            // upgradable devices of the locked type; without a filter the whole online list is
            // shown.
            case R.id.ll_enter:
                isShowLogin = true;
                List<VoIPConfigInfo> temps=new ArrayList<>();
                if (curSelDeviceType != null){
                    for (VoIPConfigInfo info: onlineList){
                        if (info.isCanUpdate()){
                            if (curSelDeviceType.equals(getDeviceType(info))){
                                temps.add(info);
                            }
                        }
                    }
                }else
                    temps=onlineList;

                setDeviceList(temps);
                break;
            case R.id.ll_noLogin:
                isShowLogin=false;
                setDeviceList(noLoginList);
                break;
            case R.id.iv_back:
                exit();
                break;
            case R.id.ll_all_sel:
                // Applies the toggled state to every displayed row; with an empty list only the
                // icon changes.
                isAllSelect = !isAllSelect;
                binding.ivSelect.setImageResource(isAllSelect ? R.drawable.icon_selected : R.drawable.icon_options);
                if (showLists != null && showLists.size() > 0){
                    for (VoIPConfigInfo info : showLists) {
                        info.setSelect(isAllSelect);
                    }
                    devicesAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_right:
                // Expands or collapses every displayed row together with the button label; with an
                // empty list only the label changes.
                isShowLaunch = !isShowLaunch;
                binding.includeTitle.tvRight.setText(isShowLaunch ? R.string.title_stack: R.string.btn_launch);
                if (showLists != null && showLists.size() > 0){
                    for (VoIPConfigInfo info : showLists) {
                        info.setLaunch(isShowLaunch);
                    }
                    devicesAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.btn_update:
                //更新
                batchUpdate();
                break;
            case R.id.iv_close_filter:
                // Closing the filter clears the type lock and every selection in the online list,
                // then returns to the online tab.
                isShowLogin = true;
                curSelDeviceType = null;
                for (VoIPConfigInfo info: onlineList){
                    info.setSelect(false);
                }
                setDeviceList(onlineList);
                break;
            case R.id.iv_close_ll_search:
                // Clearing the text fires the search watcher, which restores the full list of the
                // active tab.
                binding.tvSearch.setText("");
                break;
            case R.id.iv_top:
                binding.rvList.smoothScrollToPosition(0);
                break;
        }
    }

    /**
     * Collects the selected rows of the displayed list and refuses the whole batch, with a toast,
     * as soon as a selected device has a different type than the first or cannot be upgraded. A
     * device whose own type is null is not type-checked. One device opens the upgrade screen for
     * that device; two or more are stored in the firmware manager, and the screen is opened with
     * null to work on the batch. Example: two selected, upgradable devices of the same type take
     * the batch path.
     */
    private void batchUpdate() {
        if (showLists != null && showLists.size() > 0){
            List<VoIPConfigInfo> devices = new ArrayList<>();
            String deviceType = null;
            for (VoIPConfigInfo info : showLists) {
                if (!info.isSelect()){
                    continue;
                }
                String curType = getDeviceType(info);
                if (deviceType == null){
                    deviceType = curType;
                }
                if (curType != null && !curType.equals(deviceType)){
                    ToastShowUtils.show(getString(R.string.hint_sel_different_device));
                    return;
                }
                if (!info.isCanUpdate()){
                    ToastShowUtils.show(getString(R.string.hint_sel_no_upgrade_required));
                    return;
                }
                devices.add(info);
            }

            if (devices.size() == 0){
                ToastShowUtils.show(R.string.hint_no_sel);
            }else if (devices.size() == 1){
                DeviceUpgradeActivity.start((BaseActivity) activity, devices.get(0));
            }else {
                DeviceFirmwareManage.getInstance().setBatchUpdateDevices(devices);
                DeviceUpgradeActivity.start((BaseActivity) activity, null);
            }
        }
    }

    /**
     * Sorts the list in place by numeric device id, so "25" comes before "102"; rows where either
     * id is null compare as equal. The sort reorders the caller's list itself, which may be
     * onlineList, noLoginList or tempList.
     */
    private void setDeviceList(List<VoIPConfigInfo> deviceList){
        showLists = deviceList;
        if (showLists != null && showLists.size() > 1){
            Collections.sort(showLists, new Comparator<VoIPConfigInfo>() {
                @Override
                public int compare(VoIPConfigInfo o1, VoIPConfigInfo o2) {
                    if (o1.getDevId() != null && o2.getDevId() != null){
                        int devId1 = Integer.valueOf(o1.getDevId());
                        int devId2 = Integer.valueOf(o2.getDevId());
                        return devId1 - devId2;
                    }
                    return 0;
                }
            });
        }
        // In server mode every list change also resyncs the tab highlight, the filter/search bars
        // and the selection bar.
        if (isServerList){
            updateTabUi();
            switchTabUI(curSelDeviceType != null);
            updateSelUI();
        }
        binding.ivTop.hide();
        // The adapter and its listeners are created once, and later calls only swap its list. The
        // listeners read showLists at click time, so positions always refer to the current list.
        if (devicesAdapter == null){
            devicesAdapter = new ServerDeviceAdapter(activity, showLists);
            devicesAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView parent, View view, int position) {
                    VoIPConfigInfo voIPConfigInfo = showLists.get(position);
                    DeviceConfigActivity.start(DeviceSearchActivity.this, voIPConfigInfo, isServerList);
                }
            });
            devicesAdapter.setOnOperationListener(new ServerDeviceAdapter.OnOperationListener() {
                @Override
                public void onClickLaunch(int position) {
                    VoIPConfigInfo voIPConfigInfo = showLists.get(position);
                    voIPConfigInfo.setLaunch(!voIPConfigInfo.isLaunch());
                    devicesAdapter.notifyItemChanged(position);

                    // After one row is toggled, the title button flips when every row is now
                    // expanded, or when the rows were all expanded and one was just collapsed.
                    boolean isAllLaunch = isAllState(1);
                    if (isShowLaunch != isAllLaunch){
                        isShowLaunch = !isShowLaunch;
                        binding.includeTitle.tvRight.setText(isShowLaunch ? R.string.title_stack: R.string.btn_launch);
                    }
                }

                @Override
                public void onClickSelect(int position) {
                    VoIPConfigInfo voIPConfigInfo = showLists.get(position);
                    // Devices without an update can only be deselected, never selected; trying to
                    // select one shows a toast.
                    if (!voIPConfigInfo.isCanUpdate()){
                        if (voIPConfigInfo.isSelect()){
                            voIPConfigInfo.setSelect(false);
                            devicesAdapter.notifyItemChanged(position);
                        }else {
                            ToastShowUtils.show(R.string.hint_sel_no_upgrade_required);
                        }
                        return;
                    }
                    voIPConfigInfo.setSelect(!voIPConfigInfo.isSelect());

                    if (voIPConfigInfo.isSelect()){
                        // The first selection locks the type: the list is narrowed to upgradable
                        // devices of that type, and the filter bar replaces the tabs and the
                        // search. Example: selecting an upgradable type-A device in a list of A,
                        // A, B shows only the two A rows.
                        if (curSelDeviceType == null){
                            curSelDeviceType = getDeviceType(voIPConfigInfo);
                            List<VoIPConfigInfo> temps = new ArrayList<>();
                            for (VoIPConfigInfo info : showLists) {
                                if (info.isCanUpdate()){
                                    if (curSelDeviceType.equals(getDeviceType(info))){
                                        temps.add(info);
                                    }
                                }
                            }
                            setDeviceList(temps);
                            binding.tvLabel.setText(curSelDeviceType);
                            switchTabUI(true);
                            binding.llSelUi.setVisibility(View.VISIBLE);
                            return;
                        }
                    }else {
                        // Deselecting the last selected row lifts the type lock and shows the full
                        // online list again.
                        boolean isHaveSel = false;
                        for (VoIPConfigInfo info : showLists) {
                            if (info.isSelect()){
                                isHaveSel = true;
                                break;
                            }
                        }
                        if (!isHaveSel){
                            setDeviceList(onlineList);
                            curSelDeviceType = null;
                            switchTabUI(false);
                            binding.llSelUi.setVisibility(View.GONE);
                            return;
                        }
                    }

                    devicesAdapter.notifyItemChanged(position);

                    // Keeps the select-all icon in step with whether every row is now selected.
                    boolean isAllSel = isAllState(0);
                    if (isAllSelect != isAllSel){
                        isAllSelect = !isAllSelect;
                        binding.ivSelect.setImageResource(isAllSelect ? R.drawable.icon_selected : R.drawable.icon_options);
                    }
                }

                @Override
                public void onClickUpdate(int position) {
                    VoIPConfigInfo configInfo = showLists.get(position);
                    // Data source 2 marks devices from the server's not-logged-in list (set in
                    // onWebSocketMessage); they show a hint instead of opening the upgrade screen.
                    if (configInfo.getDataSource() == 2){
                        ToastShowUtils.show(R.string.hint_config_login);
                        return;
                    }

                    if (configInfo.isCanUpdate()){
                        DeviceUpgradeActivity.start((BaseActivity) activity, configInfo);
                    }
                }
            });
            binding.rvList.setAdapter(devicesAdapter);
        }else {
            devicesAdapter.setLists(showLists);
            devicesAdapter.notifyDataSetChanged();
        }
        // An empty or null list shows the no-results state rather than the disconnect state.
        if (showLists != null && showLists.size()>0) {
            emptyState(false, false);
        }else {
            emptyState(true, false);
        }
        LogUtils.d(TAG, "setDeviceList: "+ showLists);
    }



    /**
     * Returns true only when the adapter's list is non-empty and every row is selected (state 0)
     * or expanded (state 1); no adapter or an empty list gives false.
     */
    private boolean isAllState(int state){
        if (devicesAdapter == null){
            return false;
        }
        List<VoIPConfigInfo> lists = devicesAdapter.getLists();
        if (lists == null || lists.size() == 0){
            return false;
        }

        boolean isSel = true;
        for (VoIPConfigInfo info : lists) {
            if (state == 0 && !info.isSelect()){
                isSel = false;
                break;
            }
            if (state == 1 && !info.isLaunch()){
                isSel = false;
                break;
            }
        }
        return isSel;
    }

    /**
     * Shows the selection bar only when at least one displayed row is selected, with the
     * select-all icon filled when all are; e.g. 3 of 3 selected shows it filled, 2 of 3 unfilled.
     * Only the icon changes here; the isAllSelect field is not updated.
     */
    private void updateSelUI() {
        if (showLists != null && showLists.size() > 0){
            int selNum = 0;
            for (VoIPConfigInfo info : showLists) {
                if (info.isSelect()){
                    selNum ++;
                }
            }
            if (selNum == 0){
                binding.llSelUi.setVisibility(View.GONE);
            }else {
                binding.llSelUi.setVisibility(View.VISIBLE);
                boolean isAllSelect = showLists.size() == selNum;
                binding.ivSelect.setImageResource(isAllSelect ? R.drawable.icon_selected : R.drawable.icon_options);
            }
        }else {
            binding.llSelUi.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps between the search/tab state and the filter state with 150 ms slide animations. An
     * animation only starts when a view's visibility actually changes, and the tabs come back only
     * in server mode.
     */
    private void switchTabUI(boolean isOpen) {

        Animation animIn = AnimationUtils.loadAnimation(activity, R.anim.window_left_in);
        Animation animOut = AnimationUtils.loadAnimation(activity, R.anim.window_left_out);
        animIn.setDuration(150);
        animOut.setDuration(150);

        if (isOpen){
            binding.llSearch.setVisibility(View.GONE);
        }else {
            binding.llSearch.setVisibility(View.VISIBLE);
        }

        if (isOpen){
            if (binding.llFilter.getVisibility() != View.VISIBLE){
                binding.llFilter.startAnimation(animIn);
                binding.llFilter.setVisibility(View.VISIBLE);
            }
            if (binding.llTab.getVisibility() == View.VISIBLE){
                binding.llTab.startAnimation(animOut);
                binding.llTab.setVisibility(View.GONE);
            }
        }else {
            if (binding.llFilter.getVisibility() == View.VISIBLE){
                binding.llFilter.startAnimation(animOut);
                binding.llFilter.setVisibility(View.GONE);
            }
            if (isServerList){
                if (binding.llTab.getVisibility() != View.VISIBLE){
                    binding.llTab.startAnimation(animIn);
                    binding.llTab.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Prefers the type from the base info model and falls back to the custom model; with neither
     * present it returns null.
     */
    private @Nullable String getDeviceType(VoIPConfigInfo configInfo){
        if (configInfo.getBaseInfoModel() != null){
            return configInfo.getBaseInfoModel().getDevType();
        }
        if (configInfo.getCustomExInfoModel() != null){
            return configInfo.getCustomExInfoModel().getDevType();
        }
        return null;
    }

    /**
     * link=true shows the disconnect error with a retry button, which is wired to the empty view's
     * refresh listener; link=false shows the plain no-results message with no retry text.
     */
    private void emptyState(boolean show, boolean link){
        if (show){
            int icon = link ? R.mipmap.img_emptystate_error : R.mipmap.img_emptystate_no_results;
            String message = link ? getString(R.string.link_disconnect) : getString(R.string.hint_empty_search);
            String retry = link ? getString(R.string.link_retry_connect) : null;
            binding.viewEmpty.setEmptyState(icon, message, link, retry);

            binding.viewEmpty.setVisibility(View.VISIBLE);
            binding.rvList.setVisibility(View.GONE);
        }else {
            binding.rvList.setVisibility(View.VISIBLE);
            binding.viewEmpty.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        exit();
    }

    /**
     * Removes the socket listener before finishing, so the shared socket stops calling back into a
     * closed screen.
     */
    private void exit() {
        if (isServerList){
            LogUtils.d(TAG, "exit: removeListener");
            ServerWebSocket.getInstance().removeListener(this);
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy: ");
        if (isServerList){
            ServerWebSocket.getInstance().removeListener(this);
        }
        // Dropping pending messages keeps a delayed multicast result from touching views after
        // destroy; the field is nulled afterwards.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Set true in onResume and false in onStop; read only for the log line when the socket opens.
     */
    private boolean isActivityVisible;

    /**
     * Sends a search request over the socket; the reply arrives as GetDeviceList in
     * onWebSocketMessage. When the send is refused, the refresh header closes after 10 ms, and a
     * toast appears only when the socket state value is above 1. Exceptions are only logged.
     */
    private void getServerDevices() {
        LogUtils.d(TAG, "getServerDevices: ");
        try {
            if (ServerWebSocket.getInstance().sendSearch()){
                waitDialog.show();
            }else {
                if (ServerWebSocket.getInstance().getWsState() > 1){
                    ToastShowUtils.show(R.string.link_disconnect);
                }
                binding.refreshLayout.finishRefresh(10);
            }
        }catch (Exception e){
            LogUtils.e(TAG, "getServerDevices: ", e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActivityVisible = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isActivityVisible = false;
    }


    /**
     * Only GetDeviceList replies are handled. The data JSON has optional "online" and "noLogin"
     * arrays. Each element is an object whose every key goes to decodeDeviceInfo as fromID, with
     * its value parsed as a JSON array of strings. Lists are built in locals and swapped into the
     * fields on the UI thread, so the display never sees a half-filled list. A parse failure is
     * logged, and the current lists are left in place.
     */
    @Override
    public void onWebSocketMessage(VoServerWS voServerWS) {
        try{
            String cmdType = voServerWS.getCmdType();
            String msg = voServerWS.getMsg();
            boolean isSuccess = voServerWS.isState();

            LogUtils.d(TAG, "onWebSocketMessage: "+msg);
            if ("GetDeviceList".equals(cmdType)){
                binding.refreshLayout.finishRefresh();
                waitDialog.dismiss();
                list.clear();
                if (isSuccess){
                    final List<VoIPConfigInfo> onlineList=new ArrayList<>();
                    final List<VoIPConfigInfo> noLoginList=new ArrayList<>();

                    String data = voServerWS.getData();
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray online = jsonObject.optJSONArray("online");
                    JSONArray noLogin = jsonObject.optJSONArray("noLogin");
                    // Missing arrays become empty, so one absent section does not stop the other
                    // from being read.
                    if (online == null) online = new JSONArray();
                    if (noLogin == null) noLogin = new JSONArray();

                    LogUtils.d(TAG, "onWebSocketMessage: online.size="+online.length()+",noLogin.size="+noLogin.length());
                    if (online.length()>0) {
                        for (int i = 0; i < online.length(); i++) {
                            JSONObject jsonObjectChild = online.getJSONObject(i);
                            Iterator<String> iterator=jsonObjectChild.keys();
                            while (iterator.hasNext()){
                                String key = iterator.next();
                                String value = jsonObjectChild.optString(key);
                                List<String> stringList = JsonUtils.jsonToArray(value, String.class);
                                VoIPConfigInfo info = decodeDeviceInfo(key, stringList);
                                if (info != null){
                                    // Source 1 marks online devices; noLogin entries get 2, which
                                    // onClickUpdate uses to block upgrades.
                                    info.setDataSource(1);
                                    // The id is taken from the custom model and then overwritten
                                    // by the base model when both exist, so the base model's id
                                    // wins.
                                    if (info.getCustomExInfoModel() != null){
                                        info.setDevId(info.getCustomExInfoModel().getDevId());
                                    }
                                    if (info.getBaseInfoModel() != null){
                                        info.setDevId(info.getBaseInfoModel().getDevId());
                                    }
                                    onlineList.add(info);
                                }
                            }
                        }
                    }
                    if (noLogin.length()>0) {
                        for (int i = 0; i < noLogin.length(); i++) {
                            JSONObject jsonObjectChild = noLogin.getJSONObject(i);
                            Iterator<String> iterator=jsonObjectChild.keys();
                            while (iterator.hasNext()){
                                String key = iterator.next();
                                String value = jsonObjectChild.optString(key);
                                List<String> stringList = JsonUtils.jsonToArray(value, String.class);
                                VoIPConfigInfo info = decodeDeviceInfo(key, stringList);
                                if (info != null){
                                    info.setDataSource(2);
                                    if (info.getCustomExInfoModel() != null){
                                        info.setDevId(info.getCustomExInfoModel().getDevId());
                                    }
                                    if (info.getBaseInfoModel() != null){
                                        info.setDevId(info.getBaseInfoModel().getDevId());
                                    }
                                    noLoginList.add(info);
                                }
                            }
                        }
                    }

                    LogUtils.d(TAG, "onWebSocketMessage: onlineList="+onlineList);
                    LogUtils.d(TAG, "onWebSocketMessage: noLoginJson="+noLoginList);
                    // Counts are shown only when non-zero. Each new reply also resets the screen
                    // to the online tab and drops any type lock.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (onlineList.size() > 0){
                                binding.tvLoginNum.setVisibility(View.VISIBLE);
                                binding.tvLoginNum.setText(""+onlineList.size());
                            }else {
                                binding.tvLoginNum.setVisibility(View.GONE);
                                binding.tvLoginNum.setText(""+onlineList.size());
                            }

                            if (noLoginList.size() > 0){
                                binding.tvNotloginNum.setVisibility(View.VISIBLE);
                                binding.tvNotloginNum.setText(""+noLoginList.size());
                            }else {
                                binding.tvNotloginNum.setVisibility(View.GONE);
                                binding.tvNotloginNum.setText(""+noLoginList.size());
                            }
                            DeviceSearchActivity.this.onlineList = onlineList;
                            DeviceSearchActivity.this.noLoginList = noLoginList;
                            isShowLogin=true;
                            curSelDeviceType=null;
                            setDeviceList(onlineList);
                        }
                    });

                }else {
                    // The toast appends the server's message text to the error hint, and both tab
                    // counters are hidden.
                    ToastShowUtils.show(getString(R.string.hint_getServerList_error)+msg);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            binding.tvLoginNum.setVisibility(View.GONE);
                            binding.tvNotloginNum.setVisibility(View.GONE);
                        }
                    });
                }
            }

        }catch (Exception e){
            LogUtils.e(TAG, "onWebSocketMessage: ", e);
        }

    }

    @Override
    public void onWebSocketClosed(Throwable reason) {
        // A closed socket replaces the list with the disconnect state and its retry button.
        LogUtils.e(TAG, "onWebSocketClosed: ", reason);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                waitDialog.dismiss();
                emptyState(true, true);
            }
        });
    }

    @Override
    public void onWebSocketOpen() {
        LogUtils.d(TAG, "onWebSocketOpen: "+isActivityVisible);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getServerDevices();
            }
        });
    }

    /**
     * Turns one reported entry into a device. Three or more strings are treated as encrypted
     * packets and merged into one VoIPConfigInfo. Exactly one string is parsed, together with
     * fromID, as a custom binary record. Two or zero strings, or a packet result that is not
     * complete, give null, so the caller skips the entry.
     */
    private VoIPConfigInfo decodeDeviceInfo(String fromID, List<String> expandSets) throws UnsupportedEncodingException, JSONException {
        LogUtils.d(TAG, "decodeDeviceInfo: "+fromID+"--->"+expandSets.size());
        if (expandSets.size()>=3){
            VoIPConfigInfo voIPConfigInfo = new VoIPConfigInfo();
            for (int i = 0; i < expandSets.size(); i++) {
                byte[] byteData = Base64Utils.decoder2Byte(expandSets.get(i));
                // Strings that fail to decode, or packets shorter than the 8-byte header, carry no
                // payload and are skipped.
                if (byteData == null || byteData.length < 8){
                    continue;
                }
                byte function = byteData[2];
                byte type = byteData[3];
                LogUtils.d(TAG,"decodeDeviceInfo: function="+Integer.toHexString(function & 0xff)+",type="+Integer.toHexString(type & 0xff));
                // 获取解密需要的key（基础key值 + 包头中的随机key）
                int recieveRamdomKey = ProtocolByteUtils.getRecieveRamdomKey(ProtocolByteUtils.getHeadByte(byteData));
                int integer32 = DevIpConfigManager.origin_key_value + recieveRamdomKey;

                //跳过8字节包头，剩余部分为加密数据
                byte[] dataTemp = Arrays.copyOfRange(byteData, 8, byteData.length);
                // The encrypted part is read as UTF-8 text; the decryption key is the decimal
                // string of the summed int.
                String sourceStr = new String(dataTemp, "utf-8");
                String decrypt = AESUtils.decrypt(sourceStr, String.valueOf(integer32));
                LogUtils.i(TAG, "decodeDeviceInfo: "+i+"--->"+decrypt);
                // Empty decryption results are ignored. The MType field picks the model: 1 base
                // info, 2 first expand info, 3 second expand info. Other values are dropped, a
                // model without a MAC is discarded, and a later packet with the same MType
                // replaces an earlier one.
                if (!TextUtils.isEmpty(decrypt)) {
                    JSONObject jsonObject = new JSONObject(decrypt);
                    String mType = jsonObject.optString("MType", "");
                    switch (mType) {
                        case "1":
                            BaseInfoModel baseInfoModel = DevUtils.parseJson(decrypt, BaseInfoModel.class);
                            if (baseInfoModel != null && !TextUtils.isEmpty(baseInfoModel.getMac())) {
                                voIPConfigInfo.setBaseInfoModel(baseInfoModel);
                            }
                            break;
                        case "2":
                            ExpandInfo1Model expandInfo1Model = DevUtils.parseJson(decrypt, ExpandInfo1Model.class);
                            if (expandInfo1Model != null && !TextUtils.isEmpty(expandInfo1Model.getMac())) {
                                voIPConfigInfo.setExpandInfo1Model(expandInfo1Model);
                            }
                            break;
                        case "3":
                            ExpandInfo2Model expandInfo2Model = DevUtils.parseJson(decrypt, ExpandInfo2Model.class);
                            if (expandInfo2Model != null && !TextUtils.isEmpty(expandInfo2Model.getMac())) {
                                voIPConfigInfo.setExpandInfo2Model(expandInfo2Model);
                            }
                            break;

                    }

                }
            }

            // Upgrade availability is checked before the completeness test, using whatever models
            // the packets provided.
            VoDeviceFirmware updateInfo = DeviceFirmwareManage.getInstance().getUpdateInfo(voIPConfigInfo);
            if (updateInfo != null) {
                voIPConfigInfo.setCanUpdate(true);
            }

            // Only complete devices are returned; partial ones fall through to null.
            if (voIPConfigInfo.isComplete()) {
                return voIPConfigInfo;
            }



        }else if (expandSets.size() == 1){
            VoIPConfigInfo voIPConfigInfo = new VoIPConfigInfo();
            byte[] bytes = Base64Utils.decoder2Byte(expandSets.get(0));
            CustomExInfoModel model = IpConfigParam.bytesToCustomExInfoModel(fromID, bytes);
            // A custom record that fails to parse gives null; otherwise it is returned with no
            // completeness test, after the same upgrade check.
            if (model != null){
                voIPConfigInfo.setCustomExInfoModel(model);
                LogUtils.d(TAG, "decodeDeviceInfo: "+voIPConfigInfo);
                VoDeviceFirmware updateInfo = DeviceFirmwareManage.getInstance().getUpdateInfo(voIPConfigInfo);
                if (updateInfo != null) {
                    voIPConfigInfo.setCanUpdate(true);
                }
                return voIPConfigInfo;
            }

        }
        return null;
    }


}
