/*
 * Stand-in for the maker's firmware update server used by the XC-9038N module, which can't be had
 * here: a small HTTPS server on 127.0.0.1 (JDK com.sun.net.httpserver, a self-signed certificate
 * made with the JDK's keytool at start) doing the server side of the module's exchange:
 *  rsaqueryone.php  -> its RSA public key (PEM, Base64);
 *  rsaquerytwo.php  -> checks the proof ("Acme2021,<time>" encrypted with that key), makes a fresh
 *                      AES key and returns it encrypted with the app's public key (sent as "code");
 *  login.php        -> checks user name and password (AES/CBC zero padding, key = AES key,
 *                      IV = offset) against its one account, answers a token encrypted the same way;
 *  getupdatetime.php, getfirmwarelist.php, exportrecord.php (the firmware file),
 *  /firmware/XC-9038/version.json (its MD5) -> only with a valid encrypted token.
 * State (keys, token, firmware list) is kept in memory. Run alone: main(port, user, password).
 */
package com.fenrinia.standin.xc_9038mobile;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Every request goes through the one synchronized handler, which dispatches on the path and shares
 * one key pair, one AES key and one token across all clients. The calls must come in order. A
 * successful key exchange sets a new AES key and clears the token. Login needs that key and sets a
 * token. The token-checked paths fail until then. The firmware is random bytes made in the
 * constructor, so its MD5 differs from one run to the next. An exception inside the handler's try
 * becomes a res 0 JSON reply that names the exception class.
 */
public class FirmwareServer {

    private static final String PEM_START = "-----BEGIN PUBLIC KEY-----";
    private static final String PEM_END = "-----END PUBLIC KEY-----";
    private static final String PROOF_PREFIX = "Acme2021,";
    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private final HttpsServer server;
    private final KeyPair keyPair;
    private final SecureRandom random = new SecureRandom();
    private final String user;
    private final String password;
    private String aesKey;
    private String token;
    private final String firmwareName = "XC-9038N_V1.0.1_20230301.bin";
    private final byte[] firmware;
    private int logins;

