/*
 * Holds one page of feedback records as plain data objects filled in from a server reply. The
 * outer class only wraps the list. Each nested record carries string and int fields with getters
 * and setters and no parsing, validation or derived values, so any meaning given to a field, such
 * as the status rule, lives in the code that reads it.
 */
package com.fenrinia.sdk_userinfo.bean;

import java.util.List;

/**
 * One page of the user's feedback / fault report records, as the server's feedback list returns
 * it under "userFeedbackList".
 */
public class VoReportRecodeBean {

    /**
     * Stays null until it is set, and nothing here replaces a null with an empty list, so readers
     * must check before iterating.
     */
    private List<UserFeedbackListBean> userFeedbackList;

    public List<UserFeedbackListBean> getUserFeedbackList() {
        return userFeedbackList;
    }

    public void setUserFeedbackList(List<UserFeedbackListBean> userFeedbackList) {
        this.userFeedbackList = userFeedbackList;
    }

    /**
     * One record: status 1 is processing, any other value is complete.
     */
    public static class UserFeedbackListBean {
        private String feedbackId;
        /**
         * A primitive int, so a record whose status was never set reads as 0, which the rule above
         * treats as complete rather than processing.
         */
        private int status;
        private String needsDescribe;
        private String productModel;
        private String projectName;
        /**
         * Start and end times are kept exactly as the strings received; nothing here parses them,
         * checks their format or compares the two.
         */
        private String startTime;
        private String endtTime;

        public String getFeedbackId() {
            return feedbackId;
        }

        public void setFeedbackId(String feedbackId) {
            this.feedbackId = feedbackId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNeedsDescribe() {
            return needsDescribe;
        }

        public void setNeedsDescribe(String needsDescribe) {
            this.needsDescribe = needsDescribe;
        }

        public String getProductModel() {
            return productModel;
        }

        public void setProductModel(String productModel) {
            this.productModel = productModel;
        }

        public String getProjectName() {
            return projectName;
        }

        public void setProjectName(String projectName) {
            this.projectName = projectName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndtTime() {
            return endtTime;
        }

        public void setEndtTime(String endtTime) {
            this.endtTime = endtTime;
        }
    }
}
