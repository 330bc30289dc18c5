package com.fenrinia.nctapp.ui;

import static com.fenrinia.sdk_userinfo.CloudStandIn.tap;
import static com.fenrinia.sdk_userinfo.CloudStandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fenrinia.lib_common.db.DevUpgradeCfgData;
import com.fenrinia.lib_common.utils.DirCodingUtils;
import com.fenrinia.nctapp.R;
import com.fenrinia.nctapp.bean.VoLocalFirmware;
import com.fenrinia.nctapp.bean.VoProductSku;
import com.fenrinia.nctapp.plugin.DeviceFirmwareManage;
import com.fenrinia.sdk_userinfo.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.List;

/** A product's firmware downloads into firmware/<coded model and name>/ and shows as local firmware. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareDownloadTest {

    @Rule
    public CloudStandIn cloud = new CloudStandIn();

    @Test
    public void downloadToTheFirmwareStore() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        VoProductSku sku = new VoProductSku();
        sku.setProductSkuModel("XC-9038N");
        sku.setProductSkuName("XC-9038N");
        sku.setFirmwareName("xc9038n_v2.1.bin");
        sku.setDownloadUrl("http://127.0.0.1:" + cloud.server.port() + "/img/xc9038n_v2.1.bin");

        FirmwareDownActivity down = cloud.start(FirmwareDownActivity.class,
                new Intent(app, FirmwareDownActivity.class).putExtra("info", sku));
        tap(down.findViewById(R.id.btn_down));
        waitFor(() -> DevUpgradeCfgData.queryCfgForModel("XC-9038N").size() == 1);

        List<VoLocalFirmware> local = DeviceFirmwareManage.getInstance().getLocalFirmware(down);
        assertEquals(1, local.size());
        assertEquals("XC-9038N", local.get(0).getModel());
        assertEquals("xc9038n_v2.1.bin", local.get(0).getFileName());
        assertEquals(DirCodingUtils.composeCoding("XC-9038N", "XC-9038N"), new File(local.get(0).getDirPath()).getName());
    }
}
