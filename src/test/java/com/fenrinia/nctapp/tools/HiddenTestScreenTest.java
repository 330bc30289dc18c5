/*
 * Drives the About screen's hidden entry. Tapping the avatar 21 times arms the long press on the
 * more row, and that press starts TestActivity. TestActivity then shows a password dialog. The
 * test checks that a wrong password keeps the dialog up and that cancelling finishes the screen.
 */
package com.fenrinia.nctapp.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.fenrinia.nctapp.debug.TestActivity;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.ui.AboutActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HiddenTestScreenTest {
    @Rule
    public ToolsApp app = new ToolsApp();

    @Test
    public void aboutScreenUnlocksTheTestScreenWhichAsksForItsPassword() throws Exception {
        AboutActivity about = app.start(AboutActivity.class, null);
        // the long press does nothing until the avatar has been tapped 21 times
        assertFalse(about.findViewById(R.id.ll_app_more).performLongClick());
        for (int i = 0; i < 21; i++) {
            ToolsApp.tap(about, R.id.iv_avatar);
        }
        assertTrue(about.findViewById(R.id.ll_app_more).performLongClick());
        // The long press only returns a started intent, so resolving it through the package
        // manager shows which activity it names without launching anything.
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(TestActivity.class.getName(),
                about.getPackageManager().resolveActivity(intent, 0).activityInfo.name);

        // The captured intent is passed through the rule, so the test screen is created from
        // exactly what the About screen sent.
        TestActivity test = app.start(TestActivity.class, intent);
        Dialog password = ShadowDialog.getLatestDialog();
        assertTrue(password.isShowing());
        ((EditText) password.findViewById(com.fenrinia.lib_view.R.id.editText)).setText("not-the-password");
        ToolsApp.tap(password.findViewById(com.fenrinia.lib_view.R.id.btn_confirm));
        // a wrong entry leaves the screen covered; cancel leaves it
        assertTrue(password.isShowing());
        // Cancel finishes the whole activity rather than only dismissing the dialog, which
        // isFinishing then shows.
        ToolsApp.tap(password.findViewById(com.fenrinia.lib_view.R.id.btn_cancel));
        assertTrue(test.isFinishing());
    }
}
