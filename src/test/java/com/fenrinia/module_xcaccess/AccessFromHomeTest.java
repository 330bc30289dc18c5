/*
 * Follows the module's entry from the app's home screen under Robolectric, with the ToolsApp rule
 * giving a logged-in app and a local XcAccessServer for each test. The access login is first
 * opened directly with the server's start intent and a mac extra. Confirming its dialog stores the
 * server as a favourite that is found by that mac. The test then taps that favourite's row in the
 * home device list and checks that the started intent carries the module's action. It starts the
 * login from that same intent and logs in as admin.
 */
package com.fenrinia.module_xcaccess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.module_xcaccess.ui.activity.AccessHomeActivity;
import com.fenrinia.module_xcaccess.ui.activity.AccessLoginActivity;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.stubs.xcaccess.XcAccessServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * From the app's start: the access server opened once (as after adding it) is favourited into the
 * account through the home screen; a tap on it in the home screen's device list opens the access
 * login, which logs in to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class AccessFromHomeTest {

    /**
     * Device address sent as the mac extra; the same value later finds the stored favourite and
     * its row.
     */
    private static final String MAC = "02:AC:CE:55:00:0B";

    @Rule
    public final ToolsApp app = new ToolsApp();
    private XcAccessServer server;

    @Before
    public void setUp() throws Exception {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        server = new XcAccessServer();
        server.start();
        app.logIn("13800000001", "demo-password");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void favouritedServerOpensFromTheHomeScreen() throws Exception {
        HomeFragmentActivity home = app.start(HomeFragmentActivity.class, null);
        // The device list has rows only once the favourites have loaded, so the test waits for a
        // non-empty list first.
        ToolsApp.waitFor(() -> NetCacheManage.getInstance().getFavoritesProductLists() != null
                && !NetCacheManage.getInstance().getFavoritesProductLists().isEmpty());
        // a start of the app: the update offer declined with No
        CloudStandIn.pastOffers(home);

        Intent added = AccessTestSupport.startIntent(server).putExtra("mac", MAC);
        ActivityController<AccessLoginActivity> first = Robolectric.buildActivity(AccessLoginActivity.class, added).setup();
        // The login screen asks through a dialog fragment whether to favourite the server, and
        // confirming it is what stores the favourite.
        ToolsApp.waitFor(() -> first.get().getSupportFragmentManager().findFragmentByTag("") instanceof DialogFragment);
        AccessTestSupport.tap(((DialogFragment) first.get().getSupportFragmentManager().findFragmentByTag(""))
                .getDialog().findViewById(R.id.collect_ok_btn));
        ToolsApp.waitFor(() -> ToolsApp.favourite(MAC) != null);
        // This first login screen only serves to add the favourite, so it is torn down before the
        // home screen is used.
        first.pause().stop().destroy();

        RecyclerView devices = home.findViewById(com.fenrinia.nctapp.R.id.rv_devices);
        // The row position is the favourite's index in the cached favourites list, and scrolling
        // there makes its view holder exist before the tap.
        int position = NetCacheManage.getInstance().getFavoritesProductLists().indexOf(ToolsApp.favourite(MAC));
        devices.scrollToPosition(position);
        AccessTestSupport.tap(AccessTestSupport.list(devices, com.fenrinia.nctapp.R.id.rv_devices)
                .findViewHolderForAdapterPosition(position).itemView);
        ToolsApp.idle();

        // The home screen starts the module by intent; the test checks that intent's action and
        // starts the login itself with it.
        Intent tapped = shadowOf(home).getNextStartedActivity();
        assertEquals(AccessTestSupport.ACTION, tapped.getAction());
        AccessLoginActivity login = app.start(AccessLoginActivity.class, tapped);
        ((EditText) login.findViewById(R.id.access_login_account)).setText("admin");
        ((EditText) login.findViewById(R.id.access_login_password)).setText("admin123");
        AccessTestSupport.tap(login.findViewById(R.id.access_login_rl));
        ToolsApp.waitFor(login::isFinishing);
        // A successful login finishes the login screen and starts the module's home screen.
        assertEquals(AccessHomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
