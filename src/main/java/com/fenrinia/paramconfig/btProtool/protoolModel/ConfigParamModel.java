/*
 * Holds the device configuration in one flat object: addressing, two NAS and two SIP server
 * endpoints, firmware source, Bluetooth, access point, IoT and offline settings. No field carries
 * a SerializedName, so a reflective mapper such as Gson would use the field names as JSON keys,
 * capitals included, and renaming a field changes its key. Accessors only read and write.
 * Addresses and numbers stay raw Strings or ints with no parsing or range checks, and toString
 * prints the whole state.
 */
package com.fenrinia.paramconfig.btProtool.protoolModel;

import java.io.Serializable;

/**
 * @describe：设备参数类
 */

public class ConfigParamModel implements Serializable{

    /**
     * Under reflective mapping this field's key is "DevType", the same key the audio models bind
     * through SerializedName, so it lines up with them without an annotation.
     */
    private String DevType;
    private int DevBt;
    private String DevBtName;
    /**
     * DevIp, DevMask, DevGateway and both DNS entries are raw Strings with no format check, so an
     * empty or malformed address is stored and returned unchanged.
     */
    private String DevIp;
    private String DevMask;
    private String DevGateway;
    private String DevDns;
    private String DevDns2;
    private String NasDevId;
    private String NasServerIp;
    /**
     * Ports are plain ints with no range check, so a value outside 0 to 65535 is stored and
     * printed as given.
     */
    private int NasServerPort;
    /**
     * The second NAS endpoint is stored separately from the first, and nothing here copies one
     * into the other when either is empty.
     */
    private String NasServerIp2;
    private int NasServerPort2;
    private int NasDevPort;
    private String SipDevId;
    /**
     * Stored and returned as plain text, and toString prints it without masking, as it also does
     * DevBlePassword and ApPassword.
     */
    private String SipDevPassWord;
    private String SipServerIp;
    private int SipServerPort;
    private String SipServerIp2;
    private int SipServerPort2;
    private int SipDevPort;
    private String FirmwareIp;
    private int FirmwarePort;
    private String DevBlePassword;
    /**
     * DevIsNetVersion is an int while DevTelnet and DevDHCP below are Strings. Keep these types
     * when producing JSON, because Gson fails when it reads a non-numeric string into an int
     * field.
     */
    private int DevIsNetVersion;
    /**
     * The name starts with capital U then capital C, so its accessors are getUChannel and
     * setUChannel, and its reflective JSON key is "UChannel".
     */
    private int UChannel;
    private String FirmwareVersion;
    private String ApSSID;
    private String ApPassword;
    private String IotUrl;
    private String DevTelnet;
    private String DevDHCP;
    private String DevMAC;
    /**
     * offlineTarget and offlineEnable begin with a lowercase letter, unlike the other fields, so
     * their reflective JSON keys are lowercase too.
     */
    private String offlineTarget;
    /**
     * Stays 0 until set, like every int field here, because the class has only the implicit
     * no-argument constructor.
     */
    private int offlineEnable;

    public String getApPassword() {
        return ApPassword;
    }

    public String getApSSID() {
        return ApSSID;
    }

    public String getDevBlePassword() {
        return DevBlePassword;
    }

    public int getDevBt() {
        return DevBt;
    }

    public String getDevBtName() {
        return DevBtName;
    }

    public String getDevDHCP() {
        return DevDHCP;
    }

    public String getDevDns() {
        return DevDns;
    }

    public String getDevDns2() {
        return DevDns2;
    }

    public String getDevGateway() {
        return DevGateway;
    }

    public String getDevIp() {
        return DevIp;
    }

    public int getDevIsNetVersion() {
        return DevIsNetVersion;
    }

    public String getDevMAC() {
        return DevMAC;
    }

    public String getDevMask() {
        return DevMask;
    }

    public String getDevTelnet() {
        return DevTelnet;
    }

    public String getDevType() {
        return DevType;
    }

    public String getFirmwareIp() {
        return FirmwareIp;
    }

    public int getFirmwarePort() {
        return FirmwarePort;
    }

    public String getFirmwareVersion() {
        return FirmwareVersion;
    }

    public String getIotUrl() {
        return IotUrl;
    }

    public String getNasDevId() {
        return NasDevId;
    }

    public int getNasDevPort() {
        return NasDevPort;
    }

    public String getNasServerIp() {
        return NasServerIp;
    }

    public String getNasServerIp2() {
        return NasServerIp2;
    }

    public int getNasServerPort() {
        return NasServerPort;
    }

    public int getNasServerPort2() {
        return NasServerPort2;
    }

    public int getOfflineEnable() {
        return offlineEnable;
    }

    public String getOfflineTarget() {
        return offlineTarget;
    }

    public String getSipDevId() {
        return SipDevId;
    }

    public String getSipDevPassWord() {
        return SipDevPassWord;
    }

    public int getSipDevPort() {
        return SipDevPort;
    }

    public String getSipServerIp() {
        return SipServerIp;
    }

    public String getSipServerIp2() {
        return SipServerIp2;
    }

    public int getSipServerPort() {
        return SipServerPort;
    }

    public int getSipServerPort2() {
        return SipServerPort2;
    }

    public int getUChannel() {
        return UChannel;
    }

    /**
     * These setters assign the field without "this." only because each parameter differs from its
     * field in case, as apPassword does from ApPassword.
     */
    public void setApPassword(String apPassword) {
        ApPassword = apPassword;
    }

    public void setApSSID(String apSSID) {
        ApSSID = apSSID;
    }

    public void setDevBlePassword(String devBlePassword) {
        DevBlePassword = devBlePassword;
    }

