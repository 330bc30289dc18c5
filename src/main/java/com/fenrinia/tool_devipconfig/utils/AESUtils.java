package com.fenrinia.tool_devipconfig.utils;

import com.fenrinia.lib_common.utils.MyAESUtil;

/**
 * AES of the LAN config protocol: the same scheme as {@link MyAESUtil} (AES/ECB/PKCS7Padding, key
 * zero-padded to 16 bytes, Base64 text), which does the work.
 */
public class AESUtils {

    /**
     * @return the Base64 cipher text, or null when it cannot be encrypted
     */
    public static String encrypt(String data, String key) {
        try {
            return MyAESUtil.Encrypt(data, key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the plain text, or null when it cannot be decrypted
     */
    public static String decrypt(String data, String key) {
        return MyAESUtil.Decrypt(data, key);
    }
}
