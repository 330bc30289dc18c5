/*
 * Checks the Endpoint tab of the home screen for a logged-in user and for a guest. Tests add rows
 * to the cloud's in-memory tables through table and row before openHome, so the app loads them on
 * its first fetch. Each tap is checked through started, which consumes the next activity intent
 * the home screen launched, or through the last toast, the latest pop-up or the shared favourites
 * cache. The second test also switches between the device and application lists and into managing
 * mode, where taps rename or delete instead of opening.
 */
package com.fenrinia.nctapp.ui;

import static com.fenrinia.sdk_userinfo.CloudStandIn.tap;
import static com.fenrinia.sdk_userinfo.CloudStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_view.activity.ScanCodeDialogFragment;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.nctapp.R;
import com.fenrinia.paramconfig.DeviceAddDetailActivity;
import com.fenrinia.paramconfig.WebStationActivity;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubs.cloud.CloudServer;

/** The Endpoint tab of a logged-in user: carousel, favourites and add pop-ups, applications, device and app taps. */
@RunWith(RobolectricTestRunner.class)
public class EndpointTabTest {

    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    private HomeFragmentActivity home;

    /** A table of the cloud stand-in's in-memory data. */
    private JSONArray table(String name) throws Exception {
        // The cloud server's private db field is a JSON object of named arrays; rows added to the
        // returned array are served to the app on later requests.
        Field db = CloudServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JSONObject) db.get(cloud.server)).getJSONArray(name);
    }

    /**
     * Takes alternating keys and values: row("id", 502, "favoritesId", 402) gives
     * {"id":502,"favoritesId":402}; an odd number of arguments ends in an out-of-bounds read of
     * pairs[i + 1].
     */
    private static JSONObject row(Object... pairs) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) row.put((String) pairs[i], pairs[i + 1]);
        return row;
    }

    private static View item(RecyclerView rv, int position) {
        return CloudStandIn.row(rv, position);
    }

    private RecyclerView devices() {
        return home.findViewById(R.id.rv_devices);
    }

    private RecyclerView apps() {
        return home.findViewById(R.id.rv_product);
    }

    /**
     * Logging in comes first, so the home screen loads the user's lists rather than a guest's.
     */
    private void openHome() {
        cloud.logIn("13800000001", "demo-password");
        home = cloud.home();
        // the home screen asks for its permissions first
        while (started() != null) {
        }
        // Both lists must be filled before a test taps rows by position.
        waitFor(() -> devices().getAdapter().getItemCount() > 0 && apps().getAdapter().getItemCount() > 0);
    }

    private View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call yields the next launched
     * screen and null once none is left; the empty loop in openHome relies on this to drain the
     * permission screens.
     */
    private Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void carouselAndPopups() throws Exception {
        // A second folder with one device, so picking row 1 in the folder pop-up switches to a
        // folder holding exactly that device.
        table("favorites").add(row("id", "402", "userId", "1", "favoritesName", "Warehouse", "introduce", "Storage hall"));
        table("favoriteProducts").add(row("id", 502, "favoritesId", 402, "productName", "Hall amplifier",
                "productModel", "XC-9620A", "macAddress", "C0FFEE962001", "extend1", ""));
        openHome();

        // the carousel holds the cloud's banners; a tap opens the banner's link
        Banner banner = home.findViewById(R.id.view_banner);
        waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 2);
        // The banner's ViewPager2 keeps its pages in a RecyclerView as its first child.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        // the carousel ignores a tap within 1 s of the last one (FastClickUtil.isFastDoubleClickWeb)
        Thread.sleep(1000);
        tap(item(pages, banner.getCurrentItem()));
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The URL is passed as the message, so a failure shows what was opened.
        assertTrue(web.getStringExtra("webUrl"), web.getStringExtra("webUrl").endsWith("/app/#/news/1"));

        // favourites pop-up: another folder shows its devices; "manage" opens the folder list
        assertEquals("Head office", ((TextView) home.findViewById(R.id.tv_collect_name)).getText().toString());
        tap(home.findViewById(R.id.tv_collect_name));
        // Picks the second folder; the test then polls the shared cache until it holds only that
        // folder's device.
        tap(item(popup().findViewById(R.id.rv_list), 1));
        waitFor(() -> NetCacheManage.getInstance().getFavoritesProductLists().size() == 1
                && "Hall amplifier".equals(NetCacheManage.getInstance().getFavoritesProductLists().get(0).getProductName()));
        assertEquals("Warehouse", ((TextView) home.findViewById(R.id.tv_collect_name)).getText().toString());
        assertEquals("Storage hall", ((TextView) home.findViewById(R.id.tv_collect_introduce)).getText().toString());
        tap(home.findViewById(R.id.tv_collect_name));
        tap(popup().findViewById(R.id.ll_manage));
        assertEquals(FavoritesListActivity.class.getName(), started().getComponent().getClassName());

        // add pop-up: Bluetooth opens the BLE module, scan opens the scanner
        tap(home.findViewById(R.id.iv_add));
        tap(popup().findViewById(R.id.ll_add_devices));
        assertEquals("com.fenrinia.action.XC9620ALibStartUp", started().getAction());
        tap(home.findViewById(R.id.iv_add));
        tap(popup().findViewById(R.id.ll_add_scan));
        // The scanner opens as a dialog fragment, found by its tag once the main looper has run
        // it.
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ScanCodedialog") instanceof ScanCodeDialogFragment);
    }

    @Test
    public void applicationsAndDevicesOpenTheirModulesOrFallBack() throws Exception {
        // A second application for the user, so the list has one that opens a module and one that
        // opens the add-detail screen.
        table("userApplications").add(row("id", 303, "userId", 1, "applicationinfoId", 204, "applicationName", "XC-9000 server",
                "applicationModel", "APP-XC-9000", "type", 2, "status", 1, "isDeleted", 0));
        // Three devices in the first folder: one with its own module, one whose model has none,
        // and one of an unknown model.
        table("favoriteProducts").add(row("id", 503, "favoritesId", 401, "productName", "Hall amplifier",
                "productModel", "XC-9620A", "macAddress", "C0FFEE962001", "extend1", "ch=2"));
        table("favoriteProducts").add(row("id", 504, "favoritesId", 401, "productName", "Intercom server",
                "productModel", "XC-9000", "macAddress", "00:90:00:00:00:01", "extend1", "127.0.0.1:80"));
        table("favoriteProducts").add(row("id", 505, "favoritesId", 401, "productName", "Unknown box",
                "productModel", "XC-1234", "macAddress", "00:12:34:00:00:01", "extend1", "ip=127.0.0.1"));
        openHome();
        // on a phone, an action that no installed screen answers fails the start
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // The folder's existing device plus the three added.
        assertEquals(4, devices().getAdapter().getItemCount());

        tap(item(devices(), 1));
        Intent module = started();
        assertEquals("com.fenrinia.action.XC9620ALibStartUp", module.getAction());
        assertEquals("C0FFEE962001", module.getStringExtra("mac"));
        assertEquals("Hall amplifier", module.getStringExtra("devName"));
        assertEquals("ch=2", module.getStringExtra("extendInfo"));
        // the XC-9000 has no module of its own: its web station opens with the device
        tap(item(devices(), 2));
        Intent station = started();
        assertEquals(WebStationActivity.class.getName(), station.getComponent().getClassName());
        assertEquals("00:90:00:00:00:01", station.getStringExtra("mac"));
        assertEquals("127.0.0.1:80", station.getStringExtra("extendInfo"));
        assertEquals("XC-9000", station.getStringExtra("productModel"));
        // No screen answers the unknown model, and with checkActivities on the start fails, so the
        // app shows its jump-error toast instead.
        tap(item(devices(), 3));
        assertEquals(home.getString(R.string.toast_jump_error), CloudStandIn.lastToast());

        // The application tab shows the application list and hides the device list.
        tap(home.findViewById(R.id.tv_app_list));
        assertEquals(View.VISIBLE, apps().getVisibility());
        assertEquals(View.GONE, devices().getVisibility());
        tap(item(apps(), 0));
        assertEquals("com.fenrinia.action.PAELibStartUp", started().getAction());
        tap(item(apps(), 1));
        Intent add = started();
        assertEquals(DeviceAddDetailActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("XC-9000", add.getStringExtra("productModel"));
        assertEquals("XC-9000 server", add.getStringExtra("productName"));

        // managing: a tap only reminds, the delete icon removes the application from the cloud
        tap(home.findViewById(R.id.tv_manage));
        tap(item(apps(), 0));
        assertEquals(home.getString(R.string.toast_manageing), CloudStandIn.lastToast());
        tap(item(apps(), 1).findViewById(R.id.iv_delete_img));
        waitFor(() -> apps().getAdapter().getItemCount() == 1);
        // The delete reaches the cloud: its table is down to the one remaining application.
        assertEquals(1, table("userApplications").size());

        // managing devices: a tap renames the device, the delete icon removes it
        tap(home.findViewById(R.id.tv_devices));
        // In managing mode a device tap opens a rename dialog instead of the module.
        tap(item(devices(), 0));
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.editText)).setText("Lobby speaker east");
        tap(rename.findViewById(R.id.btn_confirm));
        waitFor(() -> "Lobby speaker east".equals(NetCacheManage.getInstance().getFavoritesProductLists().get(0).getProductName()));
        // The new name is stored both in the app's cache and in the cloud's first device row.
        assertEquals("Lobby speaker east", table("favoriteProducts").getJSONObject(0).getString("productName"));
        // the renamed device keeps its MAC and opens its module with it
        tap(home.findViewById(R.id.tv_manage));
        tap(item(devices(), 0));
        assertEquals("00:11:22:33:44:55", started().getStringExtra("mac"));
        tap(home.findViewById(R.id.tv_manage));
        // Deletes the fourth device, the unknown one; the cloud's table then holds three rows.
        tap(item(devices(), 3).findViewById(R.id.iv_delete_img));
        waitFor(() -> devices().getAdapter().getItemCount() == 3);
        assertEquals(3, table("favoriteProducts").size());
    }

    @Test
    public void aGuestIsAskedToLogIn() {
        // No login here, so every guarded button below opens the login screen instead of its own
        // feature.
        home = cloud.home();
        for (int button : new int[]{R.id.iv_add, R.id.tv_collect_name, R.id.iv_message}) {
            tap(home.findViewById(button));
            assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        }
    }
}
