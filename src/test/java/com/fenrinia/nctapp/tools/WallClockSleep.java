package com.fenrinia.nctapp.tools;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Robolectric's paused SystemClock with one change: SystemClock.sleep on a thread other than the
 * main one lets that time pass, as on a phone. The LAN config sends a frame, sleeps, then reads
 * whether the device's acknowledgement came in (DevIpConfigManager); with the paused clock's sleep
 * no time passes, so the read races the device's answer. The rest is the paused clock's (inherited).
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class WallClockSleep extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ShadowPausedSystemClock.sleep(millis);
    }

    @Resetter
    public static void reset() {
        ShadowPausedSystemClock.reset();
    }
}
