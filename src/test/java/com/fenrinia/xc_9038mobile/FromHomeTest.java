/*
 * Runs the host app end to end under Robolectric: it logs in, shows the home screen, opens the
 * module once for one MAC so its favourite offer can be accepted, then taps that favourite's row
 * and follows the intent it starts back into the module. The static connect flag and terminal list
 * are cleared between the two openings, so the last check only passes on what the second opening
 * fills in. The home screen, the favourites cache and the box address are shared by both halves,
 * in that order.
 */
package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_view.dialog.CollectDialog;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.xc_9038mobile.common.ConnectConfig;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * From the app's start: the XC-9038N box opened once (as after adding it) is favourited through
 * the module's offer, then a tap on it in the home screen's device list starts the module, which
 * connects to the box.
 */
@RunWith(RobolectricTestRunner.class)
public class FromHomeTest extends BoxTestSupport {
    /**
     * One box address is used to open the module, to look up the favourite and to check the tapped
     * intent, so all three must match.
     */
    private static final String MAC = "02:90:38:00:00:01";

    private ToolsApp home;

    /**
     * Every test here starts from a logged-in host app, since the favourites cache the test waits
     * on belongs to the logged-in account.
     */
    @Before
    public void logIn() throws Exception {
        home = hostApp;
        home.logIn("13800000001", "demo-password");
    }

    @Test
    public void favouritedBoxOpensFromTheHomeScreen() throws Exception {
        HomeFragmentActivity screen = home.start(HomeFragmentActivity.class, null);
        // The favourites list is only read once it exists, because the row lookup further down
        // indexes into it.
        ToolsApp.waitFor(() -> NetCacheManage.getInstance().getFavoritesProductLists() != null);
        CloudStandIn.pastOffers(screen); // the update offer, declined with No

        // This first opening of the module, like a first visit after adding the box, is what
        // brings up the favourite offer.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class, startIntent(MAC)).setup();
        ToolsApp.waitFor(() -> dialog(first.get(), CollectDialog.class) != null);
        click(dialog(first.get(), CollectDialog.class).getDialog().findViewById(com.fenrinia.lib_view.R.id.collect_ok_btn));
        // Accepting the offer stores the favourite asynchronously, so the test polls for it before
        // checking its model.
        ToolsApp.waitFor(() -> ToolsApp.favourite(MAC) != null);
        assertEquals("XC-9038N", ToolsApp.favourite(MAC).getProductModel());
        // The first module instance is torn down and its static connection state cleared, so the
        // wait at the end cannot pass on state the first opening left behind.
        first.pause().stop().destroy();
        ConnectConfig.isConnect = false;
        MainActivity.listTerminal.clear();

        RecyclerView devices = screen.findViewById(com.fenrinia.nctapp.R.id.rv_devices);
        // The row index comes from the cached favourites list, which relies on the device list
        // showing favourites in that list's order.
        int position = NetCacheManage.getInstance().getFavoritesProductLists().indexOf(ToolsApp.favourite(MAC));
        click(row(devices, position));

        // Robolectric records the started activity instead of launching it, so the intent is read
        // from the shadow and started by hand below.
        Intent tapped = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.fenrinia.action.PAELibStartUp", tapped.getAction());
        assertEquals(MAC, tapped.getStringExtra("mac"));
        home.start(MainActivity.class, tapped);
        // Waits for the connect flag together with the terminal and zone lists the connection
        // fills: four terminals and one zone are the counts expected from the box here.
        assertTrue(pumpUntil(() -> ConnectConfig.isConnect && MainActivity.listTerminal.size() == 4 && MainActivity.listZone.size() == 1));
    }
}
