/*
 * Logs in through LoginActivity the way the host starts it, after configureServer has run in
 * setUp. loginAs first checks that the start action resolves to LoginActivity, then builds the
 * activity from that Intent, types the account, taps check-in and returns the controller. The
 * success test checks the server registration, a saved preference, the MainActivity start and its
 * static terminal and zone models. The failure test checks that the toast carries the refused code
 * and that 8001 stays offline.
 */
package com.fenrinia.xc9000ua;

import android.content.Intent;
import android.widget.EditText;

import com.fenrinia.xc9000ua.api.NetworkData;
import com.fenrinia.xc9000ua.ui.LoginActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 2: from the host's start action the module logs in (web login with the signed, AES-encrypted
 * account, the terminal PIN check), starts UAService, registers through the SIP engine and opens
 * the home screen, which loads the server's terminals and zones.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {
    private XcAppRun run;

    @Before
    public void setUp() throws Exception {
        run = new XcAppRun();
        run.configureServer();
    }

    @After
    public void tearDown() {
        run.close();
    }

    private ActivityController<LoginActivity> loginAs(String user, String password) {
        // setPackage limits resolution to this app, so the assertion fails if the action is only
        // declared by another package.
        Intent start = new Intent("com.fenrinia.action.XCAPPLibStartUp").setPackage(run.app.getPackageName());
        assertEquals(LoginActivity.class.getName(),
                run.app.getPackageManager().resolveActivity(start, 0).activityInfo.name);
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, start).setup();
        ((EditText) login.get().findViewById(R.id.login_username)).setText(user);
        ((EditText) login.get().findViewById(R.id.login_password)).setText(password);
        run.tap(login.get().findViewById(R.id.login_check_in));
        return login;
    }

    @Test
    public void loginRegistersAndOpensHomeWithTerminals() {
        loginAs("8001", "8001pw");

        assertTrue(run.await(() -> run.started(MainActivity.class)));
        assertTrue(run.server.isOnline("8001"));
        assertEquals("registered", run.prefs.getUserInfo("user_info"));

        ActivityController<MainActivity> main = run.next(MainActivity.class);
        assertNotNull(main);
        assertTrue(run.await(() -> MainActivity.mTerminalDataModel != null && MainActivity.mZoneDataModel != null));
        // The total comes back as a string; five terminals are expected, and 8002 must map to the
        // name Gate.
        assertEquals("5", MainActivity.mTerminalDataModel.getTotal());
        assertEquals("Gate", NetworkData.getInstance().getCurrentTerminalName("8002"));
    }

    @Test
    public void wrongSipPasswordShowsLoginFailed() {
        loginAs("8001", "wrong");

        // The toast is compared in full, so the status code 403 must appear exactly in that
        // wording.
        assertTrue(run.await(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().equals("Login failed, code 403")));
        assertTrue(!run.server.isOnline("8001"));
    }
}
