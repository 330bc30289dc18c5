/*
 * Holds add-device parameters for a device joined over Wi-Fi: host address and port, Wi-Fi network
 * name and password, device type, MAC and function count, all as strings. Instead of a login pair
 * it carries wifi_ssid and wifi_password. It also implements Serializable, so the object can be
 * handed around whole.
 */
package com.fenrinia.lib_use_info.bean;

import java.io.Serializable;

//情景开关添加设备参数格式

public class XC_9038AddDeviceBean implements Serializable {

    /**
     * host_ip : 203.0.113.2
     * host_port : 8000
     * wifi_ssid : admin
     * wifi_password : password
     * dev_type : GM_R_9038
     * dev_mac : aa:bb:cc:72:b3:01
     * function_num : 1
     */

    private String host_ip;
    private String host_port;
    /**
     * These two fields take the place of the username and userpassword pair. The accessors are
     * named after them, so code written for the other add-device classes needs changing to use
     * this one.
     */
    private String wifi_ssid;
    private String wifi_password;
    private String dev_type;
    private String dev_mac;
    private String function_num;

    /**
     * The constant matches the "1" in the other add-device classes.
     */
    public static final String AddDevice = "1";

    public String getDev_mac() {
        return dev_mac;
    }

    public String getDev_type() {
        return dev_type;
    }

    public String getFunction_num() {
        return function_num;
    }

    public String getHost_ip() {
        return host_ip;
    }

    public String getHost_port() {
        return host_port;
    }

    public String getWifi_password() {
        return wifi_password;
    }

    public String getWifi_ssid() {
        return wifi_ssid;
    }

    public void setDev_mac(String dev_mac) {
        this.dev_mac = dev_mac;
    }

    public void setDev_type(String dev_type) {
        this.dev_type = dev_type;
    }

    public void setFunction_num(String function_num) {
        this.function_num = function_num;
    }

    public void setHost_ip(String host_ip) {
        this.host_ip = host_ip;
    }

    public void setHost_port(String host_port) {
        this.host_port = host_port;
    }

    public void setWifi_password(String wifi_password) {
        this.wifi_password = wifi_password;
    }

    public void setWifi_ssid(String wifi_ssid) {
        this.wifi_ssid = wifi_ssid;
    }


}
