/*
 * Runs HttpManager.postAsync against a local HttpServer and checks the order of the callbacks. A
 * 200 reply reaches onSuccess with the body and then onFinally. A 404 reply reaches onError and
 * then onFinally. The handler queues each request body, so the test can also check that the form
 * fields were sent. The callbacks arrive on another thread, so their results are read from
 * blocking queues with timeouts.
 */
package com.fenrinia.lib_common.utils;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The server-log download posts its form to the server and hands back the reply, or the error
 * when the server answers with an error status.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpManagerTest {

    private HttpServer server;

    /**
     * Runs after each test. The server is null if create threw, and stop(0) closes it without
     * waiting so its port is released.
     */
    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void postsFormAndReportsReplyOrError() throws Exception {
        BlockingQueue<String> forms = new ArrayBlockingQueue<>(4);
        // Port 0 makes the system pick a free port, which is read back below to build the base
        // URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/log/downloadFile", exchange -> {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(out);
            }
            // The body is queued instead of asserted here, because an assertion failing on the
            // server's handler thread would never reach the test thread.
            forms.add(out.toString("UTF-8"));
            byte[] body = "{\"macCode\":\"AA\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            // A length of -1 sends the 404 with no body, so the client gets only the error status.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        // Two posts give four callbacks, which fit easily in 8 slots; add would throw if the queue
        // were full.
        BlockingQueue<String> results = new ArrayBlockingQueue<>(8);
        HttpManager.RequestListener listener = new HttpManager.RequestListener() {
            @Override
            public void onError(Exception e) {
                results.add("error");
            }

            @Override
            public void onSuccess(String result) {
                results.add("success " + result);
            }

            @Override
            public void onFinally() {
                results.add("finally");
            }
        };
        Map<String, String> params = new HashMap<>();
        params.put("type", "terminal");
        HttpManager.getInstance().postAsync(base + "/log/downloadFile", params, false, listener);
        // poll returns null after 10 seconds with no callback, so a missing callback fails this
        // equality instead of hanging the test.
        assertEquals("success {\"macCode\":\"AA\"}", results.poll(10, TimeUnit.SECONDS));
        assertEquals("finally", results.poll(10, TimeUnit.SECONDS));
        // contains is used so that other form fields may surround the type=terminal pair.
        assertTrue(forms.poll(1, TimeUnit.SECONDS).contains("type=terminal"));

        // The same listener is reused. Its queue was emptied by the two polls above, so the next
        // two entries belong to this post.
        HttpManager.getInstance().postAsync(base + "/missing", params, false, listener);
        assertEquals("error", results.poll(10, TimeUnit.SECONDS));
        assertEquals("finally", results.poll(10, TimeUnit.SECONDS));
    }
}
