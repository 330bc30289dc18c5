/*
 * Records from a simulated microphone and checks that the recording goes out as a file broadcast.
 * From home tab 1 the record button leads to the zone screen, where building B is picked. The
 * record control is tapped twice around 1.5 s of real time. The test then waits on the server's
 * task state for 8001, the WAV file at Constant.RECODE_PATH and the engine's broadcast file list
 * before stopping.
 */
package com.fenrinia.xc9000ua;

import android.view.View;

import com.fenrinia.xc9000ua.common.Constant;
import com.fenrinia.xc9000ua.ui.BroadcastingRecodeActivity;
import com.fenrinia.xc9000ua.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;

import standin.xc9000.ShadowXC9000UA;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 7, recorded then played: the user records a message (RecorderThread writes it as a WAV
 * file), it is sent at once as a file broadcast to the picked area, and stop ends it.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordedBroadcastJobTest {
    private XcAppRun run;

    @Before
    public void setUp() throws Exception {
        run = new XcAppRun();
        // The microphone: blocks like a real one (22050 Hz, 16-bit mono) and hands back a tone.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    // Sleeps as long as the bytes would take to capture. 22050 samples of 2 bytes
                    // is 44100 bytes per second, so a 4410-byte read waits 100 ms. An interrupt
                    // ends the read with 0 bytes.
                    Thread.sleep(sizeInBytes * 1000L / 44100);
                } catch (InterruptedException e) {
                    return 0;
                }
                // Fills the buffer with a repeating 0..63 ramp so the recording holds non-silent
                // data.
                for (int i = 0; i < sizeInBytes; i++) {
                    audioData[offsetInBytes + i] = (byte) (i % 64);
                }
                return sizeInBytes;
            }
        });
    }

    @After
    public void tearDown() {
        // Removes the microphone source so it does not carry into the next test.
        ShadowAudioRecord.clearSource();
        run.close();
    }

    @Test
    public void recordedMessageIsBroadcastToBuildingB() {
        ActivityController<MainActivity> main = run.loginHome();
        // Waits for the child zone data on MainActivity before opening the zone screen.
        assertTrue(run.await(() -> MainActivity.mTerminaChildZoneDataModel != null));
        run.pickBuildingB(main.get(), 1, R.id.broadcast_ll_recode);

        BroadcastingRecodeActivity recorder = run.next(BroadcastingRecodeActivity.class).get();
        run.tap(recorder.findViewById(R.id.broadcasting_recode_playorpause));
        // Lets real time pass with the looper running, so about 1.5 s of audio is captured before
        // the second tap stops the recording.
        run.talkFor(1500);
        run.tap(recorder.findViewById(R.id.broadcasting_recode_playorpause));

        File recording = new File(Constant.RECODE_PATH);
        assertTrue(run.await(() -> run.server.getTaskState("8001") == 8));
        // A canonical WAV header is 44 bytes, so a longer file holds recorded audio after the
        // header.
        assertTrue(recording.length() > 44);
        assertEquals(java.util.List.of(Constant.RECODE_PATH), ShadowXC9000UA.getBroadcastFiles());
        // The test waits for the stop control to become visible before tapping it.
        assertTrue(run.await(() -> recorder.findViewById(R.id.broadcasting_recode_bottom_stop_ll).getVisibility() == View.VISIBLE));

        run.tap(recorder.findViewById(R.id.broadcasting_recode_bottom_stop_ll));
        assertTrue(run.await(() -> run.server.getTaskState("8001") == 0));
    }
}
