/*
 * Keeps WiFi credentials, a host and the currently connected SSID in memory through a lazily
 * created singleton. Nothing is persisted, so the values are lost when the process ends.
 */
package com.fenrinia.xc_9038mobile.common;

public class WifiInfoManager {
    private static WifiInfoManager instance;
    private String wifiSsid;
    private String wifiPassword;
    private String host;

    /**
     * 这个保存正连接上的wifi的SSID
     */
    private String currentWifiSsid;

    private WifiInfoManager() {
    }

    /**
     * The synchronized re-check stops two racing first calls from each creating an instance.
     */
    public static WifiInfoManager getInstance() {
        if (null == instance) {
            synchronized (WifiInfoManager.class) {
                if (null == instance) {
                    instance = new WifiInfoManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each getter returns null until the matching setter has been called.
     */
    public String getCurrentWifiSsid() {
        return currentWifiSsid;
    }

    public String getHost() {
        return host;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public String getWifiSsid() {
        return wifiSsid;
    }

    public void setCurrentWifiSsid(String currentWifiSsid) {
        this.currentWifiSsid = currentWifiSsid;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public void setWifiSsid(String wifiSsid) {
        this.wifiSsid = wifiSsid;
    }
}
