package com.fenrinia.lib_view.activity;

/**
 * Empty default callback for ImageCropActivity.OnCropListener.
 */
public final class ImageCropListenerUtils {

    /**
     * Does nothing.
     *
     * @param listener crop listener
     */
    public static void attachCropListener(ImageCropActivity.OnCropListener listener) {
    }
}
