/*
 * Gathers app-wide values in one class: fixed timing, audio and paging numbers, relative server
 * paths, SIP status codes and conference types, plus mutable statics such as HOST,
 * current_sip_status and the roll-call identity that other code reads and rewrites at run time.
 * TERMINAL_VERSION, RECODE_PATH and HOST are computed once when the class loads, from the
 * application context and stored preferences, so they reflect the state at that moment.
 */
package com.fenrinia.xc9000ua.common;

import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.DataTimeUtil;
import com.fenrinia.xc9000ua.common.utils.SystemUtil;

public class Constant {

    //TODO:修改当前版本类型
    public static  String VERSIONTYPE_COMMON = "Common";
    public static  String VERSIONTYPE_TOA = "TOA";
    public static  String VERSIONTYPE_QWT = "QWT";
    public static  String VERSIONTYPE_HK = "HAIKANG";
    public static final String VERSION_DATA_TIME = "_20230616";
    public static  String VERSIONTYPE_JWT = "JWT";
    public static  String VERSIONTYPE_SPON = "SPON";
    public static  String VERSIONTYPE_CDYD = "CDYD";

    /**
     * Defaults to the common type; the VERSIONTYPE fields are not final, so comparisons against
     * them hold only while nothing reassigns them.
     */
    public static  String CURRENT_VSEIONTYPE = VERSIONTYPE_COMMON;


    private static String getRelaseTime() {
        return "_" + DataTimeUtil.getCurrentTime("yyyyMMdd");
    }
    public static final String HTTP_SEND_UA_MSG  = "/php/senduamessage.php";
    public static final String SPON_LIB_PATH = "/mnt/sdcard/spon";
    public static final String Devices_Type = "XC-APP";
    /**
     * Built as app version name, the VERSION_DATA_TIME suffix and _[XC-APP]; a version name 2.1
     * yields 2.1, then that suffix, then _[XC-APP]. The ISAPP form below is the same string with a
     * leading V.
     */
    public static final String TERMINAL_VERSION = SystemUtil.getAppVersionName(GlobalApplication.getContext()) + VERSION_DATA_TIME +"_["+Devices_Type+"]";
    public static final String TERMINAL_VERSION_ISAPP = "V"+SystemUtil.getAppVersionName(GlobalApplication.getContext()) + VERSION_DATA_TIME +"_["+Devices_Type+"]";

    /**
     * static final primitives with constant initializers are inlined by javac into the classes
     * that read them, so changing any of these needs those classes rebuilt too.
     */
    public static final boolean DEBUG = true;
    public static final boolean ISMODULE = true;
    public static final boolean ISPRODUCE = false;
    public static final boolean bEnableDataPrint = false;
    public static final String BUGLY_APP_ID = "YOUR_BUGLY_APP_ID";

    /**
     * 30 * 1000 gives 30000, thirty times ONESECONDE; WAKELOCKTIME has the same value.
     */
    public static final int RINGTIME = 30 * 1000;
    public static final int WAKELOCKTIME = 30 * 1000;
    /**
     * Sample rates in Hz: 8000 for TALK audio, 22050 for BCT audio.
     */
    public static final int TALK_SAMPLE_RATE = 8000;
    public static final int BCT_SAMPLE_RATE = 22050;

    public static final String getHttpLoginRsa = "/api/rsa/precondition";//接口http登录rsa
    public static final String loginServer = "/api/user/login";//接口http登录

    public static final int ONESECONDE = 1000;
    public static final int WaitTime = 1 * 1000;
    public static final int LONGTIME = 3000;

    public static String currentTab = "";
    public static final String strUaPassword = "1234";

    public static final int pageIndex = 0;
    public static final int pageSize = 10000;
    public static final int max_recode_size = 100; //录音文件列表保留的最大条数
    public static final int presetName = 10000; //预置位名称
    public static final int UA_LOOP_DEFAILT_TIME = 70;//登录间隔
    /**
     * 100 * 60000 gives 6000000, which is 100 minutes if counted in milliseconds.
     */
    public static final int UA_LOOP_TIME = 100 * 60000;
    public static final int max_table = 5;
    /**
     * Resolved once at class load under the app's external files directory, so it points at one
     * fixed recoder.wav file.
     */
    public static final String RECODE_PATH = FileUtils.getExternalFilesDir(GlobalApplication.getContext()) + "/spon/recoder.wav";

