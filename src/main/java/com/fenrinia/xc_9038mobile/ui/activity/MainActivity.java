/*
 * Hosts the four-tab main screen and drives the device connection from it. On start it reads
 * device details passed in the launch intent, may offer to save the device as a favorite, then
 * moves the phone onto the device's Wi-Fi network and polls the device host for zones, terminals,
 * media and version info. All scheduled work goes through localHandle messages dispatched in
 * handleMessage, so polling loops re-post themselves and stop when their message is removed.
 * Server callbacks copy results into the static listZone, listTerminal and listMedia lists, and
 * EventBus carries connection and task outcomes to other screens. Listeners are attached in
 * onCreate and onResume and detached in onPause and onDestroy.
 */
package com.fenrinia.xc_9038mobile.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenrinia.lib_common.eventbus.CollectEvent;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.PermissionResultNotifier;
import com.fenrinia.lib_common.utils.PermissionsUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoFavoriteProduct;
import com.fenrinia.lib_use_info.bean.XC_9038AddDeviceBean;
import com.fenrinia.lib_view.dialog.CollectDialog;
import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.Scancode.utils.ScreenUtils;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.OnConnectChangeListener;
import com.fenrinia.xc_9038mobile.api.OnDataChangeListener;
import com.fenrinia.xc_9038mobile.api.OnMediaFolderChangeListener;
import com.fenrinia.xc_9038mobile.api.OnMediaFolderFileChangeListener;
import com.fenrinia.xc_9038mobile.api.OnSetTaskChangeListener;
import com.fenrinia.xc_9038mobile.api.event.ConnectEvent;
import com.fenrinia.xc_9038mobile.api.event.TaskChangeEvent;
import com.fenrinia.xc_9038mobile.api.event.WifiEvent;
import com.fenrinia.xc_9038mobile.api.model.FileModel;
import com.fenrinia.xc_9038mobile.api.model.MediaDataRootModel;
import com.fenrinia.xc_9038mobile.api.model.MediaFolderFileDataModel;
import com.fenrinia.xc_9038mobile.api.model.TerminalDataModel;
import com.fenrinia.xc_9038mobile.api.model.VersionModel;
import com.fenrinia.xc_9038mobile.api.model.ZoneDataModel;
import com.fenrinia.xc_9038mobile.api.versionUpload.OnVersionDataChangeListener;
import com.fenrinia.xc_9038mobile.api.versionUpload.VersionWorkData;
import com.fenrinia.xc_9038mobile.common.ActivityManager;
import com.fenrinia.xc_9038mobile.common.ConnectConfig;
import com.fenrinia.xc_9038mobile.common.TaskConfig;
import com.fenrinia.xc_9038mobile.common.VersionConfig;
import com.fenrinia.xc_9038mobile.common.WifiInfoManager;
import com.fenrinia.xc_9038mobile.ffmpeg.FfmpegFilePathConfig;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;
import com.fenrinia.xc_9038mobile.ui.LocalHandleListener;
import com.fenrinia.xc_9038mobile.ui.activity.mine.FirmwareUpdateActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.NetConfigActivity;
import com.fenrinia.xc_9038mobile.ui.base.BaseActivity;
import com.fenrinia.xc_9038mobile.ui.fragment.HomeFragment;
import com.fenrinia.xc_9038mobile.ui.fragment.MineFragment;
import com.fenrinia.xc_9038mobile.ui.fragment.NoticeFragment;
import com.fenrinia.xc_9038mobile.ui.fragment.ScheduleFragment;
import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.lib_view.view.TabViewChild;
import com.fenrinia.xc_9038mobile.ui.view.dialog.TipsInfoDialog;
import com.fenrinia.xc_9038mobile.utils.AppUtils;
import com.fenrinia.xc_9038mobile.utils.FileUtis;
import com.fenrinia.xc_9038mobile.utils.MyToast;
import com.fenrinia.xc_9038mobile.utils.NetworkUtils;
import com.fenrinia.xc_9038mobile.utils.ResourceUtil;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc_9038mobile.wifi.WifiManagerUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements every callback interface it hands to NetworkData and VersionWorkData, so one activity
 * instance receives connection, data, media, task and version results, while LocalHandleListener
 * makes it the receiver of localHandle's messages.
 */
public class MainActivity extends BaseActivity implements LocalHandleListener, OnConnectChangeListener, OnDataChangeListener, OnMediaFolderChangeListener, OnMediaFolderFileChangeListener, OnSetTaskChangeListener, OnVersionDataChangeListener {
    private final String TAG = "MainActivity";
    /**
     * tab控件管理类
     */
    private TabView tabView;
    /**
     * Rebuilt by initTab with the tab entries in display order; defaultTabPosition indexes into
     * it.
     */
    private List<TabViewChild> tabViewChildList = new ArrayList<>();
    /**
     * 默认显示tab下标
     */
    protected int defaultTabPosition = 0;

    /**
     * 分区
     */
    public static volatile List<ZoneDataModel.RowsBean> listZone = new ArrayList<>();
    /**
     * 终端
     */
    public static volatile List<TerminalDataModel.RowsBean> listTerminal = new ArrayList<>();
    /**
     * 媒体文件
     */
    public static volatile List<MediaFolderFileDataModel.RowsBean> listMedia = new ArrayList<>();

