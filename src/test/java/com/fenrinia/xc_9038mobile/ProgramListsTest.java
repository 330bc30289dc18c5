package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrinia.xc_9038mobile.ui.activity.AddProgramListActivity;
import com.fenrinia.xc_9038mobile.ui.activity.EditProgramListActivity;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.ui.fragment.ScheduleFragment;
import com.fenrinia.xc_9038mobile.ui.view.dialog.AddProgramDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.DeleteConfirmDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.EditProgramListTaskNameDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.MediaCenterListDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.ProgramBottomDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.ProgramListBottomDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.TerminalListDialog;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** Job 4: program lists are added, scheduled, switched off and deleted from the schedule tab. */
@RunWith(RobolectricTestRunner.class)
public class ProgramListsTest extends BoxTestSupport {

    @Test
    public void addsSchedulesDisablesAndDeletesProgramLists() throws Exception {
        MainActivity activity = startConnected();
        // Tab 2 holds the schedule fragment.
        openTab(activity, 2);
        View schedule = fragmentView(activity, ScheduleFragment.class);

        // a new program list
        click(schedule.findViewById(R.id.base_content_title_state));
        EditProgramListActivity edit = startedActivity(activity, EditProgramListActivity.class);
        click(edit.findViewById(R.id.home_tab_area));
        // The area tab's bottom dialog has an add button that asks for the new list's name.
        click(dialog(edit, ProgramBottomDialog.class).getDialog().findViewById(R.id.dialog_area_add_img));
        AddProgramDialog name = dialog(edit, AddProgramDialog.class);
        ((EditText) name.getDialog().findViewById(R.id.dialog_add_area_content_edit)).setText("Weekend");
        click(name.getDialog().findViewById(R.id.dialog_add_area_ok_btn));
        // The box starts with only Weekdays, and Weekend is added after it.
        assertTrue(pumpUntil(() -> box.schemeNames().equals(Arrays.asList("Weekdays", "Weekend"))));

        // a timed task in the current list (Weekdays), on Mondays, to two terminals
        click(word(edit.getWindow().getDecorView(), "Add a task"));
        AddProgramListActivity add = startedActivity(edit, AddProgramListActivity.class);
        ((CheckBox) add.findViewById(R.id.add_program_period_check_mon)).setChecked(true);
        // The terminal picker is opened for the new task, and two terminals are chosen in it by
        // name.
        click(add.findViewById(R.id.add_program_list_area_rl));
        TerminalListDialog terminals = dialog(add, TerminalListDialog.class);
        ExpandableListView names = terminals.getDialog().findViewById(R.id.preset_add_task_expandlist);
        click(rowNamed(names, "All terminals"));
        click(rowNamed(names, "Hall A"));
        click(rowNamed(names, "Hall B"));
        click(terminals.getDialog().findViewById(R.id.base_content_title_center_save));
        RecyclerView rows = add.findViewById(R.id.add_program_list_add_task_recycleview);
        // The time cell opens a picker that is accepted as it stands.
        click(row(rows, 0).findViewById(R.id.item_add_program_time));
        pickerOk();
        // The media dialog is opened only once MainActivity.listMedia holds the box's two files.
        assertTrue(pumpUntil(() -> MainActivity.listMedia.size() == 2));
        click(row(rows, 0).findViewById(R.id.item_add_program_file));
        MediaCenterListDialog media = dialog(add, MediaCenterListDialog.class);
        click(row(media.getDialog().findViewById(R.id.dialog_media_recyclerview), 0));
        click(media.getDialog().findViewById(R.id.base_content_title_center_save));
        click(row(rows, 0).findViewById(R.id.item_add_program_name));
        EditProgramListTaskNameDialog taskName = dialog(add, EditProgramListTaskNameDialog.class);
        ((EditText) taskName.getDialog().findViewById(R.id.content_edit)).setText("Morning anthem");
        click(taskName.getDialog().findViewById(R.id.ok_btn));
        click(add.findViewById(R.id.base_content_title_center_save));
        // Saving posts one task to the box, and its fields are checked below.
        assertTrue(pumpUntil(() -> box.tasks().size() == 1));
        JsonObject task = box.tasks().get(0);
        assertEquals("Morning anthem", task.get("task_name").getAsString());
        // weeks lists the ticked days, each followed by '#'; Monday alone gives "1#".
        assertEquals("1#", task.get("weeks").getAsString());
        assertEquals("1", task.get("task_type").getAsString());
        assertEquals("4", task.get("period").getAsString());
        // Hall A and Hall B are sent as terminal ids 2 and 3, as strings in a JSON array.
        assertEquals("[\"2\",\"3\"]", task.get("term_list_id").toString());

        // switch the Weekdays list off (no task of it is running)
        click(schedule.findViewById(R.id.base_content_title_name));
        ProgramListBottomDialog lists = dialog(activity, ProgramListBottomDialog.class);
        // Row 0 is Weekdays, and its checkbox switches the list; the box then shows the list's
        // name with "(off)" after it.
        click(row(lists.getDialog().findViewById(R.id.dialog_bottom_program_recyclerview), 0).findViewById(R.id.item_bottom_program_checbox));
        assertTrue(pumpUntil(() -> box.schemeNames().equals(Arrays.asList("Weekdays (off)", "Weekend"))));
        // The dialog is closed before the next step opens the edit screen from the schedule tab.
        click(lists.getDialog().findViewById(R.id.base_content_title_center_exit));

        // delete the Weekend list
        click(schedule.findViewById(R.id.base_content_title_state));
        edit = startedActivity(activity, EditProgramListActivity.class);
        assertTrue(pumpUntil(() -> true));
        click(edit.findViewById(R.id.home_tab_area));
        ProgramBottomDialog programs = dialog(edit, ProgramBottomDialog.class);
        // The edit button puts the list dialog into delete mode, where tapping row 1 (Weekend)
        // asks for confirmation.
        click(programs.getDialog().findViewById(R.id.dialog_area_edit_img));
        click(row(programs.getDialog().findViewById(R.id.dialog_area_recyclerview), 1));
        click(dialog(edit, DeleteConfirmDialog.class).getDialog().findViewById(R.id.ok_btn));
        // Only the switched-off Weekdays list remains on the box.
        assertTrue(pumpUntil(() -> box.schemeNames().equals(Arrays.asList("Weekdays (off)"))));
    }

