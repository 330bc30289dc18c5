package com.fenrinia.lcs_config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lcs_config.common.Constant;
import com.fenrinia.lcs_config.ui.activity.LcsHomeActivity;
import com.fenrinia.lib_common.eventbus.CollectEvent;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.nctapp.Screens;
import com.fenrinia.stubs.StandInHttp;
import com.fenrinia.stubs.lcs5201a.Lcs5201aDevice;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** LCS-5201A jobs, started as the home screen starts them: the action with mac, devName, extendInfo. */
@RunWith(RobolectricTestRunner.class)
public class LcsHomeActivityTest {

    /**
     * Must match the module's intent filter; open checks that it resolves to LcsHomeActivity.
     */
    private static final String ACTION = "com.fenrinia.action.LCS5201ALibStartUp";

    private Lcs5201aDevice device;
    /**
     * Kept so tearDown can destroy the activity; it stays null when a test fails before open.
     */
    private ActivityController<LcsHomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        // as in a fresh app process: no favourites from an earlier test's login (the home screen's list)
        NetCacheManage.getInstance().setFavoritesProductLists(new ArrayList<>());
        // The device accepts the admin user with this password; tests pass a different password to
        // get a refused login.
        device = new Lcs5201aDevice("admin", "secret");
        device.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        device.stop();
    }

    private LcsHomeActivity open(String password, String mac) {
        return open(device.getHost(), password, mac);
    }

    private LcsHomeActivity open(String address, String password, String mac) {
        // The address is "ip:port"; a value without a colon would fail at host[1].
        String[] host = address.split(":");
        Intent intent = new Intent(ACTION);
        intent.putExtra("mac", mac);
        intent.putExtra("devName", "Hall A");
        // The JSON is built by hand. The username stays admin, matching the device, and only the
        // password and address change between tests.
        intent.putExtra("extendInfo", "{\"host_ip\":\"" + host[0] + "\",\"host_port\":\"" + host[1]
                + "\",\"username\":\"admin\",\"userpassword\":\"" + password + "\",\"dev_type\":\"LCS-5201A\"}");
        // Fails early if the manifest no longer maps the action to this activity.
        assertEquals(LcsHomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        // setup runs create, start and resume, and visible attaches the window so the lists lay
        // out and view holders can be found.
        controller = Robolectric.buildActivity(LcsHomeActivity.class, intent).setup().visible();
        return controller.get();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 20 s of real time. Each round sleeps 20 ms so background work can
        // progress, then advances the main looper by 100 ms so posted UI work and delays run.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    /** The seat list as the window lays it out (after the next frame). */
    private static RecyclerView seats(LcsHomeActivity activity) {
        // Idling 50 ms lets a pending layout pass run before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
        return activity.findViewById(R.id.home_recycleview);
    }

    private static DialogFragment dialog(LcsHomeActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // A fragment that is of another type or no longer added counts as no dialog, which lets
        // the recreate tests wait for the dialog to be gone.
        return fragment instanceof DialogFragment && fragment.isAdded() ? (DialogFragment) fragment : null;
    }

    @Test
    public void logsInAndListsTheSeats() throws Exception {
        LcsHomeActivity activity = open("secret", null);
        waitFor(() -> seats(activity).getAdapter().getItemCount() == 3);
        RecyclerView list = seats(activity);
        TextView name = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_name);
        assertEquals("Chairman", name.getText().toString());
        // A successful login leaves a non-empty token in Constant.TOKEN.
        assertFalse(Constant.TOKEN.isEmpty());
    }

    @Test
    public void refusedLoginShowsTheDialogAndClosesTheScreen() throws Exception {
        LcsHomeActivity activity = open("wrong", null);
        waitFor(() -> dialog(activity, "lcsTipsInfoDialog") != null);
        DialogFragment tips = dialog(activity, "lcsTipsInfoDialog");
        TextView title = tips.getDialog().findViewById(R.id.dialog_lcs_tips_title);
        assertEquals(activity.getString(R.string.lcs_tips_loginerro_title), title.getText().toString());
        Screens.tap(tips.getDialog().findViewById(R.id.dialog_lcs_tips_btn));
        // Confirming the login error finishes the screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWebServerThatIsNoLcsShowsTheConnectionError() throws Exception {
        // the address holds another device's web server: login.php answers with a web page
        HttpServer other = StandInHttp.serve(0, "/php/", exchange -> StandInHttp.send(exchange,
                "text/html", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8)));
        try {
            // The server was started on port 0, so the port the system picked is read back from
            // its address.
            LcsHomeActivity activity = open("127.0.0.1:" + other.getAddress().getPort(), "secret", null);
            // The empty view becoming visible is the connection-error state checked here.
            waitFor(() -> activity.findViewById(R.id.view_empty).getVisibility() == View.VISIBLE);
        } finally {
            // stop(0) closes the server without waiting for open exchanges.
            other.stop(0);
        }
    }

    @Test
    public void seatListFollowsTheDeviceUpdateTime() throws Exception {
        LcsHomeActivity activity = open("secret", null);
        waitFor(() -> seats(activity).getAdapter().getItemCount() == 3);
        // Nothing is done on the screen, so the list has to grow to four by itself after the
        // device changes.
        device.addSeat("1004", "4", "M04", "Delegate 4", "1", "Online", "10", "0");
        waitFor(() -> seats(activity).getAdapter().getItemCount() == 4);
    }

    @Test
    public void volumeChangeIsSavedOnTheDevice() throws Exception {
        LcsHomeActivity activity = open("secret", null);
        // The volume options must be loaded as well, or tapping the seat would not have them yet.
        waitFor(() -> seats(activity).getAdapter().getItemCount() == 3 && !Constant.volumeList.isEmpty());
        Screens.tap(seats(activity).findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> dialog(activity, "volumeDialog") != null);
        // A single tap on the add button, after which the device must report the new volume for
        // seat M01.
        Screens.tap(dialog(activity, "volumeDialog").getDialog().findViewById(R.id.dialog_volume_add));
        waitFor(() -> device.getAppliedSeats().contains("M01"));
        // The device holds 11 for M01 after that one tap.
        assertEquals("11", device.getSeatVolume("M01"));
    }

    /** The phone turns while a seat's dialog shows: the copy the system rebuilds has no texts or listener, so it closes. */
    private void turnWhileTheSeatsDialogShows(int seat, String tag) throws Exception {
        LcsHomeActivity activity = open("secret", null);
        waitFor(() -> seats(activity).getAdapter().getItemCount() == 3 && !Constant.volumeList.isEmpty());
        Screens.tap(seats(activity).findViewHolderForAdapterPosition(seat).itemView);
        waitFor(() -> dialog(activity, tag) != null);
        // recreate replaces the activity, so the check below reads the dialog from
        // controller.get(), the new instance.
        controller.recreate();
        waitFor(() -> dialog(controller.get(), tag) == null);
    }

    @Test
    public void volumeDialogClosesWhenTheScreenIsRebuilt() throws Exception {
        // Seat 0 opens the volume dialog.
        turnWhileTheSeatsDialogShows(0, "volumeDialog");
    }

    @Test
    public void tipOfASeatThatKeepsItsVolumeClosesWhenTheScreenIsRebuilt() throws Exception {
        // Seat 2 opens the tips dialog instead of the volume dialog.
        turnWhileTheSeatsDialogShows(2, "lcsTipsInfoDialog");
    }

    public static class CollectListener {
        final List<CollectEvent> events = new ArrayList<>();

        @Subscribe
        public void onCollect(CollectEvent event) {
            // With the default posting thread mode the event is delivered during post, so the list
            // is already filled when the tap returns and no waitFor is needed.
            events.add(event);
        }
    }

    @Test
    public void favouritesTheDeviceInTheHost() throws Exception {
        CollectListener listener = new CollectListener();
        EventBus.getDefault().register(listener);
        try {
            LcsHomeActivity activity = open("secret", "00:11:22:33:44:55");
            // The favourite prompt is the dialog added under the empty tag.
            waitFor(() -> dialog(activity, "") != null);
            Screens.tap(dialog(activity, "").getDialog().findViewById(R.id.collect_ok_btn));
            // Exactly one event is expected, carrying the MAC from the intent and the model from
            // extendInfo.
            assertEquals(1, listener.events.size());
            assertEquals("00:11:22:33:44:55", listener.events.get(0).getMacAddress());
            assertEquals("LCS-5201A", listener.events.get(0).getProductModel());
            // Only presence is checked for extend1, not its content.
            assertNotNull(listener.events.get(0).getExtend1());
        } finally {
            // Unregistering in finally keeps the listener off the shared default bus in later
            // tests, even when an assertion fails.
            EventBus.getDefault().unregister(listener);
        }
    }
}
