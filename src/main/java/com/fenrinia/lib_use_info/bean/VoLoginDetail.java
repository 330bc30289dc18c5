/*
 * Holds the user's profile as plain text fields, each with a matching getter and setter and no
 * logic. Fields the reply does not set stay null.
 */
package com.fenrinia.lib_use_info.bean;

/**
 * User's profile details: name, avatar, sex, birthday and the province / city / area of the address, each as id and name.
 */
public class VoLoginDetail {
    private String userName;
    private String headUrl;
    /**
     * Kept as text exactly as received; no fixed set of values is checked.
     */
    private String sex;
    /**
     * Kept as text; its format is neither checked nor parsed here.
     */
    private String birthday;
    /**
     * Each place level is a pair: an id and a name side by side. The setters do not keep a pair in
     * step, so changing only the id or only the name leaves the two mismatched.
     */
    private String provinceId;
    private String province;
    private String cityId;
    private String city;
    /**
     * areaId and area form the district-level pair, which follows provinceId/province and
     * cityId/city.
     */
    private String areaId;
    private String area;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }
}
