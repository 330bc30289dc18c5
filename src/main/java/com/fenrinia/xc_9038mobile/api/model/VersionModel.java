/*
 * Models a reply listing firmware entries, with res and total strings and a list of RowsBean rows.
 * It has no msg field, unlike the other list replies here. Each row names a device, a file, a
 * firmware string, an index, a size and update text, all as strings. Every class is Serializable,
 * and fields stay null until set.
 */
package com.fenrinia.xc_9038mobile.api.model;

import java.io.Serializable;
import java.util.List;

public class VersionModel implements Serializable {

    private String res;
    /**
     * A string; parse it before arithmetic, and do not assume it equals rows.size().
     */
    private String total;
    private List<RowsBean> rows;

    public String getRes() {
        return res;
    }

    public String getTotal() {
        return total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One firmware entry, with all six fields stored as strings exactly as set.
     */
    public static class RowsBean implements Serializable{

        private String device;
        private String filename;
        private String firmware;
        /**
         * Text, so sorting entries by index needs parsing first; as strings, "10" sorts before
         * "2".
         */
        private String index;
        /**
         * Text, so checking a downloaded length against it needs Long.parseLong or similar, with
         * null and non-numeric text handled by the caller.
         */
        private String size;
        private String updateinfo;

        public String getDevice() {
            return device;
        }

        public String getFilename() {
            return filename;
        }

        public String getFirmware() {
            return firmware;
        }

        public String getIndex() {
            return index;
        }

        public String getSize() {
            return size;
        }

        public String getUpdateinfo() {
            return updateinfo;
        }

        public void setDevice(String device) {
            this.device = device;
        }

        public void setFilename(String filename) {
            this.filename = filename;
        }

        public void setFirmware(String firmware) {
            this.firmware = firmware;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUpdateinfo(String updateinfo) {
            this.updateinfo = updateinfo;
        }
    }
}
