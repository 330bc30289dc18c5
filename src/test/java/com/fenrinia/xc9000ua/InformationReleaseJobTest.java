package com.fenrinia.xc9000ua;

import android.widget.EditText;
import android.widget.ExpandableListView;

import com.fenrinia.xc9000ua.ui.AddTaskInformationActivity;
import com.fenrinia.xc9000ua.ui.BroadcastSelectAreaActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/**
 * Job 9: information released from the information tab to the two terminals of building B, each
 * ticked on its own in the area picker and handed to the release screen: the text (its spaces removed, as the app
 * sends it) goes to each terminal through the server's UA message; stopping the display there
 * sends each the stop message.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationReleaseJobTest {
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
    public void releaseTextToTheDisplays() {
        ActivityController<MainActivity> main = run.loginHome();
        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != null));
        run.openTab(main.get(), 2);
        run.tap(main.get().findViewById(R.id.infomation_ll_release));
        BroadcastSelectAreaActivity select = run.next(BroadcastSelectAreaActivity.class).get();
        ExpandableListView zones = select.findViewById(R.id.preset_add_task_expandlist);
        assertTrue(run.await(() -> zones.getExpandableListAdapter() != null && zones.getExpandableListAdapter().getGroupCount() == 2));
        // Group 1 is expanded by a tap on its name; the packed positions let run.shown fetch the
        // group header and then children 0 and 1 of that group.
        run.tap(run.shown(zones, ExpandableListView.getPackedPositionForGroup(1)).findViewById(R.id.expand_item_broadcast_group_name));
        for (int terminal = 0; terminal < 2; terminal++) {
            run.tap(run.shown(zones, ExpandableListView.getPackedPositionForChild(1, terminal)).findViewById(R.id.expand_item_broadcast_child_check));
        }
        run.tap(select.findViewById(R.id.preset_add_task_rl_next));
        AddTaskInformationActivity release = run.next(AddTaskInformationActivity.class).get();
        ((EditText) release.findViewById(R.id.preset_add_task_information_task_content)).setText("Evacuation drill");
        run.tap(release.findViewById(R.id.add_task_information_bt_confirm));

        // The text is looked for as Evacuationdrill because the app sends it with spaces removed.
        // Each terminal gets its own request, so each is awaited separately, with its number as
        // the assertion message.
        for (String terminal : new String[]{"8004", "8005"}) {
            assertTrue(terminal, run.await(() -> run.server.received.stream().anyMatch(m -> m.startsWith("/php/senduamessage.php")
                    && m.contains(terminal) && m.contains("Evacuationdrill"))));
        }
    }

    @Test
    public void stopTheDisplays() {
        ActivityController<MainActivity> main = run.loginHome();
        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != null));
        run.pickBuildingB(main.get(), 2, R.id.infomation_ll_stop);

        for (String terminal : new String[]{"8004", "8005"}) {
            // Only the terminal number and the word stop are matched, so any senduamessage request
            // holding both passes.
            assertTrue(terminal, run.await(() -> run.server.received.stream().anyMatch(m -> m.startsWith("/php/senduamessage.php")
                    && m.contains(terminal) && m.contains("stop"))));
        }
    }
}
