/*
 * Holds the first of three JSON messages describing one device's network identity, with MType
 * defaulting to "1" and curPack to 1 of packSum 3, matching ExpandInfo1Model ("2", 2) and
 * ExpandInfo2Model ("3", 3). The fastjson @JSONType orders list fixes the key order when the
 * object is serialized. The public no-argument constructor and the setters let the same class be
 * rebuilt from parsed JSON. The typed equals compares every field but uuid, toString prints all of
 * them, and the other members are plain accessors.
 */
package com.fenrinia.tool_devipconfig.bean;

import com.alibaba.fastjson.annotation.JSONType;

import java.io.Serializable;
import java.util.Objects;

/**
 * The order here, not the declaration order, sets the key order in the JSON output, so a new field
 * should be added to this list where its key should appear.
 */
@JSONType(orders = {
        "MType", "Mac", "DevType", "DevId", "Ver", "FWDate", "ServerIp", "SipSvrPort",
        "NasSvrPort", "HostIp", "HostPort", "HostPort2", "Mask", "Router",
        "ExamMode", "ExamChkTime", "FirURL", "PType", "packSum", "curPack", "uuid"
})
public class BaseInfoModel implements Serializable {
    /* 消息报文类型 */
    private String MType = "1";

    /* 设备Mac地址 */
    private String Mac;

    /* 设备型号 */
    private String DevType;

    /* 设备标识符  */
    private String DevId;

    /* 软件版本号  */
    private String Ver;

    /* 固件日期 */
    private String FWDate;

    /* 服务器IP */
    private String ServerIp;

    /* SIP服务端口 */
    private int SipSvrPort;

    /* NAS服务端口 */
    private int NasSvrPort;

    /* 设备IP */
    private String HostIp;

    /* 主机端口 */
    private int HostPort;

    /* 第二主机端口 */
    private int HostPort2;

    /* 子网掩码 */
    private String Mask;

    /* 网关路由 */
    private String Router;

    /* 核对方式 */
    private int ExamMode;

    /* 核对间隔 */
    private int ExamChkTime;

    /* 固件上传路径 */
    private String FirURL = "php/uploadfirmware.php";

    // PType has no default, so it stays null unless set by its setter or by deserialization.
    private String PType;

    /* 总包数 */
    private int packSum = 3;

    /* 当前包序号 */
    private int curPack = 1;

    // uuid is printed by toString but left out of equals, so two messages that differ only in uuid
    // compare equal.
    private String uuid;

    // Keeps every initializer default: MType "1", FirURL "php/uploadfirmware.php", packSum 3,
    // curPack 1, zero for the other ints and null for the other strings.
    public BaseInfoModel() {

    }

    // The parameter type is BaseInfoModel, so this method is selected only for arguments of that
    // static type; calls made through an Object reference, such as by hash-based collections,
    // resolve to Object.equals instead.
    public boolean equals(BaseInfoModel other) {
        if (this == other)
            return true;
        // The getClass comparison makes an instance of a subclass unequal to a plain BaseInfoModel
        // even when all fields match.
        if (other == null || getClass() != other.getClass())
            return false;

        // The negated chain is true only when every listed field matches; Objects.equals treats
        // two nulls as equal, and the int fields are boxed to Integer and compared by value, so
        // SipSvrPort 5060 against 5060 gives true.
        return !(!Objects.equals(MType, other.MType)
                || !Objects.equals(Mac, other.Mac)
                || !Objects.equals(DevType, other.DevType)
                || !Objects.equals(DevId, other.DevId)
                || !Objects.equals(Ver, other.Ver)
                || !Objects.equals(FWDate, other.FWDate)
                || !Objects.equals(ServerIp, other.ServerIp)
                || !Objects.equals(SipSvrPort, other.SipSvrPort)
                || !Objects.equals(NasSvrPort, other.NasSvrPort)
                || !Objects.equals(HostIp, other.HostIp)
                || !Objects.equals(HostPort, other.HostPort)
                || !Objects.equals(HostPort2, other.HostPort2)
                || !Objects.equals(Mask, other.Mask)
                || !Objects.equals(Router, other.Router)
                || !Objects.equals(ExamMode, other.ExamMode)
                || !Objects.equals(ExamChkTime, other.ExamChkTime)
                || !Objects.equals(FirURL, other.FirURL)
                || !Objects.equals(PType, other.PType)
                || !Objects.equals(packSum, other.packSum)
                || !Objects.equals(curPack, other.curPack)
        );
    }

