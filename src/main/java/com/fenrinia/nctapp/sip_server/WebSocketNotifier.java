/*
 * Declares two static notification hooks for ServerWebSocket listeners whose method bodies contain
 * no statements.
 */
package com.fenrinia.nctapp.sip_server;

public final class WebSocketNotifier {

    public static void notifyClosed(ServerWebSocket.OnWebSocketListener listener, Throwable t) {
    }

    public static void notifyOpen(ServerWebSocket.OnWebSocketListener listener) {
    }

}
