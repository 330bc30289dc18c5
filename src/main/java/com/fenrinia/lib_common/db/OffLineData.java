/*
 * Caches server responses in OffLineDataTable rows, one row per type string. The banner,
 * application, devices and login types each hold one JSON payload. The offline-add type holds a
 * JSON array of CollectEvent that grows with each call. Every write first queries its type through
 * queryOffLineDataForType, then updates the single row or creates a new one. Reads return the
 * first row's JSON, or null when no row exists.
 */
package com.fenrinia.lib_common.db;

import android.text.TextUtils;

import com.fenrinia.lib_common.eventbus.CollectEvent;
import com.fenrinia.lib_common.utils.JsonUtils;
import com.fenrinia.lib_common.utils.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.litepal.crud.DataSupport;

public class OffLineData {


    private static final String TAG = "OffLineData";
    /**
     * Public mutable flag shared through static access; this class never reads it.
     */
    public static boolean isOffLineLogin = false;

    /**
     * Appends one event to the JSON array in the offline-add row. For example, a row holding [A]
     * is parsed, B is added, and [A,B] is written back with a fresh date.
     */
    public static void addOffLineAddDevices(CollectEvent collectEvent) {

        List<OffLineDataTable> offLine = queryOffLineDataForType(OffLineDataTable.TYPE_OFFLINE_ADD);
        OffLineDataTable table = null;
        // With no row yet, the array starts with just this event.
        if (offLine.size() == 0) {
            List<CollectEvent> objects = new ArrayList<>();
            objects.add(collectEvent);
            table = new OffLineDataTable(OffLineDataTable.TYPE_OFFLINE_ADD, JsonUtils.objectToJson(objects), new Date().getTime());

        } else if (offLine.size() == 1) {  //有一个数据
            table = offLine.get(0);
            List<CollectEvent> objects = JsonUtils.jsonToArray(table.getDataJson(), CollectEvent.class);
            // When the stored JSON yields no list, the method starts a new list, so the row ends
            // up holding only the new event.
            if (objects == null) {
                objects = new ArrayList<>();
            }
            objects.add(collectEvent);

            table.setDataJson(JsonUtils.objectToJson(objects));
            table.setDate(new Date().getTime());
        } else {   //多个数据全部删除后新建一个
            // With more than one row, all of them are deleted, so any events queued in them are
            // lost; the new row holds only this event.
            delOffLineAddDevices();
            List<CollectEvent> objects = new ArrayList<>();
            objects.add(collectEvent);
            table = new OffLineDataTable(OffLineDataTable.TYPE_OFFLINE_ADD, JsonUtils.objectToJson(objects), new Date().getTime());

        }

        // Inserts the new row or updates the reused one.
        table.save();
    }

    /**
     * Returns the raw JSON array string, or null when nothing was queued.
     */
    public static String getOffLineAddDevices() {
        List<OffLineDataTable> lineDataTables = queryOffLineDataForType(OffLineDataTable.TYPE_OFFLINE_ADD);
        if (lineDataTables.size() > 0) {
            return lineDataTables.get(0).getDataJson();
        }

        return null;
    }


    /**
     * Clears the login, devices and application rows; banner and offline-add rows are kept.
     */
    public static void cleanUserData() {
        delLoginData();
        delDevicesData();
        delApplicationData();
    }

    public static String getApplicationData() {
        List<OffLineDataTable> lineDataTables = queryOffLineDataForType(OffLineDataTable.TYPE_APPLICATION);
        if (lineDataTables.size() > 0) {
            return lineDataTables.get(0).getDataJson();
        }

        return null;
    }

    public static String getBannerData() {
        List<OffLineDataTable> lineDataTables = queryOffLineDataForType(OffLineDataTable.TYPE_BANNER);
        if (lineDataTables.size() > 0) {
            return lineDataTables.get(0).getDataJson();
        }

        return null;

    }

    public static String getDevicesData() {
        List<OffLineDataTable> lineDataTables = queryOffLineDataForType(OffLineDataTable.TYPE_DEVICES);
        if (lineDataTables.size() > 0) {
            return lineDataTables.get(0).getDataJson();
        }

        return null;
    }

    public static String getLoginData() {
        List<OffLineDataTable> lineDataTables = queryOffLineDataForType(OffLineDataTable.TYPE_LOGIN);
        if (lineDataTables.size() > 0) {
            return lineDataTables.get(0).getDataJson();
        }

        return null;
    }

    /**
     * Upsert that keeps at most one row for the type: 0 rows → insert, 1 → overwrite JSON and
     * date, 2 or more → delete all and insert. The other sava* methods follow the same steps for
     * their own type.
     */
    public static void savaApplicationData(String dataJson) {

        // isEmpty is true for both null and "", so an empty response never wipes the cached copy.
        if (TextUtils.isEmpty(dataJson)) {
            return;
        }

        List<OffLineDataTable> offLine = queryOffLineDataForType(OffLineDataTable.TYPE_APPLICATION);
        // Logs the whole row list, JSON payloads included.
        LogUtils.i(TAG, "onResponse: OffLineDataTable=" + offLine.size() + "--->" + offLine);
        OffLineDataTable table = null;
        if (offLine.size() == 0) {

            table = new OffLineDataTable(OffLineDataTable.TYPE_APPLICATION, dataJson, new Date().getTime());

        } else if (offLine.size() == 1) {  //有一个数据
            table = offLine.get(0);
            table.setDataJson(dataJson);
            table.setDate(new Date().getTime());
        } else {   //多个数据全部删除后新建一个
            delApplicationData();
            table = new OffLineDataTable(OffLineDataTable.TYPE_APPLICATION, dataJson, new Date().getTime());

        }

        table.save();
    }

