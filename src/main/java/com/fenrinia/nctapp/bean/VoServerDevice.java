/*
 * Holds one terminal's identity, network settings, model, version, six int values and a business
 * string, each read and written through its own getter and setter with no validation or
 * conversion. The object is a mutable holder with no behaviour beyond storage and the toString
 * text used for logging.
 */
package com.fenrinia.nctapp.bean;

/**
 * Only the implicit no-argument constructor exists, so a new instance has every int field at 0 and
 * every String field null until its setter is called.
 */
public class VoServerDevice {

    /**
     * 终端ID
     */
    private int terminalId;
    /**
     * 终端MAC
     */
    private String terminalMac;
    /**
     * 协议类型
     */
    private int protocolType;
    /**
     * 终端IP
     */
    private String terminalIp;
    /**
     * 网关
     */
    private String gateway;
    /**
     * 子网掩码
     */
    private String subnetMask;
    /**
     * 服务器IP
     */
    private String serverIp;
    /**
     * 终端机型
     */
    private String terminalType;
    /**
     * 版本号
     */
    private String version;
    /**
     * These six int values start at 0, and their setters store any int, negative or zero included,
     * without range checks.
     */
    private int talkinv;
    private int talkoutv;
    private int bcinv;
    private int bcoutv;
    private int meetinv;
    private int meetoutv;
    /**
     * Stays null until setBusiness is called, and nothing here checks its content.
     */
    private String business;

    public int getBcinv() {
        return bcinv;
    }

    public int getBcoutv() {
        return bcoutv;
    }

    public String getBusiness() {
        return business;
    }

    public String getGateway() {
        return gateway;
    }

    public int getMeetinv() {
        return meetinv;
    }

    public int getMeetoutv() {
        return meetoutv;
    }

    public int getProtocolType() {
        return protocolType;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getSubnetMask() {
        return subnetMask;
    }

    public int getTalkinv() {
        return talkinv;
    }

    public int getTalkoutv() {
        return talkoutv;
    }

    public int getTerminalId() {
        return terminalId;
    }

    public String getTerminalIp() {
        return terminalIp;
    }

    public String getTerminalMac() {
        return terminalMac;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Like every setter in this class, it overwrites the field with the given value and returns
     * nothing.
     */
    public void setBcinv(int bcinv) {
        this.bcinv = bcinv;
    }

    public void setBcoutv(int bcoutv) {
        this.bcoutv = bcoutv;
    }

    public void setBusiness(String business) {
        this.business = business;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setMeetinv(int meetinv) {
        this.meetinv = meetinv;
    }

    public void setMeetoutv(int meetoutv) {
        this.meetoutv = meetoutv;
    }

    public void setProtocolType(int protocolType) {
        this.protocolType = protocolType;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setSubnetMask(String subnetMask) {
        this.subnetMask = subnetMask;
    }

    public void setTalkinv(int talkinv) {
        this.talkinv = talkinv;
    }

    public void setTalkoutv(int talkoutv) {
        this.talkoutv = talkoutv;
    }

    public void setTerminalId(int terminalId) {
        this.terminalId = terminalId;
    }

    public void setTerminalIp(String terminalIp) {
        this.terminalIp = terminalIp;
    }

    public void setTerminalMac(String terminalMac) {
        this.terminalMac = terminalMac;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields are not; a null String prints
        // as the text null inside the quotes, so terminalId 5 with no MAC set yields
        // "VoServerDevice{terminalId=5, terminalMac='null', ...".
        return "VoServerDevice{" +
                "terminalId=" + terminalId +
                ", terminalMac='" + terminalMac + '\'' +
                ", protocolType=" + protocolType +
                ", terminalIp='" + terminalIp + '\'' +
                ", gateway='" + gateway + '\'' +
                ", subnetMask='" + subnetMask + '\'' +
                ", serverIp='" + serverIp + '\'' +
                ", terminalType='" + terminalType + '\'' +
                ", version='" + version + '\'' +
                ", talkinv=" + talkinv +
                ", talkoutv=" + talkoutv +
                ", bcinv=" + bcinv +
                ", bcoutv=" + bcoutv +
                ", meetinv=" + meetinv +
                ", meetoutv=" + meetoutv +
                ", business='" + business + '\'' +
                '}';
    }
}
