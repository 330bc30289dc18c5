/*
 * A Gson model for one row of seat settings in flat form. It carries the same fields as
 * LcsTableDataModel.RowsBean plus value and title. The capitalized audio fields are mapped by
 * @SerializedName. The remaining fields use their Java names as JSON keys, so renaming one of them
 * changes the JSON it reads or writes. Unlike RowsBean, it is not Serializable and has no
 * toString.
 */
package com.fenrinia.lcs_config.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LcsSaveTableDataModel {

    @SerializedName("Volume")
    private String volume;
    @SerializedName("CommonParam")
    private String commonParam;
    /**
     * The key text "AGCSwtich" must stay exactly as written to match the JSON. The Java field can
     * be renamed without effect.
     */
    @SerializedName("AGCSwtich")
    private String aGCSwtich;
    @SerializedName("AttackTime")
    private String attackTime;
    @SerializedName("DecayTime")
    private String decayTime;
    @SerializedName("MaxGain")
    private String maxGain;
    @SerializedName("NoiseThreshold")
    private String noiseThreshold;
    @SerializedName("Targetlevel")
    private String targetlevel;
    /**
     * Fields from here on have no annotation, so their JSON keys are the field names as written,
     * including inicNo and identity_select.
     */
    private String type;
    private String inicNo;
    private String micNo;
    private String sn;
    private String name;
    /**
     * value and title exist only in this model, not in RowsBean, so copying a row into this model
     * leaves them null unless they are set.
     */
    private String value;
    private String identity;
    private String title;
    private String status;
    /**
     * A list of selectable identity options, each with a key and two titles.
     */
    private List<IdentitySelectBean> identity_select;
    private String seat;

    public String getVolume() {
        return volume;
    }

    public String getCommonParam() {
        return commonParam;
    }

    public String getAGCSwtich() {
        return aGCSwtich;
    }

    public String getAttackTime() {
        return attackTime;
    }

    public String getDecayTime() {
        return decayTime;
    }

    public String getMaxGain() {
        return maxGain;
    }

    public String getNoiseThreshold() {
        return noiseThreshold;
    }

    public String getTargetlevel() {
        return targetlevel;
    }

    public String getType() {
        return type;
    }

    public String getInicNo() {
        return inicNo;
    }

    public String getMicNo() {
        return micNo;
    }

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public String getIdentity() {
        return identity;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public List<IdentitySelectBean> getIdentity_select() {
        return identity_select;
    }

    public String getSeat() {
        return seat;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public void setCommonParam(String commonParam) {
        this.commonParam = commonParam;
    }

    public void setAGCSwtich(String aGCSwtich) {
        this.aGCSwtich = aGCSwtich;
    }

    public void setAttackTime(String attackTime) {
        this.attackTime = attackTime;
    }

    public void setDecayTime(String decayTime) {
        this.decayTime = decayTime;
    }

    public void setMaxGain(String maxGain) {
        this.maxGain = maxGain;
    }

    public void setNoiseThreshold(String noiseThreshold) {
        this.noiseThreshold = noiseThreshold;
    }

    public void setTargetlevel(String targetlevel) {
        this.targetlevel = targetlevel;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setInicNo(String inicNo) {
        this.inicNo = inicNo;
    }

    public void setMicNo(String micNo) {
        this.micNo = micNo;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setIdentity(String identity) {
        this.identity = identity;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIdentity_select(List<IdentitySelectBean> identity_select) {
        this.identity_select = identity_select;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }

    /**
     * A separate class from LcsTableDataModel.RowsBean.IdentitySelectBean. Options must be copied
     * field by field to move between the two models.
     */
    public static class IdentitySelectBean {

        private String key;
        private String title;
        /**
         * A hyphen cannot appear in a Java identifier, so the JSON key "title-en" is mapped onto
         * titleen.
         */
        @SerializedName("title-en")
        private String titleen;

        public String getKey() {
            return key;
        }

        public String getTitle() {
            return title;
        }

        public String getTitleen() {
            return titleen;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleen(String titleen) {
            this.titleen = titleen;
        }
    }
}
