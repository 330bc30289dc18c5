/*
 * Drives a device search screen: from a start page the user launches either a multicast scan or a
 * unicast scan over an IP range, waits behind a progress dialog, then gets the found
 * VoIPConfigInfo entries in a selectable list that can be opened, batch-configured or rebooted. A
 * scan runs through doStartScan, sendIpSearch, the manager's resetSearch, the onStartUpSuccess
 * callback and sendSearchUdp, and ends in updateDevicesList, which fills the list after a fixed
 * delay. The fields searchMode, startIp, endIp and spacingTime are shared between the scan buttons
 * and sendSearchUdp. isSearching keeps a second scan from starting while one is pending. Leaving
 * the result page or destroying the activity drops queued refreshes and closes the manager
 * connection.
 */
package com.fenrinia.nctapp.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.eventbus.LogReportEvent;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.NetUtils;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.adapter.IpconfigAdapter;
import com.fenrinia.nctapp.databinding.AIpconfigBinding;
import com.fenrinia.nctapp.server_log.ServerLogManager;
import com.fenrinia.nctapp.ui.dialog.SpecifiedScanDialog;
import com.fenrinia.tool_devipconfig.DevIpConfigManager;
import com.fenrinia.tool_devipconfig.ConfigProgressNotifier;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * IP配置
 */
public class IpConfigActivity extends BaseActivity implements View.OnClickListener, DevIpConfigManager.OnConfigStatusCallback {
    private static final String TAG = "IpConfigActivity";

    /**
     * 组播搜索模式
     */
    private static final int MODE_SEARCH_MULTICAST = 1;

    /**
     * 单播搜索模式
     */
    private static final int MODE_SEARCH_UNICAST = 2;

    /**
     * 默认搜索时间
     */
    public static final int DEFAULT_SEARCHTIME = 5000;

    /**
     * 搜索时间 毫秒
     */
    private int searchTime = DEFAULT_SEARCHTIME;

    /**
     * Chooses the branch in sendSearchUdp. It is set to unicast only by a confirmed range dialog
     * and back to multicast only by the fast-scan button, so the reset button repeats whichever
     * mode ran last.
     */
    private int searchMode = MODE_SEARCH_MULTICAST;

    /**
     * The range bounds are passed unchanged to sendRangeUnicastSearch and keep their last values
     * between scans.
     */
    private String startIp;
    private String endIp;

    /**
     * Stays 0 until a range dialog is confirmed; the dialog's handler rejects values of 0 or
     * below.
     */
    private int spacingTime = 0;

    /**
     * True from sendIpSearch until the delayed refresh runs or the user goes back to the start
     * page; while it is true, further scan requests only show the wait dialog.
     */
    private boolean isSearching;

    /**
     * Created in initView on that thread's looper and used both to move unicast progress onto it
     * and to schedule the delayed refresh; set to null in onDestroy, and the progress callback
     * checks for null before posting.
     */
    private Handler handler;

    private AIpconfigBinding binding;

    private WaitDialog waitDialog;

    private IpconfigAdapter adapter;

    /**
     * Obtained from DevIpConfigManager.getInstance() on the first search; closed, unregistered and
     * cleared in onDestroy.
     */
    private DevIpConfigManager mDevIpConfigManager;

    /**
     * Created on the first range scan and reused afterwards, so its listener is set only once.
     */
    private SpecifiedScanDialog specifiedScanDialog;

    /**
     * 当前点击的模块号
     */
    private String currentClickModular = "";

    @Override
    protected int getLayoutId() {
        return R.layout.a_ipconfig;
    }

    @Override
    protected void initView() {
        binding = AIpconfigBinding.bind(getRootView());
        //显示开始搜索界面
        binding.llContent.setVisibility(View.GONE);
        binding.viewEmpty.setVisibility(View.GONE);
        binding.includePageStart.llStart.setVisibility(View.VISIBLE);

        // Every button routes to onClick, which dispatches by view id.
        binding.includePageStart.llBtnFastScan.setOnClickListener(this);
        binding.includePageStart.llBtnSpecifiedScan.setOnClickListener(this);
        binding.includeTitle.ivBack.setOnClickListener(this);
        binding.llSelectAll.setOnClickListener(this);
        binding.llSwitchView.setOnClickListener(this);
        binding.llBtnConfig.setOnClickListener(this);
        binding.llBtnReboot.setOnClickListener(this);
        binding.llBtnReset.setOnClickListener(this);

        binding.rvList.setLayoutManager(new LinearLayoutManager(activity));

        // The no-argument Handler binds to the looper of the thread running initView.
        handler = new Handler();

        waitDialog = new WaitDialog(activity);
        // Outside touches do not close it; the delayed refresh or onDestroy dismisses it.
        waitDialog.setCanceledOnTouchOutside(false);

        initEmptyView();
    }

