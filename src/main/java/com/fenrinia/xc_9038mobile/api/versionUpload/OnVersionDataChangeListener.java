package com.fenrinia.xc_9038mobile.api.versionUpload;

import com.fenrinia.xc_9038mobile.api.model.VersionModel;

/**
 * Result of asking the firmware server for its firmware list.
 */
public interface OnVersionDataChangeListener {
    void onVersionDataSuccess(VersionModel versionModel);

    void onVersionDataFailed();
}
