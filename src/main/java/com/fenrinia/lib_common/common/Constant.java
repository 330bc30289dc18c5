/*
 * Shared constants for the app: device type identifier strings, a login timeout, a favourites cap
 * and integer permission type codes.
 */
package com.fenrinia.lib_common.common;

public class Constant {

    public static final String DEVICES_TYPE_9037 = "APP-XC-9037";
    public static final String DEVICES_TYPE_9630 = "APP-XC-9630";
    public static final String DEVICES_TYPE_9031 = "APP-XC-9031NV";
    public static final String DEVICES_TYPE_9038 = "APP-XC-9038N";
    public static final String DEVICES_TYPE_9000 = "APP-XC-9000";
    public static final String DEVICES_TYPE_9620 = "APP-XC-9620A";
    public static final String DEVICES_TYPE_9621 = "APP-XC-9621A";
    public static final String DEVICES_TYPE_8507B = "APP-NAS-8507B";
    public static final String DEVICES_TYPE_8091 = "APP-ECT-8091";
    public static final String DEVICES_TYPE_5201 = "APP-LCS-5201A";
    public static final String DEVICES_TYPE_DEFAULT_BLE = "APP-BLE_DEVICES";
    public static final String DEVICES_TYPE_Access = "APP-XC-ACCESS";
    public static final String DEVICES_TYPE_App = "APP-XC-APP";


    /**
     * 30 * 24 * 60 * 60 = 2,592,000 still fits in an int, and the trailing 1000L turns the last
     * multiply into long arithmetic, giving 2,592,000,000 ms; done in int it would exceed
     * 2,147,483,647 and overflow.
     */
    public static final long authLoginTimeOut = 30 * 24 * 60 * 60 * 1000L;  //一个月

    public static final int MAX_FAVORITES_NUM = 10; // 最大收藏数量

    /** 权限类型 */
    public static final int PERMISSION_INSTRUCTIONS = 2;    // 指令配置
    public static final int PERMISSION_IP_CONFIG = 3;   // IP配置
    public static final int PERMISSION_FIRMWARE = 4;    // 固件管理
    public static final int PERMISSION_DATA_ANALYSIS = 5;    // 数据分析
    public static final int PERMISSION_FAULT_CENTER = 7;    //故障中心
}
