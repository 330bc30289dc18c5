/*
 * Delivers a RealTimeTaskModel through separate initial-load and refresh methods, letting
 * implementers handle the two cases differently.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;

/**
 * 实时任务加载监听
 */
public interface OnScheduleTaskDataChangeListener {
    void onScheduleRealTaskData(RealTimeTaskModel realTimeTaskModel);
    void onScheduleRealTaskDataRefresh(RealTimeTaskModel realTimeTaskModel);

}
