/*
 * Callback contract for receiving updated zone, terminal and terminal child-zone models; two of
 * its methods take a TerminaDataModel.
 */
package com.fenrinia.xc9000ua.api;

import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;
import com.fenrinia.xc9000ua.api.model.TerminaDataModel;
import com.fenrinia.xc9000ua.api.model.ZoneDataModel;

public interface OnDataChangeListener {
    void onZoneDataChange(ZoneDataModel zoneData);

    void onTerminalDataChange(TerminaDataModel data);

    void onTerminaChildZoneDataModel(TerminaChildZoneDataModel zoneData);

    void onAllTerminalDataChange(TerminaDataModel data);
}
