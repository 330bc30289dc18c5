/*
 * Plays one vibration of the given length at the device's default strength, and does nothing when
 * there is no vibrator service or no vibrator hardware.
 */
package com.fenrinia.lib_common.utils;

import android.content.Context;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * Short vibration feedback.
 */
public class VibratorUtil {

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null || !vibrator.hasVibrator()) {
            return;
        }
        vibrator.vibrate(VibrationEffect.createOneShot(milliseconds, VibrationEffect.DEFAULT_AMPLITUDE));
    }
}
