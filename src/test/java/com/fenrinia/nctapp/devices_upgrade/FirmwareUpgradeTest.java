package com.fenrinia.nctapp.devices_upgrade;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.fenrinia.lib_common.db.DevUpgradeCfgData;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.nctapp.ui.dialog.FirmwaveUploadDialog;
import com.fenrinia.sdk_userinfo.FragmentHostActivity;
import com.fenrinia.tool_devipconfig.bean.CustomExInfoModel;
import com.fenrinia.tool_devipconfig.bean.VoIPConfigInfo;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import standin.lan.UpgradeDevice;

/** The upgrade dialog pushes a local firmware file to a device by the method its product names. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {

    private UpgradeDevice device;
    private FragmentHostActivity host;
    private VoLocalFirmware firmware;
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

    @Before
    public void setUp() throws Exception {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(FragmentHostActivity.class).setup().get();
        File file = new File(host.getFilesDir(), "firmware/update.bin");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), image);
        firmware = new VoLocalFirmware();
        firmware.setFilePath(file.getPath());
        firmware.setFileName(file.getName());
        firmware.setModel("XC-8523");
    }

    @After
    public void tearDown() throws Exception {
        if (device != null) device.close();
    }

    private VoIPConfigInfo deviceAt(String ip) {
        CustomExInfoModel model = new CustomExInfoModel();
        model.setHostIp(ip);
        model.setDevType("XC-8523");
        VoIPConfigInfo info = new VoIPConfigInfo();
        info.setCustomExInfoModel(model);
        return info;
    }

    private String upgrade() {
        return upgrade(R.string.upload_result_success);
    }

    private String upgrade(int doneText) {
        FirmwaveUploadDialog dialog = new FirmwaveUploadDialog(host, firmware, deviceAt("127.0.0.2"));
        dialog.show();
        TextView status = dialog.findViewById(R.id.tv_wait);
        String done = host.getString(doneText);
        waitFor(() -> done.contentEquals(status.getText()));
        return status.getText().toString();
    }

    @Test
    public void withoutAProductSettingTheWebSocketMethodComesFirst() throws Exception {
        device = new UpgradeDevice("127.0.0.2");
        firmware.setModel("XC-9507");
        upgrade();
        assertTrue(device.upgraded);
        assertArrayEquals(image, device.received.get("ws:8016"));
    }

    @Test
    public void productSettingPicksThePhpLogin() throws Exception {
        device = new UpgradeDevice("127.0.0.2");
        DevUpgradeCfgData.updateCfgData("XC-8523", "update.bin",
                "{\"appFirmwareAssistUpInfoVO\":{\"type\":2,\"urlType\":0,\"pwdEncoder\":0,\"vCode\":1,\"upName\":\"firmware\"}}");
        upgrade();
        assertTrue(device.upgraded);
        assertTrue(new String(device.received.get("/php/uploadFiles.php")).contains("firmware image v2"));
        assertEquals(null, device.received.get("ws:8016"));
    }

    @Test
    public void productTypeOneRunsTheUpgradeShellThenUploadsAfterTheReboot() throws Exception {
        device = UpgradeDevice.with("127.0.0.2", "php");
        DevUpgradeCfgData.updateCfgData("XC-8523", "update.bin",
                "{\"appFirmwareAssistUpInfoVO\":{\"type\":1,\"urlType\":0,\"pwdEncoder\":1,\"vCode\":0,\"upName\":\"firmware\"}}");
        upgrade();
        assertTrue(device.upgraded);
        assertTrue(new String(device.received.get("/php/uploadFiles.php")).contains("firmware image v2"));
    }

    @Test
    public void productTypeThreeUploadsThenRunsTheUpgradeShell() throws Exception {
        device = UpgradeDevice.with("127.0.0.2", "php");
        DevUpgradeCfgData.updateCfgData("XC-8523", "update.bin",
                "{\"appFirmwareAssistUpInfoVO\":{\"type\":3,\"urlType\":0,\"pwdEncoder\":0,\"vCode\":1,\"upName\":\"firmware\"}}");
        upgrade();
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
        firmware.setModel("XC-9507");
        upgrade(doneText);
        assertTrue(device.upgraded);
        return device.received.get(receivedBy);
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50)); // runs delayed steps too
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
