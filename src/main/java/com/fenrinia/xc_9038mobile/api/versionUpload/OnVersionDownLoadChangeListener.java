package com.fenrinia.xc_9038mobile.api.versionUpload;

import java.io.File;

/**
 * Progress (percent) and result of a firmware download from the firmware server.
 */
public interface OnVersionDownLoadChangeListener {
    void onVersionDownLoadProress(float progress);

    void onVersionDownLoadSuccess(File downloadFile);

    void onVersionDownLoadFailed();
}
