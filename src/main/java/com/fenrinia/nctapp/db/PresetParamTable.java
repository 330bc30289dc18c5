/*
 * Holds one preset device configuration as a LitePal model, so its fields map to table columns and
 * the inherited DataSupport methods save and query it. The fields cover the device's network
 * settings (IP, port, MAC, mask, gateway, IP mode, protocol), its name and area, the server it
 * talks to, and two flags for selection and expansion. Every field has a plain getter and setter
 * that do no checks or conversion.
 */
package com.fenrinia.nctapp.db;

import org.litepal.crud.DataSupport;

/**
 * Extending DataSupport is what makes LitePal treat this class as a table; the fields below are
 * its columns.
 */
public class PresetParamTable extends DataSupport {
    /**
     * The ID is kept as a String, like every other value here except the two flags, so numbers
     * such as ports are stored as text and never checked.
     */
    private String deviceId;//ID
    /**
     * The same String field holds either an IPv4 or an IPv6 address, so code that reads it cannot
     * assume one format.
     */
    private String deviceIp; //设备IP地址 string(ipv4/ipv6)
    private String devicePort;//设备端口号 string
    private String deviceName;    //名称
    private String deviceArea;    //区域
    private String deviceMac; //设备MAC地址Mac:6BYTE
    private String netMask;
    private String protocol; // 协议
    private String favoritesId; //收藏到收藏夹的ID string
    private String serverIp; // 服务IP
    private String serverNasPort; // 服务NAS端口
    private String serverXcPort;// 服务信控端口
    private String gateWay;
    private String ipMode;//设置ip模式
    /**
     * The two flags are ordinary fields like the rest, so LitePal stores them with the row. Until
     * a setter runs, they default to false and all String fields default to null.
     */
    private boolean isSelect;//是否选中
    private boolean isExpand;//是否展开

    public String getDeviceArea() {
        return deviceArea;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceIp() {
        return deviceIp;
    }

    public String getDeviceMac() {
        return deviceMac;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDevicePort() {
        return devicePort;
    }

    public String getFavoritesId() {
        return favoritesId;
    }

    public String getGateWay() {
        return gateWay;
    }

    public String getIpMode() {
        return ipMode;
    }

    public String getNetMask() {
        return netMask;
    }

    public String getProtocol() {
        return protocol;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getServerNasPort() {
        return serverNasPort;
    }

    public String getServerXcPort() {
        return serverXcPort;
    }

    /**
     * Boolean getters and setters drop the is prefix in the setter name, so the pairs are
     * isSelect()/setSelect and isExpand()/setExpand.
     */
    public boolean isSelect() {
        return isSelect;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setDeviceArea(String deviceArea) {
        this.deviceArea = deviceArea;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceIp(String deviceIp) {
        this.deviceIp = deviceIp;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDevicePort(String devicePort) {
        this.devicePort = devicePort;
    }

    public void setFavoritesId(String favoritesId) {
        this.favoritesId = favoritesId;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public void setIpMode(String ipMode) {
        this.ipMode = ipMode;
    }

    public void setNetMask(String netMask) {
        this.netMask = netMask;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    /**
     * The parameter is named select, not isSelect, so the field can be assigned without this.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setServerNasPort(String serverNasPort) {
        this.serverNasPort = serverNasPort;
    }

    public void setServerXcPort(String serverXcPort) {
        this.serverXcPort = serverXcPort;
    }
}
