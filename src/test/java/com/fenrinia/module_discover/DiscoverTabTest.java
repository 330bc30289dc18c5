/*
 * Drives the app's Discover tab from the home screen that the CloudStandIn rule supplies; each
 * test first taps the third tab. Content that comes from the server is awaited with
 * CloudStandIn.waitFor. The tests check four things. The server's columns become three pages with
 * article lists. A pull-down refresh ends when a second local server refuses it. Pages rebuilt by
 * recreate reload their lists, and a search fills a list while its buttons clear the text and
 * close the screen.
 */
package com.fenrinia.module_discover;

import android.graphics.Rect;
import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.lib_view.view.tablayout.TabLayout;
import com.fenrinia.module_discover.ui.fragment.DiscoverFragment;
import com.fenrinia.module_discover.ui.fragment.HotInfoFragment;
import com.fenrinia.module_discover.ui.fragment.NewProductsFragment;
import com.fenrinia.module_discover.ui.fragment.SolutionsFragment;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.Screens;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.sdk_userinfo.CloudStandIn;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverTabTest {
    /**
     * JUnit creates a new test instance for each method, so every test gets its own rule.
     */
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    /** The home screen with its Discover tab shown, as a user opens it. */
    private HomeFragmentActivity discover() {
        HomeFragmentActivity home = cloud.home();
        TabView tabs = home.findViewById(com.fenrinia.nctapp.R.id.tabview_id);
        // Index 2 is the tab that shows the Discover fragment.
        CloudStandIn.tap(tabs.getTabChlidView(2));
        return home;
    }

    @Test
    public void columnsFromTheServerBecomePagesAndAPageShowsThreeItems() throws Exception {
        HomeFragmentActivity home = discover();
        ViewPager pager = home.findViewById(R.id.discover_page);
        // The adapter count reaches 3 only after the column list has come back from the server, so
        // waitFor polls until then.
        CloudStandIn.waitFor(() -> pager.getAdapter().getCount() == 3);
        assertEquals("New products", pager.getAdapter().getPageTitle(0));
        // each of the three pages lists its column's articles
        TabLayout columns = home.findViewById(R.id.discover_tablaout);
        // With ViewPager's default offscreen limit of one, showing item 1 creates pages 0 to 2, so
        // all three lists can then appear.
        CloudStandIn.tap(columns.getTabAt(1).view);
        assertEquals(1, pager.getCurrentItem());
        CloudStandIn.waitFor(() -> listOf(home, NewProductsFragment.class) != null
                && listOf(home, HotInfoFragment.class) != null && listOf(home, SolutionsFragment.class) != null);
        // The New products and Solutions columns are each expected to hold one article, and the
        // Hot column three.
        for (Class<? extends Fragment> page : Arrays.asList(NewProductsFragment.class, SolutionsFragment.class)) {
            RecyclerView list = listOf(home, page);
            CloudStandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        }
        // the Hot column's three articles show on one screen, each with its whole title
        RecyclerView hot = listOf(home, HotInfoFragment.class);
        CloudStandIn.waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 3);
        CloudStandIn.row(hot, 0);
        // the screen as drawn (the pager's slide to the page moves on in its frames' draws)
        Screens.save(home, "target/screenshots/discover-hot.png");
        // Each title's visible rect must fit inside this 1080 by 1920 rect taken as the screen.
        Rect screen = new Rect(0, 0, 1080, 1920);
        for (int i = 0; i < 3; i++) {
            TextView title = hot.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_hotinfo_tv);
            Rect seen = new Rect();
            // A visible height equal to the view's height means the title is not cut off at the
            // top or bottom, and non-empty text rules out a blank row.
            assertTrue("item " + i, title.isShown() && title.getGlobalVisibleRect(seen) && screen.contains(seen)
                    && seen.height() == title.getHeight() && title.getText().length() > 0);
        }
    }

    @Test
    public void aRefreshTheServerRefusesEndsOnEachPage() throws Exception {
        HomeFragmentActivity home = discover();
        ViewPager pager = home.findViewById(R.id.discover_page);
        CloudStandIn.waitFor(() -> pager.getAdapter().getCount() == 3);
        CloudStandIn.tap(((TabLayout) home.findViewById(R.id.discover_tablaout)).getTabAt(1).view);
        CloudStandIn.waitFor(() -> listOf(home, NewProductsFragment.class) != null
                && listOf(home, HotInfoFragment.class) != null && listOf(home, SolutionsFragment.class) != null);
        // the server now answers every call with a status other than "100"
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        refusing.createContext("/", exchange -> {
            byte[] reply = "{\"status\":\"101\",\"msg\":\"busy\",\"data\":null}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        refusing.start();
        // The old port is replaced only where it sits between colons in serverHost. init then runs
        // again with the changed property.
        System.setProperty("serverHost", System.getProperty("serverHost")
                .replace(":" + cloud.server.port() + ":", ":" + refusing.getAddress().getPort() + ":"));
        NetApiConstant.init(home);
        try {
            // Each list must already have items, so the refusal meets a page that is showing
            // content.
            for (Class<? extends Fragment> page : Arrays.asList(NewProductsFragment.class, HotInfoFragment.class, SolutionsFragment.class)) {
                RecyclerView list = listOf(home, page);
                CloudStandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
                // a pull-down on the page: its header ends once the answer is in
                SmartRefreshLayout refresh = (SmartRefreshLayout) list.getParent();
                // autoRefresh returns true when it starts a refresh. waitFor then needs the header
                // to finish, even though the server refuses the reply.
                assertTrue(refresh.autoRefresh());
                CloudStandIn.waitFor(() -> !refresh.isRefreshing());
            }
        } finally {
            // The server is stopped in finally, so a failed wait still frees its port.
            refusing.stop(0);
        }
    }

    @Test
    public void pagesTheSystemRebuildsLoadTheirColumns() {
        HomeFragmentActivity home = discover();
        ViewPager pager = home.findViewById(R.id.discover_page);
        CloudStandIn.waitFor(() -> pager.getAdapter().getCount() == 3);
        CloudStandIn.tap(((TabLayout) home.findViewById(R.id.discover_tablaout)).getTabAt(1).view);
        CloudStandIn.waitFor(() -> listOf(home, SolutionsFragment.class) != null);
        // the phone turns: the system rebuilds the pages through their no-argument constructors
        home.recreate();
        CloudStandIn.waitFor(() -> GlobalApplication.getApplication().getActivity(HomeFragmentActivity.class.getName()) != home);
        HomeFragmentActivity rebuilt = (HomeFragmentActivity) GlobalApplication.getApplication()
                .getActivity(HomeFragmentActivity.class.getName());
        for (Class<? extends Fragment> page : Arrays.asList(NewProductsFragment.class, HotInfoFragment.class, SolutionsFragment.class)) {
            CloudStandIn.waitFor(() -> listOf(rebuilt, page) != null && listOf(rebuilt, page).getAdapter() != null
                    && listOf(rebuilt, page).getAdapter().getItemCount() > 0);
        }
        // one page per opened tab, each in the rebuilt tab bar's page area
        TabView tabs = rebuilt.findViewById(com.fenrinia.nctapp.R.id.tabview_id);
        int pages = 0;
        for (Fragment tab : rebuilt.getSupportFragmentManager().getFragments()) {
            // Only fragments tagged with a single digit count as tab pages; every other fragment
            // in the manager is skipped.
            if (tab.getTag() == null || !tab.getTag().matches("\\d")) continue;
            pages++;
            // Each page's view must sit in the TabView's first child.
            assertTrue(tab.getView().getParent() == tabs.getChildAt(0));
        }
        // Two tabs have been opened, the one shown at start and Discover, so exactly two pages
        // must exist.
        assertEquals(2, pages);
    }

    /**
     * Returns null until the page exists and has created its view, which lets the waitFor
     * conditions keep polling on it.
     */
    private static RecyclerView listOf(HomeFragmentActivity home, Class<? extends Fragment> page) {
        // the pages belong to the Discover tab's own fragment manager
        for (Fragment tab : home.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof DiscoverFragment)) continue;
            for (Fragment fragment : tab.getChildFragmentManager().getFragments()) {
                // getView is checked because a page can be in the manager before its view has been
                // created.
                if (page.isInstance(fragment) && fragment.getView() != null) {
                    return fragment.getView().findViewById(R.id.news_recycleview);
                }
            }
        }
        // The result is also null when no DiscoverFragment is in the activity's manager.
        return null;
    }

    @Test
    public void searchFindsArticlesByKeywordAndCancelCloses() {
        HomeFragmentActivity home = discover();
        CloudStandIn.tap(home.findViewById(R.id.discover_search_ll));
        // startNext returns the DiscoverSearchActivity that the tap above opens from home.
        DiscoverSearchActivity activity = cloud.startNext(home, DiscoverSearchActivity.class);
        EditText search = activity.findViewById(R.id.discover_search_tv);
        search.setText("hospital");
        // The IME search action submits the query, as the keyboard's search key does.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.news_recycleview);
        // One article is expected to match the keyword.
        CloudStandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        CloudStandIn.tap(activity.findViewById(R.id.discover_search_del_img));
        assertEquals("", search.getText().toString());
        CloudStandIn.tap(activity.findViewById(R.id.discover_search_cancle_tv));
        // The cancel button finishes the activity, which isFinishing reports at once.
        assertTrue(activity.isFinishing());
    }
}
