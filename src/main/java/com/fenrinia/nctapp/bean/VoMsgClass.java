/*
 * Holds one message entry: a count, a numeric type with its name, an id and a user id, two forms
 * of creation time, and content text, as a plain mutable bean whose toString prints every field on
 * one line.
 */
package com.fenrinia.nctapp.bean;

public class VoMsgClass {

    private int msgTotal;     //消息总数
    private String createTime;
    /**
     * createTime and createTimeStr are independent fields; no code here derives one from the
     * other, so a caller reading either must expect it to be null while the other is set.
     */
    private String createTimeStr;
    private String typeName;   //消息名称
    /**
     * id and userId are primitive longs, so an unset value reads as 0 and cannot be distinguished
     * from a real 0.
     */
    private long id;       //ID
    private int type;
    private long userId;
    private String content;     //内容

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public long getId() {
        return id;
    }

    public int getMsgTotal() {
        return msgTotal;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public long getUserId() {
        return userId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMsgTotal(int msgTotal) {
        this.msgTotal = msgTotal;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        return "VoMsgClass{" +
                "msgTotal=" + msgTotal +
                ", createTime='" + createTime + '\'' +
                ", createTimeStr='" + createTimeStr + '\'' +
                ", typeName='" + typeName + '\'' +
                ", id=" + id +
                ", type=" + type +
                ", userId=" + userId +
                ", content='" + content + '\'' +
                '}';
    }
}
