package com.fenrinia.tool_devipconfig.utils;

import android.util.Base64;

/**
 * Base64 (no line breaks) of the protocol frames a server passes on for its devices.
 */
public class Base64Utils {

    public static String encoder(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * @return the bytes, or null when the text is null or not Base64
     */
    public static byte[] decoder2Byte(String data) {
        if (data == null) {
            return null;
        }
        try {
            return Base64.decode(data, Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }
}
