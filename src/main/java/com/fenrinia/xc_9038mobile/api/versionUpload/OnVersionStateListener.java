package com.fenrinia.xc_9038mobile.api.versionUpload;

/**
 * The box's firmware version as queryVersionData.php reports it.
 */
public interface OnVersionStateListener {
    void isVersionSuccess(String version);

    void isVersionFailed();
}
