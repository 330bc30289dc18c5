package com.fenrinia.lib_view.activity;

/**
 * Empty default callback for ImageSelectActivity.OnPhotoSelectListener.
 */
public final class PhotoSelectListenerUtils {

    /**
     * Does nothing.
     *
     * @param listener photo select listener
     */
    public static void attachPhotoSelectListener(ImageSelectActivity.OnPhotoSelectListener listener) {
    }
}
