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
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.db.PresetParamTable;
import com.fenrinia.nctapp.model.CodeTextManager;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.LocalPresetParamCvsActivity;
import com.fenrinia.nctapp.ui.ParamPresetListActivity;
import com.fenrinia.nctapp.ui.PresetParamInfoActivity;
import com.fenrinia.nctapp.ui.ServerLoginActivity;
import com.fenrinia.nctapp.utils.CvsUtils;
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

    @Test
    public void scannedDevicePresetIsSavedExportedToCsvSharedAndDeleted() throws Exception {
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        // the Endpoint tab has chosen the current favorites folder
        ToolsApp.waitFor(() -> SPUtils.getInstance().getString(home, "favorites", null) != null);
        app.tapTool(home, 8);
        ParamPresetListActivity presets = app.startNext(home, ParamPresetListActivity.class);

        // a device's MAC read from its QR code opens its preset form
        CodeTextManager.getInstance().decodeMessage(presets, "00:11:22:33:44:55");
        PresetParamInfoActivity form = app.startNext(presets, PresetParamInfoActivity.class);
        type(form, R.id.edit_ip, "192.168.1.20");
        type(form, R.id.edit_gateway, "192.168.1.1");
        type(form, R.id.edit_submask, "255.255.255.0");
        type(form, R.id.edit_serverip, "192.168.1.13");
        type(form, R.id.edit_server_sip_port, "5060");
        type(form, R.id.edit_server_nas_port, "80");
        type(form, R.id.edit_terminalname, "Classroom 1");
        app.pastFastClick();
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(form.isFinishing());
        List<PresetParamTable> saved = DataSupport.where("deviceMac like ?", "00:11:22:33:44:55").find(PresetParamTable.class);
        assertEquals(1, saved.size());
        assertEquals("192.168.1.20", saved.get(0).getDeviceIp());
        assertEquals("401", saved.get(0).getFavoritesId());

        // back on the list: select all and export
        app.resume(presets);
        RecyclerView list = presets.findViewById(R.id.rv_list);
        assertEquals(1, list.getAdapter().getItemCount());
        app.pastFastClick();
        presets.findViewById(R.id.tv_right).performClick();
        app.pastFastClick();
        presets.findViewById(R.id.iv_export).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.edit_1)).setText("school");
        name.findViewById(R.id.btn_confirm).performClick();
        File csv = new File(FileUtils.getExternalDownloadDirPath(presets) + "/cvs", "school.csv");
        String text = new String(Files.readAllBytes(csv.toPath()), "UTF-8");
        assertTrue(text, text.contains("192.168.1.20") && text.contains("Classroom 1"));

        // the folder lists it; a long press shares it; manage mode deletes it
        app.pastFastClick();
        presets.findViewById(R.id.iv_folder).performClick();
        LocalPresetParamCvsActivity files = app.startNext(presets, LocalPresetParamCvsActivity.class);
        RecyclerView rows = files.findViewById(R.id.rv_list);
        app.layout(rows);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        Intent share = shadowOf(files).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        app.pastFastClick();
        files.findViewById(R.id.tv_right).performClick();
        app.pastFastClick();
        files.findViewById(R.id.btn_all).performClick();
        app.pastFastClick();
        files.findViewById(R.id.btn_del).performClick();
        ToolsApp.idle();
        TipsInfoDialog confirm = (TipsInfoDialog) files.getSupportFragmentManager().findFragmentByTag("doDelFirmware");
        confirm.getDialog().findViewById(com.fenrinia.lib_view.R.id.ok_btn).performClick();
        assertFalse(csv.exists());
        assertEquals(0, rows.getAdapter() == null ? 0 : ((RecyclerView) files.findViewById(R.id.rv_list)).getAdapter().getItemCount());
    }

    @Test
    public void presetCsvUploadedToTheXc9000ServerGoesIntoItsDeviceConfig() throws Exception {
        int webPort = XcServerToolsTest.freePort();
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
            String dir = FileUtils.getExternalDownloadDirPath(presets) + "/cvs";
            new File(dir).mkdirs();
            CvsUtils.writeCsv(dir, "school.csv", java.util.Collections.singletonList(preset));

            // the folder's file, tapped: the server login, then the upload
            app.pastFastClick();
            presets.findViewById(R.id.iv_folder).performClick();
            LocalPresetParamCvsActivity files = app.startNext(presets, LocalPresetParamCvsActivity.class);
            RecyclerView rows = files.findViewById(R.id.rv_list);
            app.layout(rows);
            app.pastFastClick();
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            XcServerToolsTest.logIn(app, app.startNext(files, ServerLoginActivity.class), webPort);
            java.lang.reflect.Method device = XC9000Server.class.getDeclaredMethod("device", String.class);
            device.setAccessible(true);
            JsonObject config = (JsonObject) device.invoke(server, "00:11:22:33:44:55");
            ToolsApp.waitFor(() -> "201".equals(config.get("devId").getAsString()));
            assertEquals("127.0.0.21", config.get("ip").getAsString());
        } finally {
            server.stop();
        }
    }

    private static void type(PresetParamInfoActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }
}
