/*
 * A LitePal-mapped record for one call entry that ties a local id to a remote id with a short
 * name, a media type, a direction, a start time, a total duration and a collect flag. Every field
 * is a string passed unchanged through its getter and setter, and rows are stored and read through
 * DataSupport.
 */
package com.fenrinia.xc9000ua.api.db;

import org.litepal.crud.DataSupport;

public class UACallQuick extends DataSupport {
    /**
     * Compared as text; nothing here checks that the value is one of the two named types.
     */
    private String uatype; //UATYPE 2种类型 video audio
    private String calloraccepte;
    private String localid;
    private String remoteid;
    private String quickname;
    private String calltype; //通话类型 outcall incall missed
    private String time;
    private String totaltime;
    /**
     * A flag kept as a string rather than a boolean, so callers decide which text counts as set.
     */
    private String iscollet;

    public String getCalloraccepte() {
        return calloraccepte;
    }

    public String getCalltype() {
        return calltype;
    }

    public String getIscollet() {
        return iscollet;
    }

    public String getLocalid() {
        return localid;
    }

    public String getQuickname() {
        return quickname;
    }

    public String getRemoteid() {
        return remoteid;
    }

    public String getTime() {
        return time;
    }

    public String getTotaltime() {
        return totaltime;
    }

    public String getUatype() {
        return uatype;
    }

    public void setCalloraccepte(String calloraccepte) {
        this.calloraccepte = calloraccepte;
    }

    public void setCalltype(String calltype) {
        this.calltype = calltype;
    }

    public void setIscollet(String iscollet) {
        this.iscollet = iscollet;
    }

    public void setLocalid(String localid) {
        this.localid = localid;
    }

    public void setQuickname(String quickname) {
        this.quickname = quickname;
    }

    public void setRemoteid(String remoteid) {
        this.remoteid = remoteid;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTotaltime(String totaltime) {
        this.totaltime = totaltime;
    }

    public void setUatype(String uatype) {
        this.uatype = uatype;
    }
}
