/*
 * Callback contract delivering either a refreshed terminal model or a refreshed terminal
 * child-zone model to an implementer.
 */
package com.fenrinia.xc9000ua.api;

import com.fenrinia.xc9000ua.api.model.TerminaChildZoneDataModel;
import com.fenrinia.xc9000ua.api.model.TerminaDataModel;

public interface OnDataRefreshListener {
    void onTerminalDataRefresh(TerminaDataModel dataModel);

    void onTerminalChildZoneDataRefresh(TerminaChildZoneDataModel dataModel);
}
