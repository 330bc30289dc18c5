/*
 * Stand-in for CalendarView's WeekView (com.haibin.calendarview.WeekView), which no registry
 * serves: one row of days. Subclasses draw under the library's short method names: t = scheme
 * mark, u = selected day, v = day text; n is called before each drawing pass.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class WeekView extends BaseView {
    public WeekView(Context context) {
        super(context);
    }

    protected abstract void t(Canvas canvas, Calendar calendar, int x);

    protected abstract boolean u(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    protected abstract void v(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected);

    protected void n() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        n();
        super.onDraw(canvas);
    }

    @Override
    boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return u(canvas, calendar, x, hasScheme);
    }

    @Override
    void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        t(canvas, calendar, x);
    }

    @Override
    void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        v(canvas, calendar, x, hasScheme, isSelected);
    }
}