    public void setDevBt(int devBt) {
        DevBt = devBt;
    }

    public void setDevBtName(String devBtName) {
        DevBtName = devBtName;
    }

    public void setDevDHCP(String devDHCP) {
        DevDHCP = devDHCP;
    }

    public void setDevDns(String devDns) {
        DevDns = devDns;
    }

    public void setDevDns2(String devDns2) {
        DevDns2 = devDns2;
    }

    public void setDevGateway(String devGateway) {
        DevGateway = devGateway;
    }

    public void setDevIp(String devIp) {
        DevIp = devIp;
    }

    public void setDevIsNetVersion(int devIsNetVersion) {
        DevIsNetVersion = devIsNetVersion;
    }

    public void setDevMAC(String devMAC) {
        DevMAC = devMAC;
    }

    public void setDevMask(String devMask) {
        DevMask = devMask;
    }

    public void setDevTelnet(String devTelnet) {
        DevTelnet = devTelnet;
    }

    public void setDevType(String devType) {
        DevType = devType;
    }

    public void setFirmwareIp(String firmwareIp) {
        FirmwareIp = firmwareIp;
    }

    public void setFirmwarePort(int firmwarePort) {
        FirmwarePort = firmwarePort;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        FirmwareVersion = firmwareVersion;
    }

    public void setIotUrl(String iotUrl) {
        IotUrl = iotUrl;
    }

    public void setNasDevId(String nasDevId) {
        NasDevId = nasDevId;
    }

    public void setNasDevPort(int nasDevPort) {
        NasDevPort = nasDevPort;
    }

    public void setNasServerIp(String nasServerIp) {
        NasServerIp = nasServerIp;
    }

    public void setNasServerIp2(String nasServerIp2) {
        NasServerIp2 = nasServerIp2;
    }

    public void setNasServerPort(int nasServerPort) {
        NasServerPort = nasServerPort;
    }

    public void setNasServerPort2(int nasServerPort2) {
        NasServerPort2 = nasServerPort2;
    }

    public void setOfflineEnable(int offlineEnable) {
        this.offlineEnable = offlineEnable;
    }

    public void setOfflineTarget(String offlineTarget) {
        this.offlineTarget = offlineTarget;
    }

    public void setSipDevId(String sipDevId) {
        SipDevId = sipDevId;
    }

    public void setSipDevPassWord(String sipDevPassWord) {
        SipDevPassWord = sipDevPassWord;
    }

    public void setSipDevPort(int sipDevPort) {
        SipDevPort = sipDevPort;
    }

    public void setSipServerIp(String sipServerIp) {
        SipServerIp = sipServerIp;
    }

    public void setSipServerIp2(String sipServerIp2) {
        SipServerIp2 = sipServerIp2;
    }

    public void setSipServerPort(int sipServerPort) {
        SipServerPort = sipServerPort;
    }

    public void setSipServerPort2(int sipServerPort2) {
        SipServerPort2 = sipServerPort2;
    }

    /**
     * The parameter has the field's exact name, so this.UChannel is required. Without it, the
     * assignment would set the parameter to itself and leave the field unchanged.
     */
    public void setUChannel(int UChannel) {
        this.UChannel = UChannel;
    }

    /**
     * Builds one line listing all 35 fields in declaration order. String values are wrapped in
     * single quotes and ints are not. A null String prints as the text null inside the quotes, so
     * an unset DevIp appears as DevIp='null' while an unset port appears as NasServerPort=0.
     */
    @Override
    public String toString() {
        return "ConfigParamModel{" +
                "DevType='" + DevType + '\'' +
                ", DevBt=" + DevBt +
                ", DevBtName='" + DevBtName + '\'' +
                ", DevIp='" + DevIp + '\'' +
                ", DevMask='" + DevMask + '\'' +
                ", DevGateway='" + DevGateway + '\'' +
                ", DevDns='" + DevDns + '\'' +
                ", DevDns2='" + DevDns2 + '\'' +
                ", NasDevId='" + NasDevId + '\'' +
                ", NasServerIp='" + NasServerIp + '\'' +
                ", NasServerPort=" + NasServerPort +
                ", NasServerIp2='" + NasServerIp2 + '\'' +
                ", NasServerPort2=" + NasServerPort2 +
                ", NasDevPort=" + NasDevPort +
                ", SipDevId='" + SipDevId + '\'' +
                ", SipDevPassWord='" + SipDevPassWord + '\'' +
                ", SipServerIp='" + SipServerIp + '\'' +
                ", SipServerPort=" + SipServerPort +
                ", SipServerIp2='" + SipServerIp2 + '\'' +
                ", SipServerPort2=" + SipServerPort2 +
                ", SipDevPort=" + SipDevPort +
                ", FirmwareIp='" + FirmwareIp + '\'' +
                ", FirmwarePort=" + FirmwarePort +
                ", DevBlePassword='" + DevBlePassword + '\'' +
                ", DevIsNetVersion=" + DevIsNetVersion +
                ", UChannel=" + UChannel +
                ", FirmwareVersion='" + FirmwareVersion + '\'' +
                ", ApSSID='" + ApSSID + '\'' +
                ", ApPassword='" + ApPassword + '\'' +
                ", IotUrl='" + IotUrl + '\'' +
                ", DevTelnet='" + DevTelnet + '\'' +
                ", DevDHCP='" + DevDHCP + '\'' +
                ", DevMAC='" + DevMAC + '\'' +
                ", offlineTarget='" + offlineTarget + '\'' +
                ", offlineEnable=" + offlineEnable +
                '}';
    }
}
