/*
 * Drives the access module's account screens against a local XcAccessServer. Logins go through
 * AccessTestSupport.login, which leaves the session in the static Constant fields that the switch
 * test reads. The first test checks the manager screen's version, role and account name, and then
 * its exit. The second test checks switching between two saved accounts. The exit is seen through
 * an EventBus subscriber that is registered only around the tap.
 */
package com.fenrinia.module_xcaccess;

import static com.fenrinia.module_xcaccess.AccessTestSupport.count;
import static com.fenrinia.module_xcaccess.AccessTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenrinia.module_xcaccess.common.Constant;
import com.fenrinia.module_xcaccess.event.AccountEvent;
import com.fenrinia.module_xcaccess.ui.activity.AccessAccountManagerActivity;
import com.fenrinia.module_xcaccess.ui.activity.AccessAccountSwitchActivity;
import com.fenrinia.stubs.xcaccess.XcAccessServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.litepal.LitePal;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Account role and server version, log out, switch to a saved account. */
@RunWith(RobolectricTestRunner.class)
public class AccessAccountTest {

    private XcAccessServer server;

    @Before
    public void setUp() throws Exception {
        // the app opens its database once the privacy terms are agreed
        LitePal.initialize(RuntimeEnvironment.getApplication());
        // Each test gets a new stub server, which tearDown stops, so no server state carries from
        // one test to the next.
        server = new XcAccessServer();
        server.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Records every AccountEvent delivered to it, in arrival order; it must be registered on the
     * bus before the action that posts the event.
     */
    public static class AccountListener {
        final List<AccountEvent> events = new ArrayList<>();

        @Subscribe
        public void onAccount(AccountEvent event) {
            events.add(event);
        }
    }

    @Test
    public void showsRoleAndVersionAndLogsOut() throws Exception {
        AccessTestSupport.login(server, "guard", "guard123");
        ActivityController<AccessAccountManagerActivity> controller =
                Robolectric.buildActivity(AccessAccountManagerActivity.class).setup().visible();
        AccessAccountManagerActivity activity = controller.get();
        TextView server = activity.findViewById(R.id.tv_server);
        waitFor(() -> server.getText().length() > 0);
        // The screen shows the server's version with each space turned into a line break, so the
        // expected text is built the same way.
        assertEquals(XcAccessServer.VERSION.replaceAll(" ", "\n"), server.getText().toString());
        TextView rights = activity.findViewById(R.id.tv_rights);
        // "Operator" is the rights text the screen shows for guard, the account logged in above.
        waitFor(() -> "Operator".equals(rights.getText().toString()));
        assertEquals("guard", ((TextView) activity.findViewById(R.id.tv_account)).getText().toString());

        AccountListener listener = new AccountListener();
        EventBus.getDefault().register(listener);
        try {
            AccessTestSupport.tap(activity.findViewById(R.id.ll_exit));
            // Exit finishes the screen, and the event list is read only after that, once the event
            // has been posted.
            waitFor(activity::isFinishing);
            assertEquals(AccountEvent.login_out, listener.events.get(0).getNoticeType());
        } finally {
            // The default bus is one instance for the whole test run, so the listener is removed
            // even when an assertion fails.
            EventBus.getDefault().unregister(listener);
        }
    }

    @Test
    public void switchesToASavedAccount() throws Exception {
        AccessTestSupport.login(server, "guard", "guard123");
        // Two logins leave two saved accounts, with admin, the later one, in use and its token in
        // Constant.TOKEN.
        AccessTestSupport.login(server, "admin", "admin123");
        String adminToken = Constant.TOKEN;
        ActivityController<AccessAccountSwitchActivity> controller =
                Robolectric.buildActivity(AccessAccountSwitchActivity.class).setup().visible();
        AccessAccountSwitchActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        assertEquals(2, count(root, R.id.account_switch_recycleview));
        // tapping the account in use does nothing; the saved accounts are in saving order, guard first
        AccessTestSupport.tap(AccessTestSupport.list(root, R.id.account_switch_recycleview).findViewHolderForAdapterPosition(1).itemView);
        assertEquals(adminToken, Constant.TOKEN);
        // Choosing guard logs in again as guard, so the static session fields change to guard's
        // name, role id "2" and a fresh token that differs from admin's.
        AccessTestSupport.tap(AccessTestSupport.list(root, R.id.account_switch_recycleview).findViewHolderForAdapterPosition(0).itemView);
        waitFor(activity::isFinishing);
        assertEquals("guard", Constant.UserName);
        assertEquals("2", Constant.RoleId);
        assertNotEquals(adminToken, Constant.TOKEN);
        assertTrue(!Constant.TOKEN.isEmpty());
    }
}
