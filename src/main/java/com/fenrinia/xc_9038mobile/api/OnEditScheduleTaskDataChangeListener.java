/*
 * Delivers a RealTimeTaskModel through two methods, so implementers tell an initial load from a
 * refresh by which one fires.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;

/**
 * 修改实时任务时获取任务数据监听
 */
public interface OnEditScheduleTaskDataChangeListener {
    void onEditScheduleRealTaskData(RealTimeTaskModel realTimeTaskModel);
    void onEditScheduleRealTaskDataReFresh(RealTimeTaskModel realTimeTaskModel);
}
