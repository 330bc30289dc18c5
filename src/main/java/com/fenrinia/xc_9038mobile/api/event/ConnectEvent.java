/*
 * Carries one connection flag that the setter writes and the getter returns; it stays false until
 * setConnect is called.
 */
package com.fenrinia.xc_9038mobile.api.event;

public class ConnectEvent {
    private boolean isConnect;

    public boolean isConnect() {
        return isConnect;
    }

    public void setConnect(boolean connect) {
        isConnect = connect;
    }
}
