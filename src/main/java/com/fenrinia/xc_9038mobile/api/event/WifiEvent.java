/*
 * Bundles four values into one object: a connection state enum from WifiManagerUtils, a network
 * name string, an action string and an integer result. Each value is written by its setter and
 * returned as is by its getter. The three object fields stay null and the result stays 0 until
 * their setters run.
 */
package com.fenrinia.xc_9038mobile.api.event;

import com.fenrinia.xc_9038mobile.wifi.WifiManagerUtils;

public class WifiEvent {
    private WifiManagerUtils.WifiConnectState wifiState;
    /**
     * This field is reached only through getWifeName and setWifeName, under this spelling.
     */
    private String wifeName;
    private String action;
    /**
     * An int, so an event whose result was never set reports 0 rather than an empty value.
     */
    private int wifiResult;

    public String getAction() {
        return action;
    }

    public String getWifeName() {
        return wifeName;
    }

    public int getWifiResult() {
        return wifiResult;
    }

    public WifiManagerUtils.WifiConnectState getWifiState() {
        return wifiState;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setWifeName(String wifeName) {
        this.wifeName = wifeName;
    }

    public void setWifiResult(int wifiResult) {
        this.wifiResult = wifiResult;
    }

    public void setWifiState(WifiManagerUtils.WifiConnectState wifiState) {
        this.wifiState = wifiState;
    }
}
