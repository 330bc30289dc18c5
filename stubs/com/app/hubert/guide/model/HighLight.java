/* Stand-in for NewbieGuide's HighLight (com.app.hubert.guide.model): a view cut out of the dim layer. */
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {
    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    private final Shape shape;
    private final int round;
    private final int padding;
    private final RelativeGuide relativeGuide;

    public HighLight(View view, Shape shape, int round, int padding, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.padding = padding;
        this.relativeGuide = relativeGuide;
    }

    public View getView() {
        return view;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public int getPadding() {
        return padding;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}
