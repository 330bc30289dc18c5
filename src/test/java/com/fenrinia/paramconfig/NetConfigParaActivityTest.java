package com.fenrinia.paramconfig;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.fenrinia.paramconfig.db.ConfigModelRecodeTable;
import com.fenrinia.standin.paramconfig.BleParamDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Job 3: network settings, templates per device type, and the IP check. */
@RunWith(RobolectricTestRunner.class)
public class NetConfigParaActivityTest {

    @Before
    public void setUp() {
        ParamTestSupport.resetModule();
    }

    /**
     * Connects and opens the overview, then taps its network row and builds the screen that tap
     * started.
     */
    private static NetConfigParaActivity openNetConfig(BleParamDevice device) {
        ConfigParamActivity overview = ParamTestSupport.openOverview(device);
        ParamTestSupport.tap(overview.findViewById(R.id.config_bt_net_param_ll));
        return ParamTestSupport.follow(overview, NetConfigParaActivity.class);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void sentAddressSticksOnTheDevice() {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:85:07:21", "NAS-8507B", "Lobby", "628592").install();
        NetConfigParaActivity screen = openNetConfig(device);
        ((EditText) screen.findViewById(R.id.ip)).setText("192.0.2.50");
        ((EditText) screen.findViewById(R.id.nas_serverip)).setText("192.0.2.60");
        ParamTestSupport.tap(screen.findViewById(R.id.tv_right));
        ParamTestSupport.idle(3);

        assertEquals("192.0.2.50", device.getInfo().get("DevIp").getAsString());
        assertEquals("192.0.2.60", device.getInfo().get("NasServerIp").getAsString());
        // The BLE password given at install is still on the device after the send.
        assertEquals("628592", device.getInfo().get("DevBlePassword").getAsString());

        // "Settings sent": the confirm button reads as one line (text measured as drawn), and reboots the device
        android.widget.TextView reboot = ShadowDialog.getLatestDialog().findViewById(com.fenrinia.lib_view.R.id.ok_btn);
        assertEquals(screen.getString(R.string.dialog_tips_reboot), reboot.getText().toString());
        // A layout of one line means the confirm label fits the button without wrapping.
        assertEquals(1, reboot.getLayout().getLineCount());
        ParamTestSupport.tap(reboot);
        ParamTestSupport.idle(1);
        assertEquals(1, device.getRebootCount());
    }

    @Test
    public void invalidAddressShowsTheMessage() {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:85:07:22", "NAS-8507B", "Lobby", "628592").install();
        NetConfigParaActivity screen = openNetConfig(device);
        ((EditText) screen.findViewById(R.id.ip)).setText("300.1.2");
        ParamTestSupport.tap(screen.findViewById(R.id.tv_right));
        ParamTestSupport.idle(1);

        assertEquals(screen.getString(R.string.config_ip) + " " + screen.getString(R.string.toast_view_config_erro),
                ParamTestSupport.latestToast());
        assertEquals("192.0.2.120", device.getInfo().get("DevIp").getAsString());
    }

    @Test
    public void clearedFirmwarePortShowsTheMessage() {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:96:20:26", "XC-9620A", "Hall", "628592").install();
        NetConfigParaActivity screen = openNetConfig(device);
        ((EditText) screen.findViewById(R.id.firewarm_ip)).setText("");
        ((EditText) screen.findViewById(R.id.firewarm_port)).setText("");
        ParamTestSupport.tap(screen.findViewById(R.id.tv_right));
        ParamTestSupport.idle(1);

        assertEquals(screen.getString(R.string.config_firewarm_port) + " " + screen.getString(R.string.toast_view_config_erro),
                ParamTestSupport.latestToast());
        assertEquals(8080, device.getInfo().get("FirmwarePort").getAsInt());
    }

    @Test
    public void savedTemplateFillsTheNextDeviceOfTheType() {
        BleParamDevice first = new BleParamDevice("C0:FF:EE:85:07:23", "NAS-8507B", "Lobby", "628592").install();
        NetConfigParaActivity screen = openNetConfig(first);
        ((EditText) screen.findViewById(R.id.gateway)).setText("192.0.2.254");
        // The save-template row, once confirmed in the tips dialog, must store exactly one
        // ConfigModelRecodeTable row for this DevType.
        ParamTestSupport.tap(screen.findViewById(R.id.config_save_rl));
        ParamTestSupport.confirmTips();
        assertEquals(1, DataSupport.where("DevType = ? ", "NAS-8507B").find(ConfigModelRecodeTable.class).size());
        screen.finish();

        // resetModule clears the statics and reopens LitePal's database; the saved row is kept
        // because it lives in that database.
        ParamTestSupport.resetModule();
        BleParamDevice second = new BleParamDevice("C0:FF:EE:85:07:24", "NAS-8507B", "Stairs", "628592").install();
        NetConfigParaActivity next = openNetConfig(second);
        // Opening the screen for a second device of the same type offers the template in a dialog;
        // using it fills the form with the saved gateway.
        ParamTestSupport.tap(ShadowDialog.getLatestDialog().findViewById(R.id.config_use_template));
        ParamTestSupport.idle(1);
        assertEquals("192.0.2.254", ((EditText) next.findViewById(R.id.gateway)).getText().toString());
    }

    @Test
    public void ect8091SendsItsIotAddress() {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:80:91:25", "ECT-8091", "Gate", "628592").install();
        NetConfigParaActivity screen = openNetConfig(device);
        ((EditText) screen.findViewById(R.id.edit_iot_url)).setText("mqtt://127.0.0.1:1883");
        ParamTestSupport.tap(screen.findViewById(R.id.tv_right));
        ParamTestSupport.idle(3);

        assertEquals("mqtt://127.0.0.1:1883", device.getInfo().get("IotUrl").getAsString());
    }
}
