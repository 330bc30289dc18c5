/*
 * Delivers task switch states wrapped in a ProgramListModel on success, or reports failure without
 * details.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;

/**
 * 获取任务开关监听
 */
public interface OnQueryEnableTaskTypeChangeListener {
    void onQueryEnableTaskTypeSuccess(ProgramListModel enableTaskTypeModel);
    void onQueryEnableTaskTypeFailed();
}
