/*
 * Stores one saved account as a LitePal row. Each private field becomes a column, and the setters
 * fill a row before it is saved.
 */
package com.fenrinia.module_xcaccess.db;

import org.litepal.crud.DataSupport;

/**
 * Saved XC-Access account, one row per user name, looked up by the server host.
 */
public class AccessUserInfoTable extends DataSupport {
    /**
     * Address of the server this account belongs to.
     */
    private String host;
    private String userId;
    private String userName;
    private String nickName;
    /**
     * The role is kept as text, like the other identifiers.
     */
    private String roleId;
    /**
     * Stored as it is handed to the setter; this class does not transform it.
     */
    private String password;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
