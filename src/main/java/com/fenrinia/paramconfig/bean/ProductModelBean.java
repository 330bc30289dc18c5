/*
 * Plain data holder for one product model record: text, int and long fields, each with a matching
 * getter and setter, and no validation or derived values. Values go in only through the setters
 * and come out unchanged through the getters. A field that was never set returns Java's default,
 * null for strings and 0 for numbers.
 */
package com.fenrinia.paramconfig.bean;

/**
 * 产品型号
 */
public class ProductModelBean {
    private String appCode ;
    private long createDept ;
    private String createTime ;
    private long createUser ;
    /**
     * downloadUrl and firmwareName are stored as given; nothing here checks that the URL is well
     * formed or that a name is present.
     */
    private String downloadUrl ;
    /**
     * firmwareIsopen, like instructionsIsopen below, is an int rather than a boolean, so any int
     * value is accepted and returned unchanged.
     */
    private int firmwareIsopen ;
    private String firmwareName ;
    private long id ;
    private int instructionsIsopen ;
    /**
     * isDeleted and status are also plain ints with no range check.
     */
    private int isDeleted ;
    private String materialCode ;
    /**
     * productId is a separate long from id; neither is checked for uniqueness or for being
     * nonzero.
     */
    private long productId ;
    private String productSkuAlias ;
    /**
     * The image URL is a plain string; loading it is left to whatever reads this bean.
     */
    private String productSkuImgurl ;
    private String productSkuIntroduction ;
    private String productSkuModel ;
    private String productSkuModelAlias ;
    private String productSkuName ;
    private int status ;
    private String updateTime ;
    private long updateUser ;

    /**
     * Getters return the field directly, so a string getter can return null.
     */
    public String getAppCode() {
        return appCode;
    }

    public long getCreateDept() {
        return createDept;
    }

    public String getCreateTime() {
        return createTime;
    }

    public long getCreateUser() {
        return createUser;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public int getFirmwareIsopen() {
        return firmwareIsopen;
    }

    public String getFirmwareName() {
        return firmwareName;
    }

    public long getId() {
        return id;
    }

    public int getInstructionsIsopen() {
        return instructionsIsopen;
    }

    public int getIsDeleted() {
        return isDeleted;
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

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    /**
     * Setters overwrite the field without checks, so calling one twice keeps only the last value.
     */
    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCreateDept(long createDept) {
        this.createDept = createDept;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFirmwareIsopen(int firmwareIsopen) {
        this.firmwareIsopen = firmwareIsopen;
    }

    public void setFirmwareName(String firmwareName) {
        this.firmwareName = firmwareName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setInstructionsIsopen(int instructionsIsopen) {
        this.instructionsIsopen = instructionsIsopen;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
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

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * As with the other setters, the last write wins and no listener is told of the change.
     */
    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }
}
