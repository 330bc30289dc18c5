package com.fenrinia.lib_common.utils;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Text checks and conversions shared by the app and its modules (paramconfig, XC-9038N,
 * XC-APP): empty checks, numbers in a range, IPv4 addresses, phone numbers, file sizes in MB,
 * version text, random strings.
 */
public class StringUtil {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final double BYTES_PER_MB = 1024 * 1024;

    /**
     * True for null, "" and text that is only white space.
     */
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.trim().length() == 0;
    }

    /**
     * One or more digits 0-9 and nothing else.
     */
    public static boolean isNumber(String text) {
        return RegularUtils.isNumber(text);
    }

    /**
     * True when the text is a whole number from min to max (both included).
     */
    public static boolean checkNumber(String text, int max, int min) {
        if (!isNumber(text)) {
            return false;
        }
        try {
            long value = Long.parseLong(text);
            return value >= min && value <= max;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * True when the value is from min to max (both included).
     */
    public static boolean checkNumber(int value, int max, int min) {
        return value >= min && value <= max;
    }

    /**
     * Dotted IPv4 address, each part 0-255.
     */
    public static boolean checkIpaddr(String text) {
        return RegularUtils.isIpAddress(text);
    }

    /**
     * Mobile phone number: 11 digits starting with 1.
     */
    public static boolean isPhoneNum(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    /**
     * Byte count (as text) to megabytes with two decimals, e.g. "1572864" -> "1.50". Text that is
     * not a number gives "0.00".
     */
    public static String byteToMB(String bytes) {
        double value;
        try {
            value = Double.parseDouble(bytes.trim());
        } catch (Exception e) {
            value = 0;
        }
        return String.format(Locale.US, "%.2f", value / BYTES_PER_MB);
    }

    /**
     * Megabytes (as text, e.g. "1.50") back to bytes; text that is not a number gives 0.
     */
    public static long MBTobyte(String mb) {
        try {
            return Math.round(Double.parseDouble(mb.trim()) * BYTES_PER_MB);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Version text with its firmware date: "V1.2.3(2023-06-01)"; just the version when the
     * date is empty.
     */
    public static String spliceVerAndFwDate(String ver, String fwDate) {
        String version = ver == null ? "" : ver;
        if (isNullOrEmpty(fwDate)) {
            return version;
        }
        return version + "(" + fwDate + ")";
    }

    /**
     * Bytes as upper-case hex text without separators, e.g. {0x0A, (byte) 0xFF} -> "0AFF".
     */
    public static String byte2hex(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            builder.append(String.format("%02X", b & 0xFF));
        }
        return builder.toString();
    }

    /**
     * Random letters and digits of the given length.
     */
    public static String getRandomString(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }
}
