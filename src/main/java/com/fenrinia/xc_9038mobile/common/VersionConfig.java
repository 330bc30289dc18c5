/*
 * Holds the target device type name, server script paths for key retrieval, login and firmware
 * queries, and mutable static strings. Those strings record version values, the token and server
 * keys for the whole process.
 */
package com.fenrinia.xc_9038mobile.common;

public class VersionConfig {
    public static final String Device_type = "XC-9038";//固件所用设备类型名

    /**
     * These start as "" rather than null, so an unset value shows up as an empty string.
     */
    public static String currentLocalVersion = "";//工控端版本号
    public static String currentOnlineVersion = "";//在线版本号

    public static String currentTerminalVersion = "";//从终端查询到的当前版本号
    public static String remoteFileMD5="";//远程文件的MD5值

    public static String currentOnlineFirewareSize = "";//在线固件大小

    /**
     * Volatile, so a value written on one thread is visible to others; each field is still updated
     * on its own, not together.
     */
    public static volatile String HttpTokn = "";//返回http的token信息
    public static volatile String SVR_RS_PUB;//服务器RSA公钥
    public static volatile String SVR_RS_AES;//服务器对称加密的key
    /**
     * Unlike SVR_RS_PUB and SVR_RS_AES, which start as null, these two start with fixed values.
     */
    public static volatile String SVR_B64_PUB_START = "LS0tLS1CRUdJTiBQVUJMSUMgS0VZLS0tLS0=";
    public static volatile String SVR_B64_PUB_END = "LS0tLS1FTkQgUFVCTElDIEtFWS0tLS0t";

    public static final String VER_PUB_RS = "/php/rsaqueryone.php";//获取RS验证公钥
    public static final String VER_PUB_AES = "/php/rsaquerytwo.php";//获取AES验证公钥
    public static final String LOGIN = "/php/login.php";//登录
    public static final String EXPORTRECORD = "/php/exportrecord.php";//导出记录
    public static final String UPDATETIME = "/php/getupdatetime.php";//上次更新时间
    /**
     * Ends with a slash, so a firmware file name can be appended directly.
     */
    public static final String FIRMWARE = "/firmware/";//固件路径
    public static final String QUERY_FIRMWARE_MD5 = "/version.json";//固件md5查询
    public static final String GET_FIRMWARE = "/php/getfirmwarelist.php";//固件列表
    public static final String DOWNLOAD_FIRMWARE = "/php/getfirmwarelistbyapp.php";//固件列表 针对app端


}
