/*
 * Single callback passing the index of the selected tab.
 */
package com.fenrinia.xc_9038mobile.api;

public interface OnTabLayoutChangeListener {
    void onTabSelect(int index);
}
