/*
 * Stands in for the XC-9000 intercom/broadcast server the XC-APP module (com.fenrinia.xc9000ua)
 * and the host app's device tools (com.fenrinia.nctapp: XCServerLoginCheck, ServerWebSocket)
 * talk to. One object serves, on 127.0.0.1:
 *  - the web port (HTTP): /api/rsa/precondition, /api/user/login, the /php/*.php queries and
 *    commands, and the business server's /entropy/p/* roll-call and patrol calls;
 *  - the SIP port: the signalling the SIP engine stand-in (ShadowXC9000UA) sends, as HTTP calls
 *    /sip/register, /sip/unregister, /sip/call, /sip/answer, /sip/hangup, /sip/message and the
 *    long poll /sip/poll that hands a terminal its queued events (incoming calls, answers,
 *    hang-ups, messages);
 *  - the WebSocket ws://127.0.0.1:<wsPort>/lyb (LybWebSocket) with the device commands of the host
 *    app's server tools: GetDeviceList (the server's devices, each as the three encrypted info
 *    frames of the LAN protocol), SetDeviceParamInfo, SendDeviceReboot, download (the server
 *    fetches a firmware package from the URL the app sends, pushing "schedule" progress messages),
 *    upgrade (the listed devices take a package the server holds: they drop off the list while
 *    upgrading, then come back with the package's version); and /php/addfirmwaredata, the
 *    app's upload of a firmware package the server could not fetch itself; /php/ImportLYBTerminalConfig,
 *    the app's parameter presets (CSV) that the server's devices take into their config.
 * State (web accounts, terminals with their SIP passwords and bound PINs, zones and child zones,
 * media files, business accounts, areas, rooms and roll calls, devices with their versions,
 * firmware packages) is in memory, loaded from the seed file standin/xc9000/seed.json on the
 * class path.
 */
package standin.xc9000;

import com.fenrinia.stubs.StandInHttp;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.apache.commons.csv.CSVFormat;
import org.apache.commons.csv.CSVParser;
import org.apache.commons.csv.CSVRecord;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.fenrinia.nctapp.utils.CvsUtils;

import standin.lan.LanDevices;
import standin.lan.UpgradeDevice;

public class XC9000Server {
    /** The two sign derivations the clients use (XC-APP LoginActivity, host XCServerLoginCheck). */
    private static final String[][] SIGN_SECRETS = {{"LOGIN_SIGN_SALT", "ACME"}, {"LOGIN_SECRET_PLACEHOLDER", "VENDOR"}};

    private final HttpServer web;
    private final HttpServer sip;
    private final LybWebSocket webSocket;
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    /** Challenges handed out by /api/rsa/precondition: result -> Nonac header. */
    private final Map<String, String> challenges = new ConcurrentHashMap<>();
    private final Map<String, String> jwts = new ConcurrentHashMap<>();
    /** JWT -> the session key of its login (the sign the app encrypts with after login). */
    private final Map<String, String> sessionKeys = new ConcurrentHashMap<>();
    /** Firmware packages the server holds: "devType#version" -> file. */
    public final Map<String, byte[]> firmwarePackages = new ConcurrentHashMap<>();
    /** Whether the server reaches the internet (where the firmware URLs point). */
    private volatile boolean internet = true;
    /** Registered terminals: id -> IP they registered from. */
    private final Map<String, String> registered = new ConcurrentHashMap<>();
    /** Terminal id -> its SIP task state (0 idle, 3 ringing, 4 talking, 5 monitoring, 6 conference, 8 broadcasting). */
    private final Map<String, Integer> taskState = new ConcurrentHashMap<>();
    private final Map<String, BlockingQueue<JsonObject>> mailboxes = new ConcurrentHashMap<>();
    /** Everything the app sent: UA messages, SDK commands, played files (for checks). */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private long updateTime = System.currentTimeMillis() / 1000;

