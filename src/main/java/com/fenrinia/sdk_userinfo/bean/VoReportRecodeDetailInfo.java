package com.fenrinia.sdk_userinfo.bean;

/**
 * One message of a feedback record: type 1 is the user's own message, any other type a service
 * reply. imgUrl holds up to four image URLs separated by commas.
 */
public class VoReportRecodeDetailInfo {

    private int type;
    private String content;
    private String startTime;
    private String headUrl;
    private String imgUrl;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
