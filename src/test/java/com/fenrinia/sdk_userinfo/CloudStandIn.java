package com.fenrinia.sdk_userinfo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_use_info.mqtt.MQTTConnect;
import com.fenrinia.sdk_userinfo.ui.LoginActivity;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test rule: starts the cloud stand-in on a free local port with its seed data and points the app
 * at it through the "serverHost" setting, the way the start screen's NetApiConstant.init reads it,
 * with an MQTT broker beside it.
 */
public class CloudStandIn extends ExternalResource {
    public CloudServer server;
    private Server broker;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        int mqttPort;
        try (ServerSocket socket = new ServerSocket(0)) {
            mqttPort = socket.getLocalPort();
        }
        Properties config = new Properties();
        config.setProperty("host", "127.0.0.1");
        config.setProperty("port", String.valueOf(mqttPort));
        config.setProperty("allow_anonymous", "true");
        config.setProperty("persistence_enabled", "false");
        broker = new Server();
        broker.startServer(new MemoryConfig(config));
        server = CloudServer.start(0, new File(CloudServer.DEFAULT_SEED), "tcp://127.0.0.1:" + mqttPort);
        System.setProperty("serverHost", "127.0.0.1:" + server.port() + ":" + mqttPort);
        Application app = RuntimeEnvironment.getApplication();
        // as after the privacy agreement of the start screen: GlobalApplication.initSdk sets up the
        // SDKs (database, WeChat)
        app.getClass().getMethod("initSdk").invoke(app);
        NetApiConstant.init(app);
        // the app's login cache lives as long as the process; each test starts logged out
        NetCacheManage.getInstance().setVoLogin(null);
        NetCacheManage.getInstance().setSigned(false);
        NetCacheManage.getInstance().setmVoLoginDetail(null);
        // as in a fresh process: empty lists, not the nulls an earlier test's logout left
        NetCacheManage.getInstance().setFavoritesLists(new ArrayList<>());
        NetCacheManage.getInstance().setFavoritesProductLists(new ArrayList<>());
        NetCacheManage.getInstance().setApplicationLists(new ArrayList<>());
        com.fenrinia.nctapp.FreshProcess.fileProviderPaths();
    }

    /** Logs in through the login screen, as the user does. */
    public void logIn(String account, String password) {
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_user)).setText(account);
        ((EditText) login.findViewById(R.id.edit_pwd)).setText(password);
        tap(login.findViewById(R.id.iv_terms));
        tap(login.findViewById(R.id.btn_login));
        waitFor(login::isFinishing);
    }

    /** Waits until the login's MQTT connection is up and subscribed to the session's topics. */
    public static void waitForMqtt() throws Exception {
        java.lang.reflect.Field connecting = MQTTConnect.class.getDeclaredField("MqttConnectThread");
        connecting.setAccessible(true);
        ((Thread) connecting.get(MQTTConnect.getInstance())).join(10000);
        waitFor(MQTTConnect.getInstance()::isConnect);
    }

    /** Starts an activity as the system would (create, start, resume); it is destroyed after the test. */
    public <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public <T extends Activity> T start(Class<T> activityClass) {
        return start(activityClass, null);
    }

    /** Starts the activity that the given one asked for last, of the given class. */
    public <T extends Activity> T startNext(Activity from, Class<T> activityClass) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && activityClass.getName().equals(intent.getComponent().getClassName())) {
                return start(activityClass, intent);
            }
        }
        throw new AssertionError(activityClass.getSimpleName() + " was not started");
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        // the app's MQTT connection lives as long as the process: closed here, as the process ends,
        // once a connection the test started is up (closing under a connecting thread breaks it)
        try {
            java.lang.reflect.Field connecting = MQTTConnect.class.getDeclaredField("MqttConnectThread");
            connecting.setAccessible(true);
            Thread thread = (Thread) connecting.get(MQTTConnect.getInstance());
            if (thread != null) {
                thread.join(10000);
            }
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new AssertionError(e);
        }
        MQTTConnect.getInstance().close();
        System.clearProperty("serverHost");
        server.stop();
        broker.stopServer();
    }

    /** The text of the latest toast (the app's toasts carry their text in android:id/message). */
    public static String lastToast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        if (toast.getView() != null) {
            android.widget.TextView message = toast.getView() instanceof android.widget.TextView
                    ? (android.widget.TextView) toast.getView() : toast.getView().findViewById(android.R.id.message);
            if (message != null) {
                return message.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Starts the home screen and passes its first offers (see pastOffers). */
    public com.fenrinia.nctapp.ui.HomeFragmentActivity home() {
        com.fenrinia.nctapp.ui.HomeFragmentActivity home = start(com.fenrinia.nctapp.ui.HomeFragmentActivity.class);
        pastOffers(home);
        return home;
    }

    /**
     * What a user passes on a started home screen: the stand-in offers a newer app version (9.9.0) at every start,
     * declined with No, and a fresh install shows the guide over the tabs, skipped with Skip.
     */
    public static void pastOffers(Activity home) {
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog()
                instanceof com.fenrinia.sdk_userinfo.ui.dialog.AppUpdateTipDialog);
        android.app.Dialog update = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        tap(update.findViewById(R.id.btn_no));
        if (update.isShowing()) {
            throw new AssertionError("the update offer stays after No");
        }
        View skip = home.findViewById(com.fenrinia.nctapp.R.id.guide_endpoint_skip);
        if (skip != null) {
            tap(skip);
        }
    }

    /**
     * The row at the position of a list as the screen shows it: the window laid out at its size, the list scrolled to
     * the row as a user would.
     */
    public static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A user's tap: a finger on the view (see Screens.tap). */
    public static void tap(View view) {
        com.fenrinia.nctapp.Screens.tap(view);
    }

    /** Taps a share screen's Save and waits for the picture it writes into the gallery (MediaStore). */
    public static void savedPicture(Activity activity, View save) {
        java.io.ByteArrayOutputStream picture = new java.io.ByteArrayOutputStream();
        shadowOf(activity.getContentResolver()).setNextDatabaseIdForInserts(0);
        shadowOf(activity.getContentResolver()).registerOutputStream(
                android.net.Uri.parse(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), picture);
        tap(save);
        waitFor(() -> picture.size() > 0);
    }

    /** Runs the main looper until the condition holds (answers arrive from the stand-in on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
