/*
 * Opens tab 3 of a connected MainActivity, where MineFragment sits, and confirms the time sync in
 * TipsInfoDialog. It then opens About from the same fragment and waits for the version the box
 * fake reports to appear in about_server_version.
 */
package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.AboutActivity;
import com.fenrinia.xc_9038mobile.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the Mine tab sets the box's clock to the phone's time; About shows the box's version. */
@RunWith(RobolectricTestRunner.class)
public class TimeAndVersionTest extends BoxTestSupport {

    @Test
    public void setsBoxTimeAndShowsItsVersion() throws Exception {
        MainActivity activity = startConnected();
        openTab(activity, 3);
        View mine = fragmentView(activity, MineFragment.class);
        String before = box.systemTime();

        click(mine.findViewById(R.id.mine_time_sync_ll));
        TipsInfoDialog confirm = dialog(activity, TipsInfoDialog.class);
        click(confirm.getDialog().findViewById(com.fenrinia.lib_view.R.id.ok_btn));
        // Waiting for the box's time to differ from the value read before the tap proves that a
        // new time was set. The exact second sent can't be predicted, so only its yyyy-MM-dd
        // HH:mm:ss shape is checked next.
        assertTrue(pumpUntil(() -> !box.systemTime().equals(before)));
        assertTrue(box.systemTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(pumpUntil(() -> app.getString(R.string.toast_set_time_success).equals(lastToast())));

        click(mine.findViewById(R.id.mine_about_version_ll));
        AboutActivity about = startedActivity(activity, AboutActivity.class);
        TextView version = about.findViewById(R.id.about_server_version);
        assertTrue(pumpUntil(() -> "XC-9038N_V1.0.0_20220225".equals(version.getText().toString())));
    }
}
