package com.fenrinia.xc9000ua;

import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.fenrinia.xc9000ua.ui.BroadcastSelectAreaActivity;
import com.fenrinia.xc9000ua.ui.BroadcastingActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 7: a live voice broadcast to a zone: the broadcast tab's voice tile, the zone picked in the
 * area list, then the broadcasting screen while the server has the broadcast running.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastJobTest {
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
    public void voiceBroadcastToBuildingB() {
        ActivityController<MainActivity> main = run.loginHome();
        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != null));
        run.openTab(main.get(), 1);
        run.tap(main.get().findViewById(R.id.broadcast_ll_voice));
        BroadcastSelectAreaActivity select = run.next(BroadcastSelectAreaActivity.class).get();
        ExpandableListView zones = select.findViewById(R.id.preset_add_task_expandlist);
        assertTrue(run.await(() -> zones.getExpandableListAdapter() != null && zones.getExpandableListAdapter().getGroupCount() == 2));
        ExpandableListAdapter adapter = zones.getExpandableListAdapter();
        View buildingB = adapter.getGroupView(1, false, null, zones);
        run.tap(buildingB.findViewById(R.id.expand_item_broadcast_group_check));
        run.tap(select.findViewById(R.id.preset_add_task_rl_next));

        assertTrue(run.await(() -> run.started(BroadcastingActivity.class)));
        assertEquals(8, run.server.getTaskState("8001"));
    }
}
