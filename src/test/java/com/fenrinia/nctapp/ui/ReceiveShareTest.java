/*
 * Starts ReceiveShareActivity with ACTION_SEND intents and checks what it does with the shared
 * stream. A PDF type starts PDFActivity, while a PDF whose stream fails to read finishes the
 * screen and starts nothing. An octet-stream file shows a form whose model and name save it
 * through DeviceFirmwareManage. The share helper writes a small file to the app's cache directory
 * and points EXTRA_STREAM at it; that file's bytes are not a real PDF or firmware image.
 */
package com.fenrinia.nctapp.ui;

import static com.fenrinia.sdk_userinfo.CloudStandIn.tap;
import static com.fenrinia.sdk_userinfo.CloudStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.fenrinia.lib_common.utils.DirCodingUtils;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_view.activity.PDFActivity;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.nctapp.plugin.DeviceFirmwareManage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

/** A file shared to the app (ACTION_SEND): a PDF opens in the viewer, a .bin is kept as firmware. */
@RunWith(RobolectricTestRunner.class)
public class ReceiveShareTest {

    private Intent share(String type, String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(file.toPath(), "shared file".getBytes());
        return new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file))
                .setClass(RuntimeEnvironment.getApplication(), ReceiveShareActivity.class);
    }

    @Test
    public void pdfOpensInTheViewer() throws Exception {
        // setup() runs create, start and resume, so the viewer intent is already queued when it
        // returns.
        ReceiveShareActivity a = Robolectric.buildActivity(ReceiveShareActivity.class, share("application/pdf", "manual.pdf")).setup().get();
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(PDFActivity.class.getName(), viewer.getComponent().getClassName());
    }

    @Test
    public void pdfThatCannotBeReadClosesTheScreen() throws Exception {
        // the sharing app's file fails while it is copied, e.g. a cloud file that does not download
        Uri uri = Uri.parse("content://com.example.files/manual.pdf");
        // The registered stream throws on its first read, so copying the shared content fails
        // before any byte arrives.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new java.io.InputStream() {
            @Override
            public int read() throws java.io.IOException {
                throw new java.io.IOException("not downloaded");
            }
        });
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/pdf").putExtra(Intent.EXTRA_STREAM, uri)
                .setClass(RuntimeEnvironment.getApplication(), ReceiveShareActivity.class);
        ReceiveShareActivity a = Robolectric.buildActivity(ReceiveShareActivity.class, intent).setup().get();
        // The failed copy must finish the screen and leave no started activity, so the viewer
        // never opens without a file.
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void binFileIsSavedAsFirmware() throws Exception {
        ReceiveShareActivity a = Robolectric.buildActivity(ReceiveShareActivity.class, share("application/octet-stream", "fw.bin")).setup().get();
        // The save form becomes visible only after the share is handled, so the fields are set
        // after this wait.
        waitFor(() -> a.findViewById(R.id.cl_update).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(R.id.edit_model)).setText("XC-9507");
        ((EditText) a.findViewById(R.id.edit_name)).setText("Network speaker");
        tap(a.findViewById(R.id.btn_save_share));
        // The save completes asynchronously. The stored entry keeps the shared file's own name
        // along with the model and product name typed in.
        waitFor(() -> DeviceFirmwareManage.getInstance().getLocalFirmware(a).size() == 1);
        List<VoLocalFirmware> local = DeviceFirmwareManage.getInstance().getLocalFirmware(a);
        assertEquals("XC-9507", local.get(0).getModel());
        assertEquals("Network speaker", local.get(0).getProductName());
        assertEquals("fw.bin", local.get(0).getFileName());
    }

    @Test
    public void binFileThatCannotBeWrittenEndsTheWait() throws Exception {
        ReceiveShareActivity a = Robolectric.buildActivity(ReceiveShareActivity.class, share("application/octet-stream", "fw.bin")).setup().get();
        waitFor(() -> a.findViewById(R.id.cl_update).getVisibility() == View.VISIBLE);
        // a file stands where the model's firmware folder goes, so the copy cannot be written
        File dir = new File(FileUtils.getExternalDownloadDirPath(a) + "/firmware", DirCodingUtils.composeCoding("XC-9507", "Network speaker"));
        // composeCoding builds the folder name from the model and product name, so this path is
        // where the save will try to make the folder for these two values.
        dir.getParentFile().mkdirs();
        // An empty regular file at that path stops the folder from being created.
        Files.write(dir.toPath(), new byte[0]);
        ((EditText) a.findViewById(R.id.edit_model)).setText("XC-9507");
        ((EditText) a.findViewById(R.id.edit_name)).setText("Network speaker");
        tap(a.findViewById(R.id.btn_save_share));
        // The failed save must close its waiting dialog rather than leave it showing.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // the user clears the way and saves again
        Files.delete(dir.toPath());
        Thread.sleep(320);
        tap(a.findViewById(R.id.btn_save_share));
        // The retry with the path cleared must store exactly one entry, which shows the failed
        // attempt left no record behind.
        waitFor(() -> DeviceFirmwareManage.getInstance().getLocalFirmware(a).size() == 1);
    }
}
