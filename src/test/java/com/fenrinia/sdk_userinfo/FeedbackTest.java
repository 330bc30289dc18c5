package com.fenrinia.sdk_userinfo;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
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

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    private UserReportActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserReportActivity.class).putExtra("feedbackType", type);
        return cloud.start(UserReportActivity.class, intent);
    }

    @Test
    public void feedbackIsSentThenFoundInTheHistoryAndClosed() {
        cloud.logIn("13800000001", "demo-password");
        UserReportActivity report = open("1");
        ((EditText) report.findViewById(R.id.report_content_et)).setText("Please add a dark theme");
        CloudStandIn.tap(report.findViewById(R.id.ll_report_bt));
        CloudStandIn.waitFor(report::isFinishing);
        JSONObject sent = (JSONObject) LoginTest.table(cloud.server, "feedback").get(0);
        assertEquals("Please add a dark theme", sent.getString("needsDescribe"));

        Intent history = new Intent(RuntimeEnvironment.getApplication(), UserReportRecodeActivity.class).putExtra("type", "1");
        UserReportRecodeActivity recode = cloud.start(UserReportRecodeActivity.class, history);
        RecyclerView list = recode.findViewById(R.id.report_recode_rv);
        CloudStandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        CloudStandIn.tap(list.getChildAt(0));

        UserReportRecodeDetailActivity detail = cloud.startNext(recode, UserReportRecodeDetailActivity.class);
        RecyclerView messages = detail.findViewById(R.id.report_recode_detail_rv);
        CloudStandIn.waitFor(() -> messages.getAdapter() != null && messages.getAdapter().getItemCount() == 1);
        CloudStandIn.tap(detail.findViewById(R.id.report_recode_detail_state_end_report));
        DialogFragment rating = null;
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                rating = (DialogFragment) fragment;
            }
        }
        CloudStandIn.tap(rating.getDialog().findViewById(R.id.report_evaluation_very_happy_ll));
        CloudStandIn.waitFor(detail::isFinishing);
        assertFalse(sent.getString("endtTime").isEmpty());
    }

    @Test
    public void reportFormChecks() {
        cloud.logIn("13800000001", "demo-password");
        UserReportActivity feedback = open("1");
        ((EditText) feedback.findViewById(R.id.report_content_et)).setText("slow");
        CloudStandIn.tap(feedback.findViewById(R.id.ll_report_bt));
        assertEquals(feedback.getString(R.string.user_action_report_tips), CloudStandIn.lastToast());
        assertFalse(feedback.isFinishing());

        // a fault report needs the project, its area and contact, and a photo
        UserReportActivity fault = open("2");
        ((EditText) fault.findViewById(R.id.report_content_et)).setText("No sound from zone 3");
        CloudStandIn.tap(fault.findViewById(R.id.ll_report_bt));
        assertEquals(fault.getString(R.string.user_action_report_project_tips), CloudStandIn.lastToast());
        assertFalse(fault.isFinishing());
        assertEquals(0, LoginTest.table(cloud.server, "feedback").size());
    }

    @Test
    public void theWebPagesUserReportActionOpensTheReportScreen() {
        Intent intent = new Intent("android.com.spon.nctapp.UserReport");
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(UserReportActivity.class.getName(), info.activityInfo.name);
    }
}
