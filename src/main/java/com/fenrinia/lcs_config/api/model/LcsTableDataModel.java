/*
 * A Gson model for a table response: total and res as strings, plus rows, a list of RowsBean. Each
 * RowsBean is one seat, and LcsDevicesAdapter reads its status, identity, seat, name, Volume and
 * CommonParam to draw a row. The outer class, RowsBean and IdentitySelectBean all implement
 * Serializable, so the whole object graph can go through Java serialization. The toString methods
 * build JSON-looking text by hand.
 */
package com.fenrinia.lcs_config.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LcsTableDataModel implements Serializable {

    /**
     * total and res are kept as the raw strings from the JSON, with no numeric parsing.
     */
    private String total;
    private String res;
    /**
     * rows stays null if the JSON has no rows key. LcsDevicesAdapter.setLists accepts null.
     */
    private List<RowsBean> rows;

    public String getTotal() {
        return total;
    }

    public String getRes() {
        return res;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean implements Serializable {

        /**
         * These fields have no annotation, so the JSON keys are these exact lower-case names.
         */
        private String sn;
        private String seat;
        private String micNo;
        private String name;
        private String type;
        /**
         * LcsDevicesAdapter treats "0" as the host and any other value as a participant.
         */
        private String identity;
        private String inicNo;
        /**
         * Compared by LcsDevicesAdapter against the localized online, talking and offline strings,
         * so it must hold that exact text.
         */
        private String status;
        /**
         * Read from the "Volume" key. The adapter parses it as a double and halves it when
         * commonParam is "0".
         */
        @SerializedName("Volume")
        private String volume;
        @SerializedName("CommonParam")
        private String commonParam;
        /**
         * The key text "AGCSwtich" must match the JSON exactly. The field name itself can change
         * freely.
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
         * Left unannotated, so the JSON key is identity_select with the underscore.
         */
        private List<IdentitySelectBean> identity_select;

        public String getSn() {
            return sn;
        }

        public String getSeat() {
            return seat;
        }

        public String getMicNo() {
            return micNo;
        }

        public String getName() {
            return name;
        }

        public String getType() {
            return type;
        }

        public String getIdentity() {
            return identity;
        }

        public String getInicNo() {
            return inicNo;
        }

        public String getStatus() {
            return status;
        }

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

        public List<IdentitySelectBean> getIdentity_select() {
            return identity_select;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setSeat(String seat) {
            this.seat = seat;
        }

        public void setMicNo(String micNo) {
            this.micNo = micNo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setIdentity(String identity) {
            this.identity = identity;
        }

        public void setInicNo(String inicNo) {
            this.inicNo = inicNo;
        }

        public void setStatus(String status) {
            this.status = status;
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

        public void setIdentity_select(List<IdentitySelectBean> identity_select) {
            this.identity_select = identity_select;
        }

        /**
         * Each scalar is wrapped in quotes without escaping, so a null field prints as "null" in
         * quotes. For example, sn "A1" and seat "3" give {"sn":"A1", "seat":"3", ...}.
         * identity_select is inserted unquoted through the list's own toString, giving [{...},
         * {...}], or bare null when absent. The keys here are lower-case, such as volume, unlike
         * the Gson keys such as Volume.
         */
        @Override
        public String toString() {
            return "{" +
                    "\"sn\":" + "\"" + sn + "\"" +
                    ", \"seat\":" + "\"" + seat + "\"" +
                    ", \"micNo\":" + "\"" + micNo + "\"" +
                    ", \"name\":" + "\"" + name + "\"" +
                    ", \"type\":" + "\"" + type + "\"" +
                    ", \"identity_select\":" + identity_select +
                    ", \"identity\":" + "\"" + identity + "\"" +
                    ", \"inicNo\":" + "\"" + inicNo + "\"" +
                    ", \"status\":" + "\"" + status + "\"" +
                    ", \"volume\":" + "\"" + volume + "\"" +
                    ", \"commonParam\":" + "\"" + commonParam + "\"" +
                    ", \"aGCSwtich\":" + "\"" + aGCSwtich + "\"" +
                    ", \"attackTime\":" + "\"" + attackTime + "\"" +
                    ", \"decayTime\":" + "\"" + decayTime + "\"" +
                    ", \"maxGain\":" + "\"" + maxGain + "\"" +
                    ", \"noiseThreshold\":" + "\"" + noiseThreshold + "\"" +
                    ", \"targetlevel\":" + "\"" + targetlevel + "\"" +
                    '}';
        }

        /**
         * Serializable, so a RowsBean holding these options can itself be serialized.
         */
        public static class IdentitySelectBean implements Serializable {

            private String key;
            private String title;
            /**
             * The JSON key "title-en" contains a hyphen, which a Java field name cannot, so it is
             * mapped onto titleen.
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

            /**
             * Called for each element when RowsBean.toString prints identity_select. Like that
             * method, it quotes each value without escaping.
             */
            @Override
            public String toString() {
                return "{" +
                        "\"key\":" + "\"" + key + "\"" +
                        ", \"title\":" + "\"" + title + "\"" +
                        ", \"titleen\":" + "\"" + titleen + "\"" +
                        '}';
            }
        }
    }
}
