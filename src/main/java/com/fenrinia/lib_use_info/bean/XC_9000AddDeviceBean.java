/*
 * Holds add-device parameters: host address and port, login name and password, device type, MAC
 * and function count, all as strings. LCS_5201AddDeviceBean has the same seven fields, but this
 * class also overrides toString to print them all. Accessors only store and return values, with no
 * checks.
 */
package com.fenrinia.lib_use_info.bean;

//可视门铃添加设备参数格式
//前端只需写死file_num、dev_mac、dev_type等字段

public class XC_9000AddDeviceBean {

    /**
     * host_ip : 203.0.113.2
     * host_port : 8000
     * username : admin
     * userpassword : password
     * dev_type : GM_R_9038
     * dev_mac : aa:bb:cc:72:b3:01
     * function_num : 1
     */

    private String host_ip;
    /**
     * The port and function count stay text, such as "8000" and "1", so callers convert them when
     * they need numbers.
     */
    private String host_port;
    private String username;
    private String userpassword;
    private String dev_type;
    private String dev_mac;
    private String function_num;

    /**
     * This is the same "1" constant found in the other add-device parameter classes.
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


    @Override
    public String toString() {
        // Each string value is wrapped in quotes, so a null field prints as 'null' inside the
        // quotes.
        return "XC_9000AddDeviceBean{" +
                "host_ip='" + host_ip + '\'' +
                ", host_port='" + host_port + '\'' +
                ", username='" + username + '\'' +
                ", userpassword='" + userpassword + '\'' +
                ", dev_type='" + dev_type + '\'' +
                ", dev_mac='" + dev_mac + '\'' +
                ", function_num='" + function_num + '\'' +
                '}';
    }
}
