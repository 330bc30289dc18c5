/*
 * Single-method callback whose onSelectConfirm takes no arguments and returns nothing.
 */
package com.fenrinia.xc9000ua.api;

public interface OnEditSelectTerminalListener {
    void onSelectConfirm();
}
