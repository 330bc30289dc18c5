/*
 * Holds the second of three JSON messages for a device, carrying audio, call and option settings,
 * with MType "2" and curPack 2 of packSum 3. Many fields start at nonzero defaults, so a fresh
 * instance already carries a full settings set rather than zeros. The fastjson orders list fixes
 * the key order on output, and the no-argument constructor and setters allow rebuilding from JSON.
 * The typed equals and toString cover the same fields, except that equals skips uuid.
 */
package com.fenrinia.tool_devipconfig.bean;

import com.alibaba.fastjson.annotation.JSONType;

import java.io.Serializable;
import java.util.Objects;

/**
 * As in the other message models, this list rather than the declaration order sets the JSON key
 * order, and each added field needs an entry here.
 */
@JSONType(orders = {
        "MType", "Mac", "VolIn", "VolOut", "SR4Talk", "SR4BC", "MOTalk", "MOBC", "DyncIp", "ForceAnswer", "HasTone",
        "FWEffect", "ResEffect", "TriMode", "SIC1", "SIC2", "SOC1", "SOC2", "HangCall", "HangQuery", "SAVol","SATime",
        "packSum", "curPack", "uuid"
})
public class ExpandInfo1Model implements Serializable {
    /* 消息报文类型 */
    private String MType = "2";

    /* 设备Mac地址 */
    private String Mac;

    /* 呼入音量  */
    private int VolIn = 9;

    /* 呼出音量 */
    private int VolOut = 9;

    private int SR4Talk = 0;

    private int SR4BC = 1;

    private int MOTalk = 0;

    private int MOBC = 0;

    /* 是否动态获取IP */
    private int DyncIp = 0;

    // ForceAnswer has no initializer and is 0 after the no-argument constructor; the
    // three-argument constructor sets it from its argument.
    private int ForceAnswer;

    private int HasTone = 1;

    /* 固件升级音效 */
    private int FWEffect = 1;

    /* 重启音效 */
    private int ResEffect = 1;

    private int TriMode = 0;

    // SIC1, SIC2, SOC1, SOC2 and HangQuery have no initializer and start at 0.
    private int SIC1;

    private int SIC2;

    private int SOC1;

    private int SOC2;

    // HangCall defaults to -1, the only negative default among these fields, so code reading it
    // should not assume zero or a positive value unless it was set.
    private int HangCall = -1;

    private int HangQuery;

    private int SAVol = 7;

    private int SATime = 3;

    /* 总包数 */
    private int packSum = 3;

    /* 当前包序号 */
    private int curPack = 2;

    // uuid has no default, is the last key in the JSON order and is excluded from equals.
    private String uuid;

    // Keeps all defaults: volumes 9; SR4BC, HasTone, FWEffect and ResEffect 1; HangCall -1; SAVol
    // 7; SATime 3; packSum 3; curPack 2; 0 for the remaining ints; Mac and uuid null.
    public ExpandInfo1Model() {
    }

    // The parameter type is ExpandInfo1Model, so this overload is chosen only for arguments of
    // that static type; calls through Object, such as from hash-based collections, use
    // Object.equals.
    public boolean equals(ExpandInfo1Model other) {
        if (this == other)
            return true;
        // Comparing getClass makes a subclass instance unequal to an ExpandInfo1Model with the
        // same fields.
        if (other == null || getClass() != other.getClass())
            return false;

        // True only when all listed fields match; each int is boxed and compared by value, so
        // HangCall -1 against -1 is equal, and uuid is not checked at all.
        return !(!Objects.equals(MType, other.MType)
                || !Objects.equals(Mac, other.Mac)
                || !Objects.equals(VolIn, other.VolIn)
                || !Objects.equals(VolOut, other.VolOut)
                || !Objects.equals(SR4Talk, other.SR4Talk)
                || !Objects.equals(SR4BC, other.SR4BC)
                || !Objects.equals(MOTalk, other.MOTalk)
                || !Objects.equals(MOBC, other.MOBC)
                || !Objects.equals(DyncIp, other.DyncIp)
                || !Objects.equals(ForceAnswer, other.ForceAnswer)
                || !Objects.equals(HasTone, other.HasTone)
                || !Objects.equals(FWEffect, other.FWEffect)
                || !Objects.equals(ResEffect, other.ResEffect)
                || !Objects.equals(TriMode, other.TriMode)
                || !Objects.equals(SIC1, other.SIC1)
                || !Objects.equals(SIC2, other.SIC2)
                || !Objects.equals(SOC1, other.SOC1)
                || !Objects.equals(SOC2, other.SOC2)
                || !Objects.equals(HangCall, other.HangCall)
                || !Objects.equals(HangQuery, other.HangQuery)
                || !Objects.equals(SAVol, other.SAVol)
                || !Objects.equals(SATime, other.SATime)
                || !Objects.equals(packSum, other.packSum)
                || !Objects.equals(curPack, other.curPack)
        );
    }

