/*
 * Drives RegisterActivity in its register and forgotten-password modes against the CloudStandIn
 * server. open starts the screen with a "pageType" extra, checks the phone-step heading, enters
 * the number, ticks the terms only in register mode, asks for a code and waits for the code step.
 * setPasswords then fills in the code and both passwords. The success tests read the code the
 * server issued and finish by logging in with the new password; the rule test checks when confirm
 * is enabled and which error text shows.
 */
package com.fenrinia.sdk_userinfo;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrinia.sdk_userinfo.ui.RegisterActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    /**
     * Returns only after the code field is shown, so callers can fill the second step at once.
     */
    private RegisterActivity open(int pageType, String account) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("pageType", pageType);
        RegisterActivity activity = cloud.start(RegisterActivity.class, intent);
        // the phone step opens under its heading, in both modes
        assertEquals(activity.getString(R.string.user_hint_send_verification), ((TextView) activity.findViewById(R.id.tv_action)).getText().toString());
        ((EditText) activity.findViewById(R.id.edit_user)).setText(account);
        // In forgot mode there is no terms box, so it is tapped only when registering.
        if (pageType == RegisterActivity.PAGE_TYPE_REGISTER) {
            // the terms show only on the register page
            CloudStandIn.tap(activity.findViewById(R.id.iv_terms));
        }
        CloudStandIn.tap(activity.findViewById(R.id.btn_send_code));
        CloudStandIn.waitFor(() -> activity.findViewById(R.id.edit_v_code).isShown());
        return activity;
    }

    private void setPasswords(RegisterActivity activity, String code, String pwd1, String pwd2) {
        ((EditText) activity.findViewById(R.id.edit_v_code)).setText(code);
        ((EditText) activity.findViewById(R.id.edit_pwd1)).setText(pwd1);
        ((EditText) activity.findViewById(R.id.edit_pwd2)).setText(pwd2);
    }

    @Test
    public void registerWithTheSmsCodeThenLogIn() {
        RegisterActivity activity = open(RegisterActivity.PAGE_TYPE_REGISTER, "13900000009");
        // the code counter reads as one line, e.g. "(59s) Resend the code"
        TextView counter = activity.findViewById(R.id.tv_retry_code);
        // The first argument is the failure message, so a mismatch prints the counter's real text;
        // a line count of 1 rules out a wrapped counter.
        assertTrue(counter.getText().toString(), counter.getText().toString().matches("\\(\\d+s\\) Resend the code")
                && counter.getLineCount() == 1);
        // smsCode reads the code the server sent to this number, so the test types exactly what a
        // user would receive.
        setPasswords(activity, cloud.server.smsCode("13900000009"), "new-pass-1", "new-pass-1");
        CloudStandIn.tap(activity.findViewById(R.id.btn_register));
        CloudStandIn.waitFor(activity::isFinishing);
        assertEquals(activity.getString(R.string.login_register_success), CloudStandIn.lastToast());

        // Logging in with the new password proves the account now exists on the server.
        cloud.logIn("13900000009", "new-pass-1");
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        RegisterActivity activity = open(RegisterActivity.PAGE_TYPE_FORGOT, "13800000002");
        setPasswords(activity, cloud.server.smsCode("13800000002"), "reset-pass", "reset-pass");
        CloudStandIn.tap(activity.findViewById(R.id.btn_register));
        CloudStandIn.waitFor(activity::isFinishing);

        cloud.logIn("13800000002", "reset-pass");
    }

    @Test
    public void passwordsMustHave6To20CharactersAndMatchAndTheCodeSixDigits() {
        RegisterActivity activity = open(RegisterActivity.PAGE_TYPE_FORGOT, "13800000002");
        View confirm = activity.findViewById(R.id.btn_register);
        TextView error = activity.findViewById(R.id.tv_hint_error);

        // Five characters keep confirm disabled, and so does 21 on the next pair. Six and twenty
        // enable it even though those two differ, so the mismatch is caught only on tap, with the
        // recheck text.
        setPasswords(activity, "123456", "12345", "12345");
        assertFalse(confirm.isEnabled());
        setPasswords(activity, "123456", "123456789012345678901", "123456789012345678901");
        assertFalse(confirm.isEnabled());
        setPasswords(activity, "123456", "123456", "12345678901234567890");
        assertTrue(confirm.isEnabled());
        CloudStandIn.tap(confirm);
        assertEquals(activity.getString(R.string.hint_error_recheck_pwd), error.getText().toString());

        // A five-digit code fails only after the tap, with the code error, and the screen stays
        // open.
        setPasswords(activity, "12345", "abcdef", "abcdef");
        CloudStandIn.tap(confirm);
        assertEquals(activity.getString(R.string.hint_error_vcode), error.getText().toString());
        assertFalse(activity.isFinishing());
    }
}
