/*
 * Lets the user pick broadcast target terminals and their child zones from an expandable tree,
 * then sends the picks to a next step chosen by the "type" extra. List state lives in the static
 * models MainActivity.mTerminalDataModel, MainActivity.mTerminaChildZoneDataModel and
 * Config.mBroadCastTerminaChildZoneDataModel. Every list rebuild goes through myHandle messages,
 * so counts, rebuild and select-all state run on the main thread in the order they were posted.
 * Radio buttons and the search box choose a view type and post SHOW_DATA; pull-to-refresh asks
 * NetworkData to reload, and its callbacks replace the models and post again. On "next", checked
 * leaves are joined into comma lists and child-zone picks become per-terminal bitmasks, which go
 * back to the caller, into a call or to another screen.
 */
package com.fenrinia.xc9000ua.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.adpter.ExpandBroadcastGroupTerminaDataAdapter2;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnDataRefreshListener;
import com.fenrinia.xc9000ua.api.db.UAPresetInformation;
import com.fenrinia.xc9000ua.api.event.ExpandDataChangeEvent;
import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;
import com.fenrinia.xc9000ua.api.model.TerminaDataModel;
import com.fenrinia.xc9000ua.common.Config;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.common.utils.UAMsgSend;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as NetworkData's refresh listener while the screen lives, and as an EventBus subscriber
 * for ExpandDataChangeEvent.
 */
public class BroadcastSelectAreaActivity extends BaseActivity implements View.OnClickListener, OnDataRefreshListener {

    CheckBox selectAllCheckBox;

    ExpandableListView expandListView;
    private ExpandBroadcastGroupTerminaDataAdapter2 adapter;

    SmartRefreshLayout refreshLayout;
    TextView titleTextView;
    LinearLayout selectTargetLayout;
    LinearLayout selectTargetAllLayout;
    RelativeLayout nextLayout;
    EditText searchEditText;
    ImageView searchDeleteImage;
    RadioGroup terminalRadioGroup;
    RadioButton onlineRadioButton;
    RadioButton allRadioButton;
    private String edit_select;
    /**
     * Online subset of MainActivity.mTerminalDataModel, filled by TERMINAL_DATA; the "online" and
     * "searchOnline" views filter against it, so it must be filled before those views are built.
     */
    private List<TerminaDataModel.RowsBean> ternimalOnlineList = new ArrayList<>();
    private List<String> selectTerminalId = new ArrayList<>();
    private int count = 0;
    private String userInfo;
    private String address;
    /**
     * Last view type passed to initData: "all", "online", "searchAll" or "searchOnline";
     * onTerminalChildZoneDataRefresh rebuilds this same view from new data.
     */
    private String Terminaltype = "";
    /**
     * True for the "all" radio button and false for "online"; together with whether the search box
     * is empty, it picks one of the four view types.
     */
    private boolean isAllTerminalSelect = false;
    private int iDelayedcount = 0;

    /**
     * Message codes handled by myHandle; childMsg below completes the set.
     */
    private static final int TERMINAL_DATA = 22;
    private static final int SHOW_DATA = 23;

    private static final int REFRESH_UI = 24;

    private String TAG = "BroadcastSelectAreaActivity";
    /**
     * Comma-terminated list of checked terminal ids, rebuilt on each "next", e.g. "101,102,";
     * sb_name holds the matching names in the same order.
     */
    private StringBuffer sb;
    private StringBuffer sb_name;
    /**
     * One "groupId_childZoneId," entry for every checked child zone, parsed again to build the
     * per-terminal masks.
     */
    private StringBuffer sb_childZone_id;
    /**
     * Output of the mask pass, one "terminalId_decimalMask;" entry per terminal that has checked
     * child zones.
     */
    private StringBuffer sb_childZone_id_table;
    private String selectType;
    /**
     * Maps a terminal id to a binary string of its child zones' check states, with the first child
     * zone as the last character; only the first mask seen for a terminal is kept.
     */
    private Map<String, String> key;

    private String[] stringsChild;
    /**
     * Comma list of terminal ids taken from the "termianl_data" extra; when non-empty, the list
     * opens in the SelectTerminal view with these ids pre-checked.
     */
    private String termianl_data;


    /**
     * Message code for a delayed child-zone enable message; its Bundle carries "targit" and "msg"
     * for XC9000UA.sendMsg.
     */
    private final int childMsg = 21;
    /**
     * Marker type passed to initData so SHOW_DATA shows the full tree and pre-checks the ids in
     * termianl_data.
     */
    private String SelectTerminal = "SelectTerminal";

