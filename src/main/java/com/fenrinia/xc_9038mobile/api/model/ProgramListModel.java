/*
 * Models a list reply with res, total and msg strings and a list of RowsBean entries. Each entry
 * names a program by id and name, with enable and task_type flags kept as text. All classes are
 * Serializable, and every field stays null until its setter runs.
 */
package com.fenrinia.xc_9038mobile.api.model;

import java.io.Serializable;
import java.util.List;

public class ProgramListModel implements Serializable {

    private String res;
    /**
     * Kept as a string. A caller that needs a count must parse it, for example
     * Integer.parseInt("12") gives 12, and must handle null or non-numeric text itself. Nothing
     * here ties it to rows.size().
     */
    private String total;
    private String msg;
    private List<RowsBean> rows;

    public String getRes() {
        return res;
    }

    public String getTotal() {
        return total;
    }

    public String getMsg() {
        return msg;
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

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One program entry. Every field, including id and enable, is a string, so comparisons are
     * textual; "1" and "01" are different ids here.
     */
    public static class RowsBean implements Serializable{

        private String enable;
        private String id;
        private String name;
        private String task_type;

        public String getEnable() {
            return enable;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTask_type() {
            return task_type;
        }

        public void setEnable(String enable) {
            this.enable = enable;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }
    }
}
