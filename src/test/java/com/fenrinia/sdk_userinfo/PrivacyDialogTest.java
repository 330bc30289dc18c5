/*
 * Robolectric test of the start screen's privacy dialog. After Start.localSettings, it waits for
 * the dialog through Start.waitForDialog. It checks that OK without the tick keeps the dialog
 * open, stores nothing and shows the hint. It then checks that, once the terms are ticked, OK
 * stores the agreement under "isAgreePrivacy".
 */
package com.fenrinia.sdk_userinfo;

import android.app.Dialog;

import androidx.fragment.app.DialogFragment;

import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.nctapp.Start;
import com.fenrinia.nctapp.ui.SplashActivity;
import com.fenrinia.sdk_userinfo.ui.dialog.PrivacyLybDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The start screen's privacy agreement: Agree counts only once the terms are ticked. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {

    @Test
    public void agreeingNeedsTheTickFirst() {
        Start.localSettings();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The dialog must be a PrivacyLybDialog shown as a DialogFragment, so its views are read
        // from its Dialog.
        DialogFragment privacy = (DialogFragment) Start.waitForDialog(splash, 15000);
        assertTrue(privacy instanceof PrivacyLybDialog);
        Dialog dialog = privacy.getDialog();

        CloudStandIn.tap(dialog.findViewById(R.id.ok_btn));
        assertTrue(dialog.isShowing());
        assertFalse(SPUtils.getInstance().getBoolean(splash, "isAgreePrivacy", false));
        assertEquals(splash.getString(R.string.privacy_lyb_check_hint), CloudStandIn.lastToast());

        // Tapping the terms row selects the tick image, iv_terms, and only then does OK store the
        // agreement.
        CloudStandIn.tap(dialog.findViewById(R.id.ll_terms));
        assertTrue(dialog.findViewById(R.id.iv_terms).isSelected());
        CloudStandIn.tap(dialog.findViewById(R.id.ok_btn));
        assertTrue(SPUtils.getInstance().getBoolean(splash, "isAgreePrivacy", false));
    }
}
