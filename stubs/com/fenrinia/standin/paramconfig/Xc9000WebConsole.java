package com.fenrinia.standin.paramconfig;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the web console of an XC-9000 host (its page /mobile/enter.html, opened by
 * paramconfig.WebStationActivity with spon_token=800823:user:password): no such host exists here,
 * so this serves that page on 127.0.0.1. The page greets the user when the token carries the
 * console's account and answers 403 with a login-failed page otherwise; other paths are 404.
 */
public class Xc9000WebConsole {

    private final String username;
    private final String password;
    private HttpServer server;
    private volatile String lastToken;

    public Xc9000WebConsole(String username, String password) {
        this.username = username;
        this.password = password;
    }

    /** Starts on 127.0.0.1 at a free port; returns this. */
    public Xc9000WebConsole start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The spon_token of the last page request, or null. */
    public String getLastToken() {
        return lastToken;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (!"/mobile/enter.html".equals(path)) {
            reply(exchange, 404, "<html><body>Not found</body></html>");
            return;
        }
        String token = null;
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                if (pair.startsWith("spon_token=")) {
                    token = java.net.URLDecoder.decode(pair.substring("spon_token=".length()), "UTF-8");
                }
            }
        }
        lastToken = token;
        String[] parts = token == null ? new String[0] : token.split(":", 3);
        if (parts.length == 3 && username.equals(parts[1]) && password.equals(parts[2])) {
            reply(exchange, 200, "<html><head><title>XC-9000</title></head><body>"
                    + "<h1>XC-9000 web console</h1><p>Signed in as " + username + "</p></body></html>");
        } else {
            reply(exchange, 403, "<html><head><title>XC-9000</title></head><body>"
                    + "<h1>XC-9000 web console</h1><p>Sign-in failed</p></body></html>");
        }
    }

    private static void reply(HttpExchange exchange, int code, String html) throws IOException {
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
