/*
 * Checks the door list on the module's home screen against a local XcAccessServer, logged in as
 * admin before each test. The server's data gives 3 doors, 2 of them online, and 3 groups in the
 * picker dialog. The tests count adapter rows after tapping the all and online switches and a
 * group. They also check that the picker dialog survives a recreation of the screen.
 */
package com.fenrinia.module_xcaccess;

import static com.fenrinia.module_xcaccess.AccessTestSupport.count;
import static com.fenrinia.module_xcaccess.AccessTestSupport.dialog;
import static com.fenrinia.module_xcaccess.AccessTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.fenrinia.module_xcaccess.ui.activity.AccessHomeActivity;
import com.fenrinia.stubs.xcaccess.XcAccessServer;

import org.junit.After;
import org.litepal.LitePal;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Door status by group, with the all/online filter and the group picker. */
@RunWith(RobolectricTestRunner.class)
public class HomeAccessFragmentTest {

    private XcAccessServer server;
    private ActivityController<AccessHomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        // the app opens its database once the privacy terms are agreed
        LitePal.initialize(RuntimeEnvironment.getApplication());
        server = new XcAccessServer();
        server.start();
        // The home screen is built from the intent the login screen started, so it gets whatever
        // the login passed on.
        controller = Robolectric.buildActivity(AccessHomeActivity.class,
                AccessTestSupport.login(server, "admin", "admin123")).setup().visible();
    }

    @After
    public void tearDown() {
        // The screen is destroyed before the server stops.
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void doorsByGroupWithOnlineFilterAndGroupPicker() throws Exception {
        AccessHomeActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        // The door list is filled from a network reply, so the first count is waited for, while
        // the counts after the filter taps below are checked right away.
        waitFor(() -> count(root, R.id.access_recycleview) == 3);

        AccessTestSupport.tap(activity.findViewById(R.id.access_online));
        assertEquals(2, count(root, R.id.access_recycleview));
        AccessTestSupport.tap(activity.findViewById(R.id.access_all));
        assertEquals(3, count(root, R.id.access_recycleview));

        AccessTestSupport.tap(activity.findViewById(R.id.access_group_ll));
        waitFor(() -> dialog(activity, "accessGroupDialog") != null);
        View groups = dialog(activity, "accessGroupDialog").getDialog().getWindow().getDecorView();
        assertEquals(3, count(groups, R.id.dialog_group_recycleview));
        // Picking the third row selects the group "Building B", which holds one door, and the
        // header shows its name.
        AccessTestSupport.tap(AccessTestSupport.list(groups, R.id.dialog_group_recycleview).findViewHolderForAdapterPosition(2).itemView);
        waitFor(() -> count(root, R.id.access_recycleview) == 1);
        assertEquals("Building B", ((TextView) activity.findViewById(R.id.access_group_tv)).getText().toString());
    }

    @Test
    public void groupPickerStaysOpenWhenTheScreenIsRecreated() throws Exception {
        AccessHomeActivity activity = controller.get();
        View root = activity.getWindow().getDecorView();
        waitFor(() -> count(root, R.id.access_recycleview) == 3);
        AccessTestSupport.tap(activity.findViewById(R.id.access_group_ll));
        waitFor(() -> dialog(activity, "accessGroupDialog") != null);

        // recreate replaces the activity, so the dialog is looked up through controller.get(), the
        // new activity, and not through the old one.
        controller.recreate();
        waitFor(() -> dialog(controller.get(), "accessGroupDialog") != null);
    }
}
