/*
 * Carries a text total and a list of authorization-group rows, each with a group id, name, update
 * time, description and a list of device strings; accessors store and return values and lists by
 * reference without copying or checks.
 */
package com.fenrinia.module_xcaccess.api.model;

import java.util.List;

/**
 * @Package: com.fenrinia.module_xcaccess.api.model
 * @describe: 授权组信息数据类
 */
public class AccessGroupModel {

    /**
     * Text, and independent of rows; nothing keeps the two in step.
     */
    private String total;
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

    /**
     * No toString is defined here, unlike the other models, so printing a row gives only the
     * default class name and hash.
     */
    public static class RowsBean {

        private String groupid;
        private String name;
        private String updatetime;
        private String description;
        /**
         * The same list object passed to setDevices, and null until then.
         */
        private List<String> devices;

        public String getGroupid() {
            return groupid;
        }

        public String getName() {
            return name;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getDescription() {
            return description;
        }

        public List<String> getDevices() {
            return devices;
        }

        public void setGroupid(String groupid) {
            this.groupid = groupid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDevices(List<String> devices) {
            this.devices = devices;
        }
    }
}
