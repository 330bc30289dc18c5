/*
 * Carries one discover column record as plain mutable state: its name, style and type codes, id,
 * audit data on creation and change, and status and deletion flags. Getters and setters read and
 * write single fields directly without validation, leaving numbers at 0 and strings null until
 * set, and toString renders all eleven fields for logs.
 */
package com.fenrinia.module_discover.api.model;

import java.io.Serializable;

//发现栏目
public class DiscoverTitleBean implements Serializable {

    private String columnName;
    /**
     * Style and type are int codes whose values this class does not interpret.
     */
    private int columnStyle; // 栏目样式
    private int type; // 类型
    private long id; // id
    private long createUser; // createUser  创建者
    private long createDept; // createDept  创建部门
    /**
     * Times stay strings here; nothing parses or compares them.
     */
    private String createTime; // createTime 创建时间
    /**
     * Pairs with updateTime as a user id and a time string; both change only through their
     * setters.
     */
    private long updateUser;
    private String updateTime;
    private int status; // 状态
    private int isDeleted;// 是否已删除


    public String getColumnName() {
        return columnName;
    }

    public int getColumnStyle() {
        return columnStyle;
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

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnStyle(int columnStyle) {
        this.columnStyle = columnStyle;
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

    /**
     * Accepts any long, including 0, which is also the value before any set.
     */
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

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    @Override
    public String toString() {
        // Null name or time strings print as 'null' inside quotes, e.g. columnName='null'.
        return "DiscoverTitleBean{" +
                "columnName='" + columnName + '\'' +
                ", columnStyle=" + columnStyle +
                ", type=" + type +
                ", id=" + id +
                ", createUser=" + createUser +
                ", createDept=" + createDept +
                ", createTime='" + createTime + '\'' +
                ", updateUser=" + updateUser +
                ", updateTime='" + updateTime + '\'' +
                ", status=" + status +
                ", isDeleted=" + isDeleted +
                '}';
    }
}
