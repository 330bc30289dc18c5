/*
 * Callback contract with two methods, each handing the implementer a list: one of PatrolRoomModel,
 * one of PatrolRoomDetailModel.
 */
package com.fenrinia.xc9000ua.api;

import com.fenrinia.xc9000ua.api.model.PatrolRoomDetailModel;
import com.fenrinia.xc9000ua.api.model.PatrolRoomModel;

import java.util.List;

public interface OnPatrolDataChangeListener {
    void onPatrolRoomModel(List<PatrolRoomModel> list);
    void onPatrolRoomDetailModel(List<PatrolRoomDetailModel> list);
}
