/*
 * Holds what is known about one discovered device: the mac, uuid and devId set by the caller, plus
 * the decoded info models. When an explicit field is null, the getters for MAC, uuid, devId and IP
 * fall back to the models, preferring base info over the binary info, so a device that answered
 * only in binary form still gives an address and ids. isComplete looks only at the three JSON
 * parts; the binary and other-info models don't count toward it. The canUpdate, launch and select
 * flags are plain state that callers set and read, with no logic here.
 */
package com.fenrinia.tool_devipconfig.bean;

import java.io.Serializable;

/**
 * One device found on the LAN (or listed by a server). A device answers either with its info as
 * three encrypted JSON parts (base, expand 1, expand 2, joined by MAC and uuid) or as one binary
 * {@link CustomExInfoModel}.
 */
public class VoIPConfigInfo implements Serializable {

    /**
     * Explicit values that override what the device reported; when one is null, its getter derives
     * it from the received models instead.
     */
    private String mac;
    private String uuid;
    private String devId;
    private BaseInfoModel baseInfoModel;
    private ExpandInfo1Model expandInfo1Model;
    private ExpandInfo2Model expandInfo2Model;
    private OtherInfoModel otherInfoModel;
    private CustomExInfoModel customExInfoModel;
    /**
     * 0 = found on the LAN, 1 = online at a server, 2 = known to a server but not logged in.
     */
    private int dataSource;
    private boolean canUpdate;
    private boolean launch;
    private boolean select;

    /**
     * All three parts of the encrypted JSON info have arrived.
     */
    public boolean isComplete() {
        return baseInfoModel != null && expandInfo1Model != null && expandInfo2Model != null;
    }

    /**
     * The device's IP from its base info, else from its binary info.
     */
    public String getDevicesIp() {
        // Base info wins when both forms are present; with neither, the result is null, so callers
        // must handle a device whose info has not arrived yet.
        if (baseInfoModel != null) {
            return baseInfoModel.getHostIp();
        }
        if (customExInfoModel != null) {
            return customExInfoModel.getHostIp();
        }
        return null;
    }

    public String getMac() {
        // An explicit mac comes first; e.g. with mac null and base info present, the base MAC is
        // returned, and with base info absent it falls through to the binary model.
        if (mac == null) {
            if (baseInfoModel != null) {
                return baseInfoModel.getMac();
            }
            if (customExInfoModel != null) {
                return customExInfoModel.getMac();
            }
        }
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getUuid() {
        // Unlike MAC and devId, uuid has no fallback to the binary model, so a device known only
        // by binary info yields null unless the uuid was set.
        if (uuid == null && baseInfoModel != null) {
            return baseInfoModel.getUuid();
        }
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDevId() {
        // Same order as getMac: the explicit value, then base info, then binary info, else null.
        if (devId == null) {
            if (baseInfoModel != null) {
                return baseInfoModel.getDevId();
            }
            if (customExInfoModel != null) {
                return customExInfoModel.getDevId();
            }
        }
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public BaseInfoModel getBaseInfoModel() {
        return baseInfoModel;
    }

    public void setBaseInfoModel(BaseInfoModel baseInfoModel) {
        this.baseInfoModel = baseInfoModel;
    }

    public ExpandInfo1Model getExpandInfo1Model() {
        return expandInfo1Model;
    }

    public void setExpandInfo1Model(ExpandInfo1Model expandInfo1Model) {
        this.expandInfo1Model = expandInfo1Model;
    }

    public ExpandInfo2Model getExpandInfo2Model() {
        return expandInfo2Model;
    }

    public void setExpandInfo2Model(ExpandInfo2Model expandInfo2Model) {
        this.expandInfo2Model = expandInfo2Model;
    }

    public OtherInfoModel getOtherInfoModel() {
        return otherInfoModel;
    }

    public void setOtherInfoModel(OtherInfoModel otherInfoModel) {
        this.otherInfoModel = otherInfoModel;
    }

    public CustomExInfoModel getCustomExInfoModel() {
        return customExInfoModel;
    }

    public void setCustomExInfoModel(CustomExInfoModel customExInfoModel) {
        this.customExInfoModel = customExInfoModel;
    }

    public int getDataSource() {
        return dataSource;
    }

    public void setDataSource(int dataSource) {
        this.dataSource = dataSource;
    }

    public boolean isCanUpdate() {
        return canUpdate;
    }

    public void setCanUpdate(boolean canUpdate) {
        this.canUpdate = canUpdate;
    }

    public boolean isLaunch() {
        return launch;
    }

    public void setLaunch(boolean launch) {
        this.launch = launch;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public String toString() {
        // Goes through the getters, so the printed mac, ip and devId are the derived values, not
        // the raw fields.
        return "VoIPConfigInfo{" +
                "mac='" + getMac() + '\'' +
                ", ip='" + getDevicesIp() + '\'' +
                ", devId='" + getDevId() + '\'' +
                ", complete=" + isComplete() +
                ", custom=" + (customExInfoModel != null) +
                ", dataSource=" + dataSource +
                '}';
    }
}
