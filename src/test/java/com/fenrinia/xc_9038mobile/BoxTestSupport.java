package com.fenrinia.xc_9038mobile;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.fenrinia.standin.xc_9038mobile.BoxServer;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.versionUpload.VersionWorkData;
import com.fenrinia.xc_9038mobile.common.ConnectConfig;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;
import com.fenrinia.xc_9038mobile.common.VersionConfig;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.wifi.WifiManagerUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the module's tests: a fresh box stand-in, the module's singletons cleared (they
 * outlive one test inside Robolectric's sandbox), and a pump that lets the app's handlers and the
 * HTTP answers run.
 */
public abstract class BoxTestSupport {
    protected BoxServer box;
    protected Application app;

    @Before
    public void startBox() throws Exception {
        for (Class<?> type : new Class<?>[]{NetworkData.class, VersionWorkData.class, PreferenceManager.class, WifiManagerUtils.class, GlobalApplication.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type
                        || (type == GlobalApplication.class && field.getName().equals("context"))) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        ConnectConfig.isConnect = false;
        VersionConfig.SVR_RS_PUB = null;
        VersionConfig.SVR_RS_AES = null;
        VersionConfig.HttpTokn = "";
        MainActivity.listTerminal.clear();
        MainActivity.listZone.clear();
        MainActivity.listMedia.clear();
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        box = BoxServer.start();
    }

    @After
    public void stopBox() {
        box.stop();
    }

    /** The intent the home screen sends for an XC-9038N device added with this box's address. */
    protected Intent startIntent() {
        Intent intent = new Intent("com.fenrinia.action.PAELibStartUp");
        intent.setClassName(app, MainActivity.class.getName());
        intent.putExtra("mac", "00:11:22:33:44:55");
        intent.putExtra("devName", "Broadcast box");
        intent.putExtra("extendInfo", "{\"host_ip\":\"127.0.0.1\",\"host_port\":\"" + box.port()
                + "\",\"wifi_ssid\":\"XC9038-AP\",\"wifi_password\":\"12345678\"}");
        return intent;
    }

    /** Runs the main looper (advancing its clock) until the condition holds or 10 s have passed. */
    protected boolean pumpUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    protected void pump(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
