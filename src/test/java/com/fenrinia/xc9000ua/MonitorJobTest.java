package com.fenrinia.xc9000ua;

import android.app.Dialog;
import android.widget.ExpandableListView;

import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.MonitoringActivity;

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
 * Job 5: monitoring a terminal from the More tab's terminal list opens the monitoring screen
 * while the server has both terminals in a monitor task; closing it ends the task.
 */
@RunWith(RobolectricTestRunner.class)
public class MonitorJobTest {
    private XcAppRun run;

    @Before
    public void setUp() throws Exception {
        run = new XcAppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void monitorGateFromTerminalList() {
        ActivityController<MainActivity> main = run.loginHome();
        run.openTab(main.get(), 3);
        run.tap(main.get().findViewById(R.id.more_2l_monitor));
        run.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.call_terminal_expandlist_select_terminal) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ExpandableListView terminals = dialog.findViewById(R.id.call_terminal_expandlist_select_terminal);
        // The first group (all terminals) lists 8001, 8002, ...: the Gate is its second row.
        run.tap(run.terminalRow(terminals, 0, 1));

        assertTrue(run.await(() -> run.started(MonitoringActivity.class)));
        assertEquals(5, run.server.getTaskState("8002"));
        MonitoringActivity monitor = run.next(MonitoringActivity.class).get();
        run.talkFor(3000);
        run.tap(monitor.findViewById(R.id.voice_monitor_hang_up));
        assertTrue(run.await(() -> run.server.getTaskState("8002") == 0));
    }
}
