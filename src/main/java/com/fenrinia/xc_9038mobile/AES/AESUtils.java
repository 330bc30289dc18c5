package com.fenrinia.xc_9038mobile.AES;

import android.text.TextUtils;
import android.util.Base64;

import com.fenrinia.lib_common.utils.MyAESUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC with zero padding, the scheme the firmware server uses for token, user name and password.
 * Encryption is lib_common's MyAESUtil.encryptByZeroPadding (same scheme); decryption undoes it.
 */
public class AESUtils {

    private static final String CIPHER_ALGORITHM_ZERO = "AES/CBC/NoPadding";

    /**
     * Base64 cipher text, or "" while there is no key or nothing to encrypt yet (requests are then
     * sent with an empty field and the server refuses them).
     */
    public static String encryptByZeroPadding(String key, String iv, String data) {
        String encrypted = MyAESUtil.encryptByZeroPadding(key, iv, data);
        return encrypted == null ? "" : encrypted;
    }

    public static String decryptByZeroPadding(String key, String iv, String data) {
        if (TextUtils.isEmpty(data) || TextUtils.isEmpty(key) || TextUtils.isEmpty(iv)) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(CIPHER_ALGORITHM_ZERO);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "AES"), new IvParameterSpec(iv.getBytes()));
            byte[] plain = cipher.doFinal(Base64.decode(data, Base64.NO_WRAP));
            int end = plain.length;
            while (end > 0 && plain[end - 1] == 0) {
                end--;
            }
            return new String(plain, 0, end, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