    /**
     * 连接服务器状态
     */
    private boolean isConnectServerData = false;
    /**
     * Set while FRESH_DATA finds the connection down, so that the next FRESH_DATA handled after
     * reconnecting reloads all notice tasks once.
     */
    private boolean needRefreshData = false;
    /**
     * Message ids for localHandle, each handled by one case in handleMessage; of these, only
     * LOOP_DATA and LOOP_UPDATE_INFO re-post themselves.
     */
    private static final int LOOP_SINGLE_DATA = 65;
    private static final int LOOP_DATA = 66;
    private static final int LOOP_TERMINAL_DATA = 67;
    private static final int CONFIG_WIFI = 68;
    private static final int INIT_VIEW = 71;
    private static final int FRESH_DATA = 72;
    private static final int LOOP_UPDATE_INFO = 81;
    /**
     * Delay passed to sendEmptyMessageDelayed between two rounds of the LOOP_DATA and
     * LOOP_UPDATE_INFO polls.
     */
    private static final int LOOP_TIME = 3000;

    /**
     * Version dialog text, filled by checkUpdateVersion just before showUpdateDialog runs.
     */
    private String tips = "";
    /**
     * Update-server address built as ip + ":" + port in initUpdateFile; stays empty when either
     * preference is missing.
     */
    private String updateHost = "";
    /**
     * Every row of the last version response, rebuilt on each onVersionDataSuccess.
     */
    private List<VersionModel.RowsBean> list_Version = new ArrayList<>();
    /**
     * Rows whose device matches the fixed device string; the update dialog opens
     * FirmwareUpdateActivity only when exactly one row is here.
     */
    private List<VersionModel.RowsBean> list_CurrentVersion = new ArrayList<>();
    /**
     * Starts true and is only ever set to false, when a saved favorite has the launch MAC; it
     * chooses between the favorite dialog and a direct Wi-Fi switch.
     */
    private boolean needSave = true;
    private List<VoFavoriteProduct> favoritesProductLists;//获取收藏列表
    /**
     * Raw JSON from the launch intent. A non-empty value supplies the Wi-Fi preferences, gates
     * changeWifiConnect and is forwarded as extend1 of the favorite event.
     */
    private String extendInfo;
    /**
     * MAC from the launch intent; when it is empty, checkLYBAppInfo skips both the favorite check
     * and the Wi-Fi switch.
     */
    private String mac;
    private String devName;
    /**
     * Non-null only while the favorite dialog is open; dismissCollecDiaog nulls it, so a second
     * dismiss does nothing.
     */
    private CollectDialog collectDialog;
    /**
     * Dialog strings, read from resources each time showCollecDialog runs.
     */
    private String dilogTitle;
    private String dilogTips;
    private String dilogCancle;
    private String dilogConfirm;

    /**
     * Reads the launch intent when the code runs as a module inside another app. If extendInfo
     * parses to a device bean, its ip and port are joined with a colon and stored as the host,
     * along with the SSID and password. This happens in onCreate, before the INIT_VIEW message
     * runs initView and reads that host back. With a non-empty MAC, the user is asked to save a
     * favorite unless one with the same MAC exists, and every branch then reaches
     * changeWifiConnect.
     */
    private void checkLYBAppInfo() {
        mac = getIntent().getStringExtra("mac");
        devName = getIntent().getStringExtra("devName");
        extendInfo = getIntent().getStringExtra("extendInfo");
        Log.d(TAG, "MainActivitycheckLYBAppInfo=mac=" + mac + "devName=" + devName);
        if (!StringUtil.isNullOrEmpty(extendInfo)) {
            // A null parse result leaves the stored Wi-Fi preferences as they were.
            XC_9038AddDeviceBean qCodeAddDeviceBean = JsonUtils.jsonToObject(extendInfo, XC_9038AddDeviceBean.class);
            if (qCodeAddDeviceBean != null) {
                String host = qCodeAddDeviceBean.getHost_ip() + ":" + qCodeAddDeviceBean.getHost_port();
                preferenceManager.saveWIFIHOST("wifihost", host);
                preferenceManager.saveWIFISSID("wifiSsid", qCodeAddDeviceBean.getWifi_ssid());
                preferenceManager.saveWIFIPASSWORD("wifiPassword", qCodeAddDeviceBean.getWifi_password());
                Log.d(TAG, "MainActivityhost=" + host + "\nqCodeAddDeviceBean=" + qCodeAddDeviceBean.toString());
            }
        }
        if (!StringUtil.isNullOrEmpty(mac)) {
            //获取收藏列表
            favoritesProductLists = NetCacheManage.getInstance().getFavoritesProductLists();
            // A match on any entry clears needSave. The loop does not stop early, and entries
            // without a MAC are skipped.
            if (favoritesProductLists != null && favoritesProductLists.size() > 0) {
                for (int i = 0; i < favoritesProductLists.size(); i++) {
                    String macAddress = favoritesProductLists.get(i).getMacAddress();
                    if (macAddress != null) {
                        if (macAddress.equals(mac)) {
                            needSave = false;
                        }
                    }
                }
            }
            if (needSave) {
                //弹框给用户选择
                showCollecDialog();
            } else {
                //否则直接调WIFI方法
                changeWifiConnect();
            }
        }
    }

