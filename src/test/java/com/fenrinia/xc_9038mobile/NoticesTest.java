package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc_9038mobile.ui.activity.AddProgramSingleActivity;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.ui.view.dialog.EditTaskBottomDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.MediaCenterListDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.TerminalListDialog;
import com.fenrinia.xc_9038mobile.utils.DataTimeUtil;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: a one-off notice for two terminals picked by name is published for today, listed, run, stopped and deleted. */
@RunWith(RobolectricTestRunner.class)
public class NoticesTest extends BoxTestSupport {

    @Test
    public void publishesRunsAndDeletesANotice() throws Exception {
        MainActivity activity = startConnected();
        // The media dialog is opened only after MainActivity.listMedia holds the box's two files,
        // so its first row is filled.
        assertTrue(pumpUntil(() -> MainActivity.listMedia.size() == 2));
        // Tab 1 holds the notice list and its add button.
        openTab(activity, 1);
        click(activity.findViewById(R.id.base_content_notice_title_state));
        AddProgramSingleActivity add = startedActivity(activity, AddProgramSingleActivity.class);

        ((EditText) add.findViewById(R.id.add_program_name)).setText("Fire drill");
        ((TextView) add.findViewById(R.id.add_program_time)).setText(DataTimeUtil.getCurrentTime("yyyy-MM-dd") + " 23:30:00");
        click(add.findViewById(R.id.add_program_audiofile));
        MediaCenterListDialog media = dialog(add, MediaCenterListDialog.class);
        // Row 0 is bell.mp3, as the saved task's path shows below.
        click(row(media.getDialog().findViewById(R.id.dialog_media_recyclerview), 0));
        click(media.getDialog().findViewById(R.id.base_content_title_center_save));
        click(add.findViewById(R.id.add_program_area_rl));
        TerminalListDialog terminals = dialog(add, TerminalListDialog.class);
        ExpandableListView names = terminals.getDialog().findViewById(R.id.preset_add_task_expandlist);
        click(rowNamed(names, "All terminals"));
        click(rowNamed(names, "Lobby"));
        click(rowNamed(names, "Car park"));
        click(terminals.getDialog().findViewById(R.id.base_content_title_center_save));
        click(add.findViewById(R.id.base_content_title_center_save));
        // Saving posts one task to the box, so the box's task list is waited on instead of the
        // screen.
        assertTrue(pumpUntil(() -> box.tasks().size() == 1));
        JsonObject task = box.tasks().get(0);
        assertEquals("3", task.get("period").getAsString());
        // The path field is a JSON array holding the one picked file under the box's media root.
        assertEquals("[\"" + com.fenrinia.standin.xc_9038mobile.BoxServer.MEDIA_ROOT + "/music/bell.mp3\"]", task.get("path").toString());
        // Lobby and Car park are sent as the terminal ids 1 and 4, written as strings.
        assertEquals("[\"1\",\"4\"]", task.get("term_list_id").toString());

        RecyclerView notices = activity.findViewById(R.id.notice_recyclerView);
        assertTrue(pumpUntil(() -> notices.getAdapter().getItemCount() == 1));
        longPress(row(notices, 0));
        EditTaskBottomDialog edit = dialog(activity, EditTaskBottomDialog.class);
        // Run toggles the notice, and the box's state of "1" confirms that it started.
        click(edit.getDialog().findViewById(R.id.dialog_bottom_edit_run));
        click(edit.getDialog().findViewById(R.id.base_content_title_center_save));
        assertTrue(pumpUntil(() -> "1".equals(box.tasks().get(0).get("state").getAsString())));

        assertTrue(pumpUntil(() -> notices.getAdapter().getItemCount() == 1));
        // The pause lets the reloaded list settle before the long press, so the dialog opens for
        // the updated row.
        pump(500);
        longPress(row(notices, 0)); // a running notice offers no delete: stop it first
        edit = dialog(activity, EditTaskBottomDialog.class);
        click(edit.getDialog().findViewById(R.id.dialog_bottom_edit_run));
        click(edit.getDialog().findViewById(R.id.base_content_title_center_save));
        // A second toggle stops the notice, and the box's state goes back to "0".
        assertTrue(pumpUntil(() -> "0".equals(box.tasks().get(0).get("state").getAsString())));

        assertTrue(pumpUntil(() -> notices.getAdapter().getItemCount() == 1));
        pump(500);
        longPress(row(notices, 0));
        edit = dialog(activity, EditTaskBottomDialog.class);
        // With the notice stopped, the dialog offers delete, and confirming it removes the task
        // from the box and then the row from the list.
        click(edit.getDialog().findViewById(R.id.dialog_bottom_edit_del));
        click(edit.getDialog().findViewById(R.id.base_content_title_center_save));
        assertTrue(pumpUntil(() -> box.tasks().isEmpty()));
        assertTrue(pumpUntil(() -> notices.getAdapter().getItemCount() == 0));
    }

    /** The phone turns while the media picker shows: the rebuilt copy (no list or listeners) closes, and the user picks again. */
    @Test
    public void mediaPickerClosesWhenTheScreenIsRebuilt() throws Exception {
        MainActivity activity = startConnected();
        assertTrue(pumpUntil(() -> MainActivity.listMedia.size() == 2));
        openTab(activity, 1);
        click(activity.findViewById(R.id.base_content_notice_title_state));
        AddProgramSingleActivity add = startedActivity(activity, AddProgramSingleActivity.class);
        click(add.findViewById(R.id.add_program_audiofile));
        // recreate() destroys the activity and builds a new instance, as a screen rotation does.
        add.recreate();
        pump(300);
        // recreate() returns nothing and add still refers to the old instance, so the new one is
        // fetched from the application's activity registry.
        AddProgramSingleActivity turned = (AddProgramSingleActivity) com.fenrinia.nctapp.GlobalApplication.getApplication().getActivity(AddProgramSingleActivity.class.getName());
        assertTrue(turned != add && dialog(turned, MediaCenterListDialog.class) == null);
        // The user opens the picker again on the new instance and picks the same first file.
        click(turned.findViewById(R.id.add_program_audiofile));
        MediaCenterListDialog media = dialog(turned, MediaCenterListDialog.class);
        click(row(media.getDialog().findViewById(R.id.dialog_media_recyclerview), 0));
        click(media.getDialog().findViewById(R.id.base_content_title_center_save));
        // The field shows the chosen names in brackets; seeing them proves the new picker is wired
        // to the new screen.
        assertEquals("[bell.mp3]", ((TextView) turned.findViewById(R.id.add_program_audiofile)).getText().toString());
    }
}
