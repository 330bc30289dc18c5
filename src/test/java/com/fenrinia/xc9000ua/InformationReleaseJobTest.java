package com.fenrinia.xc9000ua;

import android.content.Intent;
import android.widget.EditText;

import com.fenrinia.xc9000ua.api.db.UAPresetInformation;
import com.fenrinia.xc9000ua.ui.AddTaskInformationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * Job 9: information released to the lobby display terminal, as the area picker hands it to the
 * release screen: the text (its spaces removed, as the app sends it) goes to the terminal through
 * the server's UA message.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationReleaseJobTest {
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
    public void releaseTextToTheDisplay() {
        run.loginHome();
        UAPresetInformation picked = new UAPresetInformation();
        picked.setRemote_id("8005,");
        picked.setRemoteName("Lobby display,");
        Intent intent = new Intent(run.app, AddTaskInformationActivity.class)
                .putExtra("uaPresetInformation", picked).putExtra("type", "infomation");
        AddTaskInformationActivity release = Robolectric.buildActivity(AddTaskInformationActivity.class, intent).setup().get();
        ((EditText) release.findViewById(R.id.preset_add_task_information_task_content)).setText("Evacuation drill");
        run.tap(release.findViewById(R.id.add_task_information_bt_confirm));

        assertTrue(run.await(() -> run.server.received.stream().anyMatch(m -> m.startsWith("/php/senduamessage.php")
                && m.contains("8005") && m.contains("Evacuationdrill"))));
    }
}
