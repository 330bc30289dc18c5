/*
 * Holds one alarm message as plain strings: its time text, a headline message, body content and a
 * media link.
 */
package com.fenrinia.nctapp.bean;

/**
 * A school anti-bullying alarm message (type 8); imgUrl holds the recorded audio.
 */
public class VoMsgSchoolAntibullying {

    private String createTimeStr;
    private String message;
    private String content;
    /**
     * The field name says image, but this message type uses it for the recording link.
     */
    private String imgUrl;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
