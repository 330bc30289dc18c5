/*
 * Maps a zone list response: a total as a string and a list of rows, each a zone with an id, a
 * name and a member string. Like TerminaDataModel it is Serializable at both levels, and it never
 * checks that total matches the number of rows.
 */
package com.fenrinia.xc9000ua.api.model;

import java.io.Serializable;
import java.util.List;

public class ZoneDataModel implements Serializable{

    private String total;
    private List<RowsBean> rows;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements Serializable{

        private String id;
        private String name;
        /**
         * Members are held as one unparsed string, so any list inside it must be split by the
         * reader.
         */
        private String member;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMember() {
            return member;
        }

        public void setMember(String member) {
            this.member = member;
        }
    }
}
