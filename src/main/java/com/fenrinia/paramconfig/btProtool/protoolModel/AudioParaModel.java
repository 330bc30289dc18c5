/*
 * Holds one set of device audio values as a Gson data class. Each field carries a SerializedName,
 * so JSON keys such as "DevAudioInMic" map to the camelCase Java fields when reading and writing.
 * The getters and setters only read and write those fields. Eight values are ints and the device
 * type is a String. Nothing checks ranges, so any int the JSON or a caller supplies is kept as
 * given.
 */
package com.fenrinia.paramconfig.btProtool.protoolModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @describe：设备参数类
 */

public class AudioParaModel implements Serializable{

    /**
     * When Gson reads JSON that lacks this key, the field keeps its default of 0, so a real 0
     * cannot be told apart from an absent value; the same holds for every other int field here.
     */
    @SerializedName("DevAudioDown")
    private int devAudioDown;
    /**
     * This value exists here but not in AudioParamTotalModel, so Gson ignores the key when the
     * same JSON is read into that class.
     */
    @SerializedName("DevAudioHowling")
    private int devAudioHowling;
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
    /**
     * Stays null when the key is absent or holds JSON null, so callers must handle null before
     * comparing it.
     */
    @SerializedName("DevType")
    private String devType;

    public int getDevAudioDown() {
        return devAudioDown;
    }

    public int getDevAudioHowling() {
        return devAudioHowling;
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

    public void setDevAudioDown(int devAudioDown) {
        this.devAudioDown = devAudioDown;
    }

    public void setDevAudioHowling(int devAudioHowling) {
        this.devAudioHowling = devAudioHowling;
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
}
