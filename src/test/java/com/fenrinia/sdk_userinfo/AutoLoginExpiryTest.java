/*
 * Ages the saved login by a chosen number of days, starts the app again from its splash screen and
 * records which screens it opens. restartAfterDays sets up the rest of a cold start: privacy and
 * guide already passed, the phone-state permission granted, no cached login. That leaves the
 * login's age as the only difference between the 29-day and 31-day cases.
 */
package com.fenrinia.sdk_userinfo;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.SplashActivity;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved login lets the next start log in by itself for 30 days; after that the user logs in again. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginExpiryTest {
    /**
     * One day in milliseconds is 86,400,000. It is a long so that days * DAY cannot overflow: 29
     * days is 2,505,600,000, which is above the int maximum.
     */
    private static final long DAY = 24L * 3600 * 1000;

    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    /** Logs in, then starts the app again with the saved login made the given number of days ago. */
    private List<String> restartAfterDays(int days) {
        cloud.logIn("13800000001", "demo-password");
        android.app.Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> saved = JsonUtils.jsonToMap(SPUtils.getInstance().getString(app, "login", null));
        // The "data" field holds the login time in milliseconds as a string, and moving it back by
        // days * DAY makes the login that many days old.
        saved.put("data", "" + (Long.parseLong((String) saved.get("data")) - days * DAY));
        SPUtils.getInstance().saveString(app, "login", JsonUtils.objectToJson(saved));
        SPUtils.getInstance().saveBoolean(app, "isAgreePrivacy", true);
        SPUtils.getInstance().saveBoolean(app, "isPlayGuide", true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // a new process: nothing cached
        NetCacheManage.getInstance().setVoLogin(null);

        SplashActivity splash = cloud.start(SplashActivity.class);
        List<String> started = new ArrayList<>();
        CloudStandIn.waitFor(() -> {
            // idleFor moves the main looper's clock on by 200 ms so delayed splash steps run.
            // Every started intent is then drained and its class recorded, until
            // HomeFragmentActivity appears.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next;
            while ((next = shadowOf(splash).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    started.add(next.getComponent().getClassName());
                }
            }
            return started.contains(HomeFragmentActivity.class.getName());
        });
        return started;
    }

    @Test
    public void loginSavedTwentyNineDaysAgoLogsInByItself() {
        List<String> started = restartAfterDays(29);
        // Only the home screen is started, with no login screen on the way.
        assertEquals(1, started.size());
        // The automatic login fills the token after the home screen opens.
        CloudStandIn.waitFor(() -> NetCacheManage.getInstance().getToken() != null);
    }

    @Test
    public void loginSavedThirtyOneDaysAgoHasExpired() {
        List<String> started = restartAfterDays(31);
        // An expired login opens the login screen, clears the cached login and shows the expiry
        // toast, while the home screen is still started as well.
        assertTrue(started.contains(LoginActivity.class.getName()));
        assertNull(NetCacheManage.getInstance().getVoLogin());
        assertEquals(RuntimeEnvironment.getApplication().getString(com.fenrinia.lib_use_info.R.string.api_result_login_expired),
                CloudStandIn.lastToast());
    }
}
