/*
 * Holds one news message as plain strings: its time text, an image link, body content and a link
 * to follow.
 */
package com.fenrinia.nctapp.bean;

/**
 * A news message (type 1).
 */
public class VoMsgInfoNews {

    /**
     * Time already formatted as text.
     */
    private String createTimeStr;
    private String imgUrl;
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
