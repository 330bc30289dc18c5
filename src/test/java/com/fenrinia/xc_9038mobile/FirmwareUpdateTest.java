/*
 * Runs the firmware update end to end. The steps are: a saved update-server address and port, a
 * connected start, the offer dialog, a download into UPDATE_Path, and an upload to the box. Each
 * stage waits with pumpUntil on something observable: a login counted by the server, a dialog, the
 * stored file, the box's reported firmware version, and the final toast.
 */
package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.fenrinia.standin.xc_9038mobile.FirmwareServer;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;
import com.fenrinia.xc_9038mobile.common.VersionConfig;
import com.fenrinia.xc_9038mobile.ffmpeg.FfmpegFilePathConfig;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.FirmwareUpdateActivity;
import com.fenrinia.xc_9038mobile.ui.view.dialog.TipsInfoDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;

/**
 * Job 7: with an update server set, the module logs in to it (RSA/AES exchange), offers the newer
 * firmware, downloads it, uploads it to the box and starts the box's upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpdateTest extends BoxTestSupport {
    private FirmwareServer firmwareServer;

    @After
    public void stopFirmwareServer() {
        firmwareServer.stop();
    }

    @Test
    public void downloadsFirmwareAndUpgradesTheBox() throws Exception {
        firmwareServer = FirmwareServer.start("admin", "admin");
        PreferenceManager preferences = PreferenceManager.getInstance(app);
        // Saved before startConnected, so the update server's address and port are already stored
        // when the module starts.
        preferences.saveNET_UPDATE_IP("net_update_ip", "127.0.0.1");
        preferences.saveNET_UPDATE_PORT("net_update_port", String.valueOf(firmwareServer.port()));

        MainActivity activity = startConnected();
        assertTrue("logged in to the update server", pumpUntil(() -> firmwareServer.logins() > 0 && !VersionConfig.HttpTokn.isEmpty()));
        // This offer is the TipsInfoDialog from the module's own ui.view.dialog package, not the
        // lib_view one that ConnectEntryTest closes.
        assertTrue("newer firmware offered", pumpUntil(() -> dialog(activity, TipsInfoDialog.class) != null));
        click(dialog(activity, TipsInfoDialog.class).getDialog().findViewById(R.id.ok_btn));
        FirmwareUpdateActivity update = startedActivity(activity, FirmwareUpdateActivity.class);
        assertEquals("V1.0.1", ((android.widget.TextView) update.findViewById(R.id.firmware_version_tx)).getText().toString());

        click(update.findViewById(R.id.firmware_button_upload_bt)); // download
        // A second TipsInfoDialog may appear here. It is accepted when present so the download
        // goes on.
        TipsInfoDialog mobileData = dialog(update, TipsInfoDialog.class);
        if (mobileData != null) {
            click(mobileData.getDialog().findViewById(R.id.ok_btn));
        }
        File stored = new File(FfmpegFilePathConfig.UPDATE_Path, firmwareServer.firmwareName());
        assertTrue("downloaded and checked", pumpUntil(stored::exists));
        // The stored file must match the served bytes exactly. The same button must now show the
        // start-upload text, so its next tap uploads.
        assertArrayEquals(firmwareServer.firmware(), Files.readAllBytes(stored.toPath()));
        assertEquals(app.getString(R.string.fireware_start_upload),
                ((android.widget.TextView) update.findViewById(R.id.firmware_button_upload_bt)).getText().toString());

        click(update.findViewById(R.id.firmware_button_upload_bt)); // upload to the box
        // Success means the box reports the firmware file's name without ".bin" as its version,
        // followed by the upload-success toast.
        assertTrue("box upgraded", pumpUntil(() -> "XC-9038N_V1.0.1_20230301".equals(box.firmwareVersion())));
        assertTrue(pumpUntil(() -> app.getString(R.string.fireware_upload_success).equals(lastToast())));
    }
}
