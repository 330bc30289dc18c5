/*
 * Stand-in for CalendarView's MonthView (com.haibin.calendarview.MonthView), which no registry
 * serves. Subclasses draw under the library's short method names: r = scheme mark, s = selected
 * day (true lets the scheme mark be drawn too), t = day text.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
    }

    protected abstract void r(Canvas canvas, Calendar calendar, int x, int y);

    protected abstract boolean s(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    protected abstract void t(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return s(canvas, calendar, x, y, hasScheme);
    }

    @Override
    void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        r(canvas, calendar, x, y);
    }

    @Override
    void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        t(canvas, calendar, x, y, hasScheme, isSelected);
    }
}
