/*
 * Holds one banner entry: a type string, an image URL and a link URL, set and read through plain
 * accessors, with toString printing all three.
 */
package com.fenrinia.nctapp.bean;

public class VoMainBanner {

    /**
     * Free text with no allowed set checked here; any value, including null, is stored as given.
     */
    private String type;
    private String imgUrl;               //URL地址
    private String linkUrl;                 //连接地址

    public String getImgUrl() {
        return imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getType() {
        return type;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "VoMainBanner{" +
                "type='" + type + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
