/*
 * Shows the logged-in user's recent broadcast records from the local LitePal database as a paged
 * list, and a three-column grid of preset broadcasts that ends with an "add" tile. Tapping either
 * one starts a broadcast. onResume resets paging and posts a delayed message to myHandle, which
 * loads records and presets; each load-more loads the next page. Every tap is checked against
 * MainActivity's static terminal and zone models and the login state, then confirmed in a dialog.
 * After that it calls the XC9000UA singleton for file or voice broadcasts, or posts to the
 * server's SDK command endpoint for picking. The four top buttons open BroadcastSelectAreaActivity
 * with a "type" extra.
 */
package com.fenrinia.xc9000ua.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.adpter.CallRecodsAdapter;
import com.fenrinia.xc9000ua.api.adpter.base.OnItemClickListener;
import com.fenrinia.xc9000ua.api.adpter.base.PresetBroadcastTableAdapter;
import com.fenrinia.xc9000ua.api.db.UACallRecods;
import com.fenrinia.xc9000ua.api.db.UAPresetBroadcastTable;
import com.fenrinia.xc9000ua.api.model.TerminaDataModel;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.XCNetApi;
import com.fenrinia.xc9000ua.common.base.BaseFragment;
import com.fenrinia.xc9000ua.common.dailog.BottomTipsDialog;
import com.fenrinia.xc9000ua.common.utils.CheckLoginStateUtils;
import com.fenrinia.xc9000ua.common.utils.DialogUtil;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.common.utils.UAMsgSend;
import com.fenrinia.xc9000ua.ui.BroadcastPickingActivity;
import com.fenrinia.xc9000ua.ui.BroadcastSelectAreaActivity;
import com.fenrinia.xc9000ua.ui.LoginActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.PresetBroadcastListActivity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

public class BroadCastFragment extends BaseFragment implements View.OnClickListener {

    private String TAG = getClass().getSimpleName();

    /**
     * Root view inflated in onCreateView; every findViewById in initView goes through it, so
     * initView must run after inflation.
     */
    private View bootView;

    SmartRefreshLayout refreshLayout;
    RecyclerView recodsRecyclerView;
    RecyclerView presetRecyclerView;
    LinearLayout emptyInfoLayout;

    private CallRecodsAdapter adapter;
    private PresetBroadcastTableAdapter tableadapter;
    private UACallRecods uaCallRecods;
    /**
     * All record pages loaded so far, in order. Adapter positions index into this list, so item
     * clicks and deletes read their row from here.
     */
    private List<UACallRecods> recodsList = new ArrayList<>();
    /**
     * Only the most recent page returned by the query; its size decides whether load-more stays
     * enabled.
     */
    private List<UACallRecods> recodsSingleList = new ArrayList<>();
    /**
     * Preset rows shown in the grid. When user info exists, the synthetic add tile is always the
     * last element.
     */
    private List<UAPresetBroadcastTable> presettableList = new ArrayList<>();
    private DialogUtil dialogUtil;
    private BottomTipsDialog bottomTipsDialog;

    private String userInfo;
    private List<TerminaDataModel.RowsBean> ternimalList = new ArrayList<>();
    private StringBuffer sb = new StringBuffer();
    private XC9000UA xcUa;
    private String address;//SDK服务ip 加port

