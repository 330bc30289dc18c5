/*
 * Drives a stored preset task from the preset list through to a running broadcast and back.
 * fileTask saves a UAPresetBroadcast row with LitePal. startFirstTask opens
 * PresetBroadcastListActivity, taps the first row's start button and confirms the dialog. Each
 * test then polls the XC9000Server and the engine shadow through XcAppRun.await. Every test logs
 * in first with loginHome, which also writes the server settings, and setUp and tearDown give each
 * test a fresh run.
 */
package com.fenrinia.xc9000ua;

import android.app.Dialog;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.api.db.UAPresetBroadcast;
import com.fenrinia.xc9000ua.ui.BroadcastPickingActivity;
import com.fenrinia.xc9000ua.ui.PresetBroadcastListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.xc9000.ShadowXC9000UA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 8: a stored preset file-broadcast task (LitePal) started from the preset list: its child
 * zones are enabled on the terminal (UAMsgSend), the file broadcast runs and the file broadcast
 * screen shows it until it is stopped.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetTaskJobTest {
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
     * Saves one preset task for terminal 8001 aimed at the single remote 8002. The list fields end
     * in a separator ("8002,", "Gate,", "8002_2;") and loop is stored as the string "true" or
     * "false". The row is saved before returning, so setters called afterwards need another save()
     * to reach the database.
     */
    private static UAPresetBroadcast fileTask(String loop) {
        UAPresetBroadcast task = new UAPresetBroadcast();
        task.setLocalid("8001");
        task.setTask_name("Morning bell");
        task.setType("file");
        task.setRemote_id("8002,");
        task.setRemote_name("Gate,");
        task.setKey("8002_2;");
        task.setPath("/sdcard/spon/bell.mp3");
        task.setSong_title("bell.mp3");
        task.setDuration("00:30");
        task.setIsloop(loop);
        task.save();
        return task;
    }

    /**
     * Takes the first row, which in these tests is the one task saved. The start tap only opens a
     * confirm dialog; the task starts once confirm_tv is tapped.
     */
    private void startFirstTask() {
        PresetBroadcastListActivity list = org.robolectric.Robolectric.buildActivity(PresetBroadcastListActivity.class).setup().get();
        RecyclerView tasks = list.findViewById(R.id.preset_list);
        run.tap(run.shown(tasks, 0).findViewById(R.id.item_presetbroadcast_start));
        Dialog confirm = ShadowDialog.getLatestDialog();
        run.tap(confirm.findViewById(R.id.confirm_tv));
    }

    @Test
    public void presetFileTaskBroadcastsToTheGateHorn() {
        run.loginHome();
        fileTask("false");
        startFirstTask();

        assertTrue(run.await(() -> run.server.getTaskState("8001") == 8));
        // The 2 after the underscore in the task's key is what the test expects back as the mask
        // in the SIP message sent to 8002.
        assertTrue(run.await(() -> run.server.received.stream().anyMatch(m -> m.startsWith("sip message 8002") && m.contains("\"mask\":\"2\""))));
        assertTrue(run.await(() -> run.started(BroadcastPickingActivity.class)));
        BroadcastPickingActivity playing = run.next(BroadcastPickingActivity.class).get();
        run.tap(playing.findViewById(R.id.broadcast_picking_stop));
        // Stopping from the broadcast screen must bring the task's state on the server back to 0.
        assertTrue(run.await(() -> run.server.getTaskState("8001") == 0));
    }

    /** A task saved to loop plays its file in loop mode (3), a one-off task once (0). */
    @Test
    public void loopingTaskPlaysInLoopMode() {
        run.loginHome();
        fileTask("true");
        startFirstTask();

        assertTrue(run.await(() -> run.server.getTaskState("8001") == 8));
        // Besides the play mode, the engine must receive the task's path as its only broadcast
        // file, and the loop flag must end up in the app's preferences as "true".
        assertEquals(3, ShadowXC9000UA.getPlayMode());
        assertEquals(java.util.List.of("/sdcard/spon/bell.mp3"), ShadowXC9000UA.getBroadcastFiles());
        assertEquals("true", run.prefs.getISLOOP("isloop"));
    }

    /** A picking task has the server make the source terminal play to the targets until stopped. */
    @Test
    public void pickingTaskPlaysFromTheOfficeTerminal() {
        run.loginHome();
        UAPresetBroadcast task = fileTask("false");
        // Changing the type to picking, setting 8003 as the originating terminal, clearing the key
        // and saving again turns the saved file task into a picking task. State is then checked on
        // 8003 rather than on 8001.
        task.setType("picking");
        task.setOriginate("8003");
        task.setKey("");
        task.save();
        startFirstTask();

        assertTrue(run.await(() -> run.started(BroadcastPickingActivity.class)));
        assertEquals(8, run.server.getTaskState("8003"));
        BroadcastPickingActivity playing = run.next(BroadcastPickingActivity.class).get();
        run.tap(playing.findViewById(R.id.broadcast_picking_stop));
        assertTrue(run.await(() -> run.server.getTaskState("8003") == 0));
    }
}
