/*
 * Static LitePal helpers over DevUpgradeCfgDataTable rows keyed by productSkuModel. They can
 * delete all rows for a model, write a row and query rows. updateCfgData finds existing rows
 * through queryCfgForModel and overwrites the first match, or creates a new row.
 */
package com.fenrinia.lib_common.db;

import com.fenrinia.lib_common.utils.LogUtils;

import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class DevUpgradeCfgData {

    public static void delCfgDataForModel(String productSkuModel) {
        String whereValue[] = {"productSkuModel = ?", productSkuModel};
        // deleteAll takes the condition first and its bound arguments after it; the returned count
        // of removed rows is only logged.
        int i = DataSupport.deleteAll(DevUpgradeCfgDataTable.class, whereValue);
        LogUtils.d("DevUpgradeCfgData", productSkuModel + "delCfgDataForModel: " + i);
    }

    public static void updateCfgData(String productSkuModel, String firmwareName, String dataJson) {
        List<DevUpgradeCfgDataTable> db = queryCfgForModel(productSkuModel);
        DevUpgradeCfgDataTable table = null;
        // When several rows share a model, only the first one returned is updated and the others
        // stay as they are.
        if (db != null && db.size() > 0) {
            table = db.get(0);
        }
        if (table == null) {
            table = new DevUpgradeCfgDataTable();
        }
        table.setProductSkuModel(productSkuModel);
        table.setFirmwareName(firmwareName);
        table.setDataJson(dataJson);
        table.setDate(new Date().getTime());
        // save() inserts the new object or updates the loaded row in place.
        table.save();
    }

    public static List<DevUpgradeCfgDataTable> queryAllCfg() {
        return DataSupport.findAll(DevUpgradeCfgDataTable.class);
    }

    public static List<DevUpgradeCfgDataTable> queryCfgForModel(String productSkuModel) {
        return DataSupport.where("productSkuModel = ?", productSkuModel).find(DevUpgradeCfgDataTable.class);
    }
}
