/*
 * After login and the zone data load, the broadcast tab's single quick tile opens the preset list,
 * whose add button leads through run.pickBuildingB to the second step. There the task is named,
 * set to picking, given Office as its source through run.pickOffice, and its target dialog is
 * checked before confirming. The stored UAPresetBroadcast row is read back through LitePal. After
 * pause and resume the quick tiles count two with the new one first, and tapping it and confirming
 * starts BroadcastPickingActivity with 8003 in task state 8.
 */
package com.fenrinia.xc9000ua;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.api.db.UAPresetBroadcast;
import com.fenrinia.xc9000ua.ui.BroadcastPickingActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.PresetAddTaskSecondActivity;
import com.fenrinia.xc9000ua.ui.PresetBroadcastListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 8, adding a preset task: from the broadcast tab's quick tiles the user adds a picking task
 * (targets Building B, source the Office terminal picked in TerminalSelectSingelActivity, the
 * targets shown in PresetTerminalSelectDialog); it is stored and comes back as a quick tile that
 * makes the source terminal play to the targets.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetAddTaskJobTest {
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
    public void pickingTaskAddedFromTheQuickTilesPlaysFromItsTile() {
        ActivityController<MainActivity> main = run.loginHome();
        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != null));
        run.openTab(main.get(), 1);
        RecyclerView tiles = main.get().findViewById(R.id.broadcast_preset_list);
        // Only one tile exists before the task is added; it is the entry that opens the preset
        // list.
        assertTrue(run.await(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() == 1));
        run.tap(run.shown(tiles, 0));

        PresetBroadcastListActivity presets = run.next(PresetBroadcastListActivity.class).get();
        run.tap(presets.findViewById(R.id.preset_addtask));
        run.pickBuildingB();

        ActivityController<PresetAddTaskSecondActivity> addController = run.next(PresetAddTaskSecondActivity.class);
        PresetAddTaskSecondActivity add = addController.get();
        ((EditText) add.findViewById(R.id.preset_add_task_second_task_name_et)).setText("Office to B");
        run.tap(add.findViewById(R.id.preset_add_task_second_rb_picking));
        run.tap(add.findViewById(R.id.preset_add_task_originate_decices_tx));

        run.pickOffice(add);
        assertEquals("Office", ((TextView) add.findViewById(R.id.preset_add_task_originate_decices_tx)).getText().toString());

        run.tap(add.findViewById(R.id.preset_add_task_second_rl_select_add_img));
        android.app.Dialog targets = ShadowDialog.getLatestDialog();
        RecyclerView shown = targets.findViewById(R.id.dialog_preset_terminal_recycle);
        assertEquals(3, shown.getAdapter().getItemCount());
        run.tap(targets.findViewById(R.id.dialog_preset_terminal_rl_next));

        run.tap(add.findViewById(R.id.preset_add_task_second_bt_confirm));
        // like with no wildcard matches only the exact name, and get(0) throws if nothing was
        // saved.
        UAPresetBroadcast saved = DataSupport.where("task_name like ?", "Office to B").find(UAPresetBroadcast.class).get(0);
        assertEquals("picking", saved.getType());
        assertEquals("8003", saved.getOriginate());
        // The targets are stored as one string, each id followed by a comma, the last one
        // included.
        assertEquals("8004,8005,", saved.getRemote_id());

        // The test relies on this resume to reload the tiles, so the count can rise from 1 to 2.
        main.pause().resume();
        assertTrue(run.await(() -> tiles.getAdapter().getItemCount() == 2));
        // Position 0 now holds the new task.
        run.tap(run.shown(tiles, 0));
        run.tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        assertTrue(run.await(() -> run.started(BroadcastPickingActivity.class)));
        // Task state 8 is checked on the source terminal 8003, not on the targets.
        assertEquals(8, run.server.getTaskState("8003"));
    }
}
