/*
 * Hosts the home screen: a five-tab bottom bar whose fragments TabView switches, a one-time
 * feature guide drawn over those tabs, the background report and device-search services, and the
 * MQTT message listener. initView builds the tabs before the guide, because each guide page
 * highlights a tab view that only exists once setTabViewChild has run. initData registers this
 * activity as the MQTT receiver. Messages addressed to the logged-in account refresh the message
 * count, and an "offline" message from elsewhere logs the user out and opens the login screen.
 * EventBus notices toggle the network bar, and onDestroy undoes the EventBus and MQTT
 * registrations.
 */
package com.fenrinia.nctapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.fenrinia.lib_common.db.OffLineData;
import com.fenrinia.lib_common.eventbus.NoticeEvent;
import com.fenrinia.lib_common.eventbus.WebJSEvent;
import com.fenrinia.lib_common.utils.LogUtils;
import com.fenrinia.lib_common.utils.ScreenUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoLogin;
import com.fenrinia.lib_use_info.mqtt.MQTTConnect;
import com.fenrinia.lib_use_info.mqtt.MqttMsgInfo;
import com.fenrinia.lib_use_info.utils.UserClickModularUtils;
import com.fenrinia.lib_view.toast.ToastShowUtils;
import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.lib_view.view.TabViewChild;
import com.fenrinia.module_discover.ui.fragment.DiscoverFragment;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.app.AppActivity;
import com.fenrinia.nctapp.message.MessageApi;
import com.fenrinia.nctapp.netapi.CommonNetApi;
import com.fenrinia.nctapp.plugin.ShortcutsPlugin;
import com.fenrinia.nctapp.plugin.WebJsPlugin;
import com.fenrinia.nctapp.service.DeviceSearchService;
import com.fenrinia.nctapp.service.ReportService;
import com.fenrinia.nctapp.ui.dialog.MessageShowDialog;
import com.fenrinia.nctapp.ui.fragment.EndpointFragment;
import com.fenrinia.nctapp.ui.fragment.ProductShowFragment;
import com.fenrinia.nctapp.ui.fragment.ToolsFragment;
import com.fenrinia.nctapp.utils.AppRunCacheManage;
import com.fenrinia.nctapp.utils.AppUtils;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;
import com.fenrinia.sdk_userinfo.ui.MyFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 首页的Fragment装载的Activty
 */
public class HomeFragmentActivity extends AppActivity implements MqttMsgInfo {
    private static final String TAG = "HomeFragmentActivity";
    /**
     * Index of the selected tab, starting on the first (endpoint) tab; the click listener updates
     * it only when a different tab is pressed.
     */
    protected int currentTabIndex = 0;
    private VoLogin voLogin;
    private final int EndpointPage = 0;
    private final int ToolsPage = 1;
    private final int DiscoverPage = 2;
    private final int MinePage = 3;
    private TabView tabView;
    private LinearLayout llNetwork;
    private TabViewChild tabViewChild01;
    private List<TabViewChild> tabViewChildList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Several services are started here, and llNetwork must already be assigned by initView. The
     * network bar shows only when the login came from offline data and MQTT is not yet connected;
     * later state changes arrive through onNoticeEvent.
     */
    @Override
    protected void initData() {
        LogUtils.i(TAG, "initData: V1.2.3_20250630");
        CommonNetApi.checkVersion(activity);
        AppRunCacheManage.getInstance().startRunIntent(this);
        // Makes this activity the single receiver of MQTT messages, so msgRead runs for incoming
        // pushes until onDestroy clears it.
        MQTTConnect.getInstance().setMqttMsgInfo(this);
        startService(new Intent(activity, ReportService.class));
        startLinkServer();
        if (OffLineData.isOffLineLogin && !MQTTConnect.getInstance().isConnect()) {
            llNetwork.setVisibility(View.VISIBLE);
        } else {
            llNetwork.setVisibility(View.GONE);
        }
    }

    /**
     * The order matters: the views are looked up first, then initTab fills tabView, and only then
     * can initGuide ask tabView for the child views it highlights. EventBus registration here is
     * paired with unregister in onDestroy.
     */
    @Override
    protected void initView() {
        tabView = (TabView) findViewById(R.id.tabview_id);
        llNetwork = (LinearLayout) findViewById(R.id.ll_network);
        initTab();
        initGuide();
        EventBus.getDefault().register(this);
        initShortcuts();
        initMultilingual();
    }

