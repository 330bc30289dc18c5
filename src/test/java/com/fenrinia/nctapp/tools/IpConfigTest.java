package com.fenrinia.nctapp.tools;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.IpConfigActivity;
import com.fenrinia.nctapp.ui.IpConfigInfoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.lan.LanDevices;

@RunWith(RobolectricTestRunner.class)
public class IpConfigTest {
    @Rule
    public ToolsApp app = new ToolsApp();
    private LanDevices lan;

    @After
    public void close() {
        if (lan != null) lan.close();
    }

    @Test
    public void rangeSearchThenBatchConfigGivesEachDeviceItsIdAndAddress() throws Exception {
        lan = new LanDevices("127.0.0.1");
        LanDevices.Device json = lan.addJsonDevice("00:11:22:33:44:55", "XC-9507", "101", "127.0.0.1");
        LanDevices.Device binary = lan.addBinaryDevice("00:11:22:33:44:66", "XC-8523", 102, "127.0.0.1");
        app.grant("13800000001", "1,2,3");
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        app.tapTool(home, 1);
        IpConfigActivity ipConfig = app.startNext(home, IpConfigActivity.class);

        // the specified scan asks every address of a range in turn
        app.pastFastClick();
        ipConfig.findViewById(R.id.ll_btn_specified_scan).performClick();
        Dialog range = ShadowDialog.getLatestDialog();
        ((EditText) range.findViewById(R.id.edit_start_ip)).setText("127.0.0.1");
        ((EditText) range.findViewById(R.id.edit_end_ip)).setText("127.0.0.3");
        ((EditText) range.findViewById(R.id.edit_time)).setText("100");
        range.findViewById(R.id.btn_confirm).performClick();
        RecyclerView list = ipConfig.findViewById(R.id.rv_list);
        ToolsApp.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // both selected: one batch setting for the two
        app.pastFastClick();
        ipConfig.findViewById(R.id.ll_select_all).performClick();
        app.pastFastClick();
        ipConfig.findViewById(R.id.ll_btn_config).performClick();
        IpConfigInfoActivity batch = app.startNext(ipConfig, IpConfigInfoActivity.class);
        edit(batch, R.id.view_device_id, "201");
        edit(batch, R.id.view_device_ip, "127.0.0.20");
        edit(batch, R.id.view_server_ip, "127.0.0.5");
        edit(batch, R.id.view_router, "127.0.0.1");
        edit(batch, R.id.view_mask, "255.0.0.0");
        app.pastFastClick();
        batch.findViewById(R.id.tv_right).performClick();
        ToolsApp.idle();
        TipsInfoDialog send = (TipsInfoDialog) batch.getSupportFragmentManager().findFragmentByTag("sendHintDialog");
        send.getDialog().findViewById(com.fenrinia.lib_view.R.id.ok_btn).performClick();

        // the devices keep what they were sent: ids and addresses counted up from the start
        ToolsApp.waitFor(() -> "127.0.0.5".equals(json.base.getString("ServerIp")) && "127.0.0.5".equals(binary.serverIp));
        String jsonIp = json.base.getString("HostIp"), jsonId = json.base.getString("DevId");
        String first = jsonId.equals("201") ? jsonIp : binary.hostIp;
        String second = jsonId.equals("201") ? binary.hostIp : jsonIp;
        assertEquals("127.0.0.20", first);
        assertEquals("127.0.0.21", second);
        assertEquals(403, Integer.parseInt(jsonId) + binary.devId);
        assertEquals("255.0.0.0", binary.mask);
    }

    private void edit(IpConfigInfoActivity screen, int row, String value) {
        app.pastFastClick();
        screen.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.fenrinia.lib_view.R.id.editText)).setText(value);
        dialog.findViewById(com.fenrinia.lib_view.R.id.btn_confirm).performClick();
    }
}
