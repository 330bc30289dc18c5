/*
 * LitePal-mapped record that stores a device MAC, password and type as three plain strings. Saving
 * and querying come from DataSupport, and the accessors apply no checks or formatting.
 */
package com.fenrinia.paramconfig.db;

import org.litepal.crud.DataSupport;

public class BlePasswordTable extends DataSupport {
    private String devMac;
    private String devPassword;
    private String devType;

    public String getDevMac() {
        return devMac;
    }

    public String getDevPassword() {
        return devPassword;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }
}
