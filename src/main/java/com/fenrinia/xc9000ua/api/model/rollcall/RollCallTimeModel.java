/*
 * Serializable pair of a sid and a signed length; both default to 0, so an unset length falls in
 * the class comment's has-end-time case.
 */
package com.fenrinia.xc9000ua.api.model.rollcall;

import java.io.Serializable;

/**
 * 单次点名时间(所选子区域) length 正计时 = 正整数; 倒计时  = 负整数; 点名有结束时间= 0
 */
public class RollCallTimeModel implements Serializable {

    private int length;
    private int sid;

    public int getLength() {
        return length;
    }

    public int getSid() {
        return sid;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
