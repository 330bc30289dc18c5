/*
 * Drives MainActivity along ways of reaching the box without the home screen's address: typing it
 * into NetConfigActivity, scanning a QR payload from the Mine tab, or opening the app with an
 * audio file. Each test builds MainActivity with Robolectric. It then relies on BoxTestSupport's
 * click and pump helpers to let the app's handlers and HTTP answers run before asserting. The scan
 * helper never runs the scanner. It answers MainActivity's start-for-result with the code text
 * under the extra "codedContent".
 */
package com.fenrinia.xc_9038mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.fenrinia.lib_common.utils.MyAESUtil;
import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.xc_9038mobile.Scancode.QrCodeActivity;
import com.fenrinia.xc_9038mobile.api.NetworkData;
import com.fenrinia.xc_9038mobile.common.ConnectConfig;
import com.fenrinia.xc_9038mobile.common.PreferenceManager;
import com.fenrinia.xc_9038mobile.ui.activity.MainActivity;
import com.fenrinia.xc_9038mobile.ui.activity.mine.NetConfigActivity;
import com.fenrinia.xc_9038mobile.ui.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Job 1, other ways in: the box's address typed in (NetConfigActivity) or scanned from its QR code. */
@RunWith(RobolectricTestRunner.class)
public class ConnectEntryTest extends BoxTestSupport {

