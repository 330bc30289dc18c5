package com.fenrinia.xc9000ua;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.fenrinia.xc9000ua.common.PreferenceManagerXCApp;
import com.fenrinia.xc9000ua.service.UAService;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import standin.xc9000.ShadowXC9000UA;
import standin.xc9000.XC9000Server;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the XC-APP tests share: the XC-9000 server stand-in on free 127.0.0.1 ports, the module's
 * server settings pointing at it (as NetSettingActivity saves them), and waiting for the engine's
 * and the server's threads while the main looper runs.
 */
final class XcAppRun {
    final Application app = RuntimeEnvironment.getApplication();
    final XC9000Server server;
    final PreferenceManagerXCApp prefs;
    final int webPort;
    final int sipPort;
    ServiceController<UAService> service;
    /** The version before businessVersion(), put back by close(). */
    private String versionBefore;
    private boolean versionChanged;

    XcAppRun() throws IOException {
        ShadowXC9000UA.reset();
        webPort = freePort();
        sipPort = freePort();
        server = new XC9000Server(webPort, sipPort, freePort()).start();
        LitePal.initialize(app);
        prefs = PreferenceManagerXCApp.getInstance(app);
    }

    static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** The server as NetSettingActivity stores it: address, SIP port, web port, workstation login. */
    void configureServer() {
        prefs.saveSERVERIP("server_ip", "127.0.0.1");
        prefs.saveSERVERIP_NAME("server_ip_name", "Stand-in");
        prefs.saveSERVERPORT("server_port", String.valueOf(sipPort));
        prefs.saveSERVERWEBPORT("server_web_port", String.valueOf(webPort));
        prefs.saveWEBACCOUNT("web_account", "admin");
        prefs.saveWEBPASSWORD("web_password", "admin123");
    }

    /** A user's tap by finger (Screens.tap waits out the app's 300 ms FastClickUtil guard). */
    void tap(android.view.View view) {
        com.fenrinia.nctapp.Screens.tap(view);
    }

    /** Taps tab position of the home screen's bottom bar; the tab's page is built when first opened. */
    void openTab(com.fenrinia.xc9000ua.ui.MainActivity activity, int position) {
        android.view.ViewGroup tabView = activity.findViewById(R.id.tabview);
        tap(((android.view.ViewGroup) tabView.getChildAt(1)).getChildAt(position));
    }