    /**
     * Moves the phone onto the device network described by extendInfo, and does nothing when
     * extendInfo is empty. It forgets the saved device SSID if the phone is on it, removes all
     * saved networks and waits 500 ms on the calling thread. If Wi-Fi is enabled it configures the
     * network at once; otherwise it turns Wi-Fi on, and the later WifiOn event calls configWIFI
     * through getWifiEvent. Any exception is printed and the switch stops there.
     */
    private void changeWifiConnect() {
        if (!StringUtil.isNullOrEmpty(extendInfo)) {
            try {
                if (!StringUtil.isNullOrEmpty(preferenceManager.getWIFISSID("wifiSsid")) && preferenceManager.getWIFISSID("wifiSsid").equals(WifiInfoManager.getInstance().getCurrentWifiSsid())) {
                    WifiManagerUtils.getInstance().removeWifiSsid(WifiInfoManager.getInstance().getCurrentWifiSsid());
                }
                WifiManagerUtils.getInstance().removeAllWifi();
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (WifiManagerUtils.getInstance().getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                    configWIFI();
                } else {
                    WifiManagerUtils.getInstance().startWifi();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Publishes the favorite request on EventBus. The name falls back to a resource string when no
     * devName was passed, the model is a fixed string, the id is empty and extendInfo is sent as
     * extend1.
     */
    private void postCollecInfo() {
        CollectEvent event = new CollectEvent();
        event.setMacAddress(mac);
        event.setProductName(TextUtils.isEmpty(devName) ? getResources().getString(R.string.add_device_9038) : devName);
        event.setProductModel("XC-9038N");
        event.setId("");
        event.setExtend1(extendInfo);
        EventBus.getDefault().post(event);
    }

    /**
     * Asks whether to save the device as a favorite. Cancel dismisses and switches Wi-Fi at once.
     * OK posts the favorite event, dismisses, and runs the Wi-Fi switch after a 2000 delay through
     * localHandle.postDelayed; onDestroy's removeCallbacksAndMessages also drops that pending
     * switch.
     */
    private void showCollecDialog() {
        dilogTitle = getResources().getString(R.string.dialog_collect_title);
        dilogTips = getResources().getString(R.string.dialog_collect_tips);
        dilogCancle = getResources().getString(R.string.dialog_not_collect);
        dilogConfirm = getResources().getString(R.string.dialog_collect);
        collectDialog = new CollectDialog(dilogTitle, dilogTips, dilogCancle, dilogConfirm);
        collectDialog.show(getSupportFragmentManager(), "");
        collectDialog.setOnCancelClickListener(new CollectDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dismissCollecDiaog();
                changeWifiConnect();
            }
        });
        collectDialog.setOnOkClickListener(new CollectDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                postCollecInfo();
                dismissCollecDiaog();
                localHandle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        changeWifiConnect();
                    }
                }, 2000);
            }
        });
    }

    private void dismissCollecDiaog() {
        if (collectDialog != null) {
            collectDialog.dismiss();
            collectDialog = null;
        }
    }


    /**
     * The order matters. initLibraryLoading can initialise the SDK and store the launch device
     * settings, and the activity becomes the handler's listener before INIT_VIEW is sent, so the
     * rest of setup runs from that message after onCreate returns.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paemain);
        initLibraryLoading();
        EventBus.getDefault().register(this);
        localHandle.setHandleListener(this);
        NetworkData.getInstance().setConnectChangeListener(this);
        localHandle.sendEmptyMessage(INIT_VIEW);
    }

    /**
     * 初始化第三方库
     */
    private void initLibraryLoading() {
        Log.d(TAG, "initLibraryLoading: " + GlobalApplication.getContext() + ",rootApplication=" + getApplication());
        // In module mode, if the shared context is not set yet, a GlobalApplication instance is
        // created only to initialise the SDK against the host application. The launch intent is
        // read for device settings only in module mode.
        boolean isApplication = AppUtils.isApplicationModule(getApplication());
        //如果是作为三方模块被调用则需要主动初始化SDK
        if (!isApplication && GlobalApplication.getContext() == null) {
            new GlobalApplication().initSdk(getApplication());
        }
        if (!isApplication) {
            checkLYBAppInfo();
        }
    }


    /**
     * 初始化控件
     */
    private void initView() {
        // Without a saved device host, the network configuration screen is opened on top, but
        // setup still goes on: NetworkData gets the possibly empty host, permissions are requested
        // and the tabs are built.
        tabView = (TabView) findViewById(R.id.tabView);
        if (StringUtil.isNullOrEmpty(preferenceManager.getWIFIHOST("wifihost"))) {
            openActivity(NetConfigActivity.class, null);
        }
        NetworkData.getInstance().setHost(preferenceManager.getWIFIHOST("wifihost"));
        Log.d(TAG, "initView: isApplication=" + (getApplication() instanceof GlobalApplication));
        requestPermissions();
        initTab();
        // 处理外部传进来的文件
        Intent intent = getIntent();
        // A VIEW intent with a data URI hands a file to the app. It is resolved to a path and
        // copied into the mix folder unless it already lies inside this app's data directory.
        if ("android.intent.action.VIEW".equals(intent.getAction()) && intent.getData() != null) {
            Uri uri = intent.getData();
            String decodedPath = Uri.decode(uri.getEncodedPath());
            String path = FileUtis.getPath(this, uri);
            if (path != null) {
                // fileName keeps its leading slash: a path ending in /music/song.mp3 gives
                // /song.mp3, which is appended directly to MIX_Others_Path.
                String fileName = path.substring(path.lastIndexOf("/"));
                Log.d(TAG, "MainActivityintent.getAction()str=" + decodedPath + "path=" + path + "fileName=" + fileName);
                if (!isInsideAppDataDir(path)) {
                    FileUtis.copyFile(path, FfmpegFilePathConfig.MIX_Others_Path + fileName);
                }
            }
        }
        // Queues FRESH_DATA; while ConnectConfig.isConnect is still false, this only sets
        // needRefreshData.
        reFreshData();
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before the comparison. The separator
     * is added before startsWith, so base2/file does not count as inside base. If either path
     * cannot be canonicalised, the file is treated as inside and is not copied.
     */
    private boolean isInsideAppDataDir(String path) {
        try {
            String base = new File(getApplicationInfo().dataDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return true;
        }
    }

    /**
     * Requests microphone, camera, Wi-Fi state, Wi-Fi change and coarse location permissions
     * together. If all are granted, initfile runs; if any is refused, the activity finishes.
     * Denials that need an explanation or a trip to settings go to PermissionResultNotifier.
     */
    private void requestPermissions() {
        String[] permissions = {Manifest.permission.RECORD_AUDIO,//麦克风
                Manifest.permission.CAMERA,//相机
                Manifest.permission.ACCESS_WIFI_STATE,
                Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION
        };
        PermissionsUtils.requestPermissions(this, new PermissionsUtils.OnRequestPermissionsCallback() {
            @Override
            public void onResult(boolean allGrantedFlag, @NonNull List<String> grantedPermissions, @NonNull List<String> deniedPermissions) {
                if (allGrantedFlag) {
                    initfile();
                } else {
                    finish();
                }
            }

            @Override
            public void onExplainRequestReason(List deniedPermissions) {
                PermissionResultNotifier.notifyDenied(this, deniedPermissions);
            }

            @Override
            public void onForwardToSettings(List permissions) {
                PermissionResultNotifier.notifyDenied(this, permissions);
            }

        }, permissions);
    }

    /**
     * Builds four tabs in the order home, notice, schedule, mine, each with a selected icon, an
     * unselected icon and its own fragment, and hands them to TabView with the support
     * FragmentManager. Text size and icon-text margin are 0, and the icon height equals the bar
     * height, dip2px(48). A click only stores the tab's label as tabView's tag.
     */
    private void initTab() {
        tabViewChildList = new ArrayList<>();
        TabViewChild tabViewChild1;
        TabViewChild tabViewChild2;
        TabViewChild tabViewChild3;
        TabViewChild tabViewChild4;
        tabViewChild1 = new TabViewChild(R.mipmap.tab_icon_terminal_pre,
                R.mipmap.tab_icon_terminal,
                getResources().getString(R.string.home_title),
                new HomeFragment());
        tabViewChild2 = new TabViewChild(R.mipmap.tab_icon_alarm_pre,
                R.mipmap.tab_icon_alarm,
                getResources().getString(R.string.notice_title),
                new NoticeFragment());
        tabViewChild3 = new TabViewChild(R.mipmap.tab_icon_calendar_pre,
                R.mipmap.tab_icon_calendar,
                getResources().getString(R.string.schedule_title),
                new ScheduleFragment());
        tabViewChild4 = new TabViewChild(R.mipmap.tab_icon_user_pre,
                R.mipmap.tab_icon_user,
                getResources().getString(R.string.mine_title),
                new MineFragment());
        tabViewChildList.add(tabViewChild1);
        tabViewChildList.add(tabViewChild2);
        tabViewChildList.add(tabViewChild3);
        tabViewChildList.add(tabViewChild4);
        tabView.setTextViewSelectedColor(ResourceUtil.resToColor(this, R.color.tab_pressed));
        tabView.setTextViewUnSelectedColor(ResourceUtil.resToColor(this, R.color.tab_normal));
        tabView.setTabViewBackgroundColor(ResourceUtil.resToColor(this, R.color.tab_background));
        tabView.setTabViewHeight(ScreenUtils.dip2px(this, 48));
        tabView.setImageViewTextViewMargin(0);
        tabView.setTextViewSize(0);
        tabView.setImageViewWidth(ScreenUtils.dip2px(this, 46));
        tabView.setImageViewHeight(ScreenUtils.dip2px(this, 48));
        tabView.setTabViewGravity(Gravity.TOP);
        tabView.setTabViewDefaultPosition(defaultTabPosition);
        tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager());
        tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
            @Override
            public void onTabChildClick(int position, ImageView currentImageView, TextView currentTextView) {
                Log.d("reFreshData", "===onTabChildClick======currentTextView.getText()======" + currentTextView.getText());
                String tab = currentTextView.getText().toString();
                tabView.setTag(tab);
                Log.d("onTabChildClick", "=======tabView.getTag()======" + tabView.getTag());
            }
        });
    }


    /**
     * All scheduled work runs here on localHandle's thread. INIT_VIEW does one-time setup in this
     * order: Wi-Fi helper init, views and tabs, update folders, then update-server polling.
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case INIT_VIEW:
                initRecieve();
                initView();
                initfile();
                initUpdateFile();
                break;
            // Sent only once, on the first successful connection; see onConnectSuccess.
            case LOOP_SINGLE_DATA:
                NetworkData.getInstance().QUERY_TASK_SCHEME_FIRST_EDITE();
                Log.d(TAG, "MainActivityLOOP_SINGLE_DATA");
                break;
            case LOOP_DATA:
                // Removing any queued LOOP_DATA before re-posting keeps a single pending poll,
                // even when onResume or a Wi-Fi Connected event starts the loop while it is
                // already running.
                localHandle.removeMessages(LOOP_DATA);
                NetworkData.getInstance().getUpdateTime();
                NetworkData.getInstance().getTerminalData();
                NetworkData.getInstance().getZoneData();
                // The media root is polled only while TaskConfig.ISTASK_SHOW_MEDIA_CENTER is
                // false.
                if (!TaskConfig.ISTASK_SHOW_MEDIA_CENTER) {
                    NetworkData.getInstance().getServerMediaDataRoot();
                }
                localHandle.sendEmptyMessageDelayed(LOOP_DATA, LOOP_TIME);
                break;
            case FRESH_DATA:
                // Works as a one-shot catch-up. A disconnected pass sets needRefreshData, and the
                // first pass seen while connected reloads all notice tasks and clears the flag.
                // For example, onConnectFailed sets the flag and a later onConnectSuccess reloads
                // once; a connection that never followed a failure reloads nothing here.
                localHandle.removeMessages(FRESH_DATA);
                if (!ConnectConfig.isConnect) {
                    needRefreshData = true;
                } else if (needRefreshData) {
                    NetworkData.getInstance().GET_ALL_NOTICE_REALTIME_TASK();
                    needRefreshData = false;
                }
                break;
            // Runs one version query for each onResume; this message is not re-posted.
            case LOOP_TERMINAL_DATA:
                NetworkData.getInstance().QUERY_VERSION();
                break;
            case LOOP_UPDATE_INFO:
                // Follows the same self re-posting pattern as LOOP_DATA, for the update server.
                // onPause does not remove it; only onDestroy's removeCallbacksAndMessages does.
                localHandle.removeMessages(LOOP_UPDATE_INFO);
                VersionWorkData.getInstance().getUpdateTime();
                localHandle.sendEmptyMessageDelayed(LOOP_UPDATE_INFO, LOOP_TIME);
                break;
            case CONFIG_WIFI:
                // Ends the Wi-Fi setup wait: an error toast shows if the connection flag is still
                // false, and the loading dialog closes either way. A Connected Wi-Fi event removes
                // this message before it runs.
                if (!ConnectConfig.isConnect) {
                    MyToast.ToastShow(getResources().getString(R.string.qr_code_config_wifi_erro));
                }
                dismissLoadingDialog();
                break;
            default:
                break;
        }
    }


    /**
     * Only the first success after creation queues LOOP_SINGLE_DATA, since isConnectServerData is
     * never reset. The shared flag is set before FRESH_DATA is queued, so the handler sees the
     * connected state, and a ConnectEvent tells subscribers.
     */
    @Override
    public void onConnectSuccess() {
        if (!isConnectServerData) {
            isConnectServerData = true;
            localHandle.sendEmptyMessage(LOOP_SINGLE_DATA);
        }
        ConnectConfig.isConnect = true;
        reFreshData();
        ConnectEvent event = new ConnectEvent();
        event.setConnect(ConnectConfig.isConnect);
        EventBus.getDefault().post(event);

    }


    /**
     * Clears the shared flag before queuing FRESH_DATA, so the handler sets needRefreshData, then
     * broadcasts the disconnected state.
     */
    @Override
    public void onConnectFailed() {
        ConnectConfig.isConnect = false;
        reFreshData();
        ConnectEvent event = new ConnectEvent();
        event.setConnect(ConnectConfig.isConnect);
        EventBus.getDefault().post(event);
    }


    /**
     * Replaces listTerminal in place with clear and addAll, so other references to the static list
     * see the new rows. A terminal response also counts as proof of connection and is rebroadcast
     * as a ConnectEvent.
     */
    @Override
    public void onTerminalDataChange(TerminalDataModel terminalDataModel) {
        listTerminal.clear();
        listTerminal.addAll(terminalDataModel.getRows());
        ConnectConfig.isConnect = true;
        ConnectEvent event = new ConnectEvent();
        event.setConnect(ConnectConfig.isConnect);
        EventBus.getDefault().post(event);
    }


    /**
     * The task callbacks share one pattern: collapse the task and notice expand flags, refresh the
     * task lists, then post a TaskChangeEvent whose type and state name the operation and its
     * outcome. The run-task callbacks skip the full notice reload that set and delete do. The
     * program-type schedule refresh is requested only when a program type is saved.
     */
    @Override
    public void onRunTaskSuceess() {
        TaskConfig.ISTASK_EXPAND = false;
        TaskConfig.ISTASK_NOTICE_EXPAND = false;
        NetworkData.getInstance().GET_NOTICE_REALTIME_TASK_REFRESH(TaskConfig.queryData);
        NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_EDITE_Refresh("", "");
        if (!StringUtil.isNullOrEmpty(preferenceManager.getPROGRAMTYPE("program_type"))) {
            NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_Refresh(preferenceManager.getPROGRAMTYPE("program_type"), "");
        }
        TaskChangeEvent event = new TaskChangeEvent();
        event.setTasktype("run_task");
        event.setState("success");
        EventBus.getDefault().post(event);
    }

    /**
     * Performs the same refresh as onRunTaskSuceess, reported with state fail; the lists are
     * refreshed on failure as well.
     */
    @Override
    public void onRunTaskFailed() {
        TaskConfig.ISTASK_EXPAND = false;
        TaskConfig.ISTASK_NOTICE_EXPAND = false;
        NetworkData.getInstance().GET_NOTICE_REALTIME_TASK_REFRESH(TaskConfig.queryData);
        NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_EDITE_Refresh("", "");
        if (!StringUtil.isNullOrEmpty(preferenceManager.getPROGRAMTYPE("program_type"))) {
            NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_Refresh(preferenceManager.getPROGRAMTYPE("program_type"), "");
        }
        TaskChangeEvent event = new TaskChangeEvent();
        event.setTasktype("run_task");
        event.setState("fail");
        EventBus.getDefault().post(event);
    }

    /**
     * Unlike the run-task callbacks, this also reloads all notice tasks before the targeted
     * refreshes.
     */
    @Override
    public void onSetTaskSuceess() {
        TaskConfig.ISTASK_EXPAND = false;
        TaskConfig.ISTASK_NOTICE_EXPAND = false;
        NetworkData.getInstance().GET_ALL_NOTICE_REALTIME_TASK();
        NetworkData.getInstance().GET_NOTICE_REALTIME_TASK_REFRESH(TaskConfig.queryData);
        NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_EDITE_Refresh("", "");
        if (!StringUtil.isNullOrEmpty(preferenceManager.getPROGRAMTYPE("program_type"))) {
            NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_Refresh(preferenceManager.getPROGRAMTYPE("program_type"), "");
        }
        TaskChangeEvent event = new TaskChangeEvent();
        event.setTasktype("set_task");
        event.setState("success");
        EventBus.getDefault().post(event);
    }


    /**
     * Performs the same refresh set as onSetTaskSuceess, tagged fail.
     */
    @Override
    public void onSetTaskFailed() {
        TaskConfig.ISTASK_EXPAND = false;
        TaskConfig.ISTASK_NOTICE_EXPAND = false;
        NetworkData.getInstance().GET_ALL_NOTICE_REALTIME_TASK();
        NetworkData.getInstance().GET_NOTICE_REALTIME_TASK_REFRESH(TaskConfig.queryData);
        NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_EDITE_Refresh("", "");
        if (!StringUtil.isNullOrEmpty(preferenceManager.getPROGRAMTYPE("program_type"))) {
            NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_Refresh(preferenceManager.getPROGRAMTYPE("program_type"), "");
        }
        TaskChangeEvent event = new TaskChangeEvent();
        event.setTasktype("set_task");
        event.setState("fail");
        EventBus.getDefault().post(event);
    }

    /**
     * Deleting a program only resets the expand flags and posts the event; no task list is
     * refreshed.
     */
    @Override
    public void onDeletProgramSuceess() {
        TaskConfig.ISTASK_EXPAND = false;
        TaskConfig.ISTASK_NOTICE_EXPAND = false;
        TaskChangeEvent event = new TaskChangeEvent();
        event.setTasktype("delete_program");
        event.setState("success");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onDeletProgramFailed() {
        TaskConfig.ISTASK_EXPAND = false;
        TaskConfig.ISTASK_NOTICE_EXPAND = false;
        TaskChangeEvent event = new TaskChangeEvent();
        event.setTasktype("delete_program");
        event.setState("fail");
        EventBus.getDefault().post(event);
    }

    /**
     * Performs the same refresh set as onSetTaskSuceess, tagged delete_task.
     */
    @Override
    public void onDeletTaskSuceess() {
        TaskConfig.ISTASK_EXPAND = false;
        TaskConfig.ISTASK_NOTICE_EXPAND = false;
        NetworkData.getInstance().GET_ALL_NOTICE_REALTIME_TASK();
        NetworkData.getInstance().GET_NOTICE_REALTIME_TASK_REFRESH(TaskConfig.queryData);
        NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_EDITE_Refresh("", "");
        if (!StringUtil.isNullOrEmpty(preferenceManager.getPROGRAMTYPE("program_type"))) {
            NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_Refresh(preferenceManager.getPROGRAMTYPE("program_type"), "");
        }
        TaskChangeEvent event = new TaskChangeEvent();
        event.setTasktype("delete_task");
        event.setState("success");
        EventBus.getDefault().post(event);
    }


    @Override
    public void onDeletTaskFailed() {
        TaskConfig.ISTASK_EXPAND = false;
        TaskConfig.ISTASK_NOTICE_EXPAND = false;
        NetworkData.getInstance().GET_ALL_NOTICE_REALTIME_TASK();
        NetworkData.getInstance().GET_NOTICE_REALTIME_TASK_REFRESH(TaskConfig.queryData);
        NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_EDITE_Refresh("", "");
        if (!StringUtil.isNullOrEmpty(preferenceManager.getPROGRAMTYPE("program_type"))) {
            NetworkData.getInstance().GET_SCHEDULE_REALTIME_TASK_Refresh(preferenceManager.getPROGRAMTYPE("program_type"), "");
        }
        TaskChangeEvent event = new TaskChangeEvent();
        event.setTasktype("delete_task");
        event.setState("fail");
        EventBus.getDefault().post(event);
    }


    /**
     * 收到WIFI热点修改广播
     */

    @Subscribe
    public void getWifiEvent(WifiEvent wifiEvent) {
        // Delivered through EventBus. Connected drops the pending CONFIG_WIFI message, hides the
        // loading dialog and starts LOOP_DATA. WifiOn finishes a switch that had to turn Wi-Fi on
        // by calling configWIFI. Other states are ignored.
        String wifeName = wifiEvent.getWifeName();
        WifiManagerUtils.WifiConnectState wifiState = wifiEvent.getWifiState();
        Log.d("jjj", "MainActivitygetWifiEvent==" + wifiState + "WifiManagerUtils.getInstance().getCurentWifiSSID()=" + WifiManagerUtils.getInstance().getCurentWifiSSID());
        switch (wifiState) {
            case Connected:
                localHandle.removeMessages(CONFIG_WIFI);
                dismissLoadingDialog();
                localHandle.sendEmptyMessage(LOOP_DATA);
                break;
            case WifiOn:
                configWIFI();
                break;
        }
    }

    /**
     * Connects to the saved device SSID, reusing the configuration that isWifiSave returns when
     * there is one; otherwise it adds a new network with the saved password as WPA2.
     */
    private void configWIFI() {
        WifiConfiguration wifiSave1 = WifiManagerUtils.getInstance().isWifiSave(preferenceManager.getWIFISSID("wifiSsid"));
        if (wifiSave1 != null) {
            WifiManagerUtils.getInstance().connetWifi(wifiSave1);
        } else {
            WifiManagerUtils.getInstance().addWiFiNetwork(preferenceManager.getWIFISSID("wifiSsid"), preferenceManager.getWIFIPASSWORD("wifiPassword"), WifiManagerUtils.WifiCipherType.WIFICIPHER_WPA2);
        }
    }


    private void initRecieve() {
        WifiManagerUtils.getInstance().initWifiManagerUtils();
    }


    /**
     * Every refresh goes through FRESH_DATA, so the decision in handleMessage reads the connection
     * flag at handling time.
     */
    private void reFreshData() {
        localHandle.sendEmptyMessage(FRESH_DATA);
    }


    /**
     * 退出程序变量
     */
    private long mExitTime;

    /**
     * Only in standalone app mode does Back need two presses within 2000 ms. mExitTime starts at
     * 0, so the first press shows a toast and records the time; a second press, say 1500 ms later,
     * tears down the Wi-Fi helper and finishes every activity. In module mode Back keeps its
     * default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isApplication = AppUtils.isApplicationModule(getApplication());
        if ((keyCode == KeyEvent.KEYCODE_BACK) && isApplication) {

            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                MyToast.ToastShow(getResources().getString(R.string.toast_exit));
                mExitTime = System.currentTimeMillis();
            } else {
                WifiManagerUtils.getInstance().destroy();
                ActivityManager.getAppManager().finishAllActivity();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    /**
     * Detaches every listener given to NetworkData and sets VersionWorkData's setisGetFirewaveInfo
     * flag to false. It then unregisters from EventBus and drops all queued messages and
     * runnables, then forgets the device network if the phone is still on it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        NetworkData.getInstance().setConnectChangeListener(null);
        NetworkData.getInstance().setDataChangeListener(null);
        NetworkData.getInstance().setTaskChangeListener(null);
        NetworkData.getInstance().setOnMediaFolderChangeListener(null);
        NetworkData.getInstance().setOnMediaFolderFileChangeListener(null);
        VersionWorkData.getInstance().setisGetFirewaveInfo(false);
        EventBus.getDefault().unregister(this);
        localHandle.removeCallbacksAndMessages(null);
        removeTerminalWIfi();
    }

    /**
     * Forgets the saved device SSID only when the phone is connected to exactly that network;
     * exceptions are swallowed so the rest of teardown is not interrupted.
     */
    private void removeTerminalWIfi() {
        try {
            boolean wifiConnected = WifiManagerUtils.getInstance().isWifiConnected();
            if (wifiConnected && !StringUtil.isNullOrEmpty(WifiInfoManager.getInstance().getCurrentWifiSsid()) && WifiInfoManager.getInstance().getCurrentWifiSsid().equals(preferenceManager.getWIFISSID("wifiSsid"))) {
                WifiManagerUtils.getInstance().removeWifiSsid(preferenceManager.getWIFISSID("wifiSsid"));
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * The data, task and media listeners are attached on every resume and cleared only in
     * onDestroy, while the version listener follows onResume and onPause. The poll and one version
     * query start after a 500 delay.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NetworkData.getInstance().setDataChangeListener(this);
        NetworkData.getInstance().setTaskChangeListener(this);
        NetworkData.getInstance().setOnMediaFolderChangeListener(this);
        NetworkData.getInstance().setOnMediaFolderFileChangeListener(this);
        VersionWorkData.getInstance().setOnVersionDataChangeListener(this);
        localHandle.sendEmptyMessageDelayed(LOOP_DATA, 500);
        localHandle.sendEmptyMessageDelayed(LOOP_TERMINAL_DATA, 500);
        Log.d(TAG, "MainActivityisWifiConnected()=" + WifiManagerUtils.getInstance().isWifiConnected());
    }

    /**
     * Stops the LOOP_DATA poll and version callbacks while the screen is hidden; LOOP_UPDATE_INFO
     * keeps running.
     */
    @Override
    protected void onPause() {
        super.onPause();
        VersionWorkData.getInstance().setOnVersionDataChangeListener(null);
        localHandle.removeMessages(LOOP_DATA);
    }


    /**
     * Replaces listZone in place with the latest zone rows.
     */
    @Override
    public void onZoneDataChange(ZoneDataModel zoneDataModel) {
        listZone.clear();
        listZone.addAll(zoneDataModel.getRows());
    }

    /**
     * A failed data request empties zones and terminals but leaves listMedia as it is.
     */
    @Override
    public void onDataFailed() {
        listZone.clear();
        listTerminal.clear();
    }

    /**
     * A successful rename triggers a new terminal request, and its result replaces listTerminal.
     */
    @Override
    public void onUpdateNameSuccess() {
        NetworkData.getInstance().getTerminalData();
    }

    /**
     * Clears listMedia, then requests the file list of every root folder and of each direct child.
     * Each answer arrives in onMediaFolderFileModel and is appended, so listMedia fills as
     * responses come in. Deeper levels are not requested, and a null model leaves the list empty.
     */
    @Override
    public void onMediaFolderModel(MediaDataRootModel mediaDataRootModel) {
        listMedia.clear();
        if (mediaDataRootModel != null) {
            for (int i = 0; i < mediaDataRootModel.getRows().size(); i++) {
                NetworkData.getInstance().getServerMediaDataRootFile(mediaDataRootModel.getRows().get(i).getKey());
                for (int j = 0; j < mediaDataRootModel.getRows().get(i).getChildren().size(); j++) {
                    NetworkData.getInstance().getServerMediaDataRootFile(mediaDataRootModel.getRows().get(i).getChildren().get(j).getKey());
                }
            }
        }
    }

    /**
     * Appends without clearing; onMediaFolderModel clears the list before each new round.
     */
    @Override
    public void onMediaFolderFileModel(MediaFolderFileDataModel mediaFolderFileDataModel) {
        listMedia.addAll(mediaFolderFileDataModel.getRows());
    }

    /**
     * Only a folder-level failure clears the media list; a failed file list changes nothing.
     */
    @Override
    public void onMediaFolderFailed() {
        listMedia.clear();
    }

    @Override
    public void onMediaFolderFileFailed() {
    }

    /**
     * Runs from INIT_VIEW and again once all permissions are granted, so the update paths are
     * prepared in both cases.
     */
    private void initfile() {
        FileUtis.creatFile(FfmpegFilePathConfig.UPDATE_Path_Root);
        FileUtis.creatFile(FfmpegFilePathConfig.UPDATE_Path);
        FileUtis.creatFile(FfmpegFilePathConfig.UPDATE_DownloadPath);
    }


    /**
     * When both update-server preferences are set, points VersionWorkData at ip:port, starts the
     * LOOP_UPDATE_INFO poll and requests firmware data once. Separately, if listing UPDATE_Path
     * yields exactly one entry, its name gives the local version: the text between the last
     * underscore and the last dot, so fw_2.1.0.bin yields 2.1.0. With zero or several entries, the
     * local version stays unchanged.
     */
    private void initUpdateFile() {
        Log.d(TAG, "MainActivity getNetworkType()  " + NetworkUtils.getInstance().getNetworkType());
        if (!StringUtil.isNullOrEmpty(preferenceManager.getNET_UPDATE_IP("net_update_ip")) && !StringUtil.isNullOrEmpty(preferenceManager.getNET_UPDATE_PORT("net_update_port"))) {
            updateHost = preferenceManager.getNET_UPDATE_IP("net_update_ip") + ":" + preferenceManager.getNET_UPDATE_PORT("net_update_port");
            VersionWorkData.getInstance().setHost(updateHost);
            localHandle.sendEmptyMessage(LOOP_UPDATE_INFO);
            if (!StringUtil.isNullOrEmpty(preferenceManager.getNET_UPDATE_IP("net_update_ip")) && !StringUtil.isNullOrEmpty(preferenceManager.getNET_UPDATE_PORT("net_update_port"))) {
                VersionWorkData.getInstance().getFirewareData();// 获取更新信息
            }
        }
        //请求完本地获取一次文件是否存在
        String path = FfmpegFilePathConfig.UPDATE_Path;
        if (FileUtis.isFileExist(path)) {
            List<FileModel> lists = FileUtis.eachAllMedias(new File(path));
            if (lists.size() == 1) {
                VersionConfig.currentLocalVersion = lists.get(0).getName().substring(lists.get(0).getName().lastIndexOf("_") + 1, lists.get(0).getName().lastIndexOf("."));
            }
        }
    }

    /**
     * Offers an update whenever the online and local version strings differ in any way, not only
     * when the online one is newer.
     */
    private void checkUpdateVersion() {
        if (!VersionConfig.currentOnlineVersion.equals(VersionConfig.currentLocalVersion)) {
            tips = getResources().getString(R.string.dialog_tips_version_update);
            showUpdateDialog(tips);
        }
    }


    private TipsInfoDialog tipsInfoDialog;

    /**
     * OK opens FirmwareUpdateActivity with a copy of the matching version row only when exactly
     * one row matched; with none or several, it just closes. Cancel only closes.
     */
    private void showUpdateDialog(String updateString) {
        tipsInfoDialog = new TipsInfoDialog(getBaseContext(), updateString);
        tipsInfoDialog.show(MainActivity.this);
        tipsInfoDialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                if (list_CurrentVersion.size() == 1) {
                    VersionModel.RowsBean rowsBean = new VersionModel.RowsBean();
                    rowsBean.setDevice(list_CurrentVersion.get(0).getDevice());
                    rowsBean.setFilename(list_CurrentVersion.get(0).getFilename());
                    rowsBean.setFirmware(list_CurrentVersion.get(0).getFirmware());
                    rowsBean.setSize(list_CurrentVersion.get(0).getSize());
                    rowsBean.setUpdateinfo(list_CurrentVersion.get(0).getUpdateinfo());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("VersionModel", rowsBean);
                    openActivity(FirmwareUpdateActivity.class, bundle);

                }
                tipsInfoDialog.dismiss();
            }
        });
        tipsInfoDialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                tipsInfoDialog.dismiss();
            }
        });
    }

    /**
     * Keeps the rows whose device equals the fixed device string. Each match overwrites the online
     * version, parsed like the local one, and the online size, so with several matches the last
     * one wins, and all matches go into list_CurrentVersion. The dialog check runs for any
     * non-null response, even with no match, and then compares whatever online version was stored
     * before.
     */
    @Override
    public void onVersionDataSuccess(VersionModel versionModel) {
        list_Version.clear();
        list_CurrentVersion.clear();
        if (versionModel != null) {
            list_Version.addAll(versionModel.getRows());

            for (int i = 0; i < list_Version.size(); i++) {
                if (list_Version.get(i).getDevice().equals("XC-9038")) {
                    VersionConfig.currentOnlineVersion = list_Version.get(i).getFilename().substring(list_Version.get(i).getFilename().lastIndexOf("_") + 1, list_Version.get(i).getFilename().lastIndexOf("."));
                    VersionConfig.currentOnlineFirewareSize = list_Version.get(i).getSize();
                    list_CurrentVersion.add(list_Version.get(i));
                }
            }
            checkUpdateVersion();
        }
    }

    /**
     * Clears both lists, so pressing OK in an update dialog that is still open afterwards opens
     * nothing.
     */
    @Override
    public void onVersionDataFailed() {
        list_Version.clear();
        list_CurrentVersion.clear();
    }
}
