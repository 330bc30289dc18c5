/*
 * Holds values the module reads statically: URL scheme prefixes, server paths that carry no host,
 * and session and volume fields that any class can reassign at runtime, so they act as shared
 * global state.
 */
package com.fenrinia.module_xcaccess.common;

import java.util.ArrayList;
import java.util.List;

public class Constant {
    // 是否是生产环境
    public static final boolean ISPRODUCE = true;

    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";
    public static final String GET_UPDATETIME = "/php/builtserver/getUpdateTime.php";

    /**
     * Session fields start as empty strings rather than null, so a read before any assignment
     * yields an empty value.
     */
    public static String TOKEN = "";
    public static String USERID = "";
    public static String UserName = "";
    public static String UserPassword = "";
    public static String RoleId = "";
    public static String NickName = "";
    public static  volatile String Volume = "";    //音量
    /**
     * volatile covers only the reference; the ArrayList it points to has no locking of its own.
     */
    public static volatile List<String> volumeList = new ArrayList<>();  //音量集合
    public static volatile float MaxVolume = 190;   //最大音量



    public static  final String GET_VERSION = "/api/0/v1/getversion";


    public static final String GET_LOGIN = "/api/0/v1/login";


    public static final String QUERY_PERSON = "/api/0/v1/queryperson";

    public static final String ADD_FACE = "/api/0/v1/addface";

    public static final String QUERY_USERROLE = "/api/0/v1/queryuserrole";

    public static final String QUERY_DOORSTATUS = "/api/0/v1/querydoorstatus";

    public static final String QUERY_DEVICEGROUP = "/api/0/v1/querydevicegroup";

}
