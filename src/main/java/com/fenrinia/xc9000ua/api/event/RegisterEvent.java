/*
 * EventBus payload carrying a register code and a state, as two Strings that nothing here checks.
 */
package com.fenrinia.xc9000ua.api.event;

/**
 * EventBus event.
 */
public class RegisterEvent {
    private String code;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    private String state;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
