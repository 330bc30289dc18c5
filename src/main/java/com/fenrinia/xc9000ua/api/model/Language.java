/*
 * Model holding one language type as a String, with plain accessors.
 */
package com.fenrinia.xc9000ua.api.model;

/**
 * Data model.
 */
public class Language {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
