/*
 * Main screen of the access module: it hosts two tabs (door management and personnel) under a
 * header with back and account buttons. Both the back key and the back button ask for confirmation
 * in a dialog before finishing. The activity registers on EventBus in initView and finishes when
 * an AccountEvent with login_out arrives, which the account manager posts after a successful
 * logout. onDestroy clears the token, user name and password in Constant and unregisters from
 * EventBus, so leaving this screen ends the locally held session.
 */
package com.fenrinia.module_xcaccess.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrinia.lib_common.base.BaseActivity;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.lib_view.view.TabViewChild;
import com.fenrinia.module_xcaccess.R;
import com.fenrinia.module_xcaccess.common.Constant;
import com.fenrinia.module_xcaccess.databinding.ActivityHomeAccessBinding;
import com.fenrinia.module_xcaccess.event.AccountEvent;
import com.fenrinia.module_xcaccess.ui.fragment.HomeAccessFragment;
import com.fenrinia.module_xcaccess.ui.fragment.PersonnelAccessFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccessHomeActivity extends BaseActivity implements View.OnClickListener {
    private ActivityHomeAccessBinding binding;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_access;
    }
    private final String TAG = "LcsHomeActivity";
    private TabView tabView;
    private List<TabViewChild> tabViewChildList = new ArrayList<>();
    /**
     * This is an index into tabViewChildList; 0 selects the door management tab, the first one
     * added.
     */
    protected int defaultTabPosition = 0;    // 默认Tab选中位置
    private void exitDialog() {//退出dialog
        String title = getString(R.string.dialog_title_hint);
        String content = getString(R.string.dialog_title_exit);
        TipsInfoDialog dialog = new TipsInfoDialog(title,content, getString(R.string.dialog_btn_cancel),getString(R.string.dialog_btn_confirm));
        dialog.setOnCancelClickListener(new TipsInfoDialog.OnCancelclickListener() {
            @Override
            public void onCancelClick() {
                dialog.dismiss();
            }
        });
        dialog.setOnOkClickListener(new TipsInfoDialog.OnOkclickListener() {
            @Override
            public void onOkClick() {
                // Confirm dismisses the dialog and finishes, and onDestroy then clears the session
                // fields.
                dialog.dismiss();

                finish();

            }
        });

        // The tag "exit" names the dialog fragment in the support fragment manager.
        dialog.show(getSupportFragmentManager(), "exit");
    }
    @Override
    public void onBackPressed() {
        exitDialog();
    }
    // 初始化Tab
    private void initTab() {
        // The order of the adds sets the tab positions: management at 0, personnel at 1.
        tabViewChildList = new ArrayList<>();
        TabViewChild tab_alarm = new TabViewChild(R.mipmap.icon_tabbar_door_sel, R.mipmap.icon_tabbar_door, getResources().getString(R.string.access_home_tab_manage), new HomeAccessFragment());
        TabViewChild tab_person = new TabViewChild(R.mipmap.icon_tabbar_user_sel, R.mipmap.icon_tabbar_user, getResources().getString(R.string.access_home_tab_personnel), new PersonnelAccessFragment());
        tabViewChildList.add(tab_alarm);
        tabViewChildList.add(tab_person);
        tabView.setTabViewDefaultPosition(defaultTabPosition);
        tabView.setTabViewChild(tabViewChildList, getSupportFragmentManager());
        tabView.setOnTabChildClickListener(new TabView.OnTabChildClickListener() {
            @Override
            public void onTabChildClick(int position, ImageView currentImageView, TextView currentTextView) {
                Log.d("reFreshData", "===onTabChildClick======currentTextView.getText()======" + currentTextView.getText());
                String tvName = currentTextView.getText().toString();
                // The tapped tab's label is stored as the TabView's tag; tapping position 1 stores
                // the personnel label.
                tabView.setTag(tvName);
                Log.d("onTabChildClick", "=======tabView.getTag()======" + tabView.getTag());

            }
        });
    }


    @Override
    protected void initData() {
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }
    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.access_main_bg)
                .fitsSystemWindows(true)
                .init();
        // This registration pairs with the unregister in onDestroy; without it, onAccountEvent
        // never runs.
        EventBus.getDefault().register(this);
        binding = ActivityHomeAccessBinding.bind(getRootView());
        binding.accessBack.setOnClickListener(this);
        binding.accessUser.setOnClickListener(this);
        tabView = binding.tabView;
        initTab();
    }

    @Subscribe
    public void onAccountEvent(AccountEvent event) {
        // Notice types other than login_out are ignored.
        if (event.getNoticeType() != AccountEvent.login_out) {
            return;
        }

        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.access_back) {
            exitDialog();
        } else if (v.getId() == R.id.access_user) {
            jumpActivity(AccessAccountManagerActivity.class);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the token, user name and password are reset here; RoleId, USERID and NickName keep
        // their values.
        Constant.TOKEN = "";
        Constant.UserName = "";
        Constant.UserPassword = "";
        EventBus.getDefault().unregister(this);
    }

}
