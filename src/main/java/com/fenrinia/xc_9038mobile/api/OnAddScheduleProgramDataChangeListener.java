/*
 * Single-method callback that hands a ProgramListModel to whoever implements it.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;

/**
 * 添加计划模块获取节目列表数据监听
 */
public interface OnAddScheduleProgramDataChangeListener {
    void onAddScheduleProgramListData(ProgramListModel programListModel);

}
