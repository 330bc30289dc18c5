/*
 * Shared helpers for the access module's Robolectric tests. startIntent builds the intent the
 * app's home screen sends, and openLogin and typeAndLogin drive the login screen. login chains
 * them, waits for the screen to finish and returns the intent it started. waitFor, list and count
 * keep the main looper moving so that network replies and layout passes are seen. dialog and
 * latestToast read what the screens show.
 */
package com.fenrinia.module_xcaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.module_xcaccess.ui.activity.AccessLoginActivity;
import com.fenrinia.stubs.xcaccess.XcAccessServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Test plumbing: start the module as the home screen does, log in through the login screen. */
final class AccessTestSupport {

    /**
     * Intent action the manifest maps to AccessLoginActivity; tests also compare intents started
     * by the home screen against it.
     */
    static final String ACTION = "com.fenrinia.action.XCAccessLibStartUp";

    private AccessTestSupport() {
    }

    static Intent startIntent(XcAccessServer server) {
        // getHost gives "ip:port", and the two halves go into the extendInfo JSON as host_ip and
        // host_port.
        String[] host = server.getHost().split(":");
        Intent intent = new Intent(ACTION);
        intent.putExtra("devName", "Gate");
        intent.putExtra("extendInfo", "{\"host_ip\":\"" + host[0] + "\",\"host_port\":\"" + host[1]
                + "\",\"dev_type\":\"XC-Access\"}");
        // Fails early if the action no longer resolves to the login screen, so the tests start the
        // module the way the home screen does.
        assertEquals(AccessLoginActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        return intent;
    }

    static ActivityController<AccessLoginActivity> openLogin(XcAccessServer server) {
        return Robolectric.buildActivity(AccessLoginActivity.class, startIntent(server)).setup().visible();
    }

    static void typeAndLogin(AccessLoginActivity activity, String account, String password) {
        ((EditText) activity.findViewById(R.id.access_login_account)).setText(account);
        ((EditText) activity.findViewById(R.id.access_login_password)).setText(password);
        tap(activity.findViewById(R.id.access_login_rl));
    }

    /** A finger's tap on the view (see Screens.tap). */
    static void tap(View view) {
        com.fenrinia.nctapp.Screens.tap(view);
    }

    /** Logs in through the login screen and returns the intent it starts (the home screen). */
    static Intent login(XcAccessServer server, String account, String password) throws InterruptedException {
        ActivityController<AccessLoginActivity> login = openLogin(server);
        typeAndLogin(login.get(), account, password);
        waitFor(() -> login.get().isFinishing());
        Intent next = shadowOf(login.get()).getNextStartedActivity();
        // The finished login screen is taken through the rest of its lifecycle so it does not stay
        // alive into the caller's next steps.
        login.pause().stop().destroy();
        return next;
    }

    /**
     * Polls until the condition holds or 20 seconds of wall-clock time pass, then fails with
     * "timed out". Each round sleeps 20 ms of real time, which lets background threads such as
     * network calls progress. It then runs 100 ms of main-looper time so posted callbacks and
     * delayed messages are handled. A condition that is already true at the first check returns at
     * once without running the looper.
     */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** The list as its window lays it out (after the next frame), its rows where the screen shows them. */
    static RecyclerView list(View root, int id) {
        // Running 50 ms of the main looper lets the list lay out, so
        // findViewHolderForAdapterPosition finds holders for the rows on screen instead of null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        return root.findViewById(id);
    }

    static int count(View root, int id) {
        return list(root, id).getAdapter().getItemCount();
    }

    static DialogFragment dialog(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null both when no fragment has the tag and when the dialog fragment is no longer
        // added, so tests can wait for a dialog to open or to close.
        return fragment instanceof DialogFragment && fragment.isAdded() ? (DialogFragment) fragment : null;
    }

    /** Text of the latest toast, from its message view or its text. */
    static String latestToast() {
        // Gives null when no toast has been shown; a toast with its own view is read from that
        // view's message text, and any other toast from its plain text.
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            TextView message = toast.getView().findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
