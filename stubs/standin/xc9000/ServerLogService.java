/*
 * Stands in for the log service of an XC-9000 server (HTTP port 8089, or 80 as found by the UDP search, POST /log/downloadFile with
 * the form fields type = UI | Terminal | Task | xc9000 and size), as nctapp.server_log.ServerLogManager
 * downloads a server's logs. Each type's logs are handed out once, in pages of "size" entries;
 * after that the type answers an empty list. The answer names the server by its macCode.
 */
package standin.xc9000;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ServerLogService implements AutoCloseable {
    public static final int PORT = 8089;

    private final HttpServer http;
    private final String macCode;
    /** Log lines not yet downloaded, by type. */
    private final Map<String, List<String>> pending = new ConcurrentHashMap<>();
    /** The types asked for, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public ServerLogService(String host, String macCode) throws IOException {
        this(host, PORT, macCode);
    }

    /** On another port, e.g. 80, where the app looks after a server answered its UDP search. */
    public ServerLogService(String host, int port, String macCode) throws IOException {
        this.macCode = macCode;
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/log/downloadFile", ex -> {
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String type = form.getOrDefault("type", "");
            requests.add(type);
            int size = Integer.parseInt(form.getOrDefault("size", "10"));
            List<String> lines = pending.getOrDefault(type, new ArrayList<>());
            JSONArray page = new JSONArray();
            while (!lines.isEmpty() && page.size() < size) {
                JSONObject entry = new JSONObject(true);
                entry.put("type", type);
                entry.put("content", lines.remove(0));
                page.add(entry);
            }
            JSONObject answer = new JSONObject(true);
            answer.put("macCode", macCode);
            answer.put("logInfoList", page);
            byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().add("Content-Type", "application/json");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        });
        http.start();
    }

    /** Adds a log line of the given type, to be handed out by the next download. */
    public void log(String type, String line) {
        pending.computeIfAbsent(type, t -> new CopyOnWriteArrayList<>()).add(line);
    }

    public String macCode() {
        return macCode;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    @Override
    public void close() {
        http.stop(0);
    }
}
