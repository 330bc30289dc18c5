/*
 * Plain mutable record of one logistics speed and time entry. It holds the same five values as
 * VoLogistics.AppLogisticsDetailVOBean, plus create and update times and an isDeleted flag. Unlike
 * that bean, it does not implement Serializable.
 */
package com.fenrinia.sdk_userinfo.bean;

public class VoLogisticsInfo {

    private long logisticsId;
    private String logisticsSpeed;
    private String logisticsTime;
    private long id;
    /**
     * Times are kept as Strings exactly as set; nothing here parses them or checks their format.
     */
    private String createTime;
    private String updateTime;
    private int status;
    /**
     * An int rather than a boolean, so any value can be stored. When unset it reads as 0, as do
     * status and both ids.
     */
    private int isDeleted;

    public String getCreateTime() {
        return createTime;
    }

    public long getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public long getLogisticsId() {
        return logisticsId;
    }

    public String getLogisticsSpeed() {
        return logisticsSpeed;
    }

    public String getLogisticsTime() {
        return logisticsTime;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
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

    public void setLogisticsId(long logisticsId) {
        this.logisticsId = logisticsId;
    }

    public void setLogisticsSpeed(String logisticsSpeed) {
        this.logisticsSpeed = logisticsSpeed;
    }

    public void setLogisticsTime(String logisticsTime) {
        this.logisticsTime = logisticsTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Numbers print bare and Strings print in single quotes, with null Strings shown as
        // 'null'.
        return "VoLogisticsInfo{" +
                "logisticsId=" + logisticsId +
                ", logisticsSpeed='" + logisticsSpeed + '\'' +
                ", logisticsTime='" + logisticsTime + '\'' +
                ", id=" + id +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", status=" + status +
                ", isDeleted=" + isDeleted +
                '}';
    }
}
