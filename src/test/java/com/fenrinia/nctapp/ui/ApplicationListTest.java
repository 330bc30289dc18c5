/*
 * Walks a logged-in user from the home screen's add pop-up into the application list, where one
 * category shows an application the endpoint already has and another shows a new one. Adding the
 * existing one must be refused with a toast; adding the new one must succeed, grow the shared
 * application cache to two in order, and show two items in the home screen's list. The cloud rule
 * supplies login, screen starts and the last toast, while models reads the application cache the
 * app keeps.
 */
package com.fenrinia.nctapp.ui;

import static com.fenrinia.sdk_userinfo.CloudStandIn.tap;
import static com.fenrinia.sdk_userinfo.CloudStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.bean.VoApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.sdk_userinfo.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Adding an application to the Endpoint tab: home's add pop-up, the application list by category, back on home. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationListTest {

    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    static View row(RecyclerView rv, int position) {
        return CloudStandIn.row(rv, position);
    }

    /** The row's name, or null while the list is being reloaded and has no such row. */
    static String text(RecyclerView rv, int position) {
        // Returns null for a missing adapter or a too-short list, so the equals checks inside
        // waitFor stay false during a reload instead of failing on a missing row.
        if (rv.getAdapter() == null || rv.getAdapter().getItemCount() <= position) {
            return null;
        }
        return ((TextView) row(rv, position).findViewById(R.id.tv_name)).getText().toString();
    }

    private static List<String> models() {
        List<String> models = new ArrayList<>();
        // Collects the model of each cached application in cache order, so the list can be
        // compared whole.
        for (VoApplication.ApplicationInfoBean app : NetCacheManage.getInstance().getApplicationLists()) {
            models.add(app.getApplicationModel());
        }
        return models;
    }

    @Test
    public void addAnApplicationFromHome() {
        cloud.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = cloud.home();
        // The account starts with exactly one application on the endpoint.
        waitFor(() -> models().equals(List.of("APP-XC-9038N")));

        tap(home.findViewById(R.id.iv_add));
        // The add pop-up is the latest pop-up window the application has shown.
        PopupWindow add = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(add.getContentView().findViewById(R.id.ll_add_shortcut));
        ApplicationListActivity list = cloud.startNext(home, ApplicationListActivity.class);

        RecyclerView categories = list.findViewById(R.id.rv_category);
        RecyclerView apps = list.findViewById(R.id.rv_devices);
        waitFor(() -> apps.getAdapter() != null && apps.getAdapter().getItemCount() == 1);
        // Three categories, and the first one selected by default shows one application.
        assertEquals(3, categories.getAdapter().getItemCount());
        assertEquals("XC-9620A", text(apps, 0));

        // the application already on the endpoint is refused
        tap(row(categories, 1));
        // Tapping a category reloads the application list, so its first row is polled until it
        // changes.
        waitFor(() -> "XC-9038N".equals(text(apps, 0)));
        tap(row(apps, 0));
        waitFor(() -> list.getString(R.string.toast_add_existed_application).equals(CloudStandIn.lastToast()));

        tap(row(categories, 0));
        waitFor(() -> "XC-9620A".equals(text(apps, 0)));
        tap(row(apps, 0));
        // The cache grows only after the cloud accepts the addition, so its size is polled before
        // the toast is read.
        waitFor(() -> models().size() == 2);
        assertEquals(list.getString(R.string.favorites_add_success), CloudStandIn.lastToast());
        assertEquals(List.of("APP-XC-9038N", "APP-XC-9620A"), models());
        RecyclerView onHome = home.findViewById(R.id.rv_product);
        assertEquals(2, onHome.getAdapter().getItemCount());
    }
}
