package com.fenrinia.nctapp.devices_upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;


import com.fenrinia.lib_common.db.DevUpgradeCfgData;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.tools.ToolsApp;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;


import standin.lan.LanDevices;
import standin.lan.UpgradeDevice;

/**
 * The upgrade dialog pushes a local firmware file to a device by the method its product names (the first method
 * of the chain without a product setting: tools.FirmwareUpgradeTest).
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {
    @Rule
    public ToolsApp app = new ToolsApp();
    private LanDevices lan;
    private UpgradeDevice device;
    private final byte[] image = "firmware image v2".getBytes();

    /**
     * The phone trusts the device's HTTPS certificate (self-signed, as devices have) before the
     * app starts and builds its HTTP client; the app's own TLS checks stay as they are.
     */
    @BeforeClass
    public static void trustTheDevicesCertificate() throws Exception {
        System.setProperty("javax.net.ssl.trustStore", UpgradeDevice.trustStoreFor("127.0.0.2"));
        System.setProperty("javax.net.ssl.trustStoreType", "JKS");
        System.setProperty("javax.net.ssl.trustStorePassword", "standin");
    }

    @AfterClass
    public static void platformTrustAsBefore() {
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStoreType");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    @After
    public void tearDown() throws Exception {
        if (lan != null) lan.close();
        if (device != null) device.close();
    }

    /**
     * The model's firmware kept on the phone, then from the Tools tab: IP config, the device found at 127.0.0.2,
     * Update, Start (ToolsApp.updateFoundDevice); until the upload dialog reads done.
     */
    private void upgrade(String model, int doneText) throws Exception {
        lan = new LanDevices("127.0.0.1");
        lan.addJsonDevice("00:11:22:33:44:55", model, "101", "127.0.0.2");
        app.updateFoundDevice(model, "update.bin", image);
        TextView status = ShadowDialog.getLatestDialog().findViewById(R.id.tv_wait);
        String done = RuntimeEnvironment.getApplication().getString(doneText);
        ToolsApp.waitFor(() -> done.contentEquals(status.getText()));
    }

    @Test
    public void productSettingPicksThePhpLogin() throws Exception {
        device = new UpgradeDevice("127.0.0.2");
        DevUpgradeCfgData.updateCfgData("XC-8523", "update.bin",
                "{\"appFirmwareAssistUpInfoVO\":{\"type\":2,\"urlType\":0,\"pwdEncoder\":0,\"vCode\":1,\"upName\":\"firmware\"}}");
        upgrade("XC-8523", R.string.upload_result_success);
        assertTrue(device.upgraded);
        assertTrue(new String(device.received.get("/php/uploadFiles.php")).contains("firmware image v2"));
        assertEquals(null, device.received.get("ws:8016"));
    }

    @Test
    public void productTypeOneRunsTheUpgradeShellThenUploadsAfterTheReboot() throws Exception {
        device = UpgradeDevice.with("127.0.0.2", "php");
        DevUpgradeCfgData.updateCfgData("XC-8523", "update.bin",
                "{\"appFirmwareAssistUpInfoVO\":{\"type\":1,\"urlType\":0,\"pwdEncoder\":1,\"vCode\":0,\"upName\":\"firmware\"}}");
        upgrade("XC-8523", R.string.upload_result_success);
        assertTrue(device.upgraded);
        assertTrue(new String(device.received.get("/php/uploadFiles.php")).contains("firmware image v2"));
    }

    @Test
    public void productTypeThreeUploadsThenRunsTheUpgradeShell() throws Exception {
        device = UpgradeDevice.with("127.0.0.2", "php");
        DevUpgradeCfgData.updateCfgData("XC-8523", "update.bin",
                "{\"appFirmwareAssistUpInfoVO\":{\"type\":3,\"urlType\":0,\"pwdEncoder\":0,\"vCode\":1,\"upName\":\"firmware\"}}");
        upgrade("XC-8523", R.string.upload_result_success);
        assertTrue(device.upgraded);
        assertTrue(new String(device.received.get("/php/uploadFiles.php")).contains("firmware image v2"));
    }

    // Without a product setting the chain tries each method in turn; a device with only one of
    // them takes the firmware through that one (Firmware.htm: tools.FirmwareUpgradeTest).

    @Test
    public void webSocketOnPort80() throws Exception {
        assertArrayEquals(image, onlyThrough("ws:80", R.string.upload_result_success, "ws:80"));
    }

    @Test
    public void webSocketOnPort8081() throws Exception {
        assertArrayEquals(image, onlyThrough("ws:8081", R.string.upload_result_success, "ws:8081"));
    }

    @Test
    public void thirdUpgradePhpOverHttps() throws Exception {
        // the device upgrades itself after the upload, so the app shows the file as sent
        assertArrayEquals(image, onlyThrough("upgrade.php", R.string.upload_result_send_over, "/php/third-upgrade/upgrade.php"));
    }

    @Test
    public void uploadFirmwarePhp() throws Exception {
        assertTrue(new String(onlyThrough("uploadfirmware.php", R.string.upload_result_success, "/php/uploadfirmware.php")).contains("firmware image v2"));
    }

    private byte[] onlyThrough(String service, int doneText, String receivedBy) throws Exception {
        device = UpgradeDevice.with("127.0.0.2", service);
        upgrade("XC-9507", doneText);
        assertTrue(device.upgraded);
        return device.received.get(receivedBy);
    }
}