    // 自定义构造函数
    public BaseInfoModel(String mac, String devType, String devId, String ver, String fwDate, String serverIp, int sipSvrPort, int nasSvrPort, String hostIp, int hostPort, int hostPort2, String mask, String router) {
        // Sets only the thirteen identity and network fields; MType, FirURL, packSum and curPack
        // keep their defaults, ExamMode and ExamChkTime stay 0, and PType and uuid stay null.
        Mac = mac;
        DevType = devType;
        DevId = devId;
        Ver = ver;
        FWDate = fwDate;
        ServerIp = serverIp;
        SipSvrPort = sipSvrPort;
        NasSvrPort = nasSvrPort;
        HostIp = hostIp;
        HostPort = hostPort;
        HostPort2 = hostPort2;
        Mask = mask;
        Router = router;
    }

    public int getCurPack() {
        return curPack;
    }

    public String getDevId() {
        return DevId;
    }

    public String getDevType() {
        return DevType;
    }

    public int getExamChkTime() {
        return ExamChkTime;
    }

    public int getExamMode() {
        return ExamMode;
    }

    public String getFWDate() {
        return FWDate;
    }

    public String getFirURL() {
        return FirURL;
    }

    public String getHostIp() {
        return HostIp;
    }

    public int getHostPort() {
        return HostPort;
    }

    public int getHostPort2() {
        return HostPort2;
    }

    public String getMType() {
        return MType;
    }

    public String getMac() {
        return Mac;
    }

    public String getMask() {
        return Mask;
    }

    public int getNasSvrPort() {
        return NasSvrPort;
    }

    public String getPType() {
        return PType;
    }

    public int getPackSum() {
        return packSum;
    }

    public String getRouter() {
        return Router;
    }

    public String getServerIp() {
        return ServerIp;
    }

    public int getSipSvrPort() {
        return SipSvrPort;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVer() {
        return Ver;
    }

    public void setCurPack(int curPack) {
        this.curPack = curPack;
    }

    public void setDevId(String devId) {
        DevId = devId;
    }

    public void setDevType(String devType) {
        DevType = devType;
    }

    public void setExamChkTime(int examChkTime) {
        ExamChkTime = examChkTime;
    }

    public void setExamMode(int examMode) {
        ExamMode = examMode;
    }

    public void setFWDate(String FWDate) {
        this.FWDate = FWDate;
    }

    public void setFirURL(String firURL) {
        FirURL = firURL;
    }

    public void setHostIp(String hostIp) {
        HostIp = hostIp;
    }

    public void setHostPort(int hostPort) {
        HostPort = hostPort;
    }

    public void setHostPort2(int hostPort2) {
        HostPort2 = hostPort2;
    }

    public void setMType(String MType) {
        this.MType = MType;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public void setMask(String mask) {
        Mask = mask;
    }

    public void setNasSvrPort(int nasSvrPort) {
        NasSvrPort = nasSvrPort;
    }

    public void setPType(String PType) {
        this.PType = PType;
    }

    public void setPackSum(int packSum) {
        this.packSum = packSum;
    }

    public void setRouter(String router) {
        Router = router;
    }

    public void setServerIp(String serverIp) {
        ServerIp = serverIp;
    }

    public void setSipSvrPort(int sipSvrPort) {
        SipSvrPort = sipSvrPort;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVer(String ver) {
        Ver = ver;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and int fields printed bare, so a null Mac
        // appears as Mac='null'; uuid is included here although equals ignores it.
        return "BaseInfoModel{" +
                "MType='" + MType + '\'' +
                ", Mac='" + Mac + '\'' +
                ", DevType='" + DevType + '\'' +
                ", DevId='" + DevId + '\'' +
                ", Ver='" + Ver + '\'' +
                ", FWDate='" + FWDate + '\'' +
                ", ServerIp='" + ServerIp + '\'' +
                ", SipSvrPort=" + SipSvrPort +
                ", NasSvrPort=" + NasSvrPort +
                ", HostIp='" + HostIp + '\'' +
                ", HostPort=" + HostPort +
                ", HostPort2=" + HostPort2 +
                ", Mask='" + Mask + '\'' +
                ", Router='" + Router + '\'' +
                ", ExamMode=" + ExamMode +
                ", ExamChkTime=" + ExamChkTime +
                ", FirURL='" + FirURL + '\'' +
                ", PType='" + PType + '\'' +
                ", packSum=" + packSum +
                ", curPack=" + curPack +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
