/*
 * Holds the server address, port and REST path constants, and builds absolute URLs from them.
 * DOMAIN_MAIN and MAIN_POST are mutable statics read by every URL builder at call time; they start
 * as the release IP and port 8081. init switches DOMAIN_MAIN to the debug IP when the stored
 * "isNetworkDebug" flag is set, and a non-empty "serverHost" setting then overrides the host and
 * port and sets MQTT_HOST. init therefore has to run before URLs are built, or they use the
 * defaults. getDomainAddressIp resolves a host to an IP string on a background thread and reports
 * it through OnDomainAddressCallback.
 */
package com.fenrinia.lib_use_info.api;

import android.content.Context;

import com.fenrinia.lib_common.utils.SPUtils;

import java.net.InetAddress;

public class NetApiConstant {
    private static final String TAG = "NetApiConstant";
    /**
     * Scheme prefix for every URL built here, so all traffic from these builders is plain HTTP.
     */
    private static final String HTTP_TYPE = "http://";


    public static final String DOMAIN_ADDRESS = "api.vendor.example";
    public static final String DOMAIN_IP_RELEASE = "203.0.113.10";
    public static final String DOMAIN_IP_DEBUG = "10.1.4.36";
    /**
     * Port appended only by getCompleteUrl; init may replace it from the "serverHost" setting.
     */
    public static int MAIN_POST = 8081;
    /**
     * Host used by every URL builder; it stays the release IP until init changes it.
     */
    public static String DOMAIN_MAIN = DOMAIN_IP_RELEASE;

    /**
     * Volatile so that a value written by init on one thread is seen by readers on other threads.
     */
    public static volatile boolean isDebug = false;
    public static String MQTT_HOST;

    public static String getCompleteUrl(String api_url) {

        return HTTP_TYPE + DOMAIN_MAIN + ":" + MAIN_POST + api_url;
    }

    //登录获取验证码
    public static final String APIGET_SEND_VCODE = "/Blade-app/sendcode/sendPhoneCode";

    //获取轮播图
    public static final String APIGET_CAROUSE_INFO_LIST = "/Blade-app/carousel/getCarouseInfoList";

    //获取活动信息列表
    public static final String APIGET_ACTIVITY_INFO_LIST = "/Blade-app/Activity/getActivityInfoList";

    //获取系列产品列表
    public static final String APIGET_PRODUCT_TYPE = "/Blade-app/producttype/getProductType";

    //根据系列产品获取具体产品列表
    public static final String APIGET_PRODUCT_INFO_LIST = "/Blade-app/productinfo/getProductInfoList";

    //获取产品说明书信息列表
    public static final String APIGET_PRODUCT_INSTRUCTIONSINFO_LIST = "/Blade-app/productinfo/getProductInstructionsInfoList";

    //根据具体产品型号获取具体产品规格
    public static final String APIGET_PRODUCT_SKUINFO_LIST = "/Blade-app/productinfo/getProductSkuInfoList";

    //获取具体产品规格使用说明书
    public static final String APIGET_INSTRUCTIONS_BY_CODE = "/Blade-app/productinfo/getInstructionsInfiByMaterialCode";

    //批量获取应用程序列表
    public static final String APIGET_APPLICATION_INFO_LIST = "/Blade-app/applicationinfo/getApplicationinfoList";

    //获取用户应用关系列表
    public static final String APIGET_USER_APPLICATION_LIST = "/Blade-app/userapplicationinforelation/getUserApplicationinList";

    //新增用户应用关系
    public static final String API_ADD_USER_APPLICATION = "/Blade-app/userapplicationinforelation/addUserApplicationin";

    //删除用户应用关系
    public static final String API_DEL_USER_APPLICATION = "/Blade-app/userapplicationinforelation/deleteUserApplicationin";

    //获取APP版本信息
    public static final String API_APP_UPDATE = "/Blade-app/appapplicationinfo/checkAppVersion";

    //获取APP下载记录
    public static final String APIGET_APP_RECORD = "/Blade-app/appapplicationinfo/getAppApplicationList";


    // 注册
    public static final String API_REGISTER = "/Blade-app/appuserinfo/register";

    // 登陆
    public static final String API_LOGIN = "/Blade-app/appuserinfo/login";
    public static final String API_OTHER_LOGIN = "/Blade-app/appuserinfo/otherLogin";
    //注销
    public static final String API_CANCEL_USER = "/Blade-app/appuserinfo/cancelUser";

