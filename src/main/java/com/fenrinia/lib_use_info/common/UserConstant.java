/*
 * Gathers the app's shared codes in one place: a single-digit code for each of five tabs, five-
 * and six-digit string codes for the pages and actions grouped under them, two feedback-kind codes
 * and two int values. No instance is needed, since every field is static and nothing here has
 * behaviour. Most sub-codes start with the digit of their group's tab and show depth by where the
 * trailing zeros end, e.g. 15000, then 15101, 15102 and 15103 beneath it.
 */
package com.fenrinia.lib_use_info.common;

/**
 * Every field except FEED_BACK_TYPE is static final with a literal value, so Java copies that
 * value into each class that reads it at compile time; after changing one here, recompile those
 * readers too or they keep the old value.
 */
public class UserConstant {
    /**
     * The only non-final field, so it is shared, changeable state rather than a constant; it
     * starts with no code set, and FEED_BACK and FAULT_REPORT below are the codes declared next to
     * it.
     */
    public static String FEED_BACK_TYPE = "";
    /**
     * These reuse the strings of Tab_Endpoint and Tab_Tools, so a bare value such as "1" can't
     * show which set it came from; compare it only against codes of the same set.
     */
    public static final String FEED_BACK = "1";
    public static final String FAULT_REPORT = "2";

    /**
     * These continue the tools series after Tab_Tools_Fault_Center at 27000, but 210000 has six
     * digits, so sorting codes as text puts it between 21000 and 22000 while sorting as numbers
     * puts it after every other code here.
     */
    public static final String TAB_TOOLS_CLOUD_IOT = "28000";
    public static final String TAB_TOOLS_PARAM_PRESET = "210000";
    public static final String TAB_TOOLS_WISDOM_LINK = "29000";

    public static final String LOGIN_WECHAT = "50001";

    /**
     * These extend the about series that runs from 45101 to 45106 further down, under
     * Tab_Mine_About at 45000.
     */
    public static final String TAB_MINE_ABOUT_FILINGS = "45107";
    public static final String TAB_MINE_ABOUT_PERSONAL_LIST = "45108";
    public static final String TAB_MINE_ABOUT_SDK_LIST = "45109";

    //tab
    public static final String Tab_Endpoint = "1";
    /**
     * Each tab code is one digit, and the codes in a tab's group below start with that digit, e.g.
     * Tab_Discover "3" and Tab_Discover_NewProducts "31000".
     */
    public static final String Tab_Tools = "2";
    public static final String Tab_Discover = "3";
    public static final String Tab_Mine = "4";
    public static final String Tab_PRODUCT_SHOW = "5";//产品展示


    /**
     * Both begin with 5 like Tab_PRODUCT_SHOW, and 51001 is the code right after 51000.
     */
    public static final String Tab_PRODUCT_SHOW_INFO = "51000";
    public static final String Tab_PRODUCT_SHOW_INFO_3D = "51001";

    //积分商城
    public static final String Tab_Mine_Points = "40200";
    //帮助中心
    public static final String Tab_Mine_help = "40100";


    //Endpoint节点
    public static final String Tab_Endpoint_Add = "15000";
    public static final String Tab_Endpoint_Add_Application = "15101";
    /**
     * The model-named entries use the 141xx range of Tab_Endpoint_Application_Connect (14000), not
     * the 151xx range of Tab_Endpoint_Add_Application, and they aren't in numeric order: 14102
     * comes before 14101 and 14110 before 14107.
     */
    public static final String Tab_Endpoint_Add_Application_9038 = "14102";
    public static final String Tab_Endpoint_Add_Application_9031 = "14101";
    public static final String Tab_Endpoint_Add_Application_9620A = "14103";
    public static final String Tab_Endpoint_Add_Application_9000 = "14105";
    public static final String Tab_Endpoint_Add_Application_9630A = "14104";
    public static final String Tab_Endpoint_Add_Application_5201 = "14106";
    public static final String Tab_Endpoint_Add_Application_8507B = "14110";
    public static final String Tab_Endpoint_Add_Application_Access = "14107";
    public static final String Tab_Endpoint_Add_Application_App = "14108";
    public static final String Tab_Endpoint_Add_Application_9037 = "14109";
    public static final String Tab_Endpoint_Add_Application_8091 = "14111";
    /**
     * With 15101 these make the three children of Tab_Endpoint_Add at 15000.
     */
    public static final String Tab_Endpoint_Add_Device = "15102";
    public static final String Tab_Endpoint_Add_Scan = "15103";
    /**
     * The endpoint sections 11000 through 16000 all end in 000, and their children change only the
     * last three digits.
     */
    public static final String Tab_Endpoint_Banner = "12000";
    public static final String Tab_Endpoint_Application_Connect = "14000";
    public static final String Tab_Endpoint_Ble_Connect = "13000";
    //开发端节点详情
    public static final String Tab_Endpoint_Devices_link = "14112";
    //收藏
    public static final String Tab_Endpoint_Collect_Manager = "11000";
    //编辑
    public static final String Tab_Endpoint_Collect_Edite = "11101";
    //分享
    public static final String Tab_Endpoint_Collect_Share = "11102";
    //分享保存
    public static final String Tab_Endpoint_Collect_Share_Save = "11201";
    //根节点消息
    public static final String Tab_Endpoint_message = "16000";
    /**
     * Children of Tab_Endpoint_message that differ from 16000 only in the last digit.
     */
    public static final String Tab_Endpoint_message_allRead = "16001";
    public static final String Tab_Endpoint_message_systemNotice = "16002";

    //发现节点
    public static final String Tab_Discover_NewProducts = "31000"; //新品tabs
    public static final String Tab_Discover_HotInfo = "32000"; //热点资讯tabs
    public static final String Tab_Discover_Solutions = "33000"; //方案tabs
    public static final String Tab_Discover_SearchList = "34000"; //搜索结果tabs

