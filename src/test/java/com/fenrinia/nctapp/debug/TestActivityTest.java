package com.fenrinia.nctapp.debug;

import static com.fenrinia.sdk_userinfo.CloudStandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;

import com.fenrinia.nctapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The hidden test screen, reached by its action, stays behind its pass phrase. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {

    @Test
    public void wrongPassPhraseKeepsTheScreenCoveredAndCancelLeaves() {
        Intent open = new Intent("android.com.spon.nctapp.testActivity");
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(open, 0);
        assertEquals(TestActivity.class.getName(), target.activityInfo.name);

        TestActivity a = Robolectric.buildActivity(TestActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog check = ShadowDialog.getLatestDialog();
        assertTrue(check.isShowing());
        ((EditText) check.findViewById(R.id.editText)).setText("guess");
        tap(check.findViewById(R.id.btn_confirm));
        assertTrue(check.isShowing());
        assertFalse(a.isFinishing());

        tap(check.findViewById(R.id.btn_cancel));
        assertTrue(a.isFinishing());
    }
}
