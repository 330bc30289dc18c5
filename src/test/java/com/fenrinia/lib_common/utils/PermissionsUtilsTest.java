/*
 * Exercises PermissionsUtils under Robolectric with a real FragmentActivity whose application
 * already holds CAMERA. When every requested permission is granted, the callback must run at once
 * with allGranted true. A mixed request goes to the system, and the test answers it by hand
 * through onRequestPermissionsResult. The callback must then list CAMERA as granted and fine
 * location as denied.
 */
package com.fenrinia.lib_common.utils;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start-up permissions: granted ones answer at once; the others are asked for, and the answer
 * splits them into granted and denied.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionsUtilsTest {

    @Test
    public void grantedAnswerAtOnceOthersAreAsked() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Granting CAMERA on the application's shadow makes checkPermission report it as granted
        // without any dialog.
        shadowOf((Application) activity.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        List<String> results = new ArrayList<>();
        PermissionsUtils.OnRequestPermissionsCallback callback = new PermissionsUtils.OnRequestPermissionsCallback() {
            @Override
            public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                results.add(allGranted + " " + grantedList + " " + deniedList);
            }
        };

        assertTrue(PermissionsUtils.checkPermission(activity, Manifest.permission.CAMERA));
        PermissionsUtils.requestPermissions(activity, callback, Manifest.permission.CAMERA);
        // No looper is idled before this check, so the callback must have run inside
        // requestPermissions itself.
        assertEquals("[true [android.permission.CAMERA] []]", results.toString());

        String[] asked = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION};
        PermissionsUtils.requestPermissions(activity, callback, asked);
        // Idling runs any work posted to the main looper, so the permission request has been made
        // before the shadow's last request is read back.
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The grant results match request.requestedPermissions by index, in the order the shadow
        // recorded them.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();

        // get(1) is the second callback; the first entry still holds the earlier all-granted
        // answer.
        assertEquals("false [android.permission.CAMERA] [android.permission.ACCESS_FINE_LOCATION]", results.get(1));
    }
}
