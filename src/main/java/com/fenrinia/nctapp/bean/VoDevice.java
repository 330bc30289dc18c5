/*
 * Carries a list of application entries together with a total count, each entry a static nested
 * bean of strings, ids and int flags. Nothing reads or computes over the values; callers fill them
 * through setters or a field-based mapper and read them back through getters, so the field names
 * are what a mapper matches. toString joins the count and every entry's own toString into one
 * line.
 */
package com.fenrinia.nctapp.bean;

import java.io.Serializable;
import java.util.List;

public class VoDevice implements Serializable{

    private List<ApplicationinfoListBean> applicationinfoList;
    /**
     * Set separately from applicationinfoList; nothing here checks it against the list's size, so
     * a caller that pages or counts must choose which one to trust.
     */
    private int total;

    public List<ApplicationinfoListBean> getApplicationinfoList() {
        return applicationinfoList;
    }

    public int getTotal() {
        return total;
    }

    public void setApplicationinfoList(List<ApplicationinfoListBean> applicationinfoList) {
        this.applicationinfoList = applicationinfoList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "VoDevice{" +
                "total=" + total +
                ", applicationinfoList=" + applicationinfoList +
                '}';
    }

    /**
     * Static, unlike the entry type in VoCategory, so it can be created without an enclosing
     * VoDevice, and serializing it writes only its own fields.
     */
    public static class ApplicationinfoListBean implements Serializable{

        private String applicationName;
        private String applicationUrl;
        private int type;
        private String applicationModel;
        private String path;
        /**
         * typeId and id are primitive longs, so an unset value reads as 0 rather than null, and a
         * missing id cannot be told apart from an id of 0.
         */
        private long typeId;
        private long id;
        private String createTime;
        /**
         * status and isDeleted are plain int codes with no constants or checks here; whatever the
         * source sends is stored unchanged, and unset means 0.
         */
        private int status;
        private int isDeleted;

        public String getApplicationModel() {
            return applicationModel;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public String getApplicationUrl() {
            return applicationUrl;
        }

        public String getCreateTime() {
            return createTime;
        }

        public long getId() {
            return id;
        }

        public int getIsDeleted() {
            return isDeleted;
        }

        public String getPath() {
            return path;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public long getTypeId() {
            return typeId;
        }

        public void setApplicationModel(String applicationModel) {
            this.applicationModel = applicationModel;
        }

        public void setApplicationName(String applicationName) {
            this.applicationName = applicationName;
        }

        public void setApplicationUrl(String applicationUrl) {
            this.applicationUrl = applicationUrl;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setIsDeleted(int isDeleted) {
            this.isDeleted = isDeleted;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTypeId(long typeId) {
            this.typeId = typeId;
        }

        @Override
        public String toString() {
            return "ApplicationinfoListBean{" +
                    "applicationName='" + applicationName + '\'' +
                    ", applicationUrl='" + applicationUrl + '\'' +
                    ", type=" + type +
                    ", applicationModel='" + applicationModel + '\'' +
                    ", path='" + path + '\'' +
                    ", typeId=" + typeId +
                    ", id=" + id +
                    ", createTime='" + createTime + '\'' +
                    ", status=" + status +
                    ", isDeleted=" + isDeleted +
                    '}';
        }
    }
}
