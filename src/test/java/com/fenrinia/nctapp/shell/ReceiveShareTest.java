package com.fenrinia.nctapp.shell;

import static com.fenrinia.nctapp.tools.ToolsApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.fenrinia.lib_common.utils.DirCodingUtils;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_view.activity.PDFActivity;
import com.fenrinia.lib_view.activity.WebActivity;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.ReceiveShareActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** Receiving a shared file (ACTION_SEND): a QR code picture, a PDF, a firmware file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReceiveShareTest {
    @Rule
    public ToolsApp app = new ToolsApp();

    private Intent send(File file, String type) {
        return new Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
    }

    @Test
    public void sharedQrPicturePdfAndFirmware() throws Exception {
        // the app is running (a shared picture otherwise starts the app first)
        HomeFragmentActivity home = app.start(HomeFragmentActivity.class, null);
        File dir = home.getExternalCacheDir();

        BitMatrix matrix = new QRCodeWriter().encode("https://docs.example/manual.html", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap qr = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) qr.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        File picture = new File(dir, "code.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ReceiveShareActivity image = app.start(ReceiveShareActivity.class, send(picture, "image/png"));
        Intent web = shadowOf(image).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://docs.example/manual.html", web.getStringExtra("webUrl"));

        File pdf = new File(dir, "manual.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        ReceiveShareActivity document = app.start(ReceiveShareActivity.class, send(pdf, "application/pdf"));
        assertEquals(pdf.getAbsolutePath(), shadowOf(document).getNextStartedActivity().getStringExtra(PDFActivity.KEY_FILE_PATH));

        File bin = new File(dir, "xc9507_v3.0.bin");
        Files.write(bin.toPath(), new byte[4096]);
        ReceiveShareActivity firmware = app.start(ReceiveShareActivity.class, send(bin, "application/octet-stream"));
        waitFor(() -> firmware.findViewById(R.id.cl_update).isShown());
        ((EditText) firmware.findViewById(R.id.edit_model)).setText("XC-9507");
        ((EditText) firmware.findViewById(R.id.edit_name)).setText("Network speaker");
        app.pastFastClick();
        firmware.findViewById(R.id.btn_save_share).performClick();
        File saved = new File(FileUtils.getExternalDownloadDirPath(firmware) + "/firmware/"
                + DirCodingUtils.composeCoding("XC-9507", "Network speaker"), bin.getName());
        waitFor(firmware::isFinishing);
        assertTrue(saved.exists());
        assertEquals(4096, saved.length());
    }
}
