/*
 * Sends the launcher's scan shortcut intent through the manifest and then through the app. The
 * intent must resolve to the exported JumpDispathActivity, which finishes after starting
 * HomeFragmentActivity. The home screen must then open ScanCodeDialogFragment under the tag
 * "ScanCodeActivity" and publish a dynamic shortcut that carries the same action and extra.
 */
package com.fenrinia.nctapp.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.ResolveInfo;

import com.fenrinia.lib_view.activity.ScanCodeDialogFragment;
import com.fenrinia.sdk_userinfo.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The app's "scan" shortcut: JumpDispathActivity starts the home screen, which opens the scan. */
@RunWith(RobolectricTestRunner.class)
public class ScanShortcutTest {

    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    @Test
    public void shortcutOpensTheScan() {
        cloud.logIn("13800000001", "demo-password");
        // the shortcut the home screen publishes, as the launcher starts it
        Intent shortcut = new Intent("android.com.spon.nctapp.JumpDispath").putExtra("action", "scan");
        // Resolving through the package manager checks the manifest entry, and exported must be
        // true because a launcher starts the intent from outside the app.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(shortcut, 0);
        assertEquals(JumpDispathActivity.class.getName(), target.activityInfo.name);
        assertTrue(target.activityInfo.exported);

        JumpDispathActivity jump = cloud.start(JumpDispathActivity.class, shortcut);
        assertTrue(jump.isFinishing());
        HomeFragmentActivity home = cloud.startNext(jump, HomeFragmentActivity.class);
        CloudStandIn.waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ScanCodeActivity") instanceof ScanCodeDialogFragment);
        // The first dynamic shortcut must match the intent built above, so the shortcut the home
        // screen publishes leads back to this path.
        List<ShortcutInfo> shortcuts = home.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals("scan", shortcuts.get(0).getIntent().getStringExtra("action"));
        assertEquals(shortcut.getAction(), shortcuts.get(0).getIntent().getAction());
    }
}
