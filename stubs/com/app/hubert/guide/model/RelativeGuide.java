/*
 * Stand-in for NewbieGuide's RelativeGuide (com.app.hubert.guide.model): a layout placed beside a
 * highlight. The app only ever passes null, so this holds just the layout and gravity.
 */
package com.app.hubert.guide.model;

public class RelativeGuide {
    public final int layout;
    public final int gravity;

    public RelativeGuide(int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }
}
