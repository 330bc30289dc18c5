package com.fenrinia.nctapp.tools;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.lib_view.dialog.TipsInfoDialog;
import com.fenrinia.lib_view.view.ContentItemView;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.service.DeviceSearchService;
import com.fenrinia.nctapp.ui.DeviceConfigActivity;
import com.fenrinia.nctapp.ui.DeviceSearchActivity;
import com.fenrinia.nctapp.ui.HomeFragmentActivity;
import com.fenrinia.nctapp.ui.ServerLoginActivity;
import com.fenrinia.nctapp.ui.dialog.LinkTipDialog;
import com.fenrinia.nctapp.ui.IpConfigActivity;
import com.fenrinia.nctapp.ui.IpConfigInfoActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.lan.LanDevices;

@RunWith(RobolectricTestRunner.class)
public class IpConfigTest {
    @Rule
    public ToolsApp app = new ToolsApp();
    /**
     * Set only by tests that need devices; it stays null otherwise, so close skips it.
     */
    private LanDevices lan;
    /**
     * Set only by the server-tool test, which builds DeviceSearchService by hand from the intent
     * the login screen started.
     */
    private org.robolectric.android.controller.ServiceController<DeviceSearchService> service;

    @After
    public void close() {
        if (lan != null) lan.close();
        // The service is destroyed here because the test's assertions can fail before it would
        // otherwise be torn down.
        if (service != null) service.destroy();
    }

    /**
     * Range search, then one batch setting for both devices. Each device must end up with its own
     * id and host IP counted up from the values typed.
     */
    @Test
    public void rangeSearchThenBatchConfigGivesEachDeviceItsIdAndAddress() throws Exception {
        lan = new LanDevices("127.0.0.1");
        LanDevices.Device json = lan.addJsonDevice("00:11:22:33:44:55", "XC-9507", "101", "127.0.0.1");
        LanDevices.Device binary = lan.addBinaryDevice("00:11:22:33:44:66", "XC-8523", 102, "127.0.0.1");
        // Module rights 1,2,3 are granted before login, so the IP config tool opens at once
        // instead of offering an application; PermissionApplyTest checks module 3 for it.
        app.grant("13800000001", "1,2,3");
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        // Index 1 of the Tools grid is IP config, as the startNext type check below confirms.
        app.tapTool(home, 1);
        IpConfigActivity ipConfig = app.startNext(home, IpConfigActivity.class);

        // the specified scan asks every address of a range in turn
        ToolsApp.tap(ipConfig, R.id.ll_btn_specified_scan);
        // The range dialog is the newest dialog once the specified-scan button has been tapped.
        Dialog range = ShadowDialog.getLatestDialog();
        ((EditText) range.findViewById(R.id.edit_start_ip)).setText("127.0.0.1");
        ((EditText) range.findViewById(R.id.edit_end_ip)).setText("127.0.0.3");
        ((EditText) range.findViewById(R.id.edit_time)).setText("100");
        ToolsApp.tap(range.findViewById(R.id.btn_confirm));
        RecyclerView list = ipConfig.findViewById(R.id.rv_list);
        // Two rows are expected, one per device, even though the range spans three addresses.
        ToolsApp.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // both selected: one batch setting for the two
        ToolsApp.tap(ipConfig, R.id.ll_select_all);
        // With every row selected, the config button opens one info screen that applies to all of
        // them.
        ToolsApp.tap(ipConfig, R.id.ll_btn_config);
        IpConfigInfoActivity batch = app.startNext(ipConfig, IpConfigInfoActivity.class);
        edit(batch, R.id.view_device_id, "201");
        edit(batch, R.id.view_device_ip, "127.0.0.20");
        edit(batch, R.id.view_server_ip, "127.0.0.5");
        edit(batch, R.id.view_router, "127.0.0.9");
        edit(batch, R.id.view_mask, "255.0.0.0");
        // The values take effect only when send confirms them; edit alone changes just the form.
        send(batch);

        // the devices keep what they were sent: ids and addresses counted up from the start
        ToolsApp.waitFor(() -> "127.0.0.5".equals(json.base.getString("ServerIp")) && "127.0.0.5".equals(binary.serverIp));
        // Which device received the first id is not fixed, so the host IPs are paired by checking
        // which device now holds id 201.
        String jsonIp = json.base.getString("HostIp"), jsonId = json.base.getString("DevId");
        String first = jsonId.equals("201") ? jsonIp : binary.hostIp;
        String second = jsonId.equals("201") ? binary.hostIp : jsonIp;
        assertEquals("127.0.0.20", first);
        assertEquals("127.0.0.21", second);
        // Ids count up from 201, so the two devices hold 201 and 202 in either order; 201 + 202 =
        // 403 whichever got the first.
        assertEquals(403, Integer.parseInt(jsonId) + binary.devId);
        // The mask is checked on the binary device, and the router on both kinds.
        assertEquals("255.0.0.0", binary.mask);
        assertEquals("127.0.0.9", json.base.getString("Router"));
        assertEquals("127.0.0.9", binary.router);
        // each device's acknowledgement reached the app within its wait
        ToolsApp.waitFor(() -> lastToast() != null && lastToast().endsWith("devices configured"));
        // Compared against the app's own format string filled with 2, so the test follows the
        // resource text rather than a literal.
        assertEquals(batch.getString(R.string.ipconfig_batch_result_toast, 2), lastToast());
    }

