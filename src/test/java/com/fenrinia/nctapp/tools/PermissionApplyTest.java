package com.fenrinia.nctapp.tools;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.view.ContentItemView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.IpConfigActivity;
import com.fenrinia.nctapp.ui.PermissionApplyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PermissionApplyTest {
    @Rule
    public ToolsApp app = new ToolsApp();

    @Test
    public void ipConfigWithoutPermissionAppliesAndOpensOnceGranted() throws Exception {
        // an account with no birthday, sex or area yet, as a new one
        app.logIn("13800000002", "installer-password");
        HomeFragmentActivity home = app.homeTools();
        app.tapTool(home, 1);
        // no application yet: the server answers 113 and the tab offers to apply
        ToolsApp.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("TipsInfoDialog") != null);
        TipsInfoDialog offer = (TipsInfoDialog) home.getSupportFragmentManager().findFragmentByTag("TipsInfoDialog");
        ToolsApp.tap(offer.getDialog().findViewById(com.fenrinia.lib_view.R.id.ok_btn));
        PermissionApplyActivity apply = app.startNext(home, PermissionApplyActivity.class);

        // the user-info form loads the account's details, then hands them to the application
        ContentItemView name = apply.findViewById(R.id.fl_fragment).findViewById(R.id.view_name);
        ToolsApp.waitFor(() -> "installer".equals(name.getTextRight()));
        ToolsApp.tap(apply, R.id.btn_next);
        ToolsApp.waitFor(() -> apply.findViewById(R.id.fl_fragment).getVisibility() == View.GONE);
        ((ContentItemView) apply.findViewById(R.id.view_project)).setTextRight("School broadcast");
        ((ContentItemView) apply.findViewById(R.id.view_sales)).setTextRight("Sales");
        // the account has no area yet: the user picks one (the picker's first)
        ToolsApp.tap(apply.findViewById(R.id.sv_apply).findViewById(R.id.view_area));
        java.util.ArrayList<View> ok = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, apply.getString(android.R.string.ok), View.FIND_VIEWS_WITH_TEXT);
        ToolsApp.tap(ok.get(0));
        ToolsApp.tap(apply, R.id.btn_apply);
        ToolsApp.waitFor(() -> app.admin("approve?account=13800000002&moduleType=3").contains("\"status\":\"1\""));

        app.tapTool(home, 1);
        // granted: checkUserApply says 1, checkUserlevel brings the new module list, the tool opens
        ToolsApp.waitFor(() -> org.robolectric.Shadows.shadowOf(home).peekNextStartedActivity() != null);
        app.startNext(home, IpConfigActivity.class);
        assertTrue(com.fenrinia.lib_use_info.api.NetCacheManage.getInstance().checkPermission(3));
    }

    @Test
    public void offerArrivingAfterTheUserLeftDoesNotCrash() throws Exception {
        app.logIn("13800000002", "installer-password");
        ActivityController<HomeFragmentActivity> c = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        HomeFragmentActivity home = c.get();
        com.fenrinia.sdk_userinfo.CloudStandIn.pastOffers(home);
        ViewGroup tabs = home.findViewById(R.id.tabview_id);
        ToolsApp.tap(((ViewGroup) tabs.getChildAt(tabs.getChildCount() - 1)).getChildAt(1));
        app.tapTool(home, 1);
        // the user goes to the launcher before the server's 113 comes back; the answer then shows no offer
        c.pause().stop();
        long until = System.currentTimeMillis() + 1500;
        ToolsApp.waitFor(() -> System.currentTimeMillis() > until);
        c.destroy();
    }
}
