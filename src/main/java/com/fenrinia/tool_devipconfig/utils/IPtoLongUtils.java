/*
 * Converts dotted IPv4 text to and from its unsigned 32-bit value held in a long, bounded by
 * MAX_IP_LONG and MIN_IP_LONG, with isIpAddress checking the text in both directions.
 */
package com.fenrinia.tool_devipconfig.utils;

import java.util.Scanner;
import java.util.regex.Pattern;

/**
 * IP转Long的工具类
 */
public class IPtoLongUtils {
    public static final long MAX_IP_LONG = 0xFFFFFFFFL;
    public static final long MIN_IP_LONG = 0L;

    public static long ipToLong(String ipAddr) {
        if (!isIpAddress(ipAddr)) {
            return -1;
        }
        long[] ip = new long[4];
        // 先找到IP地址字符串中.的位置
        int position1 = ipAddr.indexOf(".");
        int position2 = ipAddr.indexOf(".", position1 + 1);
        int position3 = ipAddr.indexOf(".", position2 + 1);
        // 将每个.之间的字符串转换成整型
        ip[0] = Long.parseLong(ipAddr.substring(0, position1));
        ip[1] = Long.parseLong(ipAddr.substring(position1 + 1, position2));
        ip[2] = Long.parseLong(ipAddr.substring(position2 + 1, position3));
        ip[3] = Long.parseLong(ipAddr.substring(position3 + 1));
        return (ip[0] << 24) + (ip[1] << 16) + (ip[2] << 8) + ip[3];
    }

    public static String longToIP(long ipLong) {
        StringBuffer sb = new StringBuffer("");
        sb.append(String.valueOf((ipLong >>> 24)));
        sb.append(".");
        sb.append(String.valueOf((ipLong & 0x00FFFFFF) >>> 16));
        sb.append(".");
        sb.append(String.valueOf((ipLong & 0x0000FFFF) >>> 8));
        sb.append(".");
        sb.append(String.valueOf((ipLong & 0x000000FF)));
        String ipStr = sb.toString();
        if (!isIpAddress(ipStr)) {
            return null;
        }
        return sb.toString();
    }

    /**
     * Reads whitespace-separated tokens from standard input in an endless loop and prints whether
     * each one is an IPv4 address.
     */
    public static void main(String[] args) {
        Scanner sc = new Scanner(System.in);
        while (true) {
            if (sc.hasNext()) {
                String str = sc.next();
                System.out.println(isIpAddress(str));
            }
        }
    }

    /**
     * 验证是否为一个IP地址
     *
     * @param ipAddress
     * @return
     */
    public static boolean isIpAddress(String ipAddress) {
        if (ipAddress == null) {
            return false;
        }
        // Each of the four groups takes 0-255 without leading zeros, so "01" fails, followed by a
        // dot or the end of input; the lookahead forbids a final dot, so "1.2.3.4." fails.
        String regex = "^((25[0-5]|2[0-4]\\d|[1]{1}\\d{1}\\d{1}|[1-9]{1}\\d{1}|\\d{1})($|(?!\\.$)\\.)){4}$";
        return Pattern.matches(regex, ipAddress);
    }
}
