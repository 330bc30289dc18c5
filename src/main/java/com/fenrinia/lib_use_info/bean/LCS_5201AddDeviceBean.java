/*
 * Holds the parameters for adding a device: host address and port, login name and password, device
 * type, MAC and function count. All are strings, matching the keys listed in the field comment. It
 * is a plain getter and setter holder with no checks, so any value, including null, is stored as
 * given.
 */
package com.fenrinia.lib_use_info.bean;

//可视网关添加设备参数格式



public class LCS_5201AddDeviceBean {

    /**
     * host_ip : 203.0.113.2
     * host_port : 8000
     * username : admin
     * userpassword : password
     * dev_type : GM_LCS_5201
     * dev_mac : aa:bb:cc:12:13:01
     * function_num : 4
     */
    private String host_ip;
    /**
     * The port is held as text, such as "8000", so callers convert it if they need a number.
     */
    private String host_port;
    private String username;
    private String userpassword;
    private String dev_type;
    private String dev_mac;
    /**
     * The function count is also text, such as "4", not an int.
     */
    private String function_num;

    /**
     * Each add-device parameter class in this package declares this same constant with the value
     * "1".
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

    public String getUsername() {
        return username;
    }

    public String getUserpassword() {
        return userpassword;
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

    public void setUsername(String username) {
        this.username = username;
    }

    public void setUserpassword(String userpassword) {
        this.userpassword = userpassword;
    }


}
