/*
 * A LitePal-mapped row for a zone or group, keyed by its id and the local id, with a name, a
 * member string and a display name, each stored exactly as given.
 */
package com.fenrinia.xc9000ua.api.db;

import org.litepal.crud.DataSupport;

public class ZoneAreaData extends DataSupport {
    private String zoneareaid; //区域 或组ID
    private String localid;    //本机ID
    private String name;  //终端名称
    private String member; //成员
    /**
     * Not built here from the name and local id; the caller must set it, and set it again whenever
     * either of those changes.
     */
    private String zoneAreaTerminalName; //终端显示的名称 zoneArea_name+localid

    public String getLocalid() {
        return localid;
    }

    public String getMember() {
        return member;
    }

    public String getName() {
        return name;
    }

    public String getZoneAreaTerminalName() {
        return zoneAreaTerminalName;
    }

    public String getZoneareaid() {
        return zoneareaid;
    }

    public void setLocalid(String localid) {
        this.localid = localid;
    }

    public void setMember(String member) {
        this.member = member;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setZoneAreaTerminalName(String zoneAreaTerminalName) {
        this.zoneAreaTerminalName = zoneAreaTerminalName;
    }

    public void setZoneareaid(String zoneareaid) {
        this.zoneareaid = zoneareaid;
    }
}
