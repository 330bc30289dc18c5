/*
 * Answers UDP frames on two sockets bound to one host, each served by its own daemon thread that
 * receives datagrams of up to 1500 bytes and sends every reply answer() builds back to the sender;
 * frames shorter than 8 bytes or without 0xB9 as third byte get none. Both threads share the
 * device list, a CopyOnWriteArrayList that callers may add to while they run, and the volatile
 * server flag and search count. Config frames overwrite the matching device's values in place;
 * callers read state through devices(), serverSearches() and the per-device counters. close() ends
 * both loops by closing their sockets.
 */
package standin.lan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stands in for the devices on a LAN that answer the app's UDP config protocol
 * (tool_devipconfig.DevIpConfigManager, port 2060) and for the XC-9000 servers that answer the
 * server search (nctapp.netapi.SearchServerSocket, port 2048). The app reaches it through the
 * system property lan.multicast.ip = 127.0.0.1.
 *
 * Frames: 2 bytes 0, function 0xB9, type, 4 bytes key (big endian), then the body.
 * - 0x11 info request: each JSON device answers three 0x12 frames, body = Base64 of
 *   AES/ECB/PKCS7(JSON part, key "13 + frame key" zero padded to 16 bytes).
 * - 0x41 info request: each binary device answers one 0x42 frame of 114 bytes.
 * - 0x21 config (encrypted JSON part) -> 0x22, 0x43 config (binary) -> 0x44; status byte 0 = done,
 *   1 = refused. The device with the frame's MAC keeps the new values.
 * - 0x01 reboot (id, MAC), 0x31 upgrade request: counted.
 * - port 2048: 0xA0 server search -> 0xA1 answer.
 * State is in memory.
 */
public class LanDevices implements AutoCloseable {

    public static final int CONFIG_PORT = 2060;
    public static final int SERVER_SEARCH_PORT = 2048;
    private static final int ORIGIN_KEY = 13;

    /** One device: JSON devices keep their three info parts, binary ones their fields. */
    public static class Device {
        public final boolean binary;
        public final JSONObject base = new JSONObject(true), expand1 = new JSONObject(true), expand2 = new JSONObject(true);
        public String devType, ver, fwDate, mac, hostIp, router, mask, serverIp;
        public int devId;
        public int reboots, upgradeRequests;

        Device(boolean binary) {
            this.binary = binary;
        }

        public String hostIp() {
            return binary ? hostIp : base.getString("HostIp");
        }

        public String devId() {
            return binary ? String.valueOf(devId) : base.getString("DevId");
        }
    }

    private final List<Device> devices = new CopyOnWriteArrayList<>();
    private final DatagramSocket config, serverSearch;
    private final Random random = new Random();
    private volatile boolean serverOnline;
    private volatile int serverSearches;

    /** Listens on host:2060 and host:2048. */
    public LanDevices(String host) throws Exception {
        config = bind(host, CONFIG_PORT);
        serverSearch = bind(host, SERVER_SEARCH_PORT);
        loop(config, "lan-devices");
        loop(serverSearch, "xc9000-server-search");
    }

