/*
 * Splits the online-check result into two argument-free callbacks, one for success and one for
 * failure.
 */
package com.fenrinia.xc_9038mobile.api;

public interface OnNetWorkStateListener {
    // 检测服务器是否在线
    void isOnlineSuccess();

    void isOnlineFailed();
}
