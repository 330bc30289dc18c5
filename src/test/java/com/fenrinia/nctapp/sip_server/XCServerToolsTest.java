package com.fenrinia.nctapp.sip_server;

import static com.fenrinia.sdk_userinfo.CloudStandIn.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenrinia.nctapp.bean.VoServerWS;
import com.fenrinia.nctapp.plugin.XCServerLoginCheck;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import standin.xc9000.XC9000Server;

/** Logging in to an XC-9000 server (RSA precondition, then login) and listing its devices over :9999/lyb. */
@RunWith(RobolectricTestRunner.class)
public class XCServerToolsTest {

    private XC9000Server server;
    private int webPort;

    private static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Before
    public void setUp() throws Exception {
        webPort = freePort();
        server = new XC9000Server(webPort, freePort(), 9999).start();
    }

    @After
    public void tearDown() {
        ServerWebSocket.getInstance().closeSocket();
        server.stop();
    }

    @Test
    public void loginThenDeviceListOverTheWebSocket() throws Exception {
        AtomicBoolean loggedIn = new AtomicBoolean();
        XCServerLoginCheck check = XCServerLoginCheck.getInstance();
        check.init("http", "127.0.0.1", String.valueOf(webPort), "admin", "admin123");
        check.login(new XCServerLoginCheck.OnLoginStateListener() {
            @Override
            public void onSuccess() {
                loggedIn.set(true);
            }

            @Override
            public void onFail(boolean isNetWorkErr, Exception e) {
            }
        });
        waitFor(loggedIn::get);
        assertFalse(check.getHeadJwt().isEmpty());

        AtomicReference<VoServerWS> list = new AtomicReference<>();
        AtomicBoolean open = new AtomicBoolean();
        ServerWebSocket ws = ServerWebSocket.getInstance();
        ws.addListener(new ServerWebSocket.OnWebSocketListener() {
            @Override
            public void onWebSocketMessage(VoServerWS serverWS) {
                if (ServerWebSocket.CMD_TYPE_GET_DEVICE_LIST.equals(serverWS.getCmdType())) list.set(serverWS);
            }

            @Override
            public void onWebSocketOpen() {
                open.set(true);
            }

            @Override
            public void onWebSocketClosed(Throwable t) {
            }
        });
        ws.createSocket("127.0.0.1");
        waitFor(open::get);
        assertTrue(ws.sendSearch());
        waitFor(() -> list.get() != null);
        assertTrue(list.get().isState());
        JSONObject data = new JSONObject(list.get().getData());
        assertTrue(data.has("online"));
    }
}
