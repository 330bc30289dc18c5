/*
 * Reports a UA registration change through four strings: target, state, register and task type.
 * The fields match UAStatusEvent and the first four of SipStatusEvent, yet the types are
 * unrelated, so a value sent as one cannot be received as another.
 */
package com.fenrinia.xc9000ua.api.event;

/**
 * Description: UA注册事件
 */

public class UAEvent {
    private String target;
    private String state;
    private String register;
    private String tasktype;

    public String getRegister() {
        return register;
    }

    public void setRegister(String register) {
        this.register = register;
    }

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

    public String getTasktype() {
        return tasktype;
    }

    public void setTasktype(String tasktype) {
        this.tasktype = tasktype;
    }
}