    //退出登录
    public static final String API_LOGIN_OUT = "/Blade-app/appuserinfo/loginout";

    // 获取用户信息
    public static final String API_GET_USER_DETAIL_INFO = "//Blade-app/appuserdetail/getUserDetail";

    // 修改或完善信息
    public static final String API_CHANGE_USER_INFO = "/Blade-app/appuserdetail/editUserDetail";

    // 修改密码
    public static final String API_UPDATE_USER_PWD = "/Blade-app/appuserinfo/updateUserPassWord";
    //绑定手机号
    public static final String API_BIND_PHONE = "/Blade-app/appuserinfo/bindPhone";

    // 查询收藏夹列表
    public static final String API_GET_USER_FAVORITES_LIST = "/Blade-app/favorites/getUserFavoritesList";

    // 查询收藏夹列表根据收藏夹Ids
    public static final String API_GET_FAVORITES_IDS = "/Blade-app/favorites/getUserFavoritesListByFavoritesIds";

    // 新增或修改收藏夹
    public static final String API_ADDORUPDATE_FAVORITES = "/Blade-app/favorites/addOrupdateFavorites";

    // 删除收藏夹
    public static final String API_DELETE_USER_FAVORITES = "/Blade-app/favorites/deleteUserFavorites";

    // 获取收藏列表
    public static final String API_GET_USER_FAVORITES_PRODUCT_LIST = "/Blade-app/favoritesproduct/getUserFavoritesProductList";

    // 根据型号查询图片
    public static final String API_GET_PRODUCT_IMG_BY_MODEL = "/Blade-app/favoritesproduct/getProductImgByModel";

    // 新增或修改收藏产品
    public static final String API_ADD_UPDATE_FAVORITES_PRODUCT = "/Blade-app/favoritesproduct/addOrupdateFavoritesProduct";
    // 分享后的 新增或修改收藏产品
    public static final String API_ADD_UPDATE_FAVORITES_PRODUCTV2 = "/Blade-app/favoritesproduct/addOrupdateFavoritesProductV2";

    // 删除收藏产品
    public static final String API_DELETE_USER_FAVORITES_PRODUCT = "/Blade-app/favoritesproduct/deleteUserFavoritesProduct";

    // 检测用户是否具有模块权限
    public static final String APIGET_CHECK_USERAPPLY = "/Blade-app/Authority/checkUserApply";

    // 保存有关模块的日志记录
    public static final String API_SAVE_USERAPPLY = "/Blade-app/Authority/saveUserModuleApply";

    // 批量获取固件及版本信息
    public static final String API_GET_FIRMWARE_INFO_LIST = "/Blade-app/productinfo/list2";

    // 上传日志文件
    public static final String API_UPLOAD_LOG = "/Blade-app/upload/uploadLog";

    // 上传图片
    public static final String API_UPLOAD_IMG = "/Blade-app/upload/uploadImg";

    //获取小程序二维码
    public static final String API_GET_INVITATION_QRCODE = "/Blade-app/appapplicationinfo/getInvitationQRCode";

    //错误日志上传服务器
    public static final String API_UPLOAD_LOCAL_SEVCER_LOG = "/Blade-app/Log/uplodLogInfo";

    //获取榜单列表
    public static final String API_GET_DISCOVERLIST = "/Blade-app/Discover/getDiscoverList";

    //获取栏目列表
    public static final String API_GET_COLUMNLIST = "/Blade-app/Column/getColumnList";

    //获取反馈数据列表
    public static final String API_GET_USER_FEEDBACK_LIST = "/Blade-app/feedback/getUserFeedbackList";

    //获取队列反馈日志
    public static final String API_GET_USER_FEEDBACKLOG_BYID = "/Blade-app/FeedbackLog/getFeedbackLogByFeedbackId";

    //保存反馈系统问题
    public static final String API_REPORT_FEEDBACK = "/Blade-app/feedback/submitUserFeedback";

    //结束反馈
    public static final String API_END_USER_FEEDBACK = "/Blade-app/feedback/endUserFeedback";

    //保存日记
    public static final String API_SAVE_PROBLEM = "/Blade-app/FeedbackLog/saveProblem";