    /**
     * 处理数据
     */
    private Handler myHandle = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the main thread, so each case sees the effects of every message posted
            // before it; returning false lets the Handler's own handleMessage run afterwards.
            switch (msg.what) {
                case TERMINAL_DATA:
                    // Both models must be present; otherwise the radio labels keep their previous
                    // text.
                    if (MainActivity.mTerminalDataModel != null && MainActivity.mZoneDataModel != null) {
                        ternimalOnlineList = NetworkData.getInstance().getCurrentOnlineTerminalData(MainActivity.mTerminalDataModel);
                        // Each label is its string resource, a colon, then a count; the total
                        // comes from the model's getTotal rather than from counting the list.
                        allRadioButton.setText(getResources().getString(R.string.call_terminal_all) + ":" + MainActivity.mTerminalDataModel.getTotal());
                        onlineRadioButton.setText(getResources().getString(R.string.call_terminal_online) + ":" + ternimalOnlineList.size());
                    }
                    break;
                case SHOW_DATA:
                    // The string given to initData; null or empty falls through to the last else
                    // and shows the full tree, the same as "all".
                    String type = (String) msg.obj;
                    if (!StringUtil.isNullOrEmpty(type)) {
                        if (type.equals("all")) {
                            selectTargetAllLayout.setVisibility(View.VISIBLE);
                            if (MainActivity.mTerminaChildZoneDataModel != null) {
                                // "all" reuses the same model object, so checks made here land
                                // directly in MainActivity.mTerminaChildZoneDataModel and are
                                // still set after switching views.
                                Config.mBroadCastTerminaChildZoneDataModel = MainActivity.mTerminaChildZoneDataModel;
                            }
                        } else if (type.equals("online")) {
                            selectTargetAllLayout.setVisibility(View.GONE);
                            selectTerminalId.clear();
                            // Builds a one-group tree with id "g1" and a label starting with "1_".
                            // Its leaves are the same terminal objects as in the full model, so
                            // their check states are shared with the "all" view.
                            TerminaChildZoneDataModel terminaChildZoneDataModel = new TerminaChildZoneDataModel();
                            TerminaChildZoneDataModel.ChildrenBeanXX xxChildrenBean = new TerminaChildZoneDataModel.ChildrenBeanXX();
                            List<TerminaChildZoneDataModel.ChildrenBeanXX> childrenXXList = new ArrayList<>();
                            xxChildrenBean.setText("1_" + getResources().getString(R.string.preset_online_terminal));
                            xxChildrenBean.setId("g1");
                            List<TerminaChildZoneDataModel.ChildrenBeanXX.ChildrenBeanX> terminaList = new ArrayList<>();
                            // Expects MainActivity.mTerminaChildZoneDataModel to be loaded.
                            // Results follow the order of the online list, and a terminal id found
                            // under two groups is added once per group.
                            for (int i = 0; i < ternimalOnlineList.size(); i++) {
                                for (int k = 0; k < MainActivity.mTerminaChildZoneDataModel.getChildren().size(); k++) {
                                    for (int j = 0; j < MainActivity.mTerminaChildZoneDataModel.getChildren().get(k).getChildren().size(); j++) {
                                        if (ternimalOnlineList.get(i).getId().equals(MainActivity.mTerminaChildZoneDataModel.getChildren().get(k).getChildren().get(j).getId())) {
                                            terminaList.add(MainActivity.mTerminaChildZoneDataModel.getChildren().get(k).getChildren().get(j));
                                        }
                                    }
                                }

                            }
                            xxChildrenBean.setChildren(terminaList);
                            childrenXXList.add(xxChildrenBean);
                            terminaChildZoneDataModel.setChildren(childrenXXList);
                            // Replaces the model that "next" reads, so only terminals shown in
                            // this filtered view can be sent, even if others were checked in the
                            // full view.
                            Config.mBroadCastTerminaChildZoneDataModel = terminaChildZoneDataModel;

                        } else if (type.equals("searchAll")) {
                            selectTargetAllLayout.setVisibility(View.GONE);
                            TerminaChildZoneDataModel terminaChildZoneDataModel = new TerminaChildZoneDataModel();
                            TerminaChildZoneDataModel.ChildrenBeanXX xxChildrenBean = new TerminaChildZoneDataModel.ChildrenBeanXX();
                            List<TerminaChildZoneDataModel.ChildrenBeanXX> childrenXXList = new ArrayList<>();
                            xxChildrenBean.setText("1_" + getResources().getString(R.string.preset_total_terminal));
                            xxChildrenBean.setId("g1");
                            List<TerminaChildZoneDataModel.ChildrenBeanXX.ChildrenBeanX> terminaList = new ArrayList<>();
                            // A case-sensitive substring test on the tree's id or displayed text;
                            // e.g. search "10" keeps ids "101" and "210".
                            String searchContent = searchEditText.getText().toString().trim();
                            for (int i = 0; i < MainActivity.mTerminaChildZoneDataModel.getChildren().size(); i++) {
                                for (int j = 0; j < MainActivity.mTerminaChildZoneDataModel.getChildren().get(i).getChildren().size(); j++) {
                                    if (MainActivity.mTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getId().contains(searchContent) || MainActivity.mTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText().contains(searchContent)) {
                                        terminaList.add(MainActivity.mTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j));
                                    }
                                }
                            }
                            xxChildrenBean.setChildren(terminaList);
                            childrenXXList.add(xxChildrenBean);
                            terminaChildZoneDataModel.setChildren(childrenXXList);
                            // As with "online", "next" will see only the matching terminals.
                            Config.mBroadCastTerminaChildZoneDataModel = terminaChildZoneDataModel;
                        } else if (type.equals("searchOnline")) {
                            selectTargetAllLayout.setVisibility(View.GONE);
                            TerminaChildZoneDataModel terminaChildZoneDataModel = new TerminaChildZoneDataModel();
                            TerminaChildZoneDataModel.ChildrenBeanXX xxChildrenBean = new TerminaChildZoneDataModel.ChildrenBeanXX();
                            List<TerminaChildZoneDataModel.ChildrenBeanXX> childrenXXList = new ArrayList<>();
                            xxChildrenBean.setText("1_" + getResources().getString(R.string.preset_online_terminal));
                            xxChildrenBean.setId("g1");
                            List<TerminaChildZoneDataModel.ChildrenBeanXX.ChildrenBeanX> terminaList = new ArrayList<>();
                            String searchContent = searchEditText.getText().toString().trim();
                            // Here the search runs on the online list's id or name, not on the
                            // tree's text, and the leaf kept is the tree node with the same id.
                            for (int i = 0; i < ternimalOnlineList.size(); i++) {
                                for (int k = 0; k < MainActivity.mTerminaChildZoneDataModel.getChildren().size(); k++) {
                                    for (int j = 0; j < MainActivity.mTerminaChildZoneDataModel.getChildren().get(k).getChildren().size(); j++) {
                                        if ((ternimalOnlineList.get(i).getId().contains(searchContent) || ternimalOnlineList.get(i).getName().contains(searchContent)) && ternimalOnlineList.get(i).getId().equals(MainActivity.mTerminaChildZoneDataModel.getChildren().get(k).getChildren().get(j).getId())) {
                                            terminaList.add(MainActivity.mTerminaChildZoneDataModel.getChildren().get(k).getChildren().get(j));
                                        }
                                    }
                                }

                            }
                            xxChildrenBean.setChildren(terminaList);
                            childrenXXList.add(xxChildrenBean);
                            terminaChildZoneDataModel.setChildren(childrenXXList);
                            Config.mBroadCastTerminaChildZoneDataModel = terminaChildZoneDataModel;
                        } else if (type.equals(SelectTerminal)) {
                            // Shows the full tree like "all", then marks the ids passed in by the
                            // caller.
                            selectTargetAllLayout.setVisibility(View.VISIBLE);
                            if (MainActivity.mTerminaChildZoneDataModel != null) {
                                Config.mBroadCastTerminaChildZoneDataModel = MainActivity.mTerminaChildZoneDataModel;
                            }
                            // Only a string containing a comma is parsed. E.g. "101,102," gives
                            // ["101","102"] because split drops the trailing empty part, while a
                            // single id with no comma is left unchecked.
                            if (!StringUtil.isNullOrEmpty(termianl_data) && termianl_data.contains(",")) {
                                String[] select_terminals = termianl_data.toString().split(",");
                                if (select_terminals.length > 0) {
                                    for (int i = 0; i < select_terminals.length; i++) {
                                        for (int k = 0; k < MainActivity.mTerminaChildZoneDataModel.getChildren().size(); k++) {
                                            for (int j = 0; j < MainActivity.mTerminaChildZoneDataModel.getChildren().get(k).getChildren().size(); j++) {
                                                if (select_terminals[i].equals(MainActivity.mTerminaChildZoneDataModel.getChildren().get(k).getChildren().get(j).getId())) {
                                                    // Marks the terminal and each of its child zones as
                                                    // checked, writing into the shared full model so the
                                                    // marks persist across view switches.
                                                    MainActivity.mTerminaChildZoneDataModel.getChildren().get(k).getChildren().get(j).setChecked(true);
                                                    if (MainActivity.mTerminaChildZoneDataModel.getChildren().get(k).getChildren().get(j).getChildren() != null) {
                                                        for (int l = 0; l < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(k).getChildren().get(j).getChildren().size(); l++) {
                                                            MainActivity.mTerminaChildZoneDataModel.getChildren().get(k).getChildren().get(j).getChildren().get(l).setChecked(true);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        selectTargetAllLayout.setVisibility(View.VISIBLE);
                        if (MainActivity.mTerminaChildZoneDataModel != null) {
                            Config.mBroadCastTerminaChildZoneDataModel = MainActivity.mTerminaChildZoneDataModel;
                        }
                    }
                    if (Config.mBroadCastTerminaChildZoneDataModel != null) {
                        // A new adapter is built on every SHOW_DATA over the groups of the tree
                        // just chosen, so the list always matches
                        // Config.mBroadCastTerminaChildZoneDataModel.
                        adapter = new ExpandBroadcastGroupTerminaDataAdapter2(getBaseContext(), Config.mBroadCastTerminaChildZoneDataModel.getChildren(), false);
                        expandListView.setAdapter(adapter);
                        if (!StringUtil.isNullOrEmpty(type)) {
                            // Filtered views have a single group, which is expanded right away so
                            // matches show without a tap; the full tree starts collapsed because
                            // the adapter is new.
                            if (type.equals("online") || type.equals("searchOnline") || type.equals("searchAll")) {
                                int groupCount = expandListView.getCount();
                                for (int i = 0; i < groupCount; i++) {
                                    expandListView.expandGroup(i);
                                }
                            }
                        }
                    }
                    // Re-set on every rebuild, but it reads the adapter field at click time, so it
                    // always drives the current adapter; the drawable is set before the adapter
                    // applies the new state.
                    selectAllCheckBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectAllCheckBox.isChecked()) {
                                // Constant.CURRENT_VSEIONTYPE picks between two checked drawables.
                                if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
                                    selectAllCheckBox.setButtonDrawable(R.drawable.zone_select_pressed_toa);
                                } else {
                                    selectAllCheckBox.setButtonDrawable(R.mipmap.icon_select_all_square);
                                }
                            } else {
                                selectAllCheckBox.setButtonDrawable(R.mipmap.icon_select_options_square);
                            }
                            adapter.setSelectAll(selectAllCheckBox.isChecked());
                        }
                    });
                    break;
                case REFRESH_UI:
                    // Nothing happens until a SHOW_DATA message has built an adapter.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();

                        // isAll stays true only if every leaf is checked. A leaf is a child zone
                        // when the terminal has child zones, and the terminal itself otherwise, so
                        // an empty tree leaves isAll true.
                        boolean isAll = true;
                        // isNone turns true as soon as any leaf is checked, and it selects the
                        // partial icon below.
                        boolean isNone = false;

                        for (int i = 0; i < Config.mBroadCastTerminaChildZoneDataModel.getChildren().size(); i++) {
                            if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren() != null) {
                                for (int j = 0; j < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().size(); j++) {
                                    if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren() != null) {
                                        for (int k = 0; k < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren().size(); k++) {
                                            if (!Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren().get(k).isChecked()) {
                                                isAll = false;
                                                // break leaves only the innermost loop; the flag is
                                                // already settled, so the rest of the scan cannot
                                                // change it.
                                                break;
                                            }
                                        }
                                    } else {
                                        if (!Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).isChecked()) {
                                            isAll = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        for (int i = 0; i < Config.mBroadCastTerminaChildZoneDataModel.getChildren().size(); i++) {
                            if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren() != null) {
                                for (int j = 0; j < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().size(); j++) {
                                    if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren() != null) {
                                        for (int k = 0; k < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren().size(); k++) {
                                            if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren().get(k).isChecked()) {
                                                isNone = true;
                                                break;
                                            }
                                        }
                                    } else {
                                        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).isChecked()) {
                                            isNone = true;
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // If every leaf is checked, the box is checked with the full icon; if some
                        // are, unchecked with the partial icon; if none, unchecked with the empty
                        // icon. E.g. 3 of 5 leaves checked gives isAll false and isNone true, so
                        // the partial icon.
                        if (isAll) {
                            selectAllCheckBox.setChecked(true);
                            selectAllCheckBox.setButtonDrawable(R.mipmap.icon_select_all_square);
                        } else {
                            if (isNone) {
                                selectAllCheckBox.setChecked(false);
                                selectAllCheckBox.setButtonDrawable(R.mipmap.icon_select_part_square);
                            } else {
                                selectAllCheckBox.setChecked(false);
                                selectAllCheckBox.setButtonDrawable(R.mipmap.icon_select_options_square);
                            }
                        }
                    }
                    break;
                case childMsg:
                    // Arrives about 20 ms after onClick queued it, and sends the message text to
                    // the terminal named by targit through XC9000UA.
                    String targit = msg.getData().getString("targit");
                    String data = msg.getData().getString("msg");
                    XC9000UA.getmInstance().sendMsg(targit, data);
                    break;
            }
            return false;
        }
    });


    /**
     * 广播终端数据，展示数据
     */
    private void initData(String teckNames) {
        // Posted rather than run directly, so it is handled after anything already queued, such as
        // the TERMINAL_DATA posted in initView.
        Message msg = new Message();
        msg.obj = teckNames;
        msg.what = SHOW_DATA;
        myHandle.sendMessage(msg);

    }

    /**
     * 初始化View视图和数据
     */
    private void initView() {
        selectAllCheckBox = findViewById(R.id.preset_add_task_checkbox_selectall);
        expandListView = findViewById(R.id.preset_add_task_expandlist);
        refreshLayout = findViewById(R.id.refreshLayout);
        titleTextView = findViewById(R.id.preset_add_task_title_tv);

        selectTargetLayout = findViewById(R.id.preset_add_task_select_target_rl);
        selectTargetAllLayout = findViewById(R.id.preset_add_task_select_target_all_ll);
        nextLayout = findViewById(R.id.preset_add_task_rl_next);
        searchEditText = findViewById(R.id.preset_add_task_terminal_search_et);
        searchDeleteImage = findViewById(R.id.preset_add_task_terminal_search_delete_img);
        terminalRadioGroup = findViewById(R.id.preset_add_task_terminal_radiogroup);
        onlineRadioButton = findViewById(R.id.preset_add_task_terminal_rb_online);
        allRadioButton = findViewById(R.id.preset_add_task_terminal_rb_all);


        findViewById(R.id.preset_add_task_rl_next).setOnClickListener(this);
        findViewById(R.id.preset_add_task_title_back).setOnClickListener(this);
        findViewById(R.id.preset_add_task_terminal_rb_all).setOnClickListener(this);
        findViewById(R.id.preset_add_task_terminal_rb_online).setOnClickListener(this);
        findViewById(R.id.preset_add_task_terminal_search_delete_img).setOnClickListener(this);

        // Registers this screen for NetworkData's refresh callbacks; onDestroy clears the
        // registration again.
        NetworkData.getInstance().setOnDataRefreshListener(this);
        address = "http://" + preferenceManager.getSERVERIP("server_ip") + ":" + preferenceManager.getSERVERWEBPORT("server_web_port");

        // The starting Intent must carry extras with a "type" string, because selectType.equals is
        // called on it below; "edit_terminal" and "termianl_data" may be absent.
        Bundle bundle = getIntent().getExtras();
        selectType = bundle.getString("type");
        edit_select = bundle.getString("edit_terminal");
        termianl_data = bundle.getString("termianl_data");
        if (selectType.equals("infomation")) {
            titleTextView.setText(getResources().getString(R.string.broadcast_select_area_add_information));
        } else if (selectType.equals("stopinfomation")) {
            titleTextView.setText(getResources().getString(R.string.information_select_stop_publish_area));
        } else {
            titleTextView.setText(getResources().getString(R.string.broadcast_select_area));
        }
        // Posting order matters: the counts and online list come first, showSelect sets "all" mode
        // right away, and then SHOW_DATA builds the list.
        myHandle.sendEmptyMessage(TERMINAL_DATA);
        showSelect();
        if (!StringUtil.isNullOrEmpty(termianl_data)) {
            initData(SelectTerminal);
        } else {
            initData(null);
        }

        // Without a saved workstation account, the screen stops here after a toast, so the search
        // watcher, the first select-all refresh and pull-to-refresh are never set up.
        if (StringUtil.isNullOrEmpty(preferenceManager.getWEBACCOUNT("web_account"))) {
            dismissLoadingDialog();
            MyToast.ToastShow(this, getResources().getString(R.string.more_web_empty_workstation_account));
            return;
        }

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text returns to the unfiltered all or online view; any text
                // switches to the matching search view and re-filters on every keystroke.
                if (s.length() == 0) {
                    searchDeleteImage.setVisibility(View.GONE);
                    expandListView.setVisibility(View.VISIBLE);
                    if (isAllTerminalSelect) {
                        Terminaltype = "all";
                    } else {
                        Terminaltype = "online";
                    }
                    initData(Terminaltype);
                } else {
                    searchDeleteImage.setVisibility(View.VISIBLE);
                    if (isAllTerminalSelect) {
                        Terminaltype = "searchAll";
                    } else {
                        Terminaltype = "searchOnline";
                    }
                    initData(Terminaltype);
                }
            }
        });

        // Posted after SHOW_DATA, so the select-all icon reflects any ids pre-checked from
        // termianl_data.
        reFreshaSelectState();
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // 刷新数据
                NetworkData.getInstance().getAllTerminalData();
                NetworkData.getInstance().getTerminalChildZoneData();
            }
        });

    }


    /**
     * 设置布局在底部显示，并设置宽高为屏幕宽高
     */
    private void setDisplay() {
        // Makes the window as large as the screen, anchored to the bottom edge.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int screenHeight = ScreenUtils.getScreenHeight(this);

        params.width = screenWidth;
        params.height = screenHeight;

        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    /**
     * 选择全部终端
     */
    private void showSelect() {
        // Start-up state: the "all" view, with its radio label highlighted.
        isAllTerminalSelect = true;
        Terminaltype = "all";
        allRadioButton.setTextColor(getResources().getColor(R.color.text_select_blue_10));
        onlineRadioButton.setTextColor(getResources().getColor(R.color.text_main_86));
    }

    @Override
    public void onClick(View v) {
        // Taps within FastClickUtil's double-click window are dropped, so one "next" cannot start
        // two calls or open two screens.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }

        // Read fresh on each click; only the exact value "registered" lets "next" continue, and
        // any other value opens LoginActivity.
        userInfo = preferenceManager.getUserInfo("user_info");
        int id = v.getId();
        if (id == R.id.preset_add_task_rl_next) {
            if (!StringUtil.isNullOrEmpty(userInfo) && userInfo.equals("registered")) {

                sb = new StringBuffer();
                sb_name = new StringBuffer();
                sb_childZone_id = new StringBuffer();
                // With no tree, or a tree with no groups, "next" does nothing.
                if (Config.mBroadCastTerminaChildZoneDataModel != null && Config.mBroadCastTerminaChildZoneDataModel.getChildren().size() > 0) {
                    for (int i = 0; i < Config.mBroadCastTerminaChildZoneDataModel.getChildren().size(); i++) {
                        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren() != null) {
                            for (int j = 0; j < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().size(); j++) {
                                // A checked terminal adds its id, and its name cut before the last
                                // "(", e.g. "Lobby(101)" becomes "Lobby".
                                if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).isChecked()) {
                                    String terminaId = Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getId();
                                    String terminaName = Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText().contains("(") ? Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText().substring(0, Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText().lastIndexOf("(")) : Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText();
                                    sb.append(terminaId + ",");
                                    sb_name.append(terminaName + ",");
                                }
                                // Child zones are read even when their terminal is unchecked, so
                                // picking just some zones of a terminal still selects it.
                                if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren() != null) {
                                    for (int k = 0; k < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren().size(); k++) {
                                        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren().get(k).isChecked()) {
                                            // The entry is the group id, "_", then the child-zone
                                            // id; the mask pass below splits it back apart.
                                            String terminaId = Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getId() + "_" + Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren().get(k).getId();
                                            String zoneId = Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getId();
                                            // The name is the terminal name cut before its last
                                            // "(", a dash, then the child-zone name, also cut at
                                            // its last "(" when it has one; e.g. "Lobby(101)" and
                                            // "Zone2(3)" give "Lobby-Zone2".
                                            String terminaName = Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren().get(k).getText().contains("(") ?
                                                    (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText().contains("(") ?
                                                            Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText().substring(0, Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText().lastIndexOf("(")) : Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText())
                                                            + "-" +
                                                            Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren().get(k).getText().substring(0, Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren().get(k).getText().lastIndexOf("(")) :
                                                    (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText().contains("(") ?
                                                            Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText().substring(0, Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText().lastIndexOf("(")) : Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getText())
                                                            + "-" +
                                                            Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(i).getChildren().get(j).getChildren().get(k).getText();
                                            sb_childZone_id.append(terminaId + ",");
                                            // A checked child zone adds its terminal's id to sb,
                                            // with a matching name, only if that id is not
                                            // already there, so each terminal appears once.
                                            if (!("," + sb.toString()).contains("," + zoneId + ",")) {
                                                sb.append(zoneId + ",");
                                                sb_name.append(terminaName + ",");
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Nothing was checked: sb is empty or just ",".
                    if (StringUtil.isNullOrEmpty(sb.toString()) || sb.toString().equals(",")) {
                        MyToast.ToastShow(this, getResources().getString(R.string.toast_presetbroadcast_empty_select_terminal));
                        return;
                    }
                    // split drops the trailing empty part, so "101,102," gives two ids.
                    String[] terminaIdList = sb.toString().split(",");
                    // Only a selection of exactly one terminal that equals the user's own id is
                    // refused here; the own id among other terminals passes this check.
                    if (terminaIdList.length == 1 && terminaIdList[0].equals(preferenceManager.getUSERID("user_id"))) {
                        MyToast.ToastShow(this, getResources().getString(R.string.broadcastzoneterminal_self_terminal));
                        return;
                    }
                    // The mask pass runs only when StringUtil.isNumber rejects the joined
                    // child-zone entries.
                    if (!StringUtil.isNumber(sb_childZone_id.toString())) {
                        String[] child_zone_id = sb_childZone_id.toString().split(",");
                        key = new HashMap<String, String>();
                        sb_childZone_id_table = new StringBuffer();
                        for (int i = 0; i < child_zone_id.length; i++) {
                            if (child_zone_id[i].contains("_")) {
                                String[] child_zone_table_id = child_zone_id[i].split("_");
                                // Each entry needs at least three parts: group id, terminal id,
                                // then the rest. E.g. "g1_101_3" gives parentId "g1" and childId
                                // "101". A shorter entry ends onClick with nothing sent or opened.
                                if (child_zone_table_id.length < 3) {
                                    return;
                                }
                                String parentId = child_zone_id[i].split("_")[0];
                                String childId = child_zone_id[i].split("_")[1];
                                String terminalChildId = child_zone_id[i].split("_")[2];
                                for (int m = 0; m < Config.mBroadCastTerminaChildZoneDataModel.getChildren().size(); m++) {
                                    if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(m).getChildren() != null) {
                                        for (int n = 0; n < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(m).getChildren().size(); n++) {
                                            if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(m).getChildren().get(n).getChildren() != null) {
                                                if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(m).getId().equals(parentId)
                                                        && Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(m).getChildren().get(n).getId().equals(childId)) {
                                                    // One character per child zone of the matched
                                                    // terminal, in list order: "1" if checked and "0"
                                                    // otherwise.
                                                    stringsChild = new String[Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(m).getChildren().get(n).getChildren().size()];
                                                    for (int p = 0; p < Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(m).getChildren().get(n).getChildren().size(); p++) {
                                                        if (Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(m).getChildren().get(n).getChildren().get(p).isChecked()) {
                                                            stringsChild[p] = "1";
                                                        } else {
                                                            stringsChild[p] = "0";
                                                        }

                                                    }
                                                    StringBuffer stringBuffer = new StringBuffer();
                                                    for (int q = 0; q < stringsChild.length; q++) {
                                                        stringBuffer.append(stringsChild[q]);
                                                    }
                                                    // Reversing puts the first child zone in the lowest
                                                    // bit. E.g. checks [on, off, on, on] give "1011",
                                                    // which reverses to "1101", which parseInt(…, 2)
                                                    // reads as 13.
                                                    StringBuffer enable_msg = stringBuffer.reverse();
                                                    // Every checked child zone of one terminal yields
                                                    // the same mask, so storing the first is enough.
                                                    if (!key.containsKey(childId)) {
                                                        key.put(childId, enable_msg.toString());
                                                    }
                                                }
                                            }

                                        }

                                    }
                                }
                            }
                        }

                        // For each terminal, an enable message built from the decimal mask is
                        // queued as childMsg, and "terminalId_mask;" is appended, e.g. "101_13;".
                        // A mask above Integer.MAX_VALUE, which needs a checked 32nd child zone,
                        // makes parseInt throw.
                        for (Map.Entry<String, String> entry :
                                key.entrySet()) {

                            String msg = UAMsgSend.enableChildZone(String.valueOf(Integer.parseInt(entry.getValue(), 2)));

                            Message message = new Message();
                            message.what = childMsg;
                            Bundle bundle = new Bundle();
                            bundle.putString("targit", entry.getKey());
                            bundle.putString("msg", msg);
                            //添加Bundle到Message内
                            message.setData(bundle);
                            // Each message gets the same 20 ms delay, so they are handled in
                            // posting order on the main thread, after this click has returned.
                            myHandle.sendMessageDelayed(message, 20);
                            sb_childZone_id_table.append(entry.getKey() + "_" + Integer.parseInt(entry.getValue(), 2) + ";");
                        }

                    }

                    // Edit mode: the picks go back to the caller as the activity result instead of
                    // opening a next step.
                    if (!StringUtil.isNullOrEmpty(edit_select) && edit_select.equals("true")) {
                        // In picking mode the user's own id may not be among the targets, wherever
                        // it appears in the list.
                        if (selectType.equals("picking") && terminaIdList.length > 0) {
                            for (int k = 0; k < terminaIdList.length; k++) {
                                if (terminaIdList[k].equals(preferenceManager.getUSERID("user_id"))) {
                                    MyToast.ToastShow(this, getResources().getString(R.string.toast_preset_add_task_second_picking_target_diasble));
                                    return;
                                }
                            }
                        }
                        Intent intent = new Intent();
                        intent.putExtra("teminal_result", sb.toString());
                        intent.putExtra("teminal_name", sb_name.toString());
                        if (sb_childZone_id_table.toString() != null) {
                            intent.putExtra("sb_childZone_id_table", sb_childZone_id_table.toString());
                        }
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    } else {
                        // The ids and names are stored in Constant and the call starts at once.
                        // E.g. "101,102," is passed as "101-102-" with a count of 2.
                        if (selectType.equals("voice")) {
                            if (!StringUtil.isNullOrEmpty(sb.toString())) {
                                String[] terminaIds = sb.toString().split(",");
                                Constant.sendBroadcastData = sb.toString();
                                Constant.sendBroadcastDataName = sb_name.toString();
                                String broadCastTerminalId = sb.toString().replaceAll(",", "-");
                                XC9000UA.getmInstance().broadcast(broadCastTerminalId, terminaIds.length, true);
                                Constant.sip_tasktype = "voice_broadcast_call";
                            }

                        } else if (selectType.equals("recode")) {
                            Intent intent = new Intent(BroadcastSelectAreaActivity.this, BroadcastingRecodeActivity.class);
                            intent.putExtra("data", sb.toString());
                            intent.putExtra("dataName", sb_name.toString());
                            intent.putExtra("type", selectType);
                            startActivity(intent);
                            Constant.sip_tasktype = "voice_broadcast";
                        } else {
                            if (selectType.equals("picking") && terminaIdList.length > 0) {
                                for (int k = 0; k < terminaIdList.length; k++) {
                                    if (terminaIdList[k].equals(preferenceManager.getUSERID("user_id"))) {
                                        MyToast.ToastShow(this, getResources().getString(R.string.toast_preset_add_task_second_picking_target_diasble));
                                        return;
                                    }
                                }
                            }
                            // The child-zone masks are attached only when at least one was built.
                            if (selectType.equals("infomation")) {
                                Intent intent = new Intent(BroadcastSelectAreaActivity.this, AddTaskInformationActivity.class);
                                UAPresetInformation uaPresetInformation = new UAPresetInformation();
                                uaPresetInformation.setRemote_id(sb.toString());
                                uaPresetInformation.setRemoteName(sb_name.toString());
                                if (key != null && key.size() > 0) {
                                    uaPresetInformation.setKey(key);
                                }
                                intent.putExtra("uaPresetInformation", uaPresetInformation);
                                intent.putExtra("type", selectType);
                                startActivity(intent);
                            } else if (selectType.equals("stopinfomation")) {
                                // Each target gets a stop-publish message, with empty entries
                                // replaced by the user's own id; then MainActivity opens and this
                                // screen finishes.
                                for (int i = 0; i < terminaIdList.length; i++) {
                                    if (StringUtil.isNullOrEmpty(terminaIdList[i])) {
                                        terminaIdList[i] = preferenceManager.getUSERID("user_id");
                                    }
                                    if (terminaIdList[i] != null) {
                                        NetworkData.getInstance().cmd_send_ua_msg(terminaIdList[i], UAMsgSend.stopPublisMsg());
                                    }
                                }
                                openActivityAndFinish(MainActivity.class, null);

                            } else if (selectType.equals("infomationtask")) {
                                Intent intent = new Intent(BroadcastSelectAreaActivity.this, AddTaskInformationActivity.class);
                                UAPresetInformation uaPresetInformation = new UAPresetInformation();
                                uaPresetInformation.setRemote_id(sb.toString());
                                uaPresetInformation.setRemoteName(sb_name.toString());
                                if (key != null && key.size() > 0) {
                                    uaPresetInformation.setKey(key);
                                }
                                intent.putExtra("uaPresetInformation", uaPresetInformation);
                                intent.putExtra("type", selectType);
                                startActivity(intent);
                            } else {
                                // Default path for every other type, including "picking";
                                // FLAG_ACTIVITY_NEW_TASK is set on this intent only.
                                Intent intent = new Intent(BroadcastSelectAreaActivity.this, PresetAddTaskSecondActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("data", sb.toString());
                                intent.putExtra("dataName", sb_name.toString());
                                if (sb_childZone_id_table.toString() != null) {
                                    intent.putExtra("sb_childZone_id_table", sb_childZone_id_table.toString());
                                }
                                intent.putExtra("type", selectType);
                                startActivity(intent);
                            }
                        }

                    }
                } else {
                    return;
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        } else if (id == R.id.preset_add_task_title_back) {
            finish();
        } else if (id == R.id.preset_add_task_terminal_search_delete_img) {
            // When the watcher is registered, clearing the text also triggers afterTextChanged, so
            // the same view may be posted twice.
            searchEditText.setText("");
            if (isAllTerminalSelect) {
                Terminaltype = "all";
            } else {
                Terminaltype = "online";

            }
            initData(Terminaltype);
        } else if (id == R.id.preset_add_task_terminal_rb_all) {
            // Switching mode keeps the current search text and re-filters it under the new mode.
            isAllTerminalSelect = true;
            allRadioButton.setTextColor(getResources().getColor(R.color.text_select_blue_10));
            onlineRadioButton.setTextColor(getResources().getColor(R.color.text_main_86));
            if (!StringUtil.isNullOrEmpty(searchEditText.getText().toString().trim())) {
                Terminaltype = "searchAll";
            } else {
                Terminaltype = "all";
            }
            initData(Terminaltype);
        } else if (id == R.id.preset_add_task_terminal_rb_online) {
            isAllTerminalSelect = false;
            allRadioButton.setTextColor(getResources().getColor(R.color.text_main_86));
            onlineRadioButton.setTextColor(getResources().getColor(R.color.text_select_blue_10));
            if (!StringUtil.isNullOrEmpty(searchEditText.getText().toString().trim())) {
                Terminaltype = "searchOnline";
            } else {
                Terminaltype = "online";
            }
            initData(Terminaltype);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setDisplay and initView, which use the window and look up views in this
        // layout.
        setContentView(R.layout.activity_broadcast_select_area);
        // 设置activity在底部显示
        setDisplay();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .statusBarDarkFont(true)
                .fitsSystemWindows(true)
                .init();

        // Registered before initView, so list-change events are received as soon as the list
        // exists; unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing the listener stops NetworkData from calling back into this finished screen.
        NetworkData.getInstance().setOnDataRefreshListener(null);
    }

    @Override
    public void onTerminalDataRefresh(TerminaDataModel terminaDataModel) {
        // A null refresh keeps the old model; the labels update only when the child-zone callback
        // posts TERMINAL_DATA.
        if (terminaDataModel != null) {
            MainActivity.mTerminalDataModel = terminaDataModel;
        }
    }

    @Override
    public void onTerminalChildZoneDataRefresh(TerminaChildZoneDataModel terminaChildZoneDataModel) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (terminaChildZoneDataModel != null) {
            MainActivity.mTerminaChildZoneDataModel = terminaChildZoneDataModel;
        }
        // The select-all box is reset to unchecked here, because the new model replaces any checks
        // shown before.
        selectAllCheckBox.setChecked(false);
        selectAllCheckBox.setButtonDrawable(R.mipmap.icon_select_options_square);
        myHandle.sendEmptyMessage(TERMINAL_DATA);
        // With search text, the matching search view is kept; otherwise Terminaltype still holds
        // the last view, so the same view is rebuilt from the new model.
        if (!StringUtil.isNullOrEmpty(searchEditText.getText().toString().trim())) {
            if (isAllTerminalSelect) {
                Terminaltype = "searchAll";
            } else {
                Terminaltype = "searchOnline";

            }
        }
        initData(Terminaltype);
    }


    // 刷新全选状态
    private void reFreshaSelectState() {
        // Posted rather than run, so the scan uses the adapter from any SHOW_DATA queued before
        // it.
        myHandle.sendEmptyMessage(REFRESH_UI);
    }

    // 通过EventBus监听列表数据变化，刷新全选状态
    @Subscribe
    public void getExpandDataChangeEvent(ExpandDataChangeEvent event) {
        // Each check change reported through ExpandDataChangeEvent recomputes the select-all icon;
        // posting through myHandle keeps the scan on the main thread.
        reFreshaSelectState();
    }
}
