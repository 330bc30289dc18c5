/*
 * Holds one audio or video item that is playing from the table: song title, singer, path,
 * duration, loop, delete and table flags, a key, an origin, a type, local and remote ids, an image
 * tag and a file size. Most fields are strings with plain accessors; only task_img_tag is an int
 * and size a long, and both read 0 when unset. The class does no parsing or checking, so duration
 * and the flags arrive as text for the caller to interpret.
 */
package com.fenrinia.xc9000ua.api.event;

/**
 * Description:音视频正在播放的内容
 */

public class OnTableEvent {
    private String delete;
    private String duration;
    private String isloop;
    private String isontable;
    private String key;
    private String originate;
    private String path;
    private String singer;
    /**
     * An int rather than text, so an unset tag reads as 0 and cannot be told apart from a tag set
     * to 0.
     */
    private int task_img_tag;
    private String task_name;
    private String type;
    private String song_title;
    private String localid;
    private String remote_id;
    /**
     * A long, so sizes above 2,147,483,647 bytes fit; a value of 0 means either an empty file or a
     * size never set.
     */
    private long size;//文件大小

    public String getRemote_id() {
        return remote_id;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public String getLocalid() {
        return localid;
    }

    public void setLocalid(String localid) {
        this.localid = localid;
    }

    public String getDelete() {
        return delete;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getIsloop() {
        return isloop;
    }

    public void setIsloop(String isloop) {
        this.isloop = isloop;
    }

    public String getIsontable() {
        return isontable;
    }

    public void setIsontable(String isontable) {
        this.isontable = isontable;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getOriginate() {
        return originate;
    }

    public void setOriginate(String originate) {
        this.originate = originate;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public int getTask_img_tag() {
        return task_img_tag;
    }

    public void setTask_img_tag(int task_img_tag) {
        this.task_img_tag = task_img_tag;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSong_title() {
        return song_title;
    }

    public void setSong_title(String song_title) {
        this.song_title = song_title;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
