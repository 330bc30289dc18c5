/*
 * Single callback handing a RealTimeTaskModel to the notice calendar implementer.
 */
package com.fenrinia.xc_9038mobile.api;

import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;

public interface OnNoticeCalenderDataChangeListener {
    void onNoticeCalenderData(RealTimeTaskModel realTimeTaskModel);
}
