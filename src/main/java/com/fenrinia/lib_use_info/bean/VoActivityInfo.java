/*
 * Plain data holder for one activity record. It carries a name, image and link URLs, point values,
 * start and end times, status flags, and fields for who created or updated the record and when.
 * Every getter and setter stores or returns the value unchanged. toString lists all eighteen
 * fields for log output.
 */
package com.fenrinia.lib_use_info.bean;

public class VoActivityInfo {
    private String activityName ;
    /**
     * User, department and record ids are primitive longs, so an unset value reads as 0 rather
     * than null.
     */
    private long updateUser ;
    /**
     * type, isDeleted and status are ints that default to 0; this class does not interpret their
     * values.
     */
    private int type ;
    /**
     * Times are kept as raw strings; nothing here parses them or checks their format.
     */
    private String updateTime ;
    private String activityImgurl ;
    /**
     * Point amounts are strings too, so arithmetic on depleteIntegral or integral needs a parse
     * first, for example "50" to 50.
     */
    private String depleteIntegral ;
    private long createDept ;
    private int isDeleted ;
    private String createTime ;
    private String integral;
    private String activityRemark ;
    private String startTime ;
    private long createUser ;
    private String endTime ;
    private long id ;
    private int status ;
    /**
     * linkUrl and twoLevelUrl are separate strings, and neither is checked or derived from the
     * other.
     */
    private String linkUrl ;
    private String twoLevelUrl ;

    @Override
    public String toString() {
        // The output order follows this string, not the declaration order; for example, type is
        // printed after updateTime.
        return "VoActivityInfo{" +
                "activityName='" + activityName + '\'' +
                ", updateUser=" + updateUser +
                ", updateTime='" + updateTime + '\'' +
                ", type=" + type +
                ", activityImgurl='" + activityImgurl + '\'' +
                ", depleteIntegral='" + depleteIntegral + '\'' +
                ", createDept=" + createDept +
                ", isDeleted=" + isDeleted +
                ", createTime='" + createTime + '\'' +
                ", integral='" + integral + '\'' +
                ", activityRemark='" + activityRemark + '\'' +
                ", startTime='" + startTime + '\'' +
                ", createUser=" + createUser +
                ", endTime='" + endTime + '\'' +
                ", id=" + id +
                ", status=" + status +
                ", linkUrl='" + linkUrl + '\'' +
                ", twoLevelUrl='" + twoLevelUrl + '\'' +
                '}';
    }

    public String getActivityImgurl() {
        return activityImgurl;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityRemark() {
        return activityRemark;
    }

    public long getCreateDept() {
        return createDept;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getDepleteIntegral() {
        return depleteIntegral;
    }

    public String getEndTime() {
        return endTime;
    }

    public long getId() {
        return id;
    }

    public String getIntegral() {
        return integral;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getStatus() {
        return status;
    }

    public String getTwoLevelUrl() {
        return twoLevelUrl;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setActivityImgurl(String activityImgurl) {
        this.activityImgurl = activityImgurl;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setActivityRemark(String activityRemark) {
        this.activityRemark = activityRemark;
    }

    public void setCreateDept(long createDept) {
        this.createDept = createDept;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public void setDepleteIntegral(String depleteIntegral) {
        this.depleteIntegral = depleteIntegral;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTwoLevelUrl(String twoLevelUrl) {
        this.twoLevelUrl = twoLevelUrl;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }
}