    private static DatagramSocket bind(String host, int port) throws Exception {
        DatagramSocket s = new DatagramSocket(null);
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(InetAddress.getByName(host), port));
        return s;
    }

    /** A device answering with the three encrypted JSON parts. */
    public Device addJsonDevice(String mac, String devType, String devId, String hostIp) {
        Device d = new Device(false);
        d.base.put("MType", "1");
        d.base.put("Mac", mac);
        d.base.put("DevType", devType);
        d.base.put("DevId", devId);
        d.base.put("Ver", "V1.0.0");
        d.base.put("FWDate", "2024-01-01");
        d.base.put("ServerIp", "127.0.0.1");
        d.base.put("SipSvrPort", 5060);
        d.base.put("NasSvrPort", 80);
        d.base.put("HostIp", hostIp);
        d.base.put("HostPort", 2060);
        d.base.put("HostPort2", 2061);
        d.base.put("Mask", "255.255.255.0");
        d.base.put("Router", "127.0.0.1");
        d.base.put("ExamMode", 0);
        d.base.put("ExamChkTime", 0);
        d.base.put("FirURL", "php/uploadfirmware.php");
        d.base.put("PType", "0");
        d.base.put("packSum", 3);
        d.base.put("curPack", 1);
        d.expand1.put("MType", "2");
        d.expand1.put("Mac", mac);
        d.expand1.put("VolIn", 9);
        d.expand1.put("VolOut", 9);
        d.expand1.put("DyncIp", 0);
        d.expand1.put("packSum", 3);
        d.expand1.put("curPack", 2);
        d.expand2.put("MType", "3");
        d.expand2.put("Mac", mac);
        d.expand2.put("IFIp", "");
        d.expand2.put("IFPort", 0);
        d.expand2.put("SAiIp", "");
        d.expand2.put("SAiPort", 0);
        d.expand2.put("ExtLed", 0);
        d.expand2.put("packSum", 3);
        d.expand2.put("curPack", 3);
        devices.add(d);
        return d;
    }

    /** A device answering with the binary structure. */
    public Device addBinaryDevice(String mac, String devType, int devId, String hostIp) {
        Device d = new Device(true);
        d.mac = mac;
        d.devType = devType;
        d.ver = "V2.0.0";
        d.fwDate = "2024-02-02";
        d.devId = devId;
        d.hostIp = hostIp;
        d.router = "127.0.0.1";
        d.mask = "255.255.255.0";
        d.serverIp = "127.0.0.1";
        devices.add(d);
        return d;
    }

    public List<Device> devices() {
        return new ArrayList<>(devices);
    }

    /** Whether an XC-9000 server answers the server search. */
    public void setServerOnline(boolean online) {
        serverOnline = online;
    }

    public int serverSearches() {
        return serverSearches;
    }

    private void loop(final DatagramSocket socket, String name) {
        Thread t = new Thread(() -> {
            byte[] buf = new byte[1500];
            while (!socket.isClosed()) {
                try {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    socket.receive(p);
                    byte[] data = Arrays.copyOf(p.getData(), p.getLength());
                    for (byte[] reply : answer(socket == serverSearch, data)) {
                        socket.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
                    }
                } catch (Exception e) {
                    if (!socket.isClosed()) e.printStackTrace();
                }
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    private List<byte[]> answer(boolean search, byte[] data) throws Exception {
        List<byte[]> out = new ArrayList<>();
        if (data.length < 8 || data[2] != (byte) 0xB9) return out;
        byte type = data[3];
        if (search) {
            if (type == (byte) 0xA0) {
                serverSearches++;
                if (serverOnline) out.add(new byte[]{0, 0, (byte) 0xB9, (byte) 0xA1, 0, 0, 0, 0, 0, 80, 0, 0});
            }
            return out;
        }
        switch (type) {
            case 0x11:
                for (Device d : devices) {
                    if (d.binary) continue;
                    String uuid = Integer.toHexString(random.nextInt()).toUpperCase();
                    for (JSONObject part : Arrays.asList(d.base, d.expand1, d.expand2)) {
                        JSONObject copy = new JSONObject(true);
                        copy.putAll(part);
                        copy.put("uuid", uuid);
                        out.add(encryptedFrame((byte) 0x12, copy.toJSONString()));
                    }
                }
                break;
            case 0x41:
                for (Device d : devices) {
                    if (d.binary) out.add(binaryInfo(d));
                }
                break;
            case 0x21: {
                JSONObject part = configPart(data);
                boolean applied = false;
                for (Device d : devices) {
                    if (!d.binary && d.base.getString("Mac").equalsIgnoreCase(part.getString("Mac"))) {
                        JSONObject target = "1".equals(part.getString("MType")) ? d.base
                                : "2".equals(part.getString("MType")) ? d.expand1 : d.expand2;
                        for (String k : part.keySet()) {
                            if (!"uuid".equals(k)) target.put(k, part.get(k));
                        }
                        applied = true;
                    }
                }
                out.add(status((byte) 0x22, applied));
                break;
            }
            case 0x43: {
                ByteBuffer b = ByteBuffer.wrap(data);
                byte[] mac = Arrays.copyOfRange(data, 12, 18);
                boolean applied = false;
                for (Device d : devices) {
                    if (d.binary && Arrays.equals(macBytes(d.mac), mac)) {
                        d.devId = b.getInt(8);
                        d.hostIp = ip(data, 18);
                        d.router = ip(data, 22);
                        d.mask = ip(data, 26);
                        d.serverIp = ip(data, 30);
                        applied = true;
                    }
                }
                out.add(status((byte) 0x44, applied));
                break;
            }
            case 0x01: {
                byte[] mac = Arrays.copyOfRange(data, 12, Math.min(18, data.length));
                for (Device d : devices) {
                    if (Arrays.equals(macBytes(d.binary ? d.mac : d.base.getString("Mac")), mac)) d.reboots++;
                }
                break;
            }
            case 0x31:
                for (Device d : devices) d.upgradeRequests++;
                break;
            default:
                break;
        }
        return out;
    }

    private byte[] encryptedFrame(byte type, String json) throws Exception {
        return encryptedFrame(type, json, 1000 + random.nextInt(9000));
    }

    /** A frame of this protocol: header, the frame key, then the JSON encrypted with 13 + that key. */
    public static byte[] encryptedFrame(byte type, String json, int frameKey) throws Exception {
        byte[] body = encrypt(json, ORIGIN_KEY + frameKey).getBytes(StandardCharsets.UTF_8);
        return ByteBuffer.allocate(8 + body.length).put(new byte[]{0, 0, (byte) 0xB9, type})
                .putInt(frameKey).put(body).array();
    }

    /** The JSON part a 0x21 config frame carries: the frame key after the header, then the encrypted JSON. */
    public static JSONObject configPart(byte[] frame) {
        try {
            int key = ORIGIN_KEY + ByteBuffer.wrap(frame, 4, 4).getInt();
            return JSON.parseObject(decrypt(new String(frame, 8, frame.length - 8, StandardCharsets.UTF_8), key));
        } catch (Exception e) {
            throw new IllegalArgumentException("not a config frame", e);
        }
    }

    private static byte[] status(byte type, boolean applied) {
        return new byte[]{0, 0, (byte) 0xB9, type, 0, 0, 0, 0, (byte) (applied ? 0 : 1)};
    }

    private static byte[] binaryInfo(Device d) {
        ByteBuffer b = ByteBuffer.allocate(114);
        b.put(new byte[]{0, 0, (byte) 0xB9, 0x42, 0, 0, 0, 0});
        b.put(fixed(d.devType, 32)).put(fixed(d.ver, 32)).put(fixed(d.fwDate, 16));
        b.putInt(d.devId).put(macBytes(d.mac));
        for (String ip : new String[]{d.hostIp, d.router, d.mask, d.serverIp}) b.put(ipBytes(ip));
        return b.array();
    }

    private static byte[] fixed(String s, int len) {
        return Arrays.copyOf(s.getBytes(StandardCharsets.UTF_8), len);
    }

    static byte[] macBytes(String mac) {
        String hex = mac.replace(":", "").replace("-", "");
        byte[] b = new byte[6];
        for (int i = 0; i < 6; i++) b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        return b;
    }

    private static byte[] ipBytes(String ip) {
        String[] p = ip.split("\\.");
        byte[] b = new byte[4];
        for (int i = 0; i < 4; i++) b[i] = (byte) Integer.parseInt(p[i]);
        return b;
    }

    private static String ip(byte[] data, int at) {
        return (data[at] & 0xFF) + "." + (data[at + 1] & 0xFF) + "." + (data[at + 2] & 0xFF) + "." + (data[at + 3] & 0xFF);
    }

    private static SecretKeySpec key(int key) {
        return new SecretKeySpec(Arrays.copyOf(String.valueOf(key).getBytes(StandardCharsets.UTF_8), 16), "AES");
    }

    static String encrypt(String text, int key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.ENCRYPT_MODE, key(key));
        return Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    static String decrypt(String text, int key) throws Exception {
        Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, key(key));
        return new String(c.doFinal(Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    @Override
    public void close() {
        config.close();
        serverSearch.close();
    }

    /** Runs the stand-in alone with one device of each kind: java standin.lan.LanDevices [host] */
    public static void main(String[] args) throws Exception {
        LanDevices lan = new LanDevices(args.length > 0 ? args[0] : "127.0.0.1");
        lan.addJsonDevice("00:11:22:33:44:55", "XC-9507", "101", "127.0.0.2");
        lan.addBinaryDevice("00:11:22:33:44:66", "XC-8523", 102, "127.0.0.2");
        lan.setServerOnline(true);
        System.out.println("LAN devices on UDP " + CONFIG_PORT + " and " + SERVER_SEARCH_PORT + "; Ctrl-C to stop");
        Thread.currentThread().join();
    }
}
