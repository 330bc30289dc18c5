/*
 * Runs the intercom screens of the phone app through XcAppRun. XcAppRun logs in, steps the app
 * with tap, await and talkFor, and exposes run.server, whose received messages and per-terminal
 * task state the asserts read. One test dials 8002 from the keypad, opens door 2, hangs up and
 * checks the stored call record. Two tests answer a call the server rings from 8003, checking that
 * a background tap keeps the call and that the lock screen comes back. The last checks Del on the
 * keypad. setUp creates a new run for each test, and tearDown closes it.
 */
package com.fenrinia.xc9000ua;

import android.app.Dialog;
import android.app.KeyguardManager;

import com.fenrinia.xc9000ua.api.db.UACallRecods;
import com.fenrinia.xc9000ua.ui.CallingActivity;
import com.fenrinia.xc9000ua.ui.CallStatusActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4: an intercom call from the dial pad to terminal 8002, which answers: the ringing screen,
 * then the call screen, where door 2 opens (unlock code 2 sent to 8002); hanging up ends the task
 * on the server and keeps a call record.
 */
@RunWith(RobolectricTestRunner.class)
public class CallJobTest {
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
    public void dialPadCallIsAnsweredAndRecorded() {
        ActivityController<MainActivity> main = run.loginHome();
        run.tap(main.get().findViewById(R.id.communicate_ll_keyboard));
        // The keypad dialog appears asynchronously, so it is read only after the wait.
        run.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog pad = ShadowDialog.getLatestDialog();
        // The keys type "8002", the terminal the call goes to.
        for (int key : new int[]{R.id.key_8, R.id.key_0, R.id.key_0, R.id.key_2}) {
            run.tap(pad.findViewById(key));
        }
        run.tap(pad.findViewById(R.id.key_call));

        assertTrue(run.await(() -> run.started(CallingActivity.class)));
        // The test expects task state 4 for 8002 while the call is up, and 0 once it has been hung
        // up.
        assertEquals(4, run.server.getTaskState("8002"));
        ActivityController<CallingActivity> call = run.next(CallingActivity.class);
        // talkFor lets call time pass before the door button and again before hanging up.
        run.talkFor(3000);
        run.tap(call.get().findViewById(R.id.voice_call__alarm2));
        // The door-2 button must send exactly this control message to 8002.
        assertTrue(run.await(() -> run.server.received.contains("sip message 8002 alarmout:control:502:1:5")));
        run.talkFor(3000);
        run.tap(call.get().findViewById(R.id.voice_call_hang_up));

        assertTrue(run.await(() -> run.server.getTaskState("8002") == 0));
        // With no wildcard, the like matches the remote id "8002" itself. The size check of 1 also
        // fails if the call was stored twice.
        List<UACallRecods> records = DataSupport.where("remoteid like ?", "8002").find(UACallRecods.class);
        assertEquals(1, records.size());
        // The record must carry the app's fixed label for a call started from this side.
        assertEquals("发起对讲", records.get(0).getCalloraccepte());
    }

    /** A tap on an answered voice call's screen, away from its buttons, leaves the call going. */
    @Test
    public void tapOnTheVoiceCallScreenKeepsTheCall() {
        run.loginHome();
        run.server.ring("8003", "8001", false);
        assertTrue(run.await(() -> run.started(CallStatusActivity.class)));
        run.tap(run.next(CallStatusActivity.class).get().findViewById(R.id.call_connect_income));
        assertTrue(run.await(() -> run.started(CallingActivity.class)));
        ActivityController<CallingActivity> call = run.next(CallingActivity.class);

        // call_rl is the screen's background, away from the buttons; the call must neither finish
        // nor change its server state.
        run.tap(call.get().findViewById(R.id.call_rl));
        assertFalse(call.get().isFinishing());
        assertEquals(4, run.server.getTaskState("8003"));
    }

    /** Answering an incoming call lifts the lock screen only while it rings: it is back once that screen closes. */
    @Test
    public void answeredCallGivesTheLockScreenBack() {
        run.loginHome();
        run.server.ring("8003", "8001", false);
        assertTrue(run.await(() -> run.started(CallStatusActivity.class)));
        ActivityController<CallStatusActivity> ringing = run.next(CallStatusActivity.class);
        run.tap(ringing.get().findViewById(R.id.call_connect_income));
        assertTrue(run.await(() -> ringing.get().isFinishing()));
        // The finished ringing screen is taken through pause, stop and destroy by hand, because
        // the lock screen is expected back only once that screen closes.
        ringing.pause().stop().destroy();

        KeyguardManager keyguard = run.app.getSystemService(KeyguardManager.class);
        assertTrue(shadowOf(keyguard.newKeyguardLock("check")).isEnabled());
    }

    /** A mistyped digit on the dial pad is taken back with Del. */
    @Test
    public void dialPadDelRemovesTheLastDigit() {
        ActivityController<MainActivity> main = run.loginHome();
        run.tap(main.get().findViewById(R.id.communicate_ll_keyboard));
        run.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog pad = ShadowDialog.getLatestDialog();
        // 8, 0, 0, 3 and then Del leave "800" in the edit field.
        for (int key : new int[]{R.id.key_8, R.id.key_0, R.id.key_0, R.id.key_3, R.id.key_del}) {
            run.tap(pad.findViewById(key));
        }

        assertEquals("800", ((android.widget.TextView) pad.findViewById(R.id.key_edit)).getText().toString());
    }
}
