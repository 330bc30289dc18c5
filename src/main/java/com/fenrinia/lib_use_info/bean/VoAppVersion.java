/*
 * Describes one app release record: display name, model, release notes, version name and numeric
 * code, download URL, type, a force flag, and status and record fields. Values are stored and
 * returned unchanged through the accessors. toString prints all of them in declaration order.
 */
package com.fenrinia.lib_use_info.bean;

public class VoAppVersion {
    private String appName ;
    private String appModel ;
    private String versionIntroduction ;
    /**
     * The version name is free text and is not parsed or compared here.
     */
    private String version ;
    /**
     * Only this int compares numerically. Code 12 is greater than 9, but the strings "9" and "12"
     * compare the other way.
     */
    private int versionCode ;
    private String downloadUrl ;
    private int appType ;
    /**
     * The force flag is an int rather than a boolean, so it defaults to 0. Its other values are
     * not interpreted in this class.
     */
    private int isForce ;
    private long id ;
    /**
     * The creation time stays a raw string, with no parsing.
     */
    private String createTime ;
    private int status ;
    private int isDeleted ;

    public String getAppModel() {
        return appModel;
    }

    public String getAppName() {
        return appName;
    }

    public int getAppType() {
        return appType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public long getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getIsForce() {
        return isForce;
    }

    public int getStatus() {
        return status;
    }

    public String getVersion() {
        return version;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionIntroduction() {
        return versionIntroduction;
    }

    public void setAppModel(String appModel) {
        this.appModel = appModel;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsForce(int isForce) {
        this.isForce = isForce;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionIntroduction(String versionIntroduction) {
        this.versionIntroduction = versionIntroduction;
    }

    @Override
    public String toString() {
        return "VoAppVersion{" +
                "appName='" + appName + '\'' +
                ", appModel='" + appModel + '\'' +
                ", versionIntroduction='" + versionIntroduction + '\'' +
                ", version='" + version + '\'' +
                ", versionCode=" + versionCode +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", appType=" + appType +
                ", isForce=" + isForce +
                ", id=" + id +
                ", createTime='" + createTime + '\'' +
                ", status=" + status +
                ", isDeleted=" + isDeleted +
                '}';
    }
}
