package com.fenrinia.xc_9038mobile.api.model;

import java.io.Serializable;

/**
 * A file found on the phone: name, full path and size in bytes (as text).
 */
public class FileModel implements Serializable {
    private String name;
    private String path;
    private String size;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

}
