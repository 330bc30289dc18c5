/*
 * Stand-in for the app's cloud server (the REST API under /Blade-app/... that
 * com.fenrinia.lib_use_info.api.UserNetApi calls, port 8081, and its web pages), on 127.0.0.1.
 * State is kept in memory, loaded from a seed JSON file (cloud-seed.json beside this file).
 * Replies are {"status", "msg", "data"} as the app's VoBase reads them: "100" success, "103" an
 * expired session id, the other codes as lib_use_info.api.ResultCode lists them.
 * New messages and forced logouts are published to the MQTT broker the app subscribes to (topic
 * = the account for messages, = the old session id for {"type":"offline"}), when one is running.
 *
 * Start: java -cp <classpath> stubs.cloud.CloudServer [port [seed.json [mqttUri [webPort]]]]
 * Admin paths for tests and demos: /stub/smsCode?account=, /stub/pushMessage?account=&type=&content=[&contentId=],
 * /stub/approve?account=&moduleType=&result=1|2, /stub/replyFeedback?feedbackId=&content=.
 */
package stubs.cloud;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrinia.stubs.StandInHttp;
import com.fenrinia.stubs.wechat.WechatApp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

public class CloudServer {
    public static final String DEFAULT_SEED = "stubs/stubs/cloud/cloud-seed.json";
    /** a 1x1 grey PNG, served for every /img/ picture of the seed */
    private static final byte[] PIXEL_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAAAAAA6fptVAAAACklEQVR4nGNoAAAAggCBd81ytgAAAABJRU5ErkJggg==");

    /** A reply status with its message, thrown by the handlers. */
    static class Status extends RuntimeException {
        final String code;

        Status(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final HttpServer http;
    private final List<HttpServer> extraServers = new ArrayList<>();
    private final String mqttUri;
    private MqttClient mqtt;
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(10000);
    private final JSONObject db;
    /** sessionId -> account */
    private final Map<String, JSONObject> sessions = new HashMap<>();
    /** phone or email -> last SMS code sent */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** uploaded files by name */
    private final Map<String, byte[]> files = new HashMap<>();

    public CloudServer(int port, File seed, String mqttUri) throws IOException {
        this.mqttUri = mqttUri;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        // WeChat's sign-in server, which the app reaches at the serverHost setting too (WechatUtils.apiBaseUrl)
        WechatApp.serveSignIn(http);
        // "{base}" in the seed is this server's address, for the image and page links
        db = JSON.parseObject(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8).replace("{base}", baseUrl()));
        for (JSONObject account : list("accounts")) {
            if (account.getString("sessionId") != null) {
                sessions.put(account.getString("sessionId"), account);
            }
        }
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the given seed and MQTT broker (null = none). */
    public static CloudServer start(int port, File seed, String mqttUri) throws IOException {
        CloudServer server = new CloudServer(port, seed, mqttUri);
        server.http.start();
        return server;
    }

    /**
     * Also answers on another port of 127.0.0.1, e.g. 80 for the web pages, whose addresses
     * (NetApiConstant.getUserPrivacyUrl, ...) carry no port.
     */
    public void listenAlso(int port) throws IOException {
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        other.createContext("/", this::handle);
        other.start();
        extraServers.add(other);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        extraServers.forEach(other -> other.stop(0));
        synchronized (this) {
            try {
                if (mqtt != null && mqtt.isConnected()) {
                    mqtt.disconnect();
                }
            } catch (Exception ignored) {
            }
        }
    }

    /** The last SMS code sent to a phone number or e-mail address, as the log shows it. */
    public synchronized String smsCode(String account) {
        return smsCodes.get(account);
    }

    /** Starts, on the test class path, the served MQTT broker (moquette) on 127.0.0.1:port; close() stops it. */
    public static AutoCloseable startBroker(int port) throws Exception {
        Class<?> serverClass = Class.forName("io.moquette.broker.Server");
        Object broker = serverClass.getDeclaredConstructor().newInstance();
        java.util.Properties config = new java.util.Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(port));
        config.setProperty("websocket_port", "disabled");
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        serverClass.getMethod("startServer", java.util.Properties.class).invoke(broker, config);
        return () -> serverClass.getMethod("stopServer").invoke(broker);
    }

    /**
     * args: [port [seed.json [mqttUri [webPort]]]]; with moquette on the class path it also starts
     * the broker of mqttUri; webPort (e.g. 80) serves the same on a second port for the web pages.
     */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8081;
        File seed = new File(args.length > 1 ? args[1] : DEFAULT_SEED);
        String mqttUri = args.length > 2 ? args[2] : "tcp://127.0.0.1:1883";
        try {
            startBroker(Integer.parseInt(mqttUri.substring(mqttUri.lastIndexOf(':') + 1)));
            System.out.println("MQTT broker (moquette) on " + mqttUri);
        } catch (ClassNotFoundException e) {
            System.out.println("moquette is not on the class path: start a broker on " + mqttUri + " (e.g. mosquitto -p 1883)");
        }
        CloudServer server = start(port, seed, mqttUri);
        if (args.length > 3) {
            server.listenAlso(Integer.parseInt(args[3]));
            System.out.println("web pages also on http://127.0.0.1:" + args[3]);
        }
        System.out.println("cloud stand-in on http://127.0.0.1:" + server.port() + " (seed " + seed + ", MQTT " + mqttUri + ")");
    }

    // ---------------------------------------------------------------- HTTP plumbing

    /** AES-128 key the app's lib_use_info.utils.NxtAESUtils shares with the cloud server. */
    private static final String APP_AES_KEY = "FenriniaNctApp16";

