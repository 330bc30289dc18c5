/*
 * Follows the Mine tab to About and then to the privacy page, checking that the page's WebView was
 * last asked to load the bundled asset index and that the title bar shows the privacy title
 * string. getLastLoadedUrl is Robolectric's record of the last loadUrl call, so the check holds
 * without the page being rendered.
 */
package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertEquals;

import android.webkit.WebView;

import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.ui.activity.PrivacyActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.AboutActivity;
import com.fenrinia.xc_9038mobile.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 8: Mine -> About -> privacy policy shows the module's privacy page. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyTest extends BoxTestSupport {

    @Test
    public void aboutOpensThePrivacyPage() throws Exception {
        MainActivity activity = startConnected();
        openTab(activity, 3);
        click(fragmentView(activity, MineFragment.class).findViewById(R.id.mine_about_version_ll));
        AboutActivity about = startedActivity(activity, AboutActivity.class);
        click(about.findViewById(R.id.about_privacy));
        // The privacy screen is started by About, so its intent is read from About rather than
        // from MainActivity.
        PrivacyActivity privacy = startedActivity(about, PrivacyActivity.class);
        WebView page = privacy.findViewById(R.id.privacy_webview);
        assertEquals("file:///android_asset/web/index.html", Shadows.shadowOf(page).getLastLoadedUrl());
        assertEquals(app.getString(R.string.privacy_title),
                ((android.widget.TextView) privacy.findViewById(R.id.base_content_title_center_name)).getText().toString());
    }
}
