/*
 * Model of one area and its rooms for roll call. The area has its own areaSeclect and expand
 * flags, and each room in rooms has its own select flag.
 */
package com.fenrinia.xc9000ua.api.model.rollcall;

import java.util.List;

/**
 * Business server data model.
 */
public class AreaRoomModel {
    /**
     * Area selection is a separate flag; it is not derived from the rooms' select flags, and
     * setting it changes no room.
     */
    private boolean areaSeclect;

    public boolean isAreaSeclect() {
        return areaSeclect;
    }

    public void setAreaSeclect(boolean areaSeclect) {
        this.areaSeclect = areaSeclect;
    }

    private boolean expand;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<RoomsBean> rooms;

    public List<RoomsBean> getRooms() {
        return rooms;
    }

    public void setRooms(List<RoomsBean> rooms) {
        this.rooms = rooms;
    }

    /**
     * One room inside the area, with its own selection flag.
     */
    public static class RoomsBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        private boolean select;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
