/*
 * Holds process-wide static values: a production flag, URL scheme prefixes, server path parts, and
 * mutable session and volume state that any class can read or reassign.
 */
package com.fenrinia.lcs_config.common;

import java.util.ArrayList;
import java.util.List;

public class Constant {

    //逻辑判断
    /**
     * 是否为生产模式
     */
    public static final boolean ISPRODUCE = true;

    //网络请求
    /**
     * HTTP = http://
     */
    public static final String HTTP = "http://";

    /**
     * HTTPS = https://
     */
    public static final String HTTPS = "https://";


    /**
     * Each path begins with a slash, so it is a path part rather than a full URL.
     */
    public static final String GET_LOGIN = "/php/login.php";

    public static final String SET_TOKEN = "/php/settoken.php";

    public static final String GET_CONFIG_DATA = "/php/getConfigData.php";

    public static final String SAVE_CONFIG_DATA = "/php/saveConfigData.php";

    public static final String GET_TABLE_DATA = "/php/getTableData.php";

    public static final String SEAT_SHELL = "/php/seatshell.php";

    /**
     * These fields are not final and start empty, so any code can reassign them at run time.
     */
    public static String TOKEN = "";

    public static String UserName = ""; //登入账户

    public static String UserPassword = ""; //登入密码

    /**
     * Holds the same path value as GET_CONFIG_DATA.
     */
    public static final String GET_AUDIO_CONFIG_DATA = "/php/getConfigData.php";

    public static final String GET_UPDATETIME = "/php/builtserver/getUpdateTime.php";

    public static volatile String Volume = "";

    /**
     * volatile makes a swap of the list reference visible across threads, but it does not
     * synchronize calls on the list itself.
     */
    public static volatile List<String> volumeList = new ArrayList<>(); //当前音量的记录

    public static volatile float MaxVolume = 190;//最大音量值
}
