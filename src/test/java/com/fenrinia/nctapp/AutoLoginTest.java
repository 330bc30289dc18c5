package com.fenrinia.nctapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.fenrinia.lib_common.db.OffLineData;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.utils.NxtAESUtils;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.SplashActivity;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A later start (privacy agreed, guide seen) logs in again with the saved session. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginTest {

    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    /** Logs in once, as a first start would have, then starts the app again; returns the screens it opens. */
    private List<String> restart(Runnable before) {
        // This login is what the restart later finds saved under "login"; the ended-session test
        // rewrites that saved value.
        cloud.logIn("13800000001", "demo-password");
        Application any = RuntimeEnvironment.getApplication();
        // the phone-state permission asked for before an auto-login, granted earlier
        shadowOf(any).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // With both flags set, the splash shows neither the privacy dialog nor the first-run
        // guide.
        SPUtils.getInstance().saveBoolean(any, "isAgreePrivacy", true);
        SPUtils.getInstance().saveBoolean(any, "isPlayGuide", true);
        // Dropping the in-memory login means the restored account must come from the saved
        // session, as in a new process.
        NetCacheManage.getInstance().setVoLogin(null);
        // Runs after the session is saved and before the splash starts, so the change is what the
        // splash reads.
        before.run();

        SplashActivity splash = cloud.start(SplashActivity.class);
        // A 10-second wall-clock limit: each round runs 100 ms of main-looper time, then sleeps 20
        // ms so work on other threads can move on.
        long end = System.currentTimeMillis() + 10000;
        while (!splash.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails if the splash did not finish within the limit.
        assertTrue(splash.isFinishing());
        List<String> opened = new ArrayList<>();
        Intent next;
        // Inserting at index 0 gives start order: if Home then Login were started, Login is
        // returned first, then Home, and the list ends up [Home, Login].
        while ((next = shadowOf(splash).getNextStartedActivity()) != null) {
            // the latest start comes first
            if (next.getComponent() != null) opened.add(0, next.getComponent().getClassName());
        }
        return opened;
    }

    @Test
    public void savedSessionLogsInAndGoesHome() {
        List<String> opened = restart(() -> { });
        assertEquals(List.of(HomeFragmentActivity.class.getName()), opened);
        assertEquals("13800000001", NetCacheManage.getInstance().getAccount(NetCacheManage.getInstance().getVoLogin()));
        assertFalse(OffLineData.isOffLineLogin);
    }

    @Test
    public void endedSessionOpensTheLoginOverHome() {
        List<String> opened = restart(() -> {
            Application any = RuntimeEnvironment.getApplication();
            Map login = JsonUtils.jsonToMap(SPUtils.getInstance().getString(any, "login", null));
            // The stored sessionId is kept encrypted, so the replacement is encrypted the same
            // way.
            login.put("sessionId", NxtAESUtils.aesEncrypt("ended-session"));
            SPUtils.getInstance().saveString(any, "login", JsonUtils.objectToJson(login));
        });
        assertEquals(List.of(HomeFragmentActivity.class.getName(), LoginActivity.class.getName()), opened);
    }

    @Test
    public void withoutNetworkTheSavedLoginIsUsedOffline() {
        List<String> opened = restart(() -> cloud.server.stop());
        assertEquals(List.of(HomeFragmentActivity.class.getName()), opened);
        assertTrue(OffLineData.isOffLineLogin);
        assertEquals("13800000001", NetCacheManage.getInstance().getAccount(NetCacheManage.getInstance().getVoLogin()));
    }
}
