/*
 * Follows a product's manuals from the product list through the instructions dialog to the local
 * store. seriesProducts opens list tool 2 with one SKU shown, and tapping that SKU brings up
 * InstructionsDialog with two entries. The first is a video played in VideoActivity; the second is
 * a PDF downloaded to the documents dir and opened in PDFActivity. The download also writes a
 * record.txt entry pairing the model with its material code. The local instructions screen then
 * lists the PDF, opens it, and deletes it in manage mode. next is shared with other tests and
 * picks a launch of one class out of those queued.
 */
package com.fenrinia.nctapp.shell;

import static com.fenrinia.nctapp.shell.ProductsTest.count;
import static com.fenrinia.nctapp.shell.ProductsTest.seriesProducts;
import static com.fenrinia.nctapp.tools.ToolsApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_view.activity.PDFActivity;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.Screens;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.LocalInstructionsActivity;
import com.fenrinia.nctapp.ui.ProductListActivity;
import com.fenrinia.nctapp.ui.VideoActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Instructions: a product's manuals, the video played on its screen, one downloaded to the local store, opened and deleted in manage mode. */
@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {
    @Rule
    public ToolsApp app = new ToolsApp();

    /** The next screen the activity asked for, of the given class. */
    static Intent next(Activity from, Class<?> activityClass) {
        // Launches of other classes are consumed and dropped on the way, so a later call cannot
        // see them; running out of queued intents ends the search with an AssertionError.
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (activityClass.getName().equals(intent.getComponent().getClassName())) return intent;
        }
        throw new AssertionError(activityClass.getSimpleName() + " was not started");
    }

    @Test
    public void downloadAManualAndFindItInTheLocalStore() throws Exception {
        ProductListActivity list = seriesProducts(app, 2, ProductListActivity.class);
        RecyclerView skus = list.findViewById(R.id.rv_productSku);
        ToolsApp.tapRow(skus, 0);
        // The dialog appears only after the manuals load, hence the wait on its tag before the
        // lookup.
        waitFor(() -> list.getSupportFragmentManager().findFragmentByTag("InstructionsDialog") != null);
        DialogFragment dialog = (DialogFragment) list.getSupportFragmentManager().findFragmentByTag("InstructionsDialog");
        RecyclerView manuals = dialog.getDialog().findViewById(R.id.rv_list);
        // Two manuals, used in order below: row 0 is a video and row 1 is a PDF.
        assertEquals(2, count(manuals));

        ToolsApp.tapRow(manuals, 0);
        // The video launch is taken from the list's queue with next and started as a real screen
        // so its WebView can be inspected.
        VideoActivity video = app.start(VideoActivity.class, next(list, VideoActivity.class));
        android.webkit.WebView player = video.findViewById(R.id.webView);
        assertTrue(shadowOf(player).getLastLoadedUrl().endsWith("xc-9038n-install.mp4"));
        // the player's frame under the title bar (Robolectric's WebView itself measures 0x0)
        android.view.View frame = video.findViewById(R.id.cl_webview);
        // The 1500 px floor shows the frame fills most of the screen below the title; a collapsed
        // layout would fail it.
        assertTrue("player " + frame.getHeight() + " px high", frame.getHeight() > 1500 && player.isShown());
        Screens.tap(video.findViewById(R.id.iv_close));
        // iv_close finishes the player, and the list with its open dialog is used again below.
        assertTrue(video.isFinishing());

        ToolsApp.tapRow(manuals, 1);
        // The PDF is saved in the documents dir under its server file name, and the check for its
        // launch comes only after the file exists.
        File pdf = new File(FileUtils.getExternalDocDirPath(list), "xc-9038n-manual.pdf");
        waitFor(pdf::exists);
        Intent open = next(list, PDFActivity.class);
        assertEquals(pdf.getAbsolutePath(), open.getStringExtra(PDFActivity.KEY_FILE_PATH));
        // record.txt sits beside the PDF and ties it to the model and material code, joined by
        // "&&".
        String record = new String(Files.readAllBytes(new File(pdf.getParentFile(), "record.txt").toPath()));
        assertTrue(record, record.contains("XC-9038N&&M9038N"));
        // The dialog is closed first so the list's tv_right can open the local store.
        Screens.tap(dialog.getDialog().findViewById(R.id.iv_back));
        Screens.tap(list.findViewById(R.id.tv_right));
        LocalInstructionsActivity local = app.startNext(list, LocalInstructionsActivity.class);
        RecyclerView stored = local.findViewById(R.id.rv_list);
        assertEquals(1, count(stored));
        ToolsApp.tapRow(stored, 0);
        assertEquals(pdf.getAbsolutePath(), next(local, PDFActivity.class).getStringExtra(PDFActivity.KEY_FILE_PATH));
        // Outside manage mode the delete button is hidden and a tap opens the PDF; after tv_right
        // switches modes, the same tap selects the row instead.
        assertFalse(local.findViewById(R.id.btn_del).isShown());
        Screens.tap(local.findViewById(R.id.tv_right));
        ToolsApp.tapRow(stored, 0);
        Screens.tap(local.findViewById(R.id.btn_del));
        ToolsApp.idle();
        DialogFragment confirm = (DialogFragment) local.getSupportFragmentManager().findFragmentByTag("doDelInstructions");
        Screens.tap(confirm.getDialog().findViewById(R.id.ok_btn));
        ToolsApp.idle();
        assertFalse(pdf.exists());
        assertEquals(0, count(local.findViewById(R.id.rv_list)));
    }
}
