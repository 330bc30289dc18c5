/*
 * Argument-free callback signalling that zone data changed after a deletion.
 */
package com.fenrinia.xc_9038mobile.api;

public interface OnZoneDeletDataChangeListener {
    void onZoneDataChange();
}
