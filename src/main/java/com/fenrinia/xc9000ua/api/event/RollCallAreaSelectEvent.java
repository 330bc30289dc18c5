/*
 * Carries the title of one selected roll-call area as a string, null until set.
 */
package com.fenrinia.xc9000ua.api.event;

public class RollCallAreaSelectEvent {
    private String areaTitle;

    public String getAreaTitle() {
        return areaTitle;
    }

    public void setAreaTitle(String areaTitle) {
        this.areaTitle = areaTitle;
    }
}
