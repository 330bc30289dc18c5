package com.fenrinia.xc9000ua;

import android.widget.TextView;

import com.fenrinia.xc9000ua.ui.ConferencingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 6: a meeting invites the terminal; the app joins it (UAService answers) and opens the
 * conference screen, where a speak request is granted by the chair.
 */
@RunWith(RobolectricTestRunner.class)
public class ConferenceJobTest {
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
    public void joinMeetingAndGetTheFloor() {
        run.loginHome();
        run.server.inviteToConference("9001", "8001");

        assertTrue(run.await(() -> run.started(ConferencingActivity.class)));
        assertEquals(4, run.server.getTaskState("8001"));
        ConferencingActivity conference = run.next(ConferencingActivity.class).get();
        run.tap(conference.findViewById(R.id.conference_audio_breakin));

        TextView talk = conference.findViewById(R.id.conference_audio_talk_tx);
        assertTrue(run.await(() -> run.app.getString(R.string.exit_talk_by_hand).equals(talk.getText().toString())));
        // The whole log of received messages is searched, not only its last entry, so traffic sent
        // after the request does not break the check.
        assertTrue(run.server.received.stream().anyMatch(m -> m.contains("\"speak_apply\"") && m.contains("9001")));
    }
}
