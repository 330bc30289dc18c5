package com.fenrinia.xc_9038mobile.api.model;

import java.io.Serializable;

/**
 * One entry of a program list being built: task name, start time, media file name and path.
 */
public class AddProgramModel implements Serializable {
    private String task_name;
    private String start;
    private String fileName;
    private String path;

    public String getTask_name() {
        return task_name;
    }

    public void setTask_name(String task_name) {
        this.task_name = task_name;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