    /**
     * Zero-based page number for the records query. The offset is pageIndex * pageCount, so with
     * pageCount 10, page 2 reads rows 20 to 29.
     */
    private int pageIndex = 0;
    private int pageCount = 10;
    /**
     * Message code for a deferred sendMsg to a child zone, posted from the preset confirm handler.
     */
    private final int childMsg = 21;
    /**
     * Built with the Callback constructor, so messages run on the looper of the thread that
     * creates the fragment. Returning false lets the Handler's own handleMessage run as well.
     * Bundle keys "targit" and "msg" must match the ones put in the preset click handler.
     */
    private Handler myHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case childMsg:
                    String target = message.getData().getString("targit");
                    String msg = message.getData().getString("msg");
                    XC9000UA.getmInstance().sendMsg(target, msg);
                    break;
                // Posted from onResume: reloads the current records page and the presets.
                case QUERY_RECODE:
                    queryData("广播", pageIndex);
                    queryPreset();
                    afterQuery();
                    break;
            }

            return false;
        }
    });
    /**
     * Message code that onResume posts with a 500 ms delay to trigger the reload.
     */
    private final int QUERY_RECODE = 22;

    /**
     * Wires the four broadcast buttons to onClick. Sets up the vertical records list with
     * CallRecodsAdapter over recodsList, and the preset grid over presettableList.
     */
    private void initView() {
        refreshLayout = (SmartRefreshLayout) bootView.findViewById(R.id.broadcast_refreshLayout);
        recodsRecyclerView = (RecyclerView) bootView.findViewById(R.id.broadcast_list);
        presetRecyclerView = (RecyclerView) bootView.findViewById(R.id.broadcast_preset_list);
        emptyInfoLayout = (LinearLayout) bootView.findViewById(R.id.broadcast_empty_info);
        bootView.findViewById(R.id.broadcast_ll_file).setOnClickListener(this);
        bootView.findViewById(R.id.broadcast_ll_voice).setOnClickListener(this);
        bootView.findViewById(R.id.broadcast_ll_recode).setOnClickListener(this);
        bootView.findViewById(R.id.broadcast_ll_picking).setOnClickListener(this);
        xcUa = XC9000UA.getmInstance();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recodsRecyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CallRecodsAdapter(getContext(), recodsList);
        recodsRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is off; reloads come from onResume and from deleting a record, and only
        // load-more is driven by the user.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The index is bumped before querying, so the first load-more asks for page 1,
                // which is rows 10 to 19.
                pageIndex++;
                queryData("广播", pageIndex);
            }
        });

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        presetRecyclerView.setLayoutManager(manager);
        tableadapter = new PresetBroadcastTableAdapter(getContext(), presettableList);
        presetRecyclerView.setAdapter(tableadapter);
    }

    /**
     * An index of 0 starts a fresh list, and any other index appends a page. If no user info is
     * saved, nothing is queried; after a reset the list stays empty and the empty panel is shown.
     * The item listener is attached again on every call.
     */
    private void queryData(String type, int index) {
        if (index == 0) {
            recodsList.clear();
        }

        if (!StringUtil.isNullOrEmpty(preferences.getUserInfo("user_info"))) {
            // The user id has no wildcards, so it only matches ids that fit that pattern exactly.
            // The type is wrapped in %, so "广播" also matches longer types such as "喊话广播". Rows
            // come newest first.
            List<UACallRecods> listtemp = DataSupport.where("localid like ? and uatype like ? ", preferences.getUSERID("user_id"),
                    "%" + type + "%").order("time desc").limit(pageCount).offset(index * pageCount).find(UACallRecods.class);
            recodsSingleList.clear();
            recodsSingleList.addAll(listtemp);
            recodsList.addAll(listtemp);
            //列表空闲或未在计算布局时才更新数据集
            if (recodsRecyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE || recodsRecyclerView.isComputingLayout() == false) {
                adapter.setLists(recodsList);
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                    refreshLayout.finishLoadmore();
                    // A short page means there is no more data. For example, 7 rows with pageCount
                    // 10 disables load-more, while exactly 10 keeps it on, and the next load-more
                    // may then return 0 and disable it.
                    if (recodsSingleList.size() < pageCount) {
                        refreshLayout.setEnableLoadmore(false);
                    } else {
                        refreshLayout.setEnableLoadmore(true);
                    }
                }
            }
        }

        // With no records at all, the list and its refresh layout are hidden and the empty-info
        // panel is shown.
        if (recodsRecyclerView != null) {
            if (recodsList.size() > 0) {
                recodsRecyclerView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.VISIBLE);
                emptyInfoLayout.setVisibility(View.GONE);
            } else {
                recodsRecyclerView.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.GONE);
                emptyInfoLayout.setVisibility(View.VISIBLE);
            }
        }

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // This guard needs MainActivity's static terminal and zone models to be loaded,
                // and a terminal total other than "0". Otherwise it shows a toast and stops.
                // onClick and the preset add tile repeat the same checks.
                if (MainActivity.mTerminalDataModel == null || MainActivity.mZoneDataModel == null) {
                    MyToast.ToastShow(getContext(), getResources().getString(R.string.more_web_error_workstation_password));
                    return;
                }

                if (MainActivity.mTerminalDataModel != null && MainActivity.mTerminalDataModel.getTotal() != null) {
                    if (MainActivity.mTerminalDataModel.getTotal().equals("0")) {
                        MyToast.ToastShow(getContext(), getResources().getString(R.string.more_web_error_workstation_password));
                        return;
                    }
                }


                // Only a logged-in user gets the broadcast dialog; anyone else gets the login
                // prompt.
                if (CheckLoginStateUtils.checkLoginState(preferences)) {
                    showBroadcastDialog(position);
                } else {
                    showLogin();
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

                if (CheckLoginStateUtils.checkLoginState(preferences)) {
                    dialogUtil = new DialogUtil(getContext(), getResources().getString(R.string.dialog_delete_recent_broadcast_recode));
                    dialogUtil.show();
                    dialogUtil.setCallBack(new DialogUtil.DialogClickListener() {
                        @Override
                        public void onClick(int viewID) {
                            if (viewID == R.id.confirm_tv) {
                                // Deletes every stored record matching the tapped row's remote id
                                // and type, so duplicates of that entry go too. It then resets to
                                // page 0 and reloads.
                                DataSupport.deleteAll(UACallRecods.class, "remoteid like ? and uatype like ?",
                                        recodsList.get(position).getRemoteid(), recodsList.get(position).getUatype());
                                recodsList.clear();
                                pageIndex = 0;
                                queryData("广播", 0);
                            } else if (viewID == R.id.quit_tv) {
                                dialogUtil.dismiss();
                            }
                        }
                    });
                } else {
                    showLogin();
                }

            }
        });


    }


    /**
     * Rebuilds the grid data from presets that belong to the user and are flagged isontable
     * "true", then appends the add tile. The grid is emptied first, so repeated calls do not
     * duplicate tiles.
     */
    private void queryPreset() {
        presettableList.clear();
        //预设表,查看isontable是否为true
        if (!StringUtil.isNullOrEmpty(preferences.getUserInfo("user_info"))) {
            List<UAPresetBroadcastTable> presetBroadcastTableList = DataSupport.where("localid like ? and isontable like ?",
                    preferences.getUSERID("user_id"), "true").find(UAPresetBroadcastTable.class);

            // The add tile is not stored in the database; it has only a title and type "preset".
            // Click handling treats the last position as this tile.
            UAPresetBroadcastTable AddTable = new UAPresetBroadcastTable();
            AddTable.setBroadcasttitle(getResources().getString(R.string.add));
            AddTable.setType("preset");

            //反序集合
            Collections.reverse(presetBroadcastTableList);
            presettableList.addAll(presetBroadcastTableList);

            presettableList.add(AddTable);
            tableadapter.setLists(presettableList);
        }
        //列表为空时，不显示recyclerview
        if (presettableList.size() == 0) {
            presetRecyclerView.setVisibility(View.GONE);
        }
        tableadapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (CheckLoginStateUtils.checkLoginState(preferences)) {
                    // The last position is the add tile. After the terminal and zone guard, it
                    // opens the preset list screen instead of broadcasting.
                    if (position == (presettableList.size() - 1)) {
                        //再次判断表格数据是否存在，如果存在，然后才判断其他字段
                        if (MainActivity.mTerminalDataModel == null || MainActivity.mZoneDataModel == null) {
                            MyToast.ToastShow(getContext(), getResources().getString(R.string.more_web_error_workstation_password));
                            return;
                        }

                        if (MainActivity.mTerminalDataModel != null && MainActivity.mTerminalDataModel.getTotal() != null) {
                            if (MainActivity.mTerminalDataModel.getTotal().equals("0")) {
                                MyToast.ToastShow(getContext(), getResources().getString(R.string.more_web_error_workstation_password));
                                return;
                            }
                        }

                        openActivity(PresetBroadcastListActivity.class, null);
                    } else {
                        dialogUtil = new DialogUtil(getContext(), getResources().getString(R.string.dialog_broadcasting));
                        dialogUtil.show();
                        dialogUtil.setCallBack(new DialogUtil.DialogClickListener() {
                            @Override
                            public void onClick(int viewID) {
                                if (viewID == R.id.confirm_tv) {
                                    // The key is read only when it contains ";" and is split into
                                    // "target_value" pairs. For example, "A_1;B_2" gives {A=1,
                                    // B=2}. Pairs without "_" are skipped, and a repeated target
                                    // keeps its last value. A key without ";" sends nothing.
                                    String arTargets = presettableList.get(position).getKey();
                                    Map<String, String> mm = new HashMap<String, String>();
                                    if (!StringUtil.isNullOrEmpty(arTargets)) {
                                        if (arTargets.contains(";")) {
                                            String[] arValues = arTargets.split(";");
                                            for (int i = 0; i < arValues.length; ++i) {
                                                if (arValues[i].contains("_")) {
                                                    String[] values = arValues[i].split("_");
                                                    mm.put(values[0], values[1]);
                                                }
                                            }
                                            for (Map.Entry<String, String> temp : mm.entrySet()) {
                                                String msg = UAMsgSend.enableChildZone(temp.getValue());
                                                Message message = new Message();
                                                message.what = childMsg;
                                                Bundle bundle = new Bundle();
                                                bundle.putString("targit", temp.getKey());
                                                bundle.putString("msg", msg);
                                                message.setData(bundle);
                                                // Each child-zone enable message goes through
                                                // myHandle 20 ms later, so sendMsg runs on the
                                                // handler's thread after this click handler returns.
                                                // All of them share the same delay.
                                                myHandle.sendMessageDelayed(message, 20);
                                            }
                                        }
                                    }

                                    //取出远端号码 按照,逗号取值 并取出长度
                                    String remote_id = presettableList.get(position).getRemote_id();
                                    // Java's split drops trailing empty strings, so "101,102,"
                                    // gives 2 receivers. An inner gap, as in "101,,102", gives 3
                                    // entries, and the middle one is replaced by the user's own
                                    // id.
                                    String[] receivers = remote_id.split(",");
                                    for (int i = 0; i < receivers.length; ++i) {
                                        if (StringUtil.isNullOrEmpty(receivers[i])) {
                                            receivers[i] = preferences.getUSERID("user_id");
                                        }
                                    }

                                    // File preset: replaces the SDK's broadcast file list with
                                    // this preset's path, then starts a file broadcast. Commas in
                                    // the ids become dashes, so "101,102," is sent as "101-102-".
                                    // Duration and title are kept in Constant for later screens.
                                    if (presettableList.get(position).getType().equals("file")) {
                                        xcUa.removeallbroadcastfile();
                                        xcUa.addbroadcastfile(presettableList.get(position).getPath());
                                        Constant.sip_tasktype = "file_broadcast";

                                        //设置成文件广播音源
                                        XC9000UA.getmInstance().setaudiosourcemode(0, 1);
                                        xcUa.filebroadcast(presettableList.get(position).getRemote_id().replaceAll(",", "-"), receivers.length, true);
                                        //保存文件播放时长和文件名
                                        Constant.file_duration = presettableList.get(position).getDuration();
                                        Constant.file_name = presettableList.get(position).getSong_title();

                                        String isLoop = presettableList.get(position).getIsloop();
                                        preferences.saveISLOOP("isloop", isLoop);

                                        // A stored "true" selects play mode 3, and any other
                                        // value, including null, selects mode 0. The mode is set
                                        // after filebroadcast is called.
                                        if ("true".equals(isLoop)) {
                                            xcUa.filebroadcastplaymode(3);
                                        } else {
                                            xcUa.filebroadcastplaymode(0);
                                        }

                                    }

                                    // Audio preset: a voice broadcast to the same dash-joined ids,
                                    // with the receiver count from the split above.
                                    if (presettableList.get(position).getType().equals("audio")) {
                                        Constant.sip_tasktype = "voice_broadcast_call";
                                        xcUa.broadcast(presettableList.get(position).getRemote_id().replaceAll(",", "-"), receivers.length, true);
                                    }

                                    // Picking preset: SDKControl sends an asynchronous HTTP
                                    // request, so the task type is already set before its response
                                    // arrives.
                                    if (presettableList.get(position).getType().equals("picking")) {
                                        //广播调用SDK接口通讯
                                        SDKControl(position);
                                        Constant.sip_tasktype = "picking";
                                    }

                                } else if (viewID == R.id.quit_tv) {
                                    dialogUtil.dismiss();
                                }
                            }
                        });
                    }
                } else {
                    showLogin();
                }


            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * Dismisses any earlier bottom dialog first, so at most one is open. On confirm, only records
     * of type "喊话广播" start a broadcast; other record types do nothing. The ids and names are
     * stored in Constant for later screens.
     */
    private void showBroadcastDialog(int position) {
        if (bottomTipsDialog != null) {
            bottomTipsDialog.dismiss();
            bottomTipsDialog = null;
        }
        // Always true here, because the block above has just cleared the field.
        if (bottomTipsDialog == null) {
            bottomTipsDialog = new BottomTipsDialog(getContext(), getResources().getString(R.string.dialog_tips2), getResources().getString(R.string.dialog_broadcasting));
            bottomTipsDialog.show();
            bottomTipsDialog.setCallBack(new BottomTipsDialog.DialogClickListener() {
                @Override
                public void onClick(int viewID) {
                    if (viewID == R.id.dialog_bottom_tips_confirm) {
                        String remote_id = recodsList.get(position).getRemoteid();
                        String[] receivers = remote_id.toString().split(",");
                        if (recodsList.get(position).getUatype().equals("喊话广播")) {
                            Constant.sip_tasktype = "voice_broadcast_call";
                            Constant.sendBroadcastData = recodsList.get(position).getRemoteid();
                            Constant.sendBroadcastDataName = recodsList.get(position).getRemotename();
                            xcUa.broadcast(remote_id.replaceAll(",", "-"), receivers.length, true);
                        }
                    }
                }
            });
        }

    }

    /**
     * Replaces any open DialogUtil with a login prompt. Confirm starts LoginActivity with NEW_TASK
     * and CLEAR_TASK, which ends the current task's activities.
     */
    private void showLogin() {
        if (dialogUtil != null) {
            dialogUtil.dismiss();
            dialogUtil = null;
        }
        dialogUtil = new DialogUtil(getContext(), getResources().getString(R.string.please_login));
        dialogUtil.show();
        dialogUtil.setCallBack(new DialogUtil.DialogClickListener() {
            @Override
            public void onClick(int viewID) {
                if (viewID == R.id.confirm_tv) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                } else if (viewID == R.id.quit_tv) {
                    dialogUtil.dismiss();
                }
            }
        });
    }

    /**
     * Builds the target by dropping the last character of remote_id and turning commas into
     * dashes, so "101,102," becomes "101-102". Posts it as form fields with the stored JWT as a
     * Bearer header. A response whose "res" is "1" opens the picking screen with the preset's
     * details.
     */
    private void SDKControl(final int position) {
        String termianl_data = presettableList.get(position).getRemote_id().substring(0, presettableList.get(position).getRemote_id().length() - 1).replaceAll(",", "-");
        Log.d(TAG, TAG + "======SDKControl=======termianl_data=" + termianl_data);
        // The server address is rebuilt on every call from the saved IP and web port, so changed
        // settings take effect on the next request.
        address = "http://" + preferences.getSERVERIP("server_ip") + ":" + preferences.getSERVERWEBPORT("server_web_port");
        OkHttpUtils.post()
                .url(address + Constant.SDKCOMMAND)
                .addHeader("Authorization", "Bearer " + XCNetApi.getInstance().getHeadJwt())
                .addParams("jsondata[source]", presettableList.get(position).getOriginate())
                .addParams("jsondata[target]", termianl_data)
                .addParams("jsondata[commandtype]", "3")
                .addParams("jsondata[isstop]", "0")
                .addParams("jsondata[user]", "admin")
                .addParams("jsondata[extdata]", "")
                .addParams("jsondata[hasvideo]", "")
                .addParams("jsondata[isarea]", "")
                .addParams("jsondata[targetpanel]", "")
                .addParams("jsondata[phonenumber]", "")
                .build().execute(new StringCallback() {
            // Network or HTTP failures only log and show a toast; no state is changed.
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.d(TAG, TAG + "======SDKControl=======error=" + e);
                MyToast.ToastShow(getContext(), "request failed !");
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d(TAG, TAG + "======SDKControl=======response=" + response);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response);
                    // A response that is not JSON, or has no "res", throws JSONException, which is
                    // only printed, so no toast is shown.
                    String res = jsonObject.getString("res");
                    if (res.equals("1")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("source", presettableList.get(position).getOriginate());
                        bundle.putString("target", termianl_data);
                        bundle.putString("filename", presettableList.get(position).getSong_title());
                        bundle.putString("fileduration", presettableList.get(position).getDuration());
                        bundle.putString("type", "picking");
                        Log.d(TAG, TAG + "======SDKControl=======filename=" + presettableList.get(position).getSong_title() + "fileduration=" + presettableList.get(position).getDuration());
                        openActivity(BroadcastPickingActivity.class, bundle);
                    } else {
                        MyToast.ToastShow(getContext(), "request failed !");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Checks run in order: the double-tap filter, then the terminal and zone guard, then login.
     * Only then does the button choose the "type" extra for BroadcastSelectAreaActivity.
     */
    @Override
    public void onClick(View v) {
        //避免重复点击
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        if (MainActivity.mTerminalDataModel == null || MainActivity.mZoneDataModel == null) {
            MyToast.ToastShow(getContext(), getResources().getString(R.string.more_web_error_workstation_password));
            return;
        }

        if (MainActivity.mTerminalDataModel != null && MainActivity.mTerminalDataModel.getTotal() != null) {
            if (MainActivity.mTerminalDataModel.getTotal().equals("0")) {
                MyToast.ToastShow(getContext(), getResources().getString(R.string.more_web_error_workstation_password));
                return;
            }
        }

        if (!CheckLoginStateUtils.checkLoginState(preferences)) {
            showLogin();
            return;
        }


        // Each button maps to one type string: file, voice, recode or picking.
        switch (v.getId()) {
            case R.id.broadcast_ll_file:
                Bundle bundle1 = new Bundle();
                bundle1.putString("type", "file");
                openActivity(BroadcastSelectAreaActivity.class, bundle1);
                break;
            case R.id.broadcast_ll_voice:
                Bundle bundle2 = new Bundle();
                bundle2.putString("type", "voice");
                openActivity(BroadcastSelectAreaActivity.class, bundle2);
                break;
            case R.id.broadcast_ll_recode:
                Bundle bundle3 = new Bundle();
                bundle3.putString("type", "recode");
                openActivity(BroadcastSelectAreaActivity.class, bundle3);
                break;
            case R.id.broadcast_ll_picking:
                Bundle bundle4 = new Bundle();
                bundle4.putString("type", "picking");
                openActivity(BroadcastSelectAreaActivity.class, bundle4);
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation must come before initView, because initView looks up every child through
        // bootView.
        bootView = inflater.inflate(R.layout.fragment_broadcast, container, false);
        initBaseView();
        Log.d("LifeCycle", TAG + "==============onCreateView");
        initView();

        return bootView;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d("LifeCycle", TAG + "==============onViewCreated");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("LifeCycle", TAG + "==============onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d("LifeCycle", TAG + "==============onPause");
    }

    /**
     * Clears the records and resets paging so the reload starts from the first page. The query
     * itself runs 500 ms later through myHandle, and each resume posts another message.
     */
    @Override
    public void onResume() {
        super.onResume();
        recodsList.clear();
        pageIndex = 0;
        //查表，然后刷新RecyclerView数据集
        myHandle.sendEmptyMessageDelayed(QUERY_RECODE, 500);
        Log.d("LifeCycle", TAG + "==============onResume");
    }

}
