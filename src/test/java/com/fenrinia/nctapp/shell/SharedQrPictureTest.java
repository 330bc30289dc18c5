/*
 * Hands ReceiveShareActivity an ACTION_SEND intent whose stream is a file URI for a generated QR
 * picture. It checks that the URL encoded in the picture is opened in WebActivity and passed on as
 * webUrl.
 */
package com.fenrinia.nctapp.shell;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.ReceiveShareActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/** Receiving a shared picture (ACTION_SEND): its QR code is decoded and acted on (PDF and firmware files: ui.ReceiveShareTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SharedQrPictureTest {
    @Rule
    public ToolsApp app = new ToolsApp();

    @Test
    public void sharedQrPictureIsDecodedAndActedOn() throws Exception {
        // the app is running (a shared picture otherwise starts the app first)
        HomeFragmentActivity home = app.start(HomeFragmentActivity.class, null);
        // The picture is written under the external cache dir, and the share intent refers to it
        // through a file URI.
        File dir = home.getExternalCacheDir();

        File picture = ToolsApp.qrPicture(dir, "https://docs.example/manual.html");
        ReceiveShareActivity image = app.start(ReceiveShareActivity.class,
                new Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture)));
        // The decoded launch is read from the share activity's own queue, not from home's.
        Intent web = shadowOf(image).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://docs.example/manual.html", web.getStringExtra("webUrl"));
    }
}
