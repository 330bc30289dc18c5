/*
 * Robolectric tests of the feedback and fault-report screens: filling the form, attaching a
 * picture through the image picker's result and sending, then finding the report in the history
 * and on its detail screen. The helpers act like a user. open starts the report screen with a
 * feedback type, and enter fills a form row through its edit dialog. attachPhoto answers the
 * picker's request with a real PNG file, and openFromHistory reaches the detail screen through the
 * history list. What the screens sent is checked by reading the server's tables with
 * LoginTest.table. The tests open type "2" for a fault report and "1" for plain feedback.
 */
package com.fenrinia.sdk_userinfo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.content.pm.ResolveInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenrinia.lib_view.activity.ImageSelectActivity;
import com.fenrinia.sdk_userinfo.ui.PhotoPreveiwActivity;
import com.fenrinia.sdk_userinfo.ui.UserReportActivity;
import com.fenrinia.sdk_userinfo.ui.UserReportRecodeActivity;
import com.fenrinia.sdk_userinfo.ui.UserReportRecodeDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    private UserReportActivity open(String type) {
        // The report type travels as the "feedbackType" extra on the starting intent, and each
        // test picks the form this way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserReportActivity.class).putExtra("feedbackType", type);
        return cloud.start(UserReportActivity.class, intent);
    }

    /** The user picks a picture for the report in the app's image picker. */
    public static void attachPhoto(UserReportActivity report, String name) throws Exception {
        View photos = report.findViewById(R.id.ll_report_photo);
        ((View) photos.getParent().getParent()).scrollTo(0, photos.getBottom());
        CloudStandIn.tap(report.findViewById(R.id.report_img_add));
        // The add tile starts ImageSelectActivity for a result; the test takes that request and
        // answers it itself instead of running the picker.
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(report.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 30 PNG written to the cache dir gives the screen a real file to show and
            // upload.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The result carries the picked paths under "imageList"; once it is delivered, the first
        // thumbnail, report_img_1, must become visible.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", picked));
        assertEquals(View.VISIBLE, report.findViewById(R.id.report_img_1).getVisibility());
    }

    /** The user taps a row of the form and types its value into the row's dialog. */
    public static void enter(UserReportActivity report, int row, String value) {
        CloudStandIn.tap(report.findViewById(row));
        // The row's tap shows a plain Dialog, so it is found as the latest dialog and not through
        // the fragment manager.
        android.app.Dialog edit = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.editText)).setText(value);
        CloudStandIn.tap(edit.findViewById(R.id.btn_confirm));
    }

    /** Opens the fault report history, checks the report's state there and opens the report. */
    private UserReportRecodeDetailActivity openFromHistory(int state) {
        // Type "2" asks for the fault-report history, which must hold exactly one entry, the
        // report sent earlier in the test.
        Intent history = new Intent(RuntimeEnvironment.getApplication(), UserReportRecodeActivity.class).putExtra("type", "2");
        UserReportRecodeActivity recode = cloud.start(UserReportRecodeActivity.class, history);
        RecyclerView list = recode.findViewById(R.id.report_recode_rv);
        CloudStandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        View row = CloudStandIn.row(list, 0);
        // state is a string resource id, and the row's state label must read that text: processing
        // before the report is closed, complete after.
        assertEquals(recode.getString(state), ((TextView) row.findViewById(R.id.item_report_recode_state_tv)).getText().toString());
        CloudStandIn.tap(row);
        return cloud.startNext(recode, UserReportRecodeDetailActivity.class);
    }

    @Test
    public void faultReportIsSentThenFoundInTheHistoryAndClosed() throws Exception {
        cloud.logIn("13800000001", "demo-password");
        UserReportActivity report = open("2");
        enter(report, R.id.ll_report_project, "School");
        enter(report, R.id.ll_report_project_area, "Building A");
        enter(report, R.id.ll_report_project_contact, "Li");
        ((EditText) report.findViewById(R.id.report_content_et)).setText("No sound from zone 3");
        attachPhoto(report, "zone.png");
        CloudStandIn.tap(report.findViewById(R.id.ll_report_bt));
        CloudStandIn.waitFor(report::isFinishing);
        // The sent report is the first row of the server's "feedback" table; the same row object
        // is read again after closing to check its end time.
        JSONObject sent = (JSONObject) LoginTest.table(cloud.server, "feedback").get(0);
        assertEquals("No sound from zone 3", sent.getString("needsDescribe"));

        // processing: the report offers to add information or to close it
        UserReportRecodeDetailActivity detail = openFromHistory(R.string.my_action_fault_report_recorde_state_processing);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.report_recode_detail_state_ll).getVisibility());
        RecyclerView messages = detail.findViewById(R.id.report_recode_detail_rv);
        // The adapter is set only once the messages load, so the wait checks for null first; at
        // this point only the original message is listed.
        CloudStandIn.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        // Add information: a card with a hinted field and the add-photo tile, sent by Send
        CloudStandIn.tap(detail.findViewById(R.id.report_recode_detail_state_continue_report));
        android.app.Dialog add = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        EditText more = add.findViewById(R.id.report_add_content_et);
        assertEquals(detail.getString(R.string.report_add_content_hint), more.getHint().toString());
        assertTrue(((android.widget.ImageView) add.findViewById(R.id.report_add_img_add)).getDrawable() != null);
        CloudStandIn.tap(more);
        more.setText("Zone 3 is silent again");
        // Sending the added text must bring the message count from one to two.
        CloudStandIn.tap(add.findViewById(R.id.tv_right));
        CloudStandIn.waitFor(() -> messages.getAdapter().getItemCount() == 2);
        CloudStandIn.tap(detail.findViewById(R.id.report_recode_detail_state_end_report));
        // The rating dialog is found as the last DialogFragment among the screen's fragments; if
        // none were showing, rating would stay null and the tap below would throw.
        DialogFragment rating = null;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                rating = (DialogFragment) fragment;
            }
        }
        // Choosing a rating closes the report, finishes the detail screen and sets the report's
        // end time on the server.
        CloudStandIn.tap(rating.getDialog().findViewById(R.id.report_evaluation_very_happy_ll));
        CloudStandIn.waitFor(detail::isFinishing);
        assertFalse(sent.getString("endtTime").isEmpty());

        // closed: no more offers
        UserReportRecodeDetailActivity closed = openFromHistory(R.string.my_action_fault_report_recorde_state_complete);
        // A complete report hides the container of the continue and end actions.
        assertEquals(View.GONE, closed.findViewById(R.id.report_recode_detail_state_ll).getVisibility());
    }

    @Test
    public void photoIsUploadedWithTheFeedbackAndPreviewedFromTheHistory() throws Exception {
        cloud.logIn("13800000001", "demo-password");
        UserReportActivity report = open("1");
        ((EditText) report.findViewById(R.id.report_content_et)).setText("The volume knob sticks");
        attachPhoto(report, "knob.png");

        CloudStandIn.tap(report.findViewById(R.id.ll_report_bt));
        CloudStandIn.waitFor(report::isFinishing);
        JSONObject sent = (JSONObject) LoginTest.table(cloud.server, "feedback").get(0);
        // The attached picture is stored in the "feedbackLogs" table as imgUrl, an http URL.
        JSONObject log = (JSONObject) LoginTest.table(cloud.server, "feedbackLogs").get(0);
        assertTrue(log.getString("imgUrl").startsWith("http"));

        // The detail screen is opened directly with the report id, state "0" and type "1" extras
        // instead of through the history.
        Intent detailIntent = new Intent(RuntimeEnvironment.getApplication(), UserReportRecodeDetailActivity.class)
                .putExtra("feedid", sent.getString("feedbackId")).putExtra("state", "0").putExtra("type", "1");
        UserReportRecodeDetailActivity detail = cloud.start(UserReportRecodeDetailActivity.class, detailIntent);
        RecyclerView messages = detail.findViewById(R.id.report_recode_detail_rv);
        CloudStandIn.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        View row = CloudStandIn.row(messages, 0);
        // the user's own message, with its photo
        assertEquals(View.VISIBLE, row.findViewById(R.id.recode_user_ll).getVisibility());
        CloudStandIn.tap(row.findViewById(R.id.recode_user_img_1));
        PhotoPreveiwActivity preview = cloud.startNext(detail, PhotoPreveiwActivity.class);
        // The preview receives the first comma-separated URL of the log's imgUrl as its "imgPath"
        // extra.
        assertEquals(log.getString("imgUrl").split(",")[0], preview.getIntent().getStringExtra("imgPath"));
    }

    @Test
    public void reportFormChecks() {
        cloud.logIn("13800000001", "demo-password");
        UserReportActivity feedback = open("1");
        ((EditText) feedback.findViewById(R.id.report_content_et)).setText("slow");
        CloudStandIn.tap(feedback.findViewById(R.id.ll_report_bt));
        // Plain feedback with only the text "slow" is refused with the report tip, and the screen
        // stays open.
        assertEquals(feedback.getString(R.string.user_action_report_tips), CloudStandIn.lastToast());
        assertFalse(feedback.isFinishing());

        // a fault report needs the project, its area and contact, and a photo
        UserReportActivity fault = open("2");
        ((EditText) fault.findViewById(R.id.report_content_et)).setText("No sound from zone 3");
        CloudStandIn.tap(fault.findViewById(R.id.ll_report_bt));
        // A fault report with only its description is refused with the project tip.
        assertEquals(fault.getString(R.string.user_action_report_project_tips), CloudStandIn.lastToast());
        assertFalse(fault.isFinishing());
        // Neither refused form reached the server, so the feedback table is still empty.
        assertEquals(0, LoginTest.table(cloud.server, "feedback").size());
    }

    @Test
    public void theWebPagesUserReportActionOpensTheReportScreen() {
        Intent intent = new Intent("android.com.spon.nctapp.UserReport");
        // The action is resolved through the package manager, so this checks that an activity
        // declared for that action exists and that it is UserReportActivity.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(UserReportActivity.class.getName(), info.activityInfo.name);
    }
}
