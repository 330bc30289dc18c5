package com.fenrinia.xc9000ua.common.popwindow;

import android.widget.PopupWindow;

/**
 * The preset task screen's pop-up window.
 */
public class SFPopupWindow extends PopupWindow {
}
