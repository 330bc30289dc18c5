/*
 * Runs the firmware flow through the real screens. seriesProducts opens the firmware list for tool
 * 4 with one product chosen, and its first SKU leads to the download screen. The file is expected
 * under the download dir's firmware folder, named through DirCodingUtils. The local store screen
 * then lists, shares and deletes that file, including a rotation while the delete confirm is
 * showing. Last, DeviceFirmwareManage refreshes its catalogue, which must write firList.json and
 * report version 2.1 for the first device.
 */
package com.fenrinia.nctapp.shell;

import static com.fenrinia.nctapp.shell.ProductsTest.count;
import static com.fenrinia.nctapp.shell.ProductsTest.seriesProducts;
import static com.fenrinia.nctapp.tools.ToolsApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.utils.DirCodingUtils;
import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.nctapp.GlobalApplication;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.Screens;
import com.fenrinia.nctapp.plugin.DeviceFirmwareManage;
import com.fenrinia.nctapp.tools.ToolsApp;
import com.fenrinia.nctapp.ui.FirmwareDownActivity;
import com.fenrinia.nctapp.ui.FirmwareListActivity;
import com.fenrinia.nctapp.ui.LocalFirmwareActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/** Firmware catalogue: list, download into firmware/<coded model dir>, share, delete; the firmware list cache. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareCatalogueTest {
    @Rule
    public ToolsApp app = new ToolsApp();

    @Test
    public void downloadShareAndDeleteAFirmware() throws Exception {
        // Tool index 4 opens FirmwareListActivity; seriesProducts returns only once the chosen
        // series shows one SKU.
        FirmwareListActivity list = seriesProducts(app, 4, FirmwareListActivity.class);
        RecyclerView skus = list.findViewById(R.id.rv_productSku);
        ToolsApp.tapRow(skus, 0);

        // startNext turns the launch the list requested into a live download screen whose button
        // can be tapped.
        FirmwareDownActivity down = app.startNext(list, FirmwareDownActivity.class);
        Screens.tap(down.findViewById(R.id.btn_down));
        // The expected folder is the model passed twice through composeCoding, under the download
        // dir's firmware folder; the file keeps the catalogue's file name.
        File firmware = new File(FileUtils.getExternalDownloadDirPath(down) + "/firmware/"
                + DirCodingUtils.composeCoding("XC-9038N", "XC-9038N"), "xc9038n_v2.1.bin");
        waitFor(firmware::exists);
        // tv_right on the list opens the local firmware store.
        Screens.tap(list.findViewById(R.id.tv_right));
        LocalFirmwareActivity local = app.startNext(list, LocalFirmwareActivity.class);
        RecyclerView stored = local.findViewById(R.id.rv_list);
        // One local file: the one just downloaded.
        assertEquals(1, count(stored));
        ToolsApp.tapRow(stored, 0);
        // The long press is what sends the file out, through a chooser that wraps an ACTION_SEND
        // intent.
        stored.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Intent share = org.robolectric.Shadows.shadowOf(local).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // tv_right enters manage mode, btn_all selects every row, and btn_del asks for
        // confirmation in the doDelFirmware dialog.
        Screens.tap(local.findViewById(R.id.tv_right));
        Screens.tap(local.findViewById(R.id.btn_all));
        Screens.tap(local.findViewById(R.id.btn_del));
        ToolsApp.idle();
        // the phone turns while it asks: the rebuilt copy (no texts or answers) closes, and the user asks again
        local.recreate();
        ToolsApp.idle();
        // The rebuilt screen is looked up again because local still points at the instance
        // recreate replaced.
        local = (LocalFirmwareActivity) GlobalApplication.getApplication().getActivity(LocalFirmwareActivity.class.getName());
        assertNull(local.getSupportFragmentManager().findFragmentByTag("doDelFirmware"));
        Screens.tap(local.findViewById(R.id.tv_right));
        Screens.tap(local.findViewById(R.id.btn_all));
        Screens.tap(local.findViewById(R.id.btn_del));
        ToolsApp.idle();
        DialogFragment confirm = (DialogFragment) local.getSupportFragmentManager().findFragmentByTag("doDelFirmware");
        // Only OK on the second confirm deletes; both the file and its list row must be gone
        // afterwards.
        Screens.tap(confirm.getDialog().findViewById(R.id.ok_btn));
        ToolsApp.idle();
        assertFalse(firmware.exists());
        assertEquals(0, count(local.findViewById(R.id.rv_list)));

        // the device search refreshes the firmware catalogue and keeps it in files/firmware/firList.json
        DeviceFirmwareManage.getInstance().updateFirmwareInfoList();
        File cache = new File(FileUtils.getExternalFilesDir(local) + "/firmware/firList.json");
        waitFor(cache::exists);
        assertTrue(new String(Files.readAllBytes(cache.toPath())).contains("xc9038n_v2.1.bin"));
        // The chained get(0) calls expect the catalogue's first device and its first firmware to
        // be the XC-9038N entry downloaded above.
        assertEquals("2.1", DeviceFirmwareManage.getInstance().getDeviceFirmwares().get(0).getFirmwareList().get(0).getFirmwareProductVersion());
    }
}
