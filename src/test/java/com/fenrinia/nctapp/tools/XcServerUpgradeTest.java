/*
 * Drives the app's server tools through a firmware upgrade against a locally started server
 * object, checking both the phone's screens and the state the server records for each device. Each
 * test first calls serverDevices, which puts the firmware into the cloud's file store and firmware
 * table, starts the server, logs in to the cloud and to the server, and selects devices; the test
 * then continues from the search screen it returns. The server and the search service are kept in
 * fields only so close can stop them after each test, pass or fail. In the first test the server
 * downloads the package itself; in the second it has no internet, so the phone downloads the
 * package and uploads it.
 */
package com.fenrinia.nctapp.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.plugin.DeviceFirmwareManage;
import com.fenrinia.nctapp.service.DeviceSearchService;
import com.fenrinia.nctapp.ui.DeviceSearchActivity;
import com.fenrinia.nctapp.ui.DeviceUpgradeActivity;
import com.fenrinia.nctapp.ui.GuideDownloadActivity;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.ServerLoginActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Map;

import standin.xc9000.XC9000Server;

/** Upgrading the XC-9000 server's devices from the XC server tools (job 3). */
@RunWith(RobolectricTestRunner.class)
public class XcServerUpgradeTest {
    /**
     * Key under which the server's firmwarePackages map is expected to hold the image it received;
     * it pairs the model and version that serverDevices writes into the firmware table row, so
     * both must change together.
     */
    private static final String PACKAGE = "XC-9507#2025-06-01";
    @Rule
    public ToolsApp app = new ToolsApp();
    private XC9000Server server;
    private ServiceController<DeviceSearchService> service;
    /**
     * Bytes served by the cloud's file store and later compared with what the server holds;
     * serverDevices also hashes this same array for the table's MD5, so the two can never
     * disagree.
     */
    private final byte[] firmware = "XC-9507 firmware image 2025-06-01".getBytes(StandardCharsets.UTF_8);

    /**
     * Both fields may still be null if serverDevices threw before assigning them, hence the
     * checks.
     */
    @After
    public void close() {
        if (service != null) service.destroy();
        if (server != null) server.stop();
    }

