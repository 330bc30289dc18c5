package com.fenrinia.paramconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.fenrinia.standin.paramconfig.Xc9000WebConsole;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8 and 9: adding a device by hand, and the XC-9000 web console it opens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceAddAndWebStationTest {

    /**
     * The console is created with the same user and password that the first test types, and its
     * port is read back through getPort rather than fixed in the test.
     */
    private Xc9000WebConsole console;

    @Before
    public void setUp() throws Exception {
        ParamTestSupport.resetModule();
        console = new Xc9000WebConsole("admin", "admin123").start();
    }

    @After
    public void tearDown() {
        console.stop();
    }

    /**
     * productModel decides which group of fields the form shows and what Next does; productName
     * gets the same string because the form reads both extras.
     */
    private static DeviceAddDetailActivity openForm(String model) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), DeviceAddDetailActivity.class);
        intent.putExtra("productModel", model);
        intent.putExtra("productName", model);
        return Robolectric.buildActivity(DeviceAddDetailActivity.class, intent).setup().get();
    }

    private static void type(DeviceAddDetailActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void xc9000FormOpensItsWebConsole() throws Exception {
        DeviceAddDetailActivity form = openForm("XC-9000");
        type(form, R.id.add_xc9000_ip, "127.0.0.1");
        type(form, R.id.add_xc9000_port, String.valueOf(console.getPort()));
        type(form, R.id.add_xc9000_username, "admin");
        type(form, R.id.add_xc9000_userpassword, "admin123");
        type(form, R.id.add_xc9000_mac, "C0FFEE900001");
        ParamTestSupport.tap(form.findViewById(R.id.device_add_next));

        // getNextStartedActivity removes the recorded intent, so a second call would return a
        // later intent or null.
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(WebStationActivity.class.getName(), next.getComponent().getClassName());
        JSONObject extendInfo = new JSONObject(next.getStringExtra("extendInfo"));
        assertEquals("127.0.0.1", extendInfo.getString("host_ip"));
        // Next both starts the web station and finishes the form.
        assertTrue(form.isFinishing());

        WebStationActivity station = Robolectric.buildActivity(WebStationActivity.class, next).setup().get();
        WebView web = station.findViewById(R.id.webView);
        // The expected URL joins the typed host, the console's port, the screen's webURL path and
        // the typed user and password joined by a colon.
        String expected = "http://127.0.0.1:" + console.getPort() + WebStationActivity.webURL + "admin:admin123";
        // Polls at most 50 times, each a 100 ms sleep plus a looper idle, so about five seconds,
        // and stops as soon as any URL has been loaded.
        for (int i = 0; i < 50 && shadowOf(web).getLastLoadedUrl() == null; i++) {
            Thread.sleep(100);
            ParamTestSupport.idle(0);
        }
        assertEquals(expected, shadowOf(web).getLastLoadedUrl());
        // The token the console received must end with the typed user and password, each preceded
        // by a colon.
        assertEquals("800823:admin:admin123", console.getLastToken());
    }

    @Test
    public void xc9038FormStartsItsModuleWithTheWifi() throws Exception {
        DeviceAddDetailActivity form = openForm("XC-9038N");
        type(form, R.id.add_xc9038_ip, "127.0.0.1");
        type(form, R.id.add_xc9038_port, "8080");
        type(form, R.id.add_xc9038_wifiname, "Office");
        type(form, R.id.add_xc9038_wifipassword, "wifi-pass");
        type(form, R.id.add_xc9038_mac, "C0FFEE903801");
        ParamTestSupport.tap(form.findViewById(R.id.device_add_next));

        Intent next = shadowOf(form).getNextStartedActivity();
        // For this model Next fires an action instead of naming a screen class; the Wi-Fi name
        // travels inside the extendInfo JSON and the MAC as its own extra.
        assertEquals("com.fenrinia.action.PAELibStartUp", next.getAction());
        JSONObject extendInfo = new JSONObject(next.getStringExtra("extendInfo"));
        assertEquals("Office", extendInfo.getString("wifi_ssid"));
        assertEquals("C0FFEE903801", next.getStringExtra("mac"));
    }

    @Test
    public void badPortShowsTheMessage() {
        DeviceAddDetailActivity form = openForm("LCS-5201A");
        type(form, R.id.add_lcs5201_ip, "127.0.0.1");
        // 70000 is above 65535, the largest TCP port number, so the form must answer with the port
        // error instead of moving on.
        type(form, R.id.add_lcs5201_port, "70000");
        ParamTestSupport.tap(form.findViewById(R.id.device_add_next));
        // One second of looper time lets the posted toast show before latestToast reads it.
        ParamTestSupport.idle(1);

        assertEquals(form.getString(R.string.toast_view_port_erro), ParamTestSupport.latestToast());
    }
}
