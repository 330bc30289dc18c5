/*
 * Runs the app's start headless, with taps made through Screens.tap, which fails when a finger
 * could not reach the view. The first test follows a first start from the splash through the
 * privacy dialog and the guide's pages to home, then taps each of the five tabs. The second test
 * starts with both flags already set and checks that the XC-APP action resolves to XC-APP's login
 * screen and that this screen opens.
 */
package com.fenrinia.nctapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.module_discover.ui.fragment.DiscoverFragment;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.SplashActivity;
import com.fenrinia.nctapp.ui.fragment.EndpointFragment;
import com.fenrinia.nctapp.ui.fragment.FirstGuideDialogFragment;
import com.fenrinia.nctapp.ui.fragment.ProductShowFragment;
import com.fenrinia.nctapp.ui.fragment.ToolsFragment;
import com.fenrinia.sdk_userinfo.ui.MyFragment;
import com.fenrinia.sdk_userinfo.ui.dialog.PrivacyLybDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * A first start without a network: privacy agreement, first-run guide, then home as a guest with
 * its five tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartAgreesAndReachesHomeAsGuest() {
        // Points the server addresses at this machine, where nothing answers, so the start runs
        // without a network.
        Start.localSettings();
        assertTrue(RuntimeEnvironment.getApplication() instanceof GlobalApplication);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // Up to 15 s, since the splash waits for a host lookup before it asks.
        Fragment privacy = Start.waitForDialog(splash, 15000);
        assertTrue(privacy instanceof PrivacyLybDialog);
        DialogFragment dialog = (DialogFragment) privacy;
        Screens.tap(dialog.getDialog().findViewById(R.id.ll_terms));
        Screens.tap(dialog.getDialog().findViewById(R.id.ok_btn));
        shadowOf(Looper.getMainLooper()).idle();
        // On failure, the message lists every saved preference.
        assertTrue(splash.getSharedPreferences(splash.getPackageName(), 0).getAll().toString(),
                com.fenrinia.lib_common.utils.SPUtils.getInstance().getBoolean(splash, "isAgreePrivacy", false));

        Fragment guide = Start.waitForDialog(splash, 5000);
        assertTrue(String.valueOf(guide), guide instanceof FirstGuideDialogFragment);
        // the user pages through the guide's pictures; Start shows on the last
        androidx.viewpager2.widget.ViewPager2 pictures =
                ((com.youth.banner.Banner) ((DialogFragment) guide).getDialog().findViewById(R.id.view_banner)).getViewPager2();
        // Two swipes, from the first picture to the third. Each swipe is 10 steps of width/12 to
        // the left, 16 ms apart; at 1080 px that is 90 px a step, 900 px in all. After each swipe,
        // one second lets the page settle.
        for (int page = 1; page < 3; page++) {
            pictures.beginFakeDrag();
            for (int step = 0; step < 10; step++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                pictures.fakeDragBy(-pictures.getWidth() / 12f);
            }
            pictures.endFakeDrag();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Screens.tap(((DialogFragment) guide).getDialog().findViewById(R.id.btn_start_use));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The splash should start home and then finish itself.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(HomeFragmentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Home is built from the splash's own intent, so it gets whatever that intent carries.
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class, next).setup().get();
        // The endpoint guide is skipped first so that the later taps reach the tab bar.
        Screens.tap(home.findViewById(R.id.guide_endpoint_skip));
        TabView tabs = home.findViewById(R.id.tabview_id);
        Class<?>[] expected = {EndpointFragment.class, ToolsFragment.class, DiscoverFragment.class,
                ProductShowFragment.class, MyFragment.class};
        // Tab i must show expected[i]. A fragment that is still added but hidden does not count,
        // so only the tab just tapped passes.
        for (int i = 0; i < expected.length; i++) {
            Screens.tap(tabs.getTabChlidView(i));
            boolean shown = false;
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                shown |= expected[i].isInstance(f) && f.isAdded() && !f.isHidden();
            }
            assertTrue("tab " + i + " shows " + expected[i].getSimpleName(), shown);
        }
    }

    /** A later start as a guest: home, where the XC-APP tile's intent opens XC-APP's login screen. */
    @Test
    public void laterStartOpensXcAppLogin() throws Exception {
        Start.localSettings();
        // Both flags are set, so the splash goes straight on to home.
        SPUtils.getInstance().saveBoolean(RuntimeEnvironment.getApplication(), "isAgreePrivacy", true);
        SPUtils.getInstance().saveBoolean(RuntimeEnvironment.getApplication(), "isPlayGuide", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ToolsApp.waitFor(splash::isFinishing);
        HomeFragmentActivity home = Robolectric.buildActivity(HomeFragmentActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();

        // The tile's action is started directly; Robolectric records the intent instead of opening
        // anything.
        home.startActivity(new Intent("com.fenrinia.action.XCAPPLibStartUp"));
        Intent tapped = shadowOf(home).getNextStartedActivity();
        // Resolving through the package manager shows which declared activity answers the action.
        ResolveInfo entry = home.getPackageManager().resolveActivity(tapped, 0);
        assertEquals(com.fenrinia.xc9000ua.ui.LoginActivity.class.getName(), entry.activityInfo.name);
        // setClassName makes the intent explicit for the activity that resolved.
        android.app.Activity login = Robolectric.buildActivity(com.fenrinia.xc9000ua.ui.LoginActivity.class,
                tapped.setClassName(home, entry.activityInfo.name)).setup().get();
        assertTrue(!login.isFinishing());
        assertEquals(View.VISIBLE, login.findViewById(com.fenrinia.xc9000ua.R.id.login_check_in).getVisibility());
    }
}
