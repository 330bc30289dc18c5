package com.fenrinia.xc9000ua.common.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * The device's own IPv4 address, which the SIP engine registers from, and whether a VPN
 * interface is up.
 */
public class HostIPUtils {

    /**
     * The first non-loopback IPv4 address of an interface that is up; the loopback address when
     * there is none, "" when the interfaces can't be read.
     */
    public static String getHostIP() {
        String loopback = "";
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (!ni.isUp()) {
                    continue;
                }
                Enumeration<InetAddress> ias = ni.getInetAddresses();
                while (ias.hasMoreElements()) {
                    InetAddress ia = ias.nextElement();
                    if (ia instanceof Inet4Address) {
                        if (!ia.isLoopbackAddress()) {
                            return ia.getHostAddress();
                        }
                        loopback = ia.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            return "";
        }
        return loopback;
    }

    public static String getClientIP() {
        return getHostIP();
    }

    public static String getLocalHostIP() {
        try {
            return InetAddress.getLocalHost().getHostAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * True when a tun/ppp interface is up.
     */
    public static boolean networkVpnCheck() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                if (ni.isUp() && (ni.getName().startsWith("tun") || ni.getName().startsWith("ppp"))) {
                    return true;
                }
            }
        } catch (SocketException e) {
            return false;
        }
        return false;
    }
}
