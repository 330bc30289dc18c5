package com.fenrinia.xc_9038mobile;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.fenrinia.standin.xc_9038mobile.BoxServer;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.api.versionUpload.VersionWorkData;
import com.fenrinia.xc_9038mobile.common.ConnectConfig;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;
import com.fenrinia.xc_9038mobile.common.VersionConfig;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.wifi.WifiManagerUtils;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Shadows;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the module's tests: a fresh box stand-in, the module's singletons cleared (they
 * outlive one test inside Robolectric's sandbox), and a pump that lets the app's handlers and the
 * HTTP answers run.
 */
public abstract class BoxTestSupport {
    /** The app as it starts (its Application, cloud stand-in, logged-out home) that hosts the module. */
    @org.junit.Rule
    public final com.fenrinia.nctapp.tools.ToolsApp hostApp = new com.fenrinia.nctapp.tools.ToolsApp();
    protected BoxServer box;
    protected Application app;

    @Before
    public void startBox() throws Exception {
        for (Class<?> type : new Class<?>[]{NetworkData.class, VersionWorkData.class, PreferenceManager.class, WifiManagerUtils.class, GlobalApplication.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == type
                        || (type == GlobalApplication.class && field.getName().equals("context"))) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        ConnectConfig.isConnect = false;
        VersionConfig.SVR_RS_PUB = null;
        VersionConfig.SVR_RS_AES = null;
        VersionConfig.HttpTokn = "";
        MainActivity.listTerminal.clear();
        MainActivity.listZone.clear();
        MainActivity.listMedia.clear();
        app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_WIFI_STATE, Manifest.permission.CHANGE_WIFI_STATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_AUDIO);
        box = BoxServer.start();
    }

    @After
    public void stopBox() {
        box.stop();
    }

    /** The intent the home screen sends for an XC-9038N device added with this box's address. */
    protected Intent startIntent() {
        return startIntent("00:11:22:33:44:55");
    }

    protected Intent startIntent(String mac) {
        Intent intent = new Intent("com.fenrinia.action.PAELibStartUp");
        intent.setClassName(app, MainActivity.class.getName());
        intent.putExtra("mac", mac);
        intent.putExtra("devName", "Broadcast box");
        intent.putExtra("extendInfo", "{\"host_ip\":\"127.0.0.1\",\"host_port\":\"" + box.port()
                + "\",\"wifi_ssid\":\"XC9038-AP\",\"wifi_password\":\"12345678\"}");
        return intent;
    }

    /** Runs the main looper (advancing its clock) until the condition holds or 10 s have passed. */
    protected boolean pumpUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** A finger's tap on the view (Screens.tap), then the app's handlers run. */
    protected void click(android.view.View view) throws InterruptedException {
        com.fenrinia.nctapp.Screens.tap(view);
        pump(200);
    }

    /** A finger held on the middle of the view past the long-press time, then lifted. */
    protected void longPress(android.view.View view) throws InterruptedException {
        android.graphics.Rect seen = new android.graphics.Rect();
        assertTrue("shown " + view, view.isShown() && view.getGlobalVisibleRect(seen));
        android.view.View root = view.getRootView();
        long down = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, seen.exactCenterX(), seen.exactCenterY(), 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(android.view.ViewConfiguration.getLongPressTimeout() + 200));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(down, android.os.SystemClock.uptimeMillis(), android.view.MotionEvent.ACTION_UP, seen.exactCenterX(), seen.exactCenterY(), 0));
        pump(300);
    }

    /** The row at that position, scrolled into view as a user would. */
    protected android.view.View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The name shown in a row of the list (a terminal picker's), where a finger taps it. */
    protected android.view.View rowNamed(android.widget.AbsListView list, String name) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        list.findViewsWithText(found, name, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue("a row " + name, found.size() == 1);
        return found.get(0);
    }

    /** The view that shows that word on the screen, where a finger taps the word. */
    protected android.view.View word(android.view.View root, String word) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, word, android.view.View.FIND_VIEWS_WITH_TEXT);
        assertTrue("shows " + word, !found.isEmpty() && found.get(0).isShown() && found.get(0).getWidth() > 0);
        return found.get(0);
    }

    /** The open dialog fragment of that type (framework or androidx fragment manager), or null. */
    public static <T> T dialog(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (android.app.Fragment fragment : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
        }
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment) && fragment.isAdded()) {
                return type.cast(fragment);
            }
            for (androidx.fragment.app.Fragment child : fragment.isAdded() ? fragment.getChildFragmentManager().getFragments() : new java.util.ArrayList<androidx.fragment.app.Fragment>()) {
                if (type.isInstance(child) && child.isAdded()) {
                    return type.cast(child);
                }
            }
        }
        return null;
    }

    /** Text of the last toast the module showed (MyToast's own view). */
    protected String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        android.widget.TextView text = toast.getView().findViewById(R.id.message_textview);
        return text.getText().toString();
    }

    /** Starts the module as the home screen does and waits until it has read the box. */
    protected MainActivity startConnected() throws InterruptedException {
        MainActivity activity = org.robolectric.Robolectric.buildActivity(MainActivity.class, startIntent()).setup().get();
        assertTrue("connected", pumpUntil(() -> ConnectConfig.isConnect && MainActivity.listTerminal.size() == 4 && MainActivity.listZone.size() > 0));
        com.fenrinia.lib_view.dialog.CollectDialog collect = dialog(activity, com.fenrinia.lib_view.dialog.CollectDialog.class);
        if (collect != null) {
            click(collect.getDialog().findViewById(com.fenrinia.lib_view.R.id.collect_cancel_btn));
        }
        return activity;
    }

    /** Taps tab i of the module's bottom bar (0 terminals, 1 notices, 2 schedules, 3 mine). */
    protected void openTab(MainActivity activity, int index) throws InterruptedException {
        android.view.ViewGroup tabView = activity.findViewById(R.id.tabView);
        android.view.ViewGroup bar = (android.view.ViewGroup) tabView.getChildAt(1);
        click(bar.getChildAt(index));
        pump(300);
    }

    /** The activity the app started last, built and shown. */
    protected <T extends android.app.Activity> T startedActivity(android.app.Activity from, Class<T> type) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        while (next != null && !type.getName().equals(next.getComponent().getClassName())) {
            next = Shadows.shadowOf(from).getNextStartedActivity();
        }
        org.junit.Assert.assertNotNull("started " + type.getSimpleName(), next);
        return org.robolectric.Robolectric.buildActivity(type, next).setup().get();
    }

    /** Presses OK on the time picker that is showing. */
    protected void pickerOk() throws InterruptedException {
        android.app.Dialog picker = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(found, app.getString(android.R.string.ok), android.view.View.FIND_VIEWS_WITH_TEXT);
        click(found.get(0));
    }

    /** The view of the module fragment of that type that MainActivity shows. */
    protected android.view.View fragmentView(MainActivity activity, Class<?> type) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected void pump(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
