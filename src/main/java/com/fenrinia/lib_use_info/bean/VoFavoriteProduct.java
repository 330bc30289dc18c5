/*
 * Holds one product entry inside a favorites folder: a folder id, product name, image, model, MAC
 * address, an extra text field, its own id, timestamps and status flags. Every field starts at 0
 * or an empty string. A new object's getters therefore return no null unless null is stored later.
 * It implements Serializable, so Java serialization can pass it whole, for example as an Intent
 * extra.
 */
package com.fenrinia.lib_use_info.bean;

import java.io.Serializable;

/**
 * 收藏夹下的产品信息列表
 */
public class VoFavoriteProduct implements Serializable {
    /**
     * Both ids are primitive longs that start at 0, so 0 means the value was never set.
     */
    private long favoritesId = 0 ;
    private String productName = "";
    private String productImg = "";
    private String productModel = "";
    private String macAddress = "";
    /**
     * extend1 is a free-form string, and this class attaches no meaning to it.
     */
    private String extend1 = "" ;
    private long id = 0 ;
    private String createTime = "" ;
    private String updateTime = "" ;
    /**
     * status and isDeleted start at 0 and are only stored and returned.
     */
    private int status = 0 ;
    private int isDeleted = 0 ;

    @Override
    public String toString() {
        // Because fields start as empty strings, an unset text field prints as '' rather than
        // 'null'.
        return "VoFavoriteProduct{" +
                "favoritesId=" + favoritesId +
                ", productName='" + productName + '\'' +
                ", productImg='" + productImg + '\'' +
                ", productModel='" + productModel + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", extend1='" + extend1 + '\'' +
                ", id=" + id +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", status=" + status +
                ", isDeleted=" + isDeleted +
                '}';
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExtend1() {
        return extend1;
    }

    public long getFavoritesId() {
        return favoritesId;
    }

    public long getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getProductImg() {
        return productImg;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductName() {
        return productName;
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

    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setFavoritesId(long favoritesId) {
        this.favoritesId = favoritesId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setProductImg(String productImg) {
        this.productImg = productImg;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
