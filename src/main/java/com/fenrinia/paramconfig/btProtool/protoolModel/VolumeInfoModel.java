/*
 * Holds a version string, input and output volume ints and a boolean with plain accessors and no
 * SerializedName, so a reflective mapper would use the field names, underscores included, as JSON
 * keys.
 */
package com.fenrinia.paramconfig.btProtool.protoolModel;

import java.io.Serializable;

/**
 * @describe：音量大小信息类
 */

public class VolumeInfoModel implements Serializable{

    private String version;
    private int volume_in;
    private int volume_out;
    /**
     * Starts false. Its accessors are isMQTTControlMic and setMQTTControlMic, while a reflective
     * mapper would use the key isMQTTControlMic.
     */
    private boolean isMQTTControlMic = false;

    public String getVersion() {
        return version;
    }

    public int getVolume_in() {
        return volume_in;
    }

    public int getVolume_out() {
        return volume_out;
    }

    public boolean isMQTTControlMic() {
        return isMQTTControlMic;
    }

    public void setMQTTControlMic(boolean MQTTControlMic) {
        isMQTTControlMic = MQTTControlMic;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVolume_in(int volume_in) {
        this.volume_in = volume_in;
    }

    public void setVolume_out(int volume_out) {
        this.volume_out = volume_out;
    }

}
