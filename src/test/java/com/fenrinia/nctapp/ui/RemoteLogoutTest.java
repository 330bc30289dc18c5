package com.fenrinia.nctapp.ui;

import static com.fenrinia.sdk_userinfo.CloudStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.nctapp.R;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;
import com.fenrinia.sdk_userinfo.ui.UserPswManageActivity;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import okhttp3.Call;

/**
 * Logging in on another device sends "offline" over MQTT: the home screen logs out and opens the login screen, also
 * the home that a log out and log in in the same process left running.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteLogoutTest {

    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    @Test
    public void loginElsewhereLogsOutHere() throws Exception {
        cloud.logIn("13800000001", "demo-password");
        ActivityController<HomeFragmentActivity> first = Robolectric.buildActivity(HomeFragmentActivity.class).setup();
        CloudStandIn.waitForMqtt();
        UserPswManageActivity manage = cloud.start(UserPswManageActivity.class);
        CloudStandIn.tap(manage.findViewById(R.id.ll_login_out));
        waitFor(manage::isFinishing);
        // the endpoint tab restarts home in a cleared task: the new home starts, then the old one is destroyed
        HomeFragmentActivity home = cloud.startNext(first.get(), HomeFragmentActivity.class);
        first.pause().stop().destroy();
        cloud.logIn("13800000001", "demo-password");
        CloudStandIn.waitForMqtt();
        // the new home's own requests are all answered before the account is taken over
        okhttp3.Dispatcher requests = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle() && requests.runningCallsCount() + requests.queuedCallsCount() == 0);

        // another device logs in to the same account
        UserNetApi.getInstance().loginOfPwd("13800000001", "demo-password", new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(VoBase response, int id) {
            }
        });
        waitFor(() -> NetCacheManage.getInstance().getVoLogin() == null);
        assertEquals(home.getString(R.string.remote_login_error), CloudStandIn.lastToast());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(NetCacheManage.getInstance().getToken());
    }
}
