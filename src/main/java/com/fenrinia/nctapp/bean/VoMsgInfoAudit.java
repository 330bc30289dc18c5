package com.fenrinia.nctapp.bean;

/**
 * A permission audit message (type 5); message holds a JSON object with status, moduleType and time.
 */
public class VoMsgInfoAudit {

    private String createTimeStr;
    private String message;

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
}