    @Override
    protected void initData() {
        binding.includeTitle.tvTitle.setText(R.string.title_ipconfig);
        // Starts with no rows; they arrive through setLists in updateDevicesList.
        adapter = new IpconfigAdapter(activity, null);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                if (FastClickUtil.isFastDoubleClick()) {
                    return;
                }
                //跳转参数设置
                IpConfigInfoActivity.start(IpConfigActivity.this, adapter.getLists().get(position));
            }
        });
        adapter.setOnChildClickListener(R.id.iv_checkBox, new BaseAdapter.OnChildClickListener() {
            @Override
            public void onChildClick(RecyclerView parent, View view, int position) {
                // Toggles the row's own flag and swaps the checkbox image directly instead of
                // rebinding the row, then recomputes the select-all state from all rows.
                final VoIPConfigInfo talent = adapter.getLists().get(position);
                talent.setSelect(!talent.isSelect());
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageResource(talent.isSelect() ?
                            R.drawable.icon_checked_f : R.drawable.icon_checkbox_f);
                }
                checkAllSelect();
            }
        });

        binding.rvList.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Reset on each click so only the two scan buttons record a non-empty module; a fast
        // repeat click returns before anything is saved.
        currentClickModular = "";
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        int id = v.getId();
        if (id == R.id.iv_back) {
            exit();
        } else if (id == R.id.ll_select_all) {
            doAllSelectItem();
        } else if (id == R.id.ll_switch_view) {
            doSwitchListView();
        } else if (id == R.id.ll_btn_config) {
            doParameterSetting();
        } else if (id == R.id.ll_btn_reboot) {
            doReboot();
        } else if (id == R.id.ll_btn_reset) {
            // The reset button reruns a scan with the current searchMode and, for unicast, the
            // last saved range.
            doStartScan();
        } else if (id == R.id.ll_btn_fast_scan) {
            currentClickModular = "23101";
            searchMode = MODE_SEARCH_MULTICAST;
            doStartScan();
        } else if (id == R.id.ll_btn_specified_scan) {
            currentClickModular = "23102";
            // The mode is switched only when the range dialog is confirmed.
            doSpecifiedScan();
        }
        UserClickModularUtils.getInstance().saveUserClickModular(currentClickModular);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Back works in two steps: from the result or empty page it returns to the start page and
     * stops the scan, and only from the start page does it finish the activity.
     */
    private void exit() {
        if (binding.includePageStart.llStart.getVisibility() == View.VISIBLE) {
            finish();
        } else {
            //显示开始搜索界面
            binding.includePageStart.llStart.setVisibility(View.VISIBLE);
            binding.llContent.setVisibility(View.GONE);
            binding.viewEmpty.setVisibility(View.GONE);
            binding.getRoot().setBackgroundColor(ContextCompat.getColor(activity, R.color.activity_bg_color));

            // A pending delayed refresh is dropped so it cannot finish a later scan early.
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            if (mDevIpConfigManager != null) {
                mDevIpConfigManager.closeConnect();
            }
            // Clearing the flag lets the next scan start even though the removed refresh never
            // ran.
            isSearching = false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Besides closing the connection, the callback pointing at this activity is removed from
        // the manager obtained through getInstance.
        if (mDevIpConfigManager != null) {
            mDevIpConfigManager.closeConnect();
            mDevIpConfigManager.setOnConfigStatusCallback(null);
            mDevIpConfigManager = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            // With the handler null, progress callbacks that arrive later skip posting.
            handler = null;
        }

        if (waitDialog != null) {
            waitDialog.dismiss();
            waitDialog = null;
        }
    }

    /**
     * 启动成功回调 开始发送搜索
     */
    @Override
    public void onStartUpSuccess(int realForwardIp) {
        // Called by the manager after resetSearch(this); the search packets are sent only after
        // this report.
        sendSearchUdp();
    }

    /**
     * 开始搜索
     */
    private void sendIpSearch() {
        // The dialog is shown even when a search is already running, so a repeated request just
        // waits on the same search.
        waitDialog.setHintMsg(getString(R.string.dialog_default_wait_text));
        waitDialog.show();
        if (isSearching) {
            //正在搜索 退出
            return;
        }

        isSearching = true;
        if (mDevIpConfigManager == null) {
            mDevIpConfigManager = DevIpConfigManager.getInstance();
        }

        // Registers this activity as the status callback, and onStartUpSuccess continues the flow.
        mDevIpConfigManager.resetSearch(this);
    }

    /**
     * 发送UDP
     */
    private void sendSearchUdp() {
        // In unicast mode, progress arrives through the callback and UI work is posted to the
        // handler so it runs on the handler's thread.
        if (searchMode == MODE_SEARCH_UNICAST) {
            //单播
            mDevIpConfigManager.sendRangeUnicastSearch(startIp, endIp, spacingTime, new DevIpConfigManager.OnRangeUnicastSearchCallback() {
                @Override
                public void onProgress(final long total, final long index, final String brocastIp) {
                    Log.d(TAG, "onProgress: " + total + ",index=" + index + ",ip=" + brocastIp);
                    if (handler != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (waitDialog != null && waitDialog.isShowing()) {
                                    //IP段
                                    final float result = (index + 1.0f) / total;
                                    // index is zero-based: with total 256 and index 127 the result
                                    // is 128 / 256 = 0.5, shown as 50% together with the count of
                                    // devices found so far.
                                    waitDialog.setHintMsg(getString(R.string.ipconfig_scan_progress_dialog,
                                            (int) (result * 100) + "%", mDevIpConfigManager.getIPConfigInfos().size())
                                    );
                                }

                                //发送完成
                                if (index >= total - 1) {
                                    // The last address (index 255 of 256) schedules the refresh,
                                    // which still waits searchTime before reading the results.
                                    updateDevicesList();
                                }
                            }
                        });
                    }
                }
            });
        } else {
            //组播
            mDevIpConfigManager.sendMulticastSearch();
            // Multicast sends once and schedules the refresh right away, so the results are read
            // searchTime (5000 ms by default) later.
            updateDevicesList();
        }
    }

    /**
     * 切换列表视图模式
     */
    private void doSwitchListView() {
        if (adapter != null) {
            int type = adapter.getItemType();
            // Toggles between types 1 and 2; any other value becomes 2.
            if (type == 2) {
                type = 1;
            } else {
                type = 2;
            }
            adapter.setItemType(type);
            // Type 1 shows the column header row and gives the list a framed background; type 2
            // hides the header and makes the background transparent.
            if (adapter.getItemType() == 1) {
                binding.includeListTitle.getRoot().setVisibility(View.VISIBLE);
                binding.ivSwitchView.setImageResource(R.drawable.icon_ipconfig_list_view);
                binding.rvList.setBackgroundResource(R.drawable.shape_ipconfig_item_button);
            } else {
                binding.includeListTitle.getRoot().setVisibility(View.GONE);

                binding.ivSwitchView.setImageResource(R.drawable.icon_ipconfig_detailed_view);
                binding.rvList.setBackgroundColor(Color.TRANSPARENT);
            }

            adapter.notifyDataSetChanged();
            // Replays the list's layout animation after the rows rebind.
            binding.rvList.scheduleLayoutAnimation();
        }

    }

    /**
     * 显示空布局或内容
     *
     * @param isShowEmpty true显示空布局 false显示内容布局
     */
    private void showEmptyState(boolean isShowEmpty) {
        if (isShowEmpty) {
            binding.llContent.setVisibility(View.GONE);
            binding.viewEmpty.setVisibility(View.VISIBLE);
        } else {
            binding.llContent.setVisibility(View.VISIBLE);
            binding.viewEmpty.setVisibility(View.GONE);

            // The scroll reset is posted so it runs after the newly visible content has been laid
            // out.
            binding.llContent.post(new Runnable() {
                @Override
                public void run() {
                    binding.hScrollView.scrollTo(0, 0);
                }
            });
        }
    }

    /**
     * 刷新设备列表
     */
    private void updateDevicesList() {
        // Every scan path ends here. The runnable runs searchTime ms after the call, first clears
        // isSearching and the dialog, and then stops if the user has gone back to the start page,
        // so an old scan does not reopen the results.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isSearching = false;
                    if (waitDialog != null) {
                        waitDialog.dismiss();
                    }
                    if (mDevIpConfigManager == null
                            || binding.includePageStart.llStart.getVisibility() == View.VISIBLE) {
                        //null或是开始搜索界面 退出
                        return;
                    }

                    // The manager's current list is handed to the adapter, and the select-all
                    // state is recomputed for it.
                    List<VoIPConfigInfo> configInfos = mDevIpConfigManager.getIPConfigInfos();
                    adapter.setLists(configInfos);
                    adapter.notifyDataSetChanged();
                    checkAllSelect();

                    if (configInfos != null && configInfos.size() > 0) {
                        showEmptyState(false);
                        binding.rvList.scheduleLayoutAnimation();
                        ToastShowUtils.showInfo(getString(R.string.ipconfig_toast_scan_result_num,
                                configInfos.size()));
                        //服务器日志
                        searchServerLog(configInfos);
                    } else {
                        showEmptyState(true);
                        ToastShowUtils.showErroInfo(getString(R.string.ipconfig_toast_scan_result_null));
                    }
                }
            }, searchTime);
        }
    }

    /**
     * Reports the server address that most found devices point to. Example: server IPs A, A, B
     * give counts A=2 and B=1, so maxNum is 2 and an event for A is posted. Entries with no base
     * info, no server IP or the literal address in the check below are not counted.
     */
    private void searchServerLog(List<VoIPConfigInfo> configInfos) {
        //开启了日志上传 判断哪个远端数量最多 上传此日志
        if (ServerLogManager.isOpenLogUpload(this)) {
            if (configInfos == null || configInfos.size() <= 0) {
                return;
            }

            Map<String, Integer> resultMap = new WeakHashMap<>();
            int maxNum = 0;
            for (VoIPConfigInfo configInfo : configInfos) {
                if (configInfo.getBaseInfoModel() == null ||
                        configInfo.getBaseInfoModel().getServerIp() == null
                        || "192.168.1.13".equals(configInfo.getBaseInfoModel().getServerIp())) {
                    //跳过无效或默认IP
                    continue;
                }
                String serverIp = configInfo.getBaseInfoModel().getServerIp();
                Integer count = resultMap.get(serverIp);
                // A first sighting starts at 1, a later one adds 1, and the running maximum is
                // updated at each step.
                if (count == null) {
                    count = 1;
                } else {
                    count++;
                }
                resultMap.put(serverIp, count);
                if (maxNum < count) {
                    maxNum = count;
                }
            }

            if (maxNum < 0) {
                return;
            }

            // When two addresses tie for the highest count, the first one met in map iteration
            // order is posted and the loop stops, so at most one event is sent; if nothing was
            // counted, the map is empty and nothing is posted.
            for (Map.Entry<String, Integer> entry : resultMap.entrySet()) {
                Integer value = entry.getValue();
                String key = entry.getKey();
                if (value == maxNum) {
                    EventBus.getDefault().post(new LogReportEvent(key));
                    break;
                }
            }
        }
    }

    /**
     * 切换全选
     */
    private void doAllSelectItem() {
        if (adapter == null || adapter.getLists() == null || adapter.getLists().size() <= 0) {
            //空数据
            return;
        }

        List<VoIPConfigInfo> vos = adapter.getLists();
        // The new state is the opposite of the select-all icon's current state, and every row is
        // set to it: an unselected icon makes all rows selected and switches the label to cancel.
        final boolean isSelect = binding.ivSelectAll.isSelected();
        binding.ivSelectAll.setSelected(!isSelect);
        binding.tvSelectAll.setText(!isSelect ? R.string.ipconfig_cancel_select_all : R.string.ipconfig_select_all);
        for (VoIPConfigInfo vo : vos) {
            vo.setSelect(!isSelect);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 校验是否全选
     */
    private void checkAllSelect() {
        //列表为空时视为未全选
        boolean checkedAll = false;
        if (adapter != null && adapter.getLists() != null && adapter.getLists().size() > 0) {
            checkedAll = true;
            // Stops at the first unselected row, so the icon shows selected only when every row is
            // selected.
            for (VoIPConfigInfo voUser : adapter.getLists()) {
                if (!voUser.isSelect()) {
                    checkedAll = false;
                    break;
                }
            }
        }

        binding.ivSelectAll.setSelected(checkedAll);
        binding.tvSelectAll.setText(checkedAll ? R.string.ipconfig_cancel_select_all : R.string.ipconfig_select_all);
    }

    /**
     * 获取选中的ip config
     */
    private List<VoIPConfigInfo> getSelectInfos(List<VoIPConfigInfo> cacheInfos) {
        // Appends to the given list, or to a new one when it is null, so callers always get a
        // non-null list of the selected rows in list order.
        if (cacheInfos == null) {
            cacheInfos = new ArrayList<>();
        }
        if (adapter != null && adapter.getLists() != null) {
            for (VoIPConfigInfo vo : adapter.getLists()) {
                if (vo.isSelect()) {
                    cacheInfos.add(vo);
                }
            }
        }
        return cacheInfos;
    }

    /**
     * 初始化空布局
     */
    private void initEmptyView() {
        String hint = getString(R.string.hint_empty_search);
        String btn = getString(R.string.ipconfig_reset_scan);
        binding.viewEmpty.setEmptyState(R.mipmap.img_emptystate_error, hint, true, btn);
        binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
            @Override
            public void onRefresh() {
                // Retry goes through the reset button's click, so it passes the same fast-click
                // check and reruns the last scan mode.
                binding.llBtnReset.performClick();
            }

        });
    }

    /**
     * 参数设置
     */
    private void doParameterSetting() {
        List<VoIPConfigInfo> configInfos = getSelectInfos(null);
        if (configInfos.size() <= 0) {
            ToastShowUtils.showErroInfo(getString(R.string.ipconfig_config_null_hint));
            return;
        }

        // One selected device opens its own detail page; two or more open the page with the
        // boolean flag set instead.
        if (configInfos.size() == 1) {
            //单个设备无需过度界面
            IpConfigInfoActivity.start(this, configInfos.get(0));
            return;
        }

        IpConfigInfoActivity.start(this, true);
    }

    /**
     * 重启选中设备
     */
    private void doReboot() {
        // The selection is captured when the button is pressed, and the confirm handler reboots
        // this same list.
        final List<VoIPConfigInfo> configInfos = getSelectInfos(null);
        if (configInfos.size() <= 0) {
            ToastShowUtils.showErroInfo(getString(R.string.ipconfig_reboot_null_hint));
            return;
        }

        final TipsInfoDialog dialog = new TipsInfoDialog(getString(R.string.dialog_title_hint),
                getString(R.string.ipconfig_reboot_select_hint, configInfos.size())
                , getString(R.string.dialog_cancle), getString(R.string.dialog_confirm));
        dialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                dialog.dismiss();
                // The reboot goes through the singleton. A toast marks the end of sending, and
                // each per-device result is forwarded to ConfigProgressNotifier.
                DevIpConfigManager.getInstance().sendDevicesReboot(configInfos, new DevIpConfigManager.OnConfigProgressCallback() {
                    @Override
                    public void onConfigProgress(int progress, boolean isEnd) {
                        if (isEnd) {
                            ToastShowUtils.showInfo(getString(R.string.ipconfig_reboot_send_over_toast));
                        }
                    }

                    @Override
                    public void onConfigResult(int progress, boolean result) {
                        // Here this is the anonymous callback object, not the activity.
                        ConfigProgressNotifier.reportProgress(this, progress, result);
                    }
                });
            }
        });
        dialog.show(getSupportFragmentManager(), "TipsInfoDialog");
    }

    /**
     * 指定范围扫描
     */
    private void doSpecifiedScan() {
        // Same Wi-Fi check as doStartScan, done before the dialog opens.
        if (!NetUtils.isWifiConnected(activity)) {
            ToastShowUtils.show(R.string.ipconfig_scan_toast_hint);
            return;
        }

        if (specifiedScanDialog == null) {
            specifiedScanDialog = new SpecifiedScanDialog(activity);
            specifiedScanDialog.setOnDialogClickListener(new SpecifiedScanDialog.OnDialogClickListener() {
                @Override
                public void onConfirm(Dialog dialog, String starIp, String endIp, int spacingTime) {
                    // Incomplete input leaves the dialog open and changes no state.
                    if (starIp == null || endIp == null || spacingTime <= 0) {
                        //必要参数未填写
                        return;
                    }
                    IpConfigActivity.this.startIp = starIp;
                    IpConfigActivity.this.endIp = endIp;
                    IpConfigActivity.this.spacingTime = spacingTime;
                    // The range and unicast mode stay in effect for later reset scans.
                    searchMode = MODE_SEARCH_UNICAST;
                    doStartScan();
                    dialog.dismiss();
                }
            });
        }

        specifiedScanDialog.show();
    }

    private void doStartScan() {
        //判断网络 移动端只能搜到同一网段下设备。
        if (!NetUtils.isWifiConnected(activity)) {
            ToastShowUtils.show(R.string.ipconfig_scan_toast_hint);
            return;
        }

        //隐藏开始搜索界面
        binding.includePageStart.llStart.setVisibility(View.GONE);
        // With the start page hidden and neither result area shown, only the wait dialog is
        // visible until the refresh picks one.
        binding.llContent.setVisibility(View.GONE);
        binding.viewEmpty.setVisibility(View.GONE);
        binding.getRoot().setBackgroundResource(R.drawable.shape_userinfo_bg);

        if (adapter != null) {
            // Old results are cleared before the new search starts.
            adapter.clear();
        }

        sendIpSearch();
    }
}
