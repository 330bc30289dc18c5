/*
 * Computes the MD5 digest of a string's bytes in the platform default charset and turns it into 32
 * hex digits. encrypt returns upper-case digits and md5 returns lower case. The two differ on
 * failure: encrypt returns the input upper-cased and throws on null input, while md5 returns null.
 * main prints both results and their lengths side by side.
 */
package com.fenrinia.lib_common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

    public static String encrypt(String info) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(info.getBytes());
            byte[] encryption = md5.digest();

            StringBuffer strBuf = new StringBuffer("");
            for (int i = 0; i < encryption.length; i++) {
                // A negative byte b is shown as 256 + b, so -1 becomes 255, or "ff". Bytes 0 to 15
                // get a leading zero, so 10 becomes "0a". Each byte adds exactly two digits.
                if (encryption[i] < 0) {
                    strBuf.append(Integer.toHexString(256 + encryption[i]));
                } else if (encryption[i] < 16) {
                    strBuf.append("0" + Integer.toHexString(encryption[i]));
                } else {
                    strBuf.append(Integer.toHexString(encryption[i]));
                }
            }
            return strBuf.toString().toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 is unavailable. The caller then gets its own input upper-cased,
        // not a digest.
        return info.toUpperCase();
    }


    public static void main(String[] args) {

        String o1 = encrypt("asdasdjasgdashgkdj2987642738964hjsdf723ujdsac823hu");
        String o2 = md5("asdasdjasgdashgkdj2987642738964hjsdf723ujdsac823hu");
        System.out.println(o1 + "--->" + o1.length());
        System.out.println(o2 + "--->" + o2.length());
    }

    public static String md5(String string) {
        byte[] hash;

        try {
            // A null string throws inside this try, so md5 returns null instead of propagating.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        StringBuilder hex = new StringBuilder();

        for (byte aHash : hash) {
            // Masking with 0xFF turns the signed byte into 0 to 255, so -16 becomes 240, or "f0".
            // Values below 0x10 get a leading "0", so each byte yields two digits.
            if ((aHash & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(aHash & 0xFF));
        }

        return hex.toString();
    }

}