    /**
     * The app sends passwords as Base64(AES/ECB/PKCS5) of their text (NxtAESUtils); the server
     * keeps and compares them in the clear. A value that does not decrypt is kept as sent.
     */
    private static void decryptPasswords(Map<String, String> params) {
        for (String key : new String[]{"password", "newPassword", "confirmPassword", "losPassword"}) {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                continue;
            }
            try {
                javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                        new javax.crypto.spec.SecretKeySpec(APP_AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
                params.put(key, new String(cipher.doFinal(java.util.Base64.getDecoder().decode(value)), StandardCharsets.UTF_8));
            } catch (Exception notEncrypted) {
                // kept as sent
            }
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // the raw text: the app's "//Blade-app/..." would parse as an authority
            String uri = exchange.getRequestURI().toString();
            String path = (uri.contains("?") ? uri.substring(0, uri.indexOf('?')) : uri).replaceAll("/{2,}", "/");
            Map<String, String> params = new LinkedHashMap<>();
            StandInHttp.parseForm(uri.contains("?") ? uri.substring(uri.indexOf('?') + 1) : null, params);
            byte[] body = StandInHttp.readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            // form fields go to params, file parts to uploads (by their file name)
            Map<String, byte[]> uploads = new LinkedHashMap<>();
            if (contentType != null && contentType.startsWith("multipart/form-data")) {
                for (StandInHttp.Part part : StandInHttp.multipart(body, contentType)) {
                    if (part.fileName != null) {
                        uploads.put(part.fileName, part.data);
                    } else if (part.name != null) {
                        params.put(part.name, new String(part.data, StandardCharsets.UTF_8));
                    }
                }
            } else if (body.length > 0) {
                StandInHttp.parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            decryptPasswords(params);
            if (path.startsWith("/Blade-app/") || path.startsWith("/vendorApi/")) {
                JSONObject reply = new JSONObject(true);
                try {
                    Object data;
                    synchronized (this) {
                        data = api(path.substring(path.indexOf('/', 1) + 1), params, uploads);
                    }
                    reply.put("status", "100");
                    reply.put("msg", "success");
                    reply.put("data", data);
                } catch (Status status) {
                    reply.put("status", status.code);
                    reply.put("msg", status.getMessage());
                    reply.put("data", null);
                }
                System.out.println("cloud stand-in " + exchange.getRequestMethod() + " " + path + " -> " + reply.getString("status"));
                StandInHttp.send(exchange, 200, "application/json;charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/stub/")) {
                Object result;
                synchronized (this) {
                    result = admin(path.substring(6), params);
                }
                StandInHttp.send(exchange, 200, "application/json;charset=utf-8", JSON.toJSONString(result).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && files.containsKey(path.substring(7))) {
                StandInHttp.send(exchange, 200, "application/octet-stream", files.get(path.substring(7)));
            } else if (path.startsWith("/img/")) {
                StandInHttp.send(exchange, 200, "image/png", PIXEL_PNG);
            } else if (path.startsWith("/userprivacy/") || path.startsWith("/wxweb/") || path.startsWith("/app/") || path.equals("/")) {
                String page = "<html><head><meta charset=\"utf-8\"><title>" + path + "</title></head><body><h1>" + path
                        + "</h1><p>Page of the cloud stand-in.</p></body></html>";
                StandInHttp.send(exchange, 200, "text/html;charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            } else {
                StandInHttp.send(exchange, 404, "text/plain", ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            StandInHttp.send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------- data helpers

    private List<JSONObject> list(String name) {
        JSONArray array = db.getJSONArray(name);
        if (array == null) {
            array = new JSONArray();
            db.put(name, array);
        }
        List<JSONObject> result = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            result.add(array.getJSONObject(i));
        }
        return result;
    }

    private void add(String name, JSONObject item) {
        list(name);
        db.getJSONArray(name).add(item);
    }

    private void remove(String name, Predicate<JSONObject> which) {
        list(name);
        db.getJSONArray(name).removeIf(o -> which.test((JSONObject) o));
    }

    private JSONObject find(String name, Predicate<JSONObject> which) {
        for (JSONObject item : list(name)) {
            if (which.test(item)) {
                return item;
            }
        }
        return null;
    }

    private List<JSONObject> filter(String name, Predicate<JSONObject> which) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject item : list(name)) {
            if (which.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    /** The items whose fields match the request's params: names by substring, others exactly; params no item has are ignored. */
    private List<JSONObject> match(String name, Map<String, String> params, String... keys) {
        List<JSONObject> items = list(name);
        for (String key : keys) {
            String value = params.get(key);
            if (value == null || value.isEmpty()) {
                continue;
            }
            List<JSONObject> kept = new ArrayList<>();
            for (JSONObject item : items) {
                String field = item.getString(key);
                if (field != null && (key.endsWith("Name") ? field.toLowerCase().contains(value.toLowerCase()) : field.equals(value))) {
                    kept.add(item);
                }
            }
            items = kept;
        }
        return items;
    }

    /** One page (page from 1) of items. */
    private static List<JSONObject> page(List<JSONObject> items, Map<String, String> params) {
        int page = Math.max(1, parseInt(params.get("page"), 1));
        int size = Math.max(1, parseInt(params.get("size"), 1000));
        int from = Math.min(items.size(), (page - 1) * size);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    private static int parseInt(String s, int fallback) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return fallback;
        }
    }

    private static JSONObject obj(Object... keyValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            o.put((String) keyValues[i], keyValues[i + 1]);
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private long newId() {
        return ids.incrementAndGet();
    }

    private String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    // ---------------------------------------------------------------- accounts

    /** phone or email of the request */
    private static String accountKey(Map<String, String> params) {
        String phone = params.get("phone");
        return phone != null && !phone.isEmpty() ? phone : params.get("email");
    }

    private JSONObject accountOf(String key) {
        return key == null ? null : find("accounts", a -> key.equals(a.getString("phone")) || key.equals(a.getString("email")));
    }

    /** The account of the request's sessionId; an unknown or ended session is "103". */
    private JSONObject session(Map<String, String> params) {
        JSONObject account = sessions.get(params.get("sessionId"));
        if (account == null) {
            throw new Status("103", "login expired");
        }
        return account;
    }

    private static String account(JSONObject account) {
        String phone = account.getString("phone");
        return phone != null && !phone.isEmpty() ? phone : account.getString("email");
    }

    private void checkCode(String key, String code) {
        if (code == null || !code.equals(smsCodes.get(key))) {
            throw new Status("102", "wrong verification code");
        }
        smsCodes.remove(key);
    }

    /** Starts a new session for the account; a session it had is ended and told so over MQTT. */
    private JSONObject login(JSONObject account) {
        String old = account.getString("sessionId");
        if (old != null) {
            sessions.remove(old);
            publish(old, obj("type", "offline", "msg", "Your account logged in on another device").toJSONString());
        }
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        account.put("sessionId", sessionId);
        sessions.put(sessionId, account);
        return loginInfo(account);
    }

    private static JSONObject loginInfo(JSONObject account) {
        return obj("sessionId", account.getString("sessionId"), "userName", account.getString("userName"),
                "nickName", account.getString("nickName"), "headUrl", account.getString("headUrl"),
                "phone", account.getString("phone"), "email", account.getString("email"),
                "integralTotal", String.valueOf(account.getIntValue("integralTotal")),
                "moduleType", account.getString("moduleType") == null ? "" : account.getString("moduleType"));
    }

    private static final String[] DETAIL_FIELDS = {"userName", "headUrl", "sex", "birthday", "provinceId", "province",
            "cityId", "city", "areaId", "area"};

    private static JSONObject detail(JSONObject account) {
        JSONObject detail = new JSONObject(true);
        for (String field : DETAIL_FIELDS) {
            // a field the account lacks is "", as the app reads a missing one (it compares them with equals)
            detail.put(field, account.getString(field) == null ? "" : account.getString(field));
        }
        return detail;
    }

    private void deleteAccount(JSONObject account) {
        long userId = account.getLongValue("id");
        sessions.values().removeIf(a -> a == account);
        remove("accounts", a -> a == account);
        for (JSONObject favorites : filter("favorites", f -> f.getLongValue("userId") == userId)) {
            remove("favoriteProducts", p -> p.getLongValue("favoritesId") == favorites.getLongValue("id"));
        }
        remove("favorites", f -> f.getLongValue("userId") == userId);
        remove("userApplications", a -> a.getLongValue("userId") == userId);
        remove("messages", m -> m.getLongValue("userId") == userId);
        remove("moduleApplies", a -> a.getLongValue("userId") == userId);
    }

    // ---------------------------------------------------------------- MQTT

    /** Publishes to the broker; without one the message is only logged. */
    private void publish(String topic, String payload) {
        System.out.println("cloud stand-in MQTT " + topic + " <- " + payload);
        if (mqttUri == null) {
            return;
        }
        try {
            if (mqtt == null || !mqtt.isConnected()) {
                mqtt = new MqttClient(mqttUri, "cloud-stand-in-" + newId(), new MemoryPersistence());
                MqttConnectOptions options = new MqttConnectOptions();
                options.setConnectionTimeout(2);
                options.setCleanSession(true);
                mqtt.connect(options);
            }
            mqtt.publish(topic, payload.getBytes(StandardCharsets.UTF_8), 2, false);
        } catch (Exception e) {
            System.out.println("cloud stand-in: no MQTT broker at " + mqttUri + " (" + e.getMessage() + ")");
        }
    }

    // ---------------------------------------------------------------- the API

    private Object api(String path, Map<String, String> p, Map<String, byte[]> uploads) {
        switch (path) {
            // ----- accounts
            case "sendcode/sendPhoneCode": {
                String key = accountKey(p);
                if (key == null || key.isEmpty()) {
                    throw new Status("105", "no phone number");
                }
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(key, code);
                // The code is only printed here and kept for the /stub/smsCode path; nothing is
                // delivered to the phone or mailbox, unlike the real server's send-code call,
                // which gets the code to the user.
                System.out.println("cloud stand-in SMS code for " + key + ": " + code);
                return null;
            }
            case "appuserinfo/register": {
                String key = accountKey(p);
                if (accountOf(key) != null) {
                    throw new Status("106", "already registered");
                }
                checkCode(key, p.get("code"));
                JSONObject account = obj("id", newId(), "phone", p.get("phone"), "email", p.get("email"),
                        "password", p.get("password"), "userName", key, "nickName", key, "integralTotal", 0, "moduleType", "");
                add("accounts", account);
                // each account has a favourites folder from the start (the app keeps at least one)
                add("favorites", obj("id", String.valueOf(newId()), "userId", account.getString("id"), "favoritesName", "Default"));
                return null;
            }
            case "appuserinfo/login": {
                JSONObject account = accountOf(accountKey(p));
                if (account == null) {
                    throw new Status("101", "user does not exist");
                }
                String sessionId = p.get("sessionId");
                if (sessionId != null && !sessionId.isEmpty()) {
                    if (!sessionId.equals(account.getString("sessionId"))) {
                        throw new Status("103", "login expired");
                    }
                    return loginInfo(account);
                }
                if (p.get("password") == null || !p.get("password").equals(account.getString("password"))) {
                    throw new Status("104", "wrong password");
                }
                return login(account);
            }
            case "appuserinfo/otherLogin": {
                String key = p.get("key");
                JSONObject account = key == null ? null : find("accounts", a -> key.equals(a.getString("otherKey")));
                if (account == null) {
                    throw new Status("109", "no phone number bound to this account");
                }
                return login(account);
            }
            case "appuserinfo/bindPhone": {
                String key = accountKey(p);
                JSONObject account = accountOf(key);
                if (account == null) {
                    throw new Status("105", "phone number does not exist");
                }
                checkCode(key, p.get("code"));
                account.put("otherKey", p.get("key"));
                return login(account);
            }
            case "appuserinfo/loginout": {
                JSONObject account = sessions.remove(p.get("sessionId"));
                if (account != null) {
                    account.remove("sessionId");
                }
                return null;
            }
            case "appuserinfo/cancelUser": {
                JSONObject account = session(p);
                checkCode(accountKey(p), p.get("code"));
                deleteAccount(account);
                return null;
            }
            case "appuserinfo/updateUserPassWord": {
                String key = accountKey(p);
                JSONObject account = accountOf(key);
                if (account == null) {
                    throw new Status("105", "phone number does not exist");
                }
                String newPassword = p.get("newPassword");
                if (newPassword == null || !newPassword.equals(p.get("confirmPassword"))) {
                    throw new Status("110", "the passwords differ");
                }
                if (p.get("losPassword") != null) {
                    if (!p.get("losPassword").equals(account.getString("password"))) {
                        throw new Status("108", "wrong old password");
                    }
                } else {
                    checkCode(key, p.get("code"));
                }
                if (newPassword.equals(account.getString("password"))) {
                    throw new Status("107", "the new password equals the old one");
                }
                account.put("password", newPassword);
                // the app logs itself out after a change: the account's session ends with it
                sessions.values().removeIf(a -> a == account);
                account.remove("sessionId");
                return null;
            }
            case "appuserinfo/getJournalInfo":
                session(p);
                return obj("url", baseUrl() + "/app/#/journal");
            case "appuserinfo/checkUserlevel":
                return obj("moduleType", String.valueOf(session(p).getOrDefault("moduleType", "")));
            case "appuserinfo/getUserIot": {
                JSONObject account = session(p);
                return obj("iotAccount", account.getString("iotAccount"), "iotPassword", account.getString("iotPassword"));
            }
            case "appuserinfo/clearUserIot": {
                JSONObject account = session(p);
                account.remove("iotAccount");
                account.remove("iotPassword");
                return obj("iotAccount", null, "iotPassword", null);
            }
            case "appuserdetail/getUserDetail":
                return detail(session(p));
            case "appuserdetail/editUserDetail": {
                JSONObject account = session(p);
                for (String field : DETAIL_FIELDS) {
                    if (p.get(field) != null) {
                        account.put(field, p.get(field));
                    }
                }
                if (p.get("nickName") != null) {
                    account.put("nickName", p.get("nickName"));
                }
                // the app sends the area's names as provinceName, cityName, areaName
                for (String level : new String[]{"province", "city", "area"}) {
                    if (p.get(level + "Name") != null) {
                        account.put(level, p.get(level + "Name"));
                    }
                }
                JSONObject reply = loginInfo(account);
                reply.putAll(detail(account));
                return reply;
            }
            case "Sign/checkUserSign":
                if (today().equals(session(p).getString("signDate"))) {
                    throw new Status("115", "already signed in today");
                }
                return null;
            case "Sign/userSign": {
                JSONObject account = session(p);
                if (today().equals(account.getString("signDate"))) {
                    throw new Status("115", "already signed in today");
                }
                int points = db.getIntValue("signPoints");
                account.put("signDate", today());
                account.put("integralTotal", account.getIntValue("integralTotal") + points);
                return obj("integral", String.valueOf(points), "integralTotal", String.valueOf(account.getIntValue("integralTotal")));
            }
            case "upload/uploadImg":
            case "upload/uploadLog":
            case "CollapseInfo/uploadCollapseInfo": {
                if (!path.equals("upload/uploadLog")) {
                    session(p);
                }
                if (uploads.isEmpty()) {
                    throw new Status("101", "no file");
                }
                String url = null;
                for (Map.Entry<String, byte[]> upload : uploads.entrySet()) {
                    String name = newId() + "-" + upload.getKey();
                    files.put(name, upload.getValue());
                    url = baseUrl() + "/files/" + name;
                }
                return obj("url", url);
            }
            case "Log/uplodLogInfo":
                add("serverLogs", obj("id", newId(), "logList", p.get("logList"), "type", p.get("type"), "maccode", p.get("maccode"), "createTime", now()));
                return null;
            case "imei/savePhoneImei":
                remove("phoneImeis", i -> String.valueOf(p.get("imei")).equals(i.getString("imei")));
                add("phoneImeis", obj("imei", p.get("imei"), "versionNumber", p.get("versionNumber"), "sessionId", p.get("sessionId"),
                        "registrationId", p.get("registrationId"), "createTime", now()));
                return null;
            case "modular/saveUerClickModular": {
                JSONObject clicks = db.getJSONObject("modularClicks");
                if (clicks == null) {
                    clicks = new JSONObject();
                    db.put("modularClicks", clicks);
                }
                clicks.put(p.get("modularType"), clicks.getIntValue(p.get("modularType")) + 1);
                return null;
            }

            // ----- app versions
            case "appapplicationinfo/checkAppVersion": {
                JSONObject latest = null;
                for (JSONObject version : match("appVersions", p, "appType")) {
                    if (version.getIntValue("versionCode") > parseInt(p.get("versionCode"), 0)
                            && (latest == null || version.getIntValue("versionCode") > latest.getIntValue("versionCode"))) {
                        latest = version;
                    }
                }
                if (latest == null) {
                    throw new Status("111", "no newer version");
                }
                return latest;
            }
            case "appapplicationinfo/getAppApplicationList":
                return obj("appApplicationLits", page(match("appVersions", p, "appType"), p));
            case "appapplicationinfo/getInvitationQRCode":
                session(p);
                return obj("versionQrcode", db.getString("invitationQrcode"));

            // ----- products
            case "producttype/getProductType": {
                List<JSONObject> types = match("productTypes", p, "type");
                return obj("productTypeVOList", page(types, p), "total", types.size());
            }
            case "productinfo/getProductInfoList":
            case "productinfo/getProductFirmwareList": {
                // "type" is the category id the product list sends
                List<JSONObject> products = match("products", p, "productName", "media");
                products.removeIf(item -> p.get("type") != null && !p.get("type").equals(item.getString("typeId")));
                return obj("productInfoVOList", page(products, p));
            }
            case "productinfo/getProductSkuInfoList": {
                // "type" 1 asks for the models with firmware, 2 for those with instructions
                List<JSONObject> skus = match("productSkus", p, "productId", "productSkuName", "materialCode", "isHome");
                skus.removeIf(item -> "1".equals(p.get("type")) && item.getIntValue("firmwareIsopen") != 1
                        || "2".equals(p.get("type")) && item.getIntValue("instructionsIsopen") != 1);
                return obj("productSkuInfoVO", page(skus, p));
            }
            case "productinfo/getProductSkuInfoListByProductSkuModel":
                return obj("applicationList", match("applications", p, "productSkuModel"));
            case "favoritesproduct/getProductImgByModel": {
                String model = p.get("productModel");
                return filter("productSkus", s -> model != null && model.equalsIgnoreCase(s.getString("productSkuModel")));
            }
            case "productinfo/list2":
                return obj("productInfoList", page(list("firmware"), p));
            case "productinfo/getProductInstructionsInfoList":
            case "productinfo/getInstructionsInfiByMaterialCode": {
                List<JSONObject> skus = match("productSkus", p, "materialCode");
                if (p.get("productSkuId") != null) {
                    skus = filter("productSkus", s -> p.get("productSkuId").equals(s.getString("id")));
                }
                if (skus.isEmpty()) {
                    throw new Status("101", "no such product");
                }
                JSONObject sku = skus.get(0);
                JSONObject instructions = db.getJSONObject("instructions") == null ? null
                        : db.getJSONObject("instructions").getJSONObject(sku.getString("materialCode"));
                return obj("instructionsList", instructions == null ? new JSONArray() : instructions.getJSONArray("instructionsList"),
                        "videoinfoList", instructions == null ? new JSONArray() : instructions.getJSONArray("videoinfoList"),
                        "productSkuInfoVO", skus);
            }
            case "mobile/so/getRCardInfo": {
                JSONObject card = find("rcards", c -> String.valueOf(p.get("RCard")).equals(c.getString("RCard")));
                if (card == null) {
                    throw new Status("101", "no such card");
                }
                return card;
            }
            case "carousel/getCarouseInfoList":
                return obj("carouseInfoList", page(list("carousel"), p));
            case "Activity/getActivityInfoList":
                return obj("activityInfoList", page(list("activities"), p));
            case "applicationinfo/getApplicationinfoList": {
                List<JSONObject> apps = match("applications", p, "typeId", "applicationName");
                return obj("applicationinfoList", page(apps, p), "total", apps.size());
            }

            // ----- user applications
            case "userapplicationinforelation/getUserApplicationinList": {
                long userId = session(p).getLongValue("id");
                List<JSONObject> mine = filter("userApplications", a -> a.getLongValue("userId") == userId);
                return obj("userApplicationinfoList", page(mine, p), "total", mine.size());
            }
            case "userapplicationinforelation/addUserApplicationin": {
                long userId = session(p).getLongValue("id");
                String appId = p.get("applicationinId");
                JSONObject app = find("applications", a -> a.getString("id").equals(appId));
                if (app == null) {
                    throw new Status("101", "no such application");
                }
                if (find("userApplications", a -> a.getLongValue("userId") == userId && appId.equals(a.getString("applicationinfoId"))) != null) {
                    throw new Status("115", "already added");
                }
                JSONObject relation = obj("id", newId(), "userId", userId, "applicationinfoId", app.getLongValue("id"),
                        "applicationName", app.getString("applicationName"), "applicationModel", app.getString("applicationModel"),
                        "applicationUrl", app.getString("applicationUrl"), "type", app.getIntValue("type"),
                        "createTime", now(), "updateTime", now(), "status", 1, "isDeleted", 0);
                add("userApplications", relation);
                return relation;
            }
            case "userapplicationinforelation/deleteUserApplicationin": {
                long userId = session(p).getLongValue("id");
                if (find("userApplications", a -> a.getLongValue("userId") == userId && a.getString("id").equals(p.get("id"))) == null) {
                    throw new Status("101", "no such application");
                }
                remove("userApplications", a -> a.getLongValue("userId") == userId && a.getString("id").equals(p.get("id")));
                return null;
            }

            // ----- favourites
            case "favorites/getUserFavoritesList": {
                long userId = session(p).getLongValue("id");
                List<JSONObject> all = filter("favorites", f -> f.getLongValue("userId") == userId);
                return obj("total", all.size(), "favoritesInfoVOList", page(withTotals(all), p));
            }
            case "favorites/getUserFavoritesListByFavoritesIds": {
                session(p);
                List<String> wanted = List.of(String.valueOf(p.get("favoritesIds")).split(","));
                return obj("favoritesInfoVOList", withTotals(filter("favorites", f -> wanted.contains(f.getString("id")))));
            }
            case "favorites/addOrupdateFavorites": {
                long userId = session(p).getLongValue("id");
                JSONObject favorites = null;
                if (p.get("id") != null && !p.get("id").isEmpty()) {
                    favorites = find("favorites", f -> f.getString("id").equals(p.get("id")) && f.getLongValue("userId") == userId);
                    if (favorites == null) {
                        throw new Status("101", "no such favourites folder");
                    }
                } else {
                    favorites = obj("id", String.valueOf(newId()), "userId", String.valueOf(userId));
                    add("favorites", favorites);
                }
                for (String field : new String[]{"favoritesName", "introduce", "deviceArea", "serverIp", "webPort", "userName", "userPassword"}) {
                    if (p.get(field) != null) {
                        favorites.put(field, p.get(field));
                    }
                }
                return withTotals(List.of(favorites)).get(0);
            }
            case "favorites/deleteUserFavorites": {
                long userId = session(p).getLongValue("id");
                List<String> wanted = List.of(String.valueOf(p.get("id")).split(","));
                for (JSONObject favorites : filter("favorites", f -> f.getLongValue("userId") == userId && wanted.contains(f.getString("id")))) {
                    remove("favoriteProducts", d -> d.getString("favoritesId").equals(favorites.getString("id")));
                    remove("favorites", f -> f == favorites);
                }
                return null;
            }
            case "FavoritesShared/saveFavoritesShare": {
                long userId = session(p).getLongValue("id");
                List<String> wanted = List.of(String.valueOf(p.get("favoritesIds")).split(","));
                List<JSONObject> shared = filter("favorites", f -> wanted.contains(f.getString("id")));
                if (shared.isEmpty()) {
                    throw new Status("101", "no such favourites folder");
                }
                for (JSONObject source : shared) {
                    JSONObject copy = source.clone();
                    copy.put("id", String.valueOf(newId()));
                    copy.put("userId", String.valueOf(userId));
                    add("favorites", copy);
                    for (JSONObject device : filter("favoriteProducts", d -> d.getString("favoritesId").equals(source.getString("id")))) {
                        JSONObject deviceCopy = device.clone();
                        deviceCopy.put("id", newId());
                        deviceCopy.put("favoritesId", copy.getString("id"));
                        add("favoriteProducts", deviceCopy);
                    }
                }
                return null;
            }
            case "favoritesproduct/getUserFavoritesProductList": {
                JSONObject favorites = ownFavorites(p);
                return obj("favoritesProductInfoVOList", page(filter("favoriteProducts",
                        d -> d.getString("favoritesId").equals(favorites.getString("id"))), p));
            }
            case "favoritesproduct/addOrupdateFavoritesProduct":
            case "favoritesproduct/addOrupdateFavoritesProductV2": {
                JSONObject favorites = ownFavorites(p);
                if (p.get("id") != null && !p.get("id").isEmpty() && !"null".equals(p.get("id"))) {
                    JSONObject device = find("favoriteProducts", d -> d.getString("id").equals(p.get("id")));
                    if (device == null) {
                        throw new Status("101", "no such device");
                    }
                    device.put("favoritesId", favorites.getLongValue("id"));
                    // an update changes the fields it is sent (a rename sends only name and model) and keeps the rest
                    JSONObject sent = obj("productName", p.get("productName"), "productModel", p.get("productModel"),
                            "macAddress", p.get("macAddress"), "productImg", p.get("productSkuImgurl"), "extend1", p.get("extend1"));
                    sent.values().removeIf(value -> value == null || "".equals(value));
                    device.putAll(sent);
                    device.put("updateTime", now());
                    return device;
                }
                // several devices at once come as comma-joined lists of the same length
                String[] names = String.valueOf(p.get("productName")).split(",", -1);
                String[] models = String.valueOf(p.get("productModel")).split(",", -1);
                String[] macs = String.valueOf(p.get("macAddress")).split(",", -1);
                String[] images = p.get("productSkuImgurl") == null ? new String[0] : p.get("productSkuImgurl").split(",", -1);
                boolean batch = names.length > 1 && names.length == models.length && names.length == macs.length;
                JSONArray added = new JSONArray();
                for (int i = 0; i < (batch ? names.length : 1); i++) {
                    JSONObject device = obj("id", newId(), "favoritesId", favorites.getLongValue("id"), "createTime", now(), "status", 1, "isDeleted", 0);
                    putDevice(device, batch ? names[i] : p.get("productName"), batch ? models[i] : p.get("productModel"),
                            batch ? macs[i] : p.get("macAddress"), batch ? (i < images.length ? images[i] : null) : p.get("productSkuImgurl"), p.get("extend1"));
                    add("favoriteProducts", device);
                    added.add(device);
                }
                return added;
            }
            case "favoritesproduct/deleteUserFavoritesProduct": {
                long userId = session(p).getLongValue("id");
                List<String> wanted = List.of(String.valueOf(p.get("id")).split(","));
                remove("favoriteProducts", d -> wanted.contains(d.getString("id"))
                        && find("favorites", f -> f.getString("id").equals(d.getString("favoritesId")) && f.getLongValue("userId") == userId) != null);
                return null;
            }

            // ----- module permissions
            case "Authority/saveUserModuleApply": {
                JSONObject account = session(p);
                remove("moduleApplies", a -> a.getLongValue("userId") == account.getLongValue("id") && String.valueOf(p.get("moduleType")).equals(a.getString("moduleType")));
                JSONObject apply = new JSONObject(true);
                apply.putAll(p);
                apply.remove("sessionId");
                apply.put("id", newId());
                apply.put("userId", account.getLongValue("id"));
                apply.put("status", "0");
                apply.put("createTime", now());
                add("moduleApplies", apply);
                return null;
            }
            case "Authority/checkUserApply": {
                JSONObject account = session(p);
                JSONObject apply = find("moduleApplies", a -> a.getLongValue("userId") == account.getLongValue("id") && String.valueOf(p.get("moduleType")).equals(a.getString("moduleType")));
                if (apply == null) {
                    throw new Status("113", "no application for this module");
                }
                return apply.getString("status");
            }

            // ----- messages
            case "Msg/getUserMsgType": {
                long userId = session(p).getLongValue("id");
                JSONArray types = new JSONArray();
                for (JSONObject type : list("msgTypes")) {
                    List<JSONObject> ofType = filter("messages", m -> m.getLongValue("userId") == userId && m.getIntValue("type") == type.getIntValue("type"));
                    JSONObject latest = ofType.isEmpty() ? null : ofType.get(ofType.size() - 1);
                    types.add(obj("id", type.getLongValue("type"), "type", type.getIntValue("type"), "typeName", type.getString("typeName"), "userId", userId,
                            "msgTotal", (int) ofType.stream().filter(m -> !m.getBooleanValue("isRead")).count(),
                            "content", latest == null ? "" : latest.getString("content") != null ? latest.getString("content") : latest.getString("message"),
                            "createTime", latest == null ? "" : latest.getString("createTime"),
                            "createTimeStr", latest == null ? "" : latest.getString("createTimeStr")));
                }
                return obj("userMsgTpyeList", types);
            }
            case "Msg/getUserMsgInfoList":
            case "Msg/getUserMsgList": {
                long userId = session(p).getLongValue("id");
                List<JSONObject> mine = filter("messages", m -> m.getLongValue("userId") == userId && ofType(p, m));
                java.util.Collections.reverse(mine);
                return obj("userMsgInfoList", page(mine, p), "total", mine.size());
            }
            case "Msg/getUserMsgTotal": {
                long userId = session(p).getLongValue("id");
                return obj("total", filter("messages", m -> m.getLongValue("userId") == userId && !m.getBooleanValue("isRead")).size());
            }
            case "Msg/readUserMsg": {
                JSONObject message = find("messages", m -> m.getString("id").equals(p.get("id")));
                if (message == null) {
                    throw new Status("101", "no such message");
                }
                message.put("isRead", true);
                return null;
            }
            case "Msg/readAllUserMsg": {
                long userId = session(p).getLongValue("id");
                filter("messages", m -> m.getLongValue("userId") == userId && ofType(p, m)).forEach(m -> m.put("isRead", true));
                return null;
            }

            // ----- feedback
            case "feedback/submitUserFeedback": {
                JSONObject account = session(p);
                long feedbackId = newId();
                add("feedback", obj("feedbackId", String.valueOf(feedbackId), "userId", account.getLongValue("id"), "type", p.get("type"),
                        "status", 1, "needsDescribe", p.get("content"), "productModel", p.get("productModel"),
                        "projectName", p.get("projectName"), "projectAddress", p.get("projectAddress"), "phone", p.get("phone"),
                        "sponUserName", p.get("sponUserName"), "startTime", now(), "endtTime", ""));
                add("feedbackLogs", obj("feedbackId", String.valueOf(feedbackId), "type", 1, "content", p.get("content"),
                        "startTime", now(), "headUrl", account.getString("headUrl"), "imgUrl", p.get("imgUrl")));
                return obj("feedbackId", String.valueOf(feedbackId));
            }
            case "feedback/getUserFeedbackList": {
                long userId = session(p).getLongValue("id");
                List<JSONObject> mine = filter("feedback", f -> f.getLongValue("userId") == userId
                        && (p.get("type") == null || p.get("type").equals(f.getString("type")))
                        && (p.get("condition") == null || p.get("condition").equals(f.getString("feedbackId"))));
                java.util.Collections.reverse(mine);
                return obj("userFeedbackList", page(mine, p));
            }
            case "FeedbackLog/getFeedbackLogByFeedbackId":
                ownFeedback(p);
                return filter("feedbackLogs", l -> l.getString("feedbackId").equals(p.get("feedbackId")));
            case "FeedbackLog/saveProblem": {
                JSONObject feedback = ownFeedback(p);
                if (feedback.getIntValue("status") == 2) {
                    throw new Status("101", "the feedback has ended");
                }
                add("feedbackLogs", obj("feedbackId", feedback.getString("feedbackId"), "type", 1, "content", p.get("content"),
                        "startTime", now(), "headUrl", session(p).getString("headUrl"), "imgUrl", p.get("imgUrl")));
                return null;
            }
            case "feedback/endUserFeedback": {
                JSONObject feedback = ownFeedback(p);
                feedback.put("status", 2);
                feedback.put("endtTime", now());
                feedback.put("satisfaction", p.get("satisfaction"));
                return null;
            }

            // ----- logistics
            case "Logistic/getLogisticsList": {
                String mine = account(session(p));
                String condition = p.get("condition");
                List<JSONObject> items = filter("logistics", l -> mine.equals(l.getString("account"))
                        && (condition == null || condition.isEmpty() || String.valueOf(l.getString("logisticsNumber")).contains(condition)
                        || String.valueOf(l.getString("contractNo")).contains(condition)));
                List<JSONObject> result = new ArrayList<>();
                for (JSONObject item : page(items, p)) {
                    JSONObject copy = item.clone();
                    List<JSONObject> steps = filter("logisticsDetails", d -> d.getLongValue("logisticsId") == item.getLongValue("id"));
                    copy.put("appLogisticsDetailVO", steps.isEmpty() ? null : steps.get(steps.size() - 1));
                    result.add(copy);
                }
                return obj("logisticsList", result, "total", items.size());
            }
            case "Logistic/getLogisticsDetailInfo":
                return obj("logisticsDetailList", filter("logisticsDetails", d -> d.getString("logisticsId").equals(p.get("logisticsId"))));

            // ----- discover
            case "Column/getColumnList":
                return obj("discoverList", page(list("columns"), p));
            case "Discover/getDiscoverList": {
                String keyword = p.get("keyword");
                List<JSONObject> items = filter("discover", d -> (p.get("columnId") == null || p.get("columnId").equals(d.getString("columnId")))
                        && (keyword == null || (d.getString("title") + " " + d.getString("content") + " " + d.getString("searchKeyword")).contains(keyword)));
                items.sort((a, b) -> Integer.compare(a.getIntValue("sort"), b.getIntValue("sort")));
                return obj("discoverList", page(items, p), "total", items.size());
            }
            default:
                throw new Status("101", "no such path " + path);
        }
    }

    private List<JSONObject> withTotals(List<JSONObject> favorites) {
        List<JSONObject> result = new ArrayList<>();
        for (JSONObject folder : favorites) {
            folder.put("productTotal", String.valueOf(filter("favoriteProducts", d -> d.getString("favoritesId").equals(folder.getString("id"))).size()));
            result.add(folder);
        }
        return result;
    }

    /** The session user's favourites folder named by favoritesId. */
    /** Whether a message is of the class a request names; a request naming none (or an empty one) takes every class. */
    private static boolean ofType(Map<String, String> params, JSONObject message) {
        String type = params.get("type");
        return type == null || type.isEmpty() || type.equals(message.getString("type"));
    }

    private JSONObject ownFavorites(Map<String, String> p) {
        long userId = session(p).getLongValue("id");
        JSONObject favorites = find("favorites", f -> f.getString("id").equals(p.get("favoritesId")) && f.getLongValue("userId") == userId);
        if (favorites == null) {
            throw new Status("101", "no such favourites folder");
        }
        return favorites;
    }

    private static void putDevice(JSONObject device, String name, String model, String mac, String image, String extend1) {
        device.put("productName", name);
        device.put("productModel", model);
        device.put("macAddress", mac);
        device.put("productImg", image);
        device.put("extend1", extend1);
        device.put("updateTime", now());
    }

    private JSONObject ownFeedback(Map<String, String> p) {
        long userId = session(p).getLongValue("id");
        JSONObject feedback = find("feedback", f -> f.getString("feedbackId").equals(p.get("feedbackId")) && f.getLongValue("userId") == userId);
        if (feedback == null) {
            throw new Status("101", "no such feedback");
        }
        return feedback;
    }

    // ---------------------------------------------------------------- admin paths

    private Object admin(String path, Map<String, String> p) {
        switch (path) {
            case "smsCode":
                return obj("code", smsCodes.get(p.get("account")));
            case "pushMessage": {
                JSONObject account = accountOf(p.get("account"));
                if (account == null) {
                    return obj("error", "no such account");
                }
                JSONObject message = obj("id", String.valueOf(newId()), "userId", account.getLongValue("id"),
                        "type", parseInt(p.get("type"), 7), "content", p.get("content"), "message", p.getOrDefault("message", p.get("content")),
                        "imgUrl", p.get("imgUrl"), "skipUrl", p.get("skipUrl"), "contentId", p.get("contentId"),
                        "createTime", now(), "createTimeStr", now(), "isRead", false);
                add("messages", message);
                publish(account(account), obj("show", p.getOrDefault("show", "0"), "type", message.getString("type"),
                        "message", obj("content", p.get("content"), "imgUrl", p.get("imgUrl"), "skipUrl", p.get("skipUrl")).toJSONString()).toJSONString());
                return message;
            }
            case "approve": {
                JSONObject account = accountOf(p.get("account"));
                JSONObject apply = account == null ? null : find("moduleApplies", a -> a.getLongValue("userId") == account.getLongValue("id")
                        && String.valueOf(p.get("moduleType")).equals(a.getString("moduleType")));
                if (apply == null) {
                    return obj("error", "no such application");
                }
                apply.put("status", p.getOrDefault("result", "1"));
                if ("1".equals(apply.getString("status"))) {
                    String modules = account.getString("moduleType");
                    account.put("moduleType", modules == null || modules.isEmpty() ? p.get("moduleType") : modules + "," + p.get("moduleType"));
                }
                return apply;
            }
            case "replyFeedback": {
                JSONObject feedback = find("feedback", f -> f.getString("feedbackId").equals(p.get("feedbackId")));
                if (feedback == null) {
                    return obj("error", "no such feedback");
                }
                JSONObject log = obj("feedbackId", feedback.getString("feedbackId"), "type", 2, "content", p.get("content"),
                        "startTime", now(), "headUrl", null, "imgUrl", p.get("imgUrl"));
                add("feedbackLogs", log);
                return log;
            }
            default:
                return obj("error", "no such path " + path);
        }
    }
}
