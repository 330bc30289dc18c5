/*
 * Draws one calendar week row for the haibin CalendarView library. The base WeekView calls the
 * same three drawing hooks as in the month view, but with only a cell's left x, so every vertical
 * position is measured from the view's top. The constructor sets up the sizes and
 * mSchemeBasicPaint the same way as the month view, and the inherited text paints are recoloured
 * on each call. Unlike the month view, this code draws day numbers only with mSchemeTextPaint,
 * mCurMonthTextPaint or mCurDayTextPaint, and never with mOtherMonthTextPaint.
 */
package com.fenrinia.xc_9038mobile.ui.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.WeekView;

public class IndexWeekView extends WeekView {
    /**
     * Dot paint, whose colour is set by onDrawScheme and turned white by onDrawText for a selected
     * day with a scheme.
     */
    private Paint mSchemeBasicPaint=new Paint();;
    //文本顶边间距
    private int mPadding;
    //小标记高度
    private  int  mH;
    //小标记宽度
    private int mW;
    //圆角半径
    private int mRadious;

    public IndexWeekView(Context context) {
        super(context);
        //自定义背景
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);
        mPadding=dipToPx(getContext(),4);
        mH=dipToPx(getContext(),2);
        mW=dipToPx(getContext(),8);
        mRadious=dipToPx(getContext(),2);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x) {
        // Each day with a scheme draws its dot in that scheme's colour.
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        // Same dot offset as the month view without y: 2 * mPadding + 10px above mItemHeight.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight - mPadding*2-10, mRadious, mSchemeBasicPaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        //选中圆圈大小
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The disc sits mPadding above the row's vertical middle. With mItemHeight 90 and mPadding
        // 12, its centre is at 33.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2-mPadding, (mItemWidth / 2) - mPadding*2, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // With no y, the day text's baseline offset is just -mItemHeight / 6 added to mTextBaseLine.
        int top = -mItemHeight / 6;
        if (hasScheme) {
            //点击选中的日期
            if (isSelected) {
                // Only mSchemeTextPaint is whitened here. An out-of-month day falls through to
                // mCurMonthTextPaint, which keeps the colour set by the last call.
                mSchemeTextPaint.setColor(0xFFFFFFFF);
                mSchemeBasicPaint.setColor(0xFFFFFFFF);
                canvas.drawCircle(x + mItemWidth / 2, mItemHeight - mPadding*2-10, mRadious, mSchemeBasicPaint);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                        calendar.isCurrentDay() ? mSchemeTextPaint :
                                calendar.isCurrentMonth() ? mSchemeTextPaint : mCurMonthTextPaint);
            } else {
                // This resets mSchemeTextPaint from the white left by a selected cell.
                mSchemeTextPaint.setColor(0xFF486161);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mSchemeTextPaint : mCurMonthTextPaint);
            }
            //普通记事部分
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint : mCurMonthLunarTextPaint);
        } else {
            //没有事件的情况
            if (isSelected) {
                // All three paint choices on the next line are mCurMonthTextPaint, so a selected
                // day number is white whatever its day or month.
                mCurMonthTextPaint.setColor(0xFFFFFFFF);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                        calendar.isCurrentDay() ? mCurMonthTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
            } else {
                // Every day but today uses mCurMonthTextPaint, which is reset here to 0xFF486161.
                mCurMonthTextPaint.setColor(0xFF486161);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                        calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mCurMonthTextPaint);
            }
            // Unlike the month view's branch for days without a scheme, today's lunar text here
            // uses mCurDayLunarTextPaint.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + mItemHeight / 10, calendar.isCurrentDay() ? mCurDayLunarTextPaint : mCurMonthLunarTextPaint);
        }
    }
    /**
     * dip to px
     */
    private static int dipToPx(Context context, float dip) {
        // Rounds the same way as the month view: 2 dip at density 1.5 gives 3.5, which is stored
        // as 3.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Empty override, so nothing runs when onPreviewHook is called.
     */
    @Override
    protected void onPreviewHook() {

    }
}
