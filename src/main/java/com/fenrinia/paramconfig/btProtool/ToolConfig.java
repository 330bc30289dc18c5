/*
 * Holds the byte codes that ProtocolByteUtils puts into a frame. MSG_SETTING_INFO is always
 * written to header byte 0, and the other MSG_ constants go into byte 3 to say which command,
 * query or setting a frame carries. Query and setting codes sit beside the codes their names mark
 * as replies, often one value apart. The class also holds some mutable static fields and
 * device-type strings; this file only declares them.
 */
package com.fenrinia.paramconfig.btProtool;

/**
 * 网络配置工具的一些定义
 */
public class ToolConfig {

    /** 指令头 byte0 */
    public static final byte MSG_SETTING_INFO = (byte) 0xB9;

	/** 蓝牙关闭 */
	public static final byte MSG_BLUETOOTH_CLOSE = 0x04;
	/** 蓝牙开启 */
	public static final byte MSG_BLUETOOTH_OPEN = 0x03;
    /** 设备重新启动 */
    public static final byte MSG_REBOOT_MACHINE = 0x01;
    /** 配置/参数生效 */
    public static final byte MSG_RESTART_APPLICATION = 0x02;

    /** 请求设备信息 */
    public static  final byte MSG_QUERY_DEVICE_INFO = 0x05;
    /** 请求设备信息Reply */
    public static final byte MSG_DEVICE_INFO_REPLY = 0x22;
    /** 配置设备信息 */
    public static final byte MSG_DEVICE_INFO_SETTING = 0x21;

    /** 蓝牙设备名称 Reply*/
    public static final  byte MSG_DEVICE_BLE_NAME_REPLY = 0x2a;
    /** 蓝牙设备密码 Reply*/
    public static final byte MSG_DEVICE_BLE_PASSWORDO_REPLY = 0x28;
    /** 配置蓝牙设备名称 */
    public static final byte MSG_DEVICE_BLE_NAME_SETTING = 0x29;

    /** 配置蓝牙设备密码 */
    public static final byte MSG_DEVICE_BLE_PASSWORD = 0x27;

    /** 配置音频信息 */
    public static final byte MSG_DEVICE_AUDIO_INFO_SETTING = 0x23;
    /** 音频信息 Reply*/
    public static final  byte MSG_DEVICE_AUDIO_INFO_REPLY = 0x24;
    /** 配置音频 EQ 信息 */
    public static final byte MSG_DEVICE_AUDIO_EQ_INFO_SETTING = 0x25;
    /** 音频 EQ 信息 Reply*/
    public static final  byte MSG_DEVICE_AUDIO_EQ_INFO_REPLY = 0x26;

    /** 配置 Uchannel 信息 */
    public static final byte MSG_DEVICE_UCHANNEL_SETTING = 0x2B;
    /** Uchannel 信息 Reply*/
    public static final  byte MSG_DEVICE_UCHANNEL_REPLY = 0x2C;

    /* 4g对讲主机定义 */
    public static final byte MSG_QUERY_DEVICE_AUDIO_INFO = 0x06;
    /**
     * Plain query codes sit in 0x05–0x09. The header-only builders in ProtocolByteUtils send them
     * with no payload.
     */
    public static final byte MSG_QUERY_DEVICE_AUDIO_EQ_INFO = 0x07;
    public static final byte MSG_QUERY_DEVICE_4G_UCHANNEL_INFO = 0x08;
    public static final byte MSG_QUERY_DEVICE_4G_CONFERENCE_INFO = 0x09;
    /**
     * Codes above 0x7F need the (byte) cast because Java bytes are signed. For example, 0x85 is
     * stored as -123, but it still goes on the wire as 0x85.
     */
    public static final byte MSG_QUERY_DEVICE_4G_DEBUG_CONFERENCE_INFO = (byte) 0x85;
    public static final byte MSG_QUERY_DEVICE_4G_DEBUG_NETCONNECT_INFO = (byte) 0x87;
    public static final byte MSG_QUERY_DEVICE_4G_DEBUG_USER_INFO = (byte) 0x83;
    public static final byte MSG_QUERY_DEVICE_4G_DEBUG_PING_INFO = (byte) 0x81;
    /**
     * Query, setting and reply codes for debug volume are consecutive: 0x90, 0x91 and 0x92.
     */
    public static final byte MSG_QUERY_DEVICE_4G_DEBUG_VOLUME_INFO = (byte) 0x90;
    public static final byte MSG_SETTING_DEVICE_4G_DEBUG_VOLUME_INFO = (byte) 0x91;
    public static final byte MSG_DEVICE_4G_DEBUG_VOLUME_INFO_REPLY = (byte) 0x92;

    /* Uchannel 配置 */
    public static final byte MSG_DEVICE_4G_UCHANNEL_INFO_SETTING = 0x2D;
    /**
     * Each reply code here is one above its setting code: 0x2D gives 0x2E, and 0x2F gives 0x30.
     */
    public static final  byte MSG_DEVICE_4G_UCHANNEL_INFO_REPLY = 0x2E;
    /* conference 配置 */
    public static final byte MSG_DEVICE_4G_CONFERENCE_INFO_SETTING = 0x2F;
    public static final  byte MSG_DEVICE_4G_CONFERENCE_INFO_REPLY = 0x30;
    /* ping 配置 */
    public static final  byte MSG_DEVICE_4G_DEBUG_PING_INFO_REPLY = (byte) 0x82;
    /* conference 配置 */
    public static final  byte MSG_DEVICE_4G_DEBUG_CONFERENCE_INFO_REPLY = (byte) 0x86;
    /* netConnect 配置 */
    public static final  byte MSG_DEVICE_4G_DEBUG_NETCONNECT_INFO_REPLY = (byte) 0x88;

    /* userInfo 配置 */
    public static final  byte MSG_DEVICE_4G_DEBUG_USER_INFO_REPLY = (byte) 0x84;

    /**随机密钥标识**/
    public static int random_key_value= 0;

    /**蓝牙配置参数标识**/
    public static int origin_key_value = 13;

    public static String tool_UUID = "";

    /**设备类型**/
    public static final String DEV_TYPE = "XC-9620A";
    /**
     * 设备支持类型参数 XC-9630A 支持音量调节
     */
    public static final String DEV_AUDIO_PARAM = "XC-9630A";
    /**
     *  设备默认蓝牙密码
     */
    public static final String Dev_Default_Ble_Password = "628592";
}
