/*
 * Holds one gift message as plain strings: its time text, an image link, a headline message, body
 * content and a link to follow.
 */
package com.fenrinia.nctapp.bean;

/**
 * A gift / points message (type 6).
 */
public class VoMsgInfoGift {

    /**
     * Time already formatted as text, not a number.
     */
    private String createTimeStr;
    private String imgUrl;
    private String message;
    private String content;
    /**
     * Link target of the message; null until set.
     */
    private String skipUrl;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }
}
