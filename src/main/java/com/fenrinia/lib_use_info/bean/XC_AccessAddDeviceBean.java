/*
 * Holds add-device parameters with no credentials at all: host address and port, device type, MAC
 * and function count. Each is a string with a plain getter and setter, and none is checked.
 */
package com.fenrinia.lib_use_info.bean;

//可视网关添加设备参数格式
//前端只需写死file_num、dev_mac、dev_type等字段

public class XC_AccessAddDeviceBean {


    /**
     * host_ip : 203.0.113.2
     * host_port : 8000
     * dev_type : HS-7035-4
     * dev_mac : aa:bb:cc:72:b0:78
     * function_num : 4
     */

    private String host_ip;
    private String host_port;
    private String dev_type;
    private String dev_mac;
    /**
     * The function count is text such as "4", not a number.
     */
    private String function_num;

    /**
     * The constant repeats the "1" in the sibling add-device classes.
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

}
