package com.fenrinia.paramconfig.btProtool.protoolModel;

/**
 * EventBus event posted when the EQ input type (0 microphone, 1 Bluetooth) or the EQ data
 * changed, so the audio fragments redraw from DevConstant.
 */
public class EqInTypeEvent {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "EqInTypeEvent{" +
                "type=" + type +
                '}';
    }
}
