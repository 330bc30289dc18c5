/*
 * A full-height dialog pinned to the bottom of the screen lists terminals in an expandable list
 * and starts a call or monitor session with the one tapped. The rows come from two shared arrays,
 * groups and childs. showAllListView, showOnlineListView and showSearchListView rebuild those
 * arrays from the static terminal and zone models held on MainActivity, and each rebuild installs
 * a fresh adapter that reads them. The radio choice kept in type picks the builder when the search
 * box is empty; any search text routes to showSearchListView instead. Pull-to-refresh and
 * favourite toggles come back in as callbacks (onTerminalDataRefresh) and EventBus events
 * (getUaStateStirng), and onDismiss undoes both registrations.
 */
package com.fenrinia.xc9000ua.common.dailog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnDataRefreshListener;
import com.fenrinia.xc9000ua.api.db.UACallQuick;
import com.fenrinia.xc9000ua.api.event.CallingEvent;
import com.fenrinia.xc9000ua.api.event.CollectEvent;
import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;
import com.fenrinia.xc9000ua.api.model.TerminaDataModel;
import com.fenrinia.xc9000ua.api.model.ZoneDataModel;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.xc9000ua.common.base.BaseDialog;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.ui.MainActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * Dialog fragment built on BaseDialog. The Context given to either constructor is used for
 * inflating rows, building the call dialog and showing toasts. A Showtype of "monitor" changes the
 * title, the tap action and hides the favourite icon; a null or other value means the normal call
 * mode.
 */
@SuppressLint("ValidFragment")
public class TerminalSelectDialog extends BaseDialog implements View.OnClickListener,OnDataRefreshListener {
    /**
     * Looked up from the dialog's content view in initView, so they are null until onCreateDialog
     * has run.
     */
    TextView titleView;

    ImageView backImg;

    LinearLayout terminalListLayout;
    EditText searchEdit;
    ImageView searchDeleteImg;
    RadioGroup filterGroup;
    RadioButton allRadio, onlineRadio;
    ExpandableListView terminalExpandList;
    SmartRefreshLayout refreshLayout;

    /**
     * Replaced by every list rebuild; the first one is made by initData(null) inside initView.
     */
    private ZoneAreaDataXCappAdapter adapter;

    /**
     * Label of each group; groups[i] heads the ids in childs[i], so both arrays always have the
     * same outer length.
     */
    private String[] groups;
    /**
     * Terminal ids per group, read by the adapter and by the child click listener with the same
     * (group, child) indexes.
     */
    private String[][] childs;

    private PreferenceManagerXCApp sharedPreUtil;
    private XC9000UA xcUa;


    private List<ZoneDataModel.RowsBean> zoneareaList = new ArrayList<>();
    /**
     * Online subset of the terminal model, recomputed by the handler; used for the online count,
     * the online-only views and the online check on tap and on row colouring.
     */
    private List<TerminaDataModel.RowsBean> ternimalList = new ArrayList<>();
    /**
     * Terminals whose name or id contains the search keyword, refilled on every search.
     */
    private List<TerminaDataModel.RowsBean> ternimalsearchList = new ArrayList<>();
    /**
     * Display name of the child row most recently bound, overwritten on each getChildView call.
     */
    private String terminal;
    private BottomDialog bottomDialog;
    private Context context;
    private CollectEvent collectEvent;
    private String userInfo;
    /**
     * Favourite state of the row being bound, set per row in getChildView to choose which collect
     * listener that row gets.
     */
    private boolean isCollect = true;

    /**
     * Current filter, "all" or "online"; showSelect sets it to "all" during initView.
     */
    private String type = "";
    private String Showtype;

    /**
     * Created in onCreateDialog; every view lookup in initView goes through it.
     */
    private Dialog dialog;

    private String TAG = "TerminalSelectDialog";

    private UACallQuick uaCallQuick;

    /**
     * Message code for refreshing ternimalList and the radio counts.
     */
    private static final int TERMINAL_DATA = 22;

