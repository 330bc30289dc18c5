/*
 * A lazily created singleton that turns the current Wi-Fi connection's frequency in MHz into a
 * channel number, using the standard 2.4 GHz and 5 GHz channel spacing.
 */
package com.fenrinia.xc9000ua.wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.fenrinia.xc9000ua.common.GlobalApplication;

/**
 * The Wi-Fi channel the device is connected on.
 */
public class WifiManagerUtils {
    private static WifiManagerUtils instance;

    public static synchronized WifiManagerUtils getInstance() {
        if (instance == null) {
            instance = new WifiManagerUtils();
        }
        return instance;
    }

    /**
     * Channel number from the connection's frequency, -1 when not on Wi-Fi.
     */
    public int getCurrentChannel() {
        WifiManager wifiManager = (WifiManager) GlobalApplication.getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (info == null || info.getFrequency() <= 0) {
            return -1;
        }
        int frequency = info.getFrequency();
        // Channel 14 sits at 2484 MHz, off the 5 MHz grid that channels 1 to 13 follow.
        if (frequency == 2484) {
            return 14;
        }
        if (frequency < 2484) {
            // 2.4 GHz example: 2412 MHz gives (2412-2407)/5 = 1, and 2472 gives 13.
            return (frequency - 2407) / 5;
        }
        // Frequencies above 2484 use the 5 GHz grid: 5180 MHz gives (5180-5000)/5 = 36.
        return (frequency - 5000) / 5;
    }
}
