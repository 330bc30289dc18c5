/*
 * Carries a UA status update through the same four strings as UAEvent: target, state, register and
 * task type. All start as null and no setter checks its value, so a listener must allow for any
 * field being absent.
 */
package com.fenrinia.xc9000ua.api.event;

public class UAStatusEvent {
    private String target;
    private String state;
    private String register;
    private String tasktype;

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public String getTasktype() {
        return tasktype;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }
}
