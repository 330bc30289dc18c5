/*
 * Checks work the app does away from its main screens, against the CloudServer held by the rule.
 * One test runs CrashHandler's crash step on its own and follows the log file it writes through
 * the InfoService start intent to an upload in the server's files map. Another taps a tool, waits
 * for a click count in the server's db, checks the icon badge, and feeds in a JPush opened event.
 * The last sends an opened push while no activity is running. cloudField reads the server's
 * private fields by reflection, and assertOpened drains started activities until one carries the
 * expected action.
 */
package com.fenrinia.nctapp.shell;

import static com.fenrinia.nctapp.tools.ToolsApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.service.InfoService;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.SplashActivity;
import com.fenrinia.nctapp.utils.CrashHandler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import cn.jpush.android.service.JPushMessageReceiver;
import stubs.cloud.CloudServer;

/** Background work: crash logs uploaded by InfoService, click reports, a push opened through JPush. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {
    @Rule
    public ToolsApp app = new ToolsApp();

    /**
     * Reads a private CloudServer field by name from the rule's instance; a wrong name throws
     * NoSuchFieldException, and callers cast the result to the type they expect.
     */
    private Object cloudField(String name) throws Exception {
        Field field = CloudServer.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(app.cloud);
    }

    @Test
    public void crashLogIsUploadedByInfoService() throws Exception {
        app.logIn("13800000001", "demo-password");
        Application application = RuntimeEnvironment.getApplication();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // By this point CrashHandler must already be the process-wide default handler; the
        // reflective call below depends on that cast.
        assertTrue(handler instanceof CrashHandler);
        // uncaughtException ends the process after this step, so the step is run on its own
        Method handleCrash = CrashHandler.class.getDeclaredMethod("handleCrash", Thread.class, Throwable.class);
        handleCrash.setAccessible(true);
        // handleCrash is private, so it is reached by reflection and invoked on the installed
        // handler instance.
        handleCrash.invoke(handler, Thread.currentThread(), new IllegalStateException("test crash"));

        File[] logs = FileUtils.getExternalFilesDir(application, "crashLog").listFiles();
        // Exactly one file must be in crashLog, so logs[0] is the file this crash wrote.
        assertEquals(1, logs.length);
        // The crash step does not upload anything itself; it starts InfoService with the log's
        // absolute path in the "exception" extra.
        Intent start = shadowOf(application).getNextStartedService();
        assertEquals(InfoService.class.getName(), start.getComponent().getClassName());
        assertEquals(logs[0].getAbsolutePath(), start.getStringExtra("exception"));
        // Robolectric only records started services, so the service is built and its start command
        // run with that same intent.
        Robolectric.buildService(InfoService.class, start).create().startCommand(0, 1);
        // The map is fetched once and checked again on every poll, so uploads that land later are
        // seen; matching is by name suffix rather than by equality.
        Map<?, ?> files = (Map<?, ?>) cloudField("files");
        waitFor(() -> files.keySet().stream().anyMatch(name -> name.toString().endsWith(logs[0].getName())));
    }

    @Test
    public void toolTapsAreReportedBadgeIsSetAndAnOpenedPushOpensItsPage() throws Exception {
        // grant runs before logIn so the account already has tools 2, 4 and 7 when home loads.
        app.grant("13800000001", "2,4,7");
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        // Tapping the third tool row makes the app report a click, which the server counts under
        // modularClicks with key "24000".
        ToolsApp.tapRow(home.findViewById(R.id.rv_tools), 2);
        // fastjson's getJSONObject returns null for an absent key, hence the null check before
        // getIntValue.
        waitFor(() -> ((JSONObject) cloudField("db")).getJSONObject("modularClicks") != null
                && ((JSONObject) cloudField("db")).getJSONObject("modularClicks").getIntValue("24000") == 1);

        Application application = RuntimeEnvironment.getApplication();
        // the home screen's unread total goes onto the app icon through JPush
        waitFor(() -> application.getSharedPreferences("jpush_stub", 0).getInt("badge", -1) == 1);
        // Cleared so that the launch read later is the one the push causes, not the home screens
        // opened earlier.
        shadowOf(application).clearNextStartedActivities();
        // Action "1" with a url is expected to open the url in WebActivity.
        application.sendBroadcast(new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(application.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, "opened")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, "{\"action\":\"1\",\"url\":\"http://127.0.0.1/app/#/points\"}"));
        ToolsApp.idle();
        Intent web = shadowOf(application).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The url is passed on unchanged as webUrl.
        assertEquals("http://127.0.0.1/app/#/points", web.getStringExtra("webUrl"));
    }

    /** Passes over the activities started since the last look until one with the action. */
    private static void assertOpened(Application application, String action) {
        // Pending work runs first so launches caused by the previous step are in the queue.
        ToolsApp.idle();
        Intent page;
        do {
            page = shadowOf(application).getNextStartedActivity();
            // When the queue runs dry the assertion fails, naming the action, before getAction
            // could throw on null.
            assertTrue(action + " was not opened", page != null);
        } while (!action.equals(page.getAction()));
    }

    @Test
    public void aPushOpenedWhileTheAppIsNotRunningStartsItThenOpensItsPage() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        // With action "0", the url field holds an intent action rather than a web address.
        String action = "android.com.spon.nctapp.UserReport";
        Intent push = new Intent(JPushMessageReceiver.ACTION_RECEIVE_MESSAGE).setPackage(application.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_EVENT, "opened")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, "{\"action\":\"0\",\"url\":\"" + action + "\"}");
        // No activity has been started in this test, so the push first launches SplashActivity.
        application.sendBroadcast(push);
        ToolsApp.idle();
        assertEquals(SplashActivity.class.getName(), shadowOf(application).getNextStartedActivity().getComponent().getClassName());
        // the started app reaches home, which opens the push's page; with the app running a push opens it at once
        app.start(HomeFragmentActivity.class, null);
        // assertOpened skips other launches, such as home's own, so their order does not matter.
        assertOpened(application, action);
        // The same push again, now with home running, must open the page directly.
        application.sendBroadcast(push);
        assertOpened(application, action);
    }
}
