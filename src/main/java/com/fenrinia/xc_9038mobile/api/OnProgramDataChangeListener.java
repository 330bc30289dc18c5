/*
 * Single callback delivering the home screen's program list as a ProgramListModel.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;

/**
 * 首页节目数据变更监听接口
 */
public interface OnProgramDataChangeListener {
    void onProgramListData(ProgramListModel data);
}
