/*
 * Holder for three strings taken from an advertisement; toString prints all three and shows null
 * for any that are unset.
 */
package com.fenrinia.paramconfig.bt;

/**
 * 广播中的信息
 */
public class ParsedAdInfo {
    public String protoolVersion;  //协议版本
    public String devType; //设备型号
    public String btMac;//蓝牙MAC

    @Override
    public String toString() {
        return "ParsedAdInfo{" +
                "protoolVersion='" + protoolVersion + '\'' +
                ", devType='" + devType + '\'' +
                ", btMac='" + btMac + '\'' +
                '}';
    }
}
