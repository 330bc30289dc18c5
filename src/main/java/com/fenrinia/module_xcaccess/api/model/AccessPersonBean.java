/*
 * Models a person listing: a text total and a list of person rows. Each row holds identity,
 * contact, organisation, validity and credential data, plus nested finger and face record lists.
 * Every field, counts and dates included, is a String, so callers parse anything numeric or
 * temporal themselves. Accessors store and return values and lists as-is, without copying,
 * trimming or validation. Each level's toString concatenates its fields and reaches nested rows
 * through the lists' own toString.
 */
package com.fenrinia.module_xcaccess.api.model;

import java.util.List;

/**
 * @Package: com.fenrinia.module_xcaccess.api.model
 * @describe: 人员数据实体类
 */
public class AccessPersonBean {

    /**
     * Text and not derived from rows; nothing here checks it against rows.size().
     */
    private String total;
    /**
     * Null until setRows is called; getRows hands back this exact list.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public String getTotal() {
        return total;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    @Override
    public String toString() {
        // Rows print through List.toString, so each RowsBean's own toString appears inside square
        // brackets, and an unset list prints as null.
        return "AccessPersonBean{" +
                "total='" + total + '\'' +
                ", rows=" + rows +
                '}';
    }

    /**
     * One person record; static nested, so it is built without an outer AccessPersonBean.
     */
    public static class RowsBean {

        private String personid;
        private String updatetime;
        private String name;
        private String fullpinyin;
        private String simplename;
        private String identitycard;
        private String sex;
        /**
         * Free text; no age or other value is derived from it anywhere in this class.
         */
        private String dateofbirth;
        private String nation;
        private String domicile;
        private String address;
        private String departmentid;
        private String position;
        private String station;
        private String personnelnumber;
        private String phone;
        /**
         * Held as the plain string supplied; getPasswd returns it and toString prints it
         * unchanged.
         */
        private String passwd;
        /**
         * beginvalidity and endvalidity are unparsed text with no check that the first precedes
         * the second. String comparison orders them correctly only when both use one fixed-width,
         * zero-padded layout.
         */
        private String beginvalidity;
        private String endvalidity;
        /**
         * Opaque text that is passed through untouched.
         */
        private String externinfo;
        /**
         * lastname and firstname sit beside name, but nothing here joins or splits them, so name
         * may not match the pair.
         */
        private String lastname;
        private String firstname;
        /**
         * Text, not a boolean; no conversion is done here, so callers must compare the exact
         * string values.
         */
        private String blacklist;
        private String stresspassword;
        private String joblevel;
        /**
         * The four counts are text and are never recomputed from the lists. For example,
         * fingercount "2" alongside a fingerinfo list of one element is accepted as is.
         */
        private String authcount;
        private String fingercount;
        private String facecount;
        private String cardcount;
        /**
         * The status fields are free text with no allowed values fixed in this class.
         */
        private String facesstatus;
        private String cardsstatus;
        private String fingersstatus;
        private String passwordsstatus;
        /**
         * authinfo and cardinfo use wildcard lists, so their elements read back as Object and only
         * null may be added. fingerinfo and faceinfo are typed by the nested beans below.
         */
        private List<?> authinfo;
        private List<FingerinfoBean> fingerinfo;
        private List<FaceinfoBean> faceinfo;
        private List<?> cardinfo;

