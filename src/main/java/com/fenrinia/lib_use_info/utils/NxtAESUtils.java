package com.fenrinia.lib_use_info.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.fenrinia.lib_common.utils.LogUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES for the cloud account: passwords and the stored sessionId are sent / kept as
 * Base64(AES-128-ECB, PKCS#7 padding) of their UTF-8 text, the scheme MyAESUtil uses.
 * The cloud server holds the same key.
 */
public class NxtAESUtils {
    private static final String TAG = "NxtAESUtils";

    /**
     * PKCS5 and PKCS7 padding are the same for AES's 16-byte blocks; this name is the one every
     * Java provider knows.
     */
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * 16-byte AES-128 key shared with the cloud server.
     */
    public static final String AES_KEY = "FenriniaNctApp16";

    /**
     * Encrypts text; null or empty text gives "", a failure gives null.
     */
    public static String aesEncrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            LogUtils.e(TAG, "aesEncrypt: ", e);
            return null;
        }
    }

    /**
     * Decrypts what aesEncrypt made; null or empty text gives "", text that does not decrypt gives
     * null.
     */
    public static String aesDecrypt(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(Base64.decode(content, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtils.e(TAG, "aesDecrypt: ", e);
            return null;
        }
    }
}
