/*
 * Callback reporting a name update, delivering terminal or zone data models, and signalling
 * failure without details.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.TerminalDataModel;
import com.fenrinia.xc_9038mobile.api.model.ZoneDataModel;

/**
 * 数据变更监听接口
 */
public interface OnDataChangeListener {
    void onUpdateNameSuccess();
    void onTerminalDataChange(TerminalDataModel data);
    void onZoneDataChange(ZoneDataModel data);
    void onDataFailed();
}
