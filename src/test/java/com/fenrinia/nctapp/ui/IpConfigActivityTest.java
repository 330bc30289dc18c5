/*
 * Runs the IP config screen's fast scan against LAN devices answering on the local host, one in
 * JSON and one in a binary format, then reboots a selected device. setUp fakes a connected Wi-Fi
 * network so the screen sees a network before scanning, and tearDown closes the devices' sockets.
 * Because the answers arrive on real threads, the test mixes real sleeps with idling Robolectric's
 * main looper, and checks the reboot from the devices' side by counting their reboot requests.
 */
package com.fenrinia.nctapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.Start;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import com.fenrinia.nctapp.Screens;

import standin.lan.LanDevices;

/** IP config: a fast scan finds the LAN devices (both answer kinds), then a selected one reboots. */
@RunWith(RobolectricTestRunner.class)
public class IpConfigActivityTest {

    private LanDevices lan;

    @Before
    public void setUp() throws Exception {
        Start.localSettings();
        lan = new LanDevices("127.0.0.1");
        lan.addJsonDevice("00:11:22:33:44:55", "XC-9507", "101", "127.0.0.2");
        lan.addBinaryDevice("00:11:22:33:44:66", "XC-8523", 102, "127.0.0.2");
        // Robolectric reports no active network by default; a connected Wi-Fi network is set so
        // the scan can proceed.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        lan.close();
    }

    /**
     * Polls for up to 10 s of real time, idling the main looper and sleeping 50 ms between checks
     * so background threads can deliver; on timeout it throws an AssertionError.
     */
    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            realSleep(50);
        }
    }

    private static void realSleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void fastScanFindsDevicesAndRebootsTheSelectedOne() {
        IpConfigActivity a = Robolectric.buildActivity(IpConfigActivity.class).setup().get();
        Screens.tap(a.findViewById(R.id.ll_btn_fast_scan));
        realSleep(1500); // the devices answer over UDP
        // Advances the main looper's clock 6 s so the scan's timed steps finish and the list is
        // filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        RecyclerView list = a.findViewById(R.id.rv_list);
        assertEquals(2, list.getAdapter().getItemCount());

        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        // Checks the first row's box, then reboot asks for confirmation in a dialog found by its
        // tag.
        Screens.tap(first.itemView.findViewById(R.id.iv_checkBox));
        Screens.tap(a.findViewById(R.id.ll_btn_reboot));
        DialogFragment confirm = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("TipsInfoDialog");
        Screens.tap(confirm.getDialog().findViewById(R.id.ok_btn));

        waitFor(() -> {
            for (LanDevices.Device d : lan.devices()) if (d.reboots > 0) return true;
            return false;
        });
        // Counts the devices that got at least one reboot request; the check only requires one or
        // more.
        int rebooted = 0;
        for (LanDevices.Device d : lan.devices()) rebooted += d.reboots > 0 ? 1 : 0;
        assertTrue(rebooted >= 1);
    }
}
