/*
 * Exercises AudioConfigActivity against a BleParamDevice installed for each test. setUp opens the
 * overview and moves on to the audio screen, and the tests then move controls and read the values
 * the device stored. drag turns a wanted progress into a touch point and sends a down and up
 * through the view tree. eqRow finds the stored EQ row for a kind and scene, and templateMenu and
 * pickEq reach the title-bar menu and the EQ kind dialog.
 */
package com.fenrinia.paramconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.widget.SeekBar;

import com.fenrinia.standin.paramconfig.BleParamDevice;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: audio parameters of an XC-9630A: volumes, EQ bands, EQ scenes. */
@RunWith(RobolectricTestRunner.class)
public class AudioConfigActivityTest {

    private BleParamDevice device;
    private AudioConfigActivity screen;

    @Before
    public void setUp() {
        ParamTestSupport.resetModule();
        device = new BleParamDevice("C0:FF:EE:96:30:41", "XC-9630A", "Hall", "628592").install();
        ConfigParamActivity overview = ParamTestSupport.openOverview(device);
        ParamTestSupport.idle(3);
        ParamTestSupport.tap(overview.findViewById(R.id.config_bt_aduio_param_ll));
        screen = ParamTestSupport.follow(overview, AudioConfigActivity.class);
    }

    /** A finger put down and lifted on the bar where it shows the value (a bar takes the value under the finger). */
    private void drag(int seekBarId, int progress) {
        SeekBar bar = screen.findViewById(seekBarId);
        android.graphics.Rect seen = new android.graphics.Rect();
        // The bar must be shown with its whole height on screen, or the computed point could miss
        // it and the touch would land elsewhere.
        assertTrue(bar.isShown() && bar.getGlobalVisibleRect(seen) && seen.height() == bar.getHeight());
        // part is the wanted fraction of the bar, for example progress 20 on a max of 30 gives
        // 0.667.
        float part = (float) progress / bar.getMax();
        float x = seen.exactCenterX(), y = seen.exactCenterY();
        if (bar instanceof com.fenrinia.lib_view.view.VerticalSeekBar) {
            // A vertical bar has its maximum at the top, so the point sits (1 − part) down the
            // padded track; with a 300 px track and a part of 0.667 that is 100 px below the
            // track's top.
            y = seen.top + bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * (1 - part);
        } else {
            // A horizontal bar grows from left to right over its padded width.
            x = seen.left + bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * part;
        }
        long now = android.os.SystemClock.uptimeMillis();
        // Down and up go to the root view at the same point, so hit testing finds the bar as it
        // would for a finger, and the bar takes the value under it.
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The idle lets the change reach the device before the caller reads it.
        ParamTestSupport.idle(3);
    }

    private JsonObject eqRow(int eqType, int devEqType) {
        for (JsonElement row : device.getEq().getAsJsonArray("DevEqRows")) {
            JsonObject o = row.getAsJsonObject();
            if (o.get("EqType").getAsInt() == eqType && o.get("DevEqType").getAsInt() == devEqType) {
                return o;
            }
        }
        // A missing kind and scene pair fails the test and names both numbers, instead of
        // returning null.
        throw new AssertionError("no EQ row " + eqType + "/" + devEqType);
    }

    @Test
    public void frontVolumeSticksOnTheDevice() {
        drag(R.id.audio_out_forword_seekbar, 30);
        assertEquals(30, device.getAudio().get("DevAudioUp").getAsInt());
    }

    @Test
    public void micInputVolumeSticksOnTheDevice() {
        ParamTestSupport.tap(screen.findViewById(R.id.audio_config_in_rl));
        ParamTestSupport.idle(1);
        drag(R.id.audio_in_mic_seekbar, 22);
        assertEquals(22, device.getAudio().get("DevAudioInMic").getAsInt());
    }

    @Test
    public void eqBandSticksInTheCustomScene() {
        ParamTestSupport.tap(screen.findViewById(R.id.audio_config_eq_ll));
        ParamTestSupport.idle(1);
        drag(R.id.audio_eq_1k_seekbar, 20);
        // The asserted pairs fit value = progress − 15 on a max of 30: 20 gives 5 here, and 10
        // gives −5 and 16 gives 1 further down. Moving a band also marks the custom scene (0, 10)
        // as in use.
        assertEquals(5, eqRow(0, 10).get("Eq1K").getAsInt());
        assertEquals(1, eqRow(0, 10).get("EqUsing").getAsInt());
    }

