/*
 * Checks the personnel tab of the module's home screen against a local XcAccessServer. setUp logs
 * in as admin, waits for the doors, switches to the second tab and keeps the personnel fragment's
 * view as root. The tests then count rows of its list. The server holds 25 people, served in pages
 * of 20; a search for "person 1" leaves 11, and the error filter leaves 5.
 */
package com.fenrinia.module_xcaccess;

import static com.fenrinia.module_xcaccess.AccessTestSupport.count;
import static com.fenrinia.module_xcaccess.AccessTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.module_xcaccess.ui.activity.AccessHomeActivity;
import com.fenrinia.module_xcaccess.ui.fragment.PersonnelAccessFragment;
import com.fenrinia.stubs.xcaccess.XcAccessServer;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.litepal.LitePal;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Personnel list: pages of 20, search, and the error filter (no parsed face). */
@RunWith(RobolectricTestRunner.class)
public class PersonnelAccessFragmentTest {

    private XcAccessServer server;
    private ActivityController<AccessHomeActivity> controller;
    private View root;

    @Before
    public void setUp() throws Exception {
        // the app opens its database once the privacy terms are agreed
        LitePal.initialize(RuntimeEnvironment.getApplication());
        server = new XcAccessServer();
        server.start();
        controller = Robolectric.buildActivity(AccessHomeActivity.class,
                AccessTestSupport.login(server, "admin", "admin123")).setup().visible();
        // as a user does, wait for the home tab's doors: its wait dialog closes with them
        waitFor(() -> count(controller.get().getWindow().getDecorView(), R.id.access_recycleview) == 3);
        TabView tabView = controller.get().findViewById(R.id.tabView);
        // Tab index 1 is the personnel tab, and its fragment and view exist only after the tap is
        // handled.
        AccessTestSupport.tap(tabView.getTabChlidView(1));
        waitFor(() -> personnel() != null && personnel().getView() != null);
        root = personnel().getView();
    }

    /**
     * Looks the fragment up again on each call and returns null until the fragment manager holds a
     * PersonnelAccessFragment.
     */
    private Fragment personnel() {
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonnelAccessFragment) {
                return fragment;
            }
        }
        return null;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void pagesUntilTheServerTotal() throws Exception {
        waitFor(() -> count(root, R.id.rv_personnel) == 20);
        SmartRefreshLayout refresh = root.findViewById(R.id.refreshLayout);
        // autoLoadmore starts loading the next page and returns true, and the second page brings
        // the count from 20 to 25.
        assertTrue(refresh.autoLoadmore());
        waitFor(() -> count(root, R.id.rv_personnel) == 25);
        waitFor(() -> !refresh.isLoading());
        // Once all 25 people are shown and loading has ended, a further autoLoadmore is expected
        // to start nothing and return false.
        assertFalse(refresh.autoLoadmore());
    }

    @Test
    public void searchAndErrorFilter() throws Exception {
        waitFor(() -> count(root, R.id.rv_personnel) == 20);
        EditText search = root.findViewById(R.id.edit_search);
        // The search runs on the tap of the search icon, not while the text is typed.
        search.setText("person 1");
        AccessTestSupport.tap(root.findViewById(R.id.iv_search));
        waitFor(() -> count(root, R.id.rv_personnel) == 11);

        // The search box is emptied before filtering, so the expected 5 is counted with no search
        // term.
        search.setText("");
        AccessTestSupport.tap(root.findViewById(R.id.iv_filter));
        Application application = RuntimeEnvironment.getApplication();
        // The filter opens as a popup window, reached as the latest one shown through the
        // application's shadow.
        PopupWindow filter = shadowOf(application).getLatestPopupWindow();
        AccessTestSupport.tap(filter.getContentView().findViewById(R.id.ll_error_mark));
        waitFor(() -> count(root, R.id.rv_personnel) == 5);
    }
}
