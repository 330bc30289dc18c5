/*
 * A second LitePal-mapped table for preset broadcasts. It has the same endpoint, type, file and
 * flag fields as the preset broadcast entry, but where that entry has a task name it has a
 * broadcast title and an image string. Values are stored and returned unchanged. This class holds
 * no link to the other entry, so rows in the two tables are separate records.
 */
package com.fenrinia.xc9000ua.api.db;

import org.litepal.crud.DataSupport;

public class UAPresetBroadcastTable extends DataSupport {

    private String localid;
    private String remote_id;
    private String remote_name;
    /**
     * Same string codes as the preset broadcast entry; compare them with equals, because no
     * numeric form is kept.
     */
    private String type;  // 预置广播 1 欢迎曲 2 暂停广播 3 恢复广播
    private String broadcasttitle;
    /**
     * Kept as an int even though an image string, broadacstimg, also exists; the int stays 0 and
     * the string stays null until each is set.
     */
    private int task_img_tag;
    private String path;
    private String originate;
    private String song_title;
    private String singer;
    private String duration;
    private String isloop; // loop playing
    private String isontable; // 是否已经订阅
    private String key;
    /**
     * Stays 0 until set; as with other LitePal models, an update leaves a field at its Java
     * default unwritten unless setToDefault names it.
     */
    private long size;
    /**
     * LitePal takes the column name from the field name broadacstimg, so renaming the field
     * changes the column and breaks any query that names it.
     */
    private String broadacstimg;

    public String getBroadacstimg() {
        return broadacstimg;
    }

    public String getBroadcasttitle() {
        return broadcasttitle;
    }

    public String getDuration() {
        return duration;
    }

    public String getIsloop() {
        return isloop;
    }

    public String getIsontable() {
        return isontable;
    }

    public String getKey() {
        return key;
    }

    public String getLocalid() {
        return localid;
    }

    public String getOriginate() {
        return originate;
    }

    public String getPath() {
        return path;
    }

    public String getRemote_id() {
        return remote_id;
    }

    public String getRemote_name() {
        return remote_name;
    }

    public String getSinger() {
        return singer;
    }

    public long getSize() {
        return size;
    }

    public String getSong_title() {
        return song_title;
    }

    public int getTask_img_tag() {
        return task_img_tag;
    }


    public String getType() {
        return type;
    }

    public void setBroadacstimg(String broadacstimg) {
        this.broadacstimg = broadacstimg;
    }

    public void setBroadcasttitle(String broadcasttitle) {
        this.broadcasttitle = broadcasttitle;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setIsloop(String isloop) {
        this.isloop = isloop;
    }

    public void setIsontable(String isontable) {
        this.isontable = isontable;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLocalid(String localid) {
        this.localid = localid;
    }

    public void setOriginate(String originate) {
        this.originate = originate;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setRemote_id(String remote_id) {
        this.remote_id = remote_id;
    }

    public void setRemote_name(String remote_name) {
        this.remote_name = remote_name;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSong_title(String song_title) {
        this.song_title = song_title;
    }

    public void setTask_img_tag(int task_img_tag) {
        this.task_img_tag = task_img_tag;
    }


    public void setType(String type) {
        this.type = type;
    }
}
