/*
 * Delivers the current real-time task as a RealTimeTaskModel on success; the failure method
 * carries no details.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;

/**
 * 获取实时当前任务数据监听
 */
public interface OnQueryCurrentTaskDataChangeListener {
    void onQueryCurrentTaskDataSuccess(RealTimeTaskModel realTimeTaskModel);
    void onQueryCurrentTaskDataErro();
}
