package com.fenrinia.xc9000ua;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenrinia.xc9000ua.ui.BroadcastSelectAreaActivity;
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

    /** A finger pulled down over the area list (DOWN, then MOVE) reloads the terminals and zones. */
    @Test
    public void pullOnTheTerminalListReloadsIt() {
        ActivityController<MainActivity> main = run.loginHome();
        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != null));
        run.openTab(main.get(), 1);
        run.tap(main.get().findViewById(R.id.broadcast_ll_voice));
        BroadcastSelectAreaActivity select = run.next(BroadcastSelectAreaActivity.class).get();
        View list = select.findViewById(R.id.preset_add_task_expandlist);
        int[] at = new int[2];
        list.getLocationInWindow(at);
        Object before = MainActivity.mTerminaChildZoneDataModel;
        long t = SystemClock.uptimeMillis();
        select.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, at[0] + 20, at[1] + 20, 0));
        select.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, at[0] + 20, at[1] + 220, 0));

        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != before));
    }
}
