/*
 * Pairs a login kind, meant to be one of the two constants, with an info string. Both can be
 * replaced after construction.
 */
package com.fenrinia.lib_common.eventbus;

public class OtherLoginEvent {
    public static final int Wechat = 1; //微信
    public static final int BindLogin = 2; //WeiXin绑定登录

    private int loginType;
    /**
     * May be null. toString prints it without quotes, so null appears as the bare word null.
     */
    private String loginInfo;

    public OtherLoginEvent(int loginType, String loginInfo) {
        this.loginType = loginType;
        this.loginInfo = loginInfo;
    }

    public String getLoginInfo() {
        return loginInfo;
    }

    public int getLoginType() {
        return loginType;
    }

    public void setLoginInfo(String loginInfo) {
        this.loginInfo = loginInfo;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    @Override
    public String toString() {
        return "OtherLoginEvent{" +
                "loginType=" + loginType +
                ", loginInfo=" + loginInfo +
                '}';
    }
}
