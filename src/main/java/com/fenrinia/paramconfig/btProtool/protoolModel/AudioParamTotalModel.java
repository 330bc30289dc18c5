/*
 * Carries the same device audio values as AudioParaModel, without the howling value and with a
 * list of equalizer rows, so one Gson parse yields both the levels and the DevEqRowsBean entries.
 * SerializedName ties each field to its capitalized JSON key for reading and writing, and the
 * accessors only get and set.
 */
package com.fenrinia.paramconfig.btProtool.protoolModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AudioParamTotalModel implements Serializable{

    @SerializedName("DevAudioDown")
    private int devAudioDown;
    @SerializedName("DevAudioInBt")
    private int devAudioInBt;
    @SerializedName("DevAudioInLine")
    private int devAudioInLine;
    @SerializedName("DevAudioInMic")
    private int devAudioInMic;
    @SerializedName("DevAudioLeft")
    private int devAudioLeft;
    @SerializedName("DevAudioRight")
    private int devAudioRight;
    @SerializedName("DevAudioUp")
    private int devAudioUp;
    @SerializedName("DevType")
    private String devType;
    /**
     * Gson fills this list with one DevEqRowsBean per element of the DevEqRows array. It stays
     * null if the key is missing and is empty for an empty array. The getter returns the stored
     * list itself, so changes made through it also change this model.
     */
    @SerializedName("DevEqRows")
    private List<DevEqRowsBean> devEqRows;

    public int getDevAudioDown() {
        return devAudioDown;
    }

    public int getDevAudioInBt() {
        return devAudioInBt;
    }

    public int getDevAudioInLine() {
        return devAudioInLine;
    }

    public int getDevAudioInMic() {
        return devAudioInMic;
    }

    public int getDevAudioLeft() {
        return devAudioLeft;
    }

    public int getDevAudioRight() {
        return devAudioRight;
    }

    public int getDevAudioUp() {
        return devAudioUp;
    }

    public String getDevType() {
        return devType;
    }

    public List<DevEqRowsBean> getDevEqRows() {
        return devEqRows;
    }

    public void setDevAudioDown(int devAudioDown) {
        this.devAudioDown = devAudioDown;
    }

    public void setDevAudioInBt(int devAudioInBt) {
        this.devAudioInBt = devAudioInBt;
    }

    public void setDevAudioInLine(int devAudioInLine) {
        this.devAudioInLine = devAudioInLine;
    }

    public void setDevAudioInMic(int devAudioInMic) {
        this.devAudioInMic = devAudioInMic;
    }

    public void setDevAudioLeft(int devAudioLeft) {
        this.devAudioLeft = devAudioLeft;
    }

    public void setDevAudioRight(int devAudioRight) {
        this.devAudioRight = devAudioRight;
    }

    public void setDevAudioUp(int devAudioUp) {
        this.devAudioUp = devAudioUp;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    /**
     * Stores the reference it is given, so a later change to that list by the caller is visible
     * through this model.
     */
    public void setDevEqRows(List<DevEqRowsBean> devEqRows) {
        this.devEqRows = devEqRows;
    }

}
