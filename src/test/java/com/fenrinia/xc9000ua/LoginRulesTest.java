package com.fenrinia.xc9000ua;

import android.content.Intent;
import android.widget.EditText;

import com.fenrinia.xc9000ua.ui.LoginActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.NetSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the login rests on: the workstation login is signed from the server's challenge and
 * carries the account AES-encrypted (a wrong password is refused), the terminal PIN check stays
 * in force, and an empty server setting sends the user to the server settings.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {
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

    private void login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent("com.fenrinia.action.XCAPPLibStartUp")).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("8001");
        ((EditText) login.findViewById(R.id.login_password)).setText("8001pw");
        run.tap(login.findViewById(R.id.login_check_in));
    }

    /**
     * The latest toast is null when none has been shown yet; the check then returns false rather
     * than throwing.
     */
    private boolean toastStartsWith(int text) {
        String toast = ShadowToast.getTextOfLatestToast();
        return toast != null && toast.startsWith(run.app.getString(text));
    }

    @Test
    public void wrongWorkstationPasswordIsRefusedByTheServer() {
        run.prefs.saveWEBPASSWORD("web_password", "not-the-password");
        login();

        assertTrue(run.await(() -> toastStartsWith(R.string.toast_token_error)));
        assertFalse(run.server.isOnline("8001"));
    }

    @Test
    public void terminalBoundToAnotherDeviceFailsThePinCheck() {
        // Binding 8001's PIN to another device name makes the check fail, so the terminal must
        // stay offline and MainActivity must never start.
        run.server.bindPin("8001", "another-phone");
        login();

        assertTrue(run.await(() -> toastStartsWith(R.string.toast_login_check_pin)));
        assertFalse(run.server.isOnline("8001"));
        assertFalse(run.started(MainActivity.class));
    }

    /**
     * There is no await here: the toast and the NetSettingActivity start are checked right after
     * the tap, so the empty-server branch must complete within the tap itself.
     */
    @Test
    public void emptyServerOpensServerSettings() {
        run.prefs.saveSERVERIP("server_ip", "");
        login();

        assertEquals(run.app.getString(R.string.server_config_error), ShadowToast.getTextOfLatestToast());
        assertTrue(run.started(NetSettingActivity.class));
    }
}
