/*
 * Stand-in for CalendarView's WeekView (com.haibin.calendarview.WeekView), which no registry
 * serves: one row of days. Subclasses draw each day with the library's methods, which take no y:
 * onDrawScheme for the scheme mark, onDrawSelected for the selected day, onDrawText for the day
 * text; onPreviewHook is called before each drawing pass.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x);

    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    protected void onPreviewHook() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        onPreviewHook();
        super.onDraw(canvas);
    }

    @Override
    boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return onDrawSelected(canvas, calendar, x, hasScheme);
    }

    @Override
    void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        onDrawScheme(canvas, calendar, x);
    }

    @Override
    void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }
}
