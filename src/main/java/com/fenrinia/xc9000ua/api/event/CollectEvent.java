/*
 * EventBus payload carrying a collect state and a remote id and name, with only plain accessors.
 */
package com.fenrinia.xc9000ua.api.event;

/**
 * EventBus event.
 */
public class CollectEvent {
    /**
     * isCollect is a String, not a boolean; nothing here checks its values.
     */
    private String isCollect;

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    private String remote_id;

    public String getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    private String remote_name;

    public String getRemote_name() {
        return remote_name;
    }

    public void setRemote_name(String remote_name) {
        this.remote_name = remote_name;
    }
}
