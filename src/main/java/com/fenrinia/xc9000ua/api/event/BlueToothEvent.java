/*
 * Carries one Bluetooth-related state change as a mutable holder: a device, an action string and
 * four separate int state fields, each read and written through its own accessor pair. Nothing
 * validates or links the fields, so a receiver must know which ones the sender filled; unset ints
 * read as 0 and unset references as null.
 */
package com.fenrinia.xc9000ua.api.event;

import android.bluetooth.BluetoothDevice;

/**
 * Description: 蓝牙状态相关事件
 */

public class BlueToothEvent {
    private int connectstate;
    private BluetoothDevice device;
    private String action;
    private int BluetoothA2dpState;
    private int stateSco ;
    private int blueState;

    public int getBluetoothA2dpState() {
        return BluetoothA2dpState;
    }

    /**
     * Assigns the capitalised field without a this prefix, which works because the parameter name
     * differs from the field only in the case of its first letter.
     */
    public void setBluetoothA2dpState(int bluetoothA2dpState) {
        BluetoothA2dpState = bluetoothA2dpState;
    }

    public int getBlueState() {
        return blueState;
    }

    public void setBlueState(int blueState) {
        this.blueState = blueState;
    }

    public int getStateSco() {
        return stateSco;
    }

    public void setStateSco(int stateSco) {
        this.stateSco = stateSco;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public void setDevice(BluetoothDevice device) {
        this.device = device;
    }

    public int getConnectstate() {
        return connectstate;
    }

    public void setConnectstate(int connectstate) {
        this.connectstate = connectstate;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }
}