    // Sets Mac, ForceAnswer and HangCall from the arguments while every other field keeps its
    // initializer; passing -1 for hangCall gives the same value the no-argument constructor would.
    public ExpandInfo1Model(String mac, int forceAnswer, int hangCall) {
        Mac = mac;
        ForceAnswer = forceAnswer;
        HangCall = hangCall;
    }

    public int getCurPack() {
        return curPack;
    }

    public int getDyncIp() {
        return DyncIp;
    }

    public int getFWEffect() {
        return FWEffect;
    }

    public int getForceAnswer() {
        return ForceAnswer;
    }

    public int getHangCall() {
        return HangCall;
    }

    public int getHangQuery() {
        return HangQuery;
    }

    public int getHasTone() {
        return HasTone;
    }

    public int getMOBC() {
        return MOBC;
    }

    public int getMOTalk() {
        return MOTalk;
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

    public int getResEffect() {
        return ResEffect;
    }

    public int getSATime() {
        return SATime;
    }

    public int getSAVol() {
        return SAVol;
    }

    public int getSIC1() {
        return SIC1;
    }

    public int getSIC2() {
        return SIC2;
    }

    public int getSOC1() {
        return SOC1;
    }

    public int getSOC2() {
        return SOC2;
    }

    public int getSR4BC() {
        return SR4BC;
    }

    public int getSR4Talk() {
        return SR4Talk;
    }

    public int getTriMode() {
        return TriMode;
    }

    public String getUuid() {
        return uuid;
    }

    public int getVolIn() {
        return VolIn;
    }

    public int getVolOut() {
        return VolOut;
    }

    public void setCurPack(int curPack) {
        this.curPack = curPack;
    }

    public void setDyncIp(int dyncIp) {
        DyncIp = dyncIp;
    }

    public void setFWEffect(int FWEffect) {
        this.FWEffect = FWEffect;
    }

    public void setForceAnswer(int forceAnswer) {
        ForceAnswer = forceAnswer;
    }

    public void setHangCall(int hangCall) {
        HangCall = hangCall;
    }

    public void setHangQuery(int hangQuery) {
        this.HangQuery = hangQuery;
    }

    public void setHasTone(int hasTone) {
        HasTone = hasTone;
    }

    public void setMOBC(int MOBC) {
        this.MOBC = MOBC;
    }

    public void setMOTalk(int MOTalk) {
        this.MOTalk = MOTalk;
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

    public void setResEffect(int resEffect) {
        ResEffect = resEffect;
    }

    public void setSATime(int SATime) {
        this.SATime = SATime;
    }

    public void setSAVol(int SAVol) {
        this.SAVol = SAVol;
    }

    public void setSIC1(int SIC1) {
        this.SIC1 = SIC1;
    }

    public void setSIC2(int SIC2) {
        this.SIC2 = SIC2;
    }

    public void setSOC1(int SOC1) {
        this.SOC1 = SOC1;
    }

    public void setSOC2(int SOC2) {
        this.SOC2 = SOC2;
    }

    public void setSR4BC(int SR4BC) {
        this.SR4BC = SR4BC;
    }

    public void setSR4Talk(int SR4Talk) {
        this.SR4Talk = SR4Talk;
    }

    public void setTriMode(int triMode) {
        TriMode = triMode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVolIn(int volIn) {
        VolIn = volIn;
    }

    public void setVolOut(int volOut) {
        VolOut = volOut;
    }

    @Override
    public String toString() {
        // Prints every field, uuid included, with Mac, MType and uuid in single quotes and the
        // ints bare.
        return "ExpandInfo1Model{" +
                "MType='" + MType + '\'' +
                ", Mac='" + Mac + '\'' +
                ", VolIn=" + VolIn +
                ", VolOut=" + VolOut +
                ", SR4Talk=" + SR4Talk +
                ", SR4BC=" + SR4BC +
                ", MOTalk=" + MOTalk +
                ", MOBC=" + MOBC +
                ", DyncIp=" + DyncIp +
                ", ForceAnswer=" + ForceAnswer +
                ", HasTone=" + HasTone +
                ", FWEffect=" + FWEffect +
                ", ResEffect=" + ResEffect +
                ", TriMode=" + TriMode +
                ", SIC1=" + SIC1 +
                ", SIC2=" + SIC2 +
                ", SOC1=" + SOC1 +
                ", SOC2=" + SOC2 +
                ", HangCall=" + HangCall +
                ", HangQuery=" + HangQuery +
                ", SAVol=" + SAVol +
                ", SATime=" + SATime +
                ", packSum=" + packSum +
                ", curPack=" + curPack +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
