/*
 * Holds one detail row of a room patrol: a person's name and number, the checker's name, the check
 * time as a string and an int sid. Every field is a plain property; the time is not parsed, so its
 * format is whatever the source supplied, and sid reads 0 until set.
 */
package com.fenrinia.xc9000ua.api.model;

public class PatrolRoomDetailModel {
    private String criminalName;
    private String checkName;
    private String checkTime;
    private String criminalNumber;
    private int sid;

    public String getCriminalName() {
        return criminalName;
    }

    public void setCriminalName(String criminalName) {
        this.criminalName = criminalName;
    }

    public String getCheckName() {
        return checkName;
    }

    public void setCheckName(String checkName) {
        this.checkName = checkName;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCriminalNumber() {
        return criminalNumber;
    }

    public void setCriminalNumber(String criminalNumber) {
        this.criminalNumber = criminalNumber;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }
}
