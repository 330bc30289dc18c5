package com.fenrinia.nctapp;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * What a fresh app process starts without, for test rules to call before each test (inside the
 * test's sandbox, where the app's and the libraries' classes live on from the earlier tests).
 */
public final class FreshProcess {

    private FreshProcess() {
    }

    /**
     * FileProvider keeps the paths it read per authority in a static cache; each test has new app
     * directories, so the ones an earlier test cached would refuse this test's files.
     */
    public static void fileProviderPaths() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        Map<?, ?> paths = (Map<?, ?>) cache.get(null);
        synchronized (paths) {
            paths.clear();
        }
    }

    /**
     * The XC-9000 server's WebSocket is a process-wide singleton whose listeners are the device
     * lists that opened it; an earlier test's lists would ask the server again when this test's
     * socket opens, and the second answer resets this test's list.
     */
    public static void serverWebSocket() throws Exception {
        Field instance = com.fenrinia.nctapp.sip_server.ServerWebSocket.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The default EventBus is process-wide: screens of an earlier test that were never destroyed
     * stay subscribed and would act on this test's events too (a second video screen for one
     * manual, say).
     */
    public static void eventBus() throws Exception {
        Field instance = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
