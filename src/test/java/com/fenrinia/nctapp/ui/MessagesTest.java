/*
 * Drives the message screens against the CloudStandIn rule's local server. Each test logs in and
 * creates messages by requesting the server's push endpoint. It then opens MessageClassActivity or
 * the home screen and waits on RecyclerView adapters that fill asynchronously. The row and unread
 * helpers read class rows, and open walks the class list to a title and follows the
 * MessageListActivity it starts. Unread counts go from the class badges to the home bell, and the
 * tests check that opening a class or marking all read lowers them.
 */
package com.fenrinia.nctapp.ui;

import static com.fenrinia.sdk_userinfo.CloudStandIn.tap;
import static com.fenrinia.sdk_userinfo.CloudStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.fenrinia.nctapp.R;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.sdk_userinfo.FeedbackTest;
import com.fenrinia.sdk_userinfo.LoginTest;
import com.fenrinia.sdk_userinfo.ui.UserReportActivity;
import com.fenrinia.sdk_userinfo.ui.UserReportRecodeDetailActivity;
import com.fenrinia.xc_9038mobile.common.MediaPlayManager;

import cn.jpush.android.service.JPushMessageReceiver;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URL;

/**
 * Message classes with their unread totals, a class's list, and marking all read; a promo push's pop-up and the
 * rows of official events and system notices; an anti-bullying message's voice row; feedback and troubleshooting
 * messages that open the reports they name.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * Every test relies on this rule's server, logIn, start and startNext calls, and the server's
     * port also builds the push and media addresses.
     */
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    private static View row(RecyclerView rv, int position) {
        return CloudStandIn.row(rv, position);
    }

    /**
     * A badge that is not visible counts as "0", so callers can wait for "0" whether the app hides
     * the badge or shows zero; a visible badge's text is returned as shown.
     */
    private static String unread(RecyclerView rv, int position) {
        TextView num = row(rv, position).findViewById(R.id.tv_unread_num);
        return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "0";
    }

    @Test
    public void classesListAndAllRead() {
        cloud.logIn("13800000001", "demo-password");
        MessageClassActivity classes = cloud.start(MessageClassActivity.class);
        RecyclerView rv = classes.findViewById(R.id.rv_msg_class);
        // The adapter is set and filled only after the class list loads, so the wait covers both a
        // null adapter and an empty one before any row is read.
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // the news class (type 1) comes first in the stand-in's class list, with one unread message
        TextView title = row(rv, 0).findViewById(R.id.tv_class);
        assertEquals(classes.getString(R.string.message_title_RealTimeInfo), title.getText().toString());
        assertEquals("1", unread(rv, 0));

        // Tapping the class starts MessageListActivity from the class screen, and startNext takes
        // that started intent; the list must then hold exactly the one news message.
        tap(row(rv, 0));
        MessageListActivity news = cloud.startNext(classes, MessageListActivity.class);
        RecyclerView list = news.findViewById(R.id.rv_msg_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        TextView content = row(list, 0).findViewById(R.id.item_msg_news_content_tv);
        assertEquals("New XC-9038N firmware released", content.getText().toString());

        // A tap on the class screen's iv_right view marks every class read, after which the first
        // row's badge either hides or reads 0.
        tap(classes.findViewById(R.id.iv_right));
        waitFor(() -> "0".equals(unread(rv, 0)));
    }

    private void push(String query) throws Exception {
        // Sends a GET to the server's push endpoint for the test account and closes the stream at
        // once, since only the request's effect matters. The query is appended as given, so
        // callers encode spaces as %20 themselves.
        new URL("http://127.0.0.1:" + cloud.server.port() + "/stub/pushMessage?account=13800000001&" + query).openStream().close();
    }

    /** Opens the class of the given title from the class list, by a tap on its row. */
    private RecyclerView open(MessageClassActivity classes, int title, int count) {
        RecyclerView rv = classes.findViewById(R.id.rv_msg_class);
        waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        int position = 0;
        // Scans rows from the top until a tv_class text matches the title, so callers need not
        // know the class's position on the same class screen.
        while (!classes.getString(title).equals(((TextView) row(rv, position).findViewById(R.id.tv_class)).getText().toString())) {
            position++;
        }
        tap(row(rv, position));
        // Each call starts a new MessageListActivity from the same class screen. The count must
        // match exactly, so a list that is still loading or holds extra rows keeps the wait going.
        RecyclerView list = cloud.startNext(classes, MessageListActivity.class).findViewById(R.id.rv_msg_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        return list;
    }

    @Test
    public void promoPopUpAndMessageRows() throws Exception {
        cloud.logIn("13800000001", "demo-password");
        cloud.home();
        // The push goes out only after waitForMqtt returns and while the home screen from
        // cloud.home() is running, because the pop-up is expected with no message screen open.
        CloudStandIn.waitForMqtt();
        // A type 6 push with show=1 and an image address is expected to raise the promo dialog,
        // and the same local server serves the image.
        push("type=6&show=1&content=Spring%20offer&imgUrl=http://127.0.0.1:" + cloud.server.port() + "/img/promo.png");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog promo = ShadowDialog.getLatestDialog();
        // the picture fills a card, the close mark shows under it and closes the pop-up
        assertTrue(promo.findViewById(R.id.iv_bg).getWidth() > 600);
        assertTrue(((android.widget.ImageView) promo.findViewById(R.id.iv_close)).getDrawable() != null);
        tap(promo.findViewById(R.id.iv_close));
        assertFalse(promo.isShowing());

        // Without show=1 this type 6 push is not expected to raise another pop-up. It and the
        // earlier promo make up the two Official Events rows, and the type 7 push joins the System
        // Notice class.
        push("type=6&content=Free%20headset&message=Headset%20gift");
        push("type=7&content=Service%20window%20tonight&message=Maintenance");
        MessageClassActivity classes = cloud.start(MessageClassActivity.class);
        // each gift is one row: without a picture its title over its content, with one the picture beside its content
        RecyclerView gifts = open(classes, R.string.message_title_OfficialEvents, 2);
        View plain = row(gifts, 0);
        View pictured = row(gifts, 1);
        // The test does not rely on row order: if the first row is not titled "Headset gift", the
        // two views swap, so plain holds the push without a picture and pictured holds the promo
        // with imgUrl.
        if (!((TextView) plain.findViewById(R.id.item_msg_gift_1_title_tv)).getText().toString().equals("Headset gift")) {
            View swap = plain;
            plain = pictured;
            pictured = swap;
        }
        assertTrue(plain.findViewById(R.id.item_msg_gift_1_title_tv).isShown());
        assertFalse(plain.findViewById(R.id.item_msg_gift_2_content_tv).isShown());
        assertFalse(pictured.findViewById(R.id.item_msg_gift_1_title_tv).isShown());
        // Side by side is checked by edges: the picture's right edge must not pass the content's
        // left edge.
        assertTrue(pictured.findViewById(R.id.item_msg_gift_2_img).getRight() <= pictured.findViewById(R.id.item_msg_gift_2_content_tv).getLeft());
        // a system notice reads title, content, time
        RecyclerView notices = open(classes, R.string.message_title_SystemNotice, 2);
        // Two notices are expected although only one type 7 push is sent here, so one of them
        // comes from the server's existing data.
        View notice = row(notices, 0);
        // Vertical order is checked by edges, with each view's bottom at or above the next view's
        // top.
        assertTrue(notice.findViewById(R.id.item_msg_system_title_tv).getBottom() <= notice.findViewById(R.id.item_msg_system_content_tv).getTop());
        assertTrue(notice.findViewById(R.id.item_msg_system_content_tv).getBottom() <= notice.findViewById(R.id.item_msg_system_time).getTop());
        // an anti-bullying message, opened from its notification, has a voice row with its label; a tap plays the voice
        String audio = "http://127.0.0.1:" + cloud.server.port() + "/audio/report.mp3";
        // Registers the audio address with Robolectric's media player as a 3000 ms clip with no
        // preparation delay so the app's player can prepare it; the push's imgUrl carries this
        // address.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio), new ShadowMediaPlayer.MediaInfo(3000, 0));
        push("type=8&content=A%20report%20was%20received&message=Anti-bullying%20report&imgUrl=" + audio);
        // Broadcasts the push SDK's receive-message action with event "opened" and extras action
        // 8, limited to the app's own package, as an opened notification would arrive. Idling the
        // main looper then delivers it and runs what it starts.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, "opened").putExtra(JPushMessageReceiver.EXTRA_EXTRAS, "{\"action\":\"8\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Handling the notification starts MessageListActivity holding the one anti-bullying
        // message, and startNext picks that intent up.
        RecyclerView reports = cloud.startNext(classes, MessageListActivity.class).findViewById(R.id.rv_msg_list);
        waitFor(() -> reports.getAdapter() != null && reports.getAdapter().getItemCount() == 1);
        TextView voice = row(reports, 0).findViewById(R.id.item_msg_antibully_voice_tv);
        assertEquals(classes.getString(R.string.message_item_play_voice), voice.getText().toString());
        assertTrue(voice.isShown());
        tap(row(reports, 0).findViewById(R.id.item_msg_antibully_voice_ll));
        // The wait passes once MediaPlayManager reports its player prepared, which shows the tap
        // reached the player with the registered audio.
        waitFor(MediaPlayManager.getInstance()::getPreperedState);
    }

    @Test
    public void reportMessagesOpenTheReportsTheyName() throws Exception {
        cloud.logIn("13800000001", "demo-password");
        // a feedback and a fault report, sent from the report screen
        UserReportActivity feedback = cloud.start(UserReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserReportActivity.class).putExtra("feedbackType", "1"));
        tap(feedback.findViewById(R.id.report_content_et));
        ((EditText) feedback.findViewById(R.id.report_content_et)).setText("The volume knob sticks");
        tap(feedback.findViewById(R.id.ll_report_bt));
        // Each submission is done once its screen finishes, and the fault report starts only after
        // that, so the server stores the two in submission order.
        waitFor(feedback::isFinishing);
        UserReportActivity fault = cloud.start(UserReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserReportActivity.class).putExtra("feedbackType", "2"));
        // feedbackType 2 asks for project, area and contact, entered through the FeedbackTest
        // helpers, and also takes an attached photo.
        FeedbackTest.enter(fault, R.id.ll_report_project, "School");
        FeedbackTest.enter(fault, R.id.ll_report_project_area, "Building A");
        FeedbackTest.enter(fault, R.id.ll_report_project_contact, "Li");
        ((EditText) fault.findViewById(R.id.report_content_et)).setText("No sound from zone 3");
        FeedbackTest.attachPhoto(fault, "zone.png");
        tap(fault.findViewById(R.id.ll_report_bt));
        waitFor(fault::isFinishing);
        shadowOf(fault).clearNextStartedActivities(); // the photo picker
        // Index 0 is taken as the feedback and index 1 as the fault, matching the order in which
        // they were submitted.
        JSONArray reports = LoginTest.table(cloud.server, "feedback");
        String feedbackId = reports.getJSONObject(0).getString("feedbackId");
        String faultId = reports.getJSONObject(1).getString("feedbackId");
        // Types 3 and 4 carry the report id in contentId, and tapping the message later passes it
        // on as the "feedid" extra.
        push("type=3&content=Your%20feedback%20was%20answered&contentId=" + feedbackId);
        push("type=4&content=A%20technician%20replied&contentId=" + faultId);
        push("type=8&content=A%20report%20was%20received");
        com.fenrinia.nctapp.ui.HomeFragmentActivity home = cloud.home();
        TextView bell = home.findViewById(R.id.tv_unread_num);
        // the three new messages and the seed's unread news
        waitFor(() -> bell.isShown() && "4".equals(bell.getText().toString()));

        // the bell lists every class the app knows with its unread count; opening a class reads its messages alone,
        // and a tap on a feedback or troubleshooting message opens the report it names
        int[] titles = {R.string.message_title_SuggestedFeedback, R.string.message_title_Troubleshooting, R.string.message_title_antibullying};
        String[] ids = {feedbackId, faultId};
        // Each pass reopens the class list from the bell, so its counts reflect what earlier
        // passes have read.
        for (int i = 0; i < titles.length; i++) {
            tap(home.findViewById(R.id.iv_message));
            MessageClassActivity classes = cloud.startNext(home, MessageClassActivity.class);
            RecyclerView rv = classes.findViewById(R.id.rv_msg_class);
            // All eight classes are listed whether or not a class has messages, and counts maps
            // each title to its badge.
            waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 8);
            java.util.Map<String, String> counts = new java.util.HashMap<>();
            for (int position = 0; position < 8; position++) {
                counts.put(((TextView) row(rv, position).findViewById(R.id.tv_class)).getText().toString(), unread(rv, position));
            }
            for (int t = 0; t < titles.length; t++) {
                // A class opened in an earlier pass (t < i) must show "0" and the rest "1", so
                // opening one class must not read another; the title serves as the assertion
                // message and names the failing class.
                assertEquals(classes.getString(titles[t]), t < i ? "0" : "1", counts.get(classes.getString(titles[t])));
            }
            RecyclerView list = open(classes, titles[i], 1);
            // Only the first two classes have report ids, so the anti-bullying message is opened
            // but not tapped.
            if (i < ids.length) {
                tap(row(list, 0));
                // The tap starts the report detail asynchronously, so the test waits for a started
                // intent before startNext consumes it.
                waitFor(() -> shadowOf(classes).peekNextStartedActivity() != null);
                assertEquals(ids[i], cloud.startNext(classes, UserReportRecodeDetailActivity.class).getIntent().getStringExtra("feedid"));
            }
            // The bell drops by one per pass: 4 at the start, 3 after feedback (i = 0), 2 after
            // troubleshooting and 1 after anti-bullying, with the seed's news still unread.
            String left = String.valueOf(titles.length - i);
            waitFor(() -> left.equals(bell.getText().toString()));
        }
    }
}
