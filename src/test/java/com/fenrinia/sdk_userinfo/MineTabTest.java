/*
 * Robolectric tests of the home screen's Mine tab. Logged out, the tab offers the login. Logged
 * in, it shows points, activities and the data-analysis row, and a sign-in raises the points.
 * Leaving right after the sign-in tap must not crash when the answer comes late. showMine taps the
 * tab and returns the MyFragment that is visible.
 */
package com.fenrinia.sdk_userinfo;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;
import com.fenrinia.sdk_userinfo.ui.MyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    /** The home screen with its Mine tab shown, as a user opens it. */
    private MyFragment showMine(HomeFragmentActivity home) {
        TabView tabs = home.findViewById(com.fenrinia.nctapp.R.id.tabview_id);
        // Index 4, the fifth tab, is the Mine tab.
        CloudStandIn.tap(tabs.getTabChlidView(4));
        // Other tabs' fragments may be attached but hidden, so only a visible MyFragment counts;
        // none found fails the test.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment && fragment.isVisible()) {
                return (MyFragment) fragment;
            }
        }
        throw new AssertionError("the Mine tab does not show");
    }

    @Test
    public void loggedOutTheMineTabOffersTheLogin() {
        HomeFragmentActivity home = cloud.home();
        MyFragment mine = showMine(home);
        View notLogin = mine.getView().findViewById(R.id.tv_not_login);
        assertEquals(View.VISIBLE, notLogin.getVisibility());
        CloudStandIn.tap(notLogin);
        cloud.startNext(home, LoginActivity.class);
    }

    @Test
    public void dailySignInAddsPointsAndActivitiesAndShareStatsShow() {
        cloud.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = cloud.home();
        MyFragment mine = showMine(home);
        TextView points = mine.getView().findViewById(R.id.tv_points);
        // The logged-in account starts with 20 points, and the sign-in adds 5, giving 25.
        assertEquals("20", points.getText().toString());
        CloudStandIn.waitFor(() -> mine.getView().findViewById(R.id.iv_activity).getVisibility() == View.VISIBLE);
        CloudStandIn.waitFor(() -> mine.getView().findViewById(R.id.ll_data_analysis).getVisibility() == View.VISIBLE);

        TextView signIn = mine.getView().findViewById(R.id.tv_sign_in);
        CloudStandIn.tap(signIn);
        // Once the server answers, the button is disabled and shows the signed-in text.
        CloudStandIn.waitFor(() -> !signIn.isEnabled());
        assertEquals(home.getString(R.string.my_action_signed_in), signIn.getText().toString());
        CloudStandIn.waitFor(() -> "25".equals(points.getText().toString()));
    }

    @Test
    public void leavingRightAfterTheSignInTapDoesNotCrash() {
        cloud.logIn("13800000001", "demo-password");
        org.robolectric.android.controller.ActivityController<HomeFragmentActivity> controller =
                org.robolectric.Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        HomeFragmentActivity home = controller.get();
        CloudStandIn.pastOffers(home);
        MyFragment mine = showMine(home);
        CloudStandIn.tap(mine.getView().findViewById(R.id.tv_sign_in));
        // the user leaves the app before the server's answer arrives
        controller.pause().stop().destroy();
        // The signed flag is set when the answer arrives after the screen is gone; idling the
        // looper then runs any callbacks left for the destroyed screen, and none may throw.
        CloudStandIn.waitFor(() -> com.fenrinia.lib_use_info.api.NetCacheManage.getInstance().isSigned());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
