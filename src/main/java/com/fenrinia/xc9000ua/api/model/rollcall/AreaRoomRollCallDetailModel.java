/*
 * Result row for one area or room in a roll call: its name and an int status, whose codes nothing
 * here interprets.
 */
package com.fenrinia.xc9000ua.api.model.rollcall;

import java.util.List;

/**
 * Business server data model.
 */
public class AreaRoomRollCallDetailModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
