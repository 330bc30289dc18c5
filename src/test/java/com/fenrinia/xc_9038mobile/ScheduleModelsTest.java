/*
 * Parses box replies with JsonUtils.jsonToObject and checks the fields the schedule screen reads.
 * It then gives all task rows and one tab index to a ScheduleListFragment per day, attaches it to
 * a bare FragmentActivity and counts its RecyclerView rows. The fragment does the filtering: a tab
 * lists the tasks whose weeks string names its day, whatever their state.
 */
package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.xc_9038mobile.api.model.ProgramListModel;
import com.fenrinia.xc_9038mobile.api.model.RealTimeTaskModel;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;
import com.fenrinia.xc_9038mobile.ui.fragment.scheduleList.ScheduleListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The schedule and task models as the box sends them, and the day tabs the schedule shows them on. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleModelsTest extends BoxTestSupport {

    /**
     * Bell runs on days 1 and 3 ("1#3#", each day ended by '#') and Anthem on day 7. The path,
     * pathName and term_list fields arrive as JSON arrays, and ids and counts arrive as strings.
     */
    private static final String TASKS = "{\"res\":\"1\",\"total\":\"2\",\"rows\":["
            + "{\"task_id\":\"7\",\"task_name\":\"Bell\",\"task_type\":\"1\",\"start\":\"08:00:00\",\"period\":\"4\",\"weeks\":\"1#3#\",\"state\":\"0\","
            + "\"path\":[\"/mnt/media/music/bell.mp3\"],\"pathName\":[\"bell.mp3\"],\"term_list_id\":[\"1\",\"2\"],\"term_list_name\":[\"Lobby\",\"Hall A\"]},"
            + "{\"task_id\":\"8\",\"task_name\":\"Anthem\",\"task_type\":\"1\",\"start\":\"09:00:00\",\"period\":\"4\",\"weeks\":\"7#\",\"state\":\"1\","
            + "\"path\":[\"/mnt/media/music/anthem.mp3\"],\"pathName\":[\"anthem.mp3\"],\"term_list_id\":[\"3\"],\"term_list_name\":[\"Hall B\"]}]}";

    @Test
    public void boxAnswersParseIntoTheModels() {
        // List fields stay lists after parsing, while weeks keeps the raw '#'-joined string.
        RealTimeTaskModel tasks = JsonUtils.jsonToObject(TASKS, RealTimeTaskModel.class);
        assertEquals(2, tasks.getRows().size());
        RealTimeTaskModel.RowsBean bell = tasks.getRows().get(0);
        assertEquals(Arrays.asList("/mnt/media/music/bell.mp3"), bell.getPath());
        assertEquals(Arrays.asList("1", "2"), bell.getTerm_list_id());
        assertEquals("1#3#", bell.getWeeks());

        // total stays the string the box sent, not a number.
        ProgramListModel lists = JsonUtils.jsonToObject("{\"res\":\"1\",\"total\":\"1\",\"rows\":[{\"id\":\"1\",\"name\":\"Weekdays\",\"enable\":\"1\",\"task_type\":\"1\"}]}", ProgramListModel.class);
        assertEquals("1", lists.getTotal());
        assertEquals("Weekdays", lists.getRows().get(0).getName());
    }

    @Test
    public void eachDayTabListsTheTasksOfThatDay() {
        new GlobalApplication().initSdk(app);
        RealTimeTaskModel tasks = JsonUtils.jsonToObject(TASKS, RealTimeTaskModel.class);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Bell's "1#3#" gives tab 1 (Monday) and tab 3 (Wednesday), and Anthem's "7#" gives tab 0.
        // So three tabs hold one row and four hold none, and Anthem still counts although its
        // state is 1.
        int[] expected = {1, 1, 0, 1, 0, 0, 0}; // tab 0 is Sunday ("7#"), tab 1 Monday ("1#") ...
        for (int tab = 0; tab < 7; tab++) {
            ScheduleListFragment day = new ScheduleListFragment(tasks.getRows(), tab);
            // commitNow runs the transaction at once, so getView is ready on the next line.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, day).commitNow();
            RecyclerView list = day.getView().findViewById(R.id.terminallist_recycle);
            assertEquals("tab " + tab, expected[tab], list.getAdapter().getItemCount());
            // The fragment is removed with commitNow too, so the next tab's fragment is the only
            // one in android.R.id.content.
            host.getSupportFragmentManager().beginTransaction().remove(day).commitNow();
        }
    }
}
