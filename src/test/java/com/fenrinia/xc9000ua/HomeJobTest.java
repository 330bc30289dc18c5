package com.fenrinia.xc9000ua;

import android.app.Dialog;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.fenrinia.xc9000ua.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 3: the home screen's terminal list shows the server's terminals with their states (a group
 * opened by a tap) and reloads them when pulled down (terminal 8004, Hall, coming online).
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobTest {
    private XcAppRun run;

    @Before
    public void setUp() throws Exception {
        run = new XcAppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /** Home, the terminal tile: its terminal dialog once the list is in. */
    private Dialog terminalDialog() {
        ActivityController<MainActivity> main = run.loginHome();
        run.tap(main.get().findViewById(R.id.communicate_ll_terminal));
        assertTrue(run.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.call_terminal_expandlist_select_terminal) != null));
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog;
    }

    @Test
    public void pullingTheTerminalListShowsHallOnline() {
        Dialog dialog = terminalDialog();
        ExpandableListView terminals = dialog.findViewById(R.id.call_terminal_expandlist_select_terminal);
        TextView online = dialog.findViewById(R.id.call_terminal_rb_online);
        assertEquals("Hall", ((TextView) run.terminalRow(terminals, 0, 3).findViewById(R.id.item_terminalchild_name)).getText().toString());
        assertEquals("Online:4", online.getText().toString());

        run.server.deviceOnline("8004");
        run.pullDown(terminals);

        assertTrue(run.await(() -> online.getText().toString().equals("Online:5")));
    }

    /** Under the online filter, a pull-down lists the terminal that has just come online (8004, Hall). */
    @Test
    public void pullingTheOnlineListShowsHall() {
        Dialog dialog = terminalDialog();
        ExpandableListView terminals = dialog.findViewById(R.id.call_terminal_expandlist_select_terminal);
        run.tap(dialog.findViewById(R.id.call_terminal_rb_online));
        assertTrue(run.await(() -> terminals.getExpandableListAdapter().getChildrenCount(0) == 4));

        run.server.deviceOnline("8004");
        run.pullDown(terminals);

        assertTrue(run.await(() -> terminals.getExpandableListAdapter().getChildrenCount(0) == 5));
        assertEquals("Hall", ((TextView) run.terminalRow(terminals, 0, 3).findViewById(R.id.item_terminalchild_name)).getText().toString());
    }

    /** The exit prompt is shown again when the app comes back after the system ended its process. */
    @Test
    public void exitPromptComesBackAfterProcessRestore() {
        ActivityController<MainActivity> main = run.loginHome();
        run.tap(main.get().findViewById(R.id.title_back));
        assertTrue(run.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_tips_confirm) != null));
        Dialog prompt = ShadowDialog.getLatestDialog();
        android.os.Bundle saved = new android.os.Bundle();
        main.pause().stop().saveInstanceState(saved);

        org.robolectric.Robolectric.buildActivity(MainActivity.class, main.getIntent()).setup(saved);

        assertTrue(run.await(() -> ShadowDialog.getLatestDialog() != prompt && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_tips_confirm) != null));
    }
}
