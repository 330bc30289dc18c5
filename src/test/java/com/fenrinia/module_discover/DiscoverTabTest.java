package com.fenrinia.module_discover;

import android.widget.EditText;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fenrinia.module_discover.ui.fragment.DiscoverFragment;
import com.fenrinia.module_discover.ui.fragment.HotInfoFragment;
import com.fenrinia.module_discover.ui.fragment.NewProductsFragment;
import com.fenrinia.module_discover.ui.fragment.SolutionsFragment;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.fenrinia.sdk_userinfo.FragmentHostActivity;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DiscoverTabTest {
    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    @Test
    public void columnsFromTheServerBecomePages() {
        FragmentHostActivity host = cloud.start(FragmentHostActivity.class);
        DiscoverFragment fragment = new DiscoverFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        ViewPager pager = fragment.getView().findViewById(R.id.discover_page);
        CloudStandIn.waitFor(() -> pager.getAdapter().getCount() == 3);
        assertEquals("New products", pager.getAdapter().getPageTitle(0));
        // the first column's page lists that column's articles
        // each of the three pages lists its column's articles
        pager.setCurrentItem(2);
        CloudStandIn.waitFor(() -> listOf(host, NewProductsFragment.class) != null
                && listOf(host, HotInfoFragment.class) != null && listOf(host, SolutionsFragment.class) != null);
        for (Class<? extends Fragment> page : Arrays.asList(NewProductsFragment.class, HotInfoFragment.class, SolutionsFragment.class)) {
            RecyclerView list = listOf(host, page);
            CloudStandIn.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        }
    }

    private static RecyclerView listOf(FragmentHostActivity host, Class<? extends Fragment> page) {
        for (Fragment fragment : host.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment) && fragment.getView() != null) {
                return fragment.getView().findViewById(R.id.news_recycleview);
            }
        }
        return null;
    }

    @Test
    public void searchFindsArticlesByKeyword() {
        DiscoverSearchActivity activity = cloud.start(DiscoverSearchActivity.class);
        EditText search = activity.findViewById(R.id.discover_search_tv);
        search.setText("hospital");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = activity.findViewById(R.id.news_recycleview);
        CloudStandIn.waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(list.getVisibility() == android.view.View.VISIBLE);
    }
}
