/*
 * Shows the device rows in a two-column grid and drives the session with the remote unit through
 * the NetworkData singleton, which calls back into this fragment as its connect-change listener.
 * initData logs in when credentials exist. onLoginSuccess then starts a once-per-second update
 * loop and requests two config files and the row table. Table results are copied into
 * rowsBeanList, and every view change is routed through localHandle messages. Connect and login
 * failures switch to the empty state or to tips dialogs that close the activity. Tapping a row
 * opens a volume dialog whose value is written into that row before the whole list is saved. The
 * session token lives in the static Constant.TOKEN, which onDestroy clears together with the
 * listener and any pending messages.
 */
package com.fenrinia.lcs_config.ui.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lcs_config.R;
import com.fenrinia.lcs_config.api.NetworkData;
import com.fenrinia.lcs_config.api.OnConnectChangeListener;
import com.fenrinia.lcs_config.api.adapter.LcsDevicesAdapter;
import com.fenrinia.lcs_config.api.model.LcsTableDataModel;
import com.fenrinia.lcs_config.common.Constant;
import com.fenrinia.lcs_config.databinding.FragmentLcsHomeBinding;
import com.fenrinia.lcs_config.dialog.LcsTipsInfoDialog;
import com.fenrinia.lcs_config.dialog.VolumeDialog;
import com.fenrinia.lib_common.base.BaseAdapter;
import com.fenrinia.lib_common.base.BaseFragment;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_view.SpaceItemDecoration;
import com.fenrinia.lib_view.dialog.WaitDialog;
import com.fenrinia.lib_view.view.EmptyStateView;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeLcsFragment extends BaseFragment implements View.OnClickListener, OnConnectChangeListener {
    private static final String TAG = "HomeLcsFragment";

    private FragmentLcsHomeBinding binding;
    private VolumeDialog volumeDialog;
    private LcsTipsInfoDialog lcsTipsInfoDialog;
    private LcsDevicesAdapter lcsDevicesAdapter;
    private LcsTableDataModel lcsTableDataModel;
    private String tipsTitle;
    private String tipsInfo;
    private String tipsButton;
    /**
     * The next five values are the message codes handled by localHandle.
     */
    private final int Loop_UpdateTime = 22;
    private final int Loop_UpdateView = 23;
    private final int Connect_Erro = 24;
    private final int Login_Out = 25;
    private final int Login_Erro = 26;
    /**
     * Delay in milliseconds between update-time requests while the loop runs.
     */
    private final int Delay_UpdateTime = 1000;
    /**
     * The same instance is cleared and refilled rather than replaced, so the adapter click handler
     * and the save path index the rows from the latest table.
     */
    private List<LcsTableDataModel.RowsBean> rowsBeanList = new ArrayList<>();
    /**
     * Selects the text set and button behaviour in showTipsInfoDialog.
     */
    private final int tipsTypeVolume = 0;
    private final int tipsTypeLoginOut = 1;
    private final int tipsTypeLoginErro = 2;
    private WaitDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_lcs_home;
    }

    @Override
    protected void initData() {
        // Both username and password must be non-empty; otherwise no login is sent and the wait
        // dialog stays until a connect failure arrives.
        if (!StringUtil.isNullOrEmpty(Constant.UserName) && !StringUtil.isNullOrEmpty(Constant.UserPassword)) {
            checkLogin();//发送登录信息 拿到token
        }
    }

    @Override
    protected void initView() {
        binding = FragmentLcsHomeBinding.bind(getView());
        // Registers this fragment for all NetworkData callbacks; onDestroy unregisters it.
        NetworkData.getInstance().setConnectChangeListener(this);
        binding.lcsBack.setOnClickListener(this);
        //初始化列表
        lcsDevicesAdapter = new LcsDevicesAdapter(getContext());
        binding.homeRecycleview.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // The item listener is set before the adapter is attached to the RecyclerView.
        setAdapterListen();
        binding.homeRecycleview.setAdapter(lcsDevicesAdapter);
        binding.homeRecycleview.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dip2px(getContext(), 12.0F), 2));
        // Stays up until table data, a connect failure or a login error dismisses it.
        showWaitDialog();
        // A refresh from the empty view hides it and requests the table again with the current
        // token.
        binding.viewEmpty.setRefreshListener(new EmptyStateView.OnEventListener() {
            @Override
            public void onRefresh() {
                binding.viewEmpty.setVisibility(View.GONE);
                showWaitDialog();
                updateDate();
            }
        });
        binding.refreshLayout.setEnableRefresh(false);
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Log.d("LifeCycle", "HomeLcsFragment==============onAttach");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.lcs_back) {
            // The back button closes the whole host activity, not just this fragment.
            getAttachActivity().finish();
        }
    }

    /**
     * 连接失败回调
     */
    @Override
    public void onConnectFailed() {
        // View changes go through localHandle instead of touching the views directly in the
        // callback.
        localHandle.sendEmptyMessage(Connect_Erro);
        dismissWaitDialog();
    }

    /**
     * 数据变化回调，重新拉取表格数据
     */
    @Override
    public void onDataChanged() {
        // Ignores change notices until a login has produced a token.
        if(!StringUtil.isNullOrEmpty(Constant.TOKEN)){
            updateDate();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the token that the activity would also clear, so stray callbacks see no session.
        Constant.TOKEN = "";
        dismissWaitDialog();
        // Detaching the listener stops NetworkData from calling back into this destroyed fragment.
        NetworkData.getInstance().setConnectChangeListener(null);
        if (localHandle != null) {
            // Removing every pending message stops the update-time loop, which would otherwise
            // reschedule itself each second.
            localHandle.removeCallbacksAndMessages(null);
            localHandle = null;
        }

    }

    @Override
    public void onLoginErro() {
        dismissWaitDialog();
        localHandle.sendEmptyMessage(Login_Erro);

    }

    @Override
    public void onLoginSuccess() {

        // A success callback without a token starts nothing.
        if(!StringUtil.isNullOrEmpty(Constant.TOKEN)){
            // Starts the self-rescheduling update-time loop, then requests the two config files
            // and the first table load.
            localHandle.sendEmptyMessage(Loop_UpdateTime);//登录成功后开启定时器拿数据
            getConfigData();
            getConfigAudioData();
            updateDate();
        }
    }

    @Override
    public void onLoginout() {
        localHandle.sendEmptyMessage(Login_Out);
    }

    @Override
    public void onTableDatachanged(LcsTableDataModel lcsTableDataModel) {
        dismissWaitDialog();
        // A null model leaves the list and the views unchanged, although the wait dialog is still
        // dismissed.
        if (lcsTableDataModel != null) {
            // Clear then addAll keeps the same list instance; the handler then shows either the
            // rows or the empty state.
            rowsBeanList.clear();
            rowsBeanList.addAll(lcsTableDataModel.getRows());
            localHandle.sendEmptyMessage(Loop_UpdateView);
        }
    }

    @Override
    public void onConnectSuccess() {

    }

    @Override
    public void onPause() {
        super.onPause();

    }

    private void setAdapterListen() {
        lcsDevicesAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                // Only rows whose common parameter is exactly "0" can have their volume changed;
                // any other value shows the volume tips dialog.
                if (rowsBeanList.get(position).getCommonParam().equals("0")) {
                    showVolumeChangeDialog(rowsBeanList.get(position), position);
                } else {
                    showTipsInfoDialog(tipsTypeVolume);
                }
            }
        });
    }

    /**
     * 显示调音弹窗
     */
    private void showVolumeChangeDialog(LcsTableDataModel.RowsBean rowsBean, int position) {
        dissMissVolumeDialog();
        volumeDialog = new VolumeDialog(rowsBean);
        volumeDialog.setOnVolumeChangedListener(new VolumeDialog.OnVolumeChangedListener() {
            @Override
            public void onValueNum(double valueNum) {
                // The slider value is truncated to an int, for example 12.7 is stored as "12".
                rowsBeanList.get(position).setVolume("" + (int) valueNum);
                // The whole list is saved, not just the changed row, with the row's mic number
                // passed alongside.
                saveDate(rowsBeanList, rowsBeanList.get(position).getMicNo());
            }
        });
        volumeDialog.show(getParentFragmentManager(), "volumeDialog");
    }

    private void saveDate(List<LcsTableDataModel.RowsBean> rowsBeanList, String micNo) {
        Map<String, String> params = new HashMap<>();
        params.put("jsondata[filename]", "csmlist.json");
        // The data is the List's toString, which joins each row's own toString inside square
        // brackets separated by ", ".
        params.put("jsondata[data]", rowsBeanList.toString());
        params.put("jsondata[token]", Constant.TOKEN);
        NetworkData.getInstance().saveConfigData(params, micNo);
        Log.d(TAG, "HomeLcsFragment" + " rowsBeanList.toString()=" + rowsBeanList.toString() + "\n" + " micNo=" + micNo);

    }

    private void dissMissTipsDialog() {
        if (lcsTipsInfoDialog != null) {
            lcsTipsInfoDialog.dismiss();
            lcsTipsInfoDialog = null;
        }
    }

    private void dissMissVolumeDialog() {
        if (volumeDialog != null) {
            volumeDialog.dismiss();
            volumeDialog = null;
        }
    }

    /**
     * 显示提示弹窗
     */
    private void showTipsInfoDialog(int tipsType) {
        // Closes any dialog already showing, so at most one tips dialog is held.
        dissMissTipsDialog();
        if (tipsType == tipsTypeVolume) {
            tipsTitle = getContext().getResources().getString(R.string.lcs_tips_volume_title);
            tipsInfo = getContext().getResources().getString(R.string.lcs_tips_volume_info);
            tipsButton = getContext().getResources().getString(R.string.lcs_tips_volume_btn);

        } else if (tipsType == tipsTypeLoginOut) {
            tipsTitle = getContext().getResources().getString(R.string.lcs_tips_loginout_title);
            tipsInfo = getContext().getResources().getString(R.string.lcs_tips_loginout_info);
            tipsButton = getContext().getResources().getString(R.string.lcs_tips_loginout_btn);
        } else if (tipsType == tipsTypeLoginErro) {
            tipsTitle = getContext().getResources().getString(R.string.lcs_tips_loginerro_title);
            tipsInfo = getContext().getResources().getString(R.string.lcs_tips_loginerro_info);
            tipsButton = getContext().getResources().getString(R.string.lcs_tips_loginerro_btn);
        }
        // An unknown tipsType leaves the text fields as they were from the previous dialog.
        lcsTipsInfoDialog = new LcsTipsInfoDialog(tipsTitle, tipsInfo, tipsButton);
        lcsTipsInfoDialog.setOnOkClickListener(new LcsTipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // The volume tips only close the dialog; the logout and login-error tips also
                // finish the host activity, which ends the session.
                if (tipsType == tipsTypeVolume) {
                    dissMissTipsDialog();
                } else if (tipsType == tipsTypeLoginOut) {
                    dissMissTipsDialog();
                    getAttachActivity().finish();
                } else if (tipsType == tipsTypeLoginErro) {
                    dissMissTipsDialog();
                    getAttachActivity().finish();
                }

            }
        });
        lcsTipsInfoDialog.show(getParentFragmentManager(), "lcsTipsInfoDialog");
    }

    @RequiresApi(api = 26)
    private void checkLogin() {
        Map<String, String> params = new HashMap<>();
        params.put("jsondata[username]", Constant.UserName);
        String basepwd = Constant.UserPassword;
        try {
            // The password is sent Base64-encoded from its UTF-8 bytes, for example "abc" becomes
            // "YWJj"; if encoding throws, basepwd keeps the plain password.
            byte[] bytes = Constant.UserPassword.getBytes("UTF-8");
            basepwd = Base64.getEncoder().encodeToString(bytes);
        } catch (Exception e) {
            LogUtils.d(TAG, "checkLogin: ");
        }
        params.put("jsondata[password]", basepwd);
        // The flag is "1" in every case, and the code field is always empty.
        params.put("jsondata[isencrypted]", "1");
        params.put("jsondata[code]", "");
        LogUtils.d(TAG, "checkLogin: " + Constant.UserName);
        NetworkData.getInstance().getLogin(params);
    }

    private void updateDate() {
        Map<String, String> params = new HashMap<>();
        // Requests page 0 with a page size of 1000; the result arrives through onTableDatachanged.
        params.put("jsondata[pageIndex]", "0");
        params.put("jsondata[filename]", "csmlist.json");
        params.put("jsondata[token]", Constant.TOKEN);
        params.put("jsondata[pageCount]", "1000");
        NetworkData.getInstance().getTableData(params);

    }

    /**
     * 获取 glob_audio.json 配置
     */

    private void getConfigData() {
        Map<String, String> params = new HashMap<>();
        params.put("jsondata[filename]", "glob_audio.json");
        params.put("jsondata[token]", Constant.TOKEN);
        NetworkData.getInstance().getConfigData(params);

    }

    /**
     * 获取 agc.json 配置
     */
    private void getConfigAudioData() {
        Map<String, String> params = new HashMap<>();
        params.put("jsondata[filename]", "agc.json");
        params.put("jsondata[token]", Constant.TOKEN);
        NetworkData.getInstance().getAudioConfigData(params);
    }

    /**
     * 主线程 handle
     */
    private Handler localHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case Loop_UpdateTime:
                    // Dropping any queued copy first keeps a single pending loop message, even if
                    // onLoginSuccess fires more than once.
                    localHandle.removeMessages(Loop_UpdateTime);
                    NetworkData.getInstance().getUpdateTime();
                    // Re-posts itself, so an update-time request goes out every Delay_UpdateTime
                    // ms until onDestroy removes the messages.
                    localHandle.sendEmptyMessageDelayed(Loop_UpdateTime, Delay_UpdateTime);
                    break;
                case Loop_UpdateView:
                    // An empty table hides the list and shows the empty view instead of an empty
                    // grid.
                    if (rowsBeanList.size() > 0) {
                        binding.refreshLayout.setVisibility(View.VISIBLE);
                        binding.homeRecycleview.setVisibility(View.VISIBLE);
                        binding.viewEmpty.setVisibility(View.GONE);
                        lcsDevicesAdapter.setLists(rowsBeanList);
                    } else {
                        binding.refreshLayout.setVisibility(View.GONE);
                        binding.homeRecycleview.setVisibility(View.GONE);
                        binding.viewEmpty.setVisibility(View.VISIBLE);
                        // Empty state 3 is used for an empty table and state 4 for a connect
                        // error.
                        binding.viewEmpty.setEmptyState(3);
                    }
                    Log.d(TAG, "HomeLcsFragment" + "rowsBeanList==" + rowsBeanList.size());
                    break;
                case Connect_Erro:
                    binding.refreshLayout.setVisibility(View.GONE);
                    binding.homeRecycleview.setVisibility(View.GONE);
                    binding.viewEmpty.setVisibility(View.VISIBLE);
                    binding.viewEmpty.setEmptyState(4);
                    break;
                case Login_Out:
                    showTipsInfoDialog(tipsTypeLoginOut);
                    break;
                case Login_Erro:
                    showTipsInfoDialog(tipsTypeLoginErro);
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });

    /**
     * 显示等待弹窗
     */
    private void showWaitDialog() {
        // The dialog is reused only while it exists; dismissWaitDialog nulls it, so the next call
        // builds a new one.
        if (dialog == null) {
            dialog = new WaitDialog(getContext());
        }
        dialog.show();
    }

    /**
     * 取消等待弹窗
     */
    private void dismissWaitDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }

    }
}
