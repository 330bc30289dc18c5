package com.fenrinia.xc9000ua;

import com.fenrinia.xc9000ua.ui.BroadcastingActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 7: a live voice broadcast to a zone: the broadcast tab's voice tile, the zone picked in the
 * area list, then the broadcasting screen while the server has the broadcast running.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastJobTest {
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
    public void voiceBroadcastToBuildingB() {
        ActivityController<MainActivity> main = run.loginHome();
        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != null));
        run.pickBuildingB(main.get(), 1, R.id.broadcast_ll_voice);

        assertTrue(run.await(() -> run.started(BroadcastingActivity.class)));
        assertEquals(8, run.server.getTaskState("8001"));
    }
}
