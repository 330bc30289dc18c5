package com.fenrinia.xc9000ua.common.utils;

import android.hardware.Camera;

/**
 * How many cameras the device has.
 */
public class CameraUtils {

    public static int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }
}
