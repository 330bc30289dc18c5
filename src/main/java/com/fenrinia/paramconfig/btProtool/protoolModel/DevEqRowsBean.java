/*
 * Holds one equalizer row: DevEqType and EqType codes, an EqUsing int, and seven band values under
 * the keys Eq125 through Eq8K. AudioParamTotalModel and EQParamModel both hold lists of this
 * class, so the same JSON rows parse into either one.
 */
package com.fenrinia.paramconfig.btProtool.protoolModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DevEqRowsBean implements Serializable {

    @SerializedName("DevEqType")
    private int devEqType;
    /**
     * Only this band is a double and the other six are ints. Gson reads a fractional value such as
     * -2.5 here unchanged, but it fails with a syntax error if Eq1K holds -2.5.
     */
    @SerializedName("Eq125")
    private double eq125;
    @SerializedName("Eq1K")
    private int eq1K;
    @SerializedName("Eq250")
    private int eq250;
    @SerializedName("Eq2K")
    private int eq2K;
    @SerializedName("Eq4K")
    private int eq4K;
    @SerializedName("Eq500")
    private int eq500;
    @SerializedName("Eq8K")
    private int eq8K;
    /**
     * EqType is read from its own key, separate from DevEqType, and neither is checked against a
     * set of allowed codes.
     */
    @SerializedName("EqType")
    private int eqType;
    @SerializedName("EqUsing")
    private int eqUsing;

    public int getDevEqType() {
        return devEqType;
    }

    public double getEq125() {
        return eq125;
    }

    public int getEq1K() {
        return eq1K;
    }

    public int getEq250() {
        return eq250;
    }

    public int getEq2K() {
        return eq2K;
    }

    public int getEq4K() {
        return eq4K;
    }

    public int getEq500() {
        return eq500;
    }

    public int getEq8K() {
        return eq8K;
    }

    public int getEqType() {
        return eqType;
    }

    public int getEqUsing() {
        return eqUsing;
    }

    public void setDevEqType(int devEqType) {
        this.devEqType = devEqType;
    }

    public void setEq125(double eq125) {
        this.eq125 = eq125;
    }

    public void setEq1K(int eq1K) {
        this.eq1K = eq1K;
    }

    public void setEq250(int eq250) {
        this.eq250 = eq250;
    }

    public void setEq2K(int eq2K) {
        this.eq2K = eq2K;
    }

    public void setEq4K(int eq4K) {
        this.eq4K = eq4K;
    }

    public void setEq500(int eq500) {
        this.eq500 = eq500;
    }

    public void setEq8K(int eq8K) {
        this.eq8K = eq8K;
    }

    public void setEqType(int eqType) {
        this.eqType = eqType;
    }

    public void setEqUsing(int eqUsing) {
        this.eqUsing = eqUsing;
    }
}
