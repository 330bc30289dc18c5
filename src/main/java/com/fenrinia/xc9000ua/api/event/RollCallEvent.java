/*
 * EventBus payload carrying a single roll-call state as an int.
 */
package com.fenrinia.xc9000ua.api.event;

/**
 * EventBus event.
 */
public class RollCallEvent {
    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
