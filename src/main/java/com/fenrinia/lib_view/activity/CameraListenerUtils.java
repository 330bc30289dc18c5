package com.fenrinia.lib_view.activity;

/**
 * Empty default callback for CameraActivity.OnCameraListener.
 */
public final class CameraListenerUtils {

    /**
     * Does nothing.
     *
     * @param listener camera listener
     */
    public static void attachCameraListener(CameraActivity.OnCameraListener listener) {
    }
}
