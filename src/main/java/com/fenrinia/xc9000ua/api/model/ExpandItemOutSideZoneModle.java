/*
 * Top level of a three-level tree for an expandable list: an outer zone with an id, a name and a
 * list of terminal nodes, each of which holds its own child zones. The constructor and setter
 * store the list reference they are given, so later changes made through the caller's list show up
 * here.
 */
package com.fenrinia.xc9000ua.api.model;

import java.util.ArrayList;

public class ExpandItemOutSideZoneModle {
    private String name;
    private String id;
    //组内数据源
    private ArrayList<ExpandItemTerminalModle> expandItemTerminalModles;

    /**
     * Leaves all three fields null, so callers must check the list before iterating it.
     */
    public ExpandItemOutSideZoneModle() {
    }

    public ExpandItemOutSideZoneModle(String id, String name, ArrayList<ExpandItemTerminalModle> expandItemTerminalModles) {
        this.id = id;
        this.name = name;
        this.expandItemTerminalModles = expandItemTerminalModles;
    }

    public ArrayList<ExpandItemTerminalModle> getExpandItemTerminalModles() {
        return expandItemTerminalModles;
    }

    public void setExpandItemTerminalModles(ArrayList<ExpandItemTerminalModle> expandItemTerminalModles) {
        this.expandItemTerminalModles = expandItemTerminalModles;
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
