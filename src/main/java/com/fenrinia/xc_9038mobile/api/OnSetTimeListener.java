/*
 * Reports whether setting the time succeeded or failed, without any payload.
 */
package com.fenrinia.xc_9038mobile.api;

/**
 * 设置时间监听
 */
public interface OnSetTimeListener {
    void isSetTimeSuccess();
    void isSetTimeFailed();
}
