/*
 * Stand-in for the LCS-5201A conference unit's web interface (/php/*.php), which can't be had
 * here: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) keeping its seat table,
 * audio settings and sessions in memory. Requests are form posts with jsondata[...] fields.
 * Run alone: main(port, user, password).
 */
package com.fenrinia.stubs.lcs5201a;

import com.fenrinia.stubs.StandInHttp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class Lcs5201aDevice {

    private final String userName;
    private final String password;
    private HttpServer server;

    /** Tokens handed out by login.php, waiting for settoken.php. */
    private final Set<String> pendingTokens = new HashSet<>();
    /** Tokens confirmed by settoken.php; these may read and write. */
    private final Set<String> sessions = new HashSet<>();
    /** csmlist.json: one JSON object per seat. */
    private final List<JsonObject> seats = new ArrayList<>();
    private final List<String> inputVolumes = new ArrayList<>();
    private String commonVolume = "0dB";
    /** Update time in the style of a timestamp; each change moves it on. */
    private long updateTime = System.nanoTime();
    /** micNo of every seatshell.php modify.sh run, in order. */
    private final List<String> appliedSeats = new ArrayList<>();

    public Lcs5201aDevice(String userName, String password) {
        this.userName = userName;
        this.password = password;
        for (int db = -20; db <= 20; db += 2) {
            inputVolumes.add(db + "dB");
        }
        addSeat("1001", "1", "M01", "Chairman", "0", "Online", "10", "0");
        addSeat("1002", "2", "M02", "Delegate 2", "1", "Talking", "12", "0");
        addSeat("1003", "3", "M03", "Delegate 3", "1", "Offline", "8", "1");
    }

    /** Starts listening on 127.0.0.1 (port 0 = any free port); returns "127.0.0.1:port". */
    public synchronized String start(int port) throws IOException {
        server = StandInHttp.serve(port, "/php/", this::handle);
        return getHost();
    }

    public String start() throws IOException {
        return start(0);
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String getHost() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    /** Adds a seat row (as the device learns a new microphone); the update time moves on. */
    public synchronized void addSeat(String sn, String seat, String micNo, String name, String identity,
                                     String status, String volume, String commonParam) {
        JsonObject row = new JsonObject();
        row.addProperty("sn", sn);
        row.addProperty("seat", seat);
        row.addProperty("micNo", micNo);
        row.addProperty("name", name);
        row.addProperty("type", "0");
        row.addProperty("identity", identity);
        row.addProperty("inicNo", micNo);
        row.addProperty("status", status);
        row.addProperty("Volume", volume);
        row.addProperty("CommonParam", commonParam);
        row.addProperty("AGCSwtich", "0");
        row.addProperty("AttackTime", "0");
        row.addProperty("DecayTime", "0");
        row.addProperty("MaxGain", "0");
        row.addProperty("NoiseThreshold", "0");
        row.addProperty("Targetlevel", "0");
        seats.add(row);
        updateTime++;
    }

    /** A seat's status changes on the device (e.g. a delegate starts talking). */
    public synchronized void setSeatStatus(String micNo, String status) {
        for (JsonObject row : seats) {
            if (micNo.equals(row.get("micNo").getAsString())) {
                row.addProperty("status", status);
                updateTime++;
            }
        }
    }

    public synchronized String getSeatVolume(String micNo) {
        for (JsonObject row : seats) {
            if (micNo.equals(row.get("micNo").getAsString())) {
                return row.get("Volume").getAsString();
            }
        }
        return null;
    }

    public synchronized List<String> getAppliedSeats() {
        return new ArrayList<>(appliedSeats);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = StandInHttp.readForm(exchange);
        String reply;
        synchronized (this) {
            reply = answer(exchange.getRequestURI().getPath(), form);
        }
        StandInHttp.reply(exchange, reply);
    }

    private String answer(String path, Map<String, String> form) {
        JsonObject result = new JsonObject();
        String token = form.get("jsondata[token]");
        boolean loggedIn = token != null && sessions.contains(token);
        switch (path) {
            case "/php/login.php": {
                String sent = form.get("jsondata[password]");
                if (sent != null && "1".equals(form.get("jsondata[isencrypted]"))) {
                    try {
                        sent = new String(Base64.getDecoder().decode(sent), StandardCharsets.UTF_8);
                    } catch (IllegalArgumentException e) {
                        sent = null;
                    }
                }
                if (userName.equals(form.get("jsondata[username]")) && password.equals(sent)) {
                    String pending = UUID.randomUUID().toString().replace("-", "");
                    pendingTokens.add(pending);
                    result.addProperty("res", "1");
                    result.addProperty("token", pending);
                } else {
                    result.addProperty("res", "0");
                }
                return result.toString();
            }
            case "/php/settoken.php":
                if (token != null && pendingTokens.remove(token)) {
                    sessions.add(token);
                    result.addProperty("res", "1");
                    result.addProperty("token", token);
                } else {
                    result.addProperty("res", "0");
                }
                return result.toString();
            case "/php/builtserver/getUpdateTime.php":
                result.addProperty("res", "1");
                result.addProperty("timestamp", String.valueOf(updateTime));
                return result.toString();
            case "/php/getTableData.php": {
                if (!loggedIn || !"csmlist.json".equals(form.get("jsondata[filename]"))) {
                    result.addProperty("res", "0");
                    result.addProperty("total", "0");
                    return result.toString();
                }
                int pageIndex = parseInt(form.get("jsondata[pageIndex]"), 0);
                int pageCount = parseInt(form.get("jsondata[pageCount]"), seats.size());
                JsonArray rows = new JsonArray();
                for (int i = pageIndex * pageCount; i < seats.size() && i < (pageIndex + 1) * pageCount; i++) {
                    rows.add(seats.get(i).deepCopy());
                }
                result.addProperty("res", "1");
                result.addProperty("total", String.valueOf(seats.size()));
                result.add("rows", rows);
                return result.toString();
            }
            case "/php/getConfigData.php": {
                String file = form.get("jsondata[filename]");
                if (!loggedIn) {
                    result.addProperty("res", "0");
                } else if ("glob_audio.json".equals(file)) {
                    result.addProperty("Volume", commonVolume);
                } else if ("agc.json".equals(file)) {
                    JsonArray volumes = new JsonArray();
                    for (String volume : inputVolumes) {
                        volumes.add(volume);
                    }
                    JsonObject input = new JsonObject();
                    input.add("Volume", volumes);
                    result.add("Input", input);
                    JsonObject output = new JsonObject();
                    output.add("Volume", volumes.deepCopy());
                    result.add("Output", output);
                } else {
                    result.addProperty("res", "0");
                }
                return result.toString();
            }
            case "/php/saveConfigData.php": {
                if (!loggedIn || !"csmlist.json".equals(form.get("jsondata[filename]"))) {
                    result.addProperty("res", "0");
                    return result.toString();
                }
                JsonArray data;
                try {
                    data = JsonParser.parseString(form.get("jsondata[data]")).getAsJsonArray();
                } catch (RuntimeException e) {
                    result.addProperty("res", "0");
                    return result.toString();
                }
                for (JsonElement element : data) {
                    JsonObject sent = element.getAsJsonObject();
                    for (JsonObject row : seats) {
                        if (row.get("micNo").getAsString().equals(text(sent, "micNo", "micNo"))) {
                            copy(sent, row, "volume", "Volume");
                            copy(sent, row, "commonParam", "CommonParam");
                            copy(sent, row, "name", "name");
                        }
                    }
                }
                updateTime++;
                result.addProperty("res", "1");
                return result.toString();
            }
            case "/php/seatshell.php":
                if (!loggedIn || !"modify.sh".equals(form.get("jsondata[shell]"))) {
                    result.addProperty("res", "0");
                    return result.toString();
                }
                appliedSeats.add(form.get("jsondata[micNo]"));
                result.addProperty("res", "1");
                return result.toString();
            default:
                return null;
        }
    }

    /** The app writes rows with lower-case keys; the device's table keeps its own key names. */
    private static void copy(JsonObject from, JsonObject to, String key, String deviceKey) {
        String value = text(from, deviceKey, key);
        if (value != null && !"null".equals(value)) {
            to.addProperty(deviceKey, value);
        }
    }

    private static String text(JsonObject from, String first, String second) {
        JsonElement value = from.has(first) ? from.get(first) : from.get(second);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        String user = args.length > 1 ? args[1] : "admin";
        String pass = args.length > 2 ? args[2] : "admin";
        System.out.println("LCS-5201A stand-in on " + new Lcs5201aDevice(user, pass).start(port));
        Thread.currentThread().join();
    }
}
