/*
 * Holds one banner entry as three strings, a type, an image URL and a link URL, read and written
 * through plain getters and setters with no checks.
 */
package com.fenrinia.nctapp.app;

public class VoMainBanner {
    private String type;
    private String imgUrl;
    private String linkUrl;
    /**
     * Every field stays null until its setter is called.
     */
    public  VoMainBanner(){}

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
        // Each value is printed in single quotes; an unset field prints as 'null'.
        return "VoMainBanner{" +
                "type='" + type + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", linkUrl='" + linkUrl + '\'' +
                '}';
    }
}
