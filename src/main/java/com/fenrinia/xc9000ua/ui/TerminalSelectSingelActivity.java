/*
 * Lets the user pick a single terminal from a grouped, expandable list and returns its id to the
 * calling screen. initView reads the intent extras, posts a message that fills the online list and
 * the two count labels, then calls initData, which builds the tree to show and stores it in
 * Config.mBroadCastTerminaChildZoneDataModel. The radio buttons, search box and clear icon each
 * work out a mode string and call initData again. The adapter reports a tapped child to
 * onExpandSelectConfirm, which looks up its id in that shared tree. The Next button hands the id
 * back through setResult.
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
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.adpter.ExpandBroadcastGroupSingleTerminaDataAdapter;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnExpandSelectTerminalListener;
import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;
import com.fenrinia.xc9000ua.api.model.TerminaDataModel;
import com.fenrinia.xc9000ua.common.Config;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class TerminalSelectSingelActivity extends BaseActivity implements View.OnClickListener, OnExpandSelectTerminalListener {

    CheckBox selectAllCheckBox;
    ExpandableListView expandList;
    TextView titleText;
    LinearLayout selectTargetLayout;
    LinearLayout selectTargetAllLayout;
    RelativeLayout nextLayout;
    EditText searchEdit;
    ImageView searchDeleteImage;
    RadioGroup terminalRadioGroup;
    RadioButton allRadioButton;
    RadioButton onlineRadioButton;

    /**
     * Id of the chosen terminal, set only by onExpandSelectConfirm; it stays empty until a child
     * is tapped, so Next returns an empty string if nothing was picked.
     */
    private String selectTarget = "";
    private ExpandBroadcastGroupSingleTerminaDataAdapter adapter;

    private String[] stringsChild;
    private int count = 0;
    private boolean isSelect = false;
    private int select_group = 0, select_child = 0;//用户选择的分组与领域名的条目
    private int childcount = 0;
    private String edit_select;
    private String selectType;
    private String userInfo;
    /**
     * True while the "all" radio button is active. Together with the search text it decides the
     * mode: empty text gives "all" or "online", any other text gives "searchAll" or
     * "searchOnline".
     */
    private boolean isAllTerminalSelect = false;
    private String terminal;
    private String address;
    private static final int TERMINAL_DATA = 22;
    private int iDelayedcount = 0;
    private String Terminaltype;
    private String TAG = TerminalSelectSingelActivity.class.getSimpleName();
    /**
     * Online rows taken from MainActivity.mTerminalDataModel by the TERMINAL_DATA message; it
     * stays empty until that message runs, so an "online" list built earlier has no children.
     */
    private List<TerminaDataModel.RowsBean> ternimalOnlineList = new ArrayList<>();
    private Handler myHandle = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {

                case TERMINAL_DATA:
                    // Both models must already be loaded; otherwise the labels keep their layout
                    // text and the online list is left unchanged.
                    if (MainActivity.mTerminalDataModel != null && MainActivity.mZoneDataModel != null) {
                        ternimalOnlineList = NetworkData.getInstance().getCurrentOnlineTerminalData(MainActivity.mTerminalDataModel);
                        allRadioButton.setText(getResources().getString(R.string.call_terminal_all) + ":" + MainActivity.mTerminalDataModel.getTotal());
                        onlineRadioButton.setText(getResources().getString(R.string.call_terminal_online) + ":" + ternimalOnlineList.size());
                    }
                    break;
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });


    /**
     * Turns a mode into the tree the list shows. Null, empty or "all" reuses MainActivity's tree
     * as-is and shows the select-all row. "online", "searchAll" and "searchOnline" each build one
     * synthetic group with id "g1" that holds the filtered terminals. Any other value leaves the
     * shared tree unchanged. The filtering branches read MainActivity.mTerminaChildZoneDataModel
     * without a null check, so that tree must be loaded first.
     */
    private void initData(String type) {
        if (!StringUtil.isNullOrEmpty(type)) {
            if (type.equals("all")) {
                selectTargetAllLayout.setVisibility(View.VISIBLE);
                if (MainActivity.mTerminaChildZoneDataModel != null) {
                    Config.mBroadCastTerminaChildZoneDataModel = MainActivity.mTerminaChildZoneDataModel;
                }
            } else if (type.equals("online")) {
                selectTargetAllLayout.setVisibility(View.GONE);

                TerminaChildZoneDataModel mTerminaChildZoneDataModel = new TerminaChildZoneDataModel();
                TerminaChildZoneDataModel.ChildrenBeanXX mTerminaChildZoneDataModelChildrenBean = new TerminaChildZoneDataModel.ChildrenBeanXX();
                List<TerminaChildZoneDataModel.ChildrenBeanXX> mTerminaChildZoneDataModelChildren = new ArrayList<>();

                // The "1_" prefix is added to the group label, the same as in the other synthetic
                // groups.
                mTerminaChildZoneDataModelChildrenBean.setText("1_" + getResources().getString(R.string.preset_online_terminal));
                mTerminaChildZoneDataModelChildrenBean.setId("g1");

                List<TerminaChildZoneDataModel.ChildrenBeanXX.ChildrenBeanX> ternimalChildOnlineList = new ArrayList<>();

                // For each online row, scans every group's children for an equal id and copies
                // each match. The result follows the order of the online list, and a terminal that
                // sits in two groups is added twice. Example: online ids [A, B] with groups {A}
                // and {A, C} give children [A, A].
                for (int i = 0; i < ternimalOnlineList.size(); i++) {
                    for (int j = 0; j < MainActivity.mTerminaChildZoneDataModel.getChildren().size(); j++) {
                        for (int k = 0; k < MainActivity.mTerminaChildZoneDataModel.getChildren().get(j).getChildren().size(); k++) {
                            if (ternimalOnlineList.get(i).getId().equals(MainActivity.mTerminaChildZoneDataModel.getChildren().get(j).getChildren().get(k).getId())) {
                                ternimalChildOnlineList.add(MainActivity.mTerminaChildZoneDataModel.getChildren().get(j).getChildren().get(k));
                            }
                        }
                    }
                }

                mTerminaChildZoneDataModelChildrenBean.setChildren(ternimalChildOnlineList);
                mTerminaChildZoneDataModelChildren.add(mTerminaChildZoneDataModelChildrenBean);
                mTerminaChildZoneDataModel.setChildren(mTerminaChildZoneDataModelChildren);
                Config.mBroadCastTerminaChildZoneDataModel = mTerminaChildZoneDataModel;
            } else if (type.equals("searchAll")) {
                selectTargetAllLayout.setVisibility(View.GONE);

                TerminaChildZoneDataModel mTerminaChildZoneDataModel = new TerminaChildZoneDataModel();
                TerminaChildZoneDataModel.ChildrenBeanXX mTerminaChildZoneDataModelChildrenBean = new TerminaChildZoneDataModel.ChildrenBeanXX();
                List<TerminaChildZoneDataModel.ChildrenBeanXX> mTerminaChildZoneDataModelChildren = new ArrayList<>();

                mTerminaChildZoneDataModelChildrenBean.setText("1_" + getResources().getString(R.string.preset_total_terminal));
                mTerminaChildZoneDataModelChildrenBean.setId("g1");

                List<TerminaChildZoneDataModel.ChildrenBeanXX.ChildrenBeanX> ternimalChildOnlineList = new ArrayList<>();
                // The search text is trimmed. Text made only of spaces still takes this branch,
                // because afterTextChanged tests the untrimmed length; the keyword is then empty,
                // contains matches everything, and every terminal is listed.
                String keyword = searchEdit.getText().toString().trim();

                for (int j = 0; j < MainActivity.mTerminaChildZoneDataModel.getChildren().size(); j++) {
                    for (int k = 0; k < MainActivity.mTerminaChildZoneDataModel.getChildren().get(j).getChildren().size(); k++) {

                        // Case-sensitive substring match on either the terminal's id or its
                        // display text, across all groups; a terminal found in several groups
                        // appears once per group.
                        if (MainActivity.mTerminaChildZoneDataModel.getChildren().get(j).getChildren().get(k).getId().contains(keyword) ||
                                MainActivity.mTerminaChildZoneDataModel.getChildren().get(j).getChildren().get(k).getText().contains(keyword)) {
                            ternimalChildOnlineList.add(MainActivity.mTerminaChildZoneDataModel.getChildren().get(j).getChildren().get(k));
                        }
                    }
                }

                mTerminaChildZoneDataModelChildrenBean.setChildren(ternimalChildOnlineList);
                mTerminaChildZoneDataModelChildren.add(mTerminaChildZoneDataModelChildrenBean);
                mTerminaChildZoneDataModel.setChildren(mTerminaChildZoneDataModelChildren);
                Config.mBroadCastTerminaChildZoneDataModel = mTerminaChildZoneDataModel;

            } else if (type.equals("searchOnline")) {
                selectTargetAllLayout.setVisibility(View.GONE);

                TerminaChildZoneDataModel mTerminaChildZoneDataModel = new TerminaChildZoneDataModel();
                TerminaChildZoneDataModel.ChildrenBeanXX mTerminaChildZoneDataModelChildrenBean = new TerminaChildZoneDataModel.ChildrenBeanXX();
                List<TerminaChildZoneDataModel.ChildrenBeanXX> mTerminaChildZoneDataModelChildren = new ArrayList<>();

                mTerminaChildZoneDataModelChildrenBean.setText("1_" + getResources().getString(R.string.preset_online_terminal));
                mTerminaChildZoneDataModelChildrenBean.setId("g1");

                List<TerminaChildZoneDataModel.ChildrenBeanXX.ChildrenBeanX> ternimalChildOnlineList = new ArrayList<>();
                String keyword = searchEdit.getText().toString().trim();

                for (int i = 0; i < ternimalOnlineList.size(); i++) {
                    for (int j = 0; j < MainActivity.mTerminaChildZoneDataModel.getChildren().size(); j++) {
                        for (int k = 0; k < MainActivity.mTerminaChildZoneDataModel.getChildren().get(j).getChildren().size(); k++) {

                            // Unlike searchAll, the keyword is tested against the online row's own
                            // id and name, not the tree child's text. Only then is the row matched
                            // to tree children by id.
                            if (ternimalOnlineList.get(i).getId().contains(keyword) ||
                                    ternimalOnlineList.get(i).getName().contains(keyword)) {
                                if (ternimalOnlineList.get(i).getId().equals(MainActivity.mTerminaChildZoneDataModel.getChildren().get(j).getChildren().get(k).getId())) {
                                    ternimalChildOnlineList.add(MainActivity.mTerminaChildZoneDataModel.getChildren().get(j).getChildren().get(k));
                                }
                            }
                        }
                    }
                }

                mTerminaChildZoneDataModelChildrenBean.setChildren(ternimalChildOnlineList);
                mTerminaChildZoneDataModelChildren.add(mTerminaChildZoneDataModelChildrenBean);
                mTerminaChildZoneDataModel.setChildren(mTerminaChildZoneDataModelChildren);
                Config.mBroadCastTerminaChildZoneDataModel = mTerminaChildZoneDataModel;
            }
        } else {
            selectTargetAllLayout.setVisibility(View.VISIBLE);
            if (MainActivity.mTerminaChildZoneDataModel != null) {
                Config.mBroadCastTerminaChildZoneDataModel = MainActivity.mTerminaChildZoneDataModel;
            }
        }

        // The adapter is rebuilt only when the caller asked for "pickingoriginterminal". For other
        // types the shared tree is still replaced, but the list keeps whatever adapter it had.
        if (Config.mBroadCastTerminaChildZoneDataModel != null) {
            if (selectType.equals("pickingoriginterminal")) {
                selectTargetAllLayout.setVisibility(View.GONE);
                adapter = new ExpandBroadcastGroupSingleTerminaDataAdapter(getBaseContext(), Config.mBroadCastTerminaChildZoneDataModel.getChildren());
                expandList.setAdapter(adapter);

                if (!StringUtil.isNullOrEmpty(type)) {
                    if (type.equals("online") || type.equals("searchOnline") || type.equals("searchAll")) {

                        // Filtered modes produce a single synthetic group, which is expanded so
                        // its matches show at once. "all" and null leave MainActivity's groups
                        // collapsed.
                        for (int n = 0, s = expandList.getCount(); n < s; n++) {
                            expandList.expandGroup(n);
                        }
                    }
                }

                // Each new adapter gets this activity as its listener, so the indices passed to
                // onExpandSelectConfirm always refer to the tree that was just stored in Config.
                adapter.setExpandSelectTerminalListener(this);
            }
        }
    }


    /**
     * Binds the views, reads the caller's extras, defaults to "all" and shows the full tree. The
     * search watcher is attached last.
     */
    private void initView() {


        selectAllCheckBox = findViewById(R.id.preset_add_task_checkbox_selectall);
        expandList = findViewById(R.id.preset_add_task_expandlist);
        titleText = findViewById(R.id.preset_add_task_title_tv);
        selectTargetLayout = findViewById(R.id.preset_add_task_select_target_rl);
        selectTargetAllLayout = findViewById(R.id.preset_add_task_select_target_all_ll);

        nextLayout = findViewById(R.id.preset_add_task_rl_next);
        searchEdit = findViewById(R.id.preset_add_task_terminal_search_et);
        searchDeleteImage = findViewById(R.id.preset_add_task_terminal_search_delete_img);
        terminalRadioGroup = findViewById(R.id.preset_add_task_terminal_radiogroup);
        onlineRadioButton = findViewById(R.id.preset_add_task_terminal_rb_online);
        allRadioButton = findViewById(R.id.preset_add_task_terminal_rb_all);

        findViewById(R.id.preset_add_task_rl_next).setOnClickListener(this);
        findViewById(R.id.preset_add_task_title_back).setOnClickListener(this);
        findViewById(R.id.preset_add_task_terminal_rb_all).setOnClickListener(this);
        findViewById(R.id.preset_add_task_terminal_rb_online).setOnClickListener(this);
        findViewById(R.id.preset_add_task_terminal_search_delete_img).setOnClickListener(this);

        address = "http://" + preferenceManager.getSERVERIP("server_ip")
                + ":" + preferenceManager.getSERVERWEBPORT("server_web_port");

        // The launching intent must carry extras with a "type" string, because selectType is later
        // compared with equals without a null check.
        Bundle bundle = this.getIntent().getExtras();
        selectType = bundle.getString("type");
        edit_select = bundle.getString("edit_terminal");

        if (selectType.equals("pickingoriginterminal")) {
            titleText.setText(getResources().getString(R.string.broadcast_select_terminal_title));
        } else {
            titleText.setText(getResources().getString(R.string.broadcast_select_area));
        }

        // The message is only queued, so it runs after initView returns. The first initData(null)
        // does not use the online list, so it does not wait for it.
        myHandle.sendEmptyMessage(TERMINAL_DATA);
        showSelect();

        initData(null);

        // Without a web account a toast is shown and the method returns before the watcher below
        // is attached, so typing in the search box then filters nothing.
        if (StringUtil.isNullOrEmpty(preferenceManager.getWEBACCOUNT("web_account"))) {
            dismissLoadingDialog();
            MyToast.ToastShow(TerminalSelectSingelActivity.this, getResources().getString(R.string.more_web_empty_workstation_account));
            return;
        }


        searchEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any change to the text rebuilds the list. Clearing it falls back to the
                // unfiltered mode for the current radio choice, and anything else switches to the
                // matching search mode.
                if (s.length() == 0) {
                    searchDeleteImage.setVisibility(View.GONE);
                    expandList.setVisibility(View.VISIBLE);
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
    }

    /**
     * Makes the window as large as the screen and pins it to the bottom edge.
     */
    private void setDisplay() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(this);
        params.height = ScreenUtils.getScreenHeight(this);
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    /**
     * Starts in "all" mode and colours the radio buttons to match; the list itself is built by the
     * initData(null) call that follows in initView.
     */
    private void showSelect() {

        isAllTerminalSelect = true;
        Terminaltype = "all";
        allRadioButton.setTextColor(getResources().getColor(R.color.text_select_blue_10));
        onlineRadioButton.setTextColor(getResources().getColor(R.color.text_main_86));
    }


    @Override
    public void onClick(View view) {
        // The fast-click guard drops every button here, back included, when it fires within the
        // utility's interval.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        // The login state is read from preferences on each click, so a change made elsewhere takes
        // effect at once.
        userInfo = preferenceManager.getUserInfo("user_info");
        switch (view.getId()) {

            case R.id.preset_add_task_rl_next:
                // Only a "registered" user can return a result. Any other state opens the login
                // screen, and the new-task plus clear-task flags remove this and every other
                // activity below it.
                if (!StringUtil.isNullOrEmpty(userInfo) && userInfo.equals("registered")) {
                    // Choosing the terminal whose id equals the stored user id is refused with a
                    // toast, and the screen stays open.
                    if (selectTarget.equals(preferenceManager.getUSERID("user_id"))) {
                        MyToast.ToastShow(TerminalSelectSingelActivity.this, getResources().getString(R.string.toast_preset_add_task_second_picking_target_diasble));
                        return;
                    }

                    Intent intent = new Intent();
                    intent.putExtra("result", selectTarget);
                    TerminalSelectSingelActivity.this.setResult(Activity.RESULT_OK, intent);
                    TerminalSelectSingelActivity.this.finish();
                } else {
                    Intent mei = new Intent(TerminalSelectSingelActivity.this, LoginActivity.class);
                    mei.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    this.startActivity(mei);
                }
                break;

            case R.id.preset_add_task_terminal_search_delete_img:
                // Clearing the text also fires afterTextChanged, if the watcher was attached, so
                // initData runs a second time with the same mode.
                searchEdit.setText("");
                if (isAllTerminalSelect) {
                    Terminaltype = "all";
                } else {
                    Terminaltype = "online";
                }
                initData(Terminaltype);
                break;

            case R.id.preset_add_task_title_back:
                finish();
                break;

            case R.id.preset_add_task_terminal_rb_all:
                isAllTerminalSelect = true;
                allRadioButton.setTextColor(getResources().getColor(R.color.text_select_blue_10));
                onlineRadioButton.setTextColor(getResources().getColor(R.color.text_main_86));
                // Keeps any search text: with a keyword the list is refiltered over all terminals
                // instead of being reset.
                if (StringUtil.isNullOrEmpty(searchEdit.getText().toString().trim())) {
                    Terminaltype = "all";
                } else {
                    Terminaltype = "searchAll";
                }
                initData(Terminaltype);
                break;

            case R.id.preset_add_task_terminal_rb_online:
                isAllTerminalSelect = false;
                allRadioButton.setTextColor(getResources().getColor(R.color.text_main_86));
                onlineRadioButton.setTextColor(getResources().getColor(R.color.text_select_blue_10));
                // The flag was set to false just above, so a non-empty search always gives
                // "searchOnline" here.
                if (!StringUtil.isNullOrEmpty(searchEdit.getText().toString().trim())) {
                    if (isAllTerminalSelect) {
                        Terminaltype = "searchAll";
                    } else {
                        Terminaltype = "searchOnline";
                    }
                } else {
                    Terminaltype = "online";
                }
                initData(Terminaltype);
                break;

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set before setDisplay and initView, since both depend on the window
        // and its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broadcast_select_area);
        setDisplay();
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .fitsSystemWindows(true)
                .init();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onExpandSelectConfirm(int groupPosition, int childPosition) {
        // Resolves the tapped position against the shared tree, which is the same tree the current
        // adapter was built from; the id is only kept until Next is pressed.
        selectTarget = Config.mBroadCastTerminaChildZoneDataModel.getChildren().get(groupPosition).getChildren().get(childPosition).getId();
    }
}
