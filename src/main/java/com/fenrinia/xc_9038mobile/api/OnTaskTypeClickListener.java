/*
 * Passes the position of the row whose task switch was tapped.
 */
package com.fenrinia.xc_9038mobile.api;

/**
 * 任务类型开关事件调整
 */
public interface OnTaskTypeClickListener {
    void onTaskTypeClick(int posion);
}
