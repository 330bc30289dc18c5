/*
 * Checks the face-photo dialog that opens from the personnel tab, against a local XcAccessServer
 * logged in as admin before each test. openFirstPerson reaches the dialog for the first person,
 * and pick hands back a picture the way the image picker would. The tests cover uploading a
 * cropped face, the dialog closing when the screen is rebuilt, and refusing a picture that does
 * not decode. portrait draws and saves the test picture with its face. The class runs in legacy
 * graphics mode, while the decode test switches to native graphics.
 */
package com.fenrinia.module_xcaccess;

import static com.fenrinia.module_xcaccess.AccessTestSupport.count;
import static com.fenrinia.module_xcaccess.AccessTestSupport.dialog;
import static com.fenrinia.module_xcaccess.AccessTestSupport.latestToast;
import static com.fenrinia.module_xcaccess.AccessTestSupport.list;
import static com.fenrinia.module_xcaccess.AccessTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenrinia.lib_view.view.TabView;
import com.fenrinia.module_xcaccess.ui.activity.AccessHomeActivity;
import com.fenrinia.module_xcaccess.ui.fragment.PersonnelAccessFragment;
import com.fenrinia.stubs.xcaccess.XcAccessServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Face photo of a person: pick a picture, crop it round the face the detector finds, send it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PersonnelImgDialogTest {

    private XcAccessServer server;
    private ActivityController<AccessHomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        // the app opens its database once the privacy terms are agreed
        LitePal.initialize(RuntimeEnvironment.getApplication());
        server = new XcAccessServer();
        server.start();
        controller = Robolectric.buildActivity(AccessHomeActivity.class,
                AccessTestSupport.login(server, "admin", "admin123")).setup().visible();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Draws a 400 x 500 picture with a plain blue-grey background and one skin-coloured oval, then
     * saves it as a PNG in the app's cache directory; each call overwrites the same file.
     */
    private static File portrait() throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 500, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.rgb(40, 60, 120));
        // a skin-coloured oval face, centre (200, 210), radii 80 x 110
        for (int y = 100; y < 320; y++) {
            for (int x = 120; x < 280; x++) {
                float dx = (x - 200) / 80f, dy = (y - 210) / 110f;
                if (dx * dx + dy * dy <= 1) {
                    picture.setPixel(x, y, Color.rgb(224, 172, 140));
                }
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "portrait.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the colours reach the app unchanged, and the quality value of
            // 100 has no effect for PNG.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Opens the personnel tab, waits for its first 20 people and taps the first; returns the tab's view. */
    private View openFirstPerson(AccessHomeActivity activity) throws InterruptedException {
        // as a user does, wait for the home tab's doors: its wait dialog closes with them
        waitFor(() -> count(activity.getWindow().getDecorView(), R.id.access_recycleview) == 3);
        AccessTestSupport.tap(((TabView) activity.findViewById(R.id.tabView)).getTabChlidView(1));
        // The lambda may capture only effectively final locals, so the found view is passed out
        // through a one-element array.
        View[] root = new View[1];
        waitFor(() -> {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PersonnelAccessFragment && fragment.getView() != null) {
                    root[0] = fragment.getView();
                }
            }
            // The condition waits both for the fragment's view and for its first page of 20 rows,
            // so that the first row can be tapped.
            return root[0] != null && list(root[0], R.id.rv_personnel).getAdapter().getItemCount() == 20;
        });
        AccessTestSupport.tap(list(root[0], R.id.rv_personnel).findViewHolderForAdapterPosition(0).itemView);
        waitFor(() -> dialog(activity, "PersonnelImgDialog") != null);
        return root[0];
    }

    /** Picks picture in the photo dialog, handed back as the image picker hands it. */
    private void pick(AccessHomeActivity activity, View photo, File picture) {
        AccessTestSupport.tap(photo.findViewById(R.id.btn_select_photo));
        // The select button starts an activity for a result; its intent is taken so the reply can
        // be sent back to that same request.
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getAbsolutePath());
        // The result carries the picked file paths in the "imageList" string list, here holding a
        // single path.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("imageList", picked));
    }

    @Test
    public void uploadsTheCroppedFace() throws Exception {
        AccessHomeActivity activity = controller.get();
        // The person with id "1" is the list's first row, and their face URL before the upload is
        // kept to show that the upload changed it.
        String before = server.getFaceUrl("1");
        View root = openFirstPerson(activity);
        View photo = dialog(activity, "PersonnelImgDialog").getDialog().getWindow().getDecorView();

        pick(activity, photo, portrait());
        // The upload button becomes visible only once the picked picture has been accepted, so the
        // test waits for it before tapping.
        waitFor(() -> photo.findViewById(R.id.btn_upload).getVisibility() == View.VISIBLE);

        AccessTestSupport.tap(photo.findViewById(R.id.btn_upload));
        // The dialog closes after the upload, and only then are the server's record and the list
        // checked.
        waitFor(() -> dialog(activity, "PersonnelImgDialog") == null);
        String after = server.getFaceUrl("1");
        assertNotEquals(before, after);
        assertTrue(server.hasImage(after));
        // The list's first row must show the same new image URL as the server, so the tab's data
        // is expected to be updated after the upload.
        assertEquals(after, ((com.fenrinia.module_xcaccess.api.adapter.AccessPersonnelAdapter)
                list(root, R.id.rv_personnel).getAdapter()).getLists().get(0).getFaceinfo().get(0).getImageurl());
    }

    /** The photo dialog is open; the phone turns: the rebuilt copy (no person) closes. */
    @Test
    public void photoDialogClosesWhenTheScreenIsRebuilt() throws Exception {
        openFirstPerson(controller.get());
        controller.recreate();
        // A condition that is already true returns at once, so the check below runs on the state
        // that recreate left.
        waitFor(() -> true);
        assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("PersonnelImgDialog") == null);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPictureThatDoesNotDecodeIsRefused() throws Exception {
        AccessHomeActivity activity = controller.get();
        openFirstPerson(activity);
        View photo = dialog(activity, "PersonnelImgDialog").getDialog().getWindow().getDecorView();

        // a picture the phone cannot decode, here an empty file
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.jpg");
        new FileOutputStream(empty).close();
        pick(activity, photo, empty);

        String refused = activity.getString(R.string.toast_photo_error);
        // The refusal is seen as the photo-error toast, and the upload button, never shown, stays
        // GONE.
        waitFor(() -> refused.equals(latestToast()));
        assertEquals(View.GONE, photo.findViewById(R.id.btn_upload).getVisibility());
    }
}
