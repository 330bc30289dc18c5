package com.fenrinia.lcs_config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lcs_config.ui.activity.LcsHomeActivity;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.nctapp.Screens;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.stubs.lcs5201a.Lcs5201aDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/**
 * From the app's start: the LCS-5201A opened once (as after adding it) is favourited into the
 * account's favourites through the home screen, then a tap on it in the home screen's device list
 * opens the module, which logs in and lists the seats.
 */
@RunWith(RobolectricTestRunner.class)
public class LcsFromHomeTest {

    /**
     * The same MAC goes into the start-up intent and is used to find the favourite in the
     * account's list.
     */
    private static final String MAC = "02:52:01:00:00:0A";

    @Rule
    public final ToolsApp app = new ToolsApp();
    private Lcs5201aDevice device;

    @Before
    public void setUp() throws Exception {
        // These credentials must match the username and password in extendInfo below, or the
        // module's login fails.
        device = new Lcs5201aDevice("admin", "secret");
        device.start();
        // Logging in before each test lets the home screen load the account's favourites.
        app.logIn("13800000001", "demo-password");
    }

    @After
    public void tearDown() {
        device.stop();
    }

    private static int count(View root) {
        RecyclerView list = root.findViewById(R.id.home_recycleview);
        // Gives -1 while the list or its adapter is not there yet, so waitFor keeps polling
        // instead of failing on a null.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    @Test
    public void favouritedDeviceOpensFromTheHomeScreen() throws Exception {
        HomeFragmentActivity home = app.start(HomeFragmentActivity.class, null);
        // Waits until the login's favourites have arrived, so the later index lookup works on a
        // loaded list.
        ToolsApp.waitFor(() -> NetCacheManage.getInstance().getFavoritesProductLists() != null
                && !NetCacheManage.getInstance().getFavoritesProductLists().isEmpty());
        // a start of the app: the update offer declined with No
        CloudStandIn.pastOffers(home);

        // getHost gives "ip:port", which is split into the two JSON fields.
        String[] host = device.getHost().split(":");
        Intent added = new Intent("com.fenrinia.action.LCS5201ALibStartUp")
                .putExtra("mac", MAC).putExtra("devName", "Hall A")
                .putExtra("extendInfo", "{\"host_ip\":\"" + host[0] + "\",\"host_port\":\"" + host[1]
                        + "\",\"username\":\"admin\",\"userpassword\":\"secret\",\"dev_type\":\"LCS-5201A\"}");
        ActivityController<LcsHomeActivity> first = Robolectric.buildActivity(LcsHomeActivity.class, added).setup();
        // The favourite prompt is the dialog fragment added under the empty tag.
        ToolsApp.waitFor(() -> first.get().getSupportFragmentManager().findFragmentByTag("") instanceof DialogFragment);
        Screens.tap(((DialogFragment) first.get().getSupportFragmentManager().findFragmentByTag(""))
                .getDialog().findViewById(R.id.collect_ok_btn));
        // The confirmation is done once the favourite for this MAC can be looked up.
        ToolsApp.waitFor(() -> ToolsApp.favourite(MAC) != null);
        // The first module instance goes through its full lifecycle and is closed before the tap,
        // so only the instance started from the tap is left.
        first.pause().stop().destroy();

        RecyclerView devices = home.findViewById(com.fenrinia.nctapp.R.id.rv_devices);
        int position = NetCacheManage.getInstance().getFavoritesProductLists().indexOf(ToolsApp.favourite(MAC));
        // Scrolling and then idling the main looper lets the list lay out the row;
        // findViewHolderForAdapterPosition returns null for a row that is not laid out.
        devices.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        Screens.tap(devices.findViewHolderForAdapterPosition(position).itemView);

        // Robolectric records the started intent instead of launching it, so the test inspects it
        // and starts the module itself.
        Intent tapped = shadowOf(home).getNextStartedActivity();
        assertEquals("com.fenrinia.action.LCS5201ALibStartUp", tapped.getAction());
        assertEquals(MAC, tapped.getStringExtra("mac"));
        LcsHomeActivity module = app.start(LcsHomeActivity.class, tapped);
        ToolsApp.waitFor(() -> count(module.getWindow().getDecorView()) == 3);
    }
}
