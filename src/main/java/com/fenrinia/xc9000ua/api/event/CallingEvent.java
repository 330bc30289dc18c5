/*
 * Mutable holder for call state: an int status that reads 0 when unset, plus target, microphone
 * and volume kept as strings, so any numeric use of volume must be parsed by the reader.
 */
package com.fenrinia.xc9000ua.api.event;

public class CallingEvent {
    private int callstatus;//呼叫状态
    private String target;//呼叫目标
    private String mic;//麦克风状态
    private String volume;//音量

    public int getCallstatus() {
        return callstatus;
    }

    public void setCallstatus(int callstatus) {
        this.callstatus = callstatus;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public String getMic() {
        return mic;
    }

    public void setMic(String mic) {
        this.mic = mic;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }
}