    /**
     * The login is only logged; DeviceSearchService is started with no extras, so it has to read
     * whatever state it needs by itself.
     */
    private void startLinkServer() {
        LogUtils.d(TAG, "startLinkServer: " + NetCacheManage.getInstance().getVoLogin());
        Intent mqttIntent = new Intent(activity, DeviceSearchService.class);
        startService(mqttIntent);
    }

    private void initShortcuts() {
        ShortcutsPlugin.initDynamicShortcuts(this);
        AppUtils.appTestInfo(activity);
    }

    /**
     * These are static fields on ClassicsHeader, so assigning them from localized resources
     * changes the labels of every refresh header created afterwards in the process, not just the
     * ones in this activity.
     */
    private void initMultilingual() {
        ClassicsHeader.REFRESH_HEADER_PULLDOWN = getString(R.string.refresh_pulldown);
        ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.refresh_ing);
        ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.refresh_loading);
        ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.refresh_release);
        ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_finish);
        ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_failed);
        ClassicsHeader.REFRESH_HEADER_LASTTIME = getString(R.string.refresh_lasttime);
    }

    /**
     * 初始化用户提示信息
     */
    private void initGuide() {
        // Each page has a skip button that removes the whole guide and a next button that shows
        // the following page by index (1, 2, 3). setEverywhereCancelable(false) stops touches
        // outside these buttons from closing it.
        GuidePage guidePage1 = GuidePage.newInstance();
        // Only the first highlight gets a padding: 4dp turned into pixels for the current screen
        // density.
        guidePage1.addHighLight(tabView.getTabChlidView(EndpointPage), HighLight.Shape.CIRCLE, ScreenUtils.dip2px(getBaseContext(), 4.0F))
                .setLayoutRes(R.layout.a_guide_endpoint)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        view.findViewById(R.id.guide_endpoint_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        view.findViewById(R.id.guide_endpoint_tips_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.showPage(1);
                            }
                        });
                    }
                });
        GuidePage guidePage2 = GuidePage.newInstance();
        guidePage2.addHighLight(tabView.getTabChlidView(ToolsPage), HighLight.Shape.CIRCLE)
                .setLayoutRes(R.layout.a_guide_tools)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        view.findViewById(R.id.guide_tools_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        view.findViewById(R.id.guide_tools_tips_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.showPage(2);
                            }
                        });
                    }
                });
        GuidePage guidePage3 = GuidePage.newInstance();
        // Highlights index 2, the discover tab, because it is third in the list that initTab
        // builds.
        guidePage3.addHighLight(tabView.getTabChlidView(DiscoverPage), HighLight.Shape.CIRCLE)
                .setLayoutRes(R.layout.a_guide_discover)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        view.findViewById(R.id.guide_discover_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        view.findViewById(R.id.guide_discover_tips_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.showPage(3);
                            }
                        });
                    }
                });
        GuidePage guidePage4 = GuidePage.newInstance();
        // the mine tab sits at index 4, after the product tab
        guidePage4.addHighLight(tabView.getTabChlidView(4), HighLight.Shape.CIRCLE)
                .setLayoutRes(R.layout.a_guide_mine)
                .setEverywhereCancelable(false)
                .setOnLayoutInflatedListener(new OnLayoutInflatedListener() {
                    @Override
                    public void onLayoutInflated(View view, Controller controller) {
                        view.findViewById(R.id.guide_mine_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                controller.remove();
                            }
                        });
                        view.findViewById(R.id.guide_mine_tips_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The last page closes the guide and posts guide_next for
                                // subscribers to react to its completion.
                                controller.remove();
                                EventBus.getDefault().post(new NoticeEvent(NoticeEvent.guide_next));
                            }
                        });
                    }
                });
        // With alwaysShow(false) the guide is tied to the label "guide1" and is not shown again on
        // every launch once it has been seen.
        NewbieGuide.with(this)
                .setLabel("guide1")
                .alwaysShow(false)
                .addGuidePage(guidePage1)
                .addGuidePage(guidePage2)
                .addGuidePage(guidePage3)
                .addGuidePage(guidePage4)
                .show();
    }

    /**
     * The list order sets the tab positions: endpoint 0, tools 1, discover 2, product 3, mine 4.
     * tabViewChild05 (product) is added before tabViewChild04 (mine), so the variable numbers do
     * not match the positions.
     */
    private void initTab() {
        tabViewChildList = new ArrayList<>();
        TabViewChild tabViewChild01 = new TabViewChild(
                R.mipmap.icon_tabbar_eqpt_sel,
                R.mipmap.icon_tabbar_eqpt,
                getString(R.string.home_endpoint),
                new EndpointFragment());
        TabViewChild tabViewChild02 = new TabViewChild(
                R.mipmap.icon_tabbar_tools_sel,
                R.mipmap.icon_tabbar_tools,
                getString(R.string.home_tools),
                new ToolsFragment());
        TabViewChild tabViewChild03 = new TabViewChild(
                R.mipmap.icon_tabbar_find_sel,
                R.mipmap.icon_tabbar_find,
                getString(R.string.home_discover),
                new DiscoverFragment());
        TabViewChild tabViewChild04 = new TabViewChild(
                R.mipmap.icon_tabbar_mine_sel,
                R.mipmap.icon_tabbar_mine,
                getString(R.string.home_mine),
                new MyFragment());
        TabViewChild tabViewChild05 = new TabViewChild(
                R.mipmap.icon_tabbar_product_sel,
                R.mipmap.icon_tabbar_product,
                getString(R.string.home_product),
                new ProductShowFragment());
        tabViewChildList.add(tabViewChild01);
        tabViewChildList.add(tabViewChild02);
        tabViewChildList.add(tabViewChild03);
        tabViewChildList.add(tabViewChild05);
        tabViewChildList.add(tabViewChild04);
        // The fragments are handed to TabView together with the support fragment manager, which
        // lets TabView show and switch them inside this activity.
        tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager());
        tabView.setTabViewDefaultPosition(currentTabIndex);
        tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
            @Override
            public void onTabChildClick(int position, ImageView tabImageView,
                                        TextView tabTextView) {
                // The check skips re-taps on the tab that is already selected, so each change of
                // tab is reported once. For example, pressing tools twice from endpoint reports
                // "2" once.
                if (currentTabIndex != position) {
                    currentTabIndex = position;
                    postUserClickModular(currentTabIndex);
                }
            }
        });
    }

    /**
     * 上传页面点击上传信息
     */
    private void postUserClickModular(int currentTabIndex) {
        // Guards against a call before initTab has run, or an index past the list, such as
        // position 5 with five tabs.
        if (tabViewChildList == null || tabViewChildList.size() <= currentTabIndex) {
            return;
        }
        Fragment fragment = tabViewChildList.get(currentTabIndex).getmFragment();
        // The report code comes from the fragment's class, not from the tab position. Product sits
        // at position 3 but reports "5", and mine sits at position 4 but reports "4". An unmatched
        // fragment leaves the string empty, and nothing is saved.
        String modular = "";
        if (fragment instanceof EndpointFragment) {
            modular = "1";
        } else if (fragment instanceof ToolsFragment) {
            modular = "2";
        } else if (fragment instanceof DiscoverFragment) {
            modular = "3";
        } else if (fragment instanceof ProductShowFragment) {
            modular = "5";
        } else if (fragment instanceof MyFragment) {
            modular = "4";
        }
        if (!TextUtils.isEmpty(modular)) {
            LogUtils.d(TAG, "postUserClickModular: " + modular);
            UserClickModularUtils.getInstance().saveUserClickModular(modular);
        }
    }

    /**
     * 设置tab栏的index
     */
    public void setTabViewIndex(int tabIndex) {
        // Does nothing if called before initView has assigned tabView. The index is also passed as
        // a string as the second argument.
        if (tabView != null) {
            tabView.setCurrentTab(tabIndex, String.valueOf(tabIndex));
        }
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 means the first press
     * always counts as more than two seconds ago.
     */
    private long exitTime = 0;

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A back press that isDoubleExit consumes is not passed to super, so only the second press
        // within the window reaches the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //实现双击，两秒内
            if (isDoubleExit()) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Returns true, shows the hint and restarts the window when two seconds or more have passed
     * since the last hinted press. Otherwise it returns false and leaves exitTime unchanged.
     * Example: a press at 10000 ms shows the hint, and a press at 11500 ms (1500 elapsed) returns
     * false. A later press at 13000 ms compares against 10000 and hints again.
     */
    private boolean isDoubleExit() {
        long currentTimeMillis = System.currentTimeMillis();
        if ((currentTimeMillis - exitTime) >= 2000) {
            exitTime = currentTimeMillis;
            ToastShowUtils.show(R.string.exit_hint);
            return true;
        }
        return false;
    }

    @Override
    public void msgRead(String mac, String msg) {
        // A message whose mac equals the logged-in account is a user notification. It updates the
        // unread total and may show a dialog, then returns without JSON parsing. With no login,
        // every message falls through to the parse below.
        VoLogin voLogin = NetCacheManage.getInstance().getVoLogin();
        if (voLogin != null) {
            String account = NetCacheManage.getInstance().getAccount(voLogin);
            if (mac.equals(account)) {
                MessageApi.getInstance().updateMsgTotal();
                MessageShowDialog.checkIsShow(msg);
                return;
            }
        }
        try {
            // optString yields an empty string for a missing key, so a message without "type"
            // never matches "offline". A body that is not valid JSON is only printed and otherwise
            // ignored.
            JSONObject jsonObject = new JSONObject(msg);
            String message = jsonObject.optString("msg");
            String type = jsonObject.optString("type");
            if (type.contains("offline")) {
                doExitLogin(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The user topic is unsubscribed first, using the current login, before the server logout
     * clears it. Only a successful response clears the local login and opens LoginActivity. On
     * error the user just sees a toast and stays logged in locally.
     */
    private void doExitLogin(String message) {
        MQTTConnect.getInstance().unsubscribeUserTopic(NetCacheManage.getInstance().getVoLogin());
        UserNetApi.getInstance().exitLogin(NetCacheManage.getInstance().getToken(), new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                LogUtils.e(TAG, "exitLogin onError: ", e);
                VoBaseCallback.error2Toast(activity, e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                ToastShowUtils.show(R.string.remote_login_error);
                // Clears the cached login so the token and user data are gone before LoginActivity
                // opens.
                NetCacheManage.getInstance().exitLogin(activity);
                jumpActivity(LoginActivity.class);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The user topic is unsubscribed only while a token exists, so nothing is attempted after
        // a logout has already cleared it.
        if (!StringUtil.isNullOrEmpty(NetCacheManage.getInstance().getToken())) {
            MQTTConnect.getInstance().unsubscribeUserTopic(NetCacheManage.getInstance().getVoLogin());
        }
        // Clears the listener so the MQTT singleton stops delivering messages to this destroyed
        // activity, unless a home started after this one (CLEAR_TASK on logout) has set itself.
        if (MQTTConnect.getInstance().getMqttMsgInfo() == this) {
            MQTTConnect.getInstance().setMqttMsgInfo(null);
        }
        // Matches the register call in initView, so no more notices are delivered to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread, because it changes view visibility; llNetwork is the same bar that
     * initData first sets.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(NoticeEvent event) {
        switch (event.getNoticeType()) {
            // mqtt_state_change re-checks the MQTT connection and toggles the network bar to match; other
            // notice types are ignored here.
            case NoticeEvent.mqtt_state_change:
                if (MQTTConnect.getInstance().isConnect()) {
                    llNetwork.setVisibility(View.GONE);
                } else {
                    llNetwork.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * WebJSEvent posts are handed on, on the main thread, to WebJsPlugin, which does all the
     * handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNoticeEvent(WebJSEvent event) {
        WebJsPlugin.handleEvent(event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending action is cleared before it is acted on, so a later resume does not repeat it.
        // Only "scan" starts anything; any other non-null action is dropped.
        String action = AppRunCacheManage.getInstance().getAction();
        LogUtils.d(TAG, "onResume: " + action);
        if (action != null) {
            AppRunCacheManage.getInstance().setAction(null);
            if ("scan".equals(action)) {
                ShortcutsPlugin.doScan(this);
            }
        }
    }
}