    /**
     * A multicast scan finds both devices, and each device's info form shows the fields decoded
     * from its own protocol.
     */
    @Test
    public void multicastSearchShowsEachDeviceInItsInfoForm() throws Exception {
        IpConfigActivity ipConfig = fastScanFromTheToolsTab();

        // the JSON device's three encrypted parts, joined
        IpConfigInfoActivity json = open(ipConfig, "00:11:22:33:44:55");
        assertEquals("XC-9507", text(json, R.id.view_devices_type));
        assertEquals("101", text(json, R.id.view_device_id));
        // The form shows the date followed by the version in brackets.
        assertEquals("2024-01-01[V1.0.0]", text(json, R.id.view_system_version));
        // The port is asserted only for the JSON device; the binary device's port row is not
        // checked.
        assertEquals("2060", text(json, R.id.view_devices_port));

        // the binary device's structure
        IpConfigInfoActivity binary = open(ipConfig, "00:11:22:33:44:66");
        assertEquals("XC-8523", text(binary, R.id.view_devices_type));
        assertEquals("102", text(binary, R.id.view_device_id));
        // The host IP is asserted only for the binary device, whose structure carries it.
        assertEquals("127.0.0.1", text(binary, R.id.view_device_ip));
        assertEquals("2024-02-02[V2.0.0]", text(binary, R.id.view_system_version));
    }

    /**
     * Select-all followed by reboot must reach every scanned device, not only the first one.
     */
    @Test
    public void selectAllThenRebootByTapReachesEveryDevice() throws Exception {
        IpConfigActivity ipConfig = fastScanFromTheToolsTab();
        ToolsApp.tap(ipConfig, R.id.ll_select_all);
        ToolsApp.tap(ipConfig, R.id.ll_btn_reboot);
        // The reboot confirmation is a TipsInfoDialog fragment found by that tag, and its ok
        // button sends the reboot.
        ToolsApp.tap(((TipsInfoDialog) ipConfig.getSupportFragmentManager().findFragmentByTag("TipsInfoDialog")).getDialog()
                .findViewById(com.fenrinia.lib_view.R.id.ok_btn));
        // reboots counts the reboot requests each device received; both must rise.
        ToolsApp.waitFor(() -> lan.devices().get(0).reboots > 0 && lan.devices().get(1).reboots > 0);
    }

    @Test
    public void singleConfigFromTheInfoScreenSticksOnEachDeviceKind() throws Exception {
        IpConfigActivity ipConfig = fastScanFromTheToolsTab();
        // Taken in the order fastScanFromTheToolsTab added them: the JSON device first, the binary
        // device second.
        LanDevices.Device json = lan.devices().get(0), binary = lan.devices().get(1);

        IpConfigInfoActivity jsonInfo = open(ipConfig, "00:11:22:33:44:55");
        edit(jsonInfo, R.id.view_device_id, "301");
        edit(jsonInfo, R.id.view_server_ip, "127.0.0.7");
        edit(jsonInfo, R.id.view_router, "127.0.0.8");
        send(jsonInfo);
        // The JSON device keeps its settings as strings in its base object, under DevId, ServerIp
        // and Router.
        ToolsApp.waitFor(() -> "301".equals(json.base.getString("DevId")) && "127.0.0.7".equals(json.base.getString("ServerIp"))
                && "127.0.0.8".equals(json.base.getString("Router")));

        IpConfigInfoActivity binaryInfo = open(ipConfig, "00:11:22:33:44:66");
        edit(binaryInfo, R.id.view_device_id, "302");
        edit(binaryInfo, R.id.view_mask, "255.255.0.0");
        send(binaryInfo);
        // The binary device keeps devId as an int and mask as a string field.
        ToolsApp.waitFor(() -> binary.devId == 302 && "255.255.0.0".equals(binary.mask));

        // a new search reads the values the devices kept
        ToolsApp.tap(ipConfig, R.id.ll_btn_reset);
        RecyclerView list = ipConfig.findViewById(R.id.rv_list);
        // The old rows are replaced, so the test waits for the full count again before opening
        // them.
        ToolsApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        IpConfigInfoActivity again = open(ipConfig, "00:11:22:33:44:55");
        assertEquals("301", text(again, R.id.view_device_id));
        // A fresh info screen is opened per device, because each open starts a new activity from
        // the list.
        assertEquals("302", text(open(ipConfig, "00:11:22:33:44:66"), R.id.view_device_id));
    }

