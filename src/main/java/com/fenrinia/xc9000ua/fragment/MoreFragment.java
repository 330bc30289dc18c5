/*
 * Shows a page of extra actions with two tappable entries: one opens WebViewActivity, the other
 * opens a TerminalSelectDialog in monitor mode. Both taps first pass the same checks: a stored
 * user, terminal and zone models loaded on MainActivity, and a terminal total other than "0"; the
 * web entry also needs a stored web account and password. At most one dialog is held in
 * terminalSelectDialog, replaced on each open and dismissed in onPause. Lifecycle callbacks log
 * under TAG for tracing.
 */
package com.fenrinia.xc9000ua.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenrinia.xc9000.XC9000UA;
import com.fenrinia.xc9000ua.R;
import com.fenrinia.xc9000ua.api.event.UAEvent;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.common.base.BaseFragment;
import com.fenrinia.xc9000ua.common.dailog.TerminalSelectDialog;
import com.fenrinia.xc9000ua.common.utils.MyToast;
import com.fenrinia.lib_common.utils.StringUtil;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.WebViewActivity;

import de.greenrobot.event.Subscribe;

/**
 * UAPP 的更多fragment
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {
    private View bootView;

    // 工作站选择对话框
    private TerminalSelectDialog terminalSelectDialog;


    // 内容区域背景布局
    RelativeLayout backgroundLayout;

    private String TAG = "MoreFragment";
    private XC9000UA xcUa;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        bootView = inflater.inflate(R.layout.fragment_more_xcapp, container, false);

        Log.d("LifeCycle", TAG + "==============onCreateView");

        initView();
        return bootView;
    }


    //初始化控件
    private void initView() {
        backgroundLayout = bootView.findViewById(R.id.more_bg_ll);
        bootView.findViewById(R.id.more_ll_web).setOnClickListener(this);
        bootView.findViewById(R.id.more_2l_monitor).setOnClickListener(this);

        // Only for the TOA version type is the content background replaced with white; otherwise
        // the layout's own background stays.
        if (Constant.CURRENT_VSEIONTYPE.equals(Constant.VERSIONTYPE_TOA)) {
            backgroundLayout.setBackground(getResources().getDrawable(R.color.white));
        }
    }


    //监听处理事件
    @Override
    public void onClick(View v) {

        // A missing or empty user_info entry in userPreferences counts as logged out, so the tap
        // stops here with a login prompt.
        if (StringUtil.isNullOrEmpty(userPreferences.getUserInfo("user_info"))) {
            MyToast.ToastShow(getContext(), getResources().getString(R.string.please_login));
            return;
        }

        // Both static models on MainActivity must be loaded before either entry works; a missing
        // one shows the workstation error.
        if (MainActivity.mTerminalDataModel == null
                || MainActivity.mZoneDataModel == null) {
            MyToast.ToastShow(getContext(), getResources().getString(R.string.more_web_error_workstation_password));
            return;
        }

        if (MainActivity.mTerminalDataModel != null) {
            // The total is compared as a string, so "0" counts as no terminals and shows the same
            // workstation error.
            if (MainActivity.mTerminalDataModel.getTotal().equals("0")) {
                MyToast.ToastShow(getContext(), getResources().getString(R.string.more_web_error_workstation_password));
                return;
            }
        }

        int id = v.getId();
        if (id == R.id.more_ll_web) {
            // The account is checked before the password, so a user missing both sees only the
            // account message.
            if (StringUtil.isNullOrEmpty(userPreferences.getWEBACCOUNT("web_account"))) {
                MyToast.ToastShow(getContext(), getResources().getString(R.string.more_web_empty_workstation_account));
            } else if (StringUtil.isNullOrEmpty(userPreferences.getWEBPASSWORD("web_password"))) {
                MyToast.ToastShow(getContext(), getResources().getString(R.string.more_web_empty_workstation_password));
            } else {
                jumpToActivity(WebViewActivity.class, null);
            }
        } else if (id == R.id.more_2l_monitor) {
            showTerminalSelectDialog();
        }
    }


    //终端选择对话框
    private void showTerminalSelectDialog() {
        // Any previous dialog is dismissed and dropped first, so repeated taps keep a single
        // instance instead of stacking dialogs.
        if (terminalSelectDialog != null) {
            terminalSelectDialog.dismiss();
            terminalSelectDialog = null;
        }
        terminalSelectDialog = new TerminalSelectDialog(getContext(), "monitor");
        terminalSelectDialog.show(getActivity());
    }


    //UA 状态事件的订阅方法
    @Subscribe
    public void getUaState(UAEvent event) {
    }


    //定义函数在 Fragment 可见见时触发
    @Override
    public void onResume() {
        super.onResume();

        Log.d("LifeCycle", TAG + "==============onResume");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Log.d("LifeCycle", TAG + "==============onViewCreated");
    }

    //定义函数在 Fragment 不可见见时触发
    @Override
    public void onPause() {
        super.onPause();
        // Closes the terminal dialog when the fragment leaves the screen, so it is not left open
        // over another page.
        disMissTerminalSelectDialog();

        Log.d("LifeCycle", TAG + "==============onPause");
    }

    //对话框隐藏函数
    private void disMissTerminalSelectDialog() {
        if (terminalSelectDialog != null) {
            terminalSelectDialog.dismiss();
            terminalSelectDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("LifeCycle", TAG + "==============onDestroy");
    }
}
