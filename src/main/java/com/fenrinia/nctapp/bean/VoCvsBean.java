/*
 * Holds one preset file entry: its path, a display name, and a select flag. The flag is false
 * until setSelect is called.
 */
package com.fenrinia.nctapp.bean;

/**
 * A local CSV file of parameter presets with a selection flag.
 */
public class VoCvsBean {

    /**
     * Location of the file on the device.
     */
    private String filePath;
    private String name;
    private boolean select;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