    public XC9000Server(int webPort, int sipPort, int wsPort) throws IOException {
        seed = JsonParser.parseReader(new InputStreamReader(
                XC9000Server.class.getClassLoader().getResourceAsStream("standin/xc9000/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement t : seed.getAsJsonArray("terminals")) {
            JsonObject terminal = t.getAsJsonObject();
            if (terminal.has("alwaysOnline") && terminal.get("alwaysOnline").getAsBoolean()) {
                registered.put(terminal.get("id").getAsString(), terminal.get("ip").getAsString());
            }
        }
        web = HttpServer.create(new InetSocketAddress("127.0.0.1", webPort), 0);
        web.createContext("/", this::handleWeb);
        web.setExecutor(Executors.newCachedThreadPool());
        sip = HttpServer.create(new InetSocketAddress("127.0.0.1", sipPort), 0);
        sip.createContext("/sip/", this::handleSip);
        sip.setExecutor(Executors.newCachedThreadPool());
        webSocket = new LybWebSocket(wsPort, this::lybCommand);
    }

    /** Standalone: java standin.xc9000.XC9000Server [webPort sipPort wsPort] (defaults 8088 5060 9999). */
    public static void main(String[] args) throws IOException {
        int web = args.length > 0 ? Integer.parseInt(args[0]) : 8088;
        int sipPort = args.length > 1 ? Integer.parseInt(args[1]) : 5060;
        int ws = args.length > 2 ? Integer.parseInt(args[2]) : 9999;
        new XC9000Server(web, sipPort, ws).start();
        System.out.println("XC-9000 stand-in on 127.0.0.1: web " + web + ", SIP " + sipPort + ", ws " + ws + "/lyb");
    }

    public XC9000Server start() {
        web.start();
        sip.start();
        webSocket.start();
        return this;
    }

    public void stop() {
        web.stop(0);
        sip.stop(0);
        webSocket.stop();
    }

    // ---------------------------------------------------------------- helpers

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        String body = new String(StandInHttp.readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        for (String part : ((query == null ? "" : query) + "&" + body).split("&")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(part.substring(0, eq), "UTF-8"), URLDecoder.decode(part.substring(eq + 1), "UTF-8"));
            }
        }
        if (body.startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                form.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
            }
        }
        return form;
    }

    private static void reply(HttpExchange ex, int code, String body) throws IOException {
        byte[] data = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    private static JsonObject res(String res) {
        JsonObject o = new JsonObject();
        o.addProperty("res", res);
        return o;
    }

    static String md5(String s) {
        return md5(s.getBytes(StandardCharsets.UTF_8));
    }

    static String md5(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** AES/CBC with zero padding, Base64: the clients' MyAESUtil.encryptByZeroPadding, reversed. */
    static String decryptZeroPadding(String key, String iv, String base64) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            byte[] plain = cipher.doFinal(Base64.getDecoder().decode(base64));
            int len = plain.length;
            while (len > 0 && plain[len - 1] == 0) {
                len--;
            }
            return new String(plain, 0, len, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    private JsonObject terminal(String id) {
        for (JsonElement t : seed.getAsJsonArray("terminals")) {
            if (t.getAsJsonObject().get("id").getAsString().equals(id)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    public boolean isOnline(String id) {
        return registered.containsKey(id);
    }

    public int getTaskState(String id) {
        return taskState.getOrDefault(id, 0);
    }

    private void changed() {
        updateTime++;
    }

    // ---------------------------------------------------------------- web port

    private void handleWeb(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.equals("/php/addfirmwaredata")) {
            addFirmwareData(ex);
            return;
        }
        if (path.equals("/php/ImportLYBTerminalConfig")) {
            importTerminalConfig(ex);
            return;
        }
        Map<String, String> form = readForm(ex);
        try {
            if (path.equals("/api/rsa/precondition")) {
                precondition(ex);
            } else if (path.equals("/api/user/login")) {
                reply(ex, 200, login(form).toString());
            } else if (path.startsWith("/php/")) {
                reply(ex, 200, php(path, form));
            } else if (path.startsWith("/entropy/p/")) {
                reply(ex, 200, business(path.substring("/entropy/p/".length()), form));
            } else if (path.startsWith("/mobile/enter.html")) {
                reply(ex, 200, "<html><body>XC-9000 web workstation</body></html>");
            } else {
                reply(ex, 404, "{}");
            }
        } catch (RuntimeException e) {
            reply(ex, 500, "{\"res\":\"0\",\"msg\":\"" + e + "\"}");
        }
    }

    /** A fresh challenge: body {"result": random}, header Nonac "n0-n1-n2-n3-n4". */
    private void precondition(HttpExchange ex) throws IOException {
        String result = Long.toHexString(random.nextLong());
        String nonac = Long.toHexString(System.currentTimeMillis()) + "-" + Integer.toHexString(random.nextInt())
                + "-" + Integer.toHexString(random.nextInt()) + "-" + Integer.toHexString(random.nextInt()) + "-" + Integer.toHexString(random.nextInt());
        challenges.put(result, nonac);
        ex.getResponseHeaders().set("Nonac", nonac);
        JsonObject body = new JsonObject();
        body.addProperty("result", result);
        reply(ex, 200, body.toString());
    }

    /**
     * Decrypts the AES fields with the sign of each open challenge (both derivations) and checks
     * the web account. A used challenge is spent.
     */
    private JsonObject login(Map<String, String> form) {
        String offset = form.get("jsondata[offset]");
        for (Map.Entry<String, String> challenge : challenges.entrySet()) {
            String[] n = challenge.getValue().split("-");
            for (String[] secret : SIGN_SECRETS) {
                String tmp = md5(secret[0] + ":" + challenge.getKey());
                String sign = md5(n[0] + ":" + secret[1] + ":" + tmp + ":" + n[1] + ":" + n[3] + ":XC9000:" + n[2] + ":" + n[4]);
                String user = decryptZeroPadding(sign, offset, form.getOrDefault("jsondata[username]", ""));
                String password = decryptZeroPadding(sign, offset, form.getOrDefault("jsondata[password]", ""));
                JsonObject account = user == null ? null : seed.getAsJsonObject("webAccounts").getAsJsonObject(user);
                if (account != null && account.get("password").getAsString().equals(password)) {
                    challenges.remove(challenge.getKey());
                    String jwt = UUID.randomUUID().toString().replace("-", "");
                    jwts.put(jwt, user);
                    sessionKeys.put(jwt, sign);
                    JsonObject ok = res("1");
                    ok.addProperty("token", UUID.randomUUID().toString());
                    ok.addProperty("jwt", jwt);
                    return ok;
                }
            }
        }
        JsonObject fail = res("0");
        fail.addProperty("Code", 401);
        return fail;
    }

    private JsonObject terminalRow(JsonObject t) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "name", "ip", "rtspurl", "bcoutv", "talkoutv", "bcinv", "talkinv", "volume"}) {
            row.addProperty(key, t.has(key) ? t.get(key).getAsString() : "");
        }
        String id = t.get("id").getAsString();
        row.addProperty("state", isOnline(id) ? String.valueOf(getTaskState(id)) : "-1");
        row.addProperty("localip", t.get("ip").getAsString());
        return row;
    }

    private String php(String path, Map<String, String> form) {
        switch (path) {
            case "/php/judgeterminalpin.php": {
                // A terminal's PIN binds on its first login; later logins must come with the same PIN.
                JsonObject t = terminal(form.getOrDefault("jsondata[id]", ""));
                String pin = form.getOrDefault("jsondata[pin]", "");
                if (t == null || pin.isEmpty()) {
                    return res("0").toString();
                }
                if (!t.has("pin") || t.get("pin").isJsonNull()) {
                    t.addProperty("pin", pin);
                }
                return res(t.get("pin").getAsString().equals(pin) ? "1" : "0").toString();
            }
            case "/php/getzoneterminaldata.php":
            case "/php/getsingleterminaldata.php": {
                if ("1".equals(form.get("jsondata[hassub]"))) {
                    return zoneTree().toString();
                }
                String search = form.getOrDefault("jsondata[searchTxt]", "");
                JsonArray rows = new JsonArray();
                for (JsonElement t : seed.getAsJsonArray("terminals")) {
                    String id = t.getAsJsonObject().get("id").getAsString();
                    if (search.isEmpty() || ("," + search).contains("," + id + ",")) {
                        rows.add(terminalRow(t.getAsJsonObject()));
                    }
                }
                JsonObject o = res("1");
                o.addProperty("total", String.valueOf(rows.size()));
                o.add("rows", rows);
                return o.toString();
            }
            case "/php/getsetzonedata.php": {
                JsonObject o = res("1");
                JsonArray zones = seed.getAsJsonArray("zones");
                o.addProperty("total", String.valueOf(zones.size()));
                o.add("rows", zones);
                return o.toString();
            }
            case "/php/getupdatetime.php": {
                JsonObject o = new JsonObject();
                o.addProperty("updatetime", String.valueOf(updateTime));
                o.addProperty("systemtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                return o.toString();
            }
            case "/php/getversiondata.php": {
                JsonObject o = res("1");
                o.addProperty("version", seed.get("serverVersion").getAsString());
                return o.toString();
            }
            case "/php/getmediadata.php": {
                JsonObject o = res("1");
                o.add("rows", seed.getAsJsonArray("media"));
                return o.toString();
            }
            case "/php/senduamessage.php":
            case "/php/exesdkcommand.php":
            case "/php/exeRealPlayFile.php": {
                received.add(path + " " + new Gson().toJson(form));
                if (path.equals("/php/exesdkcommand.php")) {
                    // commandtype 3: the source terminal plays to the targets (isstop 1 ends it).
                    String source = form.getOrDefault("jsondata[source]", "");
                    if (!source.isEmpty() && terminal(source) == null) {
                        return res("0").toString();
                    }
                    if (!source.isEmpty()) {
                        taskState.put(source, "1".equals(form.get("jsondata[isstop]")) ? 0 : 8);
                        changed();
                    }
                }
                return res("1").toString();
            }
            default:
                return res("0").toString();
        }
    }

    /** [ {children: [zone {id, text, children: [terminal {id, text, iconCls, children: [child zone]}]}]} ] */
    private JsonArray zoneTree() {
        JsonObject root = new JsonObject();
        JsonArray groups = new JsonArray();
        for (JsonElement z : seed.getAsJsonArray("zones")) {
            JsonObject zone = z.getAsJsonObject();
            JsonObject group = new JsonObject();
            group.addProperty("id", "g" + zone.get("id").getAsString());
            group.addProperty("text", zone.get("name").getAsString());
            JsonArray members = new JsonArray();
            for (String id : zone.get("member").getAsString().split(",")) {
                JsonObject t = terminal(id);
                if (t == null) {
                    continue;
                }
                JsonObject node = new JsonObject();
                node.addProperty("id", id);
                node.addProperty("text", t.get("name").getAsString());
                node.addProperty("iconCls", isOnline(id) ? "online" : "offline");
                JsonArray children = new JsonArray();
                if (t.has("childZones")) {
                    for (JsonElement c : t.getAsJsonArray("childZones")) {
                        JsonObject child = new JsonObject();
                        child.addProperty("id", id + "_" + c.getAsJsonObject().get("index").getAsString());
                        child.addProperty("text", c.getAsJsonObject().get("name").getAsString());
                        children.add(child);
                    }
                }
                node.add("children", children);
                members.add(node);
            }
            group.add("children", members);
            groups.add(group);
        }
        root.add("children", groups);
        JsonArray out = new JsonArray();
        out.add(root);
        return out;
    }

    // ---------------------------------------------------------------- business server

    private String business(String call, Map<String, String> form) {
        JsonObject b = seed.getAsJsonObject("business");
        switch (call) {
            case "chekc_user_login": {
                JsonObject user = b.getAsJsonObject("users").getAsJsonObject(form.getOrDefault("userName", ""));
                if (user != null && user.get("password").getAsString().equals(form.get("userPass"))) {
                    JsonObject o = res("1");
                    o.addProperty("userId", user.get("userId").getAsString());
                    o.addProperty("userNick", user.get("userNick").getAsString());
                    return o.toString();
                }
                return res("0").toString();
            }
            case "get_arearoom_list":
                return b.getAsJsonArray("areas").toString();
            case "get_roll_call_time":
                return b.getAsJsonArray("rollCallTimes").toString();
            case "get_roll_call_list":
                return b.getAsJsonArray("rollCalls").toString();
            case "start_roll_call": {
                JsonObject log = new JsonObject();
                int sid = b.getAsJsonArray("rollCalls").size() + 1;
                long now = System.currentTimeMillis();
                long minutes = Long.parseLong(form.getOrDefault("rollCallTimeLen", "0"));
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                log.addProperty("sid", sid);
                log.addProperty("startTime", format.format(new Date(now)));
                log.addProperty("endTime", format.format(new Date(now + minutes * 60000)));
                log.addProperty("finished", "0");
                log.addProperty("startType", 1);
                log.addProperty("areaIds", form.getOrDefault("areaIds", ""));
                log.addProperty("roomIds", form.getOrDefault("roomIds", ""));
                b.getAsJsonArray("rollCalls").add(log);
                JsonObject o = new JsonObject();
                o.addProperty("status", "1");
                o.addProperty("msg", "ok");
                o.addProperty("startLogId", String.valueOf(sid));
                return o.toString();
            }
            case "stop_roll_call": {
                for (JsonElement e : b.getAsJsonArray("rollCalls")) {
                    if (e.getAsJsonObject().get("sid").getAsString().equals(form.get("taskId"))) {
                        e.getAsJsonObject().addProperty("finished", "1");
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("status", "1");
                return o.toString();
            }
            case "get_person_check_state":
                return b.getAsJsonArray("personStates").toString();
            case "get_roll_call_sign":
                return b.getAsJsonObject("rollCallSign").toString();
            case "get_watch_check_room":
                return b.getAsJsonArray("patrolRooms").toString();
            case "get_watch_check_list":
                return b.getAsJsonArray("patrolDetails").toString();
            default:
                return res("0").toString();
        }
    }

    // ---------------------------------------------------------------- SIP port

    private void push(String id, JsonObject event) {
        mailboxes.computeIfAbsent(id, k -> new LinkedBlockingQueue<>()).add(event);
    }

    private static JsonObject event(String type, String from, String fromName) {
        JsonObject e = new JsonObject();
        e.addProperty("type", type);
        e.addProperty("from", from);
        e.addProperty("name", fromName);
        return e;
    }

    private String name(String id) {
        JsonObject t = terminal(id);
        return t == null ? id : t.get("name").getAsString();
    }

    private void handleSip(HttpExchange ex) throws IOException {
        String call = ex.getRequestURI().getPath().substring("/sip/".length());
        Map<String, String> form = readForm(ex);
        String me = form.getOrDefault("user", "");
        JsonObject out = new JsonObject();
        switch (call) {
            case "register": {
                JsonObject t = terminal(me);
                if (t == null) {
                    out.addProperty("code", 404);
                } else if (!t.get("password").getAsString().equals(form.get("password"))) {
                    out.addProperty("code", 403);
                } else {
                    registered.put(me, form.getOrDefault("ip", ""));
                    taskState.put(me, 0);
                    changed();
                    out.addProperty("code", 200);
                }
                break;
            }
            case "unregister":
                registered.remove(me);
                taskState.remove(me);
                changed();
                out.addProperty("code", 200);
                break;
            case "call": {
                // type talk / monitor / conference / broadcast; target a terminal, a meeting or zones.
                String type = form.getOrDefault("type", "talk");
                String target = form.getOrDefault("target", "");
                received.add("sip call " + type + " " + target);
                int code = callTerminal(me, target, type);
                out.addProperty("code", code);
                out.addProperty("name", name(target));
                break;
            }
            case "answer": {
                String from = form.getOrDefault("from", "");
                taskState.put(me, 4);
                taskState.put(from, 4);
                push(from, event("answered", me, name(me)));
                out.addProperty("code", 200);
                break;
            }
            case "hangup": {
                String peer = form.getOrDefault("peer", "");
                taskState.put(me, 0);
                if (!peer.isEmpty() && taskState.getOrDefault(peer, 0) != 0) {
                    taskState.put(peer, 0);
                    push(peer, event("hangup", me, name(me)));
                }
                changed();
                out.addProperty("code", 200);
                break;
            }
            case "message": {
                String target = form.getOrDefault("target", "");
                String content = form.getOrDefault("content", "");
                received.add("sip message " + target + " " + content);
                if (content.contains("\"speak_apply\"")) {
                    // The meeting chair grants the floor ("ok") and unmutes the speaker.
                    JsonObject e = event("message", target, target);
                    e.addProperty("content", "{\"event_type\":\"conference\",\"action\":\"speak_apply_response\",\"args\":{\"response\":\"ok\",\"speak\":\"ok\"}}");
                    push(me, e);
                }
                out.addProperty("code", 200);
                break;
            }
            case "poll": {
                JsonArray events = new JsonArray();
                try {
                    JsonObject first = mailboxes.computeIfAbsent(me, k -> new LinkedBlockingQueue<>()).poll(500, TimeUnit.MILLISECONDS);
                    if (first != null) {
                        events.add(first);
                        List<JsonObject> rest = new ArrayList<>();
                        mailboxes.get(me).drainTo(rest);
                        rest.forEach(events::add);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                out.add("events", events);
                break;
            }
            default:
                out.addProperty("code", 404);
        }
        reply(ex, 200, out.toString());
    }

    /**
     * The SIP final code for a request from -> target: 404 unknown, 480 offline, 486 busy, else
     * 180 (talk: the target rings; a seeded terminal with autoAnswer answers after answerDelayMs)
     * or 200 (monitor, conference, broadcast start at once).
     */
    private int callTerminal(String from, String target, String type) {
        if (type.equals("conference") || type.equals("broadcast")) {
            taskState.put(from, type.equals("conference") ? 6 : 8);
            changed();
            return 200;
        }
        JsonObject t = terminal(target);
        if (t == null) {
            return 404;
        }
        if (!isOnline(target)) {
            return 480;
        }
        if (getTaskState(target) != 0) {
            return 486;
        }
        if (type.equals("monitor")) {
            taskState.put(from, 5);
            taskState.put(target, 5);
            changed();
            return 200;
        }
        taskState.put(from, 3);
        taskState.put(target, 3);
        push(target, event("incoming", from, name(from)));
        if (t.has("autoAnswer") && t.get("autoAnswer").getAsBoolean()) {
            long delay = seed.has("answerDelayMs") ? seed.get("answerDelayMs").getAsLong() : 300;
            Executors.newSingleThreadScheduledExecutor().schedule(() -> {
                if (getTaskState(target) == 3) {
                    taskState.put(target, 4);
                    taskState.put(from, 4);
                    push(from, event("answered", target, name(target)));
                }
            }, delay, TimeUnit.MILLISECONDS);
        }
        return 180;
    }

    /** Binds a terminal to the PIN of the device it first logged in from (as judgeterminalpin.php does). */
    public void bindPin(String id, String pin) {
        terminal(id).addProperty("pin", pin);
    }

    /** A seeded terminal calls the given one (an incoming call for the app). */
    public int ring(String from, String to, boolean video) {
        if (!isOnline(to)) {
            return 480;
        }
        taskState.put(from, 3);
        taskState.put(to, 3);
        JsonObject e = event("incoming", from, name(from));
        e.addProperty("video", video);
        push(to, e);
        return 180;
    }

    /** A terminal comes online on its own (its device registers), which changes the update time. */
    public void deviceOnline(String id) {
        registered.put(id, terminal(id).get("ip").getAsString());
        taskState.put(id, 0);
        changed();
    }

    /** A meeting invites the given terminal into a conference. */
    public void inviteToConference(String meeting, String to) {
        taskState.put(to, 3);
        push(to, event("conference", meeting, meeting));
    }

    /** A seeded terminal hangs up on the given one. */
    public void hangUp(String from, String to) {
        taskState.put(from, 0);
        taskState.put(to, 0);
        push(to, event("hangup", from, name(from)));
    }

    // ---------------------------------------------------------------- lyb WebSocket

    private static JsonObject lybReply(String cmdType, boolean state, JsonElement data, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("cmdType", cmdType);
        reply.addProperty("state", state);
        reply.addProperty("data", data == null ? "" : data.toString());
        reply.addProperty("msg", msg);
        return reply;
    }

    private JsonObject device(String mac) {
        for (JsonElement d : seed.getAsJsonArray("devices")) {
            if (d.getAsJsonObject().get("mac").getAsString().equalsIgnoreCase(mac)) {
                return d.getAsJsonObject();
            }
        }
        return null;
    }

    /** A device's state: online, noLogin or upgrading. */
    public String deviceState(String mac) {
        return device(mac).get("state").getAsString();
    }

    /** A device's firmware date (its version as the firmware list compares it). */
    public String deviceFirmwareDate(String mac) {
        return device(mac).get("fwDate").getAsString();
    }

    /** With false the server can't reach the internet: its firmware downloads fail. */
    public void setInternet(boolean internet) {
        this.internet = internet;
    }

    /** Answers one lyb command; download progress goes out later through push. */
    private JsonObject lybCommand(String jwt, String cmdType, JsonElement data, Consumer<JsonObject> push) {
        try {
            switch (cmdType) {
                case "GetDeviceList": {
                    JsonObject lists = new JsonObject();
                    lists.add("online", new JsonArray());
                    lists.add("noLogin", new JsonArray());
                    for (JsonElement e : seed.getAsJsonArray("devices")) {
                        JsonObject d = e.getAsJsonObject();
                        String state = d.get("state").getAsString();
                        if (lists.has(state)) {
                            JsonObject entry = new JsonObject();
                            entry.addProperty(d.get("devId").getAsString(), deviceFrames(d).toString());
                            lists.getAsJsonArray(state).add(entry);
                        }
                    }
                    return lybReply(cmdType, true, lists, "ok");
                }
                case "SetDeviceParamInfo": {
                    // {MAC: [Base64 of the binary settings]}: the device keeps them
                    for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                        JsonObject d = device(e.getKey());
                        if (d == null || !"online".equals(d.get("state").getAsString())) {
                            return lybReply(cmdType, false, null, "device " + e.getKey() + " not online");
                        }
                        for (JsonElement frame : e.getValue().getAsJsonArray()) {
                            com.alibaba.fastjson.JSONObject part = LanDevices.configPart(Base64.getDecoder().decode(frame.getAsString()));
                            if ("1".equals(part.getString("MType"))) {
                                for (String[] field : BASE_FIELDS) d.addProperty(field[1], part.getString(field[0]));
                            }
                        }
                    }
                    return lybReply(cmdType, true, null, "ok");
                }
                case "SendDeviceReboot": {
                    for (JsonElement mac : data.getAsJsonArray()) {
                        JsonObject d = device(mac.getAsString());
                        if (d == null) {
                            return lybReply(cmdType, false, null, "unknown device " + mac.getAsString());
                        }
                        d.addProperty("reboots", d.has("reboots") ? d.get("reboots").getAsInt() + 1 : 1);
                    }
                    return lybReply(cmdType, true, null, "ok");
                }
                case "download":
                    return download(jwt, data.getAsJsonArray(), push);
                case "upgrade":
                    return upgrade(data.getAsJsonArray());
                default:
                    return lybReply(cmdType, false, null, "unknown command");
            }
        } catch (RuntimeException e) {
            return lybReply(cmdType, false, null, String.valueOf(e));
        }
    }

    /**
     * [{deviceType: "type#version", url (AES of the session key and offset), offset, checkSum}]:
     * the server fetches each package in the background, pushing "schedule" with the percentage
     * read, or state false when it can't reach the URL or the MD5 differs.
     */
    private JsonObject download(String jwt, JsonArray items, Consumer<JsonObject> push) {
        String key = sessionKeys.get(jwt);
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String dir = item.get("deviceType").getAsString();
            String url = key == null ? null : decryptZeroPadding(key, item.get("offset").getAsString(), item.get("url").getAsString());
            if (url == null || url.isEmpty()) {
                return lybReply("download", false, null, "no session or bad url");
            }
            String checkSum = item.has("checkSum") ? item.get("checkSum").getAsString() : "";
            new Thread(() -> fetchPackage(dir, url, checkSum, push), "xc9000-download").start();
        }
        return lybReply("download", true, null, "downloading");
    }

    private void fetchPackage(String dir, String url, String checkSum, Consumer<JsonObject> push) {
        JsonObject progress = new JsonObject();
        progress.addProperty("deviceType", dir);
        try {
            if (!internet) {
                throw new IOException("server cannot reach " + url);
            }
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            if (c.getResponseCode() != 200) {
                throw new IOException("HTTP " + c.getResponseCode());
            }
            int total = c.getContentLength();
            ByteArrayOutputStream file = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[Math.max(1, total / 4)];
                int n;
                while ((n = in.read(buf)) > 0) {
                    file.write(buf, 0, n);
                    if (total > 0 && file.size() < total) {
                        progress.addProperty("schedule", file.size() * 100 / total);
                        push.accept(lybReply("schedule", true, progress, "downloading"));
                    }
                }
            }
            byte[] data = file.toByteArray();
            if (!checkSum.isEmpty() && !checkSum.equalsIgnoreCase(md5(data))) {
                throw new IOException("checksum differs");
            }
            firmwarePackages.put(dir, data);
            progress.addProperty("schedule", 100);
            push.accept(lybReply("schedule", true, progress, "downloaded"));
        } catch (IOException e) {
            push.accept(lybReply("schedule", false, progress, String.valueOf(e.getMessage())));
        }
    }

    /**
     * [{deviceType: "type#version", deviceList: [MAC]}]: with the package on the server and every
     * device online, each device goes into "upgrading" (off the device list) and after
     * upgradeMs comes back online with the package's version as its firmware date.
     */
    private JsonObject upgrade(JsonArray items) {
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String dir = item.get("deviceType").getAsString();
            if (!firmwarePackages.containsKey(dir)) {
                return lybReply("upgrade", false, null, "no firmware package " + dir + " on the server");
            }
            for (JsonElement mac : item.getAsJsonArray("deviceList")) {
                JsonObject d = device(mac.getAsString());
                if (d == null || !"online".equals(d.get("state").getAsString())
                        || !dir.startsWith(d.get("devType").getAsString() + "#")) {
                    return lybReply("upgrade", false, null, "device " + mac.getAsString() + " can't take " + dir);
                }
            }
        }
        long upgradeMs = seed.has("upgradeMs") ? seed.get("upgradeMs").getAsLong() : 500;
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String dir = item.get("deviceType").getAsString();
            for (JsonElement mac : item.getAsJsonArray("deviceList")) {
                JsonObject d = device(mac.getAsString());
                d.addProperty("state", "upgrading");
                Executors.newSingleThreadScheduledExecutor().schedule(() -> {
                    d.addProperty("fwDate", dir.substring(dir.indexOf('#') + 1));
                    d.addProperty("state", "online");
                }, upgradeMs, TimeUnit.MILLISECONDS);
            }
        }
        return lybReply("upgrade", true, items, "upgrading");
    }

    /** POST multipart {device: "type#version", file}: the app hands the server a package (Bearer JWT). */
    private void addFirmwareData(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !jwts.containsKey(auth.replace("Bearer ", ""))) {
            reply(ex, 401, res("0").toString());
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = StandInHttp.readAll(ex.getRequestBody());
        byte[] device = UpgradeDevice.multipartPart(body, type, "device");
        byte[] file = UpgradeDevice.multipartPart(body, type, "file");
        if (device == null || file == null) {
            reply(ex, 400, res("0").toString());
            return;
        }
        firmwarePackages.put(new String(device, StandardCharsets.ISO_8859_1), file);
        reply(ex, 200, res("1").toString());
    }

    /** The base info part's settings a device keeps (SetDeviceParamInfo) and the device fields they set. */
    private static final String[][] BASE_FIELDS = {{"DevId", "devId"}, {"HostIp", "ip"}, {"ServerIp", "serverIp"},
            {"Router", "router"}, {"Mask", "mask"}};

    /** The preset CSV's columns (CvsUtils.HEADER) that the device list answers, and the device fields they set. */
    private static final String[][] PRESET_COLUMNS = {{CvsUtils.HEADER[1], "devId"}, {CvsUtils.HEADER[2], "ip"},
            {CvsUtils.HEADER[3], "serverIp"}, {CvsUtils.HEADER[4], "router"}, {CvsUtils.HEADER[5], "mask"}};

    /**
     * POST multipart {file: CSV with a header row, one terminal a row} (Bearer JWT): each row's
     * device (by MAC) takes the row's non-empty ID, IP, server IP, gateway and mask; rows of MACs the server lacks are passed
     * over. A file without a MAC column is refused ({"res":"0","error":...}).
     */
    private void importTerminalConfig(HttpExchange ex) throws IOException {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !jwts.containsKey(auth.replace("Bearer ", ""))) {
            reply(ex, 401, res("0").toString());
            return;
        }
        byte[] file = UpgradeDevice.multipartPart(StandInHttp.readAll(ex.getRequestBody()), ex.getRequestHeaders().getFirst("Content-Type"), "file");
        JsonObject answer = res("1");
        try (CSVParser csv = CSVFormat.DEFAULT.builder().setHeader().setSkipHeaderRecord(true).build()
                .parse(new InputStreamReader(new ByteArrayInputStream(file == null ? new byte[0] : file), StandardCharsets.UTF_8))) {
            if (!csv.getHeaderMap().containsKey(CvsUtils.HEADER[0])) {
                throw new IOException("not a terminal config file");
            }
            for (CSVRecord row : csv) {
                JsonObject d = row.isSet(CvsUtils.HEADER[0]) ? device(row.get(CvsUtils.HEADER[0])) : null;
                for (String[] column : PRESET_COLUMNS) {
                    if (d != null && row.isSet(column[0]) && !row.get(column[0]).isEmpty()) {
                        d.addProperty(column[1], row.get(column[0]));
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            answer = res("0");
            answer.addProperty("error", String.valueOf(e.getMessage()));
        }
        reply(ex, 200, answer.toString());
    }

    /** The three info frames of the LAN protocol (0x12, key 13 + frame key) as the server relays them. */
    private JsonArray deviceFrames(JsonObject d) {
        String mac = d.get("mac").getAsString();
        JsonObject base = new JsonObject();
        base.addProperty("MType", "1");
        base.addProperty("Mac", mac);
        base.addProperty("DevType", d.get("devType").getAsString());
        base.addProperty("DevId", d.get("devId").getAsString());
        base.addProperty("Ver", d.get("ver").getAsString());
        base.addProperty("FWDate", d.get("fwDate").getAsString());
        base.addProperty("ServerIp", d.get("serverIp").getAsString());
        base.addProperty("SipSvrPort", 5060);
        base.addProperty("NasSvrPort", 80);
        base.addProperty("HostIp", d.get("ip").getAsString());
        base.addProperty("HostPort", 2060);
        base.addProperty("HostPort2", 2061);
        base.addProperty("Mask", d.get("mask").getAsString());
        base.addProperty("Router", d.get("router").getAsString());
        base.addProperty("PType", "0");
        JsonObject expand1 = new JsonObject();
        expand1.addProperty("MType", "2");
        expand1.addProperty("Mac", mac);
        expand1.addProperty("VolIn", 9);
        expand1.addProperty("VolOut", 9);
        expand1.addProperty("DyncIp", 0);
        JsonObject expand2 = new JsonObject();
        expand2.addProperty("MType", "3");
        expand2.addProperty("Mac", mac);
        expand2.addProperty("IFIp", "");
        expand2.addProperty("IFPort", 0);
        JsonArray frames = new JsonArray();
        int part = 1;
        for (JsonObject json : new JsonObject[]{base, expand1, expand2}) {
            json.addProperty("packSum", 3);
            json.addProperty("curPack", part++);
            try {
                frames.add(Base64.getEncoder().encodeToString(
                        LanDevices.encryptedFrame((byte) 0x12, json.toString(), 1000 + random.nextInt(9000))));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return frames;
    }
}
