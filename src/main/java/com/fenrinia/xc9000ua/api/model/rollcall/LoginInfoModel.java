/*
 * Holds one roll-call login reply as four strings, msg, res, userId and userNick, read and written
 * through plain accessors with no checks, so any field never set stays null.
 */
package com.fenrinia.xc9000ua.api.model.rollcall;

/**
 * UA点名登录信息
 */
public class LoginInfoModel {

    private String msg;

    /**
     * res is kept as raw text; nothing here compares or converts it.
     */
    private String res;

    private String userId;

    private String userNick;

    public String getMsg() {
        return msg;
    }

    public String getRes() {
        return res;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }
}
