package com.fenrinia.lib_common.utils;

import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.regex.Pattern;

/**
 * Checks of input text: IPv4 address, e-mail, digits, MAC, JSON, web URL, AES-encrypted text.
 */
public class RegularUtils {

    private static final Pattern IP_ADDRESS = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9_.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private static final Pattern NUMBER = Pattern.compile("^[0-9]+$");

    /**
     * Six hex pairs, separated by ':' or '-' or not at all (e.g. 00:1A:2B:3C:4D:5E, 001A2B3C4D5E).
     */
    private static final Pattern MAC = Pattern.compile(
            "^[0-9A-Fa-f]{2}([:-])([0-9A-Fa-f]{2}\\1){4}[0-9A-Fa-f]{2}$|^[0-9A-Fa-f]{12}$");

    private static final Pattern HTML_URL = Pattern.compile("^(https?)://[^\\s/$.?#][^\\s]*$",
            Pattern.CASE_INSENSITIVE);

    /**
     * Dotted IPv4 address, each part 0-255 without leading zeros: "192.168.1.10".
     */
    public static boolean isIpAddress(String text) {
        return !TextUtils.isEmpty(text) && IP_ADDRESS.matcher(text).matches();
    }

    public static boolean isEmailAddress(String text) {
        return !TextUtils.isEmpty(text) && EMAIL.matcher(text).matches();
    }

    /**
     * One or more digits 0-9 and nothing else (no sign, no point).
     */
    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && NUMBER.matcher(text).matches();
    }

    public static boolean isValidMac(String text) {
        return !TextUtils.isEmpty(text) && MAC.matcher(text).matches();
    }

    /**
     * A JSON object or array.
     */
    public static boolean isJsonMessage(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        String trimmed = text.trim();
        try {
            if (trimmed.startsWith("{")) {
                new JSONObject(trimmed);
                return true;
            }
            if (trimmed.startsWith("[")) {
                new JSONArray(trimmed);
                return true;
            }
        } catch (JSONException e) {
            return false;
        }
        return false;
    }

    /**
     * An http:// or https:// address.
     */
    public static boolean isHtmlUrl(String text) {
        return !TextUtils.isEmpty(text) && HTML_URL.matcher(text.trim()).matches();
    }

    /**
     * Text that is an AES cipher text in Base64 (as MyAESUtil.Encrypt makes for the add-device
     * codes): Base64 of a whole number of 16-byte blocks.
     */
    public static boolean isAesEncryAddDeviceMessage(String text) {
        if (TextUtils.isEmpty(text) || isJsonMessage(text) || isHtmlUrl(text)) {
            return false;
        }
        try {
            byte[] bytes = Base64.decode(text.trim(), Base64.NO_WRAP);
            return bytes.length > 0 && bytes.length % 16 == 0;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
