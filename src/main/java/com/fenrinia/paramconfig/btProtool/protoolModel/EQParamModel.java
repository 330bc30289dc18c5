/*
 * Wraps only the DevEqRows list under the same key as AudioParamTotalModel, so equalizer-only JSON
 * parses here without the audio levels; the list stays null if the key is absent.
 */
package com.fenrinia.paramconfig.btProtool.protoolModel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * @describe：设备均衡参数
 */

public class EQParamModel implements Serializable{


    @SerializedName("DevEqRows")
    private List<DevEqRowsBean> devEqRows;

    public List<DevEqRowsBean> getDevEqRows() {
        return devEqRows;
    }

    public void setDevEqRows(List<DevEqRowsBean> devEqRows) {
        this.devEqRows = devEqRows;
    }

}
