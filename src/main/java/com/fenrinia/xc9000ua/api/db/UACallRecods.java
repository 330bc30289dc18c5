/*
 * A LitePal-mapped call history row holding the same call fields as the quick-call record, plus
 * the remote name and a connected flag. Values are strings passed straight through setters and
 * getters, and toString prints every field in one line.
 */
package com.fenrinia.xc9000ua.api.db;

import org.litepal.crud.DataSupport;

public class UACallRecods extends DataSupport {

    private String uatype; //UATYPE 2种类型 video audio
    private String calloraccepte;
    private String localid;
    private String remoteid;
    private String remotename;
    /**
     * The three kinds named here are ordinary strings, so a value differing only in case, such as
     * outCall, is stored as given and will not match an equality check for outcall.
     */
    private String calltype; //通话类型 outcall incall missed
    private String time;
    private String totaltime;
    private String iscollect;
    /**
     * Recorded apart from calltype, so a row can carry any connected value whatever its call kind;
     * this class ties the two fields together in no way.
     */
    private String isconnect;

    public String getCalloraccepte() {
        return calloraccepte;
    }

    public String getCalltype() {
        return calltype;
    }

    public String getIscollect() {
        return iscollect;
    }

    public String getIsconnect() {
        return isconnect;
    }

    public String getLocalid() {
        return localid;
    }

    public String getRemoteid() {
        return remoteid;
    }

    public String getRemotename() {
        return remotename;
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

    public void setIscollect(String iscollect) {
        this.iscollect = iscollect;
    }

    public void setIsconnect(String isconnect) {
        this.isconnect = isconnect;
    }

    public void setLocalid(String localid) {
        this.localid = localid;
    }

    public void setRemoteid(String remoteid) {
        this.remoteid = remoteid;
    }

    public void setRemotename(String remotename) {
        this.remotename = remotename;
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

    @Override
    public String toString() {
        return "UACallRecods{" +
                "uatype='" + uatype + '\'' +
                ", calloraccepte='" + calloraccepte + '\'' +
                ", localid='" + localid + '\'' +
                ", remoteid='" + remoteid + '\'' +
                ", remotename='" + remotename + '\'' +
                ", calltype='" + calltype + '\'' +
                ", time='" + time + '\'' +
                ", totaltime='" + totaltime + '\'' +
                ", iscollect='" + iscollect + '\'' +
                ", isconnect='" + isconnect + '\'' +
                '}';
    }
}
