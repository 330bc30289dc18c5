/*
 * LitePal model for one firmware upgrade configuration per product model. It stores the model, the
 * firmware name, a JSON payload and a timestamp. DevUpgradeCfgData reads and writes these fields
 * through the getters and setters.
 */
package com.fenrinia.lib_common.db;

import org.litepal.crud.DataSupport;

/**
 * 设备升级配置表
 */
public class DevUpgradeCfgDataTable extends DataSupport {
    /**
     * 设备升级配置参数
     */
    private String productSkuModel;
    private String firmwareName;
    /**
     * Kept as an opaque string; nothing here parses it.
     */
    private String dataJson;
    /**
     * Epoch milliseconds, set by updateCfgData at each write.
     */
    private long date;

    @Override
    public String toString() {
        // getBaseObjId is the LitePal row id, 0 until the object has been saved.
        return "DevUpgradeCfgDataTable{" +
                "productSkuModel='" + productSkuModel + '\'' +
                ", firmwareName='" + firmwareName + '\'' +
                ", dataJson='" + dataJson + '\'' +
                ", date=" + date +
                ", id=" + getBaseObjId() +
                '}';
    }

    /**
     * Used by updateCfgData, which then fills every field through the setters.
     */
    public DevUpgradeCfgDataTable() {
    }

    public DevUpgradeCfgDataTable(String productSkuModel, String firmwareName, String dataJson, long date) {
        this.productSkuModel = productSkuModel;
        this.firmwareName = firmwareName;
        this.dataJson = dataJson;
        this.date = date;
    }

    public String getDataJson() {
        return dataJson;
    }

    public long getDate() {
        return date;
    }

    public String getFirmwareName() {
        return firmwareName;
    }

    public String getProductSkuModel() {
        return productSkuModel;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setFirmwareName(String firmwareName) {
        this.firmwareName = firmwareName;
    }

    public void setProductSkuModel(String productSkuModel) {
        this.productSkuModel = productSkuModel;
    }
}
