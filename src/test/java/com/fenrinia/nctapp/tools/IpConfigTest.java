package com.fenrinia.nctapp.tools;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.IpConfigActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
    public void fastScanFindsBothKindsOfDeviceAndRebootReachesThem() throws Exception {
        lan = new LanDevices("127.0.0.1");
        LanDevices.Device json = lan.addJsonDevice("00:11:22:33:44:55", "XC-9507", "101", "127.0.0.1");
        LanDevices.Device binary = lan.addBinaryDevice("00:11:22:33:44:66", "XC-8523", 102, "127.0.0.1");
        app.grant("13800000001", "1,2,3");
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        app.tapTool(home, 1);
        IpConfigActivity ipConfig = app.startNext(home, IpConfigActivity.class);

        app.pastFastClick();
        ipConfig.findViewById(R.id.ll_btn_fast_scan).performClick();
        RecyclerView list = ipConfig.findViewById(R.id.rv_list);
        ToolsApp.waitFor(() -> list.getAdapter().getItemCount() == 2);

        app.pastFastClick();
        ipConfig.findViewById(R.id.ll_select_all).performClick();
        app.pastFastClick();
        ipConfig.findViewById(R.id.ll_btn_reboot).performClick();
        ToolsApp.idle();
        TipsInfoDialog confirm = (TipsInfoDialog) ipConfig.getSupportFragmentManager().findFragmentByTag("TipsInfoDialog");
        confirm.getDialog().findViewById(com.fenrinia.lib_view.R.id.ok_btn).performClick();
        ToolsApp.waitFor(() -> json.reboots > 0 && binary.reboots > 0);
    }
}
