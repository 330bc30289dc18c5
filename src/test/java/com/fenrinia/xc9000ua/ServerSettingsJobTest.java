/*
 * Covers the server settings reached from the login screen. NetSettingActivity saves up to two
 * named servers into PreferenceManagerXCApp, the login screen's server dialog lists them, and
 * picking an entry rewrites server_ip, server_port and the shown name. Assertions read the
 * preferences back through run.prefs, so each screen's writes are checked where the login reads
 * them. The second test seeds both entries and server_net_id directly, logs in on entry 2 and
 * reaches the settings through the home drawer. The third saves the workstation account from the
 * advanced screen.
 */
package com.fenrinia.xc9000ua;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.ui.HighlySettingActivity;
import com.fenrinia.xc9000ua.ui.LoginActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.NetSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: two servers entered in the server settings; the login screen's server list offers both
 * and picking the second makes it the server the login uses. The advanced settings keep the
 * workstation account.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerSettingsJobTest {
    private XcAppRun run;

    @Before
    public void setUp() throws Exception {
        run = new XcAppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /**
     * Sets the EditText's whole text at once rather than typing key by key.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void secondServerPickedFromTheList() {
        // Builds the login screen with the module's start action.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent("com.fenrinia.action.XCAPPLibStartUp")).setup();
        run.tap(login.get().findViewById(R.id.login_high_set));
        NetSettingActivity settings = run.next(NetSettingActivity.class).get();
        type(settings, R.id.net_one_name_et, "Main site");
        type(settings, R.id.net_one_ip_et, "127.0.0.1");
        // Entry one carries the running server's ports; entry two's values are only stored and
        // then read back after it is picked.
        type(settings, R.id.net_one_port_et, String.valueOf(run.sipPort));
        type(settings, R.id.net_one_web_port_et, String.valueOf(run.webPort));
        type(settings, R.id.net_two_name_et, "Backup site");
        type(settings, R.id.net_two_ip_et, "127.0.0.2");
        type(settings, R.id.net_two_port_et, "5061");
        type(settings, R.id.net_two_web_port_et, "8080");
        run.tap(settings.findViewById(R.id.base_content_title_save));
        // Saving closes the settings screen and makes entry one the server, which the login
        // screen's name label then shows.
        assertTrue(settings.isFinishing());
        assertEquals("127.0.0.1", run.prefs.getSERVERIP("server_ip"));
        assertEquals("Main site", ((TextView) login.get().findViewById(R.id.login_net_tx)).getText().toString());

        // Polls until the latest dialog is the server list, which is recognised by its dialog_list
        // view.
        run.tap(login.get().findViewById(R.id.login_net));
        run.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list) != null);
        Dialog list = ShadowDialog.getLatestDialog();
        RecyclerView servers = list.findViewById(R.id.dialog_list);
        assertEquals(2, servers.getAdapter().getItemCount());
        // Row 1 is the second server; it is tapped once its view holder is laid out.
        assertTrue(run.await(() -> servers.findViewHolderForAdapterPosition(1) != null));
        run.tap(servers.findViewHolderForAdapterPosition(1).itemView);

        // Picking the second row must rewrite the server address, the SIP port and the name shown
        // on the login screen.
        assertEquals("127.0.0.2", run.prefs.getSERVERIP("server_ip"));
        assertEquals("5061", run.prefs.getSERVERPORT("server_port"));
        assertEquals("Backup site", ((TextView) login.get().findViewById(R.id.login_net_tx)).getText().toString());
    }

    /** Logged in on the second server, the settings saved again: entry 1 becomes the server, so the login shows again. */
    @Test
    public void savingSettingsWhileOnTheSecondServerLogsOut() {
        run.prefs.saveNET1("net1", "Main site");
        run.prefs.saveNET1_ADDRESS("net1_address", "127.0.0.2");
        run.prefs.saveNET1_PORT("net1_port", "5061");
        run.prefs.saveNET1_WEBPORT("net1_web_port", "8080");
        run.prefs.saveNET2("net2", "Stand-in");
        run.prefs.saveNET2_ADDRESS("net2_address", "127.0.0.1");
        run.prefs.saveNET2_PORT("net2_port", String.valueOf(run.sipPort));
        run.prefs.saveNET2_WEBPORT("net2_web_port", String.valueOf(run.webPort));
        run.prefs.saveSERVERNETID("server_net_id", "2");
        MainActivity main = run.loginHome().get();
        run.tap(main.findViewById(R.id.title_setting));
        DrawerLayout drawer = main.findViewById(R.id.activity_main_drawer);
        // The drawer slides in as frames are drawn (Robolectric draws none by itself).
        Canvas frame = new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888));
        // Each poll draws the whole window into the bitmap so the drawer's slide advances; without
        // the draw the drawer never reports open.
        assertTrue(run.await(() -> {
            main.getWindow().getDecorView().draw(frame);
            return drawer.isDrawerOpen(Gravity.START);
        }));
        run.tap(main.findViewById(R.id.navigate_web_setting));
        NetSettingActivity settings = run.next(NetSettingActivity.class).get();
        // Saving with entry 1 differing from the current server must switch the server to
        // 127.0.0.2. The settings screen must stay open and LoginActivity must be started.
        run.tap(settings.findViewById(R.id.base_content_title_save));

        assertEquals("127.0.0.2", run.prefs.getSERVERIP("server_ip"));
        assertFalse(settings.isFinishing());
        assertTrue(run.started(LoginActivity.class));
    }

    /** Advanced settings hold the workstation account the login signs in with. */
    @Test
    public void workstationAccountFromAdvancedSettings() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent("com.fenrinia.action.XCAPPLibStartUp")).setup();
        run.tap(login.get().findViewById(R.id.tv_advanced));
        HighlySettingActivity advanced = run.next(HighlySettingActivity.class).get();
        type(advanced, R.id.highly_account, "admin");
        type(advanced, R.id.highly_password, "admin123");
        run.tap(advanced.findViewById(R.id.base_content_title_save));

        // The advanced screen must store the account and password under the same keys that
        // configureServer writes for loginHome.
        assertEquals("admin", run.prefs.getWEBACCOUNT("web_account"));
        assertEquals("admin123", run.prefs.getWEBPASSWORD("web_password"));
    }
}
