/*
 * Checks every row of the Mine tab with real touch input rather than a direct performClick. Each
 * row is scrolled fully into view, its label text is found inside it, and a down/up pair is
 * dispatched at its centre through the window root, so the event only reaches the row by hit
 * testing. A table pairs each row with its label string and the activity it should start; null
 * marks the time-sync row, which asks for confirmation in a dialog instead.
 */
package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.fenrinia.xc_9038mobile.Scancode.QrCodeActivity;
import com.fenrinia.xc_9038mobile.common.ConnectConfig;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.AboutActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.FirmwareUpdateActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.LocalMediaListActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.NetConfigActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.ServerMediaListActivity;
import com.fenrinia.xc_9038mobile.ui.fragment.MineFragment;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;

/** The Mine tab's rows carry their labels and open their screens on a user's tap at the row. */
@RunWith(RobolectricTestRunner.class)
public class MineRowsTest extends BoxTestSupport {

    @Test
    public void everyRowIsLabelledAndOpensOnATap() throws Exception {
        MainActivity activity = startConnected();
        openTab(activity, 3);
        View mine = fragmentView(activity, MineFragment.class);
        // Each entry holds the row's view id, its label string id, and the activity class it
        // should start, or null for a row that shows a confirmation dialog.
        Object[][] rows = {
                {R.id.mine_media_center_ll, R.string.mine_media_center, ServerMediaListActivity.class},
                {R.id.mine_media_local_ll, R.string.mine_media_local, LocalMediaListActivity.class},
                {R.id.mine_time_sync_ll, R.string.mine_time_sync, null},
                {R.id.mine_net_para_ll, R.string.mine_net_config, NetConfigActivity.class},
                {R.id.mine_firmware_update_ll, R.string.mine_firmware_update, FirmwareUpdateActivity.class},
                {R.id.mine_about_version_ll, R.string.mine_version_about, AboutActivity.class},
                {R.id.mine_title_connect_ll, R.string.title_scan, QrCodeActivity.class}};
        for (Object[] row : rows) {
            View view = mine.findViewById((Integer) row[0]);
            ArrayList<View> label = new ArrayList<>();
            // FIND_VIEWS_WITH_TEXT collects any view in the row's subtree whose text contains the
            // label, so a label set on the wrong view leaves the list empty.
            view.findViewsWithText(label, app.getString((Integer) row[1]), View.FIND_VIEWS_WITH_TEXT);
            assertFalse("label of " + app.getString((Integer) row[1]), label.isEmpty());
            Rect shown = onScreen(view);
            ConnectConfig.isConnect = row[2] != QrCodeActivity.class; // the connect row scans for a box while none is connected
            // The tap goes to the root view, so a view covering the row, or a row that does not
            // take clicks, fails the check that follows.
            tap(view.getRootView(), shown.centerX(), shown.centerY());
            if (row[2] == null) {
                TipsInfoDialog confirm = dialog(activity, TipsInfoDialog.class);
                assertNotNull("time sync asks first", confirm);
                // The dialog is dismissed so it does not catch the next row's tap.
                confirm.dismiss();
            } else {
                // getNextStartedActivity removes the intent it returns, so each row's check only
                // sees the start its own tap caused.
                android.content.Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
                assertNotNull("a tap on " + app.getString((Integer) row[1]), next);
                assertEquals(((Class<?>) row[2]).getName(), next.getComponent().getClassName());
            }
        }
    }

    /** Where the row shows once scrolled into view: all of it, inside the window. */
    private Rect onScreen(View view) throws InterruptedException {
        // With immediate set to true, enclosing scroll views jump to show the whole row without
        // animating.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        pump(400);
        Rect shown = new Rect();
        // Fails when the row is hidden (getGlobalVisibleRect returns false) or clipped (the
        // visible height is less than the view's height).
        assertFalse("on screen", !view.getGlobalVisibleRect(shown) || shown.height() < view.getHeight());
        return shown;
    }

    /** A finger's tap at that point of the window. */
    private void tap(View window, int x, int y) throws InterruptedException {
        // Both events share one down time, and the up comes 50 ms later, well short of a long
        // press.
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // View posts its click handler on ACTION_UP instead of running it inside the event, so the
        // looper is pumped before the caller checks the result.
        pump(300);
    }
}
