package com.fenrinia.sdk_userinfo;

import android.view.View;
import android.widget.TextView;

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

    private MyFragment showMine(FragmentHostActivity host) {
        MyFragment fragment = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void loggedOutTheMineTabOffersTheLogin() {
        FragmentHostActivity host = cloud.start(FragmentHostActivity.class);
        MyFragment mine = showMine(host);
        View notLogin = mine.getView().findViewById(R.id.tv_not_login);
        assertEquals(View.VISIBLE, notLogin.getVisibility());
        CloudStandIn.tap(notLogin);
        cloud.startNext(host, LoginActivity.class);
    }

    @Test
    public void dailySignInAddsPointsAndActivitiesAndShareStatsShow() {
        cloud.logIn("13800000001", "demo-password");
        FragmentHostActivity host = cloud.start(FragmentHostActivity.class);
        MyFragment mine = showMine(host);
        TextView points = mine.getView().findViewById(R.id.tv_points);
        assertEquals("20", points.getText().toString());
        CloudStandIn.waitFor(() -> mine.getView().findViewById(R.id.iv_activity).getVisibility() == View.VISIBLE);
        CloudStandIn.waitFor(() -> mine.getView().findViewById(R.id.ll_data_analysis).getVisibility() == View.VISIBLE);

        TextView signIn = mine.getView().findViewById(R.id.tv_sign_in);
        CloudStandIn.tap(signIn);
        CloudStandIn.waitFor(() -> !signIn.isEnabled());
        assertEquals(host.getString(R.string.my_action_signed_in), signIn.getText().toString());
        CloudStandIn.waitFor(() -> "25".equals(points.getText().toString()));
    }
}
