/*
 * Shared constants: device type strings, the favourites limit and a login timeout in milliseconds.
 */
package com.fenrinia.nctapp.utils;

public class Constant {
    // 设备类型
    public static final String DEVICES_TYPE_9620 = "APP-XC-9620A";
    public static final String DEVICES_TYPE_9031 = "APP-XC-9031NV";
    public static final String DEVICES_TYPE_9630 = "APP-XC-9630";
    public static final String DEVICES_TYPE_9038 = "APP-XC-9038N";

    public static final int MAX_FAVORITES_NUM = 10;
    /**
     * 1000L makes the product a long: 1000·3600·24·30 = 2,592,000,000 ms, which is more than an
     * int can hold.
     */
    public static final long authLoginTimeOut = 1000L*3600*24*30; // 30天
}
