/*
 * Answers two separate questions from different sources. Connectivity comes from the
 * ConnectivityManager's active network, and VPN presence from scanning the device's network
 * interfaces by name. Both return false rather than throwing when the source is missing or fails.
 */
package com.fenrinia.xc9000ua.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Whether the device has a connected network, and whether a VPN interface is up.
 */
public class NetworkUtil {

    public static boolean isConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both count as not connected.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * True when a tun/ppp interface is up.
     */
    public static boolean networkVpnCheck() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis != null && nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                // isUp is checked first, so an interface named tun0 that is down does not count.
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
