/*
 * Plain data holder for one device entry, with a getter and a setter per field and no other logic.
 * DeviceAddAdapter reads its application name as a row label and its application URL as the Glide
 * image source; the remaining fields are only stored and returned.
 */
package com.fenrinia.paramconfig.bean;

/* 设备类型JavaBean，applicationUrl 为图片链接 */
public class DeviceBean {
    private String applicationModel ;
    private String applicationName ;
    private String applicationUrl ;
    /**
     * Numeric fields default to 0 and string fields to null until a setter runs, so a partly
     * filled bean returns those defaults.
     */
    private long createDept ;
    private long createUser ;
    /**
     * Times are kept as plain strings; nothing here parses or checks their format.
     */
    private String createTime ;
    private long id ;
    private int status ;
    /**
     * status and isDeleted are plain ints with no range enforced by this class.
     */
    private int isDeleted ;
    private long updateUser;
    private String updateTime ;
    private long typeId ;
    private int type ;

    public String getApplicationModel() {
        return applicationModel;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationUrl() {
        return applicationUrl;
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

    public long getTypeId() {
        return typeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    /**
     * Setters assign without checks, so null or empty strings are stored and later returned as
     * given.
     */
    public void setApplicationModel(String applicationModel) {
        this.applicationModel = applicationModel;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setApplicationUrl(String applicationUrl) {
        this.applicationUrl = applicationUrl;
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

    public void setTypeId(long typeId) {
        this.typeId = typeId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }
}
