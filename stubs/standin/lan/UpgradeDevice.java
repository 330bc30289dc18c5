package standin.lan;

import com.fenrinia.stubs.StandInHttp;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for a LAN device's firmware upgrade services, as nctapp.devices_upgrade reaches them
 * at the device's IP (a loopback address such as 127.0.0.2, which the LAN device stand-in reports
 * as the device's HostIp):
 * - HTTP on port 80 (or a WebSocket on 80, see {@link #UpgradeDevice(String, boolean)}):
 *   /Firmware.htm with Basic auth admin:admin (GET enters upgrade mode, POST takes the file);
 *   /php/uploadfirmware.php + /php/uploadfirmwarenext.php; /php/getcode.php, /php/login.php
 *   (admin / admin, password Base64 or MD5 encoded), /php/uploadFiles.php, /php/runshell.php
 *   (upgrade.sh).
 * - HTTPS on port 443 (a self-signed certificate for the host made with the JDK's keytool at
 *   first start, see {@link #trustStoreFor(String)}): /php/third-upgrade/upgrade.php takes the file when its AuthFile header is the MD5 of
 *   (file length + 13) + "spon".
 * - WebSocket on 8016 and 8081: setting (token), ViewData (upload name and path), upload start,
 *   binary chunks, end, then update with the result.
 * Each received firmware is kept in memory. {@link #with(String, String...)} starts only some of
 * these services, so the app's chain of methods falls through to the one a test means.
 */
public class UpgradeDevice implements AutoCloseable {

    private static final String USER = "admin", PASSWORD = "admin", TOKEN = "standin-token";

    /** Firmware files received, by the path that took them. */
    public final Map<String, byte[]> received = new HashMap<>();
    public volatile boolean upgradeMode, upgraded;
    private final List<AutoCloseable> servers = new ArrayList<>();

    private static final List<String> HTTP_SERVICES = java.util.Arrays.asList("Firmware.htm", "uploadfirmware.php", "php");

    private UpgradeDevice() {
    }

    /**
     * Only the named services: "ws:80", "ws:8016", "ws:8081" (WebSocket), "Firmware.htm",
     * "uploadfirmware.php" (with uploadfirmwarenext.php), "php" (getcode, login, uploadFiles,
     * runshell) on HTTP 80, "upgrade.php" (/php/third-upgrade/upgrade.php on HTTPS 443).
     */
    public static UpgradeDevice with(String host, String... services) throws Exception {
        UpgradeDevice device = new UpgradeDevice();
        List<String> names = java.util.Arrays.asList(services);
        List<String> http = new ArrayList<>(names);
        http.retainAll(HTTP_SERVICES);
        if (!http.isEmpty()) device.http(host, http);
        if (names.contains("upgrade.php")) device.https(host);
        for (String name : names) {
            if (name.startsWith("ws:")) device.webSocket(host, Integer.parseInt(name.substring(3)));
        }
        return device;
    }

    /** Only the HTTP services on host:80, no WebSocket on 8016 or 8081 (a device of the older kinds). */
    public static UpgradeDevice httpOnly(String host) throws IOException {
        UpgradeDevice device = new UpgradeDevice();
        device.http(host);
        return device;
    }

    /** HTTP on host:80 and WebSocket on host:8016 and host:8081. */
    public UpgradeDevice(String host) throws IOException {
        this(host, false);
    }

    /** With webSocketOn80 the device answers a WebSocket on port 80 instead of HTTP. */
    public UpgradeDevice(String host, boolean webSocketOn80) throws IOException {
        if (webSocketOn80) {
            webSocket(host, 80);
        } else {
            http(host);
        }
        webSocket(host, 8016);
        webSocket(host, 8081);
    }

    private void http(String host) throws IOException {
        http(host, HTTP_SERVICES);
    }

    private void http(String host, List<String> services) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName(host), 80), 0);
        if (services.contains("Firmware.htm")) server.createContext("/Firmware.htm", ex -> {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String expected = "Basic " + Base64.getEncoder().encodeToString((USER + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8));
            if (!expected.equals(auth)) {
                reply(ex, 401, "<html>Unauthorized</html>");
                return;
            }
            if ("GET".equals(ex.getRequestMethod())) {
                upgradeMode = true;
                reply(ex, 200, "<html>Upgrade mode</html>");
            } else {
                keep("/Firmware.htm", ex);
                upgraded = true;
                reply(ex, 200, "<html>Upgrade done</html>");
            }
        });
        if (services.contains("uploadfirmware.php")) server.createContext("/php/uploadfirmware.php", ex -> {
            keep("/php/uploadfirmware.php", ex);
            reply(ex, 200, "{\"res\":\"1\"}");
        });
        if (services.contains("uploadfirmware.php")) server.createContext("/php/uploadfirmwarenext.php", ex -> {
            drain(ex);
            upgraded = received.containsKey("/php/uploadfirmware.php");
            reply(ex, 200, upgraded ? "{\"res\":\"1\"}" : "{\"res\":\"0\"}");
        });
        if (services.contains("php")) server.createContext("/php/getcode.php", ex -> {
            drain(ex);
            reply(ex, 200, "4321");
        });
        if (services.contains("php")) server.createContext("/php/login.php", ex -> {
            Map<String, String> form = form(ex);
            String pwd = form.get("jsondata[password]");
            boolean ok = USER.equals(form.get("jsondata[username]")) && pwd != null
                    && (pwd.equals(Base64.getEncoder().encodeToString(PASSWORD.getBytes(StandardCharsets.UTF_8))) || pwd.equals(md5(PASSWORD)));
            reply(ex, 200, ok ? "{\"res\":\"1\",\"token\":\"" + TOKEN + "\"}" : "{\"res\":\"0\"}");
        });
        if (services.contains("php")) server.createContext("/php/uploadFiles.php", ex -> {
            byte[] body = keep("/php/uploadFiles.php", ex);
            boolean ok = new String(body, StandardCharsets.ISO_8859_1).contains(TOKEN);
            reply(ex, 200, ok ? "{\"res\":\"1\"}" : "{\"res\":\"0\",\"msg\":\"token\"}");
        });
        if (services.contains("php")) server.createContext("/php/runshell.php", ex -> {
            Map<String, String> form = form(ex);
            boolean ok = TOKEN.equals(form.get("jsondata[token]")) && "upgrade.sh".equals(form.get("jsondata[shell]"))
                    && received.containsKey("/php/uploadFiles.php");
            upgraded |= ok;
            reply(ex, 200, "running upgrade.sh\n{\"res\":\"" + (ok ? 1 : 0) + "\"}");
        });
        server.start();
        servers.add(() -> server.stop(0));
    }

    private void https(String host) throws Exception {
        final com.sun.net.httpserver.HttpsServer server = com.sun.net.httpserver.HttpsServer.create(
                new InetSocketAddress(InetAddress.getByName(host), 443), 0);
        server.setHttpsConfigurator(new com.sun.net.httpserver.HttpsConfigurator(selfSigned(host)));
        server.createContext("/php/third-upgrade/upgrade.php", ex -> {
            byte[] file = multipartPart(drain(ex), ex.getRequestHeaders().getFirst("Content-Type"), "file");
            boolean ok = file != null && md5((file.length + 13) + "spon").equalsIgnoreCase(ex.getRequestHeaders().getFirst("AuthFile"));
            if (ok) {
                synchronized (received) {
                    received.put("/php/third-upgrade/upgrade.php", file);
                }
                upgraded = true;
            }
            reply(ex, 200, ok ? "upgrading\n{\"res\":\"1\"}" : "{\"res\":\"0\",\"msg\":\"AuthFile\"}");
        });
        server.start();
        servers.add(() -> server.stop(0));
    }

    private static final Map<String, java.security.KeyStore> KEY_STORES = new HashMap<>();

    /**
     * The host's key pair and self-signed certificate (IP subject alternative name), made by keytool
     * once per host and run, so a certificate made trusted before the app starts stays valid.
     */
    private static synchronized java.security.KeyStore keyStore(String host) throws Exception {
        java.security.KeyStore keyStore = KEY_STORES.get(host);
        if (keyStore != null) return keyStore;
        java.io.File store = java.io.File.createTempFile("upgrade-device", ".p12");
        store.delete();
        String keytool = System.getProperty("java.home") + java.io.File.separator + "bin" + java.io.File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "device", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=" + host, "-ext", "SAN=ip:" + host, "-storetype", "PKCS12",
                "-keystore", store.getAbsolutePath(), "-storepass", "standin", "-keypass", "standin")
                .redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) throw new IllegalStateException("keytool failed");
        keyStore = java.security.KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(store)) {
            keyStore.load(in, "standin".toCharArray());
        }
        store.delete();
        KEY_STORES.put(host, keyStore);
        return keyStore;
    }

    /**
     * A JKS trust store file (password "standin") holding the host's HTTPS certificate: what a
     * phone that trusts this device's certificate has among its trusted certificates.
     */
    public static String trustStoreFor(String host) throws Exception {
        java.security.KeyStore trust = java.security.KeyStore.getInstance("JKS");
        trust.load(null, null);
        trust.setCertificateEntry("device", keyStore(host).getCertificate("device"));
        java.io.File file = java.io.File.createTempFile("upgrade-device-trust", ".jks");
        file.deleteOnExit();
        try (OutputStream out = new java.io.FileOutputStream(file)) {
            trust.store(out, "standin".toCharArray());
        }
        return file.getAbsolutePath();
    }

    private static javax.net.ssl.SSLContext selfSigned(String host) throws Exception {
        javax.net.ssl.KeyManagerFactory keys = javax.net.ssl.KeyManagerFactory.getInstance(javax.net.ssl.KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore(host), "standin".toCharArray());
        javax.net.ssl.SSLContext context = javax.net.ssl.SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    /** The content of the multipart body's part with that name, or null. */
    public static byte[] multipartPart(byte[] body, String contentType, String name) {
        for (StandInHttp.Part part : StandInHttp.multipart(body, contentType)) {
            if (name.equals(part.name)) return part.data;
        }
        return null;
    }

    private byte[] keep(String path, HttpExchange ex) throws IOException {
        byte[] body = drain(ex);
        synchronized (received) {
            received.put(path, body);
        }
        return body;
    }

    private static byte[] drain(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    private static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> map = new HashMap<>();
        String body = new String(drain(ex), StandardCharsets.UTF_8);
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) body = body.isEmpty() ? query : body + "&" + query;
        for (String pair : body.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return map;
    }

    private static void reply(HttpExchange ex, int code, String text) throws IOException {
        byte[] b = text.getBytes(StandardCharsets.UTF_8);
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- a minimal WebSocket server (RFC 6455: handshake, masked client frames, text replies)

    private void webSocket(String host, final int port) throws IOException {
        final ServerSocket ss = new ServerSocket();
        ss.setReuseAddress(true);
        ss.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        servers.add(ss);
        Thread t = new Thread(() -> {
            while (!ss.isClosed()) {
                try {
                    final Socket s = ss.accept();
                    Thread c = new Thread(() -> serveWebSocket(s, port), "upgrade-ws-client");
                    c.setDaemon(true);
                    c.start();
                } catch (IOException e) {
                    if (!ss.isClosed()) e.printStackTrace();
                }
            }
        }, "upgrade-ws-" + port);
        t.setDaemon(true);
        t.start();
    }

    private void serveWebSocket(Socket s, int port) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            if (StandInHttp.webSocketHandshake(in, out, "/") == null) return;
            sendText(out, "{\"Command\":\"setting\",\"Token\":\"" + TOKEN + "\"}");
            ByteArrayOutputStream file = null;
            for (StandInHttp.Frame frame = StandInHttp.readFrame(in); frame != null; frame = StandInHttp.readFrame(in)) {
                int opcode = frame.opcode;
                byte[] payload = frame.payload;
                if (opcode == 8) {
                    StandInHttp.sendFrame(out, 0x8, payload);
                    return;
                } else if (opcode == 9) {
                    StandInHttp.sendFrame(out, 0xA, payload);
                } else if (opcode == 2 || (opcode == 0 && file != null)) {
                    if (file != null) file.write(payload);
                } else if (opcode == 1) {
                    String text = new String(payload, StandardCharsets.UTF_8);
                    com.alibaba.fastjson.JSONObject msg = com.alibaba.fastjson.JSON.parseObject(text);
                    String command = msg.getString("Command");
                    if ("ViewData".equals(command)) {
                        sendText(out, "{\"Command\":\"ViewData\",\"Param\":{\"contentView\":{\"upload\":{\"view\":"
                                + "[{\"key\":\"upgrade\",\"rename\":\"update.bin\",\"uploadPath\":\"/tmp/\"}]}}}}");
                    } else if ("upload".equals(command) && "start".equals(msg.getString("Status"))) {
                        file = new ByteArrayOutputStream();
                    } else if ("upload".equals(command) && "end".equals(msg.getString("Status")) && file != null) {
                        synchronized (received) {
                            received.put("ws:" + port, file.toByteArray());
                        }
                        upgraded = TOKEN.equals(msg.getString("Token")) && file.size() > 0;
                        sendText(out, "{\"Command\":\"update\",\"Param\":" + upgraded + ",\"Param2\":\"\"}");
                        file = null;
                    }
                }
            }
        } catch (Exception e) {
            // the app closed the connection
        }
    }

    private static void sendText(OutputStream out, String text) throws IOException {
        StandInHttp.sendFrame(out, 0x1, text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void close() throws Exception {
        for (AutoCloseable c : servers) c.close();
    }

    /** Runs the stand-in alone: java standin.lan.UpgradeDevice [host [service...]] (services as for {@link #with}) */
    public static void main(String[] args) throws Exception {
        String host = args.length > 0 ? args[0] : "127.0.0.2";
        if (args.length > 1) {
            with(host, java.util.Arrays.copyOfRange(args, 1, args.length));
        } else {
            new UpgradeDevice(host);
        }
        System.out.println("upgrade device on " + host + (args.length > 1 ? ": " + String.join(", ", java.util.Arrays.copyOfRange(args, 1, args.length))
                : ": HTTP 80, WebSocket 8016 and 8081") + "; Ctrl-C to stop");
        Thread.currentThread().join();
    }
}
