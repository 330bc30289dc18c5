package com.fenrinia.paramconfig.btProtool.protoolModel;

import java.io.Serializable;

/**
 * The decrypted device-info reply as the scan screen received it, passed on to the config screens
 * as the "receiveData" extra.
 */
public class VoReceiveData implements Serializable {

    private String devMac;
    private String data;

    public VoReceiveData(String devMac, String data) {
        this.devMac = devMac;
        this.data = data;
    }

    @Override
    public String toString() {
        return "VoReceiveData{" +
                "devMac='" + devMac + '\'' +
                ", data='" + data + '\'' +
                '}';
    }
}