    /**
     * The start action with no mac or extendInfo extras, so the module has no box address to
     * connect to.
     */
    private MainActivity startWithoutAddress() {
        Intent intent = new Intent("com.fenrinia.action.PAELibStartUp");
        intent.setClassName(app, MainActivity.class.getName());
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    @Test
    public void typedAddressIsCheckedThenConnects() throws Exception {
        MainActivity activity = startWithoutAddress();
        // startedActivity skips started intents until one names NetConfigActivity, and fails if
        // none does.
        NetConfigActivity config = startedActivity(activity, NetConfigActivity.class);
        ((EditText) config.findViewById(R.id.netconfig_ip)).setText("127.0.0.300");
        ((EditText) config.findViewById(R.id.netconfig_port)).setText(String.valueOf(box.port()));
        // First save: 300 is out of range for an IPv4 part, so the IP error toast shows and the
        // screen stays open.
        click(config.findViewById(R.id.base_content_title_center_save));
        assertEquals(app.getString(R.string.netconfig_ip_erro), lastToast());
        assertTrue(!config.isFinishing());

        ((EditText) config.findViewById(R.id.netconfig_ip)).setText("127.0.0.1");
        ((EditText) config.findViewById(R.id.netconfig_port)).setText("70000");
        // The address is now valid, but 70000 exceeds 65535, so the port error toast is expected
        // instead.
        click(config.findViewById(R.id.base_content_title_center_save));
        assertEquals(app.getString(R.string.netconfig_port_erro), lastToast());

        ((EditText) config.findViewById(R.id.netconfig_port)).setText(String.valueOf(box.port()));
        // With both fields valid, the screen finishes and NetworkData's host becomes "ip:port".
        // The pump then waits for the box's four terminals.
        click(config.findViewById(R.id.base_content_title_center_save));
        assertTrue(config.isFinishing());
        assertEquals("127.0.0.1:" + box.port(), NetworkData.getInstance().getHost());
        assertTrue(pumpUntil(() -> ConnectConfig.isConnect && MainActivity.listTerminal.size() == 4));
    }

    @Test
    public void scannedCodeSetsTheBoxPlainOrEncrypted() throws Exception {
        MainActivity activity = startWithoutAddress();
        // Index 3 is the Mine tab, whose connect row starts the scanner.
        openTab(activity, 3);
        String json = "{\"host_ip\":\"127.0.0.1\",\"host_port\":\"" + box.port()
                + "\",\"wifi_ssid\":\"XC9038-AP\",\"wifi_password\":\"12345678\"}";

        scan(activity, json);
        assertEquals("127.0.0.1:" + box.port(), PreferenceManager.getInstance(app).getWIFIHOST("wifihost"));
        assertEquals("XC9038-AP", PreferenceManager.getInstance(app).getWIFISSID("wifiSsid"));
        assertTrue(pumpUntil(() -> ConnectConfig.isConnect));

        // the box goes away, so the app finds itself disconnected and offers the scan again
        box.stop();
        // Waits until the app notices the stopped box, so the next scan happens in the
        // disconnected state.
        assertTrue(pumpUntil(() -> !ConnectConfig.isConnect));
        // The same payload with a changed SSID, encrypted by MyAESUtil with the key shown. The new
        // SSID can only be saved if the app decrypts it.
        scan(activity, MyAESUtil.Encrypt(json.replace("XC9038-AP", "XC9038-AP2"), "628592"));
        assertEquals("XC9038-AP2", PreferenceManager.getInstance(app).getWIFISSID("wifiSsid"));
        assertEquals("127.0.0.1:" + box.port(), NetworkData.getInstance().getHost());
    }

    @Test
    public void openedWithAnAudioFileKeepsACopy() throws Exception {
        // A temporary .mp3 with known bytes, opened through ACTION_VIEW as audio/mpeg. The module
        // is expected to copy it into MIX_Others_Path under the same file name.
        java.io.File shared = java.io.File.createTempFile("announcement", ".mp3");
        java.nio.file.Files.write(shared.toPath(), "ID3-announcement".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(android.net.Uri.fromFile(shared), "audio/mpeg");
        view.setClassName(app, MainActivity.class.getName());
        Robolectric.buildActivity(MainActivity.class, view).setup();
        java.io.File copy = new java.io.File(com.fenrinia.xc_9038mobile.ffmpeg.FfmpegFilePathConfig.MIX_Others_Path, shared.getName());
        assertTrue(copy.exists());
        assertEquals("ID3-announcement", new String(java.nio.file.Files.readAllBytes(copy.toPath()), java.nio.charset.StandardCharsets.UTF_8));
        // Both files are removed so later tests find neither.
        shared.delete();
        copy.delete();
    }

    @Test
    public void openedWithAnUnresolvableAudioLinkStillStarts() throws Exception {
        Intent view = new Intent(Intent.ACTION_VIEW);
        // A content URI that nothing here resolves. The test only requires that setup completes
        // and the activity is not finishing.
        view.setDataAndType(android.net.Uri.parse("content://com.example.files/audio/7"), "audio/mpeg");
        view.setClassName(app, MainActivity.class.getName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, view).setup().get();
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void scannedCodeWithoutHostSavesNoAddress() throws Exception {
        MainActivity activity = startWithoutAddress();
        openTab(activity, 3);
        // Wi-Fi fields but no host_ip or host_port: neither the host nor the SSID is saved, and
        // both preferences read back as empty.
        scan(activity, "{\"wifi_ssid\":\"XC9038-AP\",\"wifi_password\":\"12345678\"}");
        assertEquals("", PreferenceManager.getInstance(app).getWIFIHOST("wifihost"));
        assertEquals("", PreferenceManager.getInstance(app).getWIFISSID("wifiSsid"));
    }

    /** Taps "connect" on the Mine tab and hands the scanner's answer back. */
    private void scan(MainActivity activity, String codedContent) throws Exception {
        // An earlier scan may leave the Wi-Fi hint open, so it is cancelled before the connect row
        // is tapped.
        TipsInfoDialog hint = dialog(activity, TipsInfoDialog.class); // the Wi-Fi hint of an earlier scan
        if (hint != null) {
            click(hint.getDialog().findViewById(com.fenrinia.lib_view.R.id.cancel_btn));
        }
        click(fragmentView(activity, MineFragment.class).findViewById(R.id.mine_title_connect_ll));
        // The next start-for-result must target QrCodeActivity. receiveResult hands RESULT_OK and
        // the code text back, and pump lets the activity handle it.
        Intent scanIntent = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(QrCodeActivity.class.getName(), scanIntent.getComponent().getClassName());
        Shadows.shadowOf(activity).receiveResult(scanIntent, Activity.RESULT_OK, new Intent().putExtra("codedContent", codedContent));
        pump(300);
    }
}
