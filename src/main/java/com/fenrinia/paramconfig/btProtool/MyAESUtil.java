/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS7 padding, using a UTF-8 key padded
 * with zero bytes to 16 bytes. Both methods carry Base64 text without line breaks. Encrypt passes
 * every checked exception to its caller, while Decrypt catches all failures and returns null. A
 * null key gives null from either method.
 */
package com.fenrinia.paramconfig.btProtool;

import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class MyAESUtil {
    private static String TAG = "MyAESUtil";

    // 加密
    public static String Encrypt(String content, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (key == null) {
            Log.d(TAG, "Key为空null");
            return null;
        }
        // 判断Key是否为16位，不足则补0
        byte[] addAdd = new byte[16 - key.length()];
        byte[] raw ;
        if (key.length() != 16) {
            byte[] temp = key.getBytes("utf-8");
            raw=ProtocolByteUtils.byteMerger(temp,addAdd);
        } else {
            raw = key.getBytes("utf-8");
        }
        Log.d(TAG, TAG+"raw Encrypt ="+ raw.length);
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding"); //"算法/模式/补码方式"
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
        // PKCS7 pads the UTF-8 input to a multiple of 16 bytes. A 5-byte input gives 16 cipher
        // bytes, and NO_WRAP Base64 turns those into 24 characters on one line.
        byte[] encrypted = cipher.doFinal(content.getBytes("utf-8"));
        String encryptedString = Base64.encodeToString(encrypted, Base64.NO_WRAP);

        return  encryptedString;

    }

    // 解密
    public static String Decrypt(String content, String key) {
        try {
            if (key == null) {
                Log.d(TAG, "Key为空null");
                return null;
            }
            // 判断Key是否为16位，不足则补0
            byte[] addAdd = new byte[16 - key.length()];
            byte[] raw ;
            if (key.length() != 16) {
                byte[] temp = key.getBytes("utf-8");
                raw=ProtocolByteUtils.byteMerger(temp,addAdd);
            } else {
                raw = key.getBytes("utf-8");
            }
            Log.d(TAG, TAG+"raw Decrypt="+ raw.length);
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");


            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            // Input that is not valid Base64 throws here and is caught by the outer handler, so it
            // returns null.
            byte[] encrypted1 = Base64.decode(content,  Base64.NO_WRAP);
            try {
                // A wrong key or damaged ciphertext usually fails the padding check here and
                // returns null instead of garbage text.
                byte[] original = cipher.doFinal(encrypted1);
                return new String(original, "utf-8");
            } catch (Exception e) {
                Log.d(TAG, "Exception e="+e.toString());
                return null;
            }
        } catch (Exception ex) {
            Log.d(TAG, "ex.toString()="+ex.toString());
            return null;
        }
    }
}
