/*
 * Keeps one Camera open through a synchronized singleton. startCamera opens the front camera,
 * switchCamera releases it and opens the opposite one, previewCamra starts an NV21 preview on a
 * surface, and releaseCamera frees it. Each open also works out the display orientation from the
 * camera mounting and the screen rotation. It stores that angle in the static rotation field for
 * other code and applies it to the preview.
 */
package com.fenrinia.xc9000ua.media;

import android.app.Activity;
import android.hardware.Camera;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * The camera a call sends its video from: opens the front camera (or the back one), previews it
 * in NV21 and records the display rotation applied.
 */
public class CameraManager {
    private static CameraManager instance;
    /**
     * Holds the value computed by the latest open; it is 0 until a camera has been opened.
     */
    public static int rotation = 0;
    private Camera camera;

    public static synchronized CameraManager GetInstance() {
        if (instance == null) {
            instance = new CameraManager();
        }
        return instance;
    }

    public Camera startCamera(Activity activity) {
        return openCamera(activity, true);
    }

    /**
     * Closes the open camera and opens the other one: front when front is false before the switch
     * (the caller flips its flag afterwards).
     */
    public Camera switchCamera(Activity activity, boolean front) {
        releaseCamera();
        return openCamera(activity, !front);
    }

    private Camera openCamera(Activity activity, boolean front) {
        int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        int id = 0;
        Camera.CameraInfo info = new Camera.CameraInfo();
        // The first camera with the wanted facing wins; when none matches, id stays 0 and camera 0
        // is opened.
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                id = i;
                break;
            }
        }
        camera = Camera.open(id);
        Camera.getCameraInfo(id, info);
        int degrees = 0;
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                degrees = 90;
                break;
            case Surface.ROTATION_180:
                degrees = 180;
                break;
            case Surface.ROTATION_270:
                degrees = 270;
                break;
        }
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Front cameras are mirrored, so the angle is inverted: mounting 270 with screen
            // rotation 0 gives (360 - 270) % 360 = 90.
            rotation = (360 - (info.orientation + degrees) % 360) % 360;
        } else {
            // A back camera mounted at 90 on a screen rotated 90 gives (90 - 90 + 360) % 360 = 0.
            rotation = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(rotation);
        return camera;
    }

    public void previewCamra(Camera camera, int width, int height, SurfaceHolder holder) {
        Camera.Parameters parameters = camera.getParameters();
        // The size must be one the camera supports, otherwise setParameters throws.
        parameters.setPreviewSize(width, height);
        parameters.setPreviewFormat(android.graphics.ImageFormat.NV21);
        camera.setParameters(parameters);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            throw new RuntimeException("setPreviewDisplay failed", e);
        }
        camera.startPreview();
    }

    public void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
