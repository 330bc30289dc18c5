/*
 * A serializable zone entry pairing a name with a selection flag that starts false.
 */
package com.fenrinia.nctapp.bean;

import java.io.Serializable;

public class VoZone implements Serializable {

    /**
     * The field is capitalized Name, so setName assigns it without needing this.
     */
    private String Name;
    private boolean select;
    public String getName() {
        return Name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
