/*
 * Carries an integer notice type on the event bus; login_out (3) marks a completed logout.
 */
package com.fenrinia.module_xcaccess.event;

public class AccountEvent {

    public static final int login_out = 3;       //退出登录

    private int noticeType;                       //通知类型
    public AccountEvent(int noticeType) {
        this.noticeType = noticeType;
    }

    public int getNoticeType() {
        return noticeType;
    }
}
