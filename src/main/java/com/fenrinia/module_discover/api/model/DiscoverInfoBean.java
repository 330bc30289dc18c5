/*
 * Carries one discover information record as plain mutable state: display data (title, content,
 * image link, search keyword), the column id and sort value, audit data on who created and changed
 * it and when, and status and deletion flags. Each getter and setter reads or writes its one field
 * directly, with no checks or conversion. Numeric fields therefore stay 0 and string fields stay
 * null until set. It is Serializable, so a whole instance can travel through Java serialization,
 * and toString prints every field for logs.
 */
package com.fenrinia.module_discover.api.model;

import java.io.Serializable;

//发现资讯
public class DiscoverInfoBean implements Serializable {

    private String title;// 标题
    private String content; // 内容
    private int type;// 类型
    private String imgUrl; // 图片链接
    private long columnId;// 栏目id
    /**
     * Only stored here; nothing in this class orders or compares by it.
     */
    private int sort;// 排序
    private String searchKeyword; // 关键字
    private long id; // id
    private long createUser; // 创建者
    private long createDept; // 创建部门
    /**
     * Held as a string and never parsed here, so any date parsing or comparison happens outside
     * this class.
     */
    private String createTime; // 创建时间
    private long updateUser; // 修改者
    private String updateTime; // 修改时间
    /**
     * Status and the deletion flag are bare int codes; this class assigns no meaning to any value.
     */
    private int status; // 状态
    private int isDeleted;// 是否已删除

    public long getColumnId() {
        return columnId;
    }

    public String getContent() {
        return content;
    }

    public long getCreateDept() {
        return createDept;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateUser() {
        return createUser;
    }

    public long getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public int getSort() {
        return sort;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setColumnId(long columnId) {
        this.columnId = columnId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateDept(long createDept) {
        this.createDept = createDept;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    /**
     * Stores any value as given, including 0 or negative ids.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    @Override
    public String toString() {
        // Plain concatenation turns a null string field into the text null inside its quotes, e.g.
        // an unset title prints as title='null', so an unset field and the literal word null print
        // alike.
        return "DiscoverInfoBean{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", type=" + type +
                ", imgUrl='" + imgUrl + '\'' +
                ", columnId=" + columnId +
                ", sort=" + sort +
                ", searchKeyword='" + searchKeyword + '\'' +
                ", id=" + id +
                ", createUser=" + createUser +
                ", createDept=" + createDept +
                ", createTime='" + createTime + '\'' +
                ", updateUser=" + updateUser +
                ", updateTime='" + updateTime + '\'' +
                ", status=" + status +
                ", isDeleted=" + isDeleted +
                '}';
    }
}
