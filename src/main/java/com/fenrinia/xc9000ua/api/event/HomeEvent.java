package com.fenrinia.xc9000ua.api.event;

/**
 * Posted by MainActivity when the user switches tab; position is the tab index.
 */
public class HomeEvent {
    private int position;

    public HomeEvent(int position) {
        this.position = position;
    }
}
