package com.fenrinia.sdk_userinfo;

import android.app.Dialog;

import com.fenrinia.sdk_userinfo.ui.dialog.PrivacyLybDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PrivacyDialogTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    @Test
    public void agreeingNeedsTheTickFirst() {
        FragmentHostActivity host = cloud.start(FragmentHostActivity.class);
        PrivacyLybDialog privacy = new PrivacyLybDialog();
        AtomicBoolean agreed = new AtomicBoolean();
        privacy.setOnOkClickListener(() -> agreed.set(true));
        privacy.show(host.getSupportFragmentManager(), "privacy");
        host.getSupportFragmentManager().executePendingTransactions();
        Dialog dialog = privacy.getDialog();

        CloudStandIn.tap(dialog.findViewById(R.id.ok_btn));
        assertFalse(agreed.get());
        assertEquals(host.getString(R.string.privacy_lyb_check_hint), CloudStandIn.lastToast());

        CloudStandIn.tap(dialog.findViewById(R.id.ll_terms));
        assertTrue(dialog.findViewById(R.id.iv_terms).isSelected());
        CloudStandIn.tap(dialog.findViewById(R.id.ok_btn));
        assertTrue(agreed.get());
    }
}
