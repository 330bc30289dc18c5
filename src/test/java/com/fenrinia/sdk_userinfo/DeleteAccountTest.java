/*
 * Robolectric test that walks an account through deletion: from the account-more screen, through
 * the tips screen and its confirmation dialog, to the unregister screen, where the SMS code the
 * server holds for the number is typed in and submitted. It then checks that the cached login is
 * cleared and that logging in again with the same credentials is refused with the user-not-exist
 * message. The CloudStandIn rule supplies the server, the login and the screen-to-screen steps
 * that each stage relies on.
 */
package com.fenrinia.sdk_userinfo;

import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.sdk_userinfo.ui.AccountMoreActivity;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;
import com.fenrinia.sdk_userinfo.ui.UnregisterActivity;
import com.fenrinia.sdk_userinfo.ui.UnregisterTipsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeleteAccountTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    @Test
    public void accountIsDeletedWithTheSmsCode() {
        cloud.logIn("13800000002", "installer-password");
        AccountMoreActivity more = cloud.start(AccountMoreActivity.class);
        CloudStandIn.tap(more.findViewById(R.id.ll_account_unregister));
        UnregisterTipsActivity tips = cloud.startNext(more, UnregisterTipsActivity.class);
        CloudStandIn.tap(tips.findViewById(R.id.unregister_confirm));
        // The confirmation is a dialog fragment found by its "UnregisterDialog" tag, so its ok
        // button is looked up in the fragment's dialog and not in the activity's views.
        DialogFragment confirm = (DialogFragment) tips.getSupportFragmentManager().findFragmentByTag("UnregisterDialog");
        CloudStandIn.tap(confirm.getDialog().findViewById(R.id.ok_btn));

        UnregisterActivity unregister = cloud.startNext(tips, UnregisterActivity.class);
        // The code exists only once the unregister screen has asked the server for it, so the test
        // waits before reading it; reading earlier would type null.
        CloudStandIn.waitFor(() -> cloud.server.smsCode("13800000002") != null);
        ((EditText) unregister.findViewById(R.id.edit_v_code)).setText(cloud.server.smsCode("13800000002"));
        // With the code filled in, the unregister button must already be enabled.
        assertTrue(unregister.findViewById(R.id.btn_unregister).isEnabled());
        CloudStandIn.tap(unregister.findViewById(R.id.btn_unregister));
        CloudStandIn.waitFor(unregister::isFinishing);
        // A null cached login shows that the deletion also logged the user out.
        assertNull(NetCacheManage.getInstance().getVoLogin());

        // the account is gone: logging in again fails
        LoginActivity login = cloud.start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_user)).setText("13800000002");
        ((EditText) login.findViewById(R.id.edit_pwd)).setText("installer-password");
        // The terms must be ticked, or the login is refused before it is sent (see LoginTest).
        CloudStandIn.tap(login.findViewById(R.id.iv_terms));
        CloudStandIn.tap(login.findViewById(R.id.btn_login));
        // A toast equal to the user-not-exist string shows that the server refused the account,
        // and the login screen stays open.
        CloudStandIn.waitFor(() -> login.getString(com.fenrinia.lib_use_info.R.string.api_result_user_not_exist).equals(CloudStandIn.lastToast()));
        assertFalse(login.isFinishing());
    }
}
