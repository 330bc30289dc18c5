/*
 * Stand-in for CalendarView's CalendarLayout (com.haibin.calendarview.CalendarLayout), which no
 * registry serves: the vertical container of a CalendarView and the content below it. The app
 * only looks it up, so it adds no collapsing.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {
    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