        //===================get方法=====================
        public String getPersonid() {
            return personid;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getName() {
            return name;
        }

        public String getFullpinyin() {
            return fullpinyin;
        }

        public String getSimplename() {
            return simplename;
        }

        public String getIdentitycard() {
            return identitycard;
        }

        public String getSex() {
            return sex;
        }

        public String getDateofbirth() {
            return dateofbirth;
        }

        public String getNation() {
            return nation;
        }

        public String getDomicile() {
            return domicile;
        }

        public String getAddress() {
            return address;
        }

        public String getDepartmentid() {
            return departmentid;
        }

        public String getPosition() {
            return position;
        }

        public String getStation() {
            return station;
        }

        public String getPersonnelnumber() {
            return personnelnumber;
        }

        public String getPhone() {
            return phone;
        }

        public String getPasswd() {
            return passwd;
        }

        public String getBeginvalidity() {
            return beginvalidity;
        }

        public String getEndvalidity() {
            return endvalidity;
        }

        public String getExterninfo() {
            return externinfo;
        }

        public String getLastname() {
            return lastname;
        }

        public String getFirstname() {
            return firstname;
        }

        public String getBlacklist() {
            return blacklist;
        }

        public String getStresspassword() {
            return stresspassword;
        }

        public String getJoblevel() {
            return joblevel;
        }

        public String getAuthcount() {
            return authcount;
        }

        public String getFingercount() {
            return fingercount;
        }

        public String getFacecount() {
            return facecount;
        }

        public String getCardcount() {
            return cardcount;
        }

        public String getFacesstatus() {
            return facesstatus;
        }

        public String getCardsstatus() {
            return cardsstatus;
        }

        public String getFingersstatus() {
            return fingersstatus;
        }

        public String getPasswordsstatus() {
            return passwordsstatus;
        }

        public List<?> getAuthinfo() {
            return authinfo;
        }

        /**
         * Returns the stored list, not a copy, so adding or removing finger records through it
         * changes this row.
         */
        public List<FingerinfoBean> getFingerinfo() {
            return fingerinfo;
        }

        public List<FaceinfoBean> getFaceinfo() {
            return faceinfo;
        }

        public List<?> getCardinfo() {
            return cardinfo;
        }


        //==============set方法=====================
        public void setPersonid(String personid) {
            // Setters only assign: none checks its argument, so empty strings and nulls are stored
            // as given.
            this.personid = personid;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setFullpinyin(String fullpinyin) {
            this.fullpinyin = fullpinyin;
        }

        public void setSimplename(String simplename) {
            this.simplename = simplename;
        }

        public void setIdentitycard(String identitycard) {
            this.identitycard = identitycard;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setDateofbirth(String dateofbirth) {
            this.dateofbirth = dateofbirth;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public void setDomicile(String domicile) {
            this.domicile = domicile;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setDepartmentid(String departmentid) {
            this.departmentid = departmentid;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public void setStation(String station) {
            this.station = station;
        }

        public void setPersonnelnumber(String personnelnumber) {
            this.personnelnumber = personnelnumber;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPasswd(String passwd) {
            // No hashing or length check; the value given here is what getPasswd and toString
            // later expose.
            this.passwd = passwd;
        }

        public void setBeginvalidity(String beginvalidity) {
            this.beginvalidity = beginvalidity;
        }

        public void setEndvalidity(String endvalidity) {
            this.endvalidity = endvalidity;
        }

        public void setExterninfo(String externinfo) {
            this.externinfo = externinfo;
        }

        public void setLastname(String lastname) {
            this.lastname = lastname;
        }

        public void setFirstname(String firstname) {
            this.firstname = firstname;
        }

        public void setBlacklist(String blacklist) {
            this.blacklist = blacklist;
        }

        public void setStresspassword(String stresspassword) {
            this.stresspassword = stresspassword;
        }

        public void setJoblevel(String joblevel) {
            this.joblevel = joblevel;
        }

        public void setAuthcount(String authcount) {
            this.authcount = authcount;
        }

        public void setFingercount(String fingercount) {
            this.fingercount = fingercount;
        }

        public void setFacecount(String facecount) {
            this.facecount = facecount;
        }

        public void setCardcount(String cardcount) {
            this.cardcount = cardcount;
        }

        public void setFacesstatus(String facesstatus) {
            this.facesstatus = facesstatus;
        }

        public void setCardsstatus(String cardsstatus) {
            this.cardsstatus = cardsstatus;
        }

        public void setFingersstatus(String fingersstatus) {
            this.fingersstatus = fingersstatus;
        }

        public void setPasswordsstatus(String passwordsstatus) {
            this.passwordsstatus = passwordsstatus;
        }

        public void setAuthinfo(List<?> authinfo) {
            this.authinfo = authinfo;
        }

        /**
         * Stores the caller's list reference, so later changes the caller makes to that list are
         * visible here; passing null clears it.
         */
        public void setFingerinfo(List<FingerinfoBean> fingerinfo) {
            this.fingerinfo = fingerinfo;
        }

        public void setFaceinfo(List<FaceinfoBean> faceinfo) {
            this.faceinfo = faceinfo;
        }

        public void setCardinfo(List<?> cardinfo) {
            this.cardinfo = cardinfo;
        }

        @Override
        public String toString() {
            // Prints every field in declaration order, including passwd, identitycard and phone.
            // Nested finger and face lists print through their own toString, and fields never set
            // appear as null.
            return "RowsBean{" +
                    "personid='" + personid + '\'' +
                    ", updatetime='" + updatetime + '\'' +
                    ", name='" + name + '\'' +
                    ", fullpinyin='" + fullpinyin + '\'' +
                    ", simplename='" + simplename + '\'' +
                    ", identitycard='" + identitycard + '\'' +
                    ", sex='" + sex + '\'' +
                    ", dateofbirth='" + dateofbirth + '\'' +
                    ", nation='" + nation + '\'' +
                    ", domicile='" + domicile + '\'' +
                    ", address='" + address + '\'' +
                    ", departmentid='" + departmentid + '\'' +
                    ", position='" + position + '\'' +
                    ", station='" + station + '\'' +
                    ", personnelnumber='" + personnelnumber + '\'' +
                    ", phone='" + phone + '\'' +
                    ", passwd='" + passwd + '\'' +
                    ", beginvalidity='" + beginvalidity + '\'' +
                    ", endvalidity='" + endvalidity + '\'' +
                    ", externinfo='" + externinfo + '\'' +
                    ", lastname='" + lastname + '\'' +
                    ", firstname='" + firstname + '\'' +
                    ", blacklist='" + blacklist + '\'' +
                    ", stresspassword='" + stresspassword + '\'' +
                    ", joblevel='" + joblevel + '\'' +
                    ", authcount='" + authcount + '\'' +
                    ", fingercount='" + fingercount + '\'' +
                    ", facecount='" + facecount + '\'' +
                    ", cardcount='" + cardcount + '\'' +
                    ", facesstatus='" + facesstatus + '\'' +
                    ", cardsstatus='" + cardsstatus + '\'' +
                    ", fingersstatus='" + fingersstatus + '\'' +
                    ", passwordsstatus='" + passwordsstatus + '\'' +
                    ", authinfo=" + authinfo +
                    ", fingerinfo=" + fingerinfo +
                    ", faceinfo=" + faceinfo +
                    ", cardinfo=" + cardinfo +
                    '}';
        }

        //指纹信息
        public static class FingerinfoBean {

            /**
             * One finger record within a person row; its updatetime is its own and separate from
             * the row's updatetime.
             */
            private String fingerid;
            private String fingertype;
            private String manufactor;
            private String updatetime;
            /**
             * Holds the fingerprint as a String whose encoding is not interpreted here; toString
             * prints it in full.
             */
            private String fingerprint;
            private String remarks;

            //==============get方法==============
            public String getFingerid() {
                return fingerid;
            }

            public String getFingertype() {
                return fingertype;
            }

            public String getManufactor() {
                return manufactor;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public String getFingerprint() {
                return fingerprint;
            }

            public String getRemarks() {
                return remarks;
            }

            //============set方法==================
            public void setFingerid(String fingerid) {
                // Finger setters assign directly, and fingertype and manufactor stay free text
                // with no list of allowed values.
                this.fingerid = fingerid;
            }

            public void setFingertype(String fingertype) {
                this.fingertype = fingertype;
            }

            public void setManufactor(String manufactor) {
                this.manufactor = manufactor;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public void setFingerprint(String fingerprint) {
                this.fingerprint = fingerprint;
            }

            public void setRemarks(String remarks) {
                this.remarks = remarks;
            }

            @Override
            public String toString() {
                // Prints all six fields in declaration order, including the full fingerprint text,
                // so the output grows with that value.
                return "FingerinfoBean{" +
                        "fingerid='" + fingerid + '\'' +
                        ", fingertype='" + fingertype + '\'' +
                        ", manufactor='" + manufactor + '\'' +
                        ", updatetime='" + updatetime + '\'' +
                        ", fingerprint='" + fingerprint + '\'' +
                        ", remarks='" + remarks + '\'' +
                        '}';
            }
        }

        //照片信息
        public static class FaceinfoBean {

            /**
             * One face record; its updatetime is independent of the person row's.
             */
            private String faceid;
            private String unparsedevices;
            /**
             * Kept as unresolved text; nothing here fetches, opens or validates it.
             */
            private String imageurl;
            private String updatetime;

            public String getFaceid() {
                return faceid;
            }

            public String getUnparsedevices() {
                return unparsedevices;
            }

            public String getImageurl() {
                return imageurl;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setFaceid(String faceid) {
                this.faceid = faceid;
            }

            public void setUnparsedevices(String unparsedevices) {
                this.unparsedevices = unparsedevices;
            }

            public void setImageurl(String imageurl) {
                this.imageurl = imageurl;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            @Override
            public String toString() {
                // Prints the four fields in declaration order, and unset ones appear as null.
                return "FaceinfoBean{" +
                        "faceid='" + faceid + '\'' +
                        ", unparsedevices='" + unparsedevices + '\'' +
                        ", imageurl='" + imageurl + '\'' +
                        ", updatetime='" + updatetime + '\'' +
                        '}';
            }
        }
    }
}
