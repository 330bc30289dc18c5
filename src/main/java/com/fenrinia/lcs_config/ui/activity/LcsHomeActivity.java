/*
 * Hosts a home screen with a single tab, HomeLcsFragment, and prepares the shared state that
 * fragment reads. initView styles the status bar and binds the layout, then runs
 * initLibraryLoading before initTab. So when the code runs outside the application module, the SDK
 * is initialised and the intent's device JSON has put the network host and login credentials into
 * NetworkData and the static Constant fields before the fragment is created. If the device MAC is
 * not among the cached favourites, a collect dialog appears, and its confirm button posts a
 * CollectEvent on the default EventBus. onDestroy wipes the shared token and credentials.
 */
package com.fenrinia.lcs_config.ui.activity;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lcs_config.R;
import com.fenrinia.lcs_config.api.NetworkData;
import com.fenrinia.lcs_config.common.Constant;
import com.fenrinia.lcs_config.databinding.ActivityHomeLcsBinding;
import com.fenrinia.lcs_config.ui.GlobalApplication;
import com.fenrinia.lcs_config.ui.fragment.HomeLcsFragment;
import com.fenrinia.lcs_config.utils.AppUtils;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_common.eventbus.CollectEvent;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.LCS_5201AddDeviceBean;
import com.fenrinia.lib_use_info.bean.VoFavoriteProduct;
import com.fenrinia.lib_view.dialog.CollectDialog;
import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.lib_view.view.TabViewChild;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LcsHomeActivity extends BaseActivity {
    private final String TAG = "LcsHomeActivity";

    private ActivityHomeLcsBinding binding;
    private List<TabViewChild> tabViewChildList = new ArrayList<>();
    /**
     * Handed to the TabView before its children are set; 0 selects the first and only tab.
     */
    protected int defaultTabPosition = 0;
    private TabView tabView;
    private CollectDialog collectDialog;

    private String mac;
    private String devName;
    private String extendInfo;
    private String dilogTitle;
    private String dilogTips;
    private String dilogConfirm;
    private String dilogCancle;
    private List<VoFavoriteProduct> favoritesProductLists;
    /**
     * Starts true and is only ever cleared, when a cached favourite has the same MAC, so it can
     * suppress the collect dialog but never force it.
     */
    private boolean needSave = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_lcs;
    }

    @Override
    protected void initView() {
        // Colours the status bar, and fitsSystemWindows keeps the layout from drawing under it.
        ImmersionBar.with(this)
                .statusBarColor(R.color.tab_lcs_main)
                .fitsSystemWindows(true)
                .init();
        binding = ActivityHomeLcsBinding.bind(getRootView());
        this.tabView = binding.tabView;
        // Must run before initTab: the fragment's initData only logs in when Constant.UserName and
        // Constant.UserPassword are non-empty, and they are filled here.
        initLibraryLoading();
        initTab();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // These static fields are shared with the fragment and the network layer, so clearing them
        // keeps a later launch from reusing this session's token or credentials.
        Constant.TOKEN = "";
        Constant.UserName = "";
        Constant.UserPassword = "";
        EventBus.getDefault().unregister(this);

    }

    @Override
    protected void initData() {

    }

    /**
     * 初始化sdk
     */
    private void initLibraryLoading() {
        Application rootApplication = getApplication();
        Log.d("LcsHomeActivity", "initLibraryLoading: " + GlobalApplication.getContext() + ",rootApplication=" + rootApplication);
        // When the Application is not the application module's own and GlobalApplication has no
        // context yet, the SDK is initialised here with the host Application; a second launch
        // finds a context and skips this.
        boolean isAppModule = AppUtils.isApplicationModule(rootApplication);
        if (!isAppModule && GlobalApplication.getContext() == null) {
            GlobalApplication globalApplication = new GlobalApplication();
            globalApplication.initSdk(rootApplication);
        }
        // Intent extras are read only outside the application module; inside it, no host,
        // credentials or favourite check are set up here.
        if (!isAppModule) {
            checkLYBAppInfo();
        }
    }

    /**
     * 读取跳转传入的设备信息
     */
    private void checkLYBAppInfo() {
        mac = getIntent().getStringExtra("mac");
        devName = getIntent().getStringExtra("devName");
        extendInfo = getIntent().getStringExtra("extendInfo");
        Log.d(TAG, "LcsHomeActivitycheckLYBAppInfo=" + "mac=" + mac + "devName=" + devName);
        //解析接收到的信息
        if (!StringUtil.isNullOrEmpty(extendInfo)) {
            // A null parse result leaves the host and credentials as they were, so the fragment
            // will not attempt a login unless they were already set.
            LCS_5201AddDeviceBean qCodeAddDeviceBean = JsonUtils.jsonToObject(extendInfo, LCS_5201AddDeviceBean.class);
            if (qCodeAddDeviceBean != null) {
                // The IP and port are joined with a single colon and no scheme, for example an IP
                // value A and a port value B give "A:B".
                String host = qCodeAddDeviceBean.getHost_ip() + ":" + qCodeAddDeviceBean.getHost_port();
                NetworkData.getInstance().setHost(host);
                Constant.UserName = qCodeAddDeviceBean.getUsername();
                Constant.UserPassword = qCodeAddDeviceBean.getUserpassword();
                Log.d(TAG, "LcsHomeActivity" + "host=" + host);
            }
        }
        // 检查收藏
        if (!StringUtil.isNullOrEmpty(mac)) {
            favoritesProductLists = NetCacheManage.getInstance().getFavoritesProductLists();
            if (favoritesProductLists != null && favoritesProductLists.size() > 0) {
                // The loop does not stop at the first match; duplicate entries just clear needSave
                // again, and entries with a null MAC are skipped.
                for (int i = 0; i < favoritesProductLists.size(); i++) {
                    String macAddress = favoritesProductLists.get(i).getMacAddress();
                    if (macAddress != null && macAddress.equals(mac)) {
                        needSave = false;
                    }
                }
            }
            if (needSave) {
                showCollecDialog();
            }
        }
    }

    /**
     * 初始化tab
     */
    private void initTab() {
        // Replaces the list instead of appending, so a repeated call does not add a second tab.
        tabViewChildList = new ArrayList<>();
        TabViewChild tabViewChild0 = new TabViewChild(
                R.mipmap.icon_tabbar_list_sel,
                R.mipmap.icon_tabbar_list,
                getResources().getString(R.string.lcs_home_tab_list),
                new HomeLcsFragment());
        tabViewChildList.add(tabViewChild0);
        // The default position is set before the children so the TabView can select it when the
        // fragments are attached.
        tabView.setTabViewDefaultPosition(defaultTabPosition);
        tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager());
        tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
            @Override
            public void onTabChildClick(int position, ImageView imageView, TextView currentTextView) {
                Log.d("reFreshData", "===onTabChildClick======currentTextView.getText()======" + currentTextView.getText());
                String value = currentTextView.getText().toString();
                // Stores the tapped tab's label text as the TabView's tag; nothing else in this
                // class reads it.
                tabView.setTag(value);
                Log.d("onTabChildClick", "=======tabView.getTag()======" + tabView.getTag());
            }
        });
    }

    private void showCollecDialog() {
        dilogTitle = getResources().getString(R.string.dialog_collect_title);
        dilogTips = getResources().getString(R.string.dialog_collect_tips);
        dilogCancle = getResources().getString(R.string.dialog_not_collect);
        dilogConfirm = getResources().getString(R.string.dialog_collect);
        // Constructor order is title, tips, cancel text, confirm text.
        collectDialog = new CollectDialog(dilogTitle, dilogTips, dilogCancle, dilogConfirm);
        collectDialog.show(getSupportFragmentManager(), "");
        // The listeners are attached after show; both buttons end in dismissCollecDiaog, which
        // also drops the reference.
        collectDialog.setOnCancelClickListener(new CollectDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dismissCollecDiaog();
            }
        });
        collectDialog.setOnOkClickListener(new CollectDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // The event is posted before dismissing, so the MAC, name and extend info are
                // still those read from the intent.
                postCollecInfo();
                dismissCollecDiaog();
            }
        });
    }

    private void dismissCollecDiaog() {
        // Nulling the field makes a second dismiss call a no-op.
        if (collectDialog != null) {
            collectDialog.dismiss();
            collectDialog = null;
        }
    }

    /**
     * 发送收藏信息
     */
    private void postCollecInfo() {
        CollectEvent collectEvent = new CollectEvent();
        collectEvent.setMacAddress(mac);
        // Falls back to a resource string when devName is null or empty.
        collectEvent.setProductName(TextUtils.isEmpty(devName) ? getResources().getString(R.string.add_device_5201) : devName);
        collectEvent.setProductModel("LCS-5201A");
        collectEvent.setId("");
        // The raw intent JSON travels with the event in extend1; the id is always sent empty.
        collectEvent.setExtend1(extendInfo);
        EventBus.getDefault().post(collectEvent);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }
}
