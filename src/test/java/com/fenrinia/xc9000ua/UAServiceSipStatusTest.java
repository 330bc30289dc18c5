/*
 * Feeds SipEventStatus reports straight into a UAService built by Robolectric and checks what
 * comes out. The outputs checked are CallingEvent and SipStatusEvent posts caught by this test's
 * EventBus subscribers, activities started on the application, and the volume fields in Constant.
 * Delayed cases are driven by idling the main looper for set spans, so their timing is in looper
 * time, not wall time. The subscriber is registered after the service is created and unregistered
 * before the run is closed.
 */
package com.fenrinia.xc9000ua;

import android.content.Intent;
import android.os.Looper;

import com.fenrinia.xc9000ua.api.event.CallingEvent;
import com.fenrinia.xc9000ua.api.event.SipStatusEvent;
import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.service.UAService;
import com.fenrinia.xc9000ua.ui.CallStatusActivity;
import com.fenrinia.xc9000ua.ui.CallingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * How UAService turns the engine's SIP status reports into the app's events and screens.
 */
@RunWith(RobolectricTestRunner.class)
public class UAServiceSipStatusTest {
    /**
     * A target description in the form the reports carry: id, quoted name and address. The ringing
     * test expects 8002 and Gate to be read out of it.
     */
    private static final String GATE = "id=8002:name=\"Gate\":ip=127.0.0.2";
    private XcAppRun run;
    private UAService service;
    /**
     * Call status values from every CallingEvent received, in the order posted.
     */
    private final List<Integer> callStatus = new ArrayList<>();
    private final List<SipStatusEvent> sipStates = new ArrayList<>();

    @Subscribe
    public void onCalling(CallingEvent event) {
        callStatus.add(event.getCallstatus());
    }

    @Subscribe
    public void onSipStatus(SipStatusEvent event) {
        sipStates.add(event);
    }

    @Before
    public void setUp() throws Exception {
        run = new XcAppRun();
        service = Robolectric.buildService(UAService.class).create().get();
        // Registers this test so its @Subscribe methods collect events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        run.close();
    }

    private Intent nextStarted() {
        return shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void busyTargetReportsCallStatus3AfterASecond() {
        // After a 486 report nothing is posted by 900 ms, and exactly one call status 3 is posted
        // by 1100 ms, so the delay falls between the two.
        service.SipEventStatus(0, 0, 1, 0, 0, 486, GATE, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertEquals(0, callStatus.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(List.of(3), callStatus);
    }

    @Test
    public void ringingOpensTheStatusScreenUnlessTalkingFollowsWithin600ms() {
        // A lone 180 report opens CallStatusActivity by the end of the 700 ms idle, with the
        // target id and name taken from GATE.
        service.SipEventStatus(0, 0, 2, 3, 0, 180, GATE, "");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent ringing = nextStarted();
        assertEquals(CallStatusActivity.class.getName(), ringing.getComponent().getClassName());
        assertEquals("8002", ringing.getStringExtra("strTargetUa"));
        assertEquals("Gate", ringing.getStringExtra("target_name"));

        service.SipEventStatus(0, 0, 2, 3, 0, 180, GATE, "");
        // A 200 report right after the 180 starts CallingActivity at once. No status screen
        // follows after another 700 ms, so the pending ringing screen is dropped.
        service.SipEventStatus(0, 0, 2, 4, 0, 200, GATE, "");
        assertEquals(CallingActivity.class.getName(), nextStarted().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        assertNull(nextStarted());
    }

    @Test
    public void idleReportWithoutTaskInfoIsPassedOn() {
        // A null target string is still passed on, as a SipStatusEvent whose target is null.
        service.SipEventStatus(0, 0, 0, 0, 0, 200, null, "");
        assertEquals(1, sipStates.size());
        assertNull(sipStates.get(0).getTarget());
    }

    @Test
    public void volumeReportSetsCallAndBroadcastVolume() {
        // The volumes are found by key in a semicolon-separated list of key=value pairs with
        // unrelated keys in between: call sets call_volume to 60 and bc sets bc_volume to 80.
        service.SipEventStatus(0, 0, 23, 0, 0, 200, "a=1;type=volume;b=2;call=60;c=3;bc=80", "");
        assertEquals(60, Constant.call_volume);
        assertEquals(80, Constant.bc_volume);
    }
}