    /**
     * With no XC-9000 server answering, the server tool falls back to the LAN search. The test
     * then configures the device it lists, reboots it, and checks that only one reboot offer
     * appears.
     */
    @Test
    public void serverToolWithoutServerListsTheLanDeviceWhoseConfigSticksThenItReboots() throws Exception {
        lan = new LanDevices("127.0.0.1");
        LanDevices.Device json = lan.addJsonDevice("00:11:22:33:44:55", "XC-9507", "101", "127.0.0.1");
        json.base.put("ServerIp", "");
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        // Index 7 of the Tools grid is the server tool, which lands on ServerLoginActivity.
        app.tapTool(home, 7);
        ServerLoginActivity login = app.startNext(home, ServerLoginActivity.class);
        ToolsApp.tap(login, R.id.tv_right);
        // no XC-9000 server answers: the search service asks the LAN devices, then offers their list
        service = Robolectric.buildService(DeviceSearchService.class, ToolsApp.startedService(login, DeviceSearchService.class)).create().startCommand(0, 1);
        // The search service runs without further taps, so the test waits for the LinkTipDialog
        // fragment to appear.
        ToolsApp.waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("LinkTipDialog") != null);
        ToolsApp.tap(((LinkTipDialog) login.getSupportFragmentManager().findFragmentByTag("LinkTipDialog")).getDialog()
                .findViewById(R.id.btn_confirm));
        // The activity the dialog starts is taken from the application's list of started
        // activities, not from the login screen's.
        DeviceSearchActivity search = app.start(DeviceSearchActivity.class,
                org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        RecyclerView list = search.findViewById(R.id.rv_list);
        // Only one device was added, so exactly one row shows.
        assertEquals(1, list.getAdapter().getItemCount());

        ToolsApp.tapRow(list, 0);
        DeviceConfigActivity config = app.startNext(search, DeviceConfigActivity.class);
        edit(config, R.id.view_device_ip, "127.0.0.30");
        send(config);
        ToolsApp.waitFor(() -> "127.0.0.30".equals(json.base.getString("HostIp")));
        // the screen offers a reboot once the setting is sent
        ToolsApp.waitFor(() -> config.getSupportFragmentManager().findFragmentByTag("TipsInfoDialog") != null);
        ToolsApp.tap(((TipsInfoDialog) config.getSupportFragmentManager().findFragmentByTag("TipsInfoDialog")).getDialog()
                .findViewById(com.fenrinia.lib_view.R.id.ok_btn));
        // The reboot has arrived once the device's reboot counter rises.
        ToolsApp.waitFor(() -> json.reboots > 0);
        // the closing screen offers no second reboot
        Thread.sleep(300);
        // Runs the work queued during the pause, so a second offer would already have been added
        // if one were coming.
        ToolsApp.idle();
        // Exactly one TipsInfoDialog fragment remains, the one already answered.
        assertEquals(1, config.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof TipsInfoDialog).count());
    }

    /**
     * The server tool's device list, opened without a server, searches the LAN on pull-down and
     * filters its rows by device id as text is typed.
     */
    @Test
    public void lanDeviceListWithoutServerFindsADeviceByItsId() throws Exception {
        lan = new LanDevices("127.0.0.1");
        lan.addJsonDevice("00:11:22:33:44:55", "XC-9507", "101", "127.0.0.1");
        lan.addBinaryDevice("00:11:22:33:44:66", "XC-8523", 102, "127.0.0.1");
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        // the device list the server tool opens when no server is found, pulled down to search the LAN
        DeviceSearchActivity search = app.start(DeviceSearchActivity.class, new android.content.Intent(home, DeviceSearchActivity.class));
        RecyclerView list = search.findViewById(R.id.rv_list);
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) search.findViewById(R.id.refreshLayout)).autoRefresh();
        // The adapter may still be null until the first refresh result arrives, hence the null
        // check inside the wait.
        ToolsApp.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // The search field is tapped first, as a user would focus it, before the text is set.
        ToolsApp.tap(search, R.id.tv_search);
        ((EditText) search.findViewById(R.id.tv_search)).setText("102");
        // Filtering runs as the text changes, with no extra wait: "102" leaves only the binary
        // device.
        assertEquals(1, list.getAdapter().getItemCount());
        ((EditText) search.findViewById(R.id.tv_search)).setText("");
        // Clearing the text restores every row.
        assertEquals(2, list.getAdapter().getItemCount());
    }

    /** From the app's start: Tools tab, IP config, fast (multicast) scan of the two stand-in devices. */
    private IpConfigActivity fastScanFromTheToolsTab() throws Exception {
        // The JSON device is added before the binary one, which the tests rely on when they index
        // lan.devices().
        lan = new LanDevices("127.0.0.1");
        lan.addJsonDevice("00:11:22:33:44:55", "XC-9507", "101", "127.0.0.1");
        lan.addBinaryDevice("00:11:22:33:44:66", "XC-8523", 102, "127.0.0.1");
        app.grant("13800000001", "1,2,3");
        app.logIn("13800000001", "demo-password");
        HomeFragmentActivity home = app.homeTools();
        app.tapTool(home, 1);
        IpConfigActivity ipConfig = app.startNext(home, IpConfigActivity.class);
        // The fast scan needs no range dialog, unlike the specified scan.
        ToolsApp.tap(ipConfig, R.id.ll_btn_fast_scan);
        RecyclerView list = ipConfig.findViewById(R.id.rv_list);
        // Returns only once both devices are listed, so callers can open either row at once.
        ToolsApp.waitFor(() -> list.getAdapter().getItemCount() == 2);
        return ipConfig;
    }

    /**
     * Finds the row by MAC in the adapter's backing list rather than assuming the order in which
     * devices answered. It throws an AssertionError naming the MAC when no row matches.
     */
    private int position(IpConfigActivity ipConfig, String mac) {
        RecyclerView list = ipConfig.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (mac.equals(((com.fenrinia.nctapp.adapter.IpconfigAdapter) list.getAdapter()).getLists().get(i).getMac())) return i;
        }
        throw new AssertionError("no device " + mac);
    }

    /** Taps the device's row: its info screen opens. */
    private IpConfigInfoActivity open(IpConfigActivity ipConfig, String mac) {
        // Tapping the row starts the info screen, which startNext then creates from the started
        // intent.
        ToolsApp.tapRow(ipConfig.findViewById(R.id.rv_list), position(ipConfig, mac));
        return app.startNext(ipConfig, IpConfigInfoActivity.class);
    }

    /** The text of the last toast the app showed (its own toast view, or a plain toast). */
    private static String lastToast() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // With no toast, or a toast without its own view, Robolectric's recorded toast text is
        // used instead.
        if (toast == null || toast.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // The app's own toast view holds its text in the view with id android.R.id.message.
        return ((android.widget.TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    static String text(android.app.Activity screen, int row) {
        // Returns the right-hand value of a ContentItemView settings row.
        return ((ContentItemView) screen.findViewById(row)).getTextRight();
    }

    /**
     * Sending is two steps: the title's right button opens the sendHintDialog fragment, and its ok
     * button confirms.
     */
    static void send(com.fenrinia.lib_common.base.BaseActivity screen) {
        ToolsApp.tap(screen, R.id.tv_right);
        TipsInfoDialog send = (TipsInfoDialog) screen.getSupportFragmentManager().findFragmentByTag("sendHintDialog");
        ToolsApp.tap(send.getDialog().findViewById(com.fenrinia.lib_view.R.id.ok_btn));
    }

    /** Taps the settings row, types the value into its edit dialog and confirms it. */
    static void edit(com.fenrinia.lib_common.base.BaseActivity screen, int row, String value) {
        // Tapping a settings row opens its edit dialog, which is then the latest dialog.
        ToolsApp.tap(screen, row);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.fenrinia.lib_view.R.id.editText)).setText(value);
        ToolsApp.tap(dialog.findViewById(com.fenrinia.lib_view.R.id.btn_confirm));
    }
}
