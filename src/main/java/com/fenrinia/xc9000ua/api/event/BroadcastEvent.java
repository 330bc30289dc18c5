/*
 * Mutable holder for a broadcast notice: a local id, a remote id and a type string, all null until
 * set and never checked by the class.
 */
package com.fenrinia.xc9000ua.api.event;

/**
 * Description: 广播事件
 */

public class BroadcastEvent {
    private String local_id;
    /**
     * Set independently of local_id; nothing here keeps the two paired.
     */
    private String remote_id;
    //广播类型
    private String type;

    public String getLocal_id() {
        return local_id;
    }

    public void setLocal_id(String local_id) {
        this.local_id = local_id;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
