/*
 * Holds one system message as three strings: its time text, a headline message and body content.
 */
package com.fenrinia.nctapp.bean;

/**
 * A system message (type 7).
 */
public class VoMsgInfoSystem {

    /**
     * Time already formatted as text.
     */
    private String createTimeStr;
    private String message;
    private String content;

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
}
