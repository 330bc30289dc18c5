package com.fenrinia.lib_common.eventbus;

/**
 * Asks the report service to fetch the logs of the server at this address. A port of 0 means
 * none was given, and the receiver uses its default.
 */
public class LogReportEvent {

    private String serverIp;

    private int serverPort;

    public LogReportEvent(String serverIp) {
        this.serverIp = serverIp;
    }

    public String getServerIp() {
        return serverIp;
    }

    public int getServerPort() {
        return serverPort;
    }
}
