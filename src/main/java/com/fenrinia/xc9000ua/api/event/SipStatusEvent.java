/*
 * Reports SIP account state to a listener: target, state, register and task type strings, a target
 * UA string, and an int error status code. It repeats the four string fields of UAEvent and
 * UAStatusEvent and adds two more, but shares no type with them, so each must be filled
 * separately.
 */
package com.fenrinia.xc9000ua.api.event;

/**
 * Description:SIP账号注册状态和无应答，正在通话事件
 */

public class SipStatusEvent {
    private String target;
    private String state;
    private String register;
    private String tasktype;
    private String strTargetUa;
    /**
     * Reads 0 when no code has been set.
     */
    private int status_code;//错误状态码

    public int getStatus_code() {
        return status_code;
    }

    public void setStatus_code(int status_code) {
        this.status_code = status_code;
    }

    public String getStrTargetUa() {
        return strTargetUa;
    }

    public void setStrTargetUa(String strTargetUa) {
        this.strTargetUa = strTargetUa;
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
