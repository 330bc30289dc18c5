/*
 * Delivers the seven-day task data as a RealTimeTaskModel, or reports a query error without
 * details.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;

/**
 * 获取实时七天任务数据监听
 */
public interface OnQueryAllTaskDataChangeListener {
    void onQueryAllTaskData(RealTimeTaskModel realTimeTaskModel);
    void onQueryErro();
}
