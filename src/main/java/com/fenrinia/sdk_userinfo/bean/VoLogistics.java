/*
 * Holds one logistics record as plain mutable fields, with a nested AppLogisticsDetailVOBean that
 * carries a speed and time entry for it. Both classes implement Serializable, so a whole record,
 * nested entry included, can go through Java serialization. Each getter returns the field as last
 * set, with no checks or conversions.
 */
package com.fenrinia.sdk_userinfo.bean;

import java.io.Serializable;

/**
 * Serializable applies to every field here, so any field added later must itself be Serializable
 * or transient; otherwise writing the object throws NotSerializableException.
 */
public class VoLogistics implements Serializable {

    private String contractNo;
    private String salesman;
    private String purchaseCompany;
    /**
     * May stay null if never set. toString then prints null for it rather than failing, because
     * string concatenation converts a null reference.
     */
    private AppLogisticsDetailVOBean appLogisticsDetailVO;
    /**
     * id and status are primitives, so an unset one reads as 0. That value cannot be told apart
     * from one explicitly set to 0.
     */
    private long id;
    private int status;
    private String phone;
    private String userName;
    private String logisticsNumber;
    private String logisticsCompany;
    private String address;

    public String getAddress() {
        return address;
    }

    public AppLogisticsDetailVOBean getAppLogisticsDetailVO() {
        return appLogisticsDetailVO;
    }

    public String getContractNo() {
        return contractNo;
    }

    public long getId() {
        return id;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public String getLogisticsNumber() {
        return logisticsNumber;
    }

    public String getPhone() {
        return phone;
    }

    public String getPurchaseCompany() {
        return purchaseCompany;
    }

    public String getSalesman() {
        return salesman;
    }

    public int getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAppLogisticsDetailVO(AppLogisticsDetailVOBean appLogisticsDetailVO) {
        this.appLogisticsDetailVO = appLogisticsDetailVO;
    }

    public void setContractNo(String contractNo) {
        this.contractNo = contractNo;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public void setLogisticsNumber(String logisticsNumber) {
        this.logisticsNumber = logisticsNumber;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPurchaseCompany(String purchaseCompany) {
        this.purchaseCompany = purchaseCompany;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // Built by string concatenation, which calls the nested bean's own toString, so the nested
        // fields appear inline. Null String fields show as 'null' inside the quotes.
        return "VoLogisticsInfo{" +
                "phone='" + phone + '\'' +
                ", userName='" + userName + '\'' +
                ", logisticsNumber='" + logisticsNumber + '\'' +
                ", logisticsCompany='" + logisticsCompany + '\'' +
                ", address='" + address + '\'' +
                ", contractNo='" + contractNo + '\'' +
                ", salesman='" + salesman + '\'' +
                ", purchaseCompany='" + purchaseCompany + '\'' +
                ", appLogisticsDetailVO=" + appLogisticsDetailVO +
                ", id=" + id +
                ", status=" + status +
                '}';
    }

    /**
     * Static, so it holds no reference to an enclosing VoLogistics and can be created and
     * serialized on its own. It must be Serializable because it is stored in appLogisticsDetailVO.
     */
    public static class AppLogisticsDetailVOBean implements Serializable{

        /**
         * logisticsId and id are separate long values that no setter relates, so keeping them
         * consistent is up to the caller.
         */
        private long logisticsId;
        private String logisticsSpeed;
        private String logisticsTime;
        private long id;
        private int status;

        public long getId() {
            return id;
        }

        public long getLogisticsId() {
            return logisticsId;
        }

        public String getLogisticsSpeed() {
            return logisticsSpeed;
        }

        public String getLogisticsTime() {
            return logisticsTime;
        }

        public int getStatus() {
            return status;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setLogisticsId(long logisticsId) {
            this.logisticsId = logisticsId;
        }

        public void setLogisticsSpeed(String logisticsSpeed) {
            this.logisticsSpeed = logisticsSpeed;
        }

        public void setLogisticsTime(String logisticsTime) {
            this.logisticsTime = logisticsTime;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        @Override
        public String toString() {
            // Uses the same format as the outer class; this text is what follows
            // appLogisticsDetailVO= in the outer toString.
            return "AppLogisticsDetailVOBean{" +
                    "logisticsId=" + logisticsId +
                    ", logisticsSpeed='" + logisticsSpeed + '\'' +
                    ", logisticsTime='" + logisticsTime + '\'' +
                    ", id=" + id +
                    ", status=" + status +
                    '}';
        }
    }
}
