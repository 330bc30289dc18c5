/*
 * Opens ConfigParamActivity for an installed BleParamDevice and checks that overview actions reach
 * the device. The favourite dialog posts a CollectEvent on EventBus, switches and pickers change
 * the device's info or audio values after a confirm, and reboots are counted. A changed Bluetooth
 * password is also stored in the local BlePasswordTable. switchColour reads the drawn switch so
 * that its on and off states can be compared across reopened screens.
 */
package com.fenrinia.paramconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.fenrinia.lib_common.eventbus.CollectEvent;
import com.fenrinia.paramconfig.db.BlePasswordTable;
import com.fenrinia.standin.paramconfig.BleParamDevice;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 2: the device overview after connecting. */
@RunWith(RobolectricTestRunner.class)
public class ConfigParamActivityTest {

    /**
     * Holds the last CollectEvent received through onCollect, and stays null until the favourite
     * is confirmed.
     */
    private CollectEvent collected;

    @Subscribe
    public void onCollect(CollectEvent event) {
        collected = event;
    }

    @Before
    public void setUp() {
        ParamTestSupport.resetModule();
        // Registering the test object lets onCollect catch events, and tearDown unregisters it so
        // the default bus does not keep delivering to a finished test's instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    private ConfigParamActivity open(BleParamDevice device) {
        // The activity is built from ParamTestSupport.connect's intent, and after one idle the
        // favourite dialog is expected to be the latest dialog.
        Intent intent = ParamTestSupport.connect(device);
        ConfigParamActivity activity = Robolectric.buildActivity(ConfigParamActivity.class, intent).setup().get();
        ParamTestSupport.idle(1);
        return activity;
    }

