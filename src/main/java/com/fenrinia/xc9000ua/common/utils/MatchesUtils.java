package com.fenrinia.xc9000ua.common.utils;

/**
 * Checks for a dotted IPv4 address and a TCP/UDP port number.
 */
public class MatchesUtils {

    public static boolean isIp(String ip) {
        return ip != null && ip.matches("((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)");
    }

    public static boolean isPort(String port) {
        if (port == null || !port.matches("\\d{1,5}")) {
            return false;
        }
        int value = Integer.parseInt(port);
        return value > 0 && value <= 65535;
    }
}