    //获取电子牌信息
    public static final String API_GETRCARDINFO = "http://api.vendor.example/vendorApi/mobile/so/getRCardInfo";

    //获取分享日志等信息
    public static final String API_GET_JOURNAL_INFO = "/Blade-app/appuserinfo/getJournalInfo";

    //新增APP分享记录
    public static final String API_SAVE_FAVORITES_SHARE = "/Blade-app/FavoritesShared/saveFavoritesShare";

    //保存手机IMEI
    public static final String API_SAVE_PHONEIMEI = "/Blade-app/imei/savePhoneImei";

    //上传崩溃信息
    public static final String API_UOLOAD_COLLAPSE_INFO = "/Blade-app/CollapseInfo/uploadCollapseInfo";

    /**
     * 反馈消息列表
     */
    public static final String API_GET_MGS_INFO_LIST = "/Blade-app/Msg/getUserMsgInfoList";

    /**
     * 查询所有未读，已读消息
     */
    public static final String API_GET_MGS_TOTAL = "/Blade-app/Msg/getUserMsgTotal";

    /**
     * 将消息标记为已读 by uid
     */
    public static final String API_READ_USER_MSG = "/Blade-app/Msg/readUserMsg";

    /**
     * 将当前所有未读消息标记为已读
     */
    public static final String API_MGS_ALL_READ = "/Blade-app/Msg/readAllUserMsg";

    //签到
    public static final String API_USER_SIGN = "/Blade-app/Sign/userSign";
    //获取用户积分
    public static final String API_USER_IOT = "/Blade-app/appuserinfo/getUserIot";

    //获取用户消息列表
    public static final String API_GET_USER_MSGLIST = "/Blade-app/Msg/getUserMsgList";


    //判断是否完成签到
    public static final String API_CHECK_USER_SIGN = "/Blade-app/Sign/checkUserSign";


    public static final String API_CHECK_USER_LEVEL = "/Blade-app/appuserinfo/checkUserlevel";


    //保存点击的模块数据
    public static final String API_SAVE_USER_CLICK_MODULAR = "/Blade-app/modular/saveUerClickModular";

    //更新积分
    public static final String API_CLEAR_USER_IOT = "/Blade-app/appuserinfo/clearUserIot";

    //获取物流列表
    public static final String API_GET_LOGISTICS_LIST = "/Blade-app/Logistic/getLogisticsList";
    //获取物流详情
    public static final String API_GET_LOGISTICS_DETAIL_INFO = "/Blade-app/Logistic/getLogisticsDetailInfo";

    //获取固件名
    public static final String APIGET_PRODUCT_FIRMWARE_LIST = "/Blade-app/productinfo/getProductFirmwareList";

    //获取设备手动添加列表
    public static final String APIGET_GET_DEVICE_ADD_MANULLY_LIST = "/Blade-app/productinfo/getProductSkuInfoListByProductSkuModel";

    /**
     * Reads the saved settings and sets DOMAIN_MAIN, MAIN_POST and MQTT_HOST; it can be called
     * again to re-apply changed settings.
     */
    public static void init(Context context) {

        // The current isDebug value is the default, so a missing "isNetworkDebug" key leaves it
        // unchanged, which is false on first start.
        isDebug = SPUtils.getInstance().getBoolean(context, "isNetworkDebug", isDebug);

        // This choice is overwritten just below whenever a "serverHost" setting exists, so that
        // setting wins over the debug flag.
        DOMAIN_MAIN = isDebug ? DOMAIN_IP_DEBUG : DOMAIN_IP_RELEASE;
        // setting "serverHost" (host[:apiPort[:mqttPort]], e.g. 127.0.0.1) replaces the cloud and MQTT addresses
        String[] server = serverHost(context);
        if (!server[0].isEmpty()) {
            DOMAIN_MAIN = server[0];
            // With only a host given, the port falls back to 8081 rather than keeping an earlier
            // value.
            MAIN_POST = server.length > 1 ? Integer.parseInt(server[1]) : 8081;
            // Nothing resets MQTT_HOST, so once set it stays set for the life of the process even
            // if a later init finds no setting.
            MQTT_HOST = "tcp://" + server[0] + ":" + (server.length > 2 ? server[2] : "1883");
        }

    }

