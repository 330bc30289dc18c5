/*
 * Both tests share newTaskForBuildingB, which logs in, waits for the zone model, opens the
 * information tab's preset list, taps add and picks building B. The first test fills name and
 * content, switches on the sync option, saves, then starts the saved task from the list and
 * confirms. The server must then get a senduamessage request for 8005 and an exeRealPlayFile
 * request with startbct and the spaceless text. The second test saves a task, reopens it by name
 * through its edit button, clears the content and saves again; the screen must stay open and the
 * stored text must be unchanged.
 */
package com.fenrinia.xc9000ua;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.api.db.UAPresetInformation;
import com.fenrinia.xc9000ua.ui.AddTaskInformationActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.PresetInformationListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 9: an information task added from the preset information list (opened from the information
 * tab) for building B, with read-out switched on, then started from the list: it is published to
 * the display terminal and (synchronised) read out by the server's text-to-speech broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetInformationJobTest {
    private XcAppRun run;

    @Before
    public void setUp() throws Exception {
        run = new XcAppRun();
    }

    @After
    public void tearDown() {
        run.close();
    }

    /** Information tab, preset list, "add" with building B picked: the new task's screen. */
    private AddTaskInformationActivity newTaskForBuildingB() {
        ActivityController<MainActivity> main = run.loginHome();
        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != null));
        run.openTab(main.get(), 2);
        run.tap(main.get().findViewById(R.id.infomation_ll_preset));
        PresetInformationListActivity list = run.next(PresetInformationListActivity.class).get();
        run.tap(list.findViewById(R.id.preset_information_addtask));
        run.pickBuildingB();
        return run.next(AddTaskInformationActivity.class).get();
    }

    @Test
    public void presetInformationIsAddedAndPublishedToTheDisplay() {
        AddTaskInformationActivity add = newTaskForBuildingB();
        ((EditText) add.findViewById(R.id.preset_add_task_information_task_name)).setText("Drill");
        ((EditText) add.findViewById(R.id.preset_add_task_information_task_content)).setText("Evacuation drill");
        // The sync switch is passed through XcAppRun.scrolledTo before the tap, so the tap lands
        // on a view brought into sight.
        run.tap(XcAppRun.scrolledTo(add.findViewById(R.id.preset_add_task_information_sync_img)));
        run.tap(add.findViewById(R.id.add_task_information_bt_confirm));

        // After the save, run.next is asked for a PresetInformationListActivity again, and the
        // task is started from that list.
        PresetInformationListActivity saved = run.next(PresetInformationListActivity.class).get();
        RecyclerView tasks = saved.findViewById(R.id.preset_information_list);
        run.tap(run.shown(tasks, 0).findViewById(R.id.item_presetinfomation_start));
        Dialog confirm = ShadowDialog.getLatestDialog();
        run.tap(confirm.findViewById(R.id.confirm_tv));

        // Two separate requests are awaited: the message to display terminal 8005, and the
        // broadcast start whose text is the content with its space removed.
        assertTrue(run.await(() -> run.server.received.stream().anyMatch(m -> m.startsWith("/php/senduamessage.php") && m.contains("8005"))));
        assertTrue(run.await(() -> run.server.received.stream().anyMatch(m -> m.startsWith("/php/exeRealPlayFile.php")
                && m.contains("startbct") && m.contains("Evacuationdrill"))));
    }

    /** A saved task opened again from the list, its text cleared and saved: refused, the text stays. */
    @Test
    public void savedTaskWithItsTextClearedIsNotSaved() {
        AddTaskInformationActivity add = newTaskForBuildingB();
        ((EditText) add.findViewById(R.id.preset_add_task_information_task_name)).setText("Fire drill");
        ((EditText) add.findViewById(R.id.preset_add_task_information_task_content)).setText("Fire drill at noon");
        run.tap(add.findViewById(R.id.add_task_information_bt_confirm));

        assertTrue(run.await(() -> run.started(PresetInformationListActivity.class)));
        PresetInformationListActivity saved = run.next(PresetInformationListActivity.class).get();
        RecyclerView tasks = saved.findViewById(R.id.preset_information_list);
        View row = null;
        // The loop stops at the first row whose name is exactly Fire drill; if none matches, row
        // stays null and the tap below throws.
        for (int i = 0; row == null && i < tasks.getAdapter().getItemCount(); i++) {
            View shown = run.shown(tasks, i);
            if ("Fire drill".contentEquals(((TextView) shown.findViewById(R.id.item_presetinfomation_name)).getText())) {
                row = shown;
            }
        }
        run.tap(row.findViewById(R.id.item_presetinfomation_edit));
        assertTrue(run.await(() -> run.started(AddTaskInformationActivity.class)));
        AddTaskInformationActivity edit = run.next(AddTaskInformationActivity.class).get();
        ((EditText) edit.findViewById(R.id.preset_add_task_information_task_content)).setText("");
        run.tap(edit.findViewById(R.id.add_task_information_bt_confirm));

        // The edit screen must not be finishing, which shows it refused to close with an empty
        // text.
        assertFalse(edit.isFinishing());
        // A one-element list proves the name matched exactly one stored row and that its content
        // is still the first save's text with spaces removed, not empty.
        assertEquals(List.of("Firedrillatnoon"), DataSupport.where("informationtitle like ?", "Fire drill")
                .find(UAPresetInformation.class).stream().map(UAPresetInformation::getInformationcontext).collect(Collectors.toList()));
    }
}
