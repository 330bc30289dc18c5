/*
 * A notification whose int type is fixed when it is built and is meant to be one of the constants
 * below. Crash text is optional and is set afterwards.
 */
package com.fenrinia.lib_common.eventbus;

public class NoticeEvent {


    public static final int favorites_update = 1; //收藏动态修改
    public static final int login_in = 2; //登录成功
    public static final int login_out = 3; //退出
    public static final int user_application_update = 4; //检查更新
    public static final int guide_next = 5;
    public static final int crash_info =6; //App崩溃信息
    public static final int guide_reload = 7; //App导航页面更新
    public static final int mqtt_state_change = 8; //MQTT状态改变
    public static final int AES_ACTIVE_SEARCH_DEVICE = 9;

    /**
     * The constructor accepts any int, so nothing limits the type to the listed constants.
     */
    private int noticeType;

    /**
     * Starts empty, so a notice whose crash text is never set reports "".
     */
    private String CrashInfo = "";

    public NoticeEvent(int noticeType) {
        this.noticeType = noticeType;
    }
    public String getCrashInfo() {
        return CrashInfo;
    }

    public int getNoticeType() {
        return noticeType;
    }

    public void setCrashInfo(String crashInfo) {
        CrashInfo = crashInfo;
    }
}
