/*
 * Carries one command exchange as four mutable fields: a command type, a data payload kept as a
 * plain string, a boolean state and a message text, with a toString for logging.
 */
package com.fenrinia.nctapp.bean;

public class VoServerWS {

    private String cmdType;
    private String data;
    /**
     * The state is false until setState(true) is called, and its getter follows the boolean naming
     * isState rather than getState.
     */
    private boolean state;
    private String msg;

    public String getCmdType() {
        return cmdType;
    }

    public void setCmdType(String cmdType) {
        this.cmdType = cmdType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "VoServerWS{" +
                "cmdType='" + cmdType + '\'' +
                ", data='" + data + '\'' +
                ", state=" + state +
                ", msg='" + msg + '\'' +
                '}';
    }
}
