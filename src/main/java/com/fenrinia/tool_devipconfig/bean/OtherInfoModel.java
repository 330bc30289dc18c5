/*
 * Holds a JSON message with a free-text ExtInfo next to the MType, Mac, packSum, curPack and uuid
 * fields shared by the other message models, in the key order given by the fastjson orders list.
 */
package com.fenrinia.tool_devipconfig.bean;

import com.alibaba.fastjson.annotation.JSONType;

import java.io.Serializable;

/**
 * No field has an initializer, so MType is null and packSum and curPack are 0 until set. There is
 * also no equals, which leaves comparison by identity.
 */
@JSONType(orders = {
        "MType", "Mac", "ExtInfo", "packSum", "curPack", "uuid"
})
public class OtherInfoModel implements Serializable {
    /* 消息报文类型 */
    private String MType;

    /* 设备Mac地址 */
    private String Mac;

    /* 其他内容  */
    private String ExtInfo;

    /* 总包数  */
    private int packSum;

    /* 当前包序号 */
    private int curPack;

    private String uuid;

    public int getCurPack() {
        return curPack;
    }

    public String getExtInfo() {
        return ExtInfo;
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

    public String getUuid() {
        return uuid;
    }

    public void setCurPack(int curPack) {
        this.curPack = curPack;
    }

    public void setExtInfo(String extInfo) {
        ExtInfo = extInfo;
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

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String toString() {
        return "OtherInfoModel{" +
                "MType='" + MType + '\'' +
                ", Mac='" + Mac + '\'' +
                ", ExtInfo='" + ExtInfo + '\'' +
                ", packSum=" + packSum +
                ", curPack=" + curPack +
                ", uuid='" + uuid + '\'' +
                '}';
    }
}
