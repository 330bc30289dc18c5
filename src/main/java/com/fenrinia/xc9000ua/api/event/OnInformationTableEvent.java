/*
 * Holds one information-release item that is playing from the table: task name and content,
 * display effect, speed, date and time formats, sync and delete flags, type, and local and remote
 * ids. Every field is a string with a plain getter and setter, so flags and numbers such as speed
 * arrive as text and are parsed, if at all, by the caller. No field is initialised, so each reads
 * as null until set, and the class checks no value and ties no field to another.
 */
package com.fenrinia.xc9000ua.api.event;

/**
 * Description:信息发布中正在表单播放的内容
 */

public class OnInformationTableEvent {
    /**
     * A string rather than a boolean, so which values mean delete is fixed by whoever sets it.
     */
    private String delete;
    private String dateformat;
    private String effect;//显示特效
    private String isontable;//是否在表单
    private String speed;//播放速度
    private String sync;//是否同步
    private String task_content;//任务内容
    private String task_name;//任务名称
    private String timeformate;//时间格式
    private String type;//信息类型
    /**
     * Local and remote ids are set independently; nothing here keeps them paired or non-null.
     */
    private String localid;//本地id
    private String remote_id;//远端id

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

    public String getDateformat() {
        return dateformat;
    }

    public void setDateformat(String dateformat) {
        this.dateformat = dateformat;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getIsontable() {
        return isontable;
    }

    public void setIsontable(String isontable) {
        this.isontable = isontable;
    }

    public String getSpeed() {
        return speed;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public String getSync() {
        return sync;
    }

    public void setSync(String sync) {
        this.sync = sync;
    }

    public String getTask_content() {
        return task_content;
    }

    public void setTask_content(String task_content) {
        this.task_content = task_content;
    }

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getTimeformate() {
        return timeformate;
    }

    public void setTimeformate(String timeformate) {
        this.timeformate = timeformate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
