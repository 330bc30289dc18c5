/*
 * Starts in the host app and ends in this module. A user application row for XC-APP is put into
 * ToolsApp's table before login, the host home screen is started and its app list opened, and the
 * XC-APP tile is found by its text and tapped. The Intent that tap fires must carry the module's
 * start action and resolve to LoginActivity. That same Intent, pointed at the resolved class, is
 * handed to run.loginHome, which must yield a MainActivity that is not finishing and has its
 * static terminal model set.
 */
package com.fenrinia.xc9000ua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.xc9000ua.ui.LoginActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * From the app's start: a logged-in user's XC-APP application on the Endpoint tab, tapped, starts
 * the module by its action; the module's entry logs in to the XC-9000 stand-in and opens its home.
 */
@RunWith(RobolectricTestRunner.class)
public class FromHomeJobTest {

    /**
     * As a JUnit rule it wraps each test, so the host side is ready before setUp and the test body
     * use it.
     */
    @Rule
    public final ToolsApp app = new ToolsApp();
    private XcAppRun run;

    @Before
    public void setUp() throws Exception {
        run = new XcAppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void xcAppOnTheEndpointTabOpensTheModuleHome() throws Exception {
        JSONObject mine = new JSONObject();
        mine.put("id", 302);
        mine.put("userId", 1);
        mine.put("applicationinfoId", 202);
        mine.put("applicationName", "XC-APP");
        mine.put("applicationModel", "APP-XC-APP");
        mine.put("applicationUrl", "");
        mine.put("type", 2);
        mine.put("status", 1);
        mine.put("isDeleted", 0);
        mine.put("createTime", "2026-01-02 00:00:00");
        mine.put("updateTime", "2026-01-02 00:00:00");
        // The row goes in before logIn and start so the home screen's list can include it; the
        // tile is later matched on its applicationName text.
        app.table("userApplications").add(mine);
        app.logIn("13800000001", "demo-password");

        HomeFragmentActivity home = app.start(HomeFragmentActivity.class, null);
        RecyclerView apps = home.findViewById(com.fenrinia.nctapp.R.id.rv_product);
        // At least two items are required, so the later wait for the holder at position 1 has a
        // row to lay out.
        ToolsApp.waitFor(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() >= 2);
        CloudStandIn.pastOffers(home); // the update offer, declined with No
        ToolsApp.tap(home, com.fenrinia.nctapp.R.id.tv_app_list);
        ToolsApp.waitFor(() -> apps.isShown() && apps.findViewHolderForAdapterPosition(1) != null);
        View tile = null;
        // Keeps the last laid-out row whose views hold the exact text; rows not laid out give null
        // holders and are skipped, so an off-screen tile leaves tile null and fails the
        // assertNotNull.
        for (int i = 0; i < apps.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = apps.findViewHolderForAdapterPosition(i);
            if (row != null && containsText(row.itemView, "XC-APP")) {
                tile = row.itemView;
            }
        }
        assertNotNull(tile);
        com.fenrinia.nctapp.Screens.tap(tile);

        // Robolectric records started activities rather than running them, so the Intent can be
        // inspected here and started by hand through run.loginHome.
        Intent tapped = shadowOf(home).getNextStartedActivity();
        assertEquals("com.fenrinia.action.XCAPPLibStartUp", tapped.getAction());
        // Resolving with flags 0 proves some activity is registered for the action and, by the
        // next assertion, that it is LoginActivity.
        ResolveInfo entry = home.getPackageManager().resolveActivity(tapped, 0);
        assertNotNull(entry);
        assertEquals(LoginActivity.class.getName(), entry.activityInfo.name);

        // setClassName makes the Intent explicit for the resolved class while keeping its action,
        // so the login screen sees the action the host sent.
        MainActivity main = run.loginHome(tapped.setClassName(home, entry.activityInfo.name)).get();
        assertNotNull(MainActivity.mTerminalDataModel);
        assertTrue(!main.isFinishing());
    }

    /**
     * Depth-first search of the view tree that returns true as soon as any TextView's text equals
     * text exactly, with case and spaces counting. For example, a tile layout holding an icon and
     * a TextView reading XC-APP matches through the child loop. A leaf that is not a TextView
     * yields false.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
