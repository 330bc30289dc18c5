package com.fenrinia.xc9000ua;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.RollCallRecodeListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 10: on the business version the business tab logs the officer in at the business server
 * and lists the roll-call records.
 */
@RunWith(RobolectricTestRunner.class)
public class RollCallJobTest {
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
    public void officerSeesRollCallRecords() {
        ActivityController<MainActivity> main = run.loginHome();
        run.openTab(main.get(), 2);
        assertTrue(run.await(() -> Constant.IS_Roll_Call_Online));
        assertEquals("u1", Constant.Roll_Call_UserId);

        run.tap(main.get().findViewById(R.id.business_roll_call_recode_ll));
        RollCallRecodeListActivity records = run.next(RollCallRecodeListActivity.class).get();
        RecyclerView list = records.findViewById(R.id.roll_call_recode_list_recyclerview);
        assertTrue(run.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));
    }
}