    /** The "serverHost" setting split at ':' (host, apiPort, mqttPort); its first part is "" when unset. */
    public static String[] serverHost(Context context) {
        // The stored preference takes priority; when it is absent the JVM system property
        // "serverHost" is used, and then "". Because the value is split at every ':', the host
        // part cannot itself contain a colon.
        return SPUtils.getInstance().getString(context, "serverHost", System.getProperty("serverHost", "")).split(":");
    }


    /**
     * The synchronized lock only covers starting the thread; the lookups from separate calls still
     * run at the same time on their own threads.
     */
    public static synchronized void getDomainAddressIp(final String host, final OnDomainAddressCallback listener) {

        // A new thread is started on every call, and the listener is invoked on that thread, so UI
        // work in the callback has to be posted to the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String tvalue = null;
                try {
                    // MQTT_HOST is non-null only after init applied a "serverHost" setting, and in
                    // that case DOMAIN_MAIN is resolved instead of the given host. An IP literal
                    // is returned as is without a DNS lookup.
                    InetAddress ipAddr = InetAddress.getByName(MQTT_HOST != null ? DOMAIN_MAIN : host); // the setting wins
                    tvalue = ipAddr.getHostAddress();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                // A null listener is allowed; the lookup still runs and its result is discarded.
                if (listener != null) {
                    listener.onHostAddress(tvalue);
                }

            }
        }).start();

    }

    //电商界面
    public static String getProductShowInfoUrl(long productSkuId) {
        // Unlike getCompleteUrl, the page builders add no port, so these URLs use the default HTTP
        // port on DOMAIN_MAIN. For productSkuId 42 the URL ends in productInfo?productSkuId=42,
        // and everything after '#' is a client-side route handled by the web page.
        return NetApiConstant.HTTP_TYPE + NetApiConstant.DOMAIN_MAIN + "/wxweb/#/pages3/productInfo/productInfo?productSkuId=" + productSkuId;
    }

    //隐私条款
    public static String getUserPrivacyUrl() {
        // Static pages under /userprivacy/ on the same host; they follow DOMAIN_MAIN, so they
        // change whenever init changes the host.
        return NetApiConstant.HTTP_TYPE + NetApiConstant.DOMAIN_MAIN + "/userprivacy/index.html";
    }

    //第三方SDK信息页面
    public static String getSDKInfoListUrl() {
        return NetApiConstant.HTTP_TYPE + NetApiConstant.DOMAIN_MAIN + "/userprivacy/sdkInfo.html";
    }

    //个人信息收集
    public static String getPersonalInfoListUrl() {
        return NetApiConstant.HTTP_TYPE + NetApiConstant.DOMAIN_MAIN + "/userprivacy/personalInfo.html";
    }

    //用户服务协议
    public static String getUserUrl() {
        return NetApiConstant.HTTP_TYPE + NetApiConstant.DOMAIN_MAIN + "/userprivacy/user.html";
    }

    //故障中心
    public static String getFaultCenterUrl() {
        // Pages under /app/# are single-page routes: the server only sees /app/, and the part
        // after '#' selects the view.
        return NetApiConstant.HTTP_TYPE + NetApiConstant.DOMAIN_MAIN + "/app/#/faultModel";
    }

    //故障详情
    public static String getFaultInfoUrl(String faultId) {
        // faultId is appended without URL encoding, so a null id produces id=null.
        return NetApiConstant.HTTP_TYPE + NetApiConstant.DOMAIN_MAIN + "/app/#/faultInfo?id=" + faultId;
    }

    //积分中心
    public static String getIntegralListUrl() {
        return NetApiConstant.HTTP_TYPE + NetApiConstant.DOMAIN_MAIN + "/app/#/integralList";
    }

    //帮助中心
    public static String getHelpCenterUrl() {
        return NetApiConstant.HTTP_TYPE + NetApiConstant.DOMAIN_MAIN + "/app/#/help";
    }
    //云平台界面
    public static String getCloudIotUrl(String url_param) {
        // url_param is appended directly after loginCloud with no separator, so the caller must
        // supply its own leading '?' or '/'.
        return HTTP_TYPE + DOMAIN_MAIN + "/wxweb/#/pages4/cloudPlatform/loginCloud" + url_param;
    }

    /**
     * Receives the resolved IP string, or null when the lookup failed, on the worker thread that
     * did the lookup.
     */
    public interface OnDomainAddressCallback {
        void onHostAddress(String ipAddress);
    }
}
