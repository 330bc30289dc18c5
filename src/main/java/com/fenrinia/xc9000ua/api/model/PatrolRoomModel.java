/*
 * Describes one room in a patrol schedule: area and room ids and names, a check status code, start
 * and end times as strings, a sid and a status string. Ids, sid and checkStatus are ints that read
 * 0 until set, while the text fields read null; the times are kept as given text and never
 * compared with each other.
 */
package com.fenrinia.xc9000ua.api.model;

public class PatrolRoomModel {
    private int areaId;
    private int checkStatus;
    /**
     * Capitalised, so setEndTime assigns it without a this prefix, since the parameter endTime
     * differs only in the case of its first letter.
     */
    private String EndTime;
    private String reaName;
    private int roomId;
    private String roomName;
    private int sid;
    private String starTime;
    private String status;

    public int getAreaId() {
        return areaId;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getReaName() {
        return reaName;
    }

    public void setReaName(String reaName) {
        this.reaName = reaName;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public String getStarTime() {
        return starTime;
    }

    public void setStarTime(String starTime) {
        this.starTime = starTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
