/*
 * Carries the selection state of an expandable list: whether a terminal sub-area is selected and
 * the index of the current area.
 */
package com.fenrinia.xc9000ua.api.event;

/**
 * desc:POD终端区域选择
 */
public class ExpandDataChangeEvent {
    private boolean hasSelectTerminal = false;//是否在终端的子区域被选中
    /**
     * Starts at -1, so a reader can tell that no area has been chosen yet apart from a real index
     * 0.
     */
    private int currentSelelctArea = -1;//ExpandableList当前被选中区域；

    public boolean isHasSelectTerminal() {
        return hasSelectTerminal;
    }

    public void setHasSelectTerminal(boolean hasSelectTerminal) {
        this.hasSelectTerminal = hasSelectTerminal;
    }

    public int getCurrentSelelctArea() {
        return currentSelelctArea;
    }

    public void setCurrentSelelctArea(int currentSelelctArea) {
        this.currentSelelctArea = currentSelelctArea;
    }
}
