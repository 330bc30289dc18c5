/*
 * Stand-in for CalendarView (com.haibin.calendarview.CalendarView), which no registry serves:
 * a week-day bar over a month grid. The month grid is the MonthView class named by the layout
 * attribute app:month_view (a plain one when absent); scheme marks come from setSchemeDate, keyed
 * by Calendar.toString(). Selecting a day (a tap, or scrollToCurrent for today) reports it to
 * OnCalendarSelectListener.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.HashMap;
import java.util.Map;

public class CalendarView extends LinearLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnCalendarSelectListener {
        /**
         * This stub keeps no minimum or maximum date, so it never calls onCalendarOutOfRange; the
         * library calls it when a tapped day lies outside its set range.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    private final MonthView monthView;
    private final Calendar today = new Calendar();
    private Calendar selected;
    private int shownYear;
    private int shownMonth;
    private Map<String, Calendar> schemeDates = new HashMap<>();
    private OnCalendarSelectListener onCalendarSelectListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout weekBar = new LinearLayout(context);
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        for (int day = java.util.Calendar.SUNDAY; day <= java.util.Calendar.SATURDAY; day++) {
            TextView text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setText(weekdays[day]);
            weekBar.addView(text, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addView(weekBar);
        monthView = createMonthView(context, attrs == null ? null : attrs.getAttributeValue(APP_NS, "month_view"));
        monthView.calendarView = this;
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        selected = today;
        showMonth(today.getYear(), today.getMonth());
    }

    private static MonthView createMonthView(Context context, String className) {
        if (className != null && !className.isEmpty()) {
            try {
                return (MonthView) Class.forName(className).getConstructor(Context.class).newInstance(context);
            } catch (Exception e) {
                throw new IllegalArgumentException("month_view " + className, e);
            }
        }
        return new MonthView(context) {
            @Override
            protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
                mSchemeTextPaint.setColor(calendar.getSchemeColor());
                canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight - mItemHeight / 8f, mItemHeight / 16f, mSchemeTextPaint);
            }

            @Override
            protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
                canvas.drawRect(x, y, x + mItemWidth, y + mItemHeight, mSelectedPaint);
                return true;
            }

            @Override
            protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
                canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine - mItemHeight / 6f,
                        calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
                canvas.drawText(calendar.getLunar(), x + mItemWidth / 2f, y + mTextBaseLine + mItemHeight / 10f,
                        calendar.isCurrentDay() ? mCurDayLunarTextPaint : mCurMonthLunarTextPaint);
            }
        };
    }

    /** Fills the grid with the six weeks from the Sunday before the 1st of the month. */
    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        monthView.items.clear();
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        day.add(java.util.Calendar.DAY_OF_MONTH, java.util.Calendar.SUNDAY - day.get(java.util.Calendar.DAY_OF_WEEK));
        for (int index = 0; index < 42; index++) {
            Calendar calendar = new Calendar();
            calendar.setYear(day.get(java.util.Calendar.YEAR));
            calendar.setMonth(day.get(java.util.Calendar.MONTH) + 1);
            calendar.setDay(day.get(java.util.Calendar.DAY_OF_MONTH));
            calendar.setCurrentMonth(calendar.getMonth() == month);
            calendar.setCurrentDay(calendar.equals(today));
            monthView.items.add(calendar);
            day.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.requestLayout();
        monthView.invalidate();
    }

    Calendar getSelectedCalendar() {
        return selected;
    }

    Calendar schemeOf(Calendar calendar) {
        Calendar scheme = schemeDates.get(calendar.toString());
        return scheme != null && scheme.hasScheme() ? scheme : null;
    }

    /** Selects a day, moving to its month, and reports it. */
    void select(Calendar calendar, boolean isClick) {
        selected = calendar;
        // Only one month grid exists, and there is no swiping between months as in the library's
        // paged month view; choosing a day from another month replaces the grid with that month
        // instead.
        if (calendar.getYear() != shownYear || calendar.getMonth() != shownMonth) {
            showMonth(calendar.getYear(), calendar.getMonth());
        } else {
            monthView.invalidate();
        }
        if (onCalendarSelectListener != null) {
            onCalendarSelectListener.onCalendarSelect(calendar, isClick);
        }
    }

    /** Marks the days whose Calendar.toString() is a key of the map; null clears the marks. */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        this.schemeDates = schemeDates == null ? new HashMap<>() : schemeDates;
        monthView.invalidate();
    }

    public int getCurYear() {
        return today.getYear();
    }

    public int getCurMonth() {
        return today.getMonth();
    }

    public int getCurDay() {
        return today.getDay();
    }

    /** Goes to today and selects it. */
    public void scrollToCurrent() {
        select(today, false);
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.onCalendarSelectListener = listener;
    }
}
