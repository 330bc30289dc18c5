package com.fenrinia.tool_devipconfig.bean;

/**
 * The settings of a batch config: device i of configNum gets id startId + i and, without DHCP,
 * IP startIpPrefixNode + (startIpNode + i), plus the shared gateway, mask and server IP.
 */
public class VoBatchConfig {

    private int configNum;
    private int startId;
    /**
     * The first three parts of the start IP with their dots, e.g. "192.168.1.".
     */
    private String startIpPrefixNode;
    private int startIpNode;
    private String gateway;
    private String mask;
    private String serverIp;
    /**
     * 1 = DHCP on (no IP, gateway or mask is sent), 0 = fixed IP.
     */
    private int dhcpIp;

    /**
     * Complete when the start id and server IP are set and, without DHCP, the start IP, gateway
     * and mask too.
     */
    public boolean isComplete() {
        if (startId <= 0 || serverIp == null) {
            return false;
        }
        if (dhcpIp == 1) {
            return true;
        }
        return startIpPrefixNode != null && startIpNode > 0 && gateway != null && mask != null;
    }

    public int getConfigNum() {
        return configNum;
    }

    public void setConfigNum(int configNum) {
        this.configNum = configNum;
    }

    public int getStartId() {
        return startId;
    }

    public void setStartId(int startId) {
        this.startId = startId;
    }

    public String getStartIpPrefixNode() {
        return startIpPrefixNode;
    }

    public void setStartIpPrefixNode(String startIpPrefixNode) {
        this.startIpPrefixNode = startIpPrefixNode;
    }

    public int getStartIpNode() {
        return startIpNode;
    }

    public void setStartIpNode(int startIpNode) {
        this.startIpNode = startIpNode;
    }

    public String getGateway() {
        return gateway;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getServerIp() {
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public int getDhcpIp() {
        return dhcpIp;
    }

    public void setDhcpIp(int dhcpIp) {
        this.dhcpIp = dhcpIp;
    }

    @Override
    public String toString() {
        return "VoBatchConfig{" +
                "configNum=" + configNum +
                ", startId=" + startId +
                ", startIp=" + startIpPrefixNode + startIpNode +
                ", gateway='" + gateway + '\'' +
                ", mask='" + mask + '\'' +
                ", serverIp='" + serverIp + '\'' +
                ", dhcpIp=" + dhcpIp +
                '}';
    }
}
