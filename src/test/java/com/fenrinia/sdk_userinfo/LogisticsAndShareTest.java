/*
 * Robolectric tests of the shipment list, its search and search history, the shipment detail, the
 * list's behaviour when the server stops, and the share screen's QR code. Some tests stop the
 * server mid-test, or hold its lock to control when answers arrive. They then check that the rows
 * on screen, paging and late answers stay consistent. Server data is prepared by editing
 * LoginTest.table rows before logging in.
 */
package com.fenrinia.sdk_userinfo;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import com.fenrinia.sdk_userinfo.ui.AppShareActivity;
import com.fenrinia.sdk_userinfo.ui.LogisticsActivity;
import com.fenrinia.sdk_userinfo.ui.LogisticsInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LogisticsAndShareTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    /** The search button reacts to the finger lifting (a touch listener, not a click). */
    private static void touch(View view) {
        // A down event and an up event at the same point, 10 ms apart, give the listener a
        // complete touch that ends with the finger lifting.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void shipmentsAreListedSearchedAndTracked() {
        cloud.logIn("13800000001", "demo-password");
        LogisticsActivity logistics = cloud.start(LogisticsActivity.class);
        RecyclerView list = logistics.findViewById(R.id.rv_list);
        CloudStandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);

        // a search that matches nothing, then one by tracking number; both are kept in the history
        EditText search = logistics.findViewById(R.id.edit_search);
        search.setText("NO-SUCH-NUMBER");
        touch(logistics.findViewById(R.id.iv_search));
        // The unmatched number must empty the list.
        CloudStandIn.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // typed into the box (its history panel shows) and searched with the Enter key
        search.requestFocus();
        search.setText("SF100200300");
        // Enter is sent as a down then an up key event, as a keyboard does.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        CloudStandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        RecyclerView history = logistics.findViewById(R.id.rv_search_history);
        // Both searches, the miss and the hit, are kept in the history.
        assertEquals(2, history.getAdapter().getItemCount());

        CloudStandIn.tap(CloudStandIn.row(list, 0));
        LogisticsInfoActivity info = cloud.startNext(logistics, LogisticsInfoActivity.class);
        assertEquals("SF100200300", ((TextView) info.findViewById(R.id.tv_logisticsNumber)).getText().toString());
        RecyclerView steps = info.findViewById(R.id.rv_list);
        // The steps list gets its adapter only after loading, so the wait checks for null first;
        // two tracking steps are expected.
        CloudStandIn.waitFor(() -> steps.getAdapter() != null && steps.getAdapter().getItemCount() == 2);
    }

    /** A search that cannot reach the server leaves no row on screen that the list no longer holds. */
    @Test
    public void failedSearchLeavesNoStaleRows() {
        cloud.logIn("13800000001", "demo-password");
        LogisticsActivity logistics = cloud.start(LogisticsActivity.class);
        RecyclerView list = logistics.findViewById(R.id.rv_list);
        // getChildCount counts the row views laid out on screen, not the adapter's items, which is
        // what the failed search is checked against.
        CloudStandIn.waitFor(() -> list.getChildCount() == 1);

        cloud.server.stop();
        ((EditText) logistics.findViewById(R.id.edit_search)).setText("SF100200300");
        touch(logistics.findViewById(R.id.iv_search));
        // After the failed request, the views on screen must match the adapter's count, so no row
        // is left showing that the list no longer holds.
        CloudStandIn.waitFor(() -> list.getChildCount() == list.getAdapter().getItemCount());
    }

    /** A load-more that cannot reach the server is asked again for the same page: no shipments are skipped. */
    @Test
    public void failedLoadMoreSkipsNoPage() throws Exception {
        JSONArray shipments = LoginTest.table(cloud.server, "logistics");
        // Forty copies of the first shipment, with ids 7001 to 7040, bring the table to 41 rows,
        // of which the first page shows 20.
        for (int i = 1; i <= 40; i++) {
            JSONObject more = shipments.getJSONObject(0).clone();
            more.put("id", 7000 + i);
            shipments.add(more);
        }
        cloud.logIn("13800000001", "demo-password");
        LogisticsActivity logistics = cloud.start(LogisticsActivity.class);
        RecyclerView list = logistics.findViewById(R.id.rv_list);
        CloudStandIn.waitFor(() -> list.getAdapter().getItemCount() == 20);

        // The port is kept so the server can listen on it again after being stopped.
        int port = cloud.server.port();
        cloud.server.stop();
        SmartRefreshLayout refresh = logistics.findViewById(R.id.refreshLayout);
        // With the server down, this load-more attempt fails.
        assertTrue(refresh.autoLoadmore());
        CloudStandIn.waitFor(() -> {
            // Each poll advances the main looper by 100 ms so the refresh layout's pending work
            // runs and the failed load can end.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !refresh.isLoading();
        });
        cloud.server.listenAlso(port);
        assertTrue(refresh.autoLoadmore());
        CloudStandIn.waitFor(() -> list.getAdapter().getItemCount() > 20);
        // Retrying the failed page 2 gives 20 plus 20 rows, so 40; had page 2 been skipped, page 3
        // would have added its single row, giving 21.
        assertEquals(40, list.getAdapter().getItemCount());
    }

    /** The profile's answer arriving after the user left the empty list crashes nothing. */
    @Test
    public void profileAnswerAfterLeavingDoesNotCrash() throws Exception {
        LoginTest.table(cloud.server, "logistics").clear();
        LoginTest.table(cloud.server, "accounts").getJSONObject(0).put("userName", "");
        cloud.logIn("13800000001", "demo-password");
        // The OkHttp dispatcher is read so the test can tell when no request is running or queued.
        okhttp3.Dispatcher requests = com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        ActivityController<LogisticsActivity> screen;
        // the list's (empty) answer comes only after the start, and the profile request it sends is held until
        // the user has left
        synchronized (cloud.server) {
            // The screen is set up while the test holds the server object's lock, which is the
            // hold on answers that the comment above relies on.
            screen = Robolectric.buildActivity(LogisticsActivity.class).setup();
        }
        // Waits outside the lock until OkHttp has no running or queued call, so the list's answer
        // has arrived and waits on the main looper.
        while (requests.runningCallsCount() + requests.queuedCallsCount() > 0) {
            Thread.sleep(10);
        }
        synchronized (cloud.server) {
            // Idling the looper under the lock delivers the empty list; the profile request it
            // sends cannot be answered until the screen has been left and destroyed.
            shadowOf(Looper.getMainLooper()).idle();
            CloudStandIn.tap(screen.get().findViewById(R.id.iv_back));
            screen.pause().stop().destroy();
        }
        // The test passes if the late profile answer reaches the destroyed screen and nothing
        // throws while the looper runs it.
        CloudStandIn.waitFor(() -> shadowOf(Looper.getMainLooper()).isIdle() && requests.runningCallsCount() == 0);
    }

    @Test
    public void shareShowsTheInvitationQrCodeFromTheServerAndSavesIt() {
        cloud.logIn("13800000001", "demo-password");
        AppShareActivity share = cloud.start(AppShareActivity.class);
        // The save row becoming visible is taken as the sign that the server's answer has been
        // shown.
        CloudStandIn.waitFor(() -> share.findViewById(R.id.app_share_save_ll).getVisibility() == View.VISIBLE);
        CloudStandIn.savedPicture(share, share.findViewById(R.id.app_share_save_ll));
    }
}
