/*
 * Covers account actions on the password-management screen against the local cloud server and MQTT
 * broker: changing the password, logging out and unbinding the cloud intercom account. Each test
 * checks the outcome in NetCacheManage's cached login, in the screen's views or in the last toast.
 */
package com.fenrinia.sdk_userinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.sdk_userinfo.ui.ChangePwdActivity;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;
import com.fenrinia.sdk_userinfo.ui.UserPswManageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import okhttp3.Call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class AccountPasswordTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    @Test
    public void changedPasswordLogsOutAndTheNewOneLogsIn() throws Exception {
        cloud.logIn("13800000001", "demo-password");
        // the home screen acts on MQTT notices such as "logged in on another device"
        cloud.start(com.fenrinia.nctapp.ui.HomeFragmentActivity.class);
        // waitForMqtt joins the connecting thread and then waits until connected, so notices can
        // reach this process.
        CloudStandIn.waitForMqtt();
        UserPswManageActivity manage = cloud.start(UserPswManageActivity.class);
        CloudStandIn.tap(manage.findViewById(R.id.ll_changepwd));
        ChangePwdActivity change = cloud.startNext(manage, ChangePwdActivity.class);
        ((EditText) change.findViewById(R.id.edit_old_pwd)).setText("demo-password");
        ((EditText) change.findViewById(R.id.edit_new_pwd)).setText("changed-pass");
        ((EditText) change.findViewById(R.id.edit_new_pwd2)).setText("changed-pass");
        CloudStandIn.tap(change.findViewById(R.id.btn_confirm));
        // A successful change closes the screen and clears the cached login. LoginActivity must
        // then be among the started activities, or startNext throws.
        CloudStandIn.waitFor(change::isFinishing);
        assertNull(NetCacheManage.getInstance().getVoLogin());
        cloud.startNext(change, LoginActivity.class);

        // another account logs in on this phone, then the first one, with its new password, on another phone
        cloud.logIn("13800000002", "installer-password");
        // A one-slot array lets the callback store the status for waitFor to read.
        String[] status = new String[1];
        UserNetApi.getInstance().loginOfPwd("13800000001", "changed-pass", new VoBaseCallback() {
            // Errors are ignored, so a failed login leaves status null and waitFor times out after
            // 20 seconds.
            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(VoBase response, int id) {
                status[0] = response.getStatus();
            }
        });
        CloudStandIn.waitFor(() -> status[0] != null);
        // The changed password must be accepted with status "100".
        assertEquals("100", status[0]);
        // no "logged in on another device" notice reaches this phone: its user stays logged in
        Thread.sleep(2000);
        // Because the condition is already true, waitFor only idles the main looper once, which
        // delivers anything queued during the sleep.
        CloudStandIn.waitFor(() -> true);
        // The second account's login must survive the first account logging in elsewhere.
        assertEquals("13800000002", NetCacheManage.getInstance().getVoLogin().getPhone());
    }

    @Test
    public void logOut() {
        cloud.logIn("13800000001", "demo-password");
        UserPswManageActivity manage = cloud.start(UserPswManageActivity.class);
        CloudStandIn.tap(manage.findViewById(R.id.ll_login_out));
        CloudStandIn.waitFor(manage::isFinishing);
        assertNull(NetCacheManage.getInstance().getVoLogin());
    }

    @Test
    public void unbindTheCloudIntercomAccount() {
        cloud.logIn("13800000001", "demo-password");
        UserPswManageActivity manage = cloud.start(UserPswManageActivity.class);
        View bound = manage.findViewById(R.id.ll_bind_cloudtalk);
        // The row appears once the binding is loaded from the server.
        CloudStandIn.waitFor(() -> bound.getVisibility() == View.VISIBLE);
        assertEquals("iot-demo", ((TextView) manage.findViewById(R.id.tv_cloud_account)).getText().toString());

        CloudStandIn.tap(bound);
        DialogFragment confirm = (DialogFragment) manage.getSupportFragmentManager().findFragmentByTag("unbindcloud");
        CloudStandIn.tap(confirm.getDialog().findViewById(R.id.ok_btn));
        // After ok_btn the row hides again and a success toast follows.
        CloudStandIn.waitFor(() -> bound.getVisibility() == View.GONE);
        assertEquals(manage.getString(R.string.unbind_success), CloudStandIn.lastToast());
    }
}
