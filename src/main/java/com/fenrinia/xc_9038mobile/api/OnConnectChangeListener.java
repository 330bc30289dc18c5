/*
 * Callback reporting a connection outcome through separate success and failure methods.
 */
package com.fenrinia.xc_9038mobile.api;

/**
 * 网络连接监听接口
 */
public interface OnConnectChangeListener {
    void onConnectSuccess();
    void onConnectFailed();
}
