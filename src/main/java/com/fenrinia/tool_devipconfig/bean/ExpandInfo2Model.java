/*
 * Holds the third of three JSON messages for a device, with MType "3" and curPack 3 of packSum 3,
 * adding two address-and-port pairs and an external LED flag. Key order on output is fixed by the
 * fastjson orders list. The typed equals compares all fields but uuid, and toString prints them
 * all.
 */
package com.fenrinia.tool_devipconfig.bean;

import com.alibaba.fastjson.annotation.JSONType;

import java.io.Serializable;
import java.util.Objects;

@JSONType(orders = {
        "MType", "Mac", "IFIp", "IFPort", "SAiIp", "SAiPort", "ExtLed", "packSum", "curPack", "uuid"})
public class ExpandInfo2Model implements Serializable {
    /* 消息报文类型 */
    private String MType = "3";

    /* 设备Mac地址 */
    private String Mac;

    // IFIp and SAiIp start as empty strings, not null, and equals uses Objects.equals, so an
    // instance whose IFIp was set to null is unequal to a fresh one holding "".
    private String IFIp = "";

    private int IFPort;

    private String SAiIp = "";

    private int SAiPort;

    /* 外接LED  */
    private int ExtLed;

    /* 总包数  */
    private int packSum = 3;

    /* 当前包序号 */
    private int curPack = 3;

    private String uuid;

    public ExpandInfo2Model() {

    }

    // Only an argument whose static type is ExpandInfo2Model selects this overload; through Object
    // the inherited identity equals applies, and the getClass check rejects subclass instances.
    public boolean equals(ExpandInfo2Model other) {
        if (this == other)
            return true;
        if (other == null || getClass() != other.getClass())
            return false;

        // Returns true only when all nine listed fields match, with ints compared by boxed value;
        // uuid is skipped.
        return !(!Objects.equals(MType, other.MType)
                || !Objects.equals(Mac, other.Mac)
                || !Objects.equals(IFIp, other.IFIp)
                || !Objects.equals(IFPort, other.IFPort)
                || !Objects.equals(SAiIp, other.SAiIp)
                || !Objects.equals(SAiPort, other.SAiPort)
                || !Objects.equals(ExtLed, other.ExtLed)
                || !Objects.equals(packSum, other.packSum)
                || !Objects.equals(curPack, other.curPack));
    }

    // The parameters share the field names, so this. is needed to assign the fields; IFIp stays
    // "", IFPort and ExtLed stay 0, and MType, packSum and curPack keep their defaults.
    public ExpandInfo2Model(String Mac, String SAiIp, int SAiPort) {
        this.Mac = Mac;
        this.SAiIp = SAiIp;
        this.SAiPort = SAiPort;
    }

    public int getCurPack() {
        return curPack;
    }

    public int getExtLed() {
        return ExtLed;
    }

    public String getIFIp() {
        return IFIp;
    }

    public int getIFPort() {
        return IFPort;
    }

    public String getMType() {
        return MType;
    }

    public String getMac() {
        return Mac;
    }

    public int getPackSum() {
        return packSum;
    }

    public String getSAiIp() {
        return SAiIp;
    }

    public int getSAiPort() {
        return SAiPort;
    }

    public String getUuid() {
        return uuid;
    }

    public void setCurPack(int curPack) {
        this.curPack = curPack;
    }

    public void setExtLed(int extLed) {
        ExtLed = extLed;
    }

    public void setIFIp(String IFIp) {
        this.IFIp = IFIp;
    }

    public void setIFPort(int IFPort) {
        this.IFPort = IFPort;
    }

    public void setMType(String MType) {
        this.MType = MType;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public void setPackSum(int packSum) {
        this.packSum = packSum;
    }

    public void setSAiIp(String SAiIp) {
        this.SAiIp = SAiIp;
    }

    public void setSAiPort(int SAiPort) {
        this.SAiPort = SAiPort;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "ExpandInfo2Model{" +
                "MType='" + MType + '\'' +
                ", Mac='" + Mac + '\'' +
                ", IFIp='" + IFIp + '\'' +
                ", IFPort=" + IFPort +
                ", SAiIp='" + SAiIp + '\'' +
                ", SAiPort=" + SAiPort +
                ", ExtLed=" + ExtLed +
                ", packSum=" + packSum +
                ", curPack=" + curPack +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
