/*
 * Single-method callback receiving a group index and a child index.
 */
package com.fenrinia.xc9000ua.api;

public interface OnExpandSelectTerminalListener {
    void onExpandSelectConfirm(int groupPos,int chidrenPos);
}
