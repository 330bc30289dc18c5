/*
 * Stands in for the phone's clock in SystemClock.sleep: on a phone the calling thread waits that
 * long. Robolectric's paused clock only moves its time on, so a worker that sends a frame, sleeps,
 * then reads whether the answer came in (DevIpConfigManager's LAN config) would read before any
 * answer could come. A Robolectric shadow, registered for every run in
 * src/test/resources/robolectric.properties: SystemClock.sleep on a thread other than the main one
 * lets that time pass on the wall clock too; the rest is the paused clock's (inherited).
 */
package standin.os;

import android.os.Looper;
import android.os.SystemClock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;
import org.robolectric.shadows.ShadowPausedSystemClock;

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
