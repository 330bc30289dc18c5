/*
 * Each test initialises LitePal on the Robolectric application first. Saving a type twice keeps
 * only the latest row, and updateCfgData keeps one row per model.
 */
package stubs.litepal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.fenrinia.lib_common.db.DevUpgradeCfgData;
import com.fenrinia.lib_common.db.OffLineData;
import com.fenrinia.lib_common.db.OffLineDataTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The app's LitePal tables (assets/litepal.xml) store, find, update and delete rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OffLineDataTableTest {
    @Test
    public void offLineDataKeepsOneRowPerType() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        OffLineData.savaBannerData("[\"first\"]");
        OffLineData.savaBannerData("[\"second\"]");
        OffLineData.savaDevicesData("[]");
        assertEquals("[\"second\"]", OffLineData.getBannerData());
        assertEquals(1, OffLineData.queryOffLineDataForType(OffLineDataTable.TYPE_BANNER).size());
        OffLineData.delBannerData();
        assertNull(OffLineData.getBannerData());
        assertEquals("[]", OffLineData.getDevicesData());
    }

    @Test
    public void upgradeConfigIsUpsertedPerModel() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        DevUpgradeCfgData.updateCfgData("XC-9038N", "v1.bin", "{}");
        DevUpgradeCfgData.updateCfgData("XC-9038N", "v2.bin", "{}");
        DevUpgradeCfgData.updateCfgData("XC-9630A", "a.bin", "{}");
        assertEquals(2, DevUpgradeCfgData.queryAllCfg().size());
        assertEquals("v2.bin", DevUpgradeCfgData.queryCfgForModel("XC-9038N").get(0).getFirmwareName());
    }
}
