/*
 * A serializable holder of session, device and favorite strings with plain getters and setters and
 * no checks. Every field starts as an empty string, so a new instance reads and prints as empty
 * values until setters fill it.
 */
package com.fenrinia.lib_common.eventbus;

import java.io.Serializable;

public class CollectEvent implements Serializable {
    private String sessionId = ""; //当前会话ID
    private String macAddress = "";//当前设备MAC
    private String productModel = "";//所属设备型号
    private String productName = "";//所属设备名
    private String favoritesId = "";//收藏的ID
    private String id = "";
    private String extend1 = "";
    private String productSkuImgurl = "";//所属设备图标

    public String getExtend1() {
        return extend1;
    }

    public String getFavoritesId() {
        return favoritesId;
    }

    public String getId() {
        return id;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getProductModel() {
        return productModel;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSkuImgurl() {
        return productSkuImgurl;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * No setter validates or trims its argument. A null passed in is stored as is, so a getter can
     * return null even though each field starts as "".
     */
    public void setExtend1(String extend1) {
        this.extend1 = extend1;
    }

    public void setFavoritesId(String favoritesId) {
        this.favoritesId = favoritesId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setProductModel(String productModel) {
        this.productModel = productModel;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductSkuImgurl(String productSkuImgurl) {
        this.productSkuImgurl = productSkuImgurl;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Each value is wrapped in single quotes, so an empty field prints as '' and a field set to
     * null prints as 'null'.
     */
    @Override
    public String toString() {
        return "CollectEvent{" +
                "sessionId='" + sessionId + '\'' +
                ", macAddress='" + macAddress + '\'' +
                ", productModel='" + productModel + '\'' +
                ", productName='" + productName + '\'' +
                ", favoritesId='" + favoritesId + '\'' +
                ", id='" + id + '\'' +
                ", extend1='" + extend1 + '\'' +
                ", productSkuImgurl='" + productSkuImgurl + '\'' +
                '}';
    }
}
