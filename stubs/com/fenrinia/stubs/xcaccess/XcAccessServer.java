/*
 * Stand-in for the XC-Access access-control server (/api/0/v1/*, face images under the host),
 * which can't be had here: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) with its
 * accounts, door groups, doors, personnel and uploaded faces in memory. Replies are
 * {"code":"0","msg":"...","data":{...}}; code "2" = token not valid, "7" = wrong account or password.
 * Run alone: main(port).
 */
package com.fenrinia.stubs.xcaccess;

import com.fenrinia.stubs.StandInHttp;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class XcAccessServer {

    public static final String VERSION = "XC-Access-Server V2.1.0 2026-11-30";

    private HttpServer server;
    /** userName -> account (userid, password, roleid, nickname). */
    private final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    /** token -> userName. */
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, String> roles = new LinkedHashMap<>();
    private final List<JsonObject> groups = new ArrayList<>();
    private final List<JsonObject> doors = new ArrayList<>();
    private final List<JsonObject> persons = new ArrayList<>();
    /** image path under the host (e.g. "faces/3_1.jpg") -> bytes. */
    private final Map<String, byte[]> images = new HashMap<>();
    private int faceCounter;

    public XcAccessServer() {
        roles.put("1", "System administrator");
        roles.put("2", "Operator");
        addAccount("admin", "admin123", "1", "1", "Admin");
        addAccount("guard", "guard123", "2", "2", "Gate guard");
        addGroup("g1", "Building A");
        addGroup("g2", "Building B");
        addDoor("g1", "Building A", "d1", "Controller A1", "1", "Main entrance", "0", "1");
        addDoor("g1", "Building A", "d1", "Controller A1", "2", "Side door", "1", "1");
        addDoor("g2", "Building B", "d2", "Controller B1", "1", "Lobby", "0", "0");
        for (int i = 1; i <= 25; i++) {
            addPerson(String.valueOf(i), "Person " + i, i % 5 != 0);
        }
    }

    public synchronized String start(int port) throws IOException {
        server = StandInHttp.serve(port, "/", this::handle);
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

    public synchronized void addAccount(String userName, String password, String userId, String roleId, String nickName) {
        JsonObject account = new JsonObject();
        account.addProperty("userid", userId);
        account.addProperty("username", userName);
        account.addProperty("password", password);
        account.addProperty("roleid", roleId);
        account.addProperty("nickname", nickName);
        accounts.put(userName, account);
    }

    public synchronized void addGroup(String groupId, String name) {
        JsonObject group = new JsonObject();
        group.addProperty("groupid", groupId);
        group.addProperty("name", name);
        group.addProperty("updatetime", "2026-12-01 08:00:00");
        group.addProperty("description", name);
        group.add("devices", new JsonArray());
        groups.add(group);
    }

    public synchronized void addDoor(String groupId, String groupName, String deviceId, String deviceName, String doorIndex,
                                     String doorName, String open, String isOnline) {
        JsonObject door = new JsonObject();
        door.addProperty("groupid", groupId);
        door.addProperty("groupname", groupName);
        door.addProperty("deviceid", deviceId);
        door.addProperty("devicename", deviceName);
        door.addProperty("doorindex", doorIndex);
        door.addProperty("doorname", doorName);
        door.addProperty("open", open);
        door.addProperty("keepopen", "0");
        door.addProperty("keepclose", "0");
        door.addProperty("isonline", isOnline);
        door.add("warns", new JsonArray());
        doors.add(door);
    }

    /** A person with one parsed face, or with none (an "error" row of the personnel list). */
    public synchronized void addPerson(String personId, String name, boolean withFace) {
        JsonObject person = new JsonObject();
        person.addProperty("personid", personId);
        person.addProperty("name", name);
        person.addProperty("updatetime", "2026-12-01 08:00:00");
        JsonArray faces = new JsonArray();
        if (withFace) {
            String url = "faces/" + personId + "_0.png";
            images.put(url, Base64.getDecoder().decode(GREY_PNG));
            faces.add(face(url));
        }
        person.add("faceinfo", faces);
        person.addProperty("facecount", String.valueOf(faces.size()));
        persons.add(person);
    }

    /** Forgets a token, as the server does when a session times out. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public synchronized boolean hasImage(String path) {
        return images.containsKey(path);
    }

    public synchronized String getFaceUrl(String personId) {
        for (JsonObject person : persons) {
            if (personId.equals(person.get("personid").getAsString())) {
                JsonArray faces = person.getAsJsonArray("faceinfo");
                return faces.size() == 0 ? null : faces.get(0).getAsJsonObject().get("imageurl").getAsString();
            }
        }
        return null;
    }

    private JsonObject face(String url) {
        JsonObject face = new JsonObject();
        face.addProperty("faceid", String.valueOf(++faceCounter));
        face.addProperty("unparsedevices", "");
        face.addProperty("imageurl", url);
        face.addProperty("updatetime", "2026-12-01 08:00:00");
        return face;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/api/0/v1/")) {
            Map<String, String> form = StandInHttp.readForm(exchange);
            String reply;
            synchronized (this) {
                reply = answer(path.substring("/api/0/v1/".length()), form);
            }
            StandInHttp.reply(exchange, reply);
            return;
        }
        byte[] image;
        synchronized (this) {
            image = images.get(path.substring(1));
        }
        if (image == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        } else {
            StandInHttp.send(exchange, "image/png", image);
        }
    }

    private String answer(String call, Map<String, String> form) {
        String token = form.get("jsondata[token]");
        String user = token == null ? null : sessions.get(token);
        switch (call) {
            case "login": {
                JsonObject account = accounts.get(form.get("jsondata[username]"));
                boolean match = account != null && account.get("password").getAsString().equals(form.get("jsondata[password]"));
                if ("quit".equals(form.get("jsondata[logintype]"))) {
                    if (user == null) {
                        return result("2", "token invalid", null);
                    }
                    sessions.remove(token);
                    return result("0", "success", new JsonObject());
                }
                if (!match) {
                    return result("7", "account or password error", null);
                }
                String newToken = UUID.randomUUID().toString().replace("-", "");
                sessions.put(newToken, account.get("username").getAsString());
                JsonObject data = new JsonObject();
                data.addProperty("token", newToken);
                data.addProperty("userid", account.get("userid").getAsString());
                data.addProperty("roleid", account.get("roleid").getAsString());
                data.addProperty("username", account.get("username").getAsString());
                data.addProperty("nickname", account.get("nickname").getAsString());
                return result("0", "success", data);
            }
            case "getversion": {
                JsonObject data = new JsonObject();
                data.addProperty("version", VERSION);
                return result("0", "success", data);
            }
            default:
                break;
        }
        if (user == null) {
            return result("2", "token invalid", null);
        }
        switch (call) {
            case "querydevicegroup":
                return result("0", "success", rows(groups, groups.size()));
            case "querydoorstatus": {
                String groupId = form.get("jsondata[groupid]");
                List<JsonObject> matched = new ArrayList<>();
                for (JsonObject door : doors) {
                    if (groupId == null || groupId.isEmpty() || groupId.equals(door.get("groupid").getAsString())) {
                        matched.add(door);
                    }
                }
                return result("0", "success", rows(matched, matched.size()));
            }
            case "queryperson": {
                String fuzzy = form.get("jsondata[fuzzy]");
                boolean invalidOnly = "1".equals(form.get("jsondata[invalid]"));
                List<JsonObject> matched = new ArrayList<>();
                for (JsonObject person : persons) {
                    if (fuzzy != null && !person.get("name").getAsString().toLowerCase().contains(fuzzy.toLowerCase())) {
                        continue;
                    }
                    if (invalidOnly && !hasFaceError(person)) {
                        continue;
                    }
                    matched.add(person);
                }
                int pageIndex = parseInt(form.get("jsondata[pageindex]"), 0);
                int pageCount = parseInt(form.get("jsondata[pagecount]"), 20);
                List<JsonObject> page = new ArrayList<>();
                for (int i = pageIndex * pageCount; i < matched.size() && i < (pageIndex + 1) * pageCount; i++) {
                    page.add(matched.get(i));
                }
                return result("0", "success", rows(page, matched.size()));
            }
            case "addface": {
                JsonObject person = null;
                for (JsonObject candidate : persons) {
                    if (candidate.get("personid").getAsString().equals(form.get("jsondata[personid]"))) {
                        person = candidate;
                    }
                }
                byte[] image;
                try {
                    image = Base64.getMimeDecoder().decode(form.get("jsondata[image]"));
                } catch (RuntimeException e) {
                    image = null;
                }
                if (person == null || image == null || image.length == 0) {
                    return result("1", "params error", null);
                }
                String url = "faces/" + person.get("personid").getAsString() + "_" + (faceCounter + 1) + ".jpg";
                images.put(url, image);
                JsonArray faces = new JsonArray();
                faces.add(face(url));
                person.add("faceinfo", faces);
                person.addProperty("facecount", "1");
                JsonObject data = new JsonObject();
                data.addProperty("imageurl", url);
                return result("0", "success", data);
            }
            case "queryuserrole": {
                String roleId = form.get("jsondata[roleid]");
                List<JsonObject> matched = new ArrayList<>();
                for (Map.Entry<String, String> role : roles.entrySet()) {
                    if (roleId == null || roleId.equals(role.getKey())) {
                        JsonObject row = new JsonObject();
                        row.addProperty("roleid", role.getKey());
                        row.addProperty("name", role.getValue());
                        matched.add(row);
                    }
                }
                return result("0", "success", rows(matched, matched.size()));
            }
            default:
                return null;
        }
    }

    /** A person is in the error list when no face is stored or a device failed to parse one. */
    private static boolean hasFaceError(JsonObject person) {
        JsonArray faces = person.getAsJsonArray("faceinfo");
        if (faces == null || faces.size() == 0) {
            return true;
        }
        for (JsonElement face : faces) {
            JsonElement unparsed = face.getAsJsonObject().get("unparsedevices");
            if (unparsed != null && !unparsed.isJsonNull() && !unparsed.getAsString().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject rows(List<JsonObject> list, int total) {
        JsonObject data = new JsonObject();
        data.addProperty("total", String.valueOf(total));
        JsonArray rows = new JsonArray();
        for (JsonObject row : list) {
            rows.add(row.deepCopy());
        }
        data.add("rows", rows);
        return data;
    }

    private static String result(String code, String msg, JsonObject data) {
        JsonObject result = new JsonObject();
        result.addProperty("code", code);
        result.addProperty("msg", msg);
        if (data != null) {
            result.add("data", data);
        }
        return result.toString();
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    /** 1x1 grey PNG, the seed faces' picture. */
    private static final String GREY_PNG =
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==";

    public static void main(String[] args) throws IOException, InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8091;
        System.out.println("XC-Access server stand-in on " + new XcAccessServer().start(port));
        Thread.currentThread().join();
    }
}
