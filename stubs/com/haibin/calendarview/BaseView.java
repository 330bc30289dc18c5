/*
 * Stand-in for CalendarView's base day view (com.haibin.calendarview), which no registry serves:
 * the paints and cell sizes that MonthView / WeekView subclasses read under the library's field
 * names, and the rows of days they draw. A tap on a day selects it.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseView extends View {
    /** selected-day paint */
    protected Paint mSelectedPaint = new Paint();
    /** day text of the month on show */
    protected Paint mCurMonthTextPaint = new Paint();
    /** day text of the neighbouring months */
    protected Paint mOtherMonthTextPaint = new Paint();
    /** lunar text */
    protected Paint mCurMonthLunarTextPaint = new Paint();
    /** day text of a day with a scheme */
    protected Paint mSchemeTextPaint = new Paint();
    /** today's day text */
    protected Paint mCurDayTextPaint = new Paint();
    /** today's lunar text */
    protected Paint mCurDayLunarTextPaint = new Paint();
    /** cell height */
    protected int mItemHeight;
    /** cell width */
    protected int mItemWidth;
    /** text baseline within a cell */
    protected float mTextBaseLine;

    CalendarView calendarView;
    final List<Calendar> items = new ArrayList<>();

    public BaseView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        for (Paint paint : new Paint[]{mSelectedPaint, mCurMonthTextPaint, mOtherMonthTextPaint, mCurMonthLunarTextPaint,
                mSchemeTextPaint, mCurDayTextPaint, mCurDayLunarTextPaint}) {
            paint.setAntiAlias(true);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14 * density);
        }
        mCurMonthLunarTextPaint.setTextSize(10 * density);
        mCurDayLunarTextPaint.setTextSize(10 * density);
        mSelectedPaint.setColor(0x80cfcfcf);
        mCurMonthTextPaint.setColor(0xff111111);
        mOtherMonthTextPaint.setColor(0xffe1e1e1);
        mCurMonthLunarTextPaint.setColor(0xff7d7d7d);
        mSchemeTextPaint.setColor(0xff111111);
        mCurDayTextPaint.setColor(0xffff0000);
        mCurDayLunarTextPaint.setColor(0xffff0000);
        mItemHeight = (int) (56 * density);
    }

    int rows() {
        return Math.max(1, (items.size() + 6) / 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), mItemHeight * rows());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mItemWidth = w / 7;
        Paint.FontMetrics metrics = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - metrics.descent + (metrics.bottom - metrics.top) / 2;
    }

    /** Draws one cell: selection, scheme mark, then the text, as the library does. */
    void drawCell(Canvas canvas, Calendar calendar, int x, int y) {
        boolean isSelected = calendarView != null && calendar.equals(calendarView.getSelectedCalendar());
        Calendar scheme = calendarView == null ? null : calendarView.schemeOf(calendar);
        boolean hasScheme = scheme != null;
        if (hasScheme) {
            calendar.setScheme(scheme.getScheme());
            calendar.setSchemeColor(scheme.getSchemeColor());
            boolean isDrawSelected = false;
            if (isSelected) {
                isDrawSelected = onDrawSelected(canvas, calendar, x, y, true);
            }
            if (isDrawSelected || !isSelected) {
                onDrawScheme(canvas, calendar, x, y);
            }
        } else if (isSelected) {
            onDrawSelected(canvas, calendar, x, y, false);
        }
        onDrawText(canvas, calendar, x, y, hasScheme, isSelected);
    }

    abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme);

    abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y);

    abstract void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected);

    @Override
    protected void onDraw(Canvas canvas) {
        for (int index = 0; index < items.size(); index++) {
            drawCell(canvas, items.get(index), (index % 7) * mItemWidth, (index / 7) * mItemHeight);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && mItemWidth > 0 && mItemHeight > 0 && calendarView != null) {
            int index = (int) (event.getY() / mItemHeight) * 7 + (int) (event.getX() / mItemWidth);
            if (index >= 0 && index < items.size()) {
                calendarView.select(items.get(index), true);
            }
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_DOWN || super.onTouchEvent(event);
    }
}
