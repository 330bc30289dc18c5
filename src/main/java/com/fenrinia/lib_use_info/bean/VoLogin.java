/*
 * Holds the login reply as plain text fields, each with a matching getter and setter and no checks
 * or conversions. Any field the reply never sets stays null, so callers must handle null for every
 * value, including sessionId.
 */
package com.fenrinia.lib_use_info.bean;

/**
 * Logged-in user as the login API returns it. sessionId is the token later requests send; moduleType lists the modules the user may use, integralTotal the points as text.
 */
public class VoLogin {
    /**
     * Kept exactly as given, with no trimming or validation; an empty or null value means no
     * usable session.
     */
    private String sessionId;
    private String userName;
    private String nickName;
    private String headUrl;
    private String phone;
    private String email;
    /**
     * Stored as text, so a caller that needs a number must parse it and handle null or non-numeric
     * values itself.
     */
    private String integralTotal;
    /**
     * Stored as one string; nothing here splits it into separate modules.
     */
    private String moduleType;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getIntegralTotal() {
        return integralTotal;
    }

    public void setIntegralTotal(String integralTotal) {
        this.integralTotal = integralTotal;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }
}
