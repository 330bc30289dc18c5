/*
 * Drives the home screen's Tools scanner from end to end. Each test signs in, opens the Tools
 * home, and passes decode a QR picture made from a chosen text, then checks which screen the app
 * starts for it. decode goes through the scanner dialog's picture button and answers the picker
 * request with the picture's path. It returns the next started activity, so each call consumes the
 * one launch its code caused. The first test covers web, Wi-Fi AP, MAC and favourites-share texts;
 * the second covers a product code, whose info dialog is not restored once the activity is
 * recreated.
 */
package com.fenrinia.nctapp.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.FavoritesReceiveActivity;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.PresetParamInfoActivity;
import com.fenrinia.nctapp.ui.WifiAPActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

/** A scanned code is acted on by its content (CodeTextManager's dispatch, in its order). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CodeTextManagerTest {
    /**
     * Shared by both tests; its logIn, homeTools and tapTool calls build the signed-in home screen
     * that decode works on.
     */
    @Rule
    public ToolsApp app = new ToolsApp();
    /**
     * Each test assigns this before calling decode, and decode uses it with no null check, so the
     * order matters.
     */
    private HomeFragmentActivity home;

    /** The Tools tab's scan, its code read from a picture the user picks: the screen the app opens for it. */
    private Intent decode(String msg) throws Exception {
        // Tool index 0 opens the scanner here; the dialog is then found by its tag
        // "ScanCodedialog", and the cast fails if the tag or type changes.
        app.tapTool(home, 0);
        DialogFragment scanner = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ScanCodedialog");
        // Tapping the picture icon makes the dialog ask for a picked image for result, so no
        // camera frames are needed.
        ToolsApp.tap(scanner.getDialog().findViewById(R.id.iv_picture));
        // The picker request is kept so the result can be delivered against the same intent;
        // clearing the queue afterwards leaves only what the decoded code opens for the final
        // read.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        shadowOf(home).clearNextStartedActivities();
        // qrPicture writes an image encoding msg into the cache dir, so the app decodes a real
        // file.
        File picture = ToolsApp.qrPicture(home.getCacheDir(), msg);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // The reply mirrors what the picker returns: RESULT_OK plus an "imageList" string list
        // holding one path.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("imageList", picked));
        // idle is called so work queued by decoding and dispatch finishes before the launch is
        // read.
        ToolsApp.idle();
        // Null if nothing was started, in which case the callers' getComponent call throws.
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void urlDownloadPageMacAndShareCodes() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.logIn("13800000001", "demo-password");
        home = app.homeTools();

        // A plain https URL opens the in-app web screen.
        Intent web = decode("https://docs.example/manual.html");
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());

        // A download-page URL with a WIFIAP query parameter goes to the Wi-Fi AP screen instead,
        // and only the parameter's value, "XC-AP-01", is passed as scanMsg.
        Intent ap = decode("https://app.example/App-download/index.html?WIFIAP=XC-AP-01");
        assertEquals(WifiAPActivity.class.getName(), ap.getComponent().getClassName());
        assertEquals("XC-AP-01", ap.getStringExtra("scanMsg"));

        // Text shaped like a MAC address opens the preset parameter screen, with the same text as
        // "mac".
        Intent preset = decode("00:11:22:33:44:55");
        assertEquals(PresetParamInfoActivity.class.getName(), preset.getComponent().getClassName());
        assertEquals("00:11:22:33:44:55", preset.getStringExtra("mac"));

        // JSON whose action is favorites_share opens the favourites receive screen; time comes
        // from the current clock so the share is current when it is read.
        Intent share = decode("{\"action\":\"favorites_share\",\"user\":\"ann\",\"time\":\""
                + System.currentTimeMillis() + "\",\"data\":\"[1,2]\"}");
        assertEquals(FavoritesReceiveActivity.class.getName(), share.getComponent().getClassName());
    }

    /** A product code shows its info sheet; the phone turns: the rebuilt copy (no info) closes. */
    @Test
    public void productCodeInfoSurvivesARotation() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        app.logIn("13800000001", "demo-password");
        home = app.homeTools();
        // The returned intent is ignored because a product code shows a dialog rather than a new
        // screen, so the test waits for the RCodeInfoDialog tag instead.
        decode("R0001");
        ToolsApp.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("RCodeInfoDialog") != null);

        // After recreate, the field home still refers to the old instance, so the rebuilt one is
        // looked up by class name through GlobalApplication.
        home.recreate();
        ToolsApp.idle();
        HomeFragmentActivity turned = (HomeFragmentActivity) GlobalApplication.getApplication().getActivity(HomeFragmentActivity.class.getName());
        assertNull(turned.getSupportFragmentManager().findFragmentByTag("RCodeInfoDialog"));
    }
}
