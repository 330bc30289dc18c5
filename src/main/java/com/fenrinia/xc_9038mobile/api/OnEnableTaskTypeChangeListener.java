/*
 * Reports success or failure of changing a task switch, with no payload either way.
 */
package com.fenrinia.xc_9038mobile.api;

/**
 * 设置任务开关监听
 */
public interface OnEnableTaskTypeChangeListener {
    void onEnableTaskTypeSuccess();
    void onEnableTaskTypeFailed();
}
