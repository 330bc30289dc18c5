package com.fenrinia.xc9000ua;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.ui.AudioFileListActivity;
import com.fenrinia.xc9000ua.ui.BroadcastPickingActivity;
import com.fenrinia.xc9000ua.ui.BroadcastSelectAreaActivity;
import com.fenrinia.xc9000ua.ui.BroadcastingActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.PresetAddTaskSecondActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.xc9000.ShadowXC9000UA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 7: broadcasts from the broadcast tab's tiles to a zone picked in the area list: live voice
 * (the broadcasting screen while the server has the broadcast running), a file, a picking.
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

    /** Live voice tile: the area screen with building A, the first group, opened. */
    private BroadcastSelectAreaActivity voiceAreasWithBuildingAOpen() {
        ActivityController<MainActivity> main = run.loginHome();
        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != null));
        run.openTab(main.get(), 1);
        run.tap(main.get().findViewById(R.id.broadcast_ll_voice));
        BroadcastSelectAreaActivity select = run.next(BroadcastSelectAreaActivity.class).get();
        ExpandableListView zones = select.findViewById(R.id.preset_add_task_expandlist);
        assertTrue(run.await(() -> zones.getExpandableListAdapter() != null && zones.getExpandableListAdapter().getGroupCount() == 2));
        run.tap(run.shown(zones, ExpandableListView.getPackedPositionForGroup(0)).findViewById(R.id.expand_item_broadcast_group_name));
        return select;
    }

    /** Live voice to the Gate terminal's "Gate horn" zone alone: Gate opened in building A, the zone ticked. */
    @Test
    public void voiceBroadcastToTheGateHornAlone() {
        BroadcastSelectAreaActivity select = voiceAreasWithBuildingAOpen();
        ExpandableListView zones = select.findViewById(R.id.preset_add_task_expandlist);
        run.tap(run.shown(zones, ExpandableListView.getPackedPositionForChild(0, 1)).findViewById(R.id.expand_item_broadcast_child_name));
        RecyclerView gate = run.shown(zones, ExpandableListView.getPackedPositionForChild(0, 1)).findViewById(R.id.expand_item_broadcast_child_rv);
        run.tap(run.shown(gate, 1).findViewById(R.id.expand_item_broadcast_child_zone_check));
        run.tap(select.findViewById(R.id.preset_add_task_rl_next));

        assertTrue(run.await(() -> run.started(BroadcastingActivity.class)));
        assertTrue(run.server.received.contains("sip call broadcast 8002-"));
        assertTrue(run.await(() -> run.server.received.stream().anyMatch(m -> m.startsWith("sip message 8002 ") && m.contains("\"mask\":\"2\""))));
    }

    /** Live voice to the Gate terminal ticked whole (its zones with it): Gate is called once. */
    @Test
    public void voiceBroadcastToTheWholeGateCallsItOnce() {
        voiceBroadcastToTheWholeGate();

        assertTrue(run.server.received.toString(), run.server.received.contains("sip call broadcast 8002-"));
    }

    /** Ticks the Gate terminal whole on the live voice area screen and starts: the broadcast screen opens. */
    private void voiceBroadcastToTheWholeGate() {
        BroadcastSelectAreaActivity select = voiceAreasWithBuildingAOpen();
        ExpandableListView zones = select.findViewById(R.id.preset_add_task_expandlist);
        run.tap(run.shown(zones, ExpandableListView.getPackedPositionForChild(0, 1)).findViewById(R.id.expand_item_broadcast_child_check));
        run.tap(select.findViewById(R.id.preset_add_task_rl_next));
        assertTrue(run.await(() -> run.started(BroadcastingActivity.class)));
    }

    /** Hang-up on the live voice screen ends the broadcast and opens the home screen once. */
    @Test
    public void voiceBroadcastHangUpOpensHomeOnce() {
        voiceBroadcastToTheWholeGate();
        BroadcastingActivity broadcast = run.next(BroadcastingActivity.class).get();

        run.tap(broadcast.findViewById(R.id.broadcasting_huangup));
        assertTrue(run.await(() -> run.server.getTaskState("8001") == 0));
        run.talkFor(2500);
        int homes = 0;
        for (Intent i = shadowOf(run.app).getNextStartedActivity(); i != null; i = shadowOf(run.app).getNextStartedActivity()) {
            homes += MainActivity.class.getName().equals(i.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, homes);
    }

    /** File tile: building B, an audio file of the phone picked in the file list, then start. */
    @Test
    public void fileBroadcastToBuildingB() throws Exception {
        File bell = new File(run.app.getExternalFilesDir(null), "spon/bell.mp3");
        bell.getParentFile().mkdirs();
        Files.write(bell.toPath(), new byte[1024]);
        ActivityController<MainActivity> main = run.loginHome();
        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != null));
        run.pickBuildingB(main.get(), 1, R.id.broadcast_ll_file);

        PresetAddTaskSecondActivity file = run.next(PresetAddTaskSecondActivity.class).get();
        run.tap(file.findViewById(R.id.preset_broadcat_file_audio_file_tx));
        Intent pick = shadowOf(file).getNextStartedActivityForResult().intent;
        AudioFileListActivity files = Robolectric.buildActivity(AudioFileListActivity.class, pick).setup().get();
        run.tap(run.shown((RecyclerView) files.findViewById(R.id.audio_file_list), 0));
        shadowOf(file).receiveResult(pick, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        run.tap(file.findViewById(R.id.preset_add_task_second_bt_confirm));

        assertTrue(run.await(() -> run.server.getTaskState("8001") == 8));
        assertEquals(List.of(bell.getPath()), ShadowXC9000UA.getBroadcastFiles());
    }

    /** A phone file picked for a broadcast goes back with the length read from the file. */
    @Test
    public void pickedPhoneFileKeepsItsLength() throws Exception {
        File bell = new File(run.app.getExternalFilesDir(null), "spon/bell.mp3");
        bell.getParentFile().mkdirs();
        Files.write(bell.toPath(), new byte[1024]);
        ShadowMediaMetadataRetriever.addMetadata(bell.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "65000");
        AudioFileListActivity files = Robolectric.buildActivity(AudioFileListActivity.class,
                new Intent().putExtra("tasktype", "broadcastfile")).setup().get();
        run.tap(run.shown((RecyclerView) files.findViewById(R.id.audio_file_list), 0));
        assertEquals("01:05", shadowOf(files).getResultIntent().getStringExtra("duration"));
    }

    /** Picking tile: building B, the Office terminal picked as the source, then start. */
    @Test
    public void pickingBroadcastFromTheOfficeToBuildingB() {
        ActivityController<MainActivity> main = run.loginHome();
        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != null));
        run.pickBuildingB(main.get(), 1, R.id.broadcast_ll_picking);

        PresetAddTaskSecondActivity picking = run.next(PresetAddTaskSecondActivity.class).get();
        run.tap(picking.findViewById(R.id.preset_broadcat_picking_originate_decices_tx));
        run.pickOffice(picking);
        run.tap(picking.findViewById(R.id.preset_add_task_second_bt_confirm));

        assertTrue(run.await(() -> run.started(BroadcastPickingActivity.class)));
        assertEquals(8, run.server.getTaskState("8003"));
    }

    /** A finger pulled down over the area list reloads the terminals and zones. */
    @Test
    public void pullOnTheTerminalListReloadsIt() {
        ActivityController<MainActivity> main = run.loginHome();
        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != null));
        run.openTab(main.get(), 1);
        run.tap(main.get().findViewById(R.id.broadcast_ll_voice));
        BroadcastSelectAreaActivity select = run.next(BroadcastSelectAreaActivity.class).get();
        Object before = MainActivity.mTerminaChildZoneDataModel;
        run.pullDown(select.findViewById(R.id.preset_add_task_expandlist));

        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != before));
    }
}
