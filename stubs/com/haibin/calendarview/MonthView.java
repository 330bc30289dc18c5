/*
 * Stand-in for CalendarView's MonthView (com.haibin.calendarview.MonthView), which no registry
 * serves. Subclasses draw each day with the library's methods: onDrawScheme for the scheme mark,
 * onDrawSelected for the selected day (true lets the scheme mark be drawn too), onDrawText for the
 * day text.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class MonthView extends BaseView {
    public MonthView(Context context) {
        super(context);
    }

    @Override
    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    @Override
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    @Override
    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);
}
