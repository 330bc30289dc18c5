/*
 * Single callback handing a ProgramListModel of programs to its implementer.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;

/**
 * 撤销更新节目列表
 */
public interface OnScheduleProgramDataChangeListener {
    void onScheduleProgramListData(ProgramListModel programListModel);

}
