/*
 * Drives the module's scan screen against an installed BleParamDevice, whose MAC, model, name and
 * BLE password each test chooses, and checks what is handed to the config screen. A tapped row or
 * a "mac" extra starts the connection. In these cases, device password 628592 opens the config
 * screen directly. With 135790 a password dialog appears, and its answer is either refused with a
 * toast or accepted and stored in BlePasswordTable.
 */
package com.fenrinia.paramconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrinia.paramconfig.btProtool.protoolModel.ConfigParamModel;
import com.fenrinia.paramconfig.db.BlePasswordTable;
import com.fenrinia.standin.paramconfig.BleParamDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * Job 1: the module's entry scans, lists the BLE device, connects, reads its info and checks its
 * BLE password before opening the config screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Before
    public void setUp() {
        ParamTestSupport.resetModule();
    }

    @Test
    public void scanConnectWithDefaultPasswordOpensConfig() {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:96:20:01", "XC-9620A", "XC-9620A-01",
                "628592").install();
        ActivityController<ScanActivity> scan = ParamTestSupport.startModule(null);
        RecyclerView list = scan.get().findViewById(R.id.listview);
        // Only one device is installed, so exactly one row is listed.
        assertEquals(1, list.getAdapter().getItemCount());

        ParamTestSupport.tapConnect(scan.get(), device);
        // The connection, the info read and the password check must all be done by the end of
        // ParamTestSupport.idle, before the started intent is looked at.
        ParamTestSupport.idle(3);

        Intent next = shadowOf(scan.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ConfigParamActivity.class.getName(), next.getComponent().getClassName());
        // The device info read on connection travels as a serialized ConfigParamModel, along with
        // the password that passed and the MAC without colons.
        ConfigParamModel model = (ConfigParamModel) next.getSerializableExtra("recieveConfigParamModel");
        assertEquals("XC-9620A", model.getDevType());
        assertEquals("628592", next.getStringExtra("password"));
        assertEquals("C0FFEE962001", next.getStringExtra("currentSelectDeviceMac"));
        // false marks a connection made from a tapped row; the favourite test below expects true.
        assertFalse(next.getBooleanExtra("isMacConnect", true));
        assertNotNull(next.getSerializableExtra("receiveData"));
        // The scan screen closes itself once it has handed over.
        assertTrue(scan.get().isFinishing());
    }

    @Test
    public void wrongPasswordShowsMessageAndDoesNotConnect() {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:96:20:02", "XC-9620A", "XC-9620A-02",
                "135790").install();
        ActivityController<ScanActivity> scan = ParamTestSupport.startModule(null);
        ParamTestSupport.tapConnect(scan.get(), device);
        ParamTestSupport.idle(3);

        // With device password 135790 the connection stops at a dialog asking for the password.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ((EditText) dialog.findViewById(com.fenrinia.lib_view.R.id.editText)).setText("123456");
        ParamTestSupport.tap(dialog.findViewById(com.fenrinia.lib_view.R.id.btn_confirm));
        ParamTestSupport.idle(1);

        assertEquals(scan.get().getString(R.string.toast_ble_password_error), ParamTestSupport.latestToast());
        // A refused password starts nothing and leaves the scan screen open.
        assertNull(shadowOf(scan.get()).getNextStartedActivity());
        assertFalse(scan.get().isFinishing());
    }

    @Test
    public void rightPasswordTypedIsSavedForTheDevice() {
        BleParamDevice device = new BleParamDevice("C0:FF:EE:96:20:03", "XC-9620A", "XC-9620A-03",
                "135790").install();
        ActivityController<ScanActivity> scan = ParamTestSupport.startModule(null);
        ParamTestSupport.tapConnect(scan.get(), device);
        ParamTestSupport.idle(3);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.fenrinia.lib_view.R.id.editText)).setText("135790");
        ParamTestSupport.tap(dialog.findViewById(com.fenrinia.lib_view.R.id.btn_confirm));
        ParamTestSupport.idle(1);

        Intent next = shadowOf(scan.get()).getNextStartedActivity();
        assertEquals("135790", next.getStringExtra("password"));
        // The saved row is keyed by the MAC without colons; the pattern has no wildcard, so like
        // finds that MAC only.
        List<BlePasswordTable> saved = DataSupport.where("devMac like ? ", "C0FFEE962003").find(BlePasswordTable.class);
        assertEquals("135790", saved.get(0).getDevPassword());
    }

    @Test
    public void wrongPasswordOnAFavouriteIsNotReportedAsNotFoundAtTheScanEnd() {
        new BleParamDevice("C0:FF:EE:96:30:05", "XC-9630A", "XC-9630A-05", "135790").install();
        Intent extras = new Intent();
        extras.putExtra("mac", "C0FFEE963005");
        // The "mac" extra names a favourite, so the scan connects to it without a row being
        // tapped.
        ActivityController<ScanActivity> scan = ParamTestSupport.startModule(extras);
        ParamTestSupport.idle(3);

        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.fenrinia.lib_view.R.id.editText)).setText("123456");
        ParamTestSupport.tap(dialog.findViewById(com.fenrinia.lib_view.R.id.btn_confirm));
        // The longer idle lets the scan run past its end after the refusal, and the latest toast
        // must still be the password error.
        ParamTestSupport.idle(12);

        assertEquals(scan.get().getString(R.string.toast_ble_password_error), ParamTestSupport.latestToast());
    }

    @Test
    public void favouriteMacConnectsWithoutATap() {
        new BleParamDevice("C0:FF:EE:96:30:04", "XC-9630A", "XC-9630A-04", "628592").install();
        Intent extras = new Intent();
        extras.putExtra("mac", "C0FFEE963004");
        extras.putExtra("devName", "Hall speaker");
        ActivityController<ScanActivity> scan = ParamTestSupport.startModule(extras);
        ParamTestSupport.idle(3);

        Intent next = shadowOf(scan.get()).getNextStartedActivity();
        assertNotNull(next);
        // true marks a connection started from the "mac" extra.
        assertTrue(next.getBooleanExtra("isMacConnect", false));
        // the XC-9630A screens need the audio parameters, read before the config screen opens
        assertNotNull(com.fenrinia.paramconfig.common.DevConstant.DevAudioParaModel);
    }
}
