/*
 * Callback contract through which roll-call data reaches an implementer: one LoginInfoModel, plus
 * lists of RollCallTimeModel, RollCallRecodeModel and AreaRoomModel, each through its own method.
 */
package com.fenrinia.xc9000ua.api;

import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomModel;
import com.fenrinia.xc9000ua.api.model.rollcall.LoginInfoModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallRecodeModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallTimeModel;

import java.util.List;

public interface OnRollCallDataChangeListener {

    void onLoginInfoData(LoginInfoModel loginInfoModel);

    void onRollCallTimeData(List<RollCallTimeModel> rollCallTimeList);

    void onRollCallRecodeData(List<RollCallRecodeModel> rollCallRecodeList);

    void onAreaRoomData(List<AreaRoomModel> areaRoomModelList);
}
