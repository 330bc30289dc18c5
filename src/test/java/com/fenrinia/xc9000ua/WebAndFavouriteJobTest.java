/*
 * Covers two home screen paths, with the login done in setUp. The more tab's web entry loads the
 * server's mobile page in WebViewActivity. The collect control on a terminal row writes a
 * UACallQuick favourite through LitePal. The web check compares the last URL given to the WebView,
 * and the favourite check reads the database directly rather than the screen.
 */
package com.fenrinia.xc9000ua;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.fenrinia.xc9000ua.api.db.UACallQuick;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.WebViewActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 11: the server's web workstation page opens logged in with the workstation account, and a
 * terminal starred in the terminal list (CollectEvent) becomes a quick-call favourite.
 */
@RunWith(RobolectricTestRunner.class)
public class WebAndFavouriteJobTest {
    private XcAppRun run;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        run = new XcAppRun();
        main = run.loginHome();
    }

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void webWorkstationOpensWithTheAccount() {
        // Tab 3 holds the web entry. The expected URL uses the server's web port and the
        // admin/admin123 account that loginHome saved.
        run.openTab(main.get(), 3);
        run.tap(main.get().findViewById(R.id.more_ll_web));
        WebViewActivity web = run.next(WebViewActivity.class).get();
        WebView page = web.findViewById(R.id.webview_xcapp);
        assertEquals("http://127.0.0.1:" + run.webPort + "/mobile/enter.html?spon_token=800823:admin:admin123",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void starredTerminalBecomesAFavourite() {
        run.tap(main.get().findViewById(R.id.communicate_ll_terminal));
        // Polls until the latest dialog is the terminal picker, recognised by its expandable list.
        run.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.call_terminal_expandlist_select_terminal) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExpandableListView terminals = dialog.findViewById(R.id.call_terminal_expandlist_select_terminal);
        // Group 0, child 1 is the Gate terminal 8002; terminalRow opens the group if it is closed
        // and scrolls the row into view.
        View gate = run.terminalRow(terminals, 0, 1);
        run.tap(gate.findViewById(R.id.item_terminalchild_collect_rl));

        // Without wildcards, LIKE matches the remote id 8002 itself. Exactly one row is expected,
        // marked "yes" as collected and named after the terminal.
        List<UACallQuick> favourites = DataSupport.where("remoteid like ?", "8002").find(UACallQuick.class);
        assertEquals(1, favourites.size());
        assertEquals("yes", favourites.get(0).getIscollet());
        assertEquals("Gate", favourites.get(0).getQuickname());
    }
}
