package com.fenrinia.sdk_userinfo;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.fenrinia.lib_use_info.api.NetApiConstant;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: starts the cloud stand-in on a free local port with its seed data and points the app
 * at it through the "serverHost" setting, the way the start screen's NetApiConstant.init reads it.
 */
public class CloudStandIn extends ExternalResource {
    public CloudServer server;

    @Override
    protected void before() throws Throwable {
        server = CloudServer.start(0, new File(CloudServer.DEFAULT_SEED), null);
        System.setProperty("serverHost", "127.0.0.1:" + server.port());
        Application app = RuntimeEnvironment.getApplication();
        NetApiConstant.init(app);
    }

    @Override
    protected void after() {
        System.clearProperty("serverHost");
        server.stop();
    }

    /** Runs the main looper until the condition holds (answers arrive from the stand-in on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