    public FirmwareServer(int port, String user, String password) throws Exception {
        this.user = user;
        this.password = password;
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        firmware = new byte[48 * 1024];
        random.nextBytes(firmware);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(selfSignedContext()));
        server.createContext("/", this::handle);
    }

    /** Starts on a free port of 127.0.0.1 with the account user/password. */
    public static FirmwareServer start(String user, String password) throws Exception {
        FirmwareServer firmwareServer = new FirmwareServer(0, user, password);
        firmwareServer.server.start();
        return firmwareServer;
    }

    public static void main(String[] args) throws Exception {
        FirmwareServer firmwareServer = new FirmwareServer(args.length > 0 ? Integer.parseInt(args[0]) : 8443,
                args.length > 1 ? args[1] : "admin", args.length > 2 ? args[2] : "admin");
        firmwareServer.server.start();
        System.out.println("XC-9038N firmware server stand-in on https://127.0.0.1:" + firmwareServer.port());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String firmwareName() {
        return firmwareName;
    }

    public byte[] firmware() {
        return firmware.clone();
    }

    public synchronized int logins() {
        return logins;
    }

    /** A PKCS12 key store with a self-signed certificate for 127.0.0.1, made by keytool. */
    private static SSLContext selfSignedContext() throws Exception {
        File store = File.createTempFile("xc9038-firmware", ".p12");
        store.delete();
        char[] pass = "standin".toCharArray();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "30", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
                "-keystore", store.getAbsolutePath(), "-storepass", "standin", "-keypass", "standin")
                .redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(store)) {
            keyStore.load(in, pass);
        }
        store.delete();
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, pass);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    private String random(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return builder.toString();
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            BoxHttp.Request request = BoxHttp.read(exchange);
            switch (path) {
                case "/php/rsaqueryone.php":
                    BoxHttp.json(exchange, result(Base64.getEncoder().encodeToString(pem(keyPair.getPublic()).getBytes(StandardCharsets.UTF_8))));
                    return;
                case "/php/rsaquerytwo.php":
                    BoxHttp.json(exchange, keyExchange(request));
                    return;
                case "/php/login.php":
                    BoxHttp.json(exchange, login(request));
                    return;
                case "/php/getupdatetime.php":
                    if (!validToken(request)) {
                        BoxHttp.json(exchange, "{\"res\":\"0\"}");
                        return;
                    }
                    String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                    BoxHttp.json(exchange, "{\"res\":\"1\",\"updatetime\":\"2023-03-01 00:00:00\",\"systemtime\":\"" + now + "\"}");
                    return;
                case "/php/getfirmwarelist.php":
                    BoxHttp.json(exchange, validToken(request) ? firmwareList() : "{\"res\":\"0\"}");
                    return;
                case "/php/exportrecord.php":
                    if (!validToken(request) || !firmwareName.equals(request.field("jsondata[filename]"))) {
                        BoxHttp.send(exchange, 403, "text/plain", "denied".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    BoxHttp.send(exchange, 200, "application/octet-stream", firmware);
                    return;
                case "/firmware/XC-9038/version.json":
                    BoxHttp.json(exchange, validToken(request) ? "{\"res\":\"1\",\"md5\":\"" + md5(firmware) + "\"}" : "{\"res\":\"0\"}");
                    return;
                default:
                    BoxHttp.send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            BoxHttp.json(exchange, "{\"res\":\"0\",\"result\":\"\",\"msg\":\"" + e.getClass().getSimpleName() + "\"}");
        }
    }

    private static String result(String value) {
        JsonObject object = new JsonObject();
        object.addProperty("result", value);
        return object.toString();
    }

    private static String pem(PublicKey key) {
        String body = Base64.getMimeEncoder(64, "\n".getBytes(StandardCharsets.US_ASCII)).encodeToString(key.getEncoded());
        return PEM_START + "\n" + body + "\n" + PEM_END;
    }

    private String keyExchange(BoxHttp.Request request) throws Exception {
        String proof = new String(rsa(Cipher.DECRYPT_MODE, keyPair.getPrivate(),
                Base64.getMimeDecoder().decode(request.field("jsondata[proof]"))), StandardCharsets.UTF_8);
        if (!proof.startsWith(PROOF_PREFIX)) {
            return "{\"res\":\"0\",\"result\":\"\"}";
        }
        String code = new String(Base64.getMimeDecoder().decode(request.field("jsondata[code]")), StandardCharsets.UTF_8);
        String keyBody = code.replace(PEM_START, "").replace(PEM_END, "");
        PublicKey appKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(keyBody)));
        aesKey = random(16);
        token = null;
        return result(Base64.getEncoder().encodeToString(rsa(Cipher.ENCRYPT_MODE, appKey, aesKey.getBytes(StandardCharsets.UTF_8))));
    }

    private String login(BoxHttp.Request request) throws Exception {
        if (aesKey == null) {
            return "{\"res\":\"0\"}";
        }
        String offset = request.field("jsondata[offset]");
        String name = aes(Cipher.DECRYPT_MODE, offset, request.field("jsondata[username]"));
        String pass = aes(Cipher.DECRYPT_MODE, offset, request.field("jsondata[password]"));
        if (!user.equals(name) || !password.equals(pass)) {
            return "{\"res\":\"0\",\"msg\":\"wrong user name or password\"}";
        }
        logins++;
        token = random(32);
        String replyOffset = random(16);
        JsonObject object = new JsonObject();
        object.addProperty("res", "1");
        object.addProperty("offset", replyOffset);
        object.addProperty("token", aes(Cipher.ENCRYPT_MODE, replyOffset, token));
        return object.toString();
    }

    private boolean validToken(BoxHttp.Request request) {
        if (aesKey == null || token == null) {
            return false;
        }
        try {
            return token.equals(aes(Cipher.DECRYPT_MODE, request.field("jsondata[offset]"), request.field("jsondata[token]")));
        } catch (Exception e) {
            return false;
        }
    }

    private String firmwareList() {
        JsonObject row = new JsonObject();
        row.addProperty("device", "XC-9038");
        row.addProperty("filename", firmwareName);
        row.addProperty("firmware", "V1.0.1");
        row.addProperty("index", "1");
        row.addProperty("size", String.format(java.util.Locale.US, "%.2f", firmware.length / 1048576.0));
        row.addProperty("updateinfo", "Faster start-up;Fixed volume of timed tasks");
        JsonArray rows = new JsonArray();
        rows.add(row);
        JsonObject object = new JsonObject();
        object.addProperty("res", "1");
        object.addProperty("total", "1");
        object.add("rows", rows);
        return object.toString();
    }

    private static byte[] rsa(int mode, Key key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        int modulusBytes = ((RSAKey) key).getModulus().bitLength() / 8;
        int block = mode == Cipher.ENCRYPT_MODE ? modulusBytes - 11 : modulusBytes;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }

    /** AES/CBC, zero padding, Base64 text; key = the exchanged AES key, IV = the offset. */
    private String aes(int mode, String offset, String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(mode, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(offset.getBytes(StandardCharsets.UTF_8)));
        if (mode == Cipher.ENCRYPT_MODE) {
            byte[] data = text.getBytes(StandardCharsets.UTF_8);
            byte[] padded = new byte[(data.length + 15) / 16 * 16];
            System.arraycopy(data, 0, padded, 0, data.length);
            return Base64.getEncoder().encodeToString(cipher.doFinal(padded));
        }
        byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(text));
        int end = plain.length;
        while (end > 0 && plain[end - 1] == 0) {
            end--;
        }
        return new String(plain, 0, end, StandardCharsets.UTF_8);
    }

    private static String md5(byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