    /** A finger pulled down over the list from near its top (down, a move of 300 px, up), through its window. */
    void pullDown(android.view.View list) {
        android.view.View window = list.getRootView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 20, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, at[0] + 100, at[1] + 320, 0));
        window.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, at[0] + 100, at[1] + 320, 0));
    }

    /** A terminal's row in the terminal list as shown: its group opened by a tap if closed, the row scrolled into view. */
    android.view.View terminalRow(android.widget.ExpandableListView list, int group, int child) {
        if (!list.isGroupExpanded(group)) {
            tap(shownRow(list, list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForGroup(group))));
            await(() -> list.isGroupExpanded(group));
        }
        return shownRow(list, list.getFlatListPosition(android.widget.ExpandableListView.getPackedPositionForChild(group, child)));
    }

    private android.view.View shownRow(android.widget.ExpandableListView list, int flat) {
        list.setSelection(flat);
        await(() -> list.getFirstVisiblePosition() <= flat && flat <= list.getLastVisiblePosition());
        return list.getChildAt(flat - list.getFirstVisiblePosition());
    }

    /** Lets real time pass with the main looper running (the app blocks a second call/hang-up tap for 3 s). */
    void talkFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() >= end);
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            startPendingService();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** Robolectric records started services without creating them: create UAService as the system would. */
    private void startPendingService() {
        Intent started = shadowOf(app).peekNextStartedService();
        while (started != null && (started.getComponent() == null
                || !started.getComponent().getClassName().equals(UAService.class.getName()))) {
            shadowOf(app).getNextStartedService(); // the host app's own services (started from its home screen)
            started = shadowOf(app).peekNextStartedService();
        }
        if (started != null) {
            shadowOf(app).getNextStartedService();
            if (service == null) {
                service = Robolectric.buildService(UAService.class, started).create();
            }
            service.startCommand(0, 1);
        }
    }

    /** Whether the app has asked to start an activity of this type (not yet taken by next). */
    boolean started(Class<? extends Activity> type) {
        for (Intent i = shadowOf(app).peekNextStartedActivity(); i != null; i = null) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
                return true;
            }
            shadowOf(app).getNextStartedActivity();
            return started(type);
        }
        return false;
    }

    /** The activity of this type the app started, built and resumed. */
    <T extends Activity> ActivityController<T> next(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        while (intent != null && !intent.getComponent().getClassName().equals(type.getName())) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent == null ? null : Robolectric.buildActivity(type, intent).setup();
    }

    /** Logs in from the start action as terminal 8001 and returns the home screen once it has the server's data. */
    ActivityController<com.fenrinia.xc9000ua.ui.MainActivity> loginHome() {
        return loginHome(new Intent("com.fenrinia.action.XCAPPLibStartUp").setPackage(app.getPackageName()));
    }

    /** Logs in from this start intent (as the home screen sends it) and returns the home screen. */
    ActivityController<com.fenrinia.xc9000ua.ui.MainActivity> loginHome(Intent start) {
        configureServer();
        ActivityController<com.fenrinia.xc9000ua.ui.LoginActivity> login =
                Robolectric.buildActivity(com.fenrinia.xc9000ua.ui.LoginActivity.class, start).setup();
        ((android.widget.EditText) login.get().findViewById(R.id.login_username)).setText("8001");
        ((android.widget.EditText) login.get().findViewById(R.id.login_password)).setText("8001pw");
        tap(login.get().findViewById(R.id.login_check_in));
        if (!await(() -> started(com.fenrinia.xc9000ua.ui.MainActivity.class))) {
            throw new AssertionError("home screen not opened");
        }
        ActivityController<com.fenrinia.xc9000ua.ui.MainActivity> main = next(com.fenrinia.xc9000ua.ui.MainActivity.class);
        await(() -> com.fenrinia.xc9000ua.ui.MainActivity.mTerminalDataModel != null
                && com.fenrinia.xc9000ua.ui.MainActivity.mZoneDataModel != null);
        return main;
    }

    /**
     * The business version, after the module's start-up as LoginActivity runs it when hosted (before
     * the version is read), with the business server and the police account set.
     */
    void businessVersion() {
        new com.fenrinia.xc9000ua.common.GlobalApplication().initSdk(app);
        versionBefore = com.fenrinia.xc9000ua.common.Constant.CURRENT_VSEIONTYPE;
        versionChanged = true;
        com.fenrinia.xc9000ua.common.Constant.CURRENT_VSEIONTYPE = com.fenrinia.xc9000ua.common.Constant.VERSIONTYPE_QWT;
        prefs.saveNET_BUSINESS_ADDRESS("net_business_address", "127.0.0.1");
        prefs.saveNET_BUSINESS_PORT("net_business_port", String.valueOf(webPort));
        prefs.savePOLICE_ACCOUNT("police_account", "police1");
        prefs.savePOLICE_PASSWORD("police_password", "pw1");
    }

    /** From a tab's button, the zone screen with building B (the second zone: 8004, 8005) chosen, then next. */
    void pickBuildingB(com.fenrinia.xc9000ua.ui.MainActivity main, int tab, int button) {
        openTab(main, tab);
        tap(main.findViewById(button));
        pickBuildingB();
    }

    /** On the zone screen just started: building B chosen, then next. */
    void pickBuildingB() {
        Activity select = next(com.fenrinia.xc9000ua.ui.BroadcastSelectAreaActivity.class).get();
        android.widget.ExpandableListView zones = select.findViewById(R.id.preset_add_task_expandlist);
        if (!await(() -> zones.getExpandableListAdapter() != null && zones.getExpandableListAdapter().getGroupCount() == 2)) {
            throw new AssertionError("zones not listed");
        }
        tap(shown(zones, android.widget.ExpandableListView.getPackedPositionForGroup(1)).findViewById(R.id.expand_item_broadcast_group_check));
        tap(select.findViewById(R.id.preset_add_task_rl_next));
    }

    /** The row the list shows (laid out on screen) at this packed group or child position. */
    android.view.View shown(android.widget.ExpandableListView list, long packedPosition) {
        android.view.View[] row = new android.view.View[1];
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a tapped row acts once its pressed state ends
        if (!await(() -> list.getFlatListPosition(packedPosition) >= 0 && !list.isLayoutRequested()
                && (row[0] = list.getChildAt(list.getFlatListPosition(packedPosition) - list.getFirstVisiblePosition())) != null)) {
            throw new AssertionError("row " + Long.toHexString(packedPosition) + " not shown");
        }
        return row[0];
    }

    /**
     * The single terminal picker the screen started for a result: opens building A, ticks its
     * Office terminal, confirms, and hands the picker's result back to the screen.
     */
    void pickOffice(Activity from) {
        Intent pick = shadowOf(from).getNextStartedActivityForResult().intent;
        Activity single = Robolectric.buildActivity(com.fenrinia.xc9000ua.ui.TerminalSelectSingelActivity.class, pick).setup().get();
        android.widget.ExpandableListView terminals = single.findViewById(R.id.preset_add_task_expandlist);
        if (!await(() -> terminals.getExpandableListAdapter() != null && terminals.getExpandableListAdapter().getGroupCount() == 2)) {
            throw new AssertionError("terminals not listed");
        }
        tap(shown(terminals, android.widget.ExpandableListView.getPackedPositionForGroup(0)).findViewById(R.id.expand_item_broadcast_single_group_name));
        tap(shown(terminals, android.widget.ExpandableListView.getPackedPositionForChild(0, 2)).findViewById(R.id.expand_item_broadcast_single_child_check_select));
        tap(single.findViewById(R.id.preset_add_task_rl_next));
        shadowOf(from).receiveResult(pick, shadowOf(single).getResultCode(), shadowOf(single).getResultIntent());
    }

    /** The row a RecyclerView shows (laid out on screen) at this adapter position. */
    android.view.View shown(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.ViewHolder[] row = new androidx.recyclerview.widget.RecyclerView.ViewHolder[1];
        if (!await(() -> !list.isLayoutRequested() && (row[0] = list.findViewHolderForAdapterPosition(position)) != null)) {
            throw new AssertionError("row " + position + " not shown");
        }
        return row[0].itemView;
    }

    /** Scrolls the view's scrolling parents as a finger would, until the view shows. */
    static android.view.View scrolledTo(android.view.View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    void close() {
        if (versionChanged) {
            com.fenrinia.xc9000ua.common.Constant.CURRENT_VSEIONTYPE = versionBefore;
        }
        ShadowXC9000UA.reset();
        server.stop();
    }
}
