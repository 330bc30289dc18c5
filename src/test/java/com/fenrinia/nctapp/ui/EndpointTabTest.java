package com.fenrinia.nctapp.ui;

import static com.fenrinia.sdk_userinfo.CloudStandIn.tap;
import static com.fenrinia.sdk_userinfo.CloudStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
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
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        Field db = CloudServer.class.getDeclaredField("db");
        db.setAccessible(true);
        return ((JSONObject) db.get(cloud.server)).getJSONArray(name);
    }

    private static JSONObject row(Object... pairs) {
        JSONObject row = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) row.put((String) pairs[i], pairs[i + 1]);
        return row;
    }

    private static View item(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private RecyclerView devices() {
        return home.findViewById(R.id.rv_devices);
    }

    private RecyclerView apps() {
        return home.findViewById(R.id.rv_product);
    }

    private void openHome() {
        cloud.logIn("13800000001", "demo-password");
        home = cloud.start(HomeFragmentActivity.class);
        waitFor(() -> devices().getAdapter().getItemCount() > 0 && apps().getAdapter().getItemCount() > 0);
    }

    private View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private Intent started() {
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void carouselAndPopups() throws Exception {
        table("favorites").add(row("id", "402", "userId", "1", "favoritesName", "Warehouse", "introduce", "Storage hall"));
        table("favoriteProducts").add(row("id", 502, "favoritesId", 402, "productName", "Hall amplifier",
                "productModel", "XC-9620A", "macAddress", "C0FFEE962001", "extend1", ""));
        openHome();

        // the carousel holds the cloud's banners; a tap opens the banner's link
        Banner banner = home.findViewById(R.id.view_banner);
        waitFor(() -> banner.getAdapter() != null && banner.getRealCount() == 2);
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        tap(item(pages, banner.getCurrentItem()));
        Intent web = started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("webUrl"), web.getStringExtra("webUrl").endsWith("/app/#/news/1"));

        // favourites pop-up: another folder shows its devices; "manage" opens the folder list
        assertEquals("Head office", ((TextView) home.findViewById(R.id.tv_collect_name)).getText().toString());
        tap(home.findViewById(R.id.tv_collect_name));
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
        waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ScanCodedialog") instanceof ScanCodeDialogFragment);
    }
}