    @Test
    public void aListWithARunningTaskStaysOnAndFreesTheScreen() throws Exception {
        MainActivity activity = startConnected();
        // the box plays a task of the Weekdays list (set up and started from another phone)
        boxForm("settimedtask.php", "jsondata[task_name]", "Morning anthem", "jsondata[task_type]", "1");
        // The task is started through runTask, with the id the box assigned when it was created.
        boxForm("runTask.php", "jsondata[task_id]", box.tasks().get(0).get("task_id").getAsString(), "jsondata[opt_type]", "1");
        openTab(activity, 2);
        click(fragmentView(activity, ScheduleFragment.class).findViewById(R.id.base_content_title_name));
        ProgramListBottomDialog lists = dialog(activity, ProgramListBottomDialog.class);
        click(row(lists.getDialog().findViewById(R.id.dialog_bottom_program_recyclerview), 0).findViewById(R.id.item_bottom_program_checbox));
        // Switching a list off is refused while one of its tasks runs: the refusal shows as a
        // toast with the edit tips text.
        assertTrue(pumpUntil(() -> app.getString(R.string.add_program_task_edit_tips).equals(lastToast())));
        // The box still has the list, without an "(off)" marker.
        assertEquals(Arrays.asList("Weekdays"), box.schemeNames());
        click(lists.getDialog().findViewById(R.id.base_content_title_center_exit)); // no spinner left over the list
    }

    /** A task's open row is tapped again, then one more weekday is ticked and the row saved: its days stay and the new one joins. */
    @Test
    public void savesAWeekdayTickedAfterTappingTheOpenRow() throws Exception {
        RecyclerView tasks = openTheWeekdaysTask().findViewById(R.id.terminallist_recycle);
        click(row(tasks, 0));
        click(word(row(tasks, 0), "Repeat"));
        click(row(tasks, 0).findViewById(R.id.item_schedule_expand_period_check_wed));
        click(row(tasks, 0).findViewById(R.id.item_schedule_expand_save_img_rl));
        // Monday stays and Wednesday joins, so the box now stores "1#3#".
        assertTrue(pumpUntil(() -> "1#3#".equals(box.tasks().get(0).get("weeks").getAsString())));
    }

    /** The box has an area but has lost its terminals: an open task's terminal picker still opens, listing the area. */
    @Test
    public void terminalPickerOpensWhenTheBoxHasAreasButNoTerminals() throws Exception {
        EditProgramListActivity edit = openTheWeekdaysTask();
        java.lang.reflect.Field terminals = com.fenrinia.standin.xc_9038mobile.BoxServer.class.getDeclaredField("terminals");
        terminals.setAccessible(true);
        synchronized (box) {
            ((java.util.List<?>) terminals.get(box)).clear();
        }
        // Waits until the app has reloaded and holds no terminals, so the picker opens with areas
        // only.
        assertTrue(pumpUntil(() -> MainActivity.listTerminal.isEmpty()));
        RecyclerView tasks = edit.findViewById(R.id.terminallist_recycle);
        click(row(tasks, 0));
        click(row(tasks, 0).findViewById(R.id.item_schedule_expand_area));
        TerminalListDialog pick = dialog(edit, TerminalListDialog.class);
        // Only the lookup of Ground floor matters here; the row it returns is not used.
        rowNamed(pick.getDialog().findViewById(R.id.preset_add_task_expandlist), "Ground floor");
    }

