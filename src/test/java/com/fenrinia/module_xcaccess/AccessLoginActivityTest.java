/*
 * Checks the access login screen against a fresh local XcAccessServer for each test. A good login
 * opens the module's home and saves the account in a LitePal table, and saving is kept per server
 * host. A wrong password shows a toast and keeps the screen open, and an expired session on the
 * home screen leads back to login. Saved rows are read back with DataSupport queries on the host
 * column.
 */
package com.fenrinia.module_xcaccess;

import static com.fenrinia.module_xcaccess.AccessTestSupport.latestToast;
import static com.fenrinia.module_xcaccess.AccessTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fenrinia.module_xcaccess.db.AccessUserInfoTable;
import com.fenrinia.module_xcaccess.ui.activity.AccessHomeActivity;
import com.fenrinia.module_xcaccess.ui.activity.AccessLoginActivity;
import com.fenrinia.stubs.xcaccess.XcAccessServer;

import org.junit.After;
import org.litepal.LitePal;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccessLoginActivityTest {

    private XcAccessServer server;

    @Before
    public void setUp() throws Exception {
        // the app opens its database once the privacy terms are agreed
        LitePal.initialize(RuntimeEnvironment.getApplication());
        server = new XcAccessServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void loginOpensTheHomeScreenAndSavesTheAccount() throws Exception {
        Intent next = AccessTestSupport.login(server, "admin", "admin123");
        assertEquals(AccessHomeActivity.class.getName(), next.getComponent().getClassName());
        // The host string has no wildcards, so LIKE here matches rows whose host equals the
        // server's host; SQLite's LIKE also ignores ASCII case.
        List<AccessUserInfoTable> saved = DataSupport.where("host like ? ", server.getHost()).find(AccessUserInfoTable.class);
        assertEquals(1, saved.size());
        assertEquals("admin", saved.get(0).getUserName());
        assertEquals("admin123", saved.get(0).getPassword());
        // The saved row keeps the password as typed and the role id "1" that the server gives
        // admin.
        assertEquals("1", saved.get(0).getRoleId());
    }

    @Test
    public void sameAccountOnASecondServerKeepsTheFirstServersAccount() throws Exception {
        // A second server on its own host and port lets the same account be saved twice, one row
        // per host.
        XcAccessServer second = new XcAccessServer();
        second.start();
        try {
            AccessTestSupport.login(server, "admin", "admin123");
            AccessTestSupport.login(second, "admin", "admin123");
            assertEquals(1, DataSupport.where("host like ? ", server.getHost()).find(AccessUserInfoTable.class).size());
            assertEquals(1, DataSupport.where("host like ? ", second.getHost()).find(AccessUserInfoTable.class).size());
        } finally {
            second.stop();
        }
    }

    @Test
    public void wrongPasswordShowsTheMessage() throws Exception {
        ActivityController<AccessLoginActivity> login = AccessTestSupport.openLogin(server);
        AccessTestSupport.typeAndLogin(login.get(), "admin", "nope");
        // The expected text is the one the app shows for the server's wrong-password reply, and
        // the screen must stay open for another try.
        String expected = login.get().getString(R.string.toast_api_code_7);
        waitFor(() -> expected.equals(latestToast()));
        assertFalse(login.get().isFinishing());
    }

    @Test
    public void expiredTokenSendsTheUserBackToLogin() throws Exception {
        Intent home = AccessTestSupport.login(server, "admin", "admin123");
        // After a good login the server drops its sessions, so the home screen's requests made
        // with the saved token fail.
        server.expireSessions();
        ActivityController<AccessHomeActivity> controller = Robolectric.buildActivity(AccessHomeActivity.class, home).setup();
        // The home screen reacts to the expired token by finishing and starting the login screen.
        waitFor(() -> controller.get().isFinishing());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AccessLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
