package com.fenrinia.nctapp.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.service.ReportService;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.IpConfigActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import standin.lan.LanDevices;
import standin.xc9000.ServerLogService;

@RunWith(RobolectricTestRunner.class)
public class ReportServiceTest {
    @Rule
    public ToolsApp app = new ToolsApp();
    private LanDevices lan;
    private ServerLogService server;

    @After
    public void close() {
        if (lan != null) lan.close();
        if (server != null) server.close();
    }

    @Test
    public void devicesServerLogsAreDownloadedThenUploadedToTheCloud() throws Exception {
        lan = new LanDevices("127.0.0.1");
        lan.addJsonDevice("00:11:22:33:44:55", "XC-9507", "101", "127.0.0.1"); // its ServerIp is 127.0.0.1
        server = new ServerLogService("127.0.0.1", "00AABBCCDDEE");
        server.log("UI", "operator logged in");
        server.log("xc9000", "sip trunk up");
        app.grant("13800000001", "1,2,3");
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        // the home screen starts the report service
        Robolectric.buildService(ReportService.class, ToolsApp.startedService(home, ReportService.class)).create();

        // a scan finds a device that names its server: the service fetches that server's logs
        app.tapTool(home, 1);
        IpConfigActivity ipConfig = app.startNext(home, IpConfigActivity.class);
        ToolsApp.tap(ipConfig, R.id.ll_btn_fast_scan);
        ToolsApp.waitFor(() -> server.requests.contains("xc9000"));
        // The list is compared exactly, so any change in the order or number of log requests fails
        // the test, not just a missing type.
        assertEquals(Arrays.asList("UI", "UI", "Terminal", "Task", "xc9000"), server.requests);

        // the next network change uploads them to the cloud
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Two rows are expected, one for each of the two logged types.
        ToolsApp.waitFor(() -> app.table("serverLogs").size() == 2);
        for (Object row : app.table("serverLogs")) {
            JSONObject log = (JSONObject) row;
            assertEquals("00AABBCCDDEE", log.getString("maccode"));
            // The row's type picks which logged message its logList must hold, and the logList
            // itself is the failure message.
            assertTrue(log.getString("logList"), log.getString("logList").contains("UI".equals(log.getString("type")) ? "operator logged in" : "sip trunk up"));
        }
    }

    @Test
    public void aServerAnsweringTheUdpSearchHasItsLogsDownloadedThenUploaded() throws Exception {
        lan = new LanDevices("127.0.0.1");
        lan.setServerOnline(true); // answers the search on 2048, the app then reads its logs on port 80
        server = new ServerLogService("127.0.0.1", 80, "00AABBCCDDEF");
        server.log("Task", "nightly broadcast done");
        app.grant("13800000001", "1,2,3");
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        Robolectric.buildService(ReportService.class, ToolsApp.startedService(home, ReportService.class)).create();

        // network changes send the search until the server answers; its reply starts the download
        ToolsApp.waitFor(() -> {
            // The broadcast is sent again on every poll because one search may go unanswered;
            // waitFor gives up after 20 seconds.
            home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            return server.requests.contains("xc9000");
        });
        // As in the first test, a further network change is what triggers the upload.
        home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Only one row is expected, since only the Task message was logged.
        ToolsApp.waitFor(() -> app.table("serverLogs").size() == 1);
        JSONObject log = app.table("serverLogs").getJSONObject(0);
        assertEquals("00AABBCCDDEF", log.getString("maccode"));
        assertTrue(log.getString("logList").contains("nightly broadcast done"));
    }
}
