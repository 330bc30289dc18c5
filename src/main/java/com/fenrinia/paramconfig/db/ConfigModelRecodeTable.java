/*
 * LitePal-mapped row that pairs a device type string with an info string, with saving and querying
 * inherited from DataSupport; the fields are plain and unchecked.
 */
package com.fenrinia.paramconfig.db;

import org.litepal.crud.DataSupport;

public class ConfigModelRecodeTable extends DataSupport {

    private String DevType;
    private String  info;

    public String getDevType() {
        return DevType;
    }

    public String getInfo() {
        return info;
    }

    public void setDevType(String devType) {
        DevType = devType;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    /**
     * Debug text with both fields in quotes, for example ConfigModelRecodeTable{DevType='A',
     * info='x'}; a null field prints as 'null'.
     */
    @Override
    public String toString() {
        return "ConfigModelRecodeTable{" +
                "DevType='" + DevType + '\'' +
                ", info='" + info + '\'' +
                '}';
    }

}