    /**
     * Same single-row upsert as savaApplicationData, for the banner type.
     */
    public static void savaBannerData(String dataJson) {

        if (TextUtils.isEmpty(dataJson)) {
            return;
        }

        List<OffLineDataTable> offLine = queryOffLineDataForType(OffLineDataTable.TYPE_BANNER);
        LogUtils.i(TAG, "onResponse: OffLineDataTable=" + offLine.size() + "--->" + offLine);
        OffLineDataTable table = null;
        if (offLine.size() == 0) {

            table = new OffLineDataTable(OffLineDataTable.TYPE_BANNER, dataJson, new Date().getTime());

        } else if (offLine.size() == 1) {  //有一个数据
            table = offLine.get(0);
            table.setDataJson(dataJson);
            table.setDate(new Date().getTime());
        } else {   //多个数据全部删除后新建一个
            delBannerData();
            table = new OffLineDataTable(OffLineDataTable.TYPE_BANNER, dataJson, new Date().getTime());

        }

        table.save();
    }

    /**
     * Same single-row upsert, for the devices type.
     */
    public static void savaDevicesData(String dataJson) {

        if (TextUtils.isEmpty(dataJson)) {
            return;
        }

        List<OffLineDataTable> offLine = queryOffLineDataForType(OffLineDataTable.TYPE_DEVICES);
        LogUtils.i(TAG, "onResponse: OffLineDataTable=" + offLine.size() + "--->" + offLine);
        OffLineDataTable table = null;
        if (offLine.size() == 0) {

            table = new OffLineDataTable(OffLineDataTable.TYPE_DEVICES, dataJson, new Date().getTime());

        } else if (offLine.size() == 1) {  //有一个数据
            table = offLine.get(0);
            table.setDataJson(dataJson);
            table.setDate(new Date().getTime());
        } else {   //多个数据全部删除后新建一个
            delDevicesData();
            table = new OffLineDataTable(OffLineDataTable.TYPE_DEVICES, dataJson, new Date().getTime());

        }

        table.save();
    }

    /**
     * Same single-row upsert for login data; it logs at debug level instead of info.
     */
    public static void savaLoginData(String dataJson) {


        if (TextUtils.isEmpty(dataJson)) {
            return;
        }
        List<OffLineDataTable> offLine = queryOffLineDataForType(OffLineDataTable.TYPE_LOGIN);
        LogUtils.d(TAG, "onResponse: OffLineDataTable=" + offLine.size() + "--->" + offLine);
        OffLineDataTable table = null;
        if (offLine.size() == 0) {

            table = new OffLineDataTable(OffLineDataTable.TYPE_LOGIN, dataJson, new Date().getTime());

        } else if (offLine.size() == 1) {  //有一个数据
            table = offLine.get(0);
            table.setDataJson(dataJson);
            table.setDate(new Date().getTime());
        } else {   //多个数据全部删除后新建一个
            delLoginData();
            table = new OffLineDataTable(OffLineDataTable.TYPE_LOGIN, dataJson, new Date().getTime());

        }

        table.save();
    }

    /**
     * deleteAll with a condition-and-arguments array removes every row of this type, whatever
     * their count.
     */
    public static void delApplicationData() {
        String[] whereValue = {"type = ?", OffLineDataTable.TYPE_APPLICATION};
        DataSupport.deleteAll(OffLineDataTable.class, whereValue);
    }

    public static void delBannerData() {
        String[] whereValue = {"type = ?", OffLineDataTable.TYPE_BANNER};
        DataSupport.deleteAll(OffLineDataTable.class, whereValue);
    }

    public static void delDevicesData() {
        String[] whereValue = {"type = ?", OffLineDataTable.TYPE_DEVICES};
        DataSupport.deleteAll(OffLineDataTable.class, whereValue);
    }

    public static void delLoginData() {
        String[] whereValue = {"type = ?", OffLineDataTable.TYPE_LOGIN};
        DataSupport.deleteAll(OffLineDataTable.class, whereValue);
    }

    public static void delOffLineAddDevices() {
        String[] whereValue = {"type = ?", OffLineDataTable.TYPE_OFFLINE_ADD};
        DataSupport.deleteAll(OffLineDataTable.class, whereValue);
    }

    /**
     * Callers call size() on the result with no null check, so this must return a list, empty when
     * the type has no rows.
     */
    public static List<OffLineDataTable> queryOffLineDataForType(
            String type) {
        return DataSupport.where(
                "type = ?", type).find(OffLineDataTable.class);
    }



}
