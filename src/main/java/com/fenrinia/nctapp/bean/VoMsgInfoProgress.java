/*
 * Holds one progress message: its time text, its type number, body content, and the id of the
 * record it refers to.
 */
package com.fenrinia.nctapp.bean;

/**
 * A progress message: logistics (type 2), feedback (3) or repair (4); contentId names the detail record.
 */
public class VoMsgInfoProgress {

    private String createTimeStr;
    /**
     * Unlike the other fields, type is an int, so a type that is not set reads as 0.
     */
    private int type;
    private String content;
    /**
     * The id is kept as text and is null until set.
     */
    private String contentId;

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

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

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }
}
