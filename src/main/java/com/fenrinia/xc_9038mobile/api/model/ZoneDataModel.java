/*
 * Models a reply listing zones, with res, msg and total strings and a list of RowsBean rows. Each
 * zone has ids, a name, an area_list string and two string lists of terminals and their names. All
 * classes are Serializable, and every field stays null until its setter runs.
 */
package com.fenrinia.xc_9038mobile.api.model;

import java.io.Serializable;
import java.util.List;

public class ZoneDataModel implements Serializable {

    private String res;
    private String msg;
    /**
     * A string; parse before using it as a count, and do not assume it matches rows.size().
     */
    private String total;
    private List<RowsBean> rows;

    public String getRes() {
        return res;
    }

    public String getMsg() {
        return msg;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One zone. The id and area_id fields are separate strings with no link kept between them.
     */
    public static class RowsBean implements Serializable{

        private String area_id;
        /**
         * A single string while terminals is a list, so any items it holds must be split by the
         * caller.
         */
        private String area_list;
        private String id;
        private String name;
        /**
         * terminals and terminalsName are separate lists with no size or order check, so pairing
         * them by index is only valid after comparing their sizes.
         */
        private List<String> terminals;
        private List<String> terminalsName;

        public String getArea_id() {
            return area_id;
        }

        public String getArea_list() {
            return area_list;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<String> getTerminals() {
            return terminals;
        }

        public List<String> getTerminalsName() {
            return terminalsName;
        }

        public void setArea_id(String area_id) {
            this.area_id = area_id;
        }

        public void setArea_list(String area_list) {
            this.area_list = area_list;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The list reference is stored as given, so later changes the caller makes to it show
         * through getTerminals.
         */
        public void setTerminals(List<String> terminals) {
            this.terminals = terminals;
        }

        public void setTerminalsName(List<String> terminalsName) {
            this.terminalsName = terminalsName;
        }
    }
}
