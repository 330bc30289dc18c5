/*
 * Holds a state string and a task type string, each written by its setter and read back unchanged
 * by its getter; both stay null until set, so readers must allow for null.
 */
package com.fenrinia.xc_9038mobile.api.event;

public class TaskChangeEvent {
    private String state;
    private String tasktype;

    public String getState() {
        return state;
    }

    public String getTasktype() {
        return tasktype;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }
}