    //tools扫描
    public static final String Tab_Tools_Scan_right = "21000";
    //扫码添加
    public static final String Tab_Tools_Tab_Scan_Qrcode = "22000";
    //网络配置
    public static final String Tab_Tools_Tab_Ip_Scan_Config = "23000";
    //全网配置
    public static final String Tab_Tools_Tab_Ip_Scan_Config_Gloable_Scan = "23101";
    //指定配置
    public static final String Tab_Tools_Tab_Ip_Scan_Config_Specified_Scan = "23102";
    //使用说明
    public static final String Tab_Tools_Tab_Instructin = "24000";
    //固件更新
    public static final String Tab_Tools_Tab_Firmware = "25000";
    //物流查询
    public static final String Tab_Tools_Tab_Logistics = "26000";
    //故障中心
    public static final String Tab_Tools_Fault_Center = "27000";
    //故障中心打开h5
    public static final String Tab_Tools_Fault_Center_web_info = "27001";
    //wifiAp 连接
    public static final String wifiap_connect_page = "52000";

    //我的
    //首页
    public static final String Tab_Mine_HomePage = "41000";
    //头像更新
    public static final String Tab_Mine_HomePage_Head_Img = "41101";
    //昵称更新
    public static final String Tab_Mine_HomePage_Nick_Name = "41102";
    //更多个人信息
    public static final String Tab_Mine_HomePage_More_Info = "41103";
    //姓名更新
    public static final String Tab_Mine_HomePage_More_Info_Name = "41301";
    //性别更新
    public static final String Tab_Mine_HomePage_More_Info_Sex = "41302";
    //生日更新
    public static final String Tab_Mine_HomePage_More_Info_Birthday = "41302";
    //地区更新
    public static final String Tab_Mine_HomePage_More_Info_Area = "41302";

    //故障反溃
    public static final String Tab_Mine_Fault_Reporting = "44000";
    /**
     * The 441xx codes sit under Tab_Mine_Fault_Reporting at 44000 and run from 44101 to 44108 in
     * order.
     */
    public static final String Tab_Mine_Fault_Reporting_Devices = "44101";//设备选择
    public static final String Tab_Mine_Fault_Reporting_Choose_Photo = "44102";//上传照片
    public static final String Tab_Mine_Fault_Reporting_Change_PhoneNum = "44103";//手机号码
    public static final String Tab_Mine_Fault_Reporting_Report = "44104";//选择提交
    public static final String Tab_Mine_Fault_Reporting_History = "44105";//故障报修历史记录
    public static final String Tab_Mine_Fault_Reporting_Project = "44106";//故障报修工程信息
    public static final String Tab_Mine_Fault_Reporting_Project_Area = "44107";//故障报修工程地区信息
    public static final String Tab_Mine_Fault_Reporting_Project_Contact = "44108";//故障报修联系信息
    /**
     * History detail opens a separate 445xx range; 44501 and 44502 are its actions, and the
     * Add_Photo and Add_Send codes 44511 and 44512 extend the Add entry 44501.
     */
    public static final String Tab_Mine_Fault_Reporting_History_Detail = "44500";//故障报修历史记录详情
    public static final String Tab_Mine_Fault_Reporting_History_Detail_Add = "44501";//故障报修历史记录详情追加事件
    public static final String Tab_Mine_Fault_Reporting_History_Detail_End = "44502";//故障报修历史记录详结束事件
    public static final String Tab_Mine_Fault_Reporting_History_Detail_Add_Photo = "44511";//故障报修历史记录详情追加故障信息-更新照片
    public static final String Tab_Mine_Fault_Reporting_History_Detail_Add_Send = "44512";//故障报修历史记录详情追加故障信息-提交

    //反溃
    public static final String Tab_Mine_Feedback = "43000";
    //密码管理
    public static final String Tab_Mine_Password_Manager = "42000";
    //综合反溃选择的照片
    public static final String Tab_Mine_Feedback_Choose_Photo = "43101";
    //综合反溃设置手机号码
    public static final String Tab_Mine_Feedback_Change_PhoneNum = "43102";
    //综合反溃选择反溃
    public static final String Tab_Mine_Feedback_Report = "43103";
    //反溃历史记录
    public static final String Tab_Mine_Feedback_Report_History = "43104";
    //数据分析
    public static final String Tab_Mine_Data_Analysis = "48000";
    //从APP分享
    public static final String Tab_Mine_Application_Share = "46000";
    /**
     * One level under Tab_Mine_Application_Share, as 46101 extends 46000.
     */
    public static final String Tab_Mine_Application_Share_Save = "46101";
    //固定物流分享
    public static final String Tab_Mine_Logistics = "49000";
    //活动
    public static final String Tab_Mine_Activity_Img = "47000";
    /**
     * Differs from Tab_Mine_Activity_Img only in the last digit.
     */
    public static final String Tab_Mine_Activity_Item = "47001";

    //关于
    public static final String Tab_Mine_About = "45000";
    //检查更新
    public static final String Tab_Mine_About_Update = "45101";
    //版本列表
    public static final String Tab_Mine_About_Version_List = "45102";
    //清除缓存
    public static final String Tab_Mine_About_Clear_Cache = "45103";
    //更多
    public static final String Tab_Mine_About_More = "45104";
    //隐私
    public static final String Tab_Mine_About_Privacy = "45105";
    //用户
    public static final String Tab_Mine_About_USER = "45106";

    /**
     * This value and Max_Photo_Size are stored as int, not as code strings like the fields above.
     */
    public final static int Mix_REPORT_Content = 5;

    //正式选图限制
    public static final int Max_Photo_Size = 200000;
}
