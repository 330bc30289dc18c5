package com.fenrinia.nctapp;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Before the first test, the LAN device and server searches (tool_devipconfig, nctapp.netapi)
 * are pointed at this machine ("lan.multicast.ip" = 127.0.0.1) instead of the multicast group.
 *
 * Each Robolectric test boots the app's Application as a fresh process would. On Android a
 * process starts with the platform's default uncaught-exception handler in place, which
 * nctapp.utils.CrashHandler chains to (and refuses to register twice); on the test JVM there is
 * none, and the previous test's app left its own. Before each test this puts back a plain
 * handler in the platform's place. Surefire runs it as a listener (see the pom), Start.main calls
 * it itself.
 */
public class AppProcessListener extends RunListener {

    static void platformHandler() {
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.err.println("Uncaught exception in " + thread.getName());
            e.printStackTrace();
        });
    }

    @Override
    public void testRunStarted(Description description) {
        if (System.getProperty("lan.multicast.ip") == null) System.setProperty("lan.multicast.ip", "127.0.0.1");
    }

    @Override
    public void testStarted(Description description) {
        platformHandler();
    }
}
