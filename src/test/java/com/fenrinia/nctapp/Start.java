package com.fenrinia.nctapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app headless: Robolectric boots the manifest's Application, then its MAIN/LAUNCHER
 * activity; prints which activity and dialog show and writes target/screenshots/start.png.
 * Robolectric's sandbox exists only inside its JUnit runner, so main() drives JUnitCore on the
 * nested class (surefire skips it: not *Test, and nested). Run: mvn -q -Pstart
 */
public final class Start {
    /**
     * Points the app's fixed addresses at this machine: the cloud API and MQTT broker
     * ("serverHost") and the LAN device and server search ("lan.multicast.ip"). Nothing answers
     * there unless a stand-in is started, so this is a first start without a network.
     */
    public static void localSettings() {
        if (System.getProperty("serverHost") == null) System.setProperty("serverHost", "127.0.0.1");
        if (System.getProperty("lan.multicast.ip") == null) System.setProperty("lan.multicast.ip", "127.0.0.1");
    }

    public static void main(String[] args) {
        localSettings();
        AppProcessListener.platformHandler();
        Result r = new JUnitCore().run(Launch.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /**
     * Runs the main looper until a dialog fragment shows on the activity or timeoutMs passes
     * (the splash waits for a host lookup before it asks for the privacy agreement).
     */
    public static Fragment waitForDialog(FragmentActivity a, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (f instanceof androidx.fragment.app.DialogFragment && f.isAdded()) return f;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            localSettings();
            Context ctx = RuntimeEnvironment.getApplication();
            Intent launch = ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName());
            if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            Class<? extends Activity> cls =
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(cls, launch).setup().get();
            String shown = "";
            if (a instanceof FragmentActivity) {
                Fragment dialog = waitForDialog((FragmentActivity) a, 15000);
                if (dialog != null) shown = ", showing " + dialog.getClass().getName();
            }
            String out = System.getProperty("start.screenshot", "target/screenshots/start.png");
            System.out.println("started " + cls.getName() + " (application " + a.getApplication().getClass().getName()
                    + ")" + shown + ", screenshot " + Screens.save(a, out).getAbsolutePath());
        }
    }
}
