/*
 * Drives the hotspot flow that a WIFIAP code starts, where CodeTextManager decodes the code text
 * and WifiAPActivity opens with the hotspot's SSID. In the first test the phone is already on that
 * SSID, and the test follows the found-device dialog's OK into the device's settings. The second
 * feeds the same text as a link into SplashActivity and follows it through home. The third grants
 * the manifest's permissions without joining the hotspot and expects the Wi-Fi panel.
 */
package com.fenrinia.nctapp.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.model.CodeTextManager;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.IpConfigInfoActivity;
import com.fenrinia.nctapp.ui.SplashActivity;
import com.fenrinia.nctapp.ui.WifiAPActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import standin.lan.LanDevices;

@RunWith(RobolectricTestRunner.class)
public class WifiApTest {
    @Rule
    public ToolsApp app = new ToolsApp();
    /**
     * Kept in a field so that close can shut it even when the test fails.
     */
    private LanDevices lan;

    @After
    public void close() {
        if (lan != null) lan.close();
    }

    @Test
    public void wifiApQrCodeFindsTheDeviceBehindItsHotspot() throws Exception {
        lan = new LanDevices("127.0.0.1");
        lan.addJsonDevice("00:11:22:33:44:55", "XC-9507", "101", "127.0.0.1");
        // the phone is on the device's hotspot and lets the app see Wi-Fi and location
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.READ_PHONE_STATE");
        // The connection's SSID is set to the S value of the code text, so the app sees the phone
        // as already joined to the hotspot.
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo hotspot = ShadowWifiInfo.newInstance();
        shadowOf(hotspot).setSSID("XC-9507-AP");
        shadowOf(wifi).setConnectionInfo(hotspot);

        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        // what the Tools tab's scanner hands over when it reads the device's QR code
        CodeTextManager.getInstance().decodeMessage(home,
                "https://download.example/App-download/index.html?WIFIAP=(IP:127.0.0.1,S:XC-9507-AP,P:12345678)");
        // startNext skips the other screens home asked for and fails if none of them was
        // WifiAPActivity.
        WifiAPActivity ap = app.startNext(home, WifiAPActivity.class);
        assertEquals("XC-9507-AP", ((TextView) ap.findViewById(R.id.tv_wifi_name)).getText().toString());

        // found is polled while waitFor runs the looper, for up to 20 seconds, because the dialog
        // appears only once the LAN search finds the device.
        ToolsApp.waitFor(() -> found(ap) != null);
        // The OK button's id is taken from lib_view's R, the library that TipsInfoDialog belongs
        // to.
        ToolsApp.tap(found(ap).getDialog().findViewById(com.fenrinia.lib_view.R.id.ok_btn));
        // the found device's settings open
        app.startNext(ap, IpConfigInfoActivity.class);
    }

    @Test
    public void wifiApDeepLinkOpensTheHotspotScreenOnceHomeShows() throws Exception {
        // a later start (privacy agreed, guide seen) through the device's link
        SPUtils.getInstance().saveBoolean(RuntimeEnvironment.getApplication(), "isAgreePrivacy", true);
        SPUtils.getInstance().saveBoolean(RuntimeEnvironment.getApplication(), "isPlayGuide", true);
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://download.example/App-download/index.html?WIFIAP=(IP:127.0.0.1,S:XC-9507-AP,P:12345678)"));
        SplashActivity splash = app.start(SplashActivity.class, link);
        // waitFor advances the main looper 100 ms per pass, so any delay the splash screen waits
        // out before leaving passes in looper time.
        ToolsApp.waitFor(splash::isFinishing);
        HomeFragmentActivity home = app.startNext(splash, HomeFragmentActivity.class);
        // The hotspot screen is asked for by home, not by the splash screen, so the link's text is
        // carried through to home.
        WifiAPActivity ap = app.startNext(home, WifiAPActivity.class);
        assertEquals("XC-9507-AP", ((TextView) ap.findViewById(R.id.tv_wifi_name)).getText().toString());
    }

    @Test
    public void withTheManifestsPermissionsGrantedTheScreenOpensTheWifiPanel() throws Exception {
        // the user granted every permission the app declares; Wi-Fi and location are on
        android.app.Application context = RuntimeEnvironment.getApplication();
        // With GET_PERMISSIONS, requestedPermissions lists what the manifest declares, so every
        // declared permission is granted.
        shadowOf(context).grantPermissions(context.getPackageManager().getPackageInfo(context.getPackageName(),
                android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions);
        shadowOf((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        HomeFragmentActivity home = app.homeTools();
        CodeTextManager.getInstance().decodeMessage(home,
                "https://download.example/App-download/index.html?WIFIAP=(IP:127.0.0.1,S:XC-9507-AP,P:12345678)");
        WifiAPActivity ap = app.startNext(home, WifiAPActivity.class);
        // not yet on the device's hotspot: the phone's Wi-Fi panel opens to join it
        assertEquals(android.provider.Settings.Panel.ACTION_WIFI, shadowOf(ap).getNextStartedActivity().getAction());
    }

    /**
     * Returns the first TipsInfoDialog among the screen's fragments, or null while none is shown;
     * this is the value waitFor polls for.
     */
    private static TipsInfoDialog found(WifiAPActivity ap) {
        for (Fragment f : ap.getSupportFragmentManager().getFragments()) {
            if (f instanceof TipsInfoDialog) return (TipsInfoDialog) f;
        }
        return null;
    }
}
