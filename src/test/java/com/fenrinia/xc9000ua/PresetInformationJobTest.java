package com.fenrinia.xc9000ua;

import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.xc9000ua.api.db.UAPresetInformation;
import com.fenrinia.xc9000ua.ui.MainActivity;
import com.fenrinia.xc9000ua.ui.PresetInformationListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;

/**
 * Job 9: a stored information task started from the preset information list (opened from the
 * information tab) is published to its display terminal, and (synchronised) read out by the
 * server's text-to-speech broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class PresetInformationJobTest {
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
    public void presetInformationIsPublishedToTheDisplay() {
        ActivityController<MainActivity> main = run.loginHome();
        UAPresetInformation task = new UAPresetInformation();
        task.setLocalid("8001");
        task.setInformationtitle("Drill");
        task.setInformationcontext("Evacuation drill");
        task.setRemote_id("8005,");
        task.setRemoteName("Lobby display,");
        task.setSync("true");
        task.setEffect("0");
        task.setDuring("10");
        task.save();

        run.openTab(main.get(), 2);
        run.tap(main.get().findViewById(R.id.infomation_ll_preset));
        PresetInformationListActivity list = run.next(PresetInformationListActivity.class).get();
        RecyclerView tasks = list.findViewById(R.id.preset_information_list);
        tasks.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tasks.layout(0, 0, 480, 800);
        run.tap(tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_presetinfomation_start));
        Dialog confirm = ShadowDialog.getLatestDialog();
        run.tap(confirm.findViewById(R.id.confirm_tv));

        assertTrue(run.await(() -> run.server.received.stream().anyMatch(m -> m.startsWith("/php/senduamessage.php") && m.contains("8005"))));
        assertTrue(run.await(() -> run.server.received.stream().anyMatch(m -> m.startsWith("/php/exeRealPlayFile.php")
                && m.contains("startbct") && m.contains("Evacuation drill"))));
    }
}
