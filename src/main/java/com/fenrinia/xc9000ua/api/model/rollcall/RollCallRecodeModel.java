/*
 * Holds one past roll-call record, its sid, start type and start and end times, as plain bean
 * properties; the times stay unparsed strings.
 */
package com.fenrinia.xc9000ua.api.model.rollcall;

/**
 * 历史点名记录
 */
public class RollCallRecodeModel {

    private String endTime;
    /**
     * finished is a String, not a boolean, so callers compare its text rather than test a flag.
     */
    private String finished;
    private int sid;
    private String startTime;
    private int startType;


    public String getEndTime() {
        return endTime;
    }

    public String getFinished() {
        return finished;
    }

    public int getSid() {
        return sid;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStartType() {
        return startType;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFinished(String finished) {
        this.finished = finished;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }
}
