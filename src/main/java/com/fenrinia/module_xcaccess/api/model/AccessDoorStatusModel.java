/*
 * Holds a door-status result as a text total plus a list of per-door rows. Each row carries group,
 * device and door identifiers and names, four state fields and a warnings list. Every value is
 * stored as given and handed back by reference through plain getters and setters, with no parsing,
 * checking or copying. toString renders the whole tree for display or logging.
 */
package com.fenrinia.module_xcaccess.api.model;

import java.util.List;

/**
 * @Package: com.fenrinia.module_xcaccess.api.model
 * @describe:  门禁状态
 */
public class AccessDoorStatusModel {

    /**
     * Kept as text. Nothing here ties it to rows.size(), so a caller needing a count must parse it
     * or measure the list itself.
     */
    private String total;
    /**
     * Null until setRows is called. getRows returns this same list object, so changes made through
     * it show up in the model.
     */
    private List<RowsBean> rows;


    public List<RowsBean> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Each row prints through the list's own toString, and any field never set prints as null.
        return "AccessDoorStatusModel{" +
                "rows=" + rows +
                ", total='" + total + '\'' +
                '}';
    }

    /**
     * Static nested, so rows can be created without an outer model instance.
     */
    public static class RowsBean {

        private String groupid;
        private String groupname;
        private String deviceid;
        private String devicename;
        /**
         * Text, not a number, so comparing two indexes as strings puts "10" before "2".
         */
        private String doorindex;
        private String doorname;
        private String open;
        private String keepopen;
        private String keepclose;
        private String isonline;
        /**
         * The element type is a wildcard: elements read back are Object and need a cast, and only
         * null can be added through this reference.
         */
        private List<?> warns;

        public String getGroupid() {
            return groupid;
        }

        public String getGroupname() {
            return groupname;
        }

        public String getDeviceid() {
            return deviceid;
        }

        public String getDevicename() {
            return devicename;
        }

        public String getDoorindex() {
            return doorindex;
        }

        public String getDoorname() {
            return doorname;
        }

        public String getOpen() {
            return open;
        }

        public String getKeepopen() {
            return keepopen;
        }

        public String getKeepclose() {
            return keepclose;
        }

        public String getIsonline() {
            return isonline;
        }

        public List<?> getWarns() {
            return warns;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public void setGroupname(String groupname) {
            this.groupname = groupname;
        }

        public void setDeviceid(String deviceid) {
            this.deviceid = deviceid;
        }

        public void setDevicename(String devicename) {
            this.devicename = devicename;
        }

        public void setDoorindex(String doorindex) {
            this.doorindex = doorindex;
        }

        public void setDoorname(String doorname) {
            this.doorname = doorname;
        }

        public void setOpen(String open) {
            this.open = open;
        }

        public void setKeepopen(String keepopen) {
            this.keepopen = keepopen;
        }

        public void setKeepclose(String keepclose) {
            this.keepclose = keepclose;
        }

        public void setIsonline(String isonline) {
            this.isonline = isonline;
        }

        public void setWarns(List<?> warns) {
            this.warns = warns;
        }

        @Override
        public String toString() {
            // Field order here differs from declaration order: warns is printed right after
            // doorname, before open, keepopen, keepclose and isonline.
            return "RowsBean{" +
                    "groupid='" + groupid + '\'' +
                    ", groupname='" + groupname + '\'' +
                    ", deviceid='" + deviceid + '\'' +
                    ", devicename='" + devicename + '\'' +
                    ", doorindex='" + doorindex + '\'' +
                    ", doorname='" + doorname + '\'' +
                    ", warns=" + warns +
                    ", open='" + open + '\'' +
                    ", keepopen='" + keepopen + '\'' +
                    ", keepclose='" + keepclose + '\'' +
                    ", isonline='" + isonline + '\'' +
                    '}';
        }
    }
}
