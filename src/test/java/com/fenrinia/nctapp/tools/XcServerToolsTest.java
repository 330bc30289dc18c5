package com.fenrinia.nctapp.tools;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_view.view.ContentItemView;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.plugin.XCServerLoginCheck;
import com.fenrinia.nctapp.ui.DeviceConfigActivity;
import com.fenrinia.nctapp.ui.DeviceSearchActivity;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.ServerLoginActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenrinia.nctapp.service.DeviceSearchService;
import com.fenrinia.nctapp.ui.dialog.LinkTipDialog;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import standin.lan.LanDevices;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import standin.xc9000.XC9000Server;

@RunWith(RobolectricTestRunner.class)
public class XcServerToolsTest {
    @Rule
    public ToolsApp app = new ToolsApp();
    private XC9000Server server;

    @After
    public void close() {
        if (server != null) server.stop();
    }

    @Test
    public void serverLoginThenItsDevicesAreListedAndConfiguredOverTheLybWebSocket() throws Exception {
        int webPort = freePort();
        server = new XC9000Server(webPort, freePort(), 9999);
        server.start();

        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        // precondition, then login: the server hands out the JWT
        DeviceSearchActivity search = listAfterLogIn(app, home, webPort);
        assertTrue(XCServerLoginCheck.getInstance().getHeadJwt().length() > 0);
        RecyclerView list = search.findViewById(R.id.rv_list);
        Field ws = XC9000Server.class.getDeclaredField("webSocket");
        ws.setAccessible(true);
        standin.xc9000.LybWebSocket lyb = (standin.xc9000.LybWebSocket) ws.get(server);
        assertTrue(lyb.received.stream().anyMatch(c -> c.contains("GetDeviceList")));
        // the tabs by tap: the device not logged in, then the two logged in again
        ToolsApp.tap(search, R.id.ll_noLogin);
        assertEquals(1, list.getAdapter().getItemCount());
        ToolsApp.tap(search, R.id.ll_enter);
        assertEquals(2, list.getAdapter().getItemCount());

        // configure it through the server: the server IP set by touch goes out as SetDeviceParamInfo for its MAC
        String mac = "00:11:22:33:44:55";
        DeviceConfigActivity config = deviceConfig(app, search, mac);
        IpConfigTest.edit(config, R.id.view_server_ip, "127.0.0.66");
        IpConfigTest.send(config);
        ToolsApp.waitFor(() -> lyb.received.stream().anyMatch(c -> c.contains("SetDeviceParamInfo") && c.contains(mac)));

        // the next visit shows the server IP the device keeps
        DeviceConfigActivity again = deviceConfig(app, listAfterLogIn(app, home, webPort), mac);
        assertEquals("127.0.0.66", IpConfigTest.text(again, R.id.view_server_ip));
    }

    /** From the Tools tab: the server tool, its login, then its device list once it has the server's devices. */
    static DeviceSearchActivity listAfterLogIn(ToolsApp app, HomeFragmentActivity home, int webPort) throws Exception {
        app.tapTool(home, 7);
        ServerLoginActivity login = app.startNext(home, ServerLoginActivity.class);
        logIn(app, login, webPort);
        DeviceSearchActivity search = app.startNext(login, DeviceSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.rv_list);
        ToolsApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return search;
    }

    /** The device's row in the list, tapped: the device's config screen. */
    static DeviceConfigActivity deviceConfig(ToolsApp app, DeviceSearchActivity search, String mac) {
        RecyclerView list = search.findViewById(R.id.rv_list);
        java.util.List<com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo> rows = ((com.fenrinia.nctapp.adapter.ServerDeviceAdapter) list.getAdapter()).getLists();
        for (int i = 0; i < rows.size(); i++) {
            if (mac.equalsIgnoreCase(rows.get(i).getMac())) ToolsApp.tapRow(list, i);
        }
        return app.startNext(search, DeviceConfigActivity.class);
    }

    @Test
    public void serverSearchFindsTheServerAndOffersItsLogin() throws Exception {
        LanDevices lan = new LanDevices("127.0.0.1");
        try {
            lan.setServerOnline(true);
            app.logIn("13800000001", "demo-password");
            HomeFragmentActivity home = app.homeTools();
            app.tapTool(home, 7);
            ServerLoginActivity login = app.startNext(home, ServerLoginActivity.class);
            ToolsApp.tap(login, R.id.tv_right);
            long started = System.currentTimeMillis();
            // the login screen starts the search service, which asks the LAN for servers over UDP
            Intent search = ToolsApp.startedService(login, DeviceSearchService.class);
            ServiceController<DeviceSearchService> service = Robolectric.buildService(DeviceSearchService.class, search).create().startCommand(0, 1);
            // the first search can go out before the service's UDP socket is ready (it is then
            // dropped, as the app's SearchServerSocket says); the user searches again
            ToolsApp.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("LinkTipDialog") != null
                    || System.currentTimeMillis() - started > 3000);
            if (login.getSupportFragmentManager().findFragmentByTag("LinkTipDialog") == null) {
                ToolsApp.tap(login, R.id.tv_right);
                service.withIntent(ToolsApp.startedService(login, DeviceSearchService.class)).startCommand(0, 2);
            }
            ToolsApp.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("LinkTipDialog") != null);
            assertTrue(lan.serverSearches() > 0);
            // the phone turns while it offers: the rebuilt copy (no servers or listener) closes, and the user searches again
            login.recreate();
            ToolsApp.idle();
            ServerLoginActivity turned = (ServerLoginActivity) GlobalApplication.getApplication().getActivity(ServerLoginActivity.class.getName());
            assertNull(turned.getSupportFragmentManager().findFragmentByTag("LinkTipDialog"));
            ToolsApp.tap(turned, R.id.tv_right);
            service.withIntent(ToolsApp.startedService(turned, DeviceSearchService.class)).startCommand(0, 3);
            ToolsApp.waitFor(() -> turned.getSupportFragmentManager().findFragmentByTag("LinkTipDialog") != null);

            // going on: the default login of a server not logged in before fails, so its login screen opens
            LinkTipDialog tip = (LinkTipDialog) turned.getSupportFragmentManager().findFragmentByTag("LinkTipDialog");
            ToolsApp.tap(tip.getDialog().findViewById(R.id.btn_confirm));
            ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
            ToolsApp.waitFor(() -> {
                Intent next = shadowApp.peekNextStartedActivity();
                return next != null && ServerLoginActivity.class.getName().equals(next.getComponent().getClassName());
            });
            assertEquals("127.0.0.1", shadowApp.getNextStartedActivity().getStringExtra("serverIp"));
        } finally {
            lan.close();
        }
    }

    /** Logs in to the XC-9000 stand-in's web port as its admin on the server login screen. */
    static void logIn(ToolsApp app, ServerLoginActivity login, int webPort) throws Exception {
        if (!"http".equals(((ContentItemView) login.findViewById(R.id.view_http_type)).getTextRight())) {
            ToolsApp.tap(login, R.id.view_http_type);
        }
        IpConfigTest.edit(login, R.id.view_server_ip, "127.0.0.1");
        IpConfigTest.edit(login, R.id.view_web_port, String.valueOf(webPort));
        IpConfigTest.edit(login, R.id.view_user, "admin");
        IpConfigTest.edit(login, R.id.view_pwd, "admin123");
        ToolsApp.tap(login, R.id.btn_confirm);
        ToolsApp.waitFor(login::isFinishing);
    }

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }
}
