/*
 * Holds a parsed server reply: a result code and a message as text, plus a list of rows, each with
 * a file flag, a key and a title. Every field is a string and the classes are Serializable, so the
 * whole model can travel in an Intent or a Bundle.
 */
package com.fenrinia.xc_9038mobile.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * The box's media folders (queryFolderData.php, type all): res, msg and one row per folder.
 */
public class MediaDataModel implements Serializable {
    private String res;
    private String msg;
    /**
     * rows has no setter, so it stays null unless something writes the field directly, as
     * reflection-based parsers do. Callers meet null when nothing filled it.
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

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {
        /**
         * isfile is kept as text, so callers compare strings rather than test a boolean.
         */
        private String isfile;
        private String key;
        private String title;

        public String getIsfile() {
            return isfile;
        }

        public void setIsfile(String isfile) {
            this.isfile = isfile;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
