package com.fenrinia.nctapp.tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_use_info.api.NetApiConstant;
import com.fenrinia.lib_use_info.api.NetCacheManage;
import com.fenrinia.lib_common.utils.DirCodingUtils;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_use_info.bean.VoFavoriteProduct;
import com.fenrinia.lib_use_info.bean.VoLogin;
import okhttp3.Call;
import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.IpConfigActivity;
import com.fenrinia.nctapp.ui.IpConfigInfoActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.cloud.CloudServer;

/**
 * Test rule for the Tools tab's jobs: the cloud stand-in on a free local port (the app reaches it
 * through the "serverHost" setting), the LAN search pointed at 127.0.0.1 ("lan.multicast.ip"),
 * the app set up as after the privacy agreement, and helpers to log in through the login screen
 * and open a tool from the Tools tab of the home screen.
 */
public class ToolsApp extends ExternalResource {
    static {
        System.setProperty("lan.multicast.ip", "127.0.0.1");
    }

    public CloudServer cloud;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Override
    protected void before() throws Throwable {
        cloud = CloudServer.start(0, new File(CloudServer.DEFAULT_SEED), null);
        System.setProperty("serverHost", "127.0.0.1:" + cloud.port());
        Application app = RuntimeEnvironment.getApplication();
        app.getClass().getMethod("initSdk").invoke(app);
        NetApiConstant.init(app);
        NetCacheManage.getInstance().setVoLogin(null);
        onWifi(app);
        // a user who has been through the home screen's guides before
        app.getSharedPreferences(com.app.hubert.guide.NewbieGuide.PREFS_NAME, 0).edit().putInt("guide1", 1).putInt("guide2", 1).commit();
        com.fenrinia.nctapp.FreshProcess.fileProviderPaths();
        com.fenrinia.nctapp.FreshProcess.serverWebSocket();
        com.fenrinia.nctapp.FreshProcess.eventBus();
    }