    @Test
    public void selectedDevicesTakeTheFirmwareTheServerDownloads() throws Exception {
        // A free port keeps the server's web port off any port already in use; two devices are
        // selected.
        DeviceSearchActivity search = serverDevices(XcServerToolsTest.freePort(), 2);
        DeviceUpgradeActivity upgrade = app.startNext(search, DeviceUpgradeActivity.class);
        // tv_num shows how many devices were selected on the search screen.
        assertEquals("2", ((TextView) upgrade.findViewById(R.id.tv_num)).getText().toString());
        ToolsApp.tap(upgrade, R.id.btn_update);
        // the server fetches the package, its "schedule" messages move the progress to 100 %
        View confirm = upgrade.findViewById(R.id.btn_update_confirm);
        // The confirm button is only polled, not tapped, until it turns enabled, which is the sign
        // the progress messages have arrived.
        ToolsApp.waitFor(confirm::isEnabled);
        assertEquals("100%", ((TextView) upgrade.findViewById(R.id.tv_progress)).getText().toString());
        // The server must hold a byte-for-byte copy of the cloud's file.
        assertTrue(Arrays.equals(firmware, server.firmwarePackages.get(PACKAGE)));

        ToolsApp.tap(confirm);
        ToolsApp.waitFor(upgrade::isFinishing);
        // Right after the upgrade screen closes the device reports upgrading; the next line waits
        // for it to come back online.
        assertEquals("upgrading", server.deviceState("00:11:22:33:44:66"));
        ToolsApp.waitFor(() -> "online".equals(server.deviceState("00:11:22:33:44:66")));

        // listed again, both devices show the new version and no longer offer an update
        RecyclerView list = search.findViewById(R.id.rv_list);
        ((SmartRefreshLayout) search.findViewById(R.id.refreshLayout)).autoRefresh();
        // autoRefresh reloads the list asynchronously, so both the count and row 1's text are
        // polled; version returns an empty string for a row not yet laid out, which keeps contains
        // false instead of throwing.
        ToolsApp.waitFor(() -> list.getAdapter().getItemCount() == 2 && version(list, 1).contains("2025-06-01"));
        assertEquals("V1.0.0(2025-06-01)", version(list, 0));
        // A gone hint icon means the row no longer offers an update.
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_version_hint).getVisibility());
    }

    @Test
    public void serverWithoutInternetGetsThePackageThePhoneDownloads() throws Exception {
        // the upload of the phone's copy goes to the server's web port 80
        DeviceSearchActivity search = serverDevices(80, 1);
        // Cut off before the update tap, so the server's own download fails and the phone's path
        // is taken.
        server.setInternet(false);
        DeviceUpgradeActivity upgrade = app.startNext(search, DeviceUpgradeActivity.class);
        ToolsApp.tap(upgrade, R.id.btn_update);
        // the server reports its download failed and the phone has no copy: the download guide opens
        ToolsApp.waitFor(() -> shadowOf(upgrade).peekNextStartedActivity() != null);
        GuideDownloadActivity guide = app.startNext(upgrade, GuideDownloadActivity.class);
        ToolsApp.waitFor(guide::isFinishing);
        // The guide finishes with result code 99; the test hands that result back to the upgrade
        // screen itself, since the two screens were built separately and no result flows between
        // them on its own.
        assertEquals(99, shadowOf(guide).getResultCode());
        shadowOf(upgrade).receiveResult(guide.getIntent(), 99, null);
        // the downloaded copy goes up to the server, then the device upgrades from it
        ToolsApp.waitFor(upgrade::isFinishing);
        assertTrue(Arrays.equals(firmware, server.firmwarePackages.get(PACKAGE)));
        // Only the first device was selected (n is 1), so it alone takes the new firmware while
        // the second keeps its old date.
        ToolsApp.waitFor(() -> "2025-06-01".equals(server.deviceFirmwareDate("00:11:22:33:44:55")));
        assertEquals("2024-01-01", server.deviceFirmwareDate("00:11:22:33:44:66"));
    }

    /**
     * The cloud offers a firmware for XC-9507 V1.0.0; logged in to the server, the user selects the
     * first n of its devices and taps update.
     */
    private DeviceSearchActivity serverDevices(int webPort, int n) throws Exception {
        // The cloud's file map is private, so reflection puts the image where the table's
        // firmwareUrl points, under /files/ on the cloud's port.
        Field files = app.cloud.getClass().getDeclaredField("files");
        files.setAccessible(true);
        ((Map<String, byte[]>) files.get(app.cloud)).put("xc9507_v2.bin", firmware);
        // MD5 of the image as lowercase hex, two digits per byte: 16 digest bytes give a
        // 32-character string, which goes into firmwareMd5Str.
        StringBuilder md5 = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(firmware)) md5.append(String.format("%02x", b));
        // firmwareProductPrev names the version the devices run now and firmwareProductVersion the
        // one offered; fastjson accepts the unquoted keys and single-quoted values.
        app.table("firmware").add(com.alibaba.fastjson.JSON.parseObject("{productSkuName:'IP pager',productSkuModel:'XC-9507',"
                + "firmwareList:[{firmwareName:'xc9507_v2.bin',firmwareUrl:'http://127.0.0.1:" + app.cloud.port() + "/files/xc9507_v2.bin',"
                + "upgradeDescribe:'Louder paging.',firmwareProductPrev:'V1.0.0',firmwareProductVersion:'2025-06-01',firmwareMd5Str:'" + md5 + "'}]}"));
        // The server gets the requested web port, another free port, and 9999.
        server = new XC9000Server(webPort, XcServerToolsTest.freePort(), 9999).start();

        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        // the search service the home screen starts loads the cloud's firmware list
        service = Robolectric.buildService(DeviceSearchService.class, ToolsApp.startedService(home, DeviceSearchService.class)).create().startCommand(0, 1);
        // Polls the firmware manager's shared list until it holds an entry for the test's model.
        ToolsApp.waitFor(() -> DeviceFirmwareManage.getInstance().getDeviceFirmwares().stream().anyMatch(f -> "XC-9507".equals(f.getProductSkuModel())));
        // Tool index 7 leads to the server login screen.
        app.tapTool(home, 7);
        ServerLoginActivity login = app.startNext(home, ServerLoginActivity.class);
        XcServerToolsTest.logIn(app, login, webPort);

        DeviceSearchActivity search = app.startNext(login, DeviceSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_list);
        // The adapter is set only once the server's device list arrives, so null is checked before
        // the count.
        ToolsApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        for (int i = 0; i < n; i++) {
            // Scrolling and idling lay the row out; findViewHolderForAdapterPosition returns null
            // for rows not on screen.
            list.scrollToPosition(i);
            ToolsApp.idle();
            ToolsApp.tap(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_select));
        }
        ToolsApp.tap(search, R.id.btn_update);
        return search;
    }

    /**
     * Lays the list out first so holders exist; returns an empty string when the row has no
     * holder, so callers polling inside waitFor get false rather than an exception.
     */
    private String version(RecyclerView list, int position) {
        app.layout(list);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? "" : ((TextView) row.itemView.findViewById(R.id.tv_version)).getText().toString();
    }
}