    public static final String UPDATETIME = "/php/getupdatetime.php";
    public static final String webURL = "/mobile/enter.html?spon_token=800823:";

    public static final int WAVE_DATA_SIZE_PCM = 320;
    public static final int TALK_BUF_TIME = 200;
    public static final int FASTCLICKTIME = 300;
    public static final int FASTKEYBOARDCLICKTIME = 100;

    //点名相关
    public static final int CONF_TYPE_AUDIO = 0;
    public static final int CONF_TYPE_VIDEO = 1;
    public static final int CONF_TYPE_CALL_ROLE = 2;

    /**
     * Roll-call login identity kept as mutable statics; they start empty and false and hold
     * whatever was last written.
     */
    public static String Roll_Call_NickName = "";
    public static String Roll_Call_UserId = "";
    public static boolean IS_Roll_Call_Online = false;

    /**
     * 外部拨打参数
     */
    public static final String CALL_TYPE = "call"; //音视频呼叫
    public static final String CALL_TYPE_VIDEO = "call_video"; //视频呼叫
    public static final String CALL_TYPE_AUDIO = "call_audio"; //语音呼叫
    /**
     * SIP status codes are plain int constants kept in current_sip_status, which starts at
     * SIP_STATUS_NULL.
     */
    public static final int SIP_STATUS_NULL = 0;
    public static final int SIP_STATUS_TALKING = 4;
    public static final int SIP_STATUS_MONITORING = 5;
    public static final int SIP_STATUS_CONFERENCING = 6;
    public static final int SIP_STATUS_SND_BCT_PRE = 7;
    public static final int SIP_STATUS_SND_BCT = 8;
    public static final int SIP_STATUS_RCV_BCT_PRE = 9;
    public static final int SIP_STATUS_RCV_BCT = 10;
    public static final int SIP_STATUS_VODING = 11;




    public static final int nServerPort = 5060;
    public static final int nLocalPort = 6505;
    public static final String strServerIp = "192.168.31.152";
    public static String HOST = "http://"+ PreferenceManagerXCApp.getInstance(GlobalApplication.getContext()).getSERVERIP("server_ip")+":"+ PreferenceManagerXCApp.getInstance(GlobalApplication.getContext()).getSERVERWEBPORT("server_web_port");


    public static String TERMINALDATA = "/php/getzoneterminaldata.php"; //获取终端列表数据
    public static String ZONEDATA = "/php/getsetzonedata.php";//获取终端分区配置及其他区域信息
    public static String TERMINALINFO = "/php/getsingleterminaldata.php";//获取单一终端数据
    public static String VERSIONDATA = "/php/getversiondata.php";//获取版本信息数据
    public static String JUDGETPIN = "/php/judgeterminalpin.php";//终端输入Pin判断
    public static String SDKCOMMAND = "/php/exesdkcommand.php";//特殊任务SDK处理
    public static String SDKFileCOMMAND = "/php/exeRealPlayFile.php";//SDK处理文件;
    public static String SDKGETMEDIADATA = "/php/getmediadata.php";//文件操作数据
    public static int video_width;
    public static int video_height;


    /**
     * Unlike its neighbours this field is not static, so each Constant instance holds its own
     * copy.
     */
    public  String  Target_Name = "";

    //对讲音量
    public static int call_volume = 12;
    //接收到的目标音量
    public static int bc_volume = 12;


    public static String remote_name = "";
    public static String file_name = "";
    public static String file_duration = "";
    public static String sip_tasktype = "";
    public static int current_sip_status = SIP_STATUS_NULL;
    public static String sendBroadcastData = "";
    public static String sendBroadcastDataName = "";

    public static boolean ishasTask = false;
    public static boolean isOnConference =false;

    /**
     * sip 账号
     */
    public static final String SIPURL = "http://192.168.31.152/mobile/enter.html?spon_token=800823:admin:admin";
}
