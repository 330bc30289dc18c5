/*
 * Part of the stand-ins for the XC-9038N box and its firmware server (see BoxServer, FirmwareServer):
 * request parsing (query string, url-encoded form, multipart form) and JSON answers over the JDK's
 * com.sun.net.httpserver.
 */
package com.fenrinia.standin.xc_9038mobile;

import com.fenrinia.stubs.StandInHttp;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class BoxHttp {

    /** One parsed request: its text fields and its uploaded files (field name -> file name, bytes). */
    static final class Request {
        final Map<String, String> fields = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>();

        String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value;
        }
    }

    private BoxHttp() {
    }

    static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            parseUrlEncoded(query, request.fields);
        }
        byte[] body = StandInHttp.readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            for (StandInHttp.Part part : StandInHttp.multipart(body, type)) {
                if (part.fileName != null) {
                    request.fileNames.put(part.name, part.fileName);
                    request.files.put(part.name, part.data);
                } else if (part.name != null) {
                    request.fields.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                }
            }
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), request.fields);
        }
        return request;
    }

    private static void parseUrlEncoded(String text, Map<String, String> fields) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static void json(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
