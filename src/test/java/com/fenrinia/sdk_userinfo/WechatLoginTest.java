/*
 * Checks WeChat login for a WeChat account the cloud does not know yet. The static
 * WechatApp.installed flag is set before each test and cleared after, so it cannot leak into other
 * tests in the same JVM. The test ticks the terms, taps the WeChat icon, runs the WXEntryActivity
 * the app started and waits for it to finish. It then expects BindActivity with the openid, enters
 * a phone number and the SMS code issued for it, and binds. It ends by waiting for login to finish
 * and checking that a token is cached.
 */
package com.fenrinia.sdk_userinfo;

import android.content.Intent;
import android.widget.EditText;

import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.sdk_userinfo.ui.BindActivity;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;
import com.fenrinia.sdk_userinfo.wxapi.WXEntryActivity;
import com.fenrinia.stubs.wechat.WechatApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    @Before
    public void wechatInstalled() {
        WechatApp.installed = true;
    }

    @After
    public void noWechat() {
        WechatApp.installed = false;
    }

    @Test
    public void newWechatUserBindsAPhoneWithAnSmsCodeAndIsLoggedIn() {
        LoginActivity login = cloud.start(LoginActivity.class);
        CloudStandIn.tap(login.findViewById(R.id.iv_terms));
        CloudStandIn.tap(login.findViewById(R.id.iv_wechat));

        // WeChat answers the app's WXEntryActivity, which trades the code for the openid
        Intent fromWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The exact component class the answer is sent to is asserted, including its package.
        assertEquals("com.fenrinia.nctapp.wxapi.WXEntryActivity", fromWechat.getComponent().getClassName());
        WXEntryActivity entry = cloud.start(WXEntryActivity.class, fromWechat);
        CloudStandIn.waitFor(entry::isFinishing);

        // the cloud does not know this WeChat account yet (109): bind a phone number
        CloudStandIn.waitFor(() -> cloud.server.smsCode("13800000002") == null && shadowOf(login).peekNextStartedActivity() != null);
        BindActivity bind = cloud.startNext(login, BindActivity.class);
        assertEquals(WechatApp.openId, bind.getIntent().getStringExtra("openid"));

        ((EditText) bind.findViewById(R.id.edit_user)).setText("13800000002");
        CloudStandIn.tap(bind.findViewById(R.id.tv_send_code));
        // The code is read only once the server has issued it after the send tap.
        CloudStandIn.waitFor(() -> cloud.server.smsCode("13800000002") != null);
        ((EditText) bind.findViewById(R.id.edit_verification)).setText(cloud.server.smsCode("13800000002"));
        CloudStandIn.tap(bind.findViewById(R.id.btn_bind));

        CloudStandIn.waitFor(login::isFinishing);
        // A cached token shows that binding also logged the user in.
        assertNotNull(NetCacheManage.getInstance().getToken());
    }
}
