/*
 * On the business version, switched on in setUp before any login, the test opens tab 2 and waits
 * for Constant.IS_Roll_Call_Online. It then opens the patrol record list and expects exactly one
 * room. Tapping that room opens the detail screen, whose area heading and single check record are
 * checked.
 */
package com.fenrinia.xc9000ua;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.PatrolRecodeDetailActivity;
import com.fenrinia.xc9000ua.ui.PatrolRecodeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 10: on the business version the business tab's patrol records list the business server's
 * patrol rooms, and a room opens its check records.
 */
@RunWith(RobolectricTestRunner.class)
public class PatrolRecordsJobTest {
    private XcAppRun run;

    @Before
    public void setUp() throws Exception {
        run = new XcAppRun();
        run.businessVersion();
    }

    @After
    public void tearDown() {
        run.close();
    }

    @Test
    public void officerOpensAPatrolRoomsChecks() {
        ActivityController<MainActivity> main = run.loginHome();
        run.openTab(main.get(), 2);
        // This static flag is awaited before the patrol tile is touched.
        assertTrue(run.await(() -> Constant.IS_Roll_Call_Online));

        run.tap(main.get().findViewById(R.id.business_patrol_recode_ll));
        PatrolRecodeListActivity rooms = run.next(PatrolRecodeListActivity.class).get();
        RecyclerView list = rooms.findViewById(R.id.patrol_recode_list_recyclerview);
        assertTrue(run.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
        // A holder exists only once the row is laid out, so it is awaited separately from the item
        // count before the tap.
        assertTrue(run.await(() -> list.findViewHolderForAdapterPosition(0) != null));
        run.tap(list.findViewHolderForAdapterPosition(0).itemView);

        PatrolRecodeDetailActivity detail = run.next(PatrolRecodeDetailActivity.class).get();
        // The heading joins area and room with a middle dot.
        assertEquals("Area 1·Room 101", ((TextView) detail.findViewById(R.id.patrol_recode_detail_area)).getText().toString());
        RecyclerView checks = detail.findViewById(R.id.patrol_recode_detail_recyclerview);
        assertTrue(run.await(() -> checks.getAdapter() != null && checks.getAdapter().getItemCount() == 1));
    }
}
