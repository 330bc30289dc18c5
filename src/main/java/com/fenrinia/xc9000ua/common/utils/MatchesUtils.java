package com.fenrinia.xc9000ua.common.utils;

import java.util.regex.Pattern;

/**
 * Checks of typed network settings.
 */
public class MatchesUtils {

    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /**
     * A dotted IPv4 address, each part 0-255 without leading zeros.
     */
    public static boolean isIp(String ip) {
        return ip != null && IP.matcher(ip).matches();
    }

    /**
     * A port number 1-65535.
     */
    public static boolean isPort(String port) {
        if (port == null || !port.matches("\\d{1,5}")) {
            return false;
        }
        int value = Integer.parseInt(port);
        return value >= 1 && value <= 65535;
    }
}
