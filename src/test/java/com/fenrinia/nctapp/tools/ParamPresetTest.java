/*
 * Tests the preset-parameter tool, opened as index 8 of the Tools tab after logging in through the
 * ToolsApp rule. It covers saving a device preset from a scanned MAC, exporting presets as CSV
 * under the download folder's cvs directory, and sharing and deleting those files. It also covers
 * uploading a CSV to an XC9000Server and the folder a newly registered account is given. Results
 * are checked in the LitePal table PresetParamTable, on disk, in toasts and in the server's stored
 * device config. Several tests first wait for the favorites key in SPUtils to be set before they
 * open the tool.
 */
package com.fenrinia.nctapp.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_common.utils.FileUtils;
import com.fenrinia.lib_common.utils.SPUtils;
import com.fenrinia.lib_use_info.api.UserNetApi;
import com.fenrinia.lib_use_info.api.VoBaseCallback;
import com.fenrinia.lib_use_info.bean.VoBase;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.db.PresetParamTable;
import com.fenrinia.nctapp.model.CodeTextManager;
import com.fenrinia.nctapp.ui.DeviceConfigActivity;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.LocalPresetParamCvsActivity;
import com.fenrinia.nctapp.ui.ParamPresetListActivity;
import com.fenrinia.nctapp.ui.PresetParamInfoActivity;
import com.fenrinia.nctapp.ui.ServerLoginActivity;
import com.fenrinia.nctapp.utils.CvsUtils;
import com.fenrinia.sdk_userinfo.CloudStandIn;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import standin.xc9000.XC9000Server;

@RunWith(RobolectricTestRunner.class)
public class ParamPresetTest {
    @Rule
    public ToolsApp app = new ToolsApp();

