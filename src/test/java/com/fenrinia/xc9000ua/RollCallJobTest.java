/*
 * Exercises the roll-call screens of the business version against the XC9000Server. setUp switches
 * XcAppRun to the business version, and close() restores the previous version constant. Each test
 * logs in, opens home tab 2 and waits for Constant.IS_Roll_Call_Online. One test walks from the
 * records list through a record's detail to a room's detail and checks its counters. The other
 * picks the second duration, selects every area and starts a roll call, then checks the taskId
 * handed to the detail screen.
 */
package com.fenrinia.xc9000ua;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.RollCallDetailActivity;
import com.fenrinia.xc9000ua.ui.RollCallRecodeListActivity;
import com.fenrinia.xc9000ua.ui.RollCallRoomDetailActivity;
import com.fenrinia.xc9000ua.ui.RollCallStartActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 10: on the business version the business tab logs the officer in at the business server,
 * lists the roll-call records and starts a roll call.
 */
@RunWith(RobolectricTestRunner.class)
public class RollCallJobTest {
    private XcAppRun run;

    @Before
    public void setUp() throws Exception {
        run = new XcAppRun();
        // Runs before loginHome, so the login already sees the business version, the business
        // server address and the police account.
        run.businessVersion();
    }

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void officerSeesRollCallRecords() {
        ActivityController<MainActivity> main = run.loginHome();
        run.openTab(main.get(), 2);
        assertTrue(run.await(() -> Constant.IS_Roll_Call_Online));
        // The business login must leave the officer's id in Constant.Roll_Call_UserId; this test
        // expects "u1".
        assertEquals("u1", Constant.Roll_Call_UserId);

        run.tap(main.get().findViewById(R.id.business_roll_call_recode_ll));
        RollCallRecodeListActivity records = run.next(RollCallRecodeListActivity.class).get();
        RecyclerView list = records.findViewById(R.id.roll_call_recode_list_recyclerview);
        // Polls both for an adapter and for exactly one record, since either may be missing when
        // the screen first opens.
        assertTrue(run.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        run.tap(run.shown(list, 0));
        RollCallDetailActivity detail = run.next(RollCallDetailActivity.class).get();
        RecyclerView rooms = detail.findViewById(R.id.roll_call_detail_recycleview);
        // The tap goes to the content area of the first room row, not to the row view itself.
        run.tap(run.shown(rooms, 0).findViewById(R.id.item_roll_call_detail_content_ll));
        RollCallRoomDetailActivity room = run.next(RollCallRoomDetailActivity.class).get();
        TextView need = room.findViewById(R.id.roll_call_room_detail_need_sign_tv);
        TextView finished = room.findViewById(R.id.roll_call_room_detail_finished_sign_tv);
        // Polled until the room shows 2 sign-ins needed and 1 finished.
        assertTrue(run.await(() -> "2".equals(need.getText().toString()) && "1".equals(finished.getText().toString())));
    }

    /** Job 10: the officer picks the server's 10-minute duration and all rooms, and starts a roll call. */
    @Test
    public void officerStartsARollCall() {
        ActivityController<MainActivity> main = run.loginHome();
        run.openTab(main.get(), 2);
        assertTrue(run.await(() -> Constant.IS_Roll_Call_Online));

        run.tap(main.get().findViewById(R.id.business_roll_call_ll));
        RollCallStartActivity start = run.next(RollCallStartActivity.class).get();
        TextView second = start.findViewById(R.id.roll_call_time_2_tv);
        RecyclerView areas = start.findViewById(R.id.roll_call_start_recyclerview);
        // Before tapping anything, the test waits for the second duration slot to read "10 min"
        // and for two areas to be listed.
        assertTrue(run.await(() -> "10 min".equals(second.getText().toString()) && areas.getAdapter().getItemCount() == 2));
        run.tap(start.findViewById(R.id.roll_call_time_2_ll));
        run.tap(start.findViewById(R.id.roll_call_start_select_all));
        run.tap(start.findViewById(R.id.roll_call_start_ll));

        assertTrue(run.await(() -> run.started(RollCallDetailActivity.class)));
        RollCallDetailActivity detail = run.next(RollCallDetailActivity.class).get();
        // The new task's id reaches the detail screen as the taskId extra; this test expects "2".
        assertEquals("2", detail.getIntent().getStringExtra("taskId"));
    }
}
