/*
 * Robolectric tests of the login screen. They cover the record a password login saves, the MQTT
 * connection and phone-id report that follow it, the server's error for a wrong password, and the
 * rule that the button needs both fields and the ticked terms. fill starts the screen, types both
 * fields and ticks the terms, so each test only presses login. table is shared with the other
 * tests in the package to read rows straight from the server's private db field.
 */
package com.fenrinia.sdk_userinfo;

import android.provider.Settings;
import android.widget.EditText;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.mqtt.MQTTConnect;
import com.fenrinia.lib_use_info.utils.NxtAESUtils;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;

import stubs.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    private LoginActivity fill(String user, String password) {
        LoginActivity activity = cloud.start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.edit_user)).setText(user);
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText(password);
        CloudStandIn.tap(activity.findViewById(R.id.iv_terms));
        return activity;
    }

    @Test
    public void passwordLoginSavesItEncryptedSubscribesAndReportsThePhone() throws Exception {
        // the phone's id, which the IMEI report sends
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "phone-0001");
        LoginActivity activity = fill("13800000001", "demo-password");
        CloudStandIn.tap(activity.findViewById(R.id.btn_login));
        CloudStandIn.waitFor(activity::isFinishing);

        String sessionId = NetCacheManage.getInstance().getVoLogin().getSessionId();
        String saved = SPUtils.getInstance().getString(activity, "login", null);
        // The saved record must hold neither the password nor the session id in clear text.
        assertFalse(saved.contains("demo-password"));
        assertFalse(saved.contains(sessionId));
        Map<?, ?> login = JsonUtils.jsonToMap(saved);
        assertEquals("13800000001", login.get("account"));
        // The password is saved encrypted twice, so reading it back takes two aesDecrypt calls;
        // the session id takes one.
        assertEquals("demo-password", NxtAESUtils.aesDecrypt(NxtAESUtils.aesDecrypt((String) login.get("pwd"))));
        assertEquals(sessionId, NxtAESUtils.aesDecrypt((String) login.get("sessionId")));

        CloudStandIn.waitFor(() -> MQTTConnect.getInstance().isConnect());
        // The phone report is asynchronous, so the test waits until a phoneImeis row pairs the id
        // set above with this login's session id.
        CloudStandIn.waitFor(() -> table(cloud.server, "phoneImeis").stream()
                .anyMatch(row -> "phone-0001".equals(((JSONObject) row).getString("imei"))
                        && sessionId.equals(((JSONObject) row).getString("sessionId"))));
    }

    @Test
    public void wrongPasswordShowsTheServersAnswer() {
        LoginActivity activity = fill("13800000001", "not-the-password");
        CloudStandIn.tap(activity.findViewById(R.id.btn_login));
        CloudStandIn.waitFor(() -> CloudStandIn.lastToast() != null);
        // The toast must be the library's wrong-password string, and the screen must not finish.
        assertEquals(activity.getString(com.fenrinia.lib_use_info.R.string.api_result_login_pwd_error), CloudStandIn.lastToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginNeedsBothFieldsAndTheTerms() {
        LoginActivity activity = fill("13800000001", "");
        // With an empty password the button stays disabled, even with the terms ticked.
        assertFalse(activity.findViewById(R.id.btn_login).isEnabled());
        ((EditText) activity.findViewById(R.id.edit_pwd)).setText("demo-password");
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
        // fill already ticked the terms, so this second tap unticks them; login is then refused
        // with the terms hint instead of being sent.
        CloudStandIn.tap(activity.findViewById(R.id.iv_terms));
        CloudStandIn.tap(activity.findViewById(R.id.btn_login));
        assertEquals(activity.getString(R.string.login_select_terms_hint), CloudStandIn.lastToast());
    }

    /**
     * Reads the named table by reflection from CloudServer's private "db" JSONObject. A table that
     * is absent yields a new empty array, so size checks read 0. Other tests edit the returned
     * rows to set up the server's data before they start screens. Any reflection failure is
     * rethrown as an AssertionError, so the test fails rather than passing silently.
     */
    public static JSONArray table(CloudServer server, String name) {
        try {
            Field db = CloudServer.class.getDeclaredField("db");
            db.setAccessible(true);
            JSONArray rows = ((JSONObject) db.get(server)).getJSONArray(name);
            return rows == null ? new JSONArray() : rows;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
