/*
 * Describes one task as a flat, Serializable record of string fields covering the task's identity,
 * type, volume, timing, priority, schedule, target list, enable flag and file. Each setter stores
 * its argument as given, and each getter returns it, with null before the first set.
 */
package com.fenrinia.xc_9038mobile.api.model;

import java.io.Serializable;

public class TaskListModel implements Serializable {
    /**
     * Named taskid here, while RealTimeTaskModel.RowsBean uses task_id and id; copying between the
     * two must map the names by hand.
     */
    private String taskid;
    private String taskType;
    private String taskName;
    private String volume;
    /**
     * Named startTime here but start in RealTimeTaskModel.RowsBean; both are strings.
     */
    private String startTime;
    private String duration;
    private String priority;
    private String weeks;
    private String period;
    /**
     * A single string here, whereas RealTimeTaskModel.RowsBean holds term_list_id as a
     * List<String>; moving data between them needs an explicit join or split.
     */
    private String term_list_id;
    private String enable;
    /**
     * One file path string, where RealTimeTaskModel.RowsBean keeps a path list.
     */
    private String filePath;


    public String getDuration() {
        return duration;
    }

    public String getEnable() {
        return enable;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPeriod() {
        return period;
    }

    public String getPriority() {
        return priority;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTaskid() {
        return taskid;
    }

    public String getTerm_list_id() {
        return term_list_id;
    }

    public String getVolume() {
        return volume;
    }

    public String getWeeks() {
        return weeks;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEnable(String enable) {
        this.enable = enable;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    public void setTaskid(String taskid) {
        this.taskid = taskid;
    }

    public void setTerm_list_id(String term_list_id) {
        this.term_list_id = term_list_id;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setWeeks(String weeks) {
        this.weeks = weeks;
    }
}
