/*
 * Describes one product SKU: ids linking it to a product, several name, alias and model strings,
 * material and app codes, download, VR and advertising URLs, a firmware name, a selection flag,
 * and a nested UpgradeConfig of numeric upgrade settings. Data moves in through setters or a
 * field-based mapper and out through getters; nothing here derives or validates values. toString
 * prints every field and embeds the nested config's own toString, so one line shows the whole SKU.
 */
package com.fenrinia.nctapp.bean;

import java.io.Serializable;

public class VoProductSku implements Serializable{

    /**
     * productId and id are primitive longs, so an unset value reads as 0, not null, and 0 cannot
     * be told apart from a real id.
     */
    private long productId;
    private String productSkuName;
    private String productSkuAlias;
    private String productSkuImgurl;
    private String productSkuIntroduction;
    private String productSkuModelAlias;
    private String productSkuModel;
    private String materialCode;
    private String appCode;
    private String downloadUrl;         //直接下载地址
    private String firmwareName;
    /**
     * Not transient, so Java serialization and field-based mappers carry it along with the server
     * data; its bean property is select via isSelect and setSelect, while field mappers see
     * isSelect.
     */
    private boolean isSelect;
    /**
     * Holds this class's own nested UpgradeConfig, not VoDeviceFirmware.UpgradeConfig; the two
     * have identical fields but are unrelated types, so a config read here cannot be passed where
     * the other is expected.
     */
    private UpgradeConfig appFirmwareAssistUpInfoVO;
    private String vrUrl;
    /**
     * A String here, unlike the int type inside UpgradeConfig; the two are separate fields and
     * nothing relates them.
     */
    private String type;
    private String advertisingUrl;
    private long id;

    public String getAdvertisingUrl() {
        return advertisingUrl;
    }

    public String getAppCode() {
        return appCode;
    }

    public UpgradeConfig getAppFirmwareAssistUpInfoVO() {
        return appFirmwareAssistUpInfoVO;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFirmwareName() {
        return firmwareName;
    }

    public long getId() {
        return id;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public long getProductId() {
        return productId;
    }

    public String getProductSkuAlias() {
        return productSkuAlias;
    }

    public String getProductSkuImgurl() {
        return productSkuImgurl;
    }

    public String getProductSkuIntroduction() {
        return productSkuIntroduction;
    }

    public String getProductSkuModel() {
        return productSkuModel;
    }

    public String getProductSkuModelAlias() {
        return productSkuModelAlias;
    }

    public String getProductSkuName() {
        return productSkuName;
    }

    public String getType() {
        return type;
    }

    public String getVrUrl() {
        return vrUrl;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setAdvertisingUrl(String advertisingUrl) {
        this.advertisingUrl = advertisingUrl;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setAppFirmwareAssistUpInfoVO(UpgradeConfig appFirmwareAssistUpInfoVO) {
        this.appFirmwareAssistUpInfoVO = appFirmwareAssistUpInfoVO;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFirmwareName(String firmwareName) {
        this.firmwareName = firmwareName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setProductSkuAlias(String productSkuAlias) {
        this.productSkuAlias = productSkuAlias;
    }

    public void setProductSkuImgurl(String productSkuImgurl) {
        this.productSkuImgurl = productSkuImgurl;
    }

    public void setProductSkuIntroduction(String productSkuIntroduction) {
        this.productSkuIntroduction = productSkuIntroduction;
    }

    public void setProductSkuModel(String productSkuModel) {
        this.productSkuModel = productSkuModel;
    }

    public void setProductSkuModelAlias(String productSkuModelAlias) {
        this.productSkuModelAlias = productSkuModelAlias;
    }

    public void setProductSkuName(String productSkuName) {
        this.productSkuName = productSkuName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVrUrl(String vrUrl) {
        this.vrUrl = vrUrl;
    }

    @Override
    public String toString() {
        // vrUrl, type and advertisingUrl are printed without the single quotes the other string
        // fields get, so in a log those three values are not delimited.
        return "VoProductSku{" +
                "productId=" + productId +
                ", productSkuName='" + productSkuName + '\'' +
                ", productSkuAlias='" + productSkuAlias + '\'' +
                ", productSkuImgurl='" + productSkuImgurl + '\'' +
                ", productSkuIntroduction='" + productSkuIntroduction + '\'' +
                ", productSkuModelAlias='" + productSkuModelAlias + '\'' +
                ", productSkuModel='" + productSkuModel + '\'' +
                ", materialCode='" + materialCode + '\'' +
                ", appCode='" + appCode + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", firmwareName='" + firmwareName + '\'' +
                ", isSelect=" + isSelect +
                ", appFirmwareAssistUpInfoVO=" + appFirmwareAssistUpInfoVO +
                ", vrUrl=" + vrUrl +
                ", type=" + type +
                ", advertisingUrl=" + advertisingUrl +
                ", id=" + id +
                '}';
    }

    /**
     * Static nested and Serializable, so it can be built without an enclosing VoProductSku and is
     * written along with the SKU when that is serialized.
     */
    public static class UpgradeConfig implements Serializable{

        /**
         * All four settings are ints that default to 0 when not set; their meanings are not
         * defined or checked in this class, so any value is stored as given.
         */
        private int type;
        private int urlType;
        private int pwdEncoder;
        /**
         * Property naming splits the same way as in VoDeviceFirmware.UpgradeConfig: getVCode makes
         * the bean property VCode, while field-based mappers use vCode.
         */
        private int vCode;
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
