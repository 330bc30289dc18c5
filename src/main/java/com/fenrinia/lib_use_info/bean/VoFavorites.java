/*
 * Represents one favorites folder with an owner id, name, description and id. It also holds
 * editable connection settings (area, server address, web port, user name and password) and two
 * local-only values, a product count and a selection flag. equals and hashCode use only userId,
 * favoritesName, introduce and id. Two folders with different connection settings, counts or
 * selection states therefore still compare equal. It is Serializable, so the object can be passed
 * whole.
 */
package com.fenrinia.lib_use_info.bean;

import java.io.Serializable;
import java.util.Objects;

/**
 * 收藏夹
 */
public class VoFavorites implements Serializable {
    private String userId;
    private String favoritesName;
    private String introduce;
    private String id;//收藏夹id
    //编辑的数据
    private String deviceArea;
    private String serverIp;
    private String webPort;
    private String userName;
    private String userPassword;
    //本地变量
    private String productTotal;
    /**
     * isSelect starts false and is left out of equals. Toggling it does not move the object within
     * a HashSet or HashMap.
     */
    private boolean isSelect = false ;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain VoFavorites.
        if (o == null || getClass() != o.getClass()) return false;
        VoFavorites that = (VoFavorites) o;
        // Objects.equals counts two nulls as equal, so two objects with all four fields unset
        // compare equal.
        return Objects.equals(userId, that.userId) &&
                Objects.equals(favoritesName, that.favoritesName) &&
                Objects.equals(introduce, that.introduce) &&
                Objects.equals(id, that.id);
    }

    @Override
    public int hashCode() {
        // This must hash the same four fields that equals compares. Adding a field to one but not
        // the other breaks hash-based collections.
        return Objects.hash(userId, favoritesName, introduce, id);
    }

    @Override
    public String toString() {
        return "VoFavorites{" +
                "userId='" + userId + '\'' +
                ", favoritesName='" + favoritesName + '\'' +
                ", introduce='" + introduce + '\'' +
                ", id='" + id + '\'' +
                ", deviceArea='" + deviceArea + '\'' +
                ", serverIp='" + serverIp + '\'' +
                ", webPort='" + webPort + '\'' +
                ", userName='" + userName + '\'' +
                ", userPassword='" + userPassword + '\'' +
                ", productTotal='" + productTotal + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }

    public String getDeviceArea() {
        return deviceArea;
    }

    public String getFavoritesName() {
        return favoritesName;
    }

    public String getId() {
        return id;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getProductTotal() {
        return productTotal;
    }

    public String getServerIp() {
        return serverIp;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPassword() {
        return userPassword;
    }

    public String getWebPort() {
        return webPort;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setDeviceArea(String deviceArea) {
        this.deviceArea = deviceArea;
    }

    public void setFavoritesName(String favoritesName) {
        this.favoritesName = favoritesName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public void setProductTotal(String productTotal) {
        this.productTotal = productTotal;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public void setWebPort(String webPort) {
        this.webPort = webPort;
    }
}
