package com.fenrinia.lib_view.activity;

/**
 * Default behaviour of ScanCodeDialogFragment.OnScanCallback methods.
 */
public final class ScanCallbackUtils {

    /**
     * Default onDismissCallback behaviour: does nothing.
     *
     * @param callback scan callback
     */
    public static void notifyDismiss(ScanCodeDialogFragment.OnScanCallback callback) {
    }

    /**
     * Default onRightClick behaviour: does nothing.
     *
     * @param callback scan callback
     */
    public static void notifyRightClick(ScanCodeDialogFragment.OnScanCallback callback) {
    }
}
