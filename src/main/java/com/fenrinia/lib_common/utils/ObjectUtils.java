package com.fenrinia.lib_common.utils;

import android.text.TextUtils;

/**
 * Null-safe conversions, and the byte helpers of the device config protocol (big-endian ints,
 * IPv4 and MAC addresses as bytes).
 */
public class ObjectUtils {

    /**
     * The text, or def when it is null.
     */
    public static String tryStringNull(String text, String def) {
        return text == null ? def : text;
    }

    /**
     * The text as an int, or def when it is empty or not a number.
     */
    public static int stringToInt(String text, int def) {
        if (TextUtils.isEmpty(text)) {
            return def;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public static boolean isJsonString(String text) {
        return RegularUtils.isJsonMessage(text);
    }

    /**
     * a followed by b.
     */
    public static byte[] concat(byte[] a, byte[] b) {
        byte[] result = new byte[a.length + b.length];
        System.arraycopy(a, 0, result, 0, a.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /**
     * 4 bytes, big-endian.
     */
    public static byte[] toBytes(int value) {
        return new byte[]{(byte) (value >> 24), (byte) (value >> 16), (byte) (value >> 8), (byte) value};
    }

    /**
     * Big-endian int of up to 4 bytes.
     */
    public static int toInt(byte[] bytes) {
        int value = 0;
        for (byte b : bytes) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }

    /**
     * "a.b.c.d" to 4 bytes.
     */
    public static byte[] ipToByte(String ip) {
        String[] parts = ip.trim().split("\\.");
        if (parts.length != 4) {
            throw new IllegalArgumentException("not an IPv4 address: " + ip);
        }
        byte[] bytes = new byte[4];
        for (int i = 0; i < 4; i++) {
            bytes[i] = (byte) Integer.parseInt(parts[i]);
        }
        return bytes;
    }

    /**
     * 4 bytes to "a.b.c.d".
     */
    public static String bytesToIp(byte[] bytes) {
        return (bytes[0] & 0xFF) + "." + (bytes[1] & 0xFF) + "." + (bytes[2] & 0xFF) + "." + (bytes[3] & 0xFF);
    }

    /**
     * 6 bytes to "AA:BB:CC:DD:EE:FF".
     */
    public static String bytesToMac(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) {
                builder.append(':');
            }
            builder.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return builder.toString();
    }

    /**
     * "AA:BB:CC:DD:EE:FF" (or with '-' or no separators) to 6 bytes.
     */
    public static byte[] bytesToMac(String mac) {
        String hex = mac.replace(":", "").replace("-", "").trim();
        if (hex.length() != 12) {
            throw new IllegalArgumentException("not a MAC address: " + mac);
        }
        byte[] bytes = new byte[6];
        for (int i = 0; i < 6; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }
}
