/*
 * Carries one loop flag, kept as a string and null until set.
 */
package com.fenrinia.xc9000ua.api.event;

public class LoopEvent {
    private String isloop;

    public String getIsloop() {
        return isloop;
    }

    public void setIsloop(String isloop) {
        this.isloop = isloop;
    }
}
