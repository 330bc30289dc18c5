/*
 * Points NetApiConstant at a local HttpServer through the serverHost system property. It then
 * calls saveUserClickModular and checks the path and query that reach the server. The handler
 * records each request's raw path and query and answers with a status "100" JSON reply. No login
 * is set up, yet the query must still carry a sessionId parameter.
 */
package com.fenrinia.lib_use_info.utils;

import android.app.Application;

import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A module click is reported to the cloud's click counter, with or without a login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserClickModularUtilsTest {

    private HttpServer server;

    @After
    public void tearDown() {
        // The property is cleared so that later tests do not inherit this server's address.
        System.clearProperty("serverHost");
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void clickIsReportedToTheCloud() throws Exception {
        BlockingQueue<String> requests = new ArrayBlockingQueue<>(4);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context catches every path, so the test sees whichever path the client
        // requested.
        server.createContext("/", exchange -> {
            // getRawQuery is null when there is no query, giving a "?null" suffix. The '?' is
            // therefore always present, which the substring call below relies on.
            requests.add(exchange.getRequestURI().getRawPath() + "?" + exchange.getRequestURI().getRawQuery());
            byte[] body = "{\"status\":\"100\",\"msg\":\"ok\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        System.setProperty("serverHost", "127.0.0.1:" + server.getAddress().getPort());
        // init is called after the property is set, so it picks up the local server's host.
        NetApiConstant.init(RuntimeEnvironment.getApplication());

        UserClickModularUtils.getInstance().saveUserClickModular("21000");

        // The report is sent asynchronously, so the test waits up to 10 seconds. If nothing
        // arrives, the null fails at the substring call.
        String request = requests.poll(10, TimeUnit.SECONDS);
        assertEquals("/Blade-app/modular/saveUerClickModular", request.substring(0, request.indexOf('?')));
        assertTrue(request, request.contains("modularType=21000"));
        assertTrue(request, request.contains("sessionId="));
    }
}
