package com.fenrinia.nctapp.bean;

import java.io.Serializable;

/**
 * Content of an app QR code: action (e.g. favorites_share), sender, creation time in milliseconds and the payload.
 */
public class QCodeBean implements Serializable {

    private String action;
    private String user;
    private String time;
    private String data;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