    /** An open task's terminal picker is up; the phone turns: the rebuilt copy (no task, no listeners) closes. */
    @Test
    public void terminalPickerClosesWhenTheScreenIsRebuilt() throws Exception {
        EditProgramListActivity edit = openTheWeekdaysTask();
        RecyclerView tasks = edit.findViewById(R.id.terminallist_recycle);
        click(row(tasks, 0));
        click(row(tasks, 0).findViewById(R.id.item_schedule_expand_area));
        // recreate() rebuilds the screen while the picker is up, as a rotation does.
        edit.recreate();
        pump(300);
        // The new instance is fetched from the application's activity registry, since edit still
        // refers to the old one.
        EditProgramListActivity turned = (EditProgramListActivity) com.fenrinia.nctapp.GlobalApplication.getApplication().getActivity(EditProgramListActivity.class.getName());
        assertTrue(turned != edit && dialog(turned, TerminalListDialog.class) == null);
    }

    /** A Monday task of the Weekdays list, set up from another phone, in that list's screen. */
    private EditProgramListActivity openTheWeekdaysTask() throws Exception {
        MainActivity activity = startConnected();
        // Seeds one Monday task ("1#") with a fixed future start, one terminal and bell.mp3,
        // posted straight to the box as another phone would.
        boxForm("settimedtask.php", "jsondata[task_name]", "Morning anthem", "jsondata[task_type]", "1", "jsondata[period]", "4",
                "jsondata[weeks]", "1#", "jsondata[start]", "2030-01-07 08:00:00", "jsondata[term_list_id]", "[1]",
                "jsondata[path]", "[\"" + com.fenrinia.standin.xc_9038mobile.BoxServer.MEDIA_ROOT + "/music/bell.mp3\"]");
        openTab(activity, 2);
        click(fragmentView(activity, ScheduleFragment.class).findViewById(R.id.base_content_title_state));
        EditProgramListActivity edit = startedActivity(activity, EditProgramListActivity.class);
        // findViewById may return null until the pager builds the list's page, so that is checked
        // before the adapter is read.
        assertTrue(pumpUntil(() -> edit.findViewById(R.id.terminallist_recycle) != null
                && ((RecyclerView) edit.findViewById(R.id.terminallist_recycle)).getAdapter().getItemCount() == 1));
        return edit;
    }

    /**
     * Posts a form to one of the box's builtserver PHP endpoints from outside the app; fields
     * alternate name and value, so an odd count throws on the missing value.
     */
    private void boxForm(String php, String... fields) throws Exception {
        okhttp3.FormBody.Builder form = new okhttp3.FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        // The call runs synchronously and the response is closed unread, since only the change to
        // the box's state matters.
        new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("http://" + box.host() + "/php/builtserver/" + php).post(form.build()).build()).execute().close();
    }

    @Test
    public void programListRefreshesAfterASwitchAwayAndBack() throws Exception {
        MainActivity activity = startConnected();
        openTab(activity, 2);
        click(fragmentView(activity, ScheduleFragment.class).findViewById(R.id.base_content_title_state));
        // The screen is built by hand from the recorded intent, so the test keeps its controller
        // and can drive lifecycle steps.
        ActivityController<EditProgramListActivity> screen = Robolectric
                .buildActivity(EditProgramListActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()).setup();
        EditProgramListActivity edit = screen.get();
        // The pager adapter is held across the switch, so its count shows whether this same screen
        // refreshes.
        PagerAdapter tabs = ((ViewPager) edit.findViewById(R.id.edit_program_page)).getAdapter();
        click(edit.findViewById(R.id.home_tab_area));
        click(dialog(edit, ProgramBottomDialog.class).getDialog().findViewById(R.id.dialog_area_add_img));
        AddProgramDialog name = dialog(edit, AddProgramDialog.class);
        ((EditText) name.getDialog().findViewById(R.id.dialog_add_area_content_edit)).setText("Weekend");
        click(name.getDialog().findViewById(R.id.dialog_add_area_ok_btn));
        // Two tabs: Weekdays and the new Weekend.
        assertTrue(pumpUntil(() -> tabs.getCount() == 2));

        // Pausing, stopping and restarting acts like leaving the screen and coming back; the same
        // instance resumes.
        screen.pause().stop().restart().start().resume();
        click(edit.findViewById(R.id.home_tab_area));
        ProgramBottomDialog programs = dialog(edit, ProgramBottomDialog.class);
        click(programs.getDialog().findViewById(R.id.dialog_area_edit_img));
        // Row 1 is Weekend, deleted through the list dialog's edit mode and the confirm dialog.
        click(row(programs.getDialog().findViewById(R.id.dialog_area_recyclerview), 1));
        click(dialog(edit, DeleteConfirmDialog.class).getDialog().findViewById(R.id.ok_btn));
        // The held adapter must drop back to one tab, showing the screen refreshed after the
        // resume.
        assertTrue("the deleted list's tab goes", pumpUntil(() -> tabs.getCount() == 1));
    }
}
