/*
 * Carries nine device identity and network strings in a plain bean, with no JSON ordering
 * annotation, no message type or packet counters, and no equals, so comparison falls back to
 * identity. Every field starts null and changes only through its setter.
 */
package com.fenrinia.tool_devipconfig.bean;

import java.io.Serializable;

/**
 * Field names here are lower camel case, unlike the capitalized names in BaseInfoModel, so copying
 * between the two goes getter to setter pair by pair, e.g. getMac into setMac and getFWDate into
 * setFwDate.
 */
public class CustomExInfoModel implements Serializable {

    private String mac;
    private String ver;
    private String devType;
    private String fwDate;
    private String devId;
    private String serverIp;
    private String hostIp;
    private String mask;
    private String router;

    public String getDevId() {
        return devId;
    }

    public String getDevType() {
        return devType;
    }

    public String getFwDate() {
        return fwDate;
    }

    public String getHostIp() {
        return hostIp;
    }

    public String getMac() {
        return mac;
    }

    public String getMask() {
        return mask;
    }

    public String getRouter() {
        return router;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getVer() {
        return ver;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public void setFwDate(String fwDate) {
        this.fwDate = fwDate;
    }

    public void setHostIp(String hostIp) {
        this.hostIp = hostIp;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setVer(String ver) {
        this.ver = ver;
    }

    @Override
    public String toString() {
        // The printed order differs from the declaration order, with devType before ver.
        return "CustomExInfoModel{" +
                "mac='" + mac + '\'' +
                ", devType='" + devType + '\'' +
                ", ver='" + ver + '\'' +
                ", fwDate='" + fwDate + '\'' +
                ", devId='" + devId + '\'' +
                ", serverIp='" + serverIp + '\'' +
                ", hostIp='" + hostIp + '\'' +
                ", mask='" + mask + '\'' +
                ", router='" + router + '\'' +
                '}';
    }
}
