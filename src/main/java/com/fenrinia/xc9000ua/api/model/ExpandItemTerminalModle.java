/*
 * Middle level of the expandable tree: a terminal with an id, a name and the list of child zones
 * beneath it. Unlike the outer zone it has no no-argument constructor, so every instance is built
 * with all three values passed in.
 */
package com.fenrinia.xc9000ua.api.model;

import java.util.ArrayList;
import java.util.List;

public class ExpandItemTerminalModle {
    private String id;
    private String name;
    //组内数据源
    private ArrayList<ExpandItemChildZoneModle> expandItemChildZoneModles;


    public ExpandItemTerminalModle(String id, String name, ArrayList<ExpandItemChildZoneModle> expandItemChildZoneModles) {
        this.id = id;
        this.name = name;
        this.expandItemChildZoneModles = expandItemChildZoneModles;
    }

    /**
     * Returns the stored ArrayList typed as List, while the setter still requires an ArrayList, so
     * a caller cannot hand back any other List implementation.
     */
    public List<ExpandItemChildZoneModle> getExpandItemChildZoneModles() {
        return expandItemChildZoneModles;
    }

    public void setExpandItemChildZoneModles(ArrayList<ExpandItemChildZoneModle> expandItemChildZoneModles) {
        this.expandItemChildZoneModles = expandItemChildZoneModles;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
