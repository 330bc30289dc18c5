/*
 * Delivers current or all real-time task data as a RealTimeTaskModel, reports errors, and has a
 * separate data-and-error pair for refreshing the UI.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;

/**
 * 首页实时任务加载监听
 */
public interface OnTaskDataChangeListener {
    void onRealTaskData(RealTimeTaskModel realTimeTaskModel);
    void onAllRealTaskData(RealTimeTaskModel realTimeTaskModel);
    void onRealTaskErroData();
    void onRealTaskDataFreshUI(RealTimeTaskModel realTimeTaskModel);
    void onRealTaskErroFreshUI();

}
