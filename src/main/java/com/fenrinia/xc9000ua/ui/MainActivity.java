/*
 * Runs the main screen: a bottom tab bar whose tabs, icons and sizes depend on
 * Constant.CURRENT_VSEIONTYPE, plus a side drawer that shows the LAN IP and the registration state
 * and opens settings, login, logout and exit. NetworkData delivers terminal and zone models
 * through the OnDataChangeListener callbacks, which store them in static volatile fields so other
 * screens can read the latest copy. EventBus subscriptions for call, register and SIP state events
 * play WAV prompts from assets and refresh the drawer. UI work goes through myhandle: onResume
 * posts TERMINAL_DATA and ONLINE_STATE and starts a HEART_BEAT message that reposts itself until
 * onPause removes it. isVisiable is true from onCreate or onResume until onPause, and it gates
 * which events show prompts or refresh the views.
 */
package com.fenrinia.xc9000ua.ui;

import android.Manifest;
import android.app.Notification;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.api.OnDataChangeListener;
import com.fenrinia.xc9000ua.api.db.TerminalData;
import com.fenrinia.xc9000ua.api.db.ZoneAreaData;
import com.fenrinia.xc9000ua.api.event.CallingEvent;
import com.fenrinia.xc9000ua.api.event.HomeEvent;
import com.fenrinia.xc9000ua.api.event.RegisterEvent;
import com.fenrinia.xc9000ua.api.event.SipStatusEvent;
import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;
import com.fenrinia.xc9000ua.api.model.TerminaDataModel;
import com.fenrinia.xc9000ua.api.model.ZoneDataModel;
import com.fenrinia.xc9000ua.bluetooth.BlueToothManager;
import com.fenrinia.xc9000ua.common.ActivityManager;
import com.fenrinia.xc9000ua.common.Config;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.xc9000ua.common.base.BaseActivity;
import com.fenrinia.xc9000ua.common.dailog.BottomExitTipsDialog;
import com.fenrinia.xc9000ua.common.dailog.BottomTipsDialog;
import com.fenrinia.xc9000ua.common.permission.RxPermissions;
import com.fenrinia.xc9000ua.common.utils.AudioManagerUtils;
import com.fenrinia.lib_common.utils.FastClickUtil;
import com.fenrinia.lib_common.utils.NetUtils;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.xc9000ua.common.utils.NetworkUtil;
import com.fenrinia.xc9000ua.common.utils.NotificationHelper;
import com.fenrinia.xc9000ua.common.utils.ResourceUtil;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.common.utils.SystemUtil;
import com.fenrinia.xc9000ua.common.utils.VersionConfig;
import com.fenrinia.xc9000ua.fragment.BroadCastFragment;
import com.fenrinia.xc9000ua.fragment.BusinessFragment;
import com.fenrinia.xc9000ua.fragment.CommunicateFragment;
import com.fenrinia.xc9000ua.fragment.InfomationFragment;
import com.fenrinia.xc9000ua.fragment.MoreFragment;
import com.fenrinia.xc9000ua.fragment.RollCallFragment;
import com.fenrinia.xc9000ua.service.TerminalLocationService;
import com.fenrinia.xc9000ua.service.UAService;
import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.lib_view.view.TabViewChild;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class MainActivity extends BaseActivity implements OnDataChangeListener, View.OnClickListener {
    TabView tabView;

    DrawerLayout drawerLayout;

    NavigationView navigationView;

    ImageView backButton;

    TextView titleName;

    TextView saveButton;

    RelativeLayout titleBar;

    ImageView settingButton;

    TextView addressText;

    TextView idText;

    TextView nameText;

    RelativeLayout logOutLayout;

    RelativeLayout logInLayout;

    /**
     * Tab index passed to initView, which hands it to TabView.setTabViewDefaultPosition; the title
     * is still set to the intercom label whatever the value is.
     */
    protected int defaultTabIndex = 0;
    /**
     * Assigned in initView, so every method that reads preferences depends on onCreate calling
     * initView first.
     */
    protected PreferenceManagerXCApp preferenceManager2;
    /**
     * Fetched at the end of initView; later uses check it for null before calling it.
     */
    private XC9000UA xcUa;

    private static final int NOTI_PRIMARY1 = 1100;
    private static final int NOTI_SECONDARY1 = 1200;
    private static final int NOTI_PRIMARY2 = 1101;
    private static final int NOTI_SECONDARY2 = 1201;

    /**
     * These four models are replaced whole by the data-change callbacks at the end of the class;
     * being static and volatile, a reader on any thread sees the latest reference that was stored.
     */
    public static volatile ZoneDataModel mZoneDataModel;//区域数据
    public static volatile TerminaDataModel mTerminalDataModel;//区域终端数据
    public static volatile TerminaChildZoneDataModel mTerminaChildZoneDataModel;//所有区域数据
    public static volatile TerminaDataModel mAllTerminalDataModel;//所有终端数据
    private List<ZoneDataModel.RowsBean> zoneareaList = new ArrayList<>();//所有的区域+终端
    private List<TerminaDataModel.RowsBean> ternimalList = new ArrayList<>();//所有的终端列表
    private String address;
    private ZoneAreaData zoneAreaData;
    private TerminalData terminalData;
    private boolean isGuide = false;
    private MediaPlayer mediaplayer;
    private BottomTipsDialog bottomTipsDialog;
    private BottomExitTipsDialog bottomExitTipsDialog;
    private Notification.Builder nb = null;
    /**
     * True from onCreate or onResume until onPause. Volatile because EventBus subscribers without
     * a thread mode run on whichever thread posted the event.
     */
    private volatile boolean isVisiable = false;
    private String TAG = getClass().getSimpleName();

    private String[] data = new String[]{"intercom", "broadcast", "more"};        //存放Fragment标签
    private List<TabViewChild> tabViewChildList;

    private FragmentTransaction transaction;       //事务

    private FragmentManager manager;
    private Fragment[] mFragments;
    private int currentTabIndex = 0;//记录当前页面

    /**
     * Time of the last back press that showed the exit toast; it starts at 0, so the first press
     * always shows the toast.
     */
    private long mExitTime;
    private boolean isFisrtIn = true;
    /**
     * Message code for myhandle that refreshes the drawer's registration views.
     */
    private static final int ONLINE_STATE = 12;
    private NotificationHelper noti;
    private IntentFilter intentFilter;
    private NetworkChangeReceiver networkChangeReceiver;
    /**
     * Message code for myhandle that starts the five NetworkData requests.
     */
    private static final int TERMINAL_DATA = 22;
    private String webaccountpre;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_xcapp);

        // Registers this activity so that ActivityManager.finishAllActivity, used on a double back
        // press, can close it; onDestroy removes it.
        ActivityManager.getAppManager().addActivity(this);
        //设置沉浸式状态栏
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).init();
        // From here the @Subscribe methods receive events; onDestroy unregisters, so the two calls
        // must stay paired.
        EventBus.getDefault().register(this);
        Log.d("LifeCycle", TAG + "==============onCreate");
        // onResume runs the register-expiry block only when this flag is true, so clearing it here
        // means the first onResume skips that block unless the flag is set again in between.
        Constant.ishasTask = false;

        Log.d("ccc", "===width==" + ScreenUtils.getScreenWidth(this) + "====height====" + ScreenUtils.getScreenHeight(this));
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkChangeReceiver = new NetworkChangeReceiver();
        // Registered for connectivity broadcasts; onDestroy unregisters the same receiver
        // instance.
        registerReceiver(networkChangeReceiver, intentFilter);

        isVisiable = true;
        webaccountpre = "";
        // Must come before requestPermissions, because the location switch it may call reads
        // preferenceManager2, which initView assigns.
        initView(defaultTabIndex);
        //申请权限
        requestPermissions();
        //注册数据更新监听器
        NetworkData.getInstance().setDataChangeListener(this);
    }


    /**
     * 打开定位服务
     */
    private void StartLocationService() {
        Intent intent = new Intent(this, TerminalLocationService.class);
        startService(intent);
    }

    /**
     * 关闭定位服务
     */
    private void StopLocationService() {
        Intent intent = new Intent(this, TerminalLocationService.class);
        stopService(intent);
    }

    /**
     * 回声消除开关
     */
    private void enchoCancleSwitch() {
        // Only the exact strings "false" and "true" change Config.bEnableAec; an empty value or
        // any other text leaves the previous setting. For example, "TRUE" changes nothing.
        String echo_cancel = preferenceManager2.getECHO_CANCEL("echo_cancel");
        if (!StringUtil.isNullOrEmpty(echo_cancel)) {
            if (echo_cancel.equals("false")) {
                Config.bEnableAec = false;
            } else if (echo_cancel.equals("true")) {
                Config.bEnableAec = true;
            }
        }
    }

    /**
     * 检测用户当前是否是注册状态更改UI
     */
    private void getOnlineState() {
        // user_info holds "registered", "unregistered", or "" after a logout; the empty value
        // matches neither branch, so the drawer keeps whatever it showed before.
        if (preferenceManager2.getUserInfo("user_info").equals("registered")) {//注册状态
            idText.setVisibility(View.VISIBLE);
            idText.setText("ID:" + preferenceManager2.getUSERID("user_id"));
            // When no name is found for the ID, nameText is left untouched and keeps its earlier
            // visibility and text.
            String currentTerminalName = NetworkData.getInstance().getCurrentTerminalName(preferenceManager2.getUSERID("user_id"));//根据ID拿取当前终端名称
            if (!StringUtil.isNullOrEmpty(currentTerminalName)) {
                nameText.setVisibility(View.VISIBLE);
                nameText.setText("(" + currentTerminalName + ")");
            }
            settingButton.setBackgroundResource(R.mipmap.icon_user_xcapp);
            logOutLayout.setVisibility(View.VISIBLE);
            logInLayout.setVisibility(View.GONE);
        } else if (preferenceManager2.getUserInfo("user_info").equals("unregistered")) {//未注册状态
            Log.d("sss", "getOnlineState=unregistered");
            idText.setVisibility(View.GONE);
            nameText.setVisibility(View.GONE);
            settingButton.setBackgroundResource(R.mipmap.icon_user_unregistered_xcapp);
            logOutLayout.setVisibility(View.GONE);
            logInLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 挂断提示
     *
     * @param callStatus 挂断原因 busy 忙，unavailable 掉线
     */
    private void huangUp(String callStatus) {
        // Each known status shows a toast, then plays a WAV that matches the language setting; a
        // language other than "简体中文" or "US" gets the toast with no sound. Any other status does
        // nothing.
        if (callStatus.equals("busy")) {
            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.callstatus_targetbusy));
            if (preferenceManager2.getLANGUAGESWITCH("language_switch").equals("简体中文")) {
                playAudio("targetbusy.wav");
            } else if (preferenceManager2.getLANGUAGESWITCH("language_switch").equals("US")) {
                playAudio("targetbusy_en.wav");
            }
        }
        if (callStatus.equals("unavailable")) {
            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.callstatus_targetoffline));
            if (preferenceManager2.getLANGUAGESWITCH("language_switch").equals("简体中文")) {
                playAudio("targetoffline.wav");
            } else if (preferenceManager2.getLANGUAGESWITCH("language_switch").equals("US")) {
                playAudio("targetoffline_en.wav");
            }
        }
    }

    private void initView(int defaultTabIndex) {
        tabView = (TabView) findViewById(R.id.tabview);
        drawerLayout = (DrawerLayout) findViewById(R.id.activity_main_drawer);
        navigationView = (NavigationView) findViewById(R.id.activity_main_nav);
        backButton = (ImageView) findViewById(R.id.title_back);
        titleName = (TextView) findViewById(R.id.title_name);
        saveButton = (TextView) findViewById(R.id.title_save);
        titleBar = (RelativeLayout) findViewById(R.id.title);
        settingButton = (ImageView) findViewById(R.id.title_setting);
        addressText = (TextView) findViewById(R.id.navigate_address_tx);
        idText = (TextView) findViewById(R.id.navigate_id_tx);
        nameText = (TextView) findViewById(R.id.navigate_name_tx);
        logOutLayout = (RelativeLayout) findViewById(R.id.navigate_log_out);
        logInLayout = (RelativeLayout) findViewById(R.id.navigate_log_in);

        settingButton.setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.navigate_base_setting).setOnClickListener(this);
        findViewById(R.id.navigate_web_setting).setOnClickListener(this);
        findViewById(R.id.navigate_highly_setting).setOnClickListener(this);
        findViewById(R.id.navigate_about).setOnClickListener(this);
        findViewById(R.id.navigate_log_out).setOnClickListener(this);
        findViewById(R.id.navigate_log_in).setOnClickListener(this);
        findViewById(R.id.title_save).setOnClickListener(this);

        // First point where preferences become available; everything below that reads settings
        // depends on this line.
        preferenceManager2 = PreferenceManagerXCApp.getInstance(this);

        address = "http://" + preferenceManager2.getSERVERIP("server_ip") + ":" + preferenceManager2.getSERVERWEBPORT("server_web_port");
        tabViewChildList = new ArrayList<>();
        // All six tab children are built in each branch, but only four are added to the bar below.
        TabViewChild tabViewChild1, tabViewChild2, tabViewChild3, tabViewChild4, tabViewChild5, tabViewChild6;

        // The three branches choose icon sets and bar styling per build type; the QWT branch sets
        // icons only and keeps TabView's own size defaults.
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
            //更改UI（toa版本）
            titleBar.setBackground(getResources().getDrawable(R.color.black));
            tabViewChild1 = new TabViewChild(R.drawable.icon_communicate_toa_pressed, R.drawable.icon_communicate_normal, getResources().getString(R.string.intercom), new CommunicateFragment());
            tabViewChild2 = new TabViewChild(R.drawable.icon_broadcast_toa_pressed, R.drawable.icon_broadcast_normal, getResources().getString(R.string.broadcast), new BroadCastFragment());
            tabViewChild3 = new TabViewChild(R.drawable.icon_xxfb_pre_toa, R.drawable.icon_xxfb, getResources().getString(R.string.infomation), new InfomationFragment());
            tabViewChild4 = new TabViewChild(R.drawable.icon_more_toa_pressed, R.drawable.icon_more_normal, getResources().getString(R.string.more), new MoreFragment());
            tabViewChild5 = new TabViewChild(R.drawable.icon_xxfb_pre_toa, R.drawable.icon_xxfb, getResources().getString(R.string.call_the_roll), new RollCallFragment());
            tabViewChild6 = new TabViewChild(R.drawable.icon_xxfb_pre_toa, R.drawable.icon_xxfb, getResources().getString(R.string.business_portal), new BusinessFragment());
            tabView.setTabViewBackgroundColor(ResourceUtil.resToColor(this, R.color.text_white));
            tabView.setTabViewHeight(ScreenUtils.dip2px(this, 60));
            tabView.setImageViewTextViewMargin(4);
            tabView.setTextViewSize(16);
            tabView.setImageViewWidth(ScreenUtils.dip2px(this, 20));
            tabView.setImageViewHeight(ScreenUtils.dip2px(this, 20));
            tabView.setTabViewGravity(Gravity.TOP);
        } else if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_QWT)) {
            tabViewChild1 = new TabViewChild(R.mipmap.icon_tabbar_intercom_sel, R.mipmap.icon_tabbar_intercom, getResources().getString(R.string.intercom), new CommunicateFragment());
            tabViewChild2 = new TabViewChild(R.mipmap.icon_tabbar_pa_sel, R.mipmap.icon_tabbar_pa, getResources().getString(R.string.broadcast), new BroadCastFragment());
            tabViewChild3 = new TabViewChild(R.drawable.icon_xxfb_pre, R.drawable.icon_xxfb, getResources().getString(R.string.infomation), new InfomationFragment());
            tabViewChild4 = new TabViewChild(R.mipmap.icon_tabbar_more_sel, R.mipmap.icon_tabbar_more, getResources().getString(R.string.more), new MoreFragment());
            tabViewChild5 = new TabViewChild(R.drawable.icon_tabbar_takeroll_sel, R.drawable.icon_tabbar_takeroll, getResources().getString(R.string.call_the_roll), new RollCallFragment());
            tabViewChild6 = new TabViewChild(R.mipmap.icon_tabbar_business_sel, R.mipmap.icon_tabbar_business, getResources().getString(R.string.business_portal), new BusinessFragment());
        } else {//默认版本
            tabView.setTabViewBackgroundColor(ResourceUtil.resToColor(this, R.color.text_white));
            tabView.setTabViewHeight(ScreenUtils.dip2px(this, 48));
            tabView.setImageViewTextViewMargin(2);
            tabView.setTextViewSize(10);
            tabView.setImageViewWidth(ScreenUtils.dip2px(this, 48));
            tabView.setImageViewHeight(ScreenUtils.dip2px(this, 29));
            tabView.setTabViewGravity(Gravity.TOP);
            tabViewChild1 = new TabViewChild(R.mipmap.tab_icon_intercom_pre, R.mipmap.tab_icon_intercom, getResources().getString(R.string.intercom), new CommunicateFragment());
            tabViewChild2 = new TabViewChild(R.mipmap.tab_icon_pa_pre, R.mipmap.tab_icon_pa, getResources().getString(R.string.broadcast), new BroadCastFragment());
            tabViewChild3 = new TabViewChild(R.mipmap.tab_icon_release_information_pre, R.mipmap.tab_icon_release_information, getResources().getString(R.string.infomation), new InfomationFragment());
            tabViewChild4 = new TabViewChild(R.mipmap.tab_icon_more_pre, R.mipmap.tab_icon_more, getResources().getString(R.string.more), new MoreFragment());
            tabViewChild5 = new TabViewChild(R.drawable.icon_tabbar_takeroll_sel, R.drawable.icon_tabbar_takeroll, getResources().getString(R.string.call_the_roll), new RollCallFragment());
            tabViewChild6 = new TabViewChild(R.drawable.icon_tabbar_takeroll_sel, R.drawable.icon_tabbar_takeroll, getResources().getString(R.string.business_portal), new BusinessFragment());
        }

        // The bar always has four tabs: intercom at 0, broadcast at 1, a middle tab at 2 chosen by
        // build type (JWT gets roll call, QWT gets business portal, all others get information),
        // and more at 3.
        tabViewChildList.add(tabViewChild1);
        tabViewChildList.add(tabViewChild2);
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_JWT)) {
            tabViewChildList.add(tabViewChild5);
        } else if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_QWT)) {
            tabViewChildList.add(tabViewChild6);
        } else {
            tabViewChildList.add(tabViewChild3);
        }
        tabViewChildList.add(tabViewChild4);
        // Only the TOA build uses orange for the selected text; the unselected gray is the same
        // for every build.
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
            tabView.setTextViewSelectedColor(ResourceUtil.resToColor(this, R.color.toa_orange));
            tabView.setTextViewUnSelectedColor(ResourceUtil.resToColor(this, R.color.text_tab_gray));
        } else {
            tabView.setTextViewSelectedColor(ResourceUtil.resToColor(this, R.color.text_tab_blue));
            tabView.setTextViewUnSelectedColor(ResourceUtil.resToColor(this, R.color.text_tab_gray));
        }

        tabView.setTabViewDefaultPosition(defaultTabIndex);
        // The title and Constant.currentTab start on the intercom label, which matches tab 0.
        titleName.setText(getResources().getString(R.string.intercom));
        Constant.currentTab = getResources().getString(R.string.intercom);
        tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager());
        tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
            @Override
            public void onTabChildClick(int position, ImageView ivChild, TextView tvChild) {
                // The tab's position, turned into a string, serves as the fragment tag, so tags
                // run from "0" to "3".
                String tag = String.valueOf(position);
                tabView.setCurrentTab(position, tag);       //设置tabView状态

                titleName.setText(tvChild.getText());
                // Constant.currentTab holds the visible label text, so comparisons against it
                // depend on the current language's string resources.
                Constant.currentTab = tvChild.getText().toString();
                // Roll call and business portal tabs post a HomeEvent with their position. Roll
                // call also shows the record button. The business portal leaves the button's
                // visibility as it was, and every other tab hides it.
                if (tvChild.getText().equals(getResources().getString(R.string.call_the_roll)) || tvChild.getText().equals(getResources().getString(R.string.business_portal))) {
                    EventBus.getDefault().post(new HomeEvent(position));
                    if (tvChild.getText().equals(getResources().getString(R.string.call_the_roll))) {
                        saveButton.setVisibility(View.VISIBLE);
                        saveButton.setText(getResources().getString(R.string.call_the_roll_recode));
                    }
                } else {
                    saveButton.setVisibility(View.GONE);
                }
            }
        });
        xcUa = XC9000UA.getmInstance();
        //显示本机IP
        addressText.setText("LAN:" + NetUtils.getIpAddress());
        // The CDYD build shrinks the three drawer texts to the 10sp dimension, which is converted
        // to pixels to match COMPLEX_UNIT_PX.
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_CDYD)) {
            addressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_10sp));
            idText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_10sp));
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.textSize_10sp));
        }
    }

    /**
     * 发送消息
     */
    private Handler myhandle = new Handler() {
        // The handler is created while the activity is constructed on the main thread, so these
        // cases run on the main thread and can touch views even when the request came from an
        // event thread.
        public void handleMessage(Message msg1) {
            switch (msg1.what) {
                case ONLINE_STATE:
                    getOnlineState();
                    break;
                case TERMINAL_DATA:
                    // With no connection nothing happens. When connected but web_account is empty,
                    // a toast is shown instead of the five requests.
                    if (NetworkUtil.isConnection(getBaseContext())) {
                        if (StringUtil.isNullOrEmpty(preferenceManager2.getWEBACCOUNT("web_account"))) {
                            MyToast.ToastShow(getBaseContext(), getResources().getString(R.string.more_web_empty_workstation_account));
                        } else {
                            Log.d("LifeCycle", TAG + "==============handleMessage= msg1.what = 5;");
                            NetworkData.getInstance().getLocalTerminalInfo();
                            NetworkData.getInstance().getTerminalData();
                            NetworkData.getInstance().getAllTerminalData();
                            NetworkData.getInstance().getZoneData();
                            NetworkData.getInstance().getTerminalChildZoneData();
                        }
                    }
                    break;
                // HEART_BEAT works as a literal case label because it is a final int set from a
                // constant, even though it is declared further down.
                case HEART_BEAT:
                    // Polls the server's update time; a new update time reloads terminals and zones.
                    heart_count++;
                    NetworkData.getInstance().getUpdateTime();
                    myhandle.sendEmptyMessageDelayed(HEART_BEAT, 5000);
                    break;
            }
        }
    };

    /**
     * 开关机是否自动定位
     */
    private void locationSwitch() {
        // Same exact "true"/"false" rule as the echo setting: any other value neither starts nor
        // stops the location service.
        String location = preferenceManager2.getLOCATION("location");
        if (!StringUtil.isNullOrEmpty(location)) {
            if (location.equals("false")) {
                StopLocationService();
            } else if (location.equals("true")) {
                StartLocationService();
            }
        }
    }

    /**
     * 播放音频
     */
    private void playAudio(String wavName) {
        // Releasing the previous player first means a new prompt cuts off the one still playing,
        // and at most one player is held at a time.
        if (mediaplayer != null) {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }
        // If opening or preparing the asset fails, the exception is printed and no sound plays;
        // the caller is not told.
        try {
            //1. 获取assets目录AssetManager
            AssetManager assetManager = getAssets();
            //2. 获取assets目录下指定文件的AssetFileDescriptor
            AssetFileDescriptor fileDescriptor = assetManager.openFd(wavName);
            //3. 设置音频文件到MediaPlayer对象中
            mediaplayer = new MediaPlayer();
            // The start offset and length are needed because an asset descriptor points into a
            // region of a larger file, not to a standalone file.
            mediaplayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            //4. 让MediaPlayer对象进入到准备状态
            mediaplayer.prepare();
            //5. 调用MediaPlayer对象的start()方法播放音频
            mediaplayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启app时检查权限
     **/
    private void requestPermissions() {
        //安卓6.0以上版本需要申请所需权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            new RxPermissions(this)
                    .request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.SYSTEM_ALERT_WINDOW,
                            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.INTERNET, Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)
                    .subscribe(granted -> {
                        if (granted) {
                            Toast.makeText(MainActivity.this, "requestPermissions: yes", Toast.LENGTH_LONG);
                        } else { // 未获取权限
                            Toast.makeText(MainActivity.this, "requestPermissions: no", Toast.LENGTH_LONG);
                        }
                    });
        } else {
            // Permission request code 11. The call returns before the user answers, so the
            // location switch on the next line runs without waiting for the result.
            ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION
            }, 11);
            locationSwitch();
        }
    }

    /**
     * 退出应用提醒
     */
    private void showExitDialog() {
        // Dismissing any earlier dialog first ensures only one exit dialog is shown at a time.
        if (bottomExitTipsDialog != null) {
            bottomExitTipsDialog.dismiss();
            bottomExitTipsDialog = null;
        }
        bottomExitTipsDialog = new BottomExitTipsDialog(getBaseContext(), getResources().getString(R.string.dialog_tips2), getResources().getString(R.string.exit_application_tips));
        bottomExitTipsDialog.show(this);
        bottomExitTipsDialog.setCallBack(new BottomExitTipsDialog.DialogClickListener() {
            @Override
            public void onClick(int what) {
                // Only the confirm button acts. It calls huangup(-1000) and unregister on the
                // XC9000UA instance, stops both services if they are running, and then finishes
                // this activity.
                if (what == R.id.dialog_bottom_tips_confirm) {//确认
                    XC9000UA.getmInstance().huangup(-1000);
                    XC9000UA.getmInstance().unregister();
                    // serviceAlive is given the service's fully qualified class name as a string,
                    // so the string must change if the service class is renamed or moved.
                    if (SystemUtil.serviceAlive(getBaseContext(), "com.fenrinia.xc9000ua.service.UAService")) {
                        Intent serviceIntent = new Intent(getBaseContext(), UAService.class);
                        stopService(serviceIntent);
                    }
                    if (SystemUtil.serviceAlive(getBaseContext(), "com.fenrinia.xc9000ua.service.TerminalLocationService")) {
                        Intent serviceIntent = new Intent(getBaseContext(), TerminalLocationService.class);
                        stopService(serviceIntent);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * 停止播放音频
     */
    private void stopPlayAudio() {
        // Called from onDestroy so that the player from the last prompt is released along with the
        // activity.
        if (mediaplayer != null) {
            mediaplayer.stop();
            mediaplayer.release();
            mediaplayer = null;
        }
    }

    /**
     * EventBus订阅：呼叫状态
     */
    @Subscribe
    public void getCallingEvent(final CallingEvent event) {
        // Status 3 is handled as busy and 4 as unavailable; other codes, and any event arriving
        // while the screen is not visible, produce no prompt.
        if (isVisiable) {
            if (event.getCallstatus() == 3) {
                huangUp("busy");
            }
            if (event.getCallstatus() == 4) {
                huangUp("unavailable");
            }
        }
    }

    /**
     * EventBus订阅：注册状态更改
     */
    @Subscribe
    public void getRegister(RegisterEvent event) {
        String state = event.getState();
        Log.d("sss", "MainActivity=======getRegister");
        // The state is saved even when the screen is hidden, so the ONLINE_STATE message posted by
        // the next onResume shows the current value.
        if (state.equals("registered")) {
            preferenceManager2.saveUserInfo("user_info", "registered");
        } else if (state.equals("unregistered")) {
            preferenceManager2.saveUserInfo("user_info", "unregistered");
        }
        if (isVisiable) {
            // The drawer refresh goes through myhandle because this subscriber may run on the
            // posting thread, while views must be changed on the main thread.
            Message msg = new Message();
            msg.what = ONLINE_STATE;
            myhandle.sendMessage(msg);
        }
    }

    private int status_code = 0;

    /**
     * 接收对讲响铃或接收会议时只播放一次铃声，状态为空闲时BellCount置为0
     */
    @Subscribe
    public void getSipStateEvent(SipStatusEvent event) {
        String state = event.getState();
        status_code = event.getStatus_code();
        String tasktype = event.getTasktype();

        isFisrtIn = false;

        // A tasktype that does not contain "接收对讲" can only trigger the meeting ring. A tasktype
        // that does contain it rings only while the state contains "响铃中" and
        // VersionConfig.USE_FORZYGS is set.
        if (StringUtil.isNullOrEmpty(tasktype) || !tasktype.contains("接收对讲")) {

            if (!StringUtil.isNullOrEmpty(tasktype) && tasktype.contains("接收会议")) {
                // BellCount rises on every matching event, but the ring plays only when it reaches
                // 1. For example, three events in a row give 1, 2 and 3, and the sound plays once.
                BellCount++;
                if (BellCount <= 1) {
                    playAudio("meetincoming.wav");
                }
            }
        } else if (state.contains("响铃中")) {
            if (VersionConfig.USE_FORZYGS) {
                BellCount++;
                if (BellCount <= 1) {
                    playAudio("incoming.wav");
                }
            }
        }

        // An idle state resets the counter, so the next incoming call rings again, and it also
        // calls setenablevideo(0, true) when the XC9000UA instance exists.
        if (!StringUtil.isNullOrEmpty(state) && state.contains("空闲")) {
            BellCount = 0;
            if (xcUa != null) {
                xcUa.setenablevideo(0, true);
            }
        }
        Log.d(TAG, TAG + "getSipStateEvent=====strtasktype==" + tasktype);

    }

    @Override
    public void onClick(View v) {
        // Clicks that come too soon after the previous one are dropped, which prevents the same
        // activity or dialog from opening twice.
        if (FastClickUtil.isFastDoubleClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.title_back:
                showExitDialog();
                break;
            case R.id.title_setting:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.title_save://跳转到巡检历史记录
                // The record button opens the patrol history only in JWT and QWT builds; in other
                // builds the click does nothing.
                if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_JWT)
                        || Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_QWT)) {
                    openActivity(PatrolRecodeListActivity.class, null);
                }
                break;
            case R.id.navigate_base_setting://基本设置
                startActivity(new Intent(this, BaseSettingActivity.class));
                drawerLayout.closeDrawer(navigationView);
                break;
            case R.id.navigate_web_setting://联网设置
                startActivity(new Intent(this, NetSettingActivity.class));
                drawerLayout.closeDrawer(navigationView);
                break;
            case R.id.navigate_highly_setting://高级设置
                startActivity(new Intent(this, HighlySettingActivity.class));
                drawerLayout.closeDrawer(navigationView);
                break;
            case R.id.navigate_about://关于
                startActivity(new Intent(this, AboutActivity.class));
                drawerLayout.closeDrawer(navigationView);
                break;
            case R.id.navigate_log_out://注销
                // Clearing user_info to "" makes getOnlineState match neither of its branches
                // until a RegisterEvent stores a state again.
                preferenceManager2.saveRememberLogin(false);
                preferenceManager2.saveUserInfo("user_info", "");
                // onClick already runs on the UI thread, so runOnUiThread runs this unregister at
                // once, before LoginActivity is started.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (xcUa != null) {
                            xcUa.unregister();
                        }
                    }
                });
                Intent logOutIntent = new Intent(this, LoginActivity.class);
                // NEW_TASK together with CLEAR_TASK removes every activity in the task, which
                // leaves LoginActivity as the only screen.
                logOutIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logOutIntent);
                drawerLayout.closeDrawer(navigationView);
                if (SystemUtil.serviceAlive(getBaseContext(), "com.fenrinia.xc9000ua.service.UAService")) {
                    Intent intent = new Intent(this, UAService.class);
                    stopService(intent);
                }
                break;
            case R.id.navigate_log_in://登录
                Intent logInIntent = new Intent(this, LoginActivity.class);
                logInIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(logInIntent);
                drawerLayout.closeDrawer(navigationView);
                break;
            // Any other registered view that is clicked simply closes the drawer.
            default:
                drawerLayout.closeDrawer(navigationView);
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.d("LifeCycle", TAG + "==============onDestroy");
        // The dialog is dismissed here so that it does not outlive the activity window it was
        // shown in.
        if (bottomExitTipsDialog != null) {
            bottomExitTipsDialog.dismiss();
            bottomExitTipsDialog = null;
        }
        // Undoes the registrations made in onCreate and releases the player and the loading
        // dialog.
        EventBus.getDefault().unregister(this);
        ActivityManager.getAppManager().finishActivity(this);
        unregisterReceiver(networkChangeReceiver);
        stopPlayAudio();
        dismissLoadingDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Two back presses within 2000 ms close every activity. For example, pressing at 0 ms
            // shows the toast and pressing again at 1500 ms exits. Pressing again at 2500 ms
            // instead shows the toast again and restarts the window.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                MyToast.ToastShow(this, getResources().getString(R.string.toast_exit));
                mExitTime = System.currentTimeMillis();
            } else {
                //完全退出应用，清除所有activity
                ActivityManager.getAppManager().finishAllActivity();
            }
            // Returning true consumes the back key, so the default behavior never finishes just
            // this activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // From here on, call and register events no longer play prompts or post drawer refreshes.
        isVisiable = false;
        // Removing the pending HEART_BEAT stops the 5-second polling loop while the screen is in
        // the background.
        myhandle.removeMessages(HEART_BEAT);
        Log.d("LifeCycle", TAG + "==============onPause");
    }

    /**
     * 网络连接状态改变时，由系统通过sendBroadcast来发送Intent广播
     * 此类继承于BroadcastReceiver，负责接收广播
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        /**
         * 广播接收器接收到网络状态变化时，自动回调该方法
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            preferenceManager2.getUserInfo("user_info");
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Log.d("LifeCycle", TAG + "==============onResume");
        isVisiable = true;
        //终端相关数据
        Message msg2 = new Message();
        msg2.what = TERMINAL_DATA;
        myhandle.sendMessage(msg2);
        //是否注册
        Message msg = new Message();
        msg.what = ONLINE_STATE;
        myhandle.sendMessage(msg);
        heart_count = 0;
        // Removing any pending HEART_BEAT before sending a new one keeps a single polling chain
        // running, even if onResume runs without a matching onPause.
        myhandle.removeMessages(HEART_BEAT);
        myhandle.sendEmptyMessage(HEART_BEAT);
        Constant.sip_tasktype = "";
        // The flag is cleared only when xcUa exists, so with a null instance the expire and
        // heartbeat settings are retried on the next resume.
        if (Constant.ishasTask) {
            if (xcUa != null) {
                xcUa.setexpire(70, 70);
                xcUa.setRegisterHeartbeat(true);
                Constant.ishasTask = false;
            }
        }
        //回声消除
        enchoCancleSwitch();
        //关闭蓝牙接听通道
        if (BlueToothManager.getInstance().isBlutoothScoOn()) {
            BlueToothManager.getInstance().disableBluetoothSCO();
        }
        //切换到默认模式
        AudioManagerUtils.getInstance().setDefoutMode();
    }

    /**
     * Message code for the polling loop; it must differ from ONLINE_STATE (12) and TERMINAL_DATA
     * (22), because myhandle switches on it.
     */
    private final int HEART_BEAT = 23;
    private int heart_count = 0;
    /**
     * Counts ring-triggering SIP events since the last idle state; only the first one plays a
     * sound.
     */
    private int BellCount = 0;

    @Override
    public void onTerminalDataChange(TerminaDataModel terminalDataModel) {
        Log.d("bbb", "onTerminalDataChange" + terminalDataModel.getTotal());
        // Terminal and zone models are stored without a null check, whereas the two callbacks
        // below keep the previous model when they get null.
        mTerminalDataModel = terminalDataModel;
    }

    @Override
    public void onZoneDataChange(ZoneDataModel zoneDataModel) {
        Log.d("bbb", "onZoneDataChange" + zoneDataModel.getTotal());
        mZoneDataModel = zoneDataModel;
    }

    @Override
    public void onAllTerminalDataChange(TerminaDataModel allTerminalDataModel) {
        // A null result leaves the last stored model in place, so readers keep the previous list
        // rather than losing it.
        if (allTerminalDataModel != null) {
            mAllTerminalDataModel = allTerminalDataModel;
        }
    }

    @Override
    public void onTerminaChildZoneDataModel(TerminaChildZoneDataModel zoneDataModel) {
        // Same rule as above: null keeps the previous child-zone model.
        if (zoneDataModel != null) {
            mTerminaChildZoneDataModel = zoneDataModel;
        }
    }
}
