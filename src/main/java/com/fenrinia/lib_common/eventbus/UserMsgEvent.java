package com.fenrinia.lib_common.eventbus;

/**
 * User-message event. Action 0 carries the unread message count as text in data.
 */
public class UserMsgEvent {

    private int action;

    private String data;

    public UserMsgEvent(int action, String data) {
        this.action = action;
        this.data = data;
    }

    public int getAction() {
        return action;
    }

    public String getData() {
        return data;
    }
}
