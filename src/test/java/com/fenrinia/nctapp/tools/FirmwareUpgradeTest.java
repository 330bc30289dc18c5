package com.fenrinia.nctapp.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.fenrinia.nctapp.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.lan.LanDevices;
import standin.lan.UpgradeDevice;

@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {
    @Rule
    public ToolsApp app = new ToolsApp();
    private LanDevices lan;
    private UpgradeDevice device;

    @After
    public void close() throws Exception {
        if (lan != null) lan.close();
        if (device != null) device.close();
    }

    @Test
    public void foundDeviceTakesTheLocalFirmwareThroughTheFirstMethodThatConnects() throws Exception {
        device = new UpgradeDevice("127.0.0.1");
        byte[] firmware = upgradeFromTheToolsTab();
        assertArrayEquals(firmware, device.received.get("ws:8016"));
    }

    @Test
    public void withoutWebSocketsTheChainFallsThroughToFirmwareHtm() throws Exception {
        device = UpgradeDevice.httpOnly("127.0.0.1");
        byte[] firmware = upgradeFromTheToolsTab();
        // Basic auth GET puts it in upgrade mode, then the POST carries the file
        assertTrue(device.upgradeMode);
        assertTrue(new String(device.received.get("/Firmware.htm"), "ISO-8859-1").contains(new String(firmware, "ISO-8859-1")));
    }

    /** IP config from the Tools tab, the found device's settings, its local firmware, the upload dialog. */
    private byte[] upgradeFromTheToolsTab() throws Exception {
        lan = new LanDevices("127.0.0.1");
        lan.addJsonDevice("00:11:22:33:44:55", "XC-9507", "101", "127.0.0.1");
        byte[] firmware = "firmware image 2.0".getBytes("UTF-8");
        // a firmware downloaded earlier for this model
        app.updateFoundDevice("XC-9507", "XC-9507_V2.0.bin", firmware);
        ToolsApp.waitFor(() -> device.upgraded);
        // the upload dialog reads 100% and offers Exit, which closes it
        android.app.Dialog upload = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ToolsApp.waitFor(() -> "100%".equals(((android.widget.TextView) upload.findViewById(R.id.tv_progress)).getText().toString()));
        ToolsApp.tap(upload.findViewById(R.id.btn_cancel));
        org.junit.Assert.assertFalse(upload.isShowing());
        return firmware;
    }
}
