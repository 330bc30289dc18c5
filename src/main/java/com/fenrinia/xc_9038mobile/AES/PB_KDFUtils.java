package com.fenrinia.xc_9038mobile.AES;

import java.security.SecureRandom;

/**
 * Random strings for the firmware server exchange (the AES offset / IV sent beside each request).
 */
public class PB_KDFUtils {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * A string of the given length made of digits and letters.
     */
    public static String obtainRad(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(CHARS.charAt(RANDOM.nextInt(CHARS.length())));
        }
        return builder.toString();
    }
}
