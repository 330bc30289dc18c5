package com.fenrinia.paramconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.standin.paramconfig.BleParamDevice;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.cloud.CloudServer;

/**
 * The module as the app reaches it: a BLE device among the user's favourites on the home screen,
 * tapped, opens the module's entry by its action, which connects to that device by itself.
 */
@RunWith(RobolectricTestRunner.class)
public class FromHomeTest {

    /**
     * The rule supplies app.cloud, logIn and start, which the test uses below.
     */
    @Rule
    public ToolsApp app = new ToolsApp();

    @Test
    public void favouriteBleDeviceOpensItsOverview() throws Exception {
        // CloudServer keeps its data in a private field named db, so reflection is used to append
        // a favourite record to favoriteProducts.
        java.lang.reflect.Field db = CloudServer.class.getDeclaredField("db");
        db.setAccessible(true);
        JSONObject favourite = new JSONObject();
        favourite.put("id", 561);
        favourite.put("favoritesId", 401);
        favourite.put("productName", "Hall speaker");
        favourite.put("productModel", "XC-9630A");
        favourite.put("macAddress", "C0FFEE963061");
        favourite.put("extend1", "");
        favourite.put("status", 1);
        favourite.put("isDeleted", 0);
        favourite.put("createTime", "2026-01-03 00:00:00");
        favourite.put("updateTime", "2026-01-03 00:00:00");
        ((com.alibaba.fastjson.JSONObject) db.get(app.cloud)).getJSONArray("favoriteProducts").add(favourite);

        ParamTestSupport.resetModule();
        BleParamDevice device = new BleParamDevice("C0:FF:EE:96:30:61", "XC-9630A", "Hall speaker", "628592").install();
        app.logIn("13800000001", "demo-password");

        HomeFragmentActivity home = app.start(HomeFragmentActivity.class, null);
        RecyclerView devices = home.findViewById(com.fenrinia.nctapp.R.id.rv_devices);
        // Waits until the list has an adapter and at least two rows before searching it.
        ToolsApp.waitFor(() -> devices.getAdapter() != null && devices.getAdapter().getItemCount() >= 2);
        // a start of the app: the update offer declined with No
        CloudStandIn.pastOffers(home);
        // Rows are found by their shown name; each one is scrolled into place first so that its
        // view holder exists, and position stays -1 if no row matches.
        int position = -1;
        for (int i = 0; i < devices.getAdapter().getItemCount(); i++) {
            devices.scrollToPosition(i);
            ParamTestSupport.idle(1);
            View row = devices.findViewHolderForAdapterPosition(i).itemView;
            if (containsText(row, "Hall speaker")) {
                position = i;
                break;
            }
        }
        assertTrue(position >= 0);
        ParamTestSupport.tap(devices.findViewHolderForAdapterPosition(position).itemView);

        Intent start = shadowOf(home).getNextStartedActivity();
        assertEquals("com.fenrinia.action.XC9620ALibStartUp", start.getAction());
        assertEquals("C0FFEE963061", start.getStringExtra("mac"));
        // Setting the class makes the intent explicit so ScanActivity can be built from it; the
        // action and the extras stay as the home screen set them.
        start.setClass(RuntimeEnvironment.getApplication(), ScanActivity.class);
        ScanActivity scan = app.start(ScanActivity.class, start);
        ParamTestSupport.idle(4);

        Intent overview = shadowOf(scan).getNextStartedActivity();
        assertNotNull(overview);
        assertEquals(ConfigParamActivity.class.getName(), overview.getComponent().getClassName());
        // The overview must be told isMacConnect, and it must get back the MAC in its colon-free
        // form.
        assertTrue(overview.getBooleanExtra("isMacConnect", false));
        assertEquals("C0FFEE963061", overview.getStringExtra("currentSelectDeviceMac"));
    }

    /**
     * Depth-first walk of the view tree that stops at the first match; contentEquals compares
     * against the CharSequence, so styled text matches as well.
     */
    private static boolean containsText(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return true;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (containsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