    /** The phone is on a Wi-Fi network (the LAN tools ask for it). */
    static void onWifi(Application app) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo wifi = org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(wifi);
    }

    @Override
    protected void after() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) controller.pause().stop().destroy();
        }
        System.clearProperty("serverHost");
        cloud.stop();
    }

    /** The cloud stand-in's admin path: grants (result 1) or refuses (2) a module application. */
    public String admin(String pathAndQuery) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + cloud.port() + "/stub/" + pathAndQuery).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** A table of the cloud stand-in's in-memory data (empty when it has no rows yet). */
    public com.alibaba.fastjson.JSONArray table(String name) throws Exception {
        java.lang.reflect.Field db = CloudServer.class.getDeclaredField("db");
        db.setAccessible(true);
        com.alibaba.fastjson.JSONArray rows = ((com.alibaba.fastjson.JSONObject) db.get(cloud)).getJSONArray(name);
        return rows == null ? new com.alibaba.fastjson.JSONArray() : rows;
    }

    /** Gives the account the module permissions (as the server's admin does when it grants an application). */
    public void grant(String account, String moduleType) throws Exception {
        for (Object row : table("accounts")) {
            com.alibaba.fastjson.JSONObject a = (com.alibaba.fastjson.JSONObject) row;
            if (account.equals(a.getString("phone"))) a.put("moduleType", moduleType);
        }
    }

    /**
     * Logs in with the app's password login call and keeps the login as the login screen does
     * (NetCacheManage.setVoLogin with the server's answer).
     */
    public void logIn(String account, String password) throws Exception {
        final VoLogin[] login = new VoLogin[1];
        UserNetApi.getInstance().loginOfPwd(account, password, new VoBaseCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                login[0] = JsonUtils.jsonToObject(response.getData(), VoLogin.class);
            }
        });
        waitFor(() -> login[0] != null);
        NetCacheManage.getInstance().setVoLogin(login[0]);
    }

    public <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The home screen with its Tools tab shown. */
    public HomeFragmentActivity homeTools() {
        HomeFragmentActivity home = start(HomeFragmentActivity.class, null);
        TabView tabs = home.findViewById(com.fenrinia.nctapp.R.id.tabview_id);
        ViewGroup bar = (ViewGroup) tabs.getChildAt(tabs.getChildCount() - 1);
        // the offer of a newer app version comes first: the user declines it with No
        com.fenrinia.sdk_userinfo.CloudStandIn.pastOffers(home);
        tap(bar.getChildAt(1));
        return home;
    }

    /** The activity comes back to the front (pause and resume, as when a screen above it closes). */
    public void resume(Activity activity) {
        for (ActivityController<?> controller : started) {
            if (controller.get() == activity) controller.pause().resume();
        }
        idle();
    }

    /** Lays a list out on a phone-sized area so its rows exist. */
    public void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
    }

    /**
     * The model's firmware kept on the phone (fileName), then from the Tools tab: IP config, fast scan, the one device
     * found, its settings, Update, Start.
     */
    public void updateFoundDevice(String model, String fileName, byte[] firmware) throws Exception {
        grant("13800000001", "1,2,3");
        logIn("13800000001", "demo-password");
        HomeFragmentActivity home = homeTools();
        File dir = new File(FileUtils.getExternalDownloadDirPath(home) + "/firmware", DirCodingUtils.composeCoding(model, "IP pager"));
        dir.mkdirs();
        Files.write(new File(dir, fileName).toPath(), firmware);
        tapTool(home, 1);
        IpConfigActivity ipConfig = startNext(home, IpConfigActivity.class);
        tap(ipConfig, R.id.ll_btn_fast_scan);
        RecyclerView list = ipConfig.findViewById(R.id.rv_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapRow(list, 0);
        IpConfigInfoActivity info = startNext(ipConfig, IpConfigInfoActivity.class);
        tap(info, R.id.btn_update);
        DialogFragment select = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("btn_update");
        tap(select.getDialog().findViewById(R.id.btn_start_update));
    }

    /** Taps the tool at the given place of the Tools tab's grid. */
    public void tapTool(HomeFragmentActivity home, int position) {
        tapRow(home.findViewById(com.fenrinia.nctapp.R.id.rv_tools), position);
    }

    /** A finger's tap on the list's row at that position, the list scrolled to it first as a user scrolls. */
    public static void tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row at " + position + " of " + list.getAdapter().getItemCount());
        tap(holder.itemView);
    }

    /** A finger's tap on the view with that id (see Screens.tap). */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** A finger's tap on the view (see Screens.tap), its ScrollView scrolled first so that the view shows. */
    public static void tap(View view) {
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof android.widget.ScrollView) {
                int top = 0;
                for (View v = view; v != p; v = (View) v.getParent()) top += v.getTop();
                ((View) p).scrollTo(0, top);
                break;
            }
        }
        com.fenrinia.nctapp.Screens.tap(view);
    }

    /** Waits out the app's fast-click guard (300 ms of wall time) before the next tap. */
    public void pastFastClick() {
        try {
            Thread.sleep(320);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent of the last service of the given class the activity started (others it started are passed over). */
    public static Intent startedService(Activity from, Class<?> serviceClass) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedService()) != null) {
            if (serviceClass.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError(serviceClass.getSimpleName() + " was not started");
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

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG picture of a QR code holding that text, written into that folder as code.png (a code the user scans). */
    public static File qrPicture(File dir, String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File picture = new File(dir, "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /** The user's favourite device with that MAC, as the home screen last loaded them, or null. */
    public static VoFavoriteProduct favourite(String mac) {
        List<VoFavoriteProduct> devices = NetCacheManage.getInstance().getFavoritesProductLists();
        if (devices != null) {
            for (VoFavoriteProduct product : devices) {
                if (mac.equals(product.getMacAddress())) {
                    return product;
                }
            }
        }
        return null;
    }

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds. */
    public static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
    }
}
