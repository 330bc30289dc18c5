/*
 * Holds a parsed server reply listing files: a result code, a message and a total count as text,
 * plus one row per file with a key, file name, size and duration, all strings. It is Serializable
 * so it can be passed between screens whole.
 */
package com.fenrinia.xc_9038mobile.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * The files of one media folder on the box (queryFolderFiles.php): res, msg, total and one row per file; key is the file's path on the box.
 */
public class MediaFolderFileDataModel implements Serializable {
    private String res;
    private String msg;
    /**
     * total is a string, and turning it into a number is left to the caller, which must handle
     * blank or non-numeric text.
     */
    private String total;
    /**
     * As in MediaDataModel, rows has no setter and stays null unless the field is written
     * directly, for instance by a parser that sets fields through reflection.
     */
    private List<RowsBean> rows;

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        private String key;
        private String fileName;
        /**
         * size and duration are kept as the text received, and no unit is fixed here.
         */
        private String size;
        private String duration;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

    }
}
