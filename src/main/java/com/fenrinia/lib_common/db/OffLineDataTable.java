/*
 * LitePal model for one cached payload. type names the data kind and picks the row, dataJson holds
 * its content as text, and date records the last write. OffLineData keeps at most one row per
 * type.
 */
package com.fenrinia.lib_common.db;

import org.litepal.crud.DataSupport;

/**
 * 保存离线数据
 */
public class OffLineDataTable extends DataSupport {
    /**
     * banner
     * 应用
     * 登陆信息
     */
    public static final String TYPE_BANNER = "banner";
    /**
     * The type values are compared as exact strings by the "type = ?" queries in OffLineData.
     */
    public static final String TYPE_APPLICATION = "application";
    public static final String TYPE_LOGIN = "loginInfo";
    public static final String TYPE_DEVICES = "common_devices";
    public static final String TYPE_OFFLINE_ADD = "offline_add_device";  //离线添加
    /**
     * Holds one of the TYPE_ constants.
     */
    private String type;
    private String dataJson;
    /**
     * Epoch milliseconds, refreshed on every write by OffLineData.
     */
    private long date;

    @Override
    public String toString() {
        return "OffLineDataTable{" +
                "type='" + type + '\'' +
                ", dataJson='" + dataJson + '\'' +
                ", date=" + date +
                ", id=" + getBaseObjId() +
                '}';
    }

    public OffLineDataTable() {
    }

    /**
     * OffLineData builds new rows through this constructor with the current time as date.
     */
    public OffLineDataTable(String type, String dataJson, long date) {
        this.type = type;
        this.dataJson = dataJson;
        this.date = date;
    }

    public String getDataJson() {
        return dataJson;
    }

    public long getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public void setDataJson(String dataJson) {
        this.dataJson = dataJson;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setType(String type) {
        this.type = type;
    }
}
