/*
 * A Gson model for an audio settings JSON object with three parts: AGC, Input and Output. Each
 * setting is held as a list of strings rather than as a number. The @SerializedName annotations
 * map the capitalized JSON keys onto the lower-case fields. A key absent from the JSON leaves its
 * field null.
 */
package com.fenrinia.lcs_config.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LcsAudioJsonModel {

    /**
     * Reads the JSON object under the key "AGC". The annotation, not the field name, decides the
     * key.
     */
    @SerializedName("AGC")
    private AGCBean aGC;
    @SerializedName("Input")
    private InputBean input;
    @SerializedName("Output")
    private OutputBean output;

    public AGCBean getAGC() {
        return aGC;
    }

    public InputBean getInput() {
        return input;
    }

    public OutputBean getOutput() {
        return output;
    }

    public void setAGC(AGCBean aGC) {
        this.aGC = aGC;
    }

    public void setInput(InputBean input) {
        this.input = input;
    }

    public void setOutput(OutputBean output) {
        this.output = output;
    }

    /**
     * Holds only the Input object's Volume list. Its shape is identical to OutputBean but it is
     * kept as a separate type.
     */
    public static class InputBean {
        @SerializedName("Volume")
        private List<String> volume;

        public List<String> getVolume() {
            return volume;
        }

        public void setVolume(List<String> volume) {
            this.volume = volume;
        }
    }

    public static class OutputBean {
        @SerializedName("Volume")
        private List<String> volume;

        public List<String> getVolume() {
            return volume;
        }

        public void setVolume(List<String> volume) {
            this.volume = volume;
        }
    }

    /**
     * Holds five AGC parameters, each as a list of strings, copied as read with no parsing or
     * range checks.
     */
    public static class AGCBean {
        @SerializedName("AttackTime")
        private List<String> attackTime;
        @SerializedName("DecayTime")
        private List<String> decayTime;
        @SerializedName("MaxGain")
        private List<String> maxGain;
        @SerializedName("NoiseThreshold")
        private List<String> noiseThreshold;
        /**
         * The key is "Targetlevel" with a lower-case l. It must match the JSON key exactly or the
         * field stays null.
         */
        @SerializedName("Targetlevel")
        private List<String> targetlevel;

        public List<String> getAttackTime() {
            return attackTime;
        }

        public List<String> getDecayTime() {
            return decayTime;
        }

        public List<String> getMaxGain() {
            return maxGain;
        }

        public List<String> getNoiseThreshold() {
            return noiseThreshold;
        }

        public List<String> getTargetlevel() {
            return targetlevel;
        }

        public void setAttackTime(List<String> attackTime) {
            this.attackTime = attackTime;
        }

        public void setDecayTime(List<String> decayTime) {
            this.decayTime = decayTime;
        }

        public void setMaxGain(List<String> maxGain) {
            this.maxGain = maxGain;
        }

        public void setNoiseThreshold(List<String> noiseThreshold) {
            this.noiseThreshold = noiseThreshold;
        }

        public void setTargetlevel(List<String> targetlevel) {
            this.targetlevel = targetlevel;
        }
    }
}
