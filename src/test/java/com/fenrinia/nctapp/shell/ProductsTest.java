/*
 * Covers the Products tab and the series-based product screens, against cloud data prepared
 * through the rule and CloudStandIn. The static helpers count and seriesProducts are also used by
 * the firmware and instructions tests, so the series sizes they wait for apply there too.
 * productsTabOpensAProductPage goes from the tab at index 3 to a web page.
 * productListBySeriesAndSearch checks the series list, keyword and model searches, the Cancel
 * action, and the video filter.
 */
package com.fenrinia.nctapp.shell;

import static com.fenrinia.nctapp.tools.ToolsApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.Screens;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.ProductListActivity;
import com.fenrinia.nctapp.ui.ProductSearchActivity;
import com.fenrinia.nctapp.ui.ProductSearchSkuActivity;
import com.fenrinia.nctapp.ui.fragment.ProductFragment;
import com.fenrinia.sdk_userinfo.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Products: the Products tab's pages, the product list by series, and the search by series. */
@RunWith(RobolectricTestRunner.class)
public class ProductsTest {
    @Rule
    public ToolsApp app = new ToolsApp();

    static int count(RecyclerView list) {
        // Returns -1 while no adapter is set, so waits such as count(x) == 2 stay false until data
        // arrives instead of throwing.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /**
     * A user with the tools opens the tool's product list from home, picks the second series and
     * waits for its one product.
     */
    static <T extends Activity> T seriesProducts(ToolsApp app, int tool, Class<T> listClass) throws Exception {
        // tool is a row index in the home tool grid, and the grid holds the tools granted here
        // before logIn.
        app.grant("13800000001", "2,4,7");
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        ToolsApp.tapRow(home.findViewById(R.id.rv_tools), tool);
        T list = app.startNext(home, listClass);
        RecyclerView products = list.findViewById(R.id.rv_devices);
        // rv_devices shows two rows: row 0 is the grid's search row, used by the search test, and
        // row 1 is the series picked next.
        waitFor(() -> count(products) == 2);
        ToolsApp.tapRow(products, 1);
        RecyclerView skus = list.findViewById(R.id.rv_productSku);
        // Waiting for one SKU means callers can tap rv_productSku row 0 straight away.
        waitFor(() -> count(skus) == 1);
        return list;
    }

    @Test
    public void productsTabOpensAProductPage() throws Exception {
        HomeFragmentActivity home = app.start(HomeFragmentActivity.class, null);
        CloudStandIn.pastOffers(home);
        TabView tabs = home.findViewById(R.id.tabview_id);
        // Tab index 3 is the Products tab, whose list must load two pages before a row is tapped.
        Screens.tap(tabs.getTabChlidView(3));
        ToolsApp.idle();
        RecyclerView pages = home.findViewById(R.id.recyclerView);
        waitFor(() -> count(pages) == 2);
        ToolsApp.tapRow(pages, 0);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The whole URI is checked, so 1001 may appear in the data or in any extra.
        assertTrue(web.toUri(0), web.toUri(0).contains("1001"));
    }

    @Test
    public void productListBySeriesAndSearch() throws Exception {
        ProductListActivity list = seriesProducts(app, 2, ProductListActivity.class);
        RecyclerView products = list.findViewById(R.id.rv_devices);
        RecyclerView skus = list.findViewById(R.id.rv_productSku);
        // The product panel is a ProductFragment attached to the list activity.
        assertTrue(list.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ProductFragment));

        // back closes the product panel over the grid, then the grid's search row opens the search
        Screens.tap(list.findViewById(R.id.iv_back));
        ToolsApp.tapRow(products, 0);
        ProductSearchActivity search = app.startNext(list, ProductSearchActivity.class);
        EditText key = search.findViewById(R.id.edit_text);
        key.setText("audio");
        // onEditorAction with IME_ACTION_SEARCH submits the text as the keyboard's search key
        // would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.rv_list);
        // "audio" matches two products; the first opens its SKU screen, which must show one SKU.
        waitFor(() -> count(found) == 2);
        ToolsApp.tapRow(found, 0);
        ProductSearchSkuActivity product = app.startNext(search, ProductSearchSkuActivity.class);
        RecyclerView productSkus = product.findViewById(R.id.rv_productSku);
        waitFor(() -> count(productSkus) == 1);

        // search by model through the search-type pop-up
        Screens.tap(search.findViewById(R.id.tv_type));
        // getLatestPopupWindow gives the most recently shown popup, here the type chooser just
        // opened.
        PopupWindow types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(types.getContentView().findViewById(R.id.tv_model));
        // The same key field is reused; in model mode "XC-9000" narrows the results to one.
        key.setText("XC-9000");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> count(found) == 1);
        // a visible Cancel closes the search
        assertEquals(search.getString(R.string.cancel), ((TextView) search.findViewById(R.id.tv_action)).getText().toString());
        Screens.tap(search.findViewById(R.id.tv_action));
        assertTrue(search.isFinishing());

        // the filter pop-up: only products with videos (none in this series)
        Screens.tap(products.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_filter));
        ToolsApp.idle();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(filter.getContentView().findViewById(R.id.ll_video_mark));
        // No product in this series has videos, so the grid is hidden, and picking the option also
        // closes the popup.
        waitFor(() -> products.getVisibility() == View.GONE);
        assertFalse(filter.isShowing());
    }
}
