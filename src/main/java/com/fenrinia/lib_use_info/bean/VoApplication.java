/*
 * Wraps a list of downloaded application records. total is a count, and userApplicationinfoList
 * holds the entries as ApplicationInfoBean objects. The outer object only carries these two
 * values. The nested static class holds each entry's ids, name, model, URL, type, status and
 * timestamps. The wrapper's toString includes the list, which for standard list types calls each
 * entry's toString in turn.
 */
package com.fenrinia.lib_use_info.bean;

import java.util.List;

/**
 * 下载过的应用列表
 */
public class VoApplication {
    /**
     * total is set on its own and is not checked against the list size.
     */
    private int total ;
    /**
     * The list starts as null until a setter stores one, so its getter can return null.
     */
    private List<ApplicationInfoBean> userApplicationinfoList ;

    public int getTotal() {
        return total;
    }

    public List<ApplicationInfoBean> getUserApplicationinfoList() {
        return userApplicationinfoList;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setUserApplicationinfoList(List<ApplicationInfoBean> userApplicationinfoList) {
        this.userApplicationinfoList = userApplicationinfoList;
    }

    @Override
    public String toString() {
        // A null list prints as "null" inside the output.
        return "VoApplication{" +
                "total=" + total +
                ", userApplicationinfoList=" + userApplicationinfoList +
                '}';
    }

    /**
     * The class is static, so entries can be created without a VoApplication instance.
     */
    public static class ApplicationInfoBean {
        /**
         * Three long ids are kept: applicationinfoId, id and userId. Each defaults to 0 when
         * unset.
         */
        private long applicationinfoId ;
        private String applicationModel ;
        private int isDeleted ;
        private String createTime ;
        private String applicationUrl ;
        private String updateTime ;
        private long id ;
        /**
         * type and status are ints whose values this class does not interpret.
         */
        private int type ;
        private long userId ;
        private String applicationName ;
        private int status ;

        public String getApplicationModel() {
            return applicationModel;
        }

        public String getApplicationName() {
            return applicationName;
        }

        public String getApplicationUrl() {
            return applicationUrl;
        }

        public long getApplicationinfoId() {
            return applicationinfoId;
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

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public long getUserId() {
            return userId;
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

        public void setApplicationinfoId(long applicationinfoId) {
            this.applicationinfoId = applicationinfoId;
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

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        @Override
        public String toString() {
            // The fields print in declaration order, with strings quoted and numbers bare.
            return "ApplicationInfoBean{" +
                    "applicationinfoId=" + applicationinfoId +
                    ", applicationModel='" + applicationModel + '\'' +
                    ", isDeleted=" + isDeleted +
                    ", createTime='" + createTime + '\'' +
                    ", applicationUrl='" + applicationUrl + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", id=" + id +
                    ", type=" + type +
                    ", userId=" + userId +
                    ", applicationName='" + applicationName + '\'' +
                    ", status=" + status +
                    '}';
        }
    }
}
