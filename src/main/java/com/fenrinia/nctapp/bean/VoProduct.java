/*
 * Holds one product: name, image URL, model, the type id it belongs to, its own id, creation and
 * update time strings, and three int codes. It is Serializable and its fields are only strings and
 * ints, so the whole object can be written by Java serialization. toString prints every field for
 * logging.
 */
package com.fenrinia.nctapp.bean;

import java.io.Serializable;

public class VoProduct implements Serializable{

    private String productName;
    private String productImgurl;
    private String productModel;
    /**
     * Both ids are Strings, so an absent value is null rather than 0; other beans in this package
     * such as VoProductSku hold ids as long, and converting with Long.parseLong throws
     * NumberFormatException on null or non-numeric text.
     */
    private String typeId;
    private String id;
    /**
     * Times are kept as strings exactly as received; no parsing or ordering is applied.
     */
    private String createTime;
    private String updateTime;
    /**
     * status, isDeleted and media are plain int codes with no constants or range checks here;
     * unset fields read as 0.
     */
    private int status;
    private int isDeleted;
    private int media;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public int getMedia() {
        return media;
    }

    public String getProductImgurl() {
        return productImgurl;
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

    public String getTypeId() {
        return typeId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public void setProductImgurl(String productImgurl) {
        this.productImgurl = productImgurl;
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

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "VoProduct{" +
                "productName='" + productName + '\'' +
                ", productImgurl='" + productImgurl + '\'' +
                ", productModel='" + productModel + '\'' +
                ", typeId='" + typeId + '\'' +
                ", id='" + id + '\'' +
                ", createTime='" + createTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", status=" + status +
                ", isDeleted=" + isDeleted +
                ", media=" + media +
                '}';
    }
}
