/*
 * Describes one product model and its firmware: identifying strings for the model, the firmware
 * the system matched to it, and the full list of available firmware, each firmware entry
 * optionally carrying an UpgradeConfig with numeric settings. The three classes nest as
 * VoDeviceFirmware, then FirmwareListBean, then UpgradeConfig, and toString walks that chain, so
 * logging the outer object prints every level. matchFirmware is a separate reference from the list
 * entries; nothing here requires it to be one of them or to equal any by value. All classes are
 * plain mutable beans with no validation, so any field may be null or zero.
 */
package com.fenrinia.nctapp.bean;

import java.io.Serializable;
import java.util.List;

public class VoDeviceFirmware implements Serializable{

    private String productSkuName;         //机种名
    private String productSkuImgurl;         //机种路径
    private String productSkuModel;         //机种型号
    private String materialCode;            //物料代号
    /**
     * Shares the FirmwareListBean type with firmwareList, so code that handles list entries can
     * take this value directly; it is null until set.
     */
    private FirmwareListBean matchFirmware;           //系统匹配固件信息
    private List<FirmwareListBean> firmwareList;     //固件列表

    public List<FirmwareListBean> getFirmwareList() {
        return firmwareList;
    }

    public FirmwareListBean getMatchFirmware() {
        return matchFirmware;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getProductSkuImgurl() {
        return productSkuImgurl;
    }

    public String getProductSkuModel() {
        return productSkuModel;
    }

    public String getProductSkuName() {
        return productSkuName;
    }

    public void setFirmwareList(List<FirmwareListBean> firmwareList) {
        this.firmwareList = firmwareList;
    }

    public void setMatchFirmware(FirmwareListBean matchFirmware) {
        this.matchFirmware = matchFirmware;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public void setProductSkuImgurl(String productSkuImgurl) {
        this.productSkuImgurl = productSkuImgurl;
    }

    public void setProductSkuModel(String productSkuModel) {
        this.productSkuModel = productSkuModel;
    }

    public void setProductSkuName(String productSkuName) {
        this.productSkuName = productSkuName;
    }

    @Override
    public String toString() {
        // matchFirmware's own toString is placed between single quotes here as if it were a
        // string, so the log text nests FirmwareListBean{...} inside quotes, and a null prints as
        // 'null'.
        return "VoDeviceFirmware{" +
                "productSkuName='" + productSkuName + '\'' +
                ", productSkuImgurl='" + productSkuImgurl + '\'' +
                ", productSkuModel='" + productSkuModel + '\'' +
                ", materialCode='" + materialCode + '\'' +
                ", matchFirmware='" + matchFirmware + '\'' +
                ", firmwareList=" + firmwareList +
                '}';
    }

    /**
     * Static nested, so entries can be built and serialized without an outer VoDeviceFirmware.
     */
    public static class FirmwareListBean implements Serializable{

        private String firmwareName;    //固件名称
        private String firmwareUrl;     //固件下载地址
        /**
         * upgradeTypeId is a String id kept alongside upgradeType, a full UpgradeConfig object;
         * the two are set independently and nothing here keeps them consistent.
         */
        private String upgradeTypeId;     //升级类型ID
        private String upgradeDescribe;   //升级描述
        private String firmwareProductName;   //固件对应的产品名
        private String firmwareProductPrev;   //固件对应的产品前缀
        private String firmwareProductVersion;   //固件对应的产品版本
        /**
         * Stored as delivered; no checksum is computed or compared in this class.
         */
        private String firmwareMd5Str;   //固件MD5校验值
        private UpgradeConfig upgradeType;     //升级类型

        public String getFirmwareMd5Str() {
            return firmwareMd5Str;
        }

        public String getFirmwareName() {
            return firmwareName;
        }

        public String getFirmwareProductName() {
            return firmwareProductName;
        }

        public String getFirmwareProductPrev() {
            return firmwareProductPrev;
        }

        public String getFirmwareProductVersion() {
            return firmwareProductVersion;
        }

        public String getFirmwareUrl() {
            return firmwareUrl;
        }

        public String getUpgradeDescribe() {
            return upgradeDescribe;
        }

        public UpgradeConfig getUpgradeType() {
            return upgradeType;
        }

        public String getUpgradeTypeId() {
            return upgradeTypeId;
        }

        public void setFirmwareMd5Str(String firmwareMd5Str) {
            this.firmwareMd5Str = firmwareMd5Str;
        }

        public void setFirmwareName(String firmwareName) {
            this.firmwareName = firmwareName;
        }

        public void setFirmwareProductName(String firmwareProductName) {
            this.firmwareProductName = firmwareProductName;
        }

        public void setFirmwareProductPrev(String firmwareProductPrev) {
            this.firmwareProductPrev = firmwareProductPrev;
        }

        public void setFirmwareProductVersion(String firmwareProductVersion) {
            this.firmwareProductVersion = firmwareProductVersion;
        }

        public void setFirmwareUrl(String firmwareUrl) {
            this.firmwareUrl = firmwareUrl;
        }

        public void setUpgradeDescribe(String upgradeDescribe) {
            this.upgradeDescribe = upgradeDescribe;
        }

        public void setUpgradeType(UpgradeConfig upgradeType) {
            this.upgradeType = upgradeType;
        }

        public void setUpgradeTypeId(String upgradeTypeId) {
            this.upgradeTypeId = upgradeTypeId;
        }

        @Override
        public String toString() {
            // upgradeType is embedded between single quotes the same way as matchFirmware in the
            // outer toString, so one log line shows all three levels of nesting.
            return "FirmwareListBean{" +
                    "firmwareName='" + firmwareName + '\'' +
                    ", firmwareUrl='" + firmwareUrl + '\'' +
                    ", upgradeTypeId='" + upgradeTypeId + '\'' +
                    ", upgradeDescribe='" + upgradeDescribe + '\'' +
                    ", firmwareProductName='" + firmwareProductName + '\'' +
                    ", firmwareProductPrev='" + firmwareProductPrev + '\'' +
                    ", firmwareProductVersion='" + firmwareProductVersion + '\'' +
                    ", firmwareMd5Str='" + firmwareMd5Str + '\'' +
                    ", upgradeType='" + upgradeType + '\'' +
                    '}';
        }
    }

    /**
     * Same fields and methods as VoProductSku.UpgradeConfig but a distinct type, so a value of one
     * cannot be assigned to the other; moving data between them means copying each field.
     */
    public static class UpgradeConfig implements Serializable{

        private int type;
        private int urlType;
        private int pwdEncoder;
        /**
         * With the getter named getVCode, java.beans introspection names this property VCode (two
         * leading capitals keep their case), while field-based mappers use the field name vCode,
         * so the two naming routes disagree.
         */
        private int vCode;
        /**
         * upName is the only reference field; the four ints default to 0 when unset, which cannot
         * be told apart from an explicit 0.
         */
        private String upName;

        public int getPwdEncoder() {
            return pwdEncoder;
        }

        public int getType() {
            return type;
        }

        public String getUpName() {
            return upName;
        }

        public int getUrlType() {
            return urlType;
        }

        public int getVCode() {
            return vCode;
        }

        public void setPwdEncoder(int pwdEncoder) {
            this.pwdEncoder = pwdEncoder;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUpName(String upName) {
            this.upName = upName;
        }

        public void setUrlType(int urlType) {
            this.urlType = urlType;
        }

        public void setVCode(int vCode) {
            this.vCode = vCode;
        }

        @Override
        public String toString() {
            return "UpgradeConfig{" +
                    "type=" + type +
                    ", urlType=" + urlType +
                    ", pwdEncoder=" + pwdEncoder +
                    ", vCode=" + vCode +
                    ", upName='" + upName + '\'' +
                    '}';
        }
    }
}