    private static void confirmLatestDialog() {
        // The first idle lets the dialog show before its OK button is looked up, and the second
        // runs the write that OK starts.
        ParamTestSupport.idle(1);
        ParamTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(com.fenrinia.lib_view.R.id.ok_btn));
        ParamTestSupport.idle(1);
    }

    @Test
    public void favouriteGoesToTheHost() {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:96:30:11", "XC-9630A", "Hall", "628592").install();
        open(device);
        ParamTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(com.fenrinia.lib_view.R.id.collect_ok_btn));
        assertNotNull(collected);
        // The MAC reaches the event without its colons.
        assertEquals("C0FFEE963011", collected.getMacAddress());
        assertEquals("XC-9630A", collected.getProductModel());
    }

    /** The colour at the middle of the switch as the screen draws it, once its picture has loaded. */
    private static int switchColour(ConfigParamActivity activity) throws InterruptedException {
        android.widget.ImageView view = activity.findViewById(R.id.config_bt_audio_switch);
        // The switch picture loads asynchronously, so the loop tries up to 50 rounds of a 50 ms
        // sleep plus an idle, about 2.5 s, then draws anyway.
        for (int i = 0; i < 50 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            ParamTestSupport.idle(0);
        }
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        // The view is drawn into its own bitmap and the centre pixel is read; the test's NATIVE
        // graphics mode is what makes this drawing produce real pixels.
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void bluetoothAudioSwitchSticksOnTheDeviceAndShows() throws Exception {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:96:20:12", "NAS-8507B", "Lobby", "628592").install();
        ConfigParamActivity activity = ParamTestSupport.openOverview(device);
        int on = switchColour(activity);
        ParamTestSupport.tap(activity.findViewById(R.id.config_bt_audio_switch));
        confirmLatestDialog();
        // Confirming switches DevBt from on to 0.
        assertEquals(0, device.getInfo().get("DevBt").getAsInt());

        // resetModule and a fresh overview mean the next colour comes from a newly opened screen
        // showing the stored value.
        ParamTestSupport.resetModule();
        activity = ParamTestSupport.openOverview(device);
        int off = switchColour(activity);
        // The on and off states must draw differently, and switching back must draw the first
        // colour again.
        assertNotEquals(on, off);
        ParamTestSupport.tap(activity.findViewById(R.id.config_bt_audio_switch));
        confirmLatestDialog();
        assertEquals(1, device.getInfo().get("DevBt").getAsInt());
        ParamTestSupport.resetModule();
        assertEquals(on, switchColour(ParamTestSupport.openOverview(device)));
    }

    @Test
    public void rebootIsSentToTheDevice() {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:96:20:13", "NAS-8507B", "Lobby", "628592").install();
        ConfigParamActivity activity = ParamTestSupport.openOverview(device);
        ParamTestSupport.tap(activity.findViewById(R.id.config_reboot_rl));
        confirmLatestDialog();
        assertEquals(1, device.getRebootCount());
    }

    @Test
    public void howlingSwitchSticksOnTheDevice() {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:96:30:14", "XC-9630A", "Hall", "628592").install();
        ConfigParamActivity activity = ParamTestSupport.openOverview(device);
        ParamTestSupport.tap(activity.findViewById(R.id.config_bt_audio_howling_switch));
        confirmLatestDialog();
        ParamTestSupport.idle(3);
        assertEquals(1, device.getAudio().get("DevAudioHowling").getAsInt());
    }

    @Test
    public void uChannelPickedSticksOnTheDevice() {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:96:30:16", "XC-9630A", "Hall", "628592").install();
        ConfigParamActivity activity = ParamTestSupport.openOverview(device);
        ParamTestSupport.tap(activity.findViewById(R.id.config_bt_audio_uchannel_ll));
        ParamTestSupport.idle(1);
        // The picker's controls are found by walking the dialog's whole view tree rather than by
        // id.
        android.view.ViewGroup picker = (android.view.ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<android.view.View> views = new java.util.ArrayList<>();
        collect(picker, views);
        for (android.view.View v : views) {
            // Only the first visible NumberPicker is set to 2.
            if (v instanceof android.widget.NumberPicker && v.getVisibility() == android.view.View.VISIBLE) {
                ((android.widget.NumberPicker) v).setValue(2);
                break;
            }
        }
        for (android.view.View v : views) {
            // Taps any button whose text equals the platform's OK string.
            if (v instanceof android.widget.Button
                    && activity.getString(android.R.string.ok).contentEquals(((android.widget.Button) v).getText())) {
                ParamTestSupport.tap(v);
            }
        }
        ParamTestSupport.idle(3);

        // Picking 2 is expected to store 6 in UChannel while the label shows "2".
        assertEquals(6, device.getInfo().get("UChannel").getAsInt());
        assertEquals("2", ((android.widget.TextView) activity.findViewById(R.id.config_bt_audio_uchannel)).getText().toString());
    }

    private static void collect(android.view.View view, java.util.List<android.view.View> out) {
        // The walk is depth first, and a group is added before its children.
        out.add(view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    @Test
    public void changedPasswordIsSavedForTheDevice() {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:96:20:15", "NAS-8507B", "Lobby", "628592").install();
        ConfigParamActivity activity = ParamTestSupport.openOverview(device);
        ParamTestSupport.tap(activity.findViewById(R.id.config_bt_password_ll));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.fenrinia.lib_view.R.id.editText)).setText("246810");
        ((EditText) dialog.findViewById(com.fenrinia.lib_view.R.id.editText2)).setText("246810");
        // Both password fields hold the same value before confirming.
        ParamTestSupport.tap(dialog.findViewById(com.fenrinia.lib_view.R.id.btn_confirm));
        ParamTestSupport.idle(3);

        assertEquals("246810", device.getInfo().get("DevBlePassword").getAsString());
        // The saved row is looked up by the MAC without colons.
        List<BlePasswordTable> saved = DataSupport.where("devMac like ? ", "C0FFEE962015").find(BlePasswordTable.class);
        assertEquals("246810", saved.get(0).getDevPassword());
    }
}