    public TerminalSelectDialog(Context context) {
        this.context = context;
    }

    public TerminalSelectDialog(Context context, String showtype) {
        this.context = context;
        this.Showtype = showtype;
    }
    /**
     * Created with no Looper argument, so it handles messages on the looper of the thread that
     * constructs the dialog.
     */
    private Handler myhandle = new Handler() {

        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TERMINAL_DATA:
                    // Both models must be loaded. Example: a model total of 12 with 5 online
                    // terminals gives labels ending in ":12" and ":5".
                    if (MainActivity.mTerminalDataModel != null && MainActivity.mZoneDataModel != null) {
                        ternimalList = NetworkData.getInstance().getCurrentOnlineTerminalData(MainActivity.mTerminalDataModel);
                        allRadio.setText(getResources().getString(R.string.call_terminal_all) + ":" + MainActivity.mTerminalDataModel.getTotal());
                        onlineRadio.setText(getResources().getString(R.string.call_terminal_online) + ":" + ternimalList.size());

                    }
                    break;

            }
        }
    };

    /**
     * 初始化界面控件
     */
    private void initView() {
        // Reads the views, sets the title, loads state and installs the search and refresh
        // listeners; it needs dialog to already have its content view.
        sharedPreUtil = PreferenceManagerXCApp.getInstance(context);

        titleView = dialog.findViewById(R.id.dialog_terminal_select_title);
        backImg = dialog.findViewById(R.id.dialog_terminal_select_back);
        terminalListLayout = dialog.findViewById(R.id.call_terminal_list_ll);
        searchEdit = dialog.findViewById(R.id.call_terminal_search_et);
        refreshLayout = dialog.findViewById(R.id.refreshLayout);
        terminalExpandList = dialog.findViewById(R.id.call_terminal_expandlist_select_terminal);
        searchDeleteImg = dialog.findViewById(R.id.call_terminal_search_delete_img);
        filterGroup = dialog.findViewById(R.id.call_terminal_radiogroup);
        onlineRadio = dialog.findViewById(R.id.call_terminal_rb_online);
        allRadio = dialog.findViewById(R.id.call_terminal_rb_all);
        // The dialog is the click listener for back, clear-search and both filter buttons.
        dialog.findViewById(R.id.dialog_terminal_select_back).setOnClickListener(this);
        dialog.findViewById(R.id.call_terminal_search_delete_img).setOnClickListener(this);
        dialog.findViewById(R.id.call_terminal_rb_all).setOnClickListener(this);
        dialog.findViewById(R.id.call_terminal_rb_online).setOnClickListener(this);

        // In the TOA version type the title is black and the list area white.
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)){
            titleView.setTextColor(getResources().getColor(R.color.black));
            terminalListLayout.setBackground(getResources().getDrawable(R.color.white));
        }
        Log.d(TAG, "initView: Showtype: " + Showtype);
        // Null, empty or any value other than "monitor" gets the find-terminal title.
        if (StringUtil.isNullOrEmpty(Showtype) || !(Showtype.equals("monitor"))) {
            titleView.setText(getResources().getString(R.string.find_terminal));
        } else {
            titleView.setText(getResources().getString(R.string.select_monitor_terminel));
        }

        xcUa = XC9000UA.getmInstance();

        userInfo = sharedPreUtil.getUserInfo("user_info");
        // Queued rather than run now, so ternimalList and the counts are filled only after
        // initView returns.
        myhandle.sendEmptyMessage(TERMINAL_DATA);
        // Starts on the "all" filter with matching colours.
        showSelect();

        uaCallQuick = new UACallQuick();

        // A null type makes initData show every terminal plus the zone groups.
        initData(null);

        // Terminal refreshes from NetworkData now call onTerminalDataRefresh; onDismiss clears
        // this.
        NetworkData.getInstance().setOnDataRefreshListener(this);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text brings back the filtered view and makes the list visible
                // again, since a search with no hits can hide it.
                if (s.length() == 0) {
                    searchDeleteImg.setVisibility(View.GONE);
                    terminalExpandList.setVisibility(View.VISIBLE);

                    initData(type);
                } else {
                    // Any non-empty text searches again on each edit.
                    searchDeleteImg.setVisibility(View.VISIBLE);

                    showSearchListView();
                }
            }
        });
        refreshLayout.setEnableRefresh(true);


        // The result arrives through onTerminalDataRefresh, which also stops the refresh spinner.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                NetworkData.getInstance().getAllTerminalData();
            }
        });
    }


    /**
     * Default filter state: "all" checked and highlighted, "online" greyed.
     */
    private void showSelect() {
        allRadio.setChecked(true);
        type = "all";
        allRadio.setTextColor(getResources().getColor(R.color.text_select_blue_10));
        onlineRadio.setTextColor(getResources().getColor(R.color.text_main_86));

    }

    @Override
    public void onClick(View view) {
        // Taps arriving too close together are ignored.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.dialog_terminal_select_back) {
            this.dismiss();
        } else if (id == R.id.call_terminal_search_delete_img) {
            // Emptying the text also fires the watcher, which hides the delete icon and makes the
            // list visible.
            searchEdit.setText("");
            initData(type);
        } else if (id == R.id.call_terminal_rb_all) {
            // Changing the filter keeps an active search and re-runs it under the new filter.
            type = "all";
            allRadio.setTextColor(getResources().getColor(R.color.text_select_blue_10));
            onlineRadio.setTextColor(getResources().getColor(R.color.text_main_86));
            if (!StringUtil.isNullOrEmpty(searchEdit.getText().toString().trim())) {
                showSearchListView();
            } else {
                initData(type);
            }
        } else if (id == R.id.call_terminal_rb_online) {
            type = "online";
            allRadio.setTextColor(getResources().getColor(R.color.text_main_86));
            onlineRadio.setTextColor(getResources().getColor(R.color.text_select_blue_10));
            if (!StringUtil.isNullOrEmpty(searchEdit.getText().toString().trim())) {
                showSearchListView();
            } else {
                initData(type);
            }
        }
    }

    /**
     * 初始化区域及成员信息数据
     */
    private void initData(String mType) {
        // Builds the list for the given filter, then (re)installs the list listeners. Null or
        // empty means "all"; a value that is neither "all" nor "online" leaves the current list as
        // it is.
        if (!StringUtil.isNullOrEmpty(mType)) {
            if (mType.equals("all")) {
                showAllListView();
            } else if (mType.equals("online")) {
                showOnlineListView();
            }
        } else {
            showAllListView();
        }

        // Group expansion needs no action here.
        terminalExpandList.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int i) {

            }
        });

        // Installed again after every rebuild; it reads childs at tap time, so it always sees the
        // arrays of the latest rebuild.
        terminalExpandList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, final int j, long l) {
                // i is the group index and j the child index into childs.
                final String num = childs[i][j];

                // 判断是否为自己终端
                if (num.equals(sharedPreUtil.getUSERID("user_id"))) {
                    // Tapping the user's own id shows a toast and starts nothing.
                    MyToast.ToastShow(context, getResources().getString(R.string.toast_talk_self));
                    return false;
                }

                // 判断终端是否在线
                boolean isOnline = false;
                // A terminal counts as online only if its id is in ternimalList.
                if (ternimalList.size() > 0) {
                    for (int m = 0; m < ternimalList.size(); m++) {
                        if (ternimalList.get(m).getId().equals(num)) {
                            isOnline = true;
                        }
                    }
                }
                if (isOnline)
                {
                    Log.d(TAG, "onChildClick: Showtype:" + Showtype + " num:" + num);

                    // In "monitor" mode the tap starts monitoring directly; otherwise, including a
                    // null Showtype, the voice/video chooser opens.
                    if (Showtype != null) {
                        if (Showtype.equals("monitor")) {
                            // Video is enabled before monitor is requested.
                            xcUa.setenablevideo(0, true);
                            xcUa.monitor(num, "0", "0", "monitor");
                        } else {
                            showCallDialog(num);
                        }
                    } else
                        showCallDialog(num);
                } else {
                    MyToast.ToastShow(context, getResources().getString(R.string.dialog_id_out_of_line));
                }

                // Redraw after the tap; returning false leaves the click unconsumed.
                adapter.notifyDataSetChanged();

                return false;
            }
        });
    }

    /**
     * 通话选择框，可选语音通话或视频通话
     *
     * @param num 要拨打的终端的号码
     */
    private void showCallDialog(String num) {
        // A new chooser is made on each tap. Video picks video-on then talk with "call_video";
        // voice picks video-off then "call_audio".
        bottomDialog = new BottomDialog(context);
        bottomDialog.show();
        bottomDialog.setCallBack(new BottomDialog.DialogClickListener() {
            @Override
            public void onClick(int id) {
                if (id == R.id.video_call_ll) {
                    xcUa.setenablevideo(0, true);
                    xcUa.talk(num, "0", "0", "call_video");
                } else if (id == R.id.voice_call_ll) {
                    xcUa.setenablevideo(0, false);
                    xcUa.talk(num, "0", "0", "call_audio");
                }
            }
        });
    }

    /**
     * 展示全部的终端及区域分类的列表
     */
    private void showAllListView() {
        // Group 0 holds every terminal; groups 1..n are the zones, each keeping only members that
        // NetworkData reports as existing. Example: zone A "101,102" and zone B "103" with 101 and
        // 103 existing give groups [all, A, B], childs[1] = ["101"], childs[2] = ["103"].
        List<ZoneDataModel.RowsBean> zoneDatalist = new ArrayList<>();
        if (MainActivity.mZoneDataModel != null) {
            zoneDatalist = MainActivity.mZoneDataModel.getRows();
        }
        // With no zones only slot 0 exists, and it stays null until the terminal part below fills
        // it.
        if (zoneDatalist == null || zoneDatalist.size() <= 0) {
            groups = new String[1];
            childs = new String[1][];
        } else {

            groups = new String[zoneDatalist.size() + 1];
            childs = new String[zoneDatalist.size() + 1][];

            for (int i = 0; i < groups.length - 1; i++) {   //计算父列表项的个数
                groups[i + 1] = zoneDatalist.get(i).getName();  //设置父列表项的数据

                // A zone's members are stored as one comma-separated id string.
                String[] s = zoneDatalist.get(i).getMember().split(",");

                String[] chars3 = zoneDatalist.get(i).getMember().split(",");

                StringBuffer bufferZone = new StringBuffer();
                for (int j = 0; j < s.length; j++) {
                    if (NetworkData.getInstance().isTerminalExsit(s[j])) {
                        bufferZone.append(s[j] + ",");
                    }

                }

                String[] chars4;

                // An empty buffer would split into one empty id; "," splits into an empty array,
                // so a zone with no existing members shows as a group with no children.
                if (bufferZone.toString().equals("")) {
                    bufferZone.append(",");
                }
                chars4 = bufferZone.toString().split(",");

                Log.d("jjj", "bufferZone.toString()====" + bufferZone.toString());
                childs[i + 1] = new String[chars4.length];         //计算子列表项的个数
                childs[i + 1] = chars4;
            }
        }


        List<TerminaDataModel.RowsBean> terminalDatalist = new ArrayList<>();
        if (MainActivity.mTerminalDataModel != null) {
            terminalDatalist = MainActivity.mTerminalDataModel.getRows();
        }
        // With no terminal rows, group 0 keeps a null label and null children, which
        // getChildrenCount counts as zero.
        if (terminalDatalist == null || terminalDatalist.size() <= 0) {

        } else {

            if (groups == null || groups.length <= 0) {

            } else {
                groups[0] = getResources().getString(R.string.preset_total_terminal);

                StringBuffer bufferAllTerminal = new StringBuffer();
                for (int i = 0; i < terminalDatalist.size(); i++) {
                    bufferAllTerminal.append(terminalDatalist.get(i).getId() + ",");
                }
                // The trailing comma leaves no extra entry because split drops trailing empty
                // strings: "101,103," gives ["101", "103"].
                String[] charAllTerminal = bufferAllTerminal.toString().split(",");
                childs[0] = charAllTerminal;
            }
        }

        // Unlike the online and search views, this view does not expand its groups.
        adapter = new ZoneAreaDataXCappAdapter();

        terminalExpandList.setAdapter(adapter);
    }

    /**
     * 展示在线的终端历表
     */
    private void showOnlineListView() {
        // With no online terminals the online group is shown with no children.
        if (ternimalList.size() > 0) {
            terminalExpandList.setVisibility(View.VISIBLE);

            // One group holding every online id.
            groups = new String[1];
            childs = new String[1][ternimalList.size()];

            groups[0] = getResources().getString(R.string.call_terminal_online);
            StringBuffer bufferOnline = new StringBuffer();
            for (int i = 0; i < ternimalList.size(); i++) {
                bufferOnline.append(ternimalList.get(i).getId() + ",");
            }
            String[] charOnline = bufferOnline.toString().split(",");
            childs[0] = charOnline;


            adapter = new ZoneAreaDataXCappAdapter();

            terminalExpandList.setAdapter(adapter);

            // Right after setAdapter every group is collapsed, so the list's item count equals the
            // group count and this expands each group.
            int groupCount = terminalExpandList.getCount();
            for (int i = 0; i < groupCount; i++) {
                terminalExpandList.expandGroup(i);
            }
        } else {
            // A single online header with no children; list visibility is left unchanged.
            groups = new String[]{getResources().getString(R.string.call_terminal_online)};
            childs = new String[1][0];
            adapter = new ZoneAreaDataXCappAdapter();
            terminalExpandList.setAdapter(adapter);
        }
    }


    /**
     * 显示当前搜索条件下的数据
     */
    private void showSearchListView() {
        // Filters by case-sensitive substring on name or id. Example: "10" matches id "101" and a
        // name containing "10". The "online" filter searches ternimalList; "all" searches the full
        // model.
        ternimalsearchList.clear();
        String keyword = searchEdit.getText().toString().trim();

        boolean isExistsTerminal = false;

        if (MainActivity.mTerminalDataModel != null && MainActivity.mTerminalDataModel.getRows() != null) {
            for (int i = 0; i < MainActivity.mTerminalDataModel.getRows().size(); i++) {
                if (MainActivity.mTerminalDataModel.getRows().get(i).getName().contains(keyword) || MainActivity.mTerminalDataModel.getRows().get(i).getId().contains(keyword)) {
                    ternimalsearchList.add(MainActivity.mTerminalDataModel.getRows().get(i));
                    isExistsTerminal = true;
                }
            }
        }


        String[] chars;
        StringBuffer bufferOnline0 = new StringBuffer();

        // With online terminals but no match, splitting the empty buffer yields one empty id as
        // the only child.
        if (type.equals("online")) {
            if (ternimalList.size() > 0) {
                terminalExpandList.setVisibility(View.VISIBLE);

                for (int j = 0; j < ternimalList.size(); j++) {
                    Log.d("sss", "SearchList=" + ternimalList.get(j).getName());
                    if (ternimalList.get(j).getId().contains(keyword) || ternimalList.get(j).getName().contains(keyword)) {
                        bufferOnline0.append(ternimalList.get(j).getId() + ",");
                    }
                }
                chars = bufferOnline0.toString().split(",");

                groups = new String[1];
                childs = new String[1][chars.length];

                groups[0] = getResources().getString(R.string.preset_total_terminal);
                childs[0] = chars;


                adapter = new ZoneAreaDataXCappAdapter();

                terminalExpandList.setAdapter(adapter);

                int groupCount = terminalExpandList.getCount();
                for (int i = 0; i < groupCount; i++) {
                    terminalExpandList.expandGroup(i);
                }
            } else {
                // No online terminals at all: the list is hidden until the text is cleared or a
                // later search shows it.
                terminalExpandList.setVisibility(View.GONE);
            }

        } else if (type.equals("all")) {
            // isExistsTerminal is true exactly when ternimalsearchList is non-empty.
            if (isExistsTerminal) {
                terminalExpandList.setVisibility(View.VISIBLE);

                groups = new String[1];
                childs = new String[1][ternimalsearchList.size()];

                groups[0] = getResources().getString(R.string.preset_total_terminal);
                StringBuffer bufferOnline = new StringBuffer();
                for (int i = 0; i < ternimalsearchList.size(); i++) {
                    bufferOnline.append(ternimalsearchList.get(i).getId() + ",");
                    Log.d("sss", "SearchList=" + ternimalsearchList.get(i).getName());

                }

                String[] charOnline = bufferOnline.toString().split(",");

                childs[0] = charOnline;

                adapter = new ZoneAreaDataXCappAdapter();

                terminalExpandList.setAdapter(adapter);

                int groupCount = terminalExpandList.getCount();
                for (int i = 0; i < groupCount; i++) {
                    terminalExpandList.expandGroup(i);
                }
            } else {
                terminalExpandList.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Receives the favourite toggle posted by a row's collect button. It redraws the list and then
     * stores the flag and time per local user and remote id: existing rows are updated, otherwise
     * a new row is saved with the remote name, call type and local id.
     */
    @Subscribe
    public void getUaStateStirng(CollectEvent event) {
        adapter.notifyDataSetChanged();
        final String isCollect = event.getIsCollect();
        final String remote_id = event.getRemote_id();
        final String remote_name = event.getRemote_name();
        String currentTime = String.valueOf(System.currentTimeMillis());
        // No wildcards are added to the arguments, so LIKE compares whole values (SQLite ignores
        // ASCII case here).
        List<UACallQuick> quickList = DataSupport.where("localid like ? and remoteid like ?", sharedPreUtil.getUSERID("user_id"), remote_id).find(UACallQuick.class);
        if (quickList.size() > 0) {
            uaCallQuick = new UACallQuick();

            uaCallQuick.setIscollet(isCollect);
            uaCallQuick.setTime(currentTime);
            // This update matches on the local user and the remote, so only this user's rows for
            // that remote change. Only the fields set just above are written.
            uaCallQuick.updateAll("localid like ? and remoteid like ?", sharedPreUtil.getUSERID("user_id"), remote_id);
        } else {
            uaCallQuick = new UACallQuick();

            uaCallQuick.setRemoteid(remote_id);
            uaCallQuick.setQuickname(remote_name);
            uaCallQuick.setCalltype("快捷对讲");
            uaCallQuick.setLocalid(sharedPreUtil.getUSERID("user_id"));
            uaCallQuick.setIscollet(isCollect);
            uaCallQuick.setTime(currentTime);
            uaCallQuick.save();
        }
    }

    /**
     * 区域及相应成员列表的适配器，用于UI显示
     */
    public class ZoneAreaDataXCappAdapter extends BaseExpandableListAdapter {


        /**
         * Positions come from the current childs array; ids are just the positions.
         */
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return childs[groupPosition][childPosition];
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }


        @Override
        public int getChildrenCount(int groupPosition) {
            // A null childs array or a null group entry, such as group 0 when no terminals are
            // loaded, counts as zero children.
            return childs != null && childs[groupPosition] != null ? childs[groupPosition].length : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups[groupPosition];
        }

        @Override
        public int getGroupCount() {
            return groups == null ? 0 : groups.length;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public boolean hasStableIds() {
            // Ids are positions, which change when the arrays are rebuilt.
            return false;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean b, View view, ViewGroup viewGroup) {
            ViewHolder holder;

            // Recycled rows reuse their holder from the view tag.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_call_terminal_child_xcapp, null);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Rows whose id has no known name have their content layout hidden.
            terminal = NetworkData.getInstance().getCurrentTerminalName(childs[groupPosition][childPosition]);

            if (StringUtil.isNullOrEmpty(terminal)) {
                holder.ll_view.setVisibility(View.GONE);
            } else {
                holder.ll_view.setVisibility(View.VISIBLE);
            }

            boolean isOnLine = false;
            // Empty ids skip the online check and the name text, so they show as offline.
            if (!StringUtil.isNullOrEmpty(childs[groupPosition][childPosition])) {
                //判断集合中是否有该数据
                if (ternimalList.size() > 0) {
                    for (int m = 0; m < ternimalList.size(); m++) {
                        if (ternimalList.get(m).getId().equals(childs[groupPosition][childPosition])) {
                            isOnLine = true;
                        }
                    }
                }

            holder.child_name.setText(terminal);

            }
            if (isOnLine) {
                holder.child_name.setTextColor(getResources().getColor(R.color.text_main_41));
                holder.child_img.setBackgroundResource(R.mipmap.icon_terminal);
            } else {
                holder.child_name.setTextColor(getResources().getColor(R.color.text_main_86));
                holder.child_img.setBackgroundResource(R.mipmap.icon_terminal_offline);
            }

            String currentTime = String.valueOf(System.currentTimeMillis());
            // Each bound row runs its own query to read the favourite flag for the current user.
            List<UACallQuick> quickList = DataSupport.where("localid like ? and remoteid like ?", sharedPreUtil.getUSERID("user_id"), childs[groupPosition][childPosition]).find(UACallQuick.class);

            // The favourite icon is hidden in monitor mode and shown otherwise.
            if (StringUtil.isNullOrEmpty(Showtype) || !(Showtype.equals("monitor"))) {
                holder.child_collect_img.setVisibility(View.VISIBLE);
            }else {
                holder.child_collect_img.setVisibility(View.GONE);
            }

            // A flag containing "yes" shows the filled icon; "no" or no stored row shows the
            // outline icon.
            if (quickList.size() > 0) {
                if (quickList.get(0).getIscollet().contains("yes")) {
                    holder.child_collect_img.setImageResource(R.mipmap.icon_collect_pre);
                    isCollect = true;
                } else if (quickList.get(0).getIscollet().contains("no")) {
                    holder.child_collect_img.setImageResource(R.mipmap.icon_collect);
                    isCollect = false;
                }
            } else {
                holder.child_collect_img.setImageResource(R.mipmap.icon_collect);
                isCollect = false;
            }

            // The button posts the opposite state: a favourite row posts "no" and any other row
            // posts "yes"; getUaStateStirng then stores it. The user's own id is refused with a
            // toast.
            if (isCollect) {
                holder.child_collect.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (childs[groupPosition][childPosition].equals(sharedPreUtil.getUSERID("user_id"))) {
                            MyToast.ToastShow(context, getResources().getString(R.string.broadcastzoneterminal_self_terminal));
                            return;
                        }

                        collectEvent = new CollectEvent();
                        collectEvent.setIsCollect("no");
                        collectEvent.setRemote_name(NetworkData.getInstance().getCurrentTerminalName(childs[groupPosition][childPosition]));
                        collectEvent.setRemote_id(childs[groupPosition][childPosition]);

                        EventBus.getDefault().post(collectEvent);
                    }


                });
            }
            if (!isCollect) {
                holder.child_collect.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (childs[groupPosition][childPosition].equals(sharedPreUtil.getUSERID("user_id"))) {
                            MyToast.ToastShow(context, getResources().getString(R.string.broadcastzoneterminal_self_terminal));
                            return;
                        }

                        collectEvent = new CollectEvent();
                        collectEvent.setIsCollect("yes");
                        collectEvent.setRemote_name(NetworkData.getInstance().getCurrentTerminalName(childs[groupPosition][childPosition]));
                        collectEvent.setRemote_id(childs[groupPosition][childPosition]);

                        EventBus.getDefault().post(collectEvent);
                    }
                });
            }

            return view;
        }

        @Override
        public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
            GroupViewHolder holder;

            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.item_call_terminal_group_xcapp, null);
                holder = new GroupViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (GroupViewHolder) view.getTag();
            }

            holder.groupNameText.setText(groups[groupPosition]);
            if (b) {
                holder.groupArrowImg.setBackgroundResource(R.mipmap.icon_collapse);
            } else {
                holder.groupArrowImg.setBackgroundResource(R.mipmap.icon_expand);
            }

            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Returning true keeps child rows enabled so taps reach the child click listener.
            return true;
        }

        /**
         * Caches the group row views looked up once per inflated row.
         */
        class GroupViewHolder {
            ImageView groupArrowImg, groupIconImg;
            TextView groupNameText;

            public GroupViewHolder(View view) {
                groupNameText = (TextView) view.findViewById(R.id.item_terminalgroup_name);
                groupIconImg = (ImageView) view.findViewById(R.id.item_terminalgroup_img);
                groupArrowImg = (ImageView) view.findViewById(R.id.item_terminalgroup_arrow);
            }
        }

        /**
         * Caches the child row views looked up once per inflated row.
         */
        public class ViewHolder {
            public TextView child_name;
            public LinearLayout ll_view;
            public ImageView child_img, child_collect_img;
            public RelativeLayout child_collect;


            public ViewHolder(View view) {
                child_name = (TextView) view.findViewById(R.id.item_terminalchild_name);

                ll_view = (LinearLayout) view.findViewById(R.id.item_terminalchild_ll);
                child_img = (ImageView) view.findViewById(R.id.item_terminalchild_img);

                child_collect_img = (ImageView) view.findViewById(R.id.item_terminalchild_collect_img);

                child_collect = (RelativeLayout) view.findViewById(R.id.item_terminalchild_collect_rl);
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // The content view must be set before initView, which finds every widget through dialog;
        // EventBus registration comes first so both subscribers are active from initView on.
        dialog = new Dialog(getActivity(), R.style.bottom_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_terminal_select);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Pinned to the bottom and sized to fill the window in both directions.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        EventBus.getDefault().register(this);

        initView();

        return dialog;
    }

    /**
     * Removes both callback routes so events and refreshes stop reaching a dismissed dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().unregister(this);

        NetworkData.getInstance().setOnDataRefreshListener(null);
    }


    /**
     * Status 3 shows a toast only in monitor mode; every status is logged.
     */
    @Subscribe
    public void getCallingEvent(CallingEvent callingEvent) {
        // status 3: target busy
        if (callingEvent.getCallstatus() == 3) {
            if (!StringUtil.isNullOrEmpty(Showtype)) {
                if (Showtype.equals("monitor")) {
                    MyToast.ToastShow(context, getResources().getString(R.string.callstatus_targetbusy));
                }
            }
        }
        callingEvent.getCallstatus();

        Log.d(TAG, TAG + "getCallingEvent" + "callingEvent.getCallstatus()==" + callingEvent.getCallstatus());
    }

    /**
     * Stops the spinner and stores a non-null model. dispatchMessage runs the handler on this
     * thread at once, so ternimalList and the counts are current before the list is rebuilt for
     * the active search or filter.
     */
    @Override
    public void onTerminalDataRefresh(TerminaDataModel terminalData) {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (terminalData != null)
            MainActivity.mTerminalDataModel = terminalData;
        myhandle.dispatchMessage(myhandle.obtainMessage(TERMINAL_DATA));

        if (!StringUtil.isNullOrEmpty(searchEdit.getText().toString().trim())) {
            showSearchListView();
        } else {
            initData(type);
        }
        Log.d(TAG, TAG + "  onTerminalDataRefresh");
    }

    /**
     * Child zone refreshes need no action in this dialog.
     */
    @Override
    public void onTerminalChildZoneDataRefresh(TerminaChildZoneDataModel terminalChildZoneData) {

    }
}