    /**
     * A preset made from a scanned MAC is saved, then exported, listed, shared and deleted as a
     * CSV file.
     */
    @Test
    public void scannedDevicePresetIsSavedExportedToCsvSharedAndDeleted() throws Exception {
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        // the Endpoint tab has chosen the current favorites folder
        ToolsApp.waitFor(() -> SPUtils.getInstance().getString(home, "favorites", null) != null);
        // Opened only after the favorites choice exists, so the saved preset carries that folder's
        // id.
        app.tapTool(home, 8);
        ParamPresetListActivity presets = app.startNext(home, ParamPresetListActivity.class);

        // a device's MAC read from its QR code opens its preset form
        CodeTextManager.getInstance().decodeMessage(presets, "00:11:22:33:44:55");
        // decodeMessage is fed the MAC as a QR scan result would be, and it opens the preset form
        // for that device.
        PresetParamInfoActivity form = app.startNext(presets, PresetParamInfoActivity.class);
        type(form, R.id.edit_ip, "192.168.1.20");
        type(form, R.id.edit_gateway, "192.168.1.1");
        type(form, R.id.edit_submask, "255.255.255.0");
        type(form, R.id.edit_serverip, "192.168.1.13");
        type(form, R.id.edit_server_sip_port, "5060");
        type(form, R.id.edit_server_nas_port, "80");
        type(form, R.id.edit_terminalname, "Classroom 1");
        ToolsApp.tap(form, R.id.btn_save);
        // Saving finishes the form.
        assertTrue(form.isFinishing());
        // like with no wildcard matches the exact MAC, and a single row shows the save made no
        // duplicate.
        List<PresetParamTable> saved = DataSupport.where("deviceMac like ?", "00:11:22:33:44:55").find(PresetParamTable.class);
        assertEquals(1, saved.size());
        assertEquals("192.168.1.20", saved.get(0).getDeviceIp());
        // 401 is the id of the favorites folder chosen on the Endpoint tab, stamped on the preset
        // when it is saved.
        assertEquals("401", saved.get(0).getFavoritesId());

        // back on the list: select all and export
        app.resume(presets);
        RecyclerView list = presets.findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        // The title's right button selects every row before the export.
        ToolsApp.tap(presets, R.id.tv_right);
        ToolsApp.tap(presets, R.id.iv_export);
        Dialog name = ShadowDialog.getLatestDialog();
        // a name with a folder that does not exist ("2026/06") cannot be written: the app says so
        ((EditText) name.findViewById(R.id.edit_1)).setText("2026/06");
        ToolsApp.tap(name.findViewById(R.id.btn_confirm));
        // The bad name leaves the dialog open, so the same dialog is reused for the second
        // attempt.
        assertEquals(presets.getString(R.string.save_fail), CloudStandIn.lastToast());
        ((EditText) name.findViewById(R.id.edit_1)).setText("school");
        ToolsApp.tap(name.findViewById(R.id.btn_confirm));
        // The file is named after the entered name plus .csv, in the cvs folder under the external
        // download directory.
        File csv = new File(FileUtils.getExternalDownloadDirPath(presets) + "/cvs", "school.csv");
        String text = new String(Files.readAllBytes(csv.toPath()), "UTF-8");
        // The whole file text is the assertion message, so a failure shows what was written.
        assertTrue(text, text.contains("192.168.1.20") && text.contains("Classroom 1"));

        // the folder lists it; a long press shares it; manage mode deletes it
        ToolsApp.tap(presets, R.id.iv_folder);
        LocalPresetParamCvsActivity files = app.startNext(presets, LocalPresetParamCvsActivity.class);
        RecyclerView rows = files.findViewById(R.id.rv_list);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Idling first lets the rows be laid out; findViewHolderForAdapterPosition returns null
        // for rows not yet laid out.
        ToolsApp.idle();
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Intent share = shadowOf(files).getNextStartedActivity();
        // The share goes through a chooser intent rather than straight to one app.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The right button turns on manage mode, btn_all selects every file, and btn_del asks
        // through the doDelFirmware dialog.
        ToolsApp.tap(files, R.id.tv_right);
        ToolsApp.tap(files, R.id.btn_all);
        ToolsApp.tap(files, R.id.btn_del);
        TipsInfoDialog confirm = (TipsInfoDialog) files.getSupportFragmentManager().findFragmentByTag("doDelFirmware");
        ToolsApp.tap(confirm.getDialog().findViewById(com.fenrinia.lib_view.R.id.ok_btn));
        assertFalse(csv.exists());
        // The adapter may be dropped once the list is empty, so a null adapter counts as zero
        // rows.
        assertEquals(0, rows.getAdapter() == null ? 0 : ((RecyclerView) files.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    /**
     * Saving a preset again from a new scan keeps the area it already had.
     */
    @Test
    public void aSavedPresetSavedAgainKeepsItsArea() throws Exception {
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        ToolsApp.waitFor(() -> SPUtils.getInstance().getString(home, "favorites", null) != null);
        app.tapTool(home, 8);
        ParamPresetListActivity presets = app.startNext(home, ParamPresetListActivity.class);
        // a device's preset saved earlier in the folder's only area
        PresetParamTable preset = new PresetParamTable();
        // The row uses folder 401, the same folder id the form stamps, so the form finds it as
        // this folder's preset for the MAC.
        preset.setFavoritesId("401");
        preset.setDeviceMac("00:11:22:33:44:55");
        preset.setDeviceId("1");
        preset.setDeviceIp("192.168.1.20");
        preset.setGateWay("192.168.1.1");
        preset.setNetMask("255.255.255.0");
        preset.setServerIp("192.168.1.13");
        preset.setServerXcPort("5060");
        preset.setServerNasPort("80");
        preset.setDeviceName("Classroom 1");
        preset.setDeviceArea("Floor 1");
        // Written straight into the table, without going through the form.
        preset.save();

        // scanned again, renamed and saved without touching the area
        CodeTextManager.getInstance().decodeMessage(presets, "00:11:22:33:44:55");
        PresetParamInfoActivity form = app.startNext(presets, PresetParamInfoActivity.class);
        // The form is filled from the saved row, area included.
        assertEquals("Floor 1", ((android.widget.TextView) form.findViewById(R.id.edit_area)).getText().toString());
        type(form, R.id.edit_terminalname, "Classroom 2");
        ToolsApp.tap(form, R.id.btn_save);
        List<PresetParamTable> saved = DataSupport.where("deviceMac like ?", "00:11:22:33:44:55").find(PresetParamTable.class);
        // Still one row: saving again updates this MAC's preset instead of adding one.
        assertEquals(1, saved.size());
        assertEquals("Classroom 2", saved.get(0).getDeviceName());
        assertEquals("Floor 1", saved.get(0).getDeviceArea());
    }

    /**
     * A preset CSV picked from the folder is uploaded to an XC9000Server after a server login, and
     * the values appear in the server's device config and device list.
     */
    @Test
    public void presetCsvUploadedToTheXc9000ServerGoesIntoItsDeviceConfig() throws Exception {
        int webPort = XcServerToolsTest.freePort();
        // Both ports are free ports; the web port is kept because the login needs it.
        XC9000Server server = new XC9000Server(webPort, XcServerToolsTest.freePort(), 9999).start();
        try {
            app.logIn("13800000001", "demo-password");
            HomeFragmentActivity home = app.homeTools();
            app.tapTool(home, 8);
            ParamPresetListActivity presets = app.startNext(home, ParamPresetListActivity.class);
            // a preset file as the list's export writes it
            PresetParamTable preset = new PresetParamTable();
            preset.setDeviceMac("00:11:22:33:44:55");
            preset.setDeviceId("201");
            preset.setDeviceIp("127.0.0.21");
            preset.setServerIp("127.0.0.10");
            preset.setNetMask("255.255.252.0");
            String dir = FileUtils.getExternalDownloadDirPath(presets) + "/cvs";
            new File(dir).mkdirs();
            // The file is written with CvsUtils, the same writer the list's export uses, so the
            // upload reads the export's format.
            CvsUtils.writeCsv(dir, "school.csv", java.util.Collections.singletonList(preset));

            // the folder's file, tapped: the server login, then the upload
            ToolsApp.tap(presets, R.id.iv_folder);
            LocalPresetParamCvsActivity files = app.startNext(presets, LocalPresetParamCvsActivity.class);
            // Tapping the file row asks for a server login first, and XcServerToolsTest.logIn
            // completes it on the web port.
            ToolsApp.tapRow(files.findViewById(R.id.rv_list), 0);
            XcServerToolsTest.logIn(app, app.startNext(files, ServerLoginActivity.class), webPort);
            java.lang.reflect.Method device = XC9000Server.class.getDeclaredMethod("device", String.class);
            device.setAccessible(true);
            // The config is read through the server's private device method by reflection. It is
            // polled afterwards, so it must be the live object the upload changes.
            JsonObject config = (JsonObject) device.invoke(server, "00:11:22:33:44:55");
            ToolsApp.waitFor(() -> "201".equals(config.get("devId").getAsString()));
            assertEquals("127.0.0.21", config.get("ip").getAsString());

            // the server's device list shows the imported server IP and mask
            DeviceConfigActivity listed = XcServerToolsTest.deviceConfig(app, XcServerToolsTest.listAfterLogIn(app, home, webPort), "00:11:22:33:44:55");
            // Read back through the app's device config screen, so the server IP and mask are
            // checked as the server lists them.
            assertEquals("127.0.0.10", IpConfigTest.text(listed, R.id.view_server_ip));
            assertEquals("255.255.252.0", IpConfigTest.text(listed, R.id.view_mask));
        } finally {
            // Stopped in finally so the server is released even when an assertion fails.
            server.stop();
        }
    }

    /**
     * A newly registered account's preset list opens on the folder the account was given, named
     * Default.
     */
    @Test
    public void aNewAccountsPresetsOpenOnTheFolderItWasGiven() throws Exception {
        // The number first gets an SMS code, then registers with the code that app.cloud reports
        // for it.
        call(c -> UserNetApi.getInstance().sendVcode("13900000026", c));
        call(c -> UserNetApi.getInstance().register("13900000026", app.cloud.smsCode("13900000026"), "secret", c));
        app.logIn("13900000026", "secret");
        HomeFragmentActivity home = app.homeTools();
        // The account's folder is chosen asynchronously after login, so the test waits for it
        // before opening the tool.
        ToolsApp.waitFor(() -> SPUtils.getInstance().getString(home, "favorites", null) != null);
        app.tapTool(home, 8);
        ParamPresetListActivity presets = app.startNext(home, ParamPresetListActivity.class);
        assertEquals("Default", ((android.widget.TextView) presets.findViewById(R.id.tv_collect_name)).getText().toString());
    }

    /** One call of the app's cloud API, answered with status 100. */
    private static void call(java.util.function.Consumer<VoBaseCallback> request) throws Exception {
        // A one-element array lets the callback's answer leave the anonymous class.
        VoBase[] answer = new VoBase[1];
        request.accept(new VoBaseCallback() {
            @Override
            public void onError(okhttp3.Call call, Exception e, int id) {
                // Any transport error fails the test at once.
                throw new AssertionError(e);
            }

            @Override
            public void onResponse(VoBase response, int id) {
                answer[0] = response;
            }
        });
        // waitFor polls until onResponse has stored the answer.
        ToolsApp.waitFor(() -> answer[0] != null);
        assertEquals("100", answer[0].getStatus());
    }

    private static void type(PresetParamInfoActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }
}
