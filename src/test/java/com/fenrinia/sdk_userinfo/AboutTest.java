/*
 * Drives the About screen and the screens it opens against the local cloud server and MQTT broker
 * the CloudStandIn rule starts. It covers the update offer, the download handed to the package
 * installer, a failing forced download, the version history and its rebuild, the privacy page and
 * cache cleaning. Plain dialogs are found through ShadowDialog and DialogFragments through
 * dialogOf.
 */
package com.fenrinia.sdk_userinfo;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.nctapp.netapi.CommonNetApi;
import com.fenrinia.sdk_userinfo.ui.AboutActivity;
import com.fenrinia.sdk_userinfo.ui.HistoricVersionActivity;
import com.fenrinia.sdk_userinfo.ui.PrivacyLybActivity;
import com.fenrinia.sdk_userinfo.utils.AppUpdateThread;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    /**
     * Returns the last DialogFragment among the activity's support fragments, or null if none is
     * attached. The mobile-data and cache-cleaning confirmations are found this way.
     */
    private static DialogFragment dialogOf(androidx.fragment.app.FragmentActivity activity) {
        DialogFragment found = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                found = (DialogFragment) fragment;
            }
        }
        return found;
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() {
        AboutActivity about = cloud.start(AboutActivity.class);
        // the start screen's version check
        CommonNetApi.checkVersion(about);
        CloudStandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();

        about = cloud.start(AboutActivity.class);
        assertEquals("9.9.0", ((TextView) about.findViewById(R.id.tv_new_version)).getText().toString());
        CloudStandIn.tap(about.findViewById(R.id.ll_app_version));
        Dialog update = ShadowDialog.getLatestDialog();
        CloudStandIn.tap(update.findViewById(R.id.btn_yes));
        // not on Wi-Fi: the app asks first
        DialogFragment mobileData = dialogOf(about);
        // ok_btn on the mobile-data DialogFragment lets the download go ahead.
        CloudStandIn.tap(mobileData.getDialog().findViewById(R.id.ok_btn));

        // Waits until the download flag is down and the application has a started activity. peek
        // leaves that intent in place, so getNextStartedActivity below can take it.
        CloudStandIn.waitFor(() -> !AppUpdateThread.isDownLoading && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a VIEW intent with the APK MIME type, for a file named after version
        // 9.9.0.
        assertTrue(install.getData().toString().endsWith("nctapp-9.9.0.apk"));
    }

    /** A forced update whose download fails says so and takes its progress away, so the user can try again. */
    @Test
    public void failedForcedDownloadIsShown() {
        // Entry 1 of the server's appVersions table is made forced and pointed at missing.apk on
        // the server's own port, so the download is expected to fail.
        com.alibaba.fastjson.JSONObject newer = LoginTest.table(cloud.server, "appVersions").getJSONObject(1);
        newer.put("isForce", 1);
        newer.put("downloadUrl", "http://127.0.0.1:" + cloud.server.port() + "/files/missing.apk");
        AboutActivity about = cloud.start(AboutActivity.class);
        CommonNetApi.checkVersion(about);
        CloudStandIn.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog update = ShadowDialog.getLatestDialog();
        CloudStandIn.tap(update.findViewById(R.id.btn_yes));
        // The progress bar in the update dialog going GONE marks the end of the failed download.
        CloudStandIn.waitFor(() -> update.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(about.getString(R.string.down_apk_fail), CloudStandIn.lastToast());
    }

    /** About, version history, the first of its two versions tapped. */
    private HistoricVersionActivity historyWithTheFirstVersionOpen() {
        AboutActivity about = cloud.start(AboutActivity.class);
        CloudStandIn.tap(about.findViewById(R.id.ll_historic_version));
        HistoricVersionActivity history = cloud.startNext(about, HistoricVersionActivity.class);
        RecyclerView list = history.findViewById(R.id.rv_list);
        // The history arrives from the server on another thread, so the list's count of 2 has to
        // be waited for.
        CloudStandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // row lays out the window and scrolls, so row 0 has a view that can be tapped.
        CloudStandIn.tap(CloudStandIn.row(list, 0));
        return history;
    }

    @Test
    public void versionHistoryShowsWhatEachVersionChanged() {
        HistoricVersionActivity history = historyWithTheFirstVersionOpen();
        TextView introduction = history.findViewById(R.id.tv_introduction);
        // Either introduction is accepted, so the test does not fix the order of the two versions.
        assertTrue(java.util.Arrays.asList("First release.", "Newer release for the update check.")
                .contains(introduction.getText().toString()));
        assertEquals(View.VISIBLE, history.findViewById(R.id.fl_fragment).getVisibility());
    }

    @Test
    public void versionHistoryOutlivesTheScreenBeingRebuilt() {
        HistoricVersionActivity history = historyWithTheFirstVersionOpen();
        // the phone is turned while a version shows: the system builds the screen again
        history.recreate();
        // Runs the rebuild's queued work; the test passes as long as nothing throws.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void privacyPagesAndCacheCleaning() {
        cloud.logIn("13800000001", "demo-password");
        AboutActivity about = cloud.start(AboutActivity.class);
        CloudStandIn.tap(about.findViewById(R.id.tv_terms));
        PrivacyLybActivity privacy = cloud.startNext(about, PrivacyLybActivity.class);
        assertEquals(privacy.getString(R.string.login_terms_click1), ((TextView) privacy.findViewById(R.id.tv_title)).getText().toString());

        CloudStandIn.tap(about.findViewById(R.id.ll_clean_cache));
        // Cache cleaning asks through a DialogFragment, and its ok_btn leads to the finishing
        // toast.
        CloudStandIn.tap(dialogOf(about).getDialog().findViewById(R.id.ok_btn));
        assertEquals(about.getString(R.string.about_more_clean_cache_over), CloudStandIn.lastToast());
    }
}
