package com.fenrinia.standin.paramconfig;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the BLE device that the paramconfig module configures (XC-9620A, XC-9630A,
 * ECT-8091, NAS-8507B, XC-9033G ...): no such device exists here, so this plays one through
 * Robolectric's Bluetooth shadows. It advertises its model and MAC in the manufacturer data,
 * serves the GATT service ff00 (ff01 notify, ff02 write) and answers the frames of the module's
 * protocol (0xB9 head, little-endian length, command, 4-byte random key, AES-encrypted JSON keyed
 * by the random key + 13, 16-bit byte-sum checksum) from its own state, so writes stick and later
 * reads return them. Replies go out as 20-byte notifications, as a device with the default ATT MTU
 * sends them.
 *
 * Robolectric is only on the test class path, so its shadows are driven by reflection; install()
 * must run under Robolectric.
 */
public class BleParamDevice {

    public static final UUID SERVICE_UUID = UUID.fromString("0000ff00-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000ff01-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000ff02-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The protocol's fixed part of the AES key. */
    private static final int ORIGIN_KEY = 13;
    private static final int NOTIFY_SIZE = 20;

    private final String address;
    private final byte[] mac;
    private final int rssi;
    /** Device info (ConfigParamModel JSON). */
    private final JsonObject info = new JsonObject();
    private JsonObject audio = new JsonObject();
    private JsonObject eq = new JsonObject();
    private JsonObject channelRows = new JsonObject();
    private JsonObject conference = new JsonObject();
    private JsonObject volume = new JsonObject();
    private String pingInfo = "ping 127.0.0.1: 4 sent, 4 received, 0% loss";
    private String userInfo = "user 1001 online";
    private String conferenceDebugInfo = "conference 1: idle";
    private int rebootCount = 0;
    private int restartCount = 0;
    private final List<Integer> commands = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final SecureRandom random = new SecureRandom();

    /**
     * @param address  link address, e.g. "C0:FF:EE:96:30:01"; its six bytes are also advertised
     * @param devType  model as the device reports it, e.g. "XC-9630A"
     * @param password the BLE password the device reports in its info
     */
    public BleParamDevice(String address, String devType, String btName, String password) {
        this.address = address;
        this.mac = new byte[6];
        String[] parts = address.split(":");
        for (int i = 0; i < 6; i++) {
            mac[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        // The signal strength is fixed at -45 for every scan result, whereas a real radio reports
        // a reading that varies from scan to scan.
        this.rssi = -45;
        info.addProperty("DevType", devType);
        info.addProperty("DevBt", 1);
        info.addProperty("DevBtName", btName);
        info.addProperty("DevIp", "192.0.2.120");
        info.addProperty("DevMask", "255.255.255.0");
        info.addProperty("DevGateway", "192.0.2.1");
        info.addProperty("DevDns", "192.0.2.1");
        info.addProperty("DevDns2", "0.0.0.0");
        info.addProperty("NasDevId", "1001");
        info.addProperty("NasServerIp", "192.0.2.10");
        info.addProperty("NasServerPort", 8000);
        info.addProperty("NasServerIp2", "0.0.0.0");
        info.addProperty("NasServerPort2", 0);
        info.addProperty("NasDevPort", 9000);
        info.addProperty("SipDevId", "2001");
        info.addProperty("SipDevPassWord", "2001");
        info.addProperty("SipServerIp", "192.0.2.11");
        info.addProperty("SipServerPort", 5060);
        info.addProperty("SipServerIp2", "0.0.0.0");
        info.addProperty("SipServerPort2", 0);
        info.addProperty("SipDevPort", 5060);
        info.addProperty("FirmwareIp", "192.0.2.12");
        info.addProperty("FirmwarePort", 8080);
        info.addProperty("DevBlePassword", password);
        info.addProperty("DevIsNetVersion", 1);
        info.addProperty("UChannel", 0);
        info.addProperty("FirmwareVersion", "V1.0.0");
        info.addProperty("DevMAC", address);

        audio.addProperty("DevType", devType);
        audio.addProperty("DevAudioUp", 10);
        audio.addProperty("DevAudioDown", 10);
        audio.addProperty("DevAudioLeft", 20);
        audio.addProperty("DevAudioRight", 20);
        audio.addProperty("DevAudioInMic", 15);
        audio.addProperty("DevAudioInBt", 15);
        audio.addProperty("DevAudioInLine", 15);
        audio.addProperty("DevAudioHowling", 0);

        eq = JsonParser.parseString("{\"DevEqRows\":["
                + eqRow(0, 11, 1) + "," + eqRow(1, 11, 1) + "," + eqRow(2, 11, 1) + ","
                + eqRow(0, 10, 0) + "," + eqRow(1, 10, 0) + "," + eqRow(2, 10, 0) + "]}").getAsJsonObject();
        channelRows = JsonParser.parseString("{\"DevChannelRows\":["
                + "{\"Channel\":1,\"Status\":1,\"UserId\":1001,\"UserNum\":2},"
                + "{\"Channel\":2,\"Status\":0,\"UserId\":0,\"UserNum\":0}]}").getAsJsonObject();
        conference.addProperty("currentProgress", 1);
        conference.addProperty("time", "2026-01-01 08:00:00");
        conference.addProperty("userID", "1001");
        volume.addProperty("version", "V1.0.0");
        volume.addProperty("volume_in", 8);
        volume.addProperty("volume_out", 10);
        volume.addProperty("isMQTTControlMic", false);
    }

    private static String eqRow(int eqType, int devEqType, int using) {
        return "{\"EqType\":" + eqType + ",\"DevEqType\":" + devEqType + ",\"EqUsing\":" + using
                + ",\"Eq125\":0,\"Eq250\":0,\"Eq500\":0,\"Eq1K\":0,\"Eq2K\":0,\"Eq4K\":0,\"Eq8K\":0}";
    }

    // ------------------------------------------------------------------ radio side

    /**
     * Switches the phone's Bluetooth on, puts this device in the air (its advertisement is
     * delivered to every scan that starts afterwards, and to scans already running) and lets it
     * accept GATT connections.
     */
    public BleParamDevice install() {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            call(shadowOf(adapter), "setEnabled", new Class<?>[]{boolean.class}, true);
            BluetoothDevice device = adapter.getRemoteDevice(address);
            Object shadowDevice = shadowOf(device);
            call(shadowDevice, "setName", new Class<?>[]{String.class}, info.get("DevBtName").getAsString());
            Class<?> interceptorType = Class.forName(
                    "org.robolectric.shadows.ShadowBluetoothDevice$BluetoothGattConnectionInterceptor");
            Object interceptor = Proxy.newProxyInstance(interceptorType.getClassLoader(),
                    new Class<?>[]{interceptorType}, (proxy, method, args) -> {
                        if ("onNewGattConnection".equals(method.getName())) {
                            onNewGattConnection((BluetoothGatt) args[0]);
                            return null;
                        }
                        if ("hashCode".equals(method.getName())) {
                            return System.identityHashCode(proxy);
                        }
                        if ("equals".equals(method.getName())) {
                            return proxy == args[0];
                        }
                        return "BleParamDevice interceptor";
                    });
            call(shadowDevice, "setGattConnectionInterceptor", new Class<?>[]{interceptorType}, interceptor);

            ScanResult result = new ScanResult(device, ScanRecord.parseFromBytes(advertisement()), rssi,
                    SystemClock.elapsedRealtimeNanos());
            Object shadowScanner = shadowOf(adapter.getBluetoothLeScanner());
            call(shadowScanner, "addScanResult", new Class<?>[]{ScanResult.class}, result);
            @SuppressWarnings("unchecked")
            java.util.Set<ScanCallback> running = (java.util.Set<ScanCallback>)
                    call(shadowScanner, "getScanCallbacks", new Class<?>[0]);
            // Each scan that is already running gets this result only once, whereas a real device
            // keeps advertising, so an all-matches scan would report it again and again.
            for (ScanCallback callback : running) {
                callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
            }
        } catch (Exception e) {
            throw new IllegalStateException("BleParamDevice needs Robolectric's Bluetooth shadows", e);
        }
        return this;
    }

    /**
     * Flags, complete local name, and manufacturer data made of two records: type 0x02 the model,
     * type 0x03 the six MAC bytes.
     */
    byte[] advertisement() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(2);
        out.write(0x01);
        out.write(0x06);
        byte[] name = info.get("DevBtName").getAsString().getBytes(StandardCharsets.UTF_8);
        out.write(name.length + 1);
        out.write(0x09);
        out.write(name, 0, name.length);
        byte[] model = info.get("DevType").getAsString().getBytes(StandardCharsets.UTF_8);
        out.write(1 + (2 + model.length) + (2 + mac.length));
        out.write(0xFF);
        out.write(model.length + 1);
        out.write(0x02);
        out.write(model, 0, model.length);
        out.write(mac.length + 1);
        out.write(0x03);
        out.write(mac, 0, mac.length);
        return out.toByteArray();
    }

    private void onNewGattConnection(BluetoothGatt gatt) {
        try {
            Object shadowGatt = shadowOf(gatt);
            BluetoothGattService service = new BluetoothGattService(SERVICE_UUID,
                    BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(NOTIFY_UUID,
                    BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_READ,
                    BluetoothGattCharacteristic.PERMISSION_READ);
            notify.addDescriptor(new BluetoothGattDescriptor(CCCD_UUID,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
            BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(WRITE_UUID,
                    BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                    BluetoothGattCharacteristic.PERMISSION_WRITE);
            service.addCharacteristic(notify);
            service.addCharacteristic(write);
            call(shadowGatt, "addDiscoverableService", new Class<?>[]{BluetoothGattService.class}, service);
            BluetoothGattCallback appCallback = (BluetoothGattCallback) call(shadowGatt, "getGattCallback", new Class<?>[0]);
            Link link = new Link(gatt, appCallback, notify);
            call(shadowGatt, "setGattCallback", new Class<?>[]{BluetoothGattCallback.class}, link);
            // The link comes up a moment later, as a real one does.
            handler.post(gatt::connect);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sits between the shadow and the app's callback: sees the app's writes and switches on
     * notifications when the app writes the CCCD; a connect on a live link reports nothing.
     */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGatt gatt;
        private final BluetoothGattCallback app;
        private final BluetoothGattCharacteristic notify;
        private int state = BluetoothProfile.STATE_DISCONNECTED;
        private boolean notifying = false;
        private final ByteArrayOutputStream incoming = new ByteArrayOutputStream();
        private int expected = 0;

        Link(BluetoothGatt gatt, BluetoothGattCallback app, BluetoothGattCharacteristic notify) {
            this.gatt = gatt;
            this.app = app;
            this.notify = notify;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == state) {
                return;
            }
            state = newState;
            if (newState != BluetoothProfile.STATE_CONNECTED) {
                notifying = false;
            }
            app.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            app.onServicesDiscovered(g, status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            app.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicRead(g, c, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) {
            if (CCCD_UUID.equals(d.getUuid())) {
                notifying = Arrays.equals(d.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            }
            app.onDescriptorWrite(g, d, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            app.onCharacteristicWrite(g, c, status);
            if (WRITE_UUID.equals(c.getUuid()) && c.getValue() != null) {
                receive(c.getValue().clone());
            }
        }

        private void receive(byte[] chunk) {
            if (incoming.size() == 0) {
                if (chunk.length < 3 || (chunk[0] & 0xFF) != 0xB9) {
                    return;
                }
                expected = (chunk[1] & 0xFF) | (chunk[2] & 0xFF) << 8;
            }
            incoming.write(chunk, 0, chunk.length);
            if (incoming.size() >= expected) {
                byte[] frame = incoming.toByteArray();
                incoming.reset();
                byte[] reply = handleFrame(frame);
                if (reply != null) {
                    handler.post(() -> send(reply));
                }
            }
        }

        private void send(byte[] frame) {
            if (!notifying || state != BluetoothProfile.STATE_CONNECTED) {
                return;
            }
            for (int offset = 0; offset < frame.length; ) {
                int end = Math.min(frame.length, offset + NOTIFY_SIZE);
                // the phone takes a packet that starts with the head byte 0xB9 for the start of a new frame
                // (a checksum byte can be 0xB9): such a packet starts earlier
                while (end < frame.length && end - 1 > offset && (frame[end] & 0xFF) == 0xB9) {
                    end--;
                }
                notify.setValue(Arrays.copyOfRange(frame, offset, end));
                app.onCharacteristicChanged(gatt, notify);
                offset = end;
            }
        }
    }

    // ------------------------------------------------------------------ protocol side

    /**
     * Handles one whole frame from the app and returns the reply frame, or null when the command
     * has none or the frame is broken.
     */
    byte[] handleFrame(byte[] frame) {
        if (frame.length < 10 || (frame[0] & 0xFF) != 0xB9) {
            return null;
        }
        int length = (frame[1] & 0xFF) | (frame[2] & 0xFF) << 8;
        if (length != frame.length || checksum(frame, frame.length - 2) != ((frame[frame.length - 2] & 0xFF)
                | (frame[frame.length - 1] & 0xFF) << 8)) {
            return null;
        }
        int command = frame[3] & 0xFF;
        commands.add(command);
        int key = (frame[4] & 0xFF) | (frame[5] & 0xFF) << 8 | (frame[6] & 0xFF) << 16 | (frame[7] & 0xFF) << 24;
        String payload = frame.length > 10
                ? decrypt(new String(frame, 8, frame.length - 10, StandardCharsets.UTF_8), key + ORIGIN_KEY)
                : null;
        switch (command) {
            case 0x01:
                rebootCount++;
                return null;
            case 0x02:
                restartCount++;
                return null;
            case 0x03:
                info.addProperty("DevBt", 1);
                return null;
            case 0x04:
                info.addProperty("DevBt", 0);
                return null;
            case 0x05:
                return encryptedReply(0x22, info.toString());
            case 0x06:
                return encryptedReply(0x24, audio.toString());
            case 0x07:
                return encryptedReply(0x26, eq.toString());
            case 0x08:
                return encryptedReply(0x2E, channelRows.toString());
            case 0x09:
                return encryptedReply(0x30, conference.toString());
            case 0x21:
                // the device's own facts and what has its own command are not network settings
                mergeExcept(info, payload, "DevType", "DevBtName", "DevBlePassword", "UChannel",
                        "DevIsNetVersion", "FirmwareVersion", "DevMAC");
                return encryptedReply(0x22, info.toString());
            case 0x23:
                merge(audio, payload);
                return encryptedReply(0x24, audio.toString());
            case 0x25:
                merge(eq, payload);
                return encryptedReply(0x26, eq.toString());
            case 0x27:
                if (payload == null) {
                    return null;
                }
                info.addProperty("DevBlePassword", payload);
                return encryptedReply(0x28, payload);
            case 0x29:
                if (payload == null) {
                    return null;
                }
                info.addProperty("DevBtName", payload);
                return encryptedReply(0x2A, payload);
            case 0x2B:
                if (payload == null) {
                    return null;
                }
                info.addProperty("UChannel", Integer.parseInt(payload.trim()));
                return encryptedReply(0x2C, payload.trim());
            case 0x2D:
                merge(channelRows, payload);
                return encryptedReply(0x2E, channelRows.toString());
            case 0x2F:
                merge(conference, payload);
                return encryptedReply(0x30, conference.toString());
            case 0x81:
                return plainReply(0x82, pingInfo);
            case 0x83:
                return plainReply(0x84, userInfo);
            case 0x85:
                return plainReply(0x86, conferenceDebugInfo);
            case 0x87:
                return plainReply(0x88, "net connected");
            case 0x90:
                return encryptedReply(0x92, volume.toString());
            case 0x91:
                merge(volume, payload);
                return encryptedReply(0x92, volume.toString());
            default:
                return null;
        }
    }

    private static void mergeExcept(JsonObject target, String json, String... kept) {
        JsonObject keep = new JsonObject();
        for (String key : kept) {
            if (target.has(key)) {
                keep.add(key, target.get(key));
            }
        }
        merge(target, json);
        merge(target, keep.toString());
    }

    private static void merge(JsonObject target, String json) {
        if (json == null) {
            return;
        }
        JsonElement element = JsonParser.parseString(json);
        if (!element.isJsonObject()) {
            return;
        }
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            target.add(entry.getKey(), entry.getValue());
        }
    }

    private byte[] encryptedReply(int command, String text) {
        int key = 1000 + random.nextInt(9000);
        return frame(command, key, encrypt(text, key + ORIGIN_KEY).getBytes(StandardCharsets.UTF_8));
    }

    private byte[] plainReply(int command, String text) {
        return frame(command, 1000 + random.nextInt(9000), text.getBytes(StandardCharsets.UTF_8));
    }

    static byte[] frame(int command, int key, byte[] payload) {
        int length = 8 + payload.length + 2;
        byte[] frame = new byte[length];
        frame[0] = (byte) 0xB9;
        frame[1] = (byte) length;
        frame[2] = (byte) (length >> 8);
        frame[3] = (byte) command;
        frame[4] = (byte) key;
        frame[5] = (byte) (key >> 8);
        frame[6] = (byte) (key >> 16);
        frame[7] = (byte) (key >> 24);
        System.arraycopy(payload, 0, frame, 8, payload.length);
        int sum = checksum(frame, length - 2);
        frame[length - 2] = (byte) sum;
        frame[length - 1] = (byte) (sum >> 8);
        return frame;
    }

    static int checksum(byte[] bytes, int count) {
        int sum = 0;
        for (int i = 0; i < count; i++) {
            sum += bytes[i] & 0xFF;
        }
        return sum & 0xFFFF;
    }

    private static SecretKeySpec aesKey(int key) {
        byte[] raw = Arrays.copyOf(String.valueOf(key).getBytes(StandardCharsets.UTF_8), 16);
        return new SecretKeySpec(raw, "AES");
    }

    static String encrypt(String text, int key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, aesKey(key));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String decrypt(String base64, int key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, aesKey(key));
            return new String(cipher.doFinal(Base64.getDecoder().decode(base64.trim())), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }

    // ------------------------------------------------------------------ state, for tests

    public String getAddress() {
        return address;
    }

    public JsonObject getInfo() {
        return info;
    }

    public JsonObject getAudio() {
        return audio;
    }

    public JsonObject getEq() {
        return eq;
    }

    public JsonObject getChannelRows() {
        return channelRows;
    }

    public JsonObject getConference() {
        return conference;
    }

    public JsonObject getVolume() {
        return volume;
    }

    public int getRebootCount() {
        return rebootCount;
    }

    public int getRestartCount() {
        return restartCount;
    }

    /** Command bytes of the frames received so far, in order. */
    public List<Integer> getCommands() {
        return commands;
    }

    // ------------------------------------------------------------------ reflection on Robolectric

    private static Object shadowOf(Object instance) throws Exception {
        Class<?> shadow = Class.forName("org.robolectric.shadow.api.Shadow");
        return shadow.getMethod("extract", Object.class).invoke(null, instance);
    }

    private static Object call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        Method method = target.getClass().getMethod(name, types);
        return method.invoke(target, args);
    }
}
