package com.fenrinia.paramconfig;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.paramconfig.bt.BlueToothConfig;
import com.fenrinia.paramconfig.bt.BlueToothManager;
import com.fenrinia.paramconfig.common.DevConstant;
import com.fenrinia.standin.paramconfig.BleParamDevice;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * Shared steps of the paramconfig tests: a fresh module state, the module's entry, and a
 * connection to the BLE stand-in through the scan screen.
 */
final class ParamTestSupport {

    private ParamTestSupport() {
    }

    /** The module keeps its Bluetooth manager and device models in statics; start each test clean. */
    static void resetModule() {
        Application app = RuntimeEnvironment.getApplication();
        // the app's own start-up as after the privacy agreement (push, LitePal, WeChat)
        ((com.fenrinia.nctapp.GlobalApplication) app).initSdk();
        MainApplication.context = app;
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION);
        new BlueToothManager();
        // hosted: the module's entry runs MainApplication.initSdk itself
        MainApplication.context = null;
        BlueToothConfig.configedDevice.clear();
        // the shell's double-tap guard keeps its last tap in a static across tests
        try {
            java.lang.reflect.Field last = com.fenrinia.lib_common.utils.FastClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
            // a fresh process opens this test's database, not the one LitePal kept open from an earlier test
            java.lang.reflect.Field helper = org.litepal.LitePal.class.getDeclaredField("sHelper");
            helper.setAccessible(true);
            helper.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        DevConstant.DevAudioParaModel = null;
        DevConstant.DevEQParaModel = null;
        DevConstant.DevChannelRowsModel = null;
        DevConstant.CurrentEqType = 0;
        DevConstant.CurrentDevSceneEqType = DevConstant.DevEqTypeDefault;
    }

    /** Starts the module the way the home screen does, by its action. */
    static ActivityController<ScanActivity> startModule(Intent extras) {
        Intent intent = new Intent("com.fenrinia.action.XC9620ALibStartUp");
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setClass(RuntimeEnvironment.getApplication(), ScanActivity.class);
        ActivityController<ScanActivity> controller = Robolectric.buildActivity(ScanActivity.class, intent).setup();
        idle(1);
        return controller;
    }

    /** Runs the main looper for the given seconds of device time. */
    static void idle(int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps "connect" on the row of the scan list showing the device. */
    static void tapConnect(ScanActivity activity, BleParamDevice device) {
        RecyclerView list = activity.findViewById(R.id.listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView mac = row.findViewById(R.id.item_bluetooth_mac);
            if (device.getAddress().equals(mac.getText().toString())) {
                tap(row.findViewById(R.id.item_bluetooth_connect));
                return;
            }
        }
        throw new AssertionError("device not listed: " + device.getAddress());
    }

    /** Text of the latest toast, plain or styled by the app's toast view. */
    static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) {
            return text;
        }
        View view = toast.getView();
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /**
     * From the module's start: scan, tap the device, pass the password check and land on the
     * config screen; returns the intent that opened it.
     */
    static Intent connect(BleParamDevice device) {
        ActivityController<ScanActivity> scan = startModule(null);
        tapConnect(scan.get(), device);
        idle(3);
        // the device's answers come from other threads: on a busy machine they may take a moment longer
        for (int i = 0; i < 100 && shadowOf(scan.get()).peekNextStartedActivity() == null; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(scan.get()).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("config screen not opened (connect at "
                    + ((TextView) scan.get().findViewById(R.id.tv_progress)).getText() + "); toast: " + latestToast());
        }
        return next;
    }

    /** Builds the screen that the given one just started, with the intent it used. */
    static <T extends android.app.Activity> T follow(android.app.Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !screen.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + screen.getSimpleName() + ", got " + next + "; toast: " + latestToast());
        }
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle(1);
        return activity;
    }

    /** Connects and opens the device overview, answering its "Add to favourites" question with "Not now". */
    static ConfigParamActivity openOverview(BleParamDevice device) {
        Intent intent = connect(device);
        ConfigParamActivity activity = Robolectric.buildActivity(ConfigParamActivity.class, intent).setup().get();
        idle(1);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.fenrinia.lib_view.R.id.collect_cancel_btn));
        return activity;
    }

    /** Presses the positive button of the latest tips dialog. */
    static void confirmTips() {
        idle(1);
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.fenrinia.lib_view.R.id.ok_btn));
        idle(1);
    }

    /** A finger's tap on the view (see Screens.tap). */
    static void tap(View view) {
        com.fenrinia.nctapp.Screens.tap(view);
    }
}
