/*
 * Pairs a terminal name with a data string for a listener; both are null until set and the class
 * never parses the data.
 */
package com.fenrinia.xc9000ua.api.event;

public class TermianlDataEvent {
    private String terminalName;
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getTerminalName() {
        return terminalName;
    }

    public void setTerminalName(String terminalName) {
        this.terminalName = terminalName;
    }
}
