/*
 * Callback contract for roll-call start and stop results, each a boolean flag with strings, and
 * for one RollCallDetailModel and a list of AreaRoomRollCallDetailModel.
 */
package com.fenrinia.xc9000ua.api;

import com.fenrinia.xc9000ua.api.model.rollcall.AreaRoomRollCallDetailModel;
import com.fenrinia.xc9000ua.api.model.rollcall.RollCallDetailModel;

import java.util.List;

public interface OnRollCallStateListener {
    void onStartRollCallState(boolean isStart, String mDemo, String modelName);

    void onStopRollCallState(boolean isStop, String mDemo);

    void onRollCallDetailData(RollCallDetailModel rollCallDetailModel);
    void onAreaRoomRollCallDetailModel(List<AreaRoomRollCallDetailModel> areaRoomRollCallDetailModelList);

}