    @Test
    public void eqBarRunsFromMinus15AtTheBottomToPlus15AtTheTop() {
        ParamTestSupport.tap(screen.findViewById(R.id.audio_config_eq_ll));
        ParamTestSupport.idle(1);
        SeekBar bar = screen.findViewById(R.id.audio_eq_8k_seekbar);
        // max / 2 must store 0 and max must store 15, which puts the bar's middle at 0.
        drag(R.id.audio_eq_8k_seekbar, bar.getMax() / 2);
        assertEquals(0, eqRow(0, 10).get("Eq8K").getAsInt());
        drag(R.id.audio_eq_8k_seekbar, bar.getMax());
        assertEquals(15, eqRow(0, 10).get("Eq8K").getAsInt());
    }

    /** Opens the title bar's template menu and taps one of its rows. */
    private void templateMenu(int rowId) {
        ParamTestSupport.tap(screen.findViewById(R.id.base_content_title_center_save));
        ParamTestSupport.tap(org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(rowId));
    }

    @Test
    public void templateIsSavedAndUsedThroughTheMenu() {
        // Saving takes the current values as the template after a confirm dialog. The front volume
        // is then moved to 30 so that using the template shows whether it was restored.
        templateMenu(R.id.pop_save_config);
        ParamTestSupport.confirmTips();
        assertEquals(screen.getString(R.string.toast_save_success), ParamTestSupport.latestToast());
        drag(R.id.audio_out_forword_seekbar, 30);
        assertEquals(30, device.getAudio().get("DevAudioUp").getAsInt());

        templateMenu(R.id.pop_use_config);
        ParamTestSupport.idle(6);
        // Using the template restores the 10 that was held when it was saved.
        assertEquals(10, device.getAudio().get("DevAudioUp").getAsInt());
    }

    /** Picks the EQ kind in the scene dialog (opened by a second tap on the EQ tab) and checks the tab names it. */
    private void pickEq(int rowId, int labelId) {
        ParamTestSupport.tap(screen.findViewById(R.id.audio_config_eq_ll));
        ParamTestSupport.idle(1);
        ParamTestSupport.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(rowId));
        ParamTestSupport.idle(1);
        assertEquals(screen.getString(labelId),
                ((android.widget.TextView) screen.findViewById(R.id.audio_config_eq_tv)).getText().toString());
    }

    @Test
    public void eqKindChosenInTheSceneDialogGetsTheBand() {
        ParamTestSupport.tap(screen.findViewById(R.id.audio_config_eq_ll));
        ParamTestSupport.idle(1);
        // Picking Bluetooth EQ sends the band to the EqType 1 row, where progress 10 stores −5.
        pickEq(R.id.dialog_audio_eq_bt_rl, R.string.audio_config_bt_eq);
        drag(R.id.audio_eq_250_seekbar, 10);
        assertEquals(-5, eqRow(1, 10).get("Eq250").getAsInt());

        pickEq(R.id.dialog_audio_eq_mic_rl, R.string.audio_config_mic_eq);
        drag(R.id.audio_eq_4k_seekbar, 16);
        // After the switch to mic EQ (EqType 0) the 4K band lands in row (0, 10) while the
        // Bluetooth row keeps its −5, so each kind keeps its own bands.
        assertEquals(1, eqRow(0, 10).get("Eq4K").getAsInt());
        assertEquals(-5, eqRow(1, 10).get("Eq250").getAsInt());
    }

    @Test
    public void defaultSceneIsTakenIntoUse() {
        ParamTestSupport.tap(screen.findViewById(R.id.audio_config_eq_ll));
        ParamTestSupport.idle(1);
        // The custom and default scene buttons each put their own scene in use and turn the other
        // off: DevEqType 10 is custom and 11 is default.
        ParamTestSupport.tap(screen.findViewById(R.id.audio_eq_type_diy_vt));
        ParamTestSupport.idle(3);
        assertEquals(1, eqRow(0, 10).get("EqUsing").getAsInt());
        ParamTestSupport.tap(screen.findViewById(R.id.audio_eq_type_default_tv));
        ParamTestSupport.idle(3);
        assertEquals(1, eqRow(0, 11).get("EqUsing").getAsInt());
        assertEquals(0, eqRow(0, 10).get("EqUsing").getAsInt());
    }
}
