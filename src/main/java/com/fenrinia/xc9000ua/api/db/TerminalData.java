/*
 * A LitePal-mapped row describing one terminal: an id pair, a display name, a network address, an
 * RTSP stream address and an online state. All of them are held as strings with plain getters and
 * setters and are persisted through the save and query methods inherited from DataSupport.
 */
package com.fenrinia.xc9000ua.api.db;

import org.litepal.crud.DataSupport;

public class TerminalData extends DataSupport{
    private String terminalid;
    private String localid;
    private String name; //终端名称
    private String ip;
    private String rtspurl;
    /**
     * Stored as free text, and nothing limits it to particular values, so callers comparing it
     * must use string equality.
     */
    private String state; //在线状态

    public String getIp() {
        return ip;
    }

    public String getLocalid() {
        return localid;
    }

    public String getName() {
        return name;
    }

    public String getRtspurl() {
        return rtspurl;
    }

    public String getState() {
        return state;
    }

    public String getTerminalid() {
        return terminalid;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setLocalid(String localid) {
        this.localid = localid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRtspurl(String rtspurl) {
        this.rtspurl = rtspurl;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTerminalid(String terminalid) {
        this.terminalid = terminalid;
    }
}
