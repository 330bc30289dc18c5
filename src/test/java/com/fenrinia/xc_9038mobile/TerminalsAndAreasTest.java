/*
 * Drives a MainActivity connected to the box fake through the dialogs a user would open, in order:
 * area sheet, add dialog, terminal picker, then back to the add dialog's OK. Results are read on
 * both sides: the box fake's area names and the app's static MainActivity.listZone. Every wait
 * polls with pumpUntil, except in the refusal test, where nothing is meant to change and a fixed
 * pump is used instead.
 */
package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.ui.view.dialog.AddAreaDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.AreaBottomDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.DeleteConfirmDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.EditeAreaDialog;
import com.fenrinia.xc_9038mobile.ui.view.dialog.TerminalListDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Job 2: the home tab lists the box's terminals by area; areas are added (two terminals picked by name), offered for
 * rename by a long press and deleted through the area dialogs. */
@RunWith(RobolectricTestRunner.class)
public class TerminalsAndAreasTest extends BoxTestSupport {

    @Test
    public void listsTerminalsAndAddsAndDeletesAnArea() throws Exception {
        MainActivity activity = startConnected();
        ViewPager pages = activity.findViewById(R.id.home_terminla_page);
        assertTrue(pumpUntil(() -> pages.getAdapter().getCount() == 2)); // "all" + one area
        RecyclerView terminals = pages.getChildAt(0).findViewById(R.id.terminallist_recycle);
        // The "all" page holds every terminal the box has, four here.
        assertEquals(4, terminals.getAdapter().getItemCount());

        click(activity.findViewById(R.id.home_tab_area));
        AreaBottomDialog areas = dialog(activity, AreaBottomDialog.class);
        click(areas.getDialog().findViewById(R.id.dialog_area_add_img));
        AddAreaDialog add = dialog(activity, AddAreaDialog.class);
        ((EditText) add.getDialog().findViewById(R.id.dialog_add_area_content_edit)).setText("Upper floor");
        ((EditText) add.getDialog().findViewById(R.id.dialog_add_area_content_id_edit)).setText("5");
        // Tapping this row opens TerminalListDialog to pick the area's terminals.
        click(add.getDialog().findViewById(R.id.dialog_add_area_content_edit_rl));
        TerminalListDialog pick = dialog(activity, TerminalListDialog.class);
        ExpandableListView names = pick.getDialog().findViewById(R.id.preset_add_task_expandlist);
        // Hall B and Car park become terminal ids 3 and 4 of the new area, as listZone shows
        // below.
        click(rowNamed(names, "Hall B"));
        click(rowNamed(names, "Car park"));
        click(pick.getDialog().findViewById(R.id.base_content_title_center_save));
        click(add.getDialog().findViewById(R.id.dialog_add_area_ok_btn));
        // On the box the new area follows Ground floor, and in listZone it is entry 1, after the
        // one seeded area.
        assertTrue(pumpUntil(() -> box.areaNames().equals(Arrays.asList("Ground floor", "Upper floor"))));
        assertTrue(pumpUntil(() -> MainActivity.listZone.size() == 2));
        assertEquals(Arrays.asList("3", "4"), MainActivity.listZone.get(1).getTerminals());

        click(activity.findViewById(R.id.home_tab_area));
        areas = dialog(activity, AreaBottomDialog.class);
        RecyclerView areaList = areas.getDialog().findViewById(R.id.dialog_area_recyclerview);
        click(areas.getDialog().findViewById(R.id.dialog_area_edit_img)); // edit mode: a long press renames
        // Row 0 is Ground floor, the first area the box lists.
        longPress(row(areaList, 0));
        EditeAreaDialog rename = dialog(activity, EditeAreaDialog.class);
        assertNotNull(rename);
        // A long press must not also start the delete that a plain tap starts in edit mode.
        assertNull("only rename opens", dialog(activity, DeleteConfirmDialog.class));
        // Cancelling keeps the name, so the tap below still hits Ground floor and leaves only
        // Upper floor.
        click(rename.getDialog().findViewById(R.id.dialog_add_area_cancel_btn));
        click(row(areaList, 0)); // a tap deletes
        DeleteConfirmDialog confirm = dialog(activity, DeleteConfirmDialog.class);
        assertNotNull(confirm);
        click(confirm.getDialog().findViewById(R.id.ok_btn));
        assertTrue(pumpUntil(() -> box.areaNames().equals(Arrays.asList("Upper floor"))));
    }

    @Test
    public void refusesAnAreaNumberTooLongToRead() throws Exception {
        MainActivity activity = startConnected();
        click(activity.findViewById(R.id.home_tab_area));
        click(dialog(activity, AreaBottomDialog.class).getDialog().findViewById(R.id.dialog_area_add_img));
        AddAreaDialog add = dialog(activity, AddAreaDialog.class);
        ((EditText) add.getDialog().findViewById(R.id.dialog_add_area_content_edit)).setText("Upper floor");
        ((EditText) add.getDialog().findViewById(R.id.dialog_add_area_content_id_edit)).setText("99999999999");
        click(add.getDialog().findViewById(R.id.dialog_add_area_content_edit_rl));
        TerminalListDialog pick = dialog(activity, TerminalListDialog.class);
        click(rowNamed(pick.getDialog().findViewById(R.id.preset_add_task_expandlist), "Hall B"));
        click(pick.getDialog().findViewById(R.id.base_content_title_center_save));
        click(add.getDialog().findViewById(R.id.dialog_add_area_ok_btn));
        // A fixed one-second pump gives any request sent in error time to reach the box before the
        // unchanged list is checked.
        pump(1000);
        assertEquals(Arrays.asList("Ground floor"), box.areaNames());
        assertTrue("stays open", add.isAdded());
    }
}
