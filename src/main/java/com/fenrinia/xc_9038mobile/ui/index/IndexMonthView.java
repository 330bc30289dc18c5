/*
 * Draws a custom month grid for the haibin CalendarView library. The base MonthView calls the
 * three overridden hooks with a day cell's top-left x and y: onDrawScheme paints a small coloured
 * dot, onDrawSelected paints a filled disc, and onDrawText paints the day number and its lunar
 * text. The constructor converts fixed dip sizes to pixels once with dipToPx and sets up
 * mSchemeBasicPaint, which onDrawText also uses. The inherited text paints are recoloured inside
 * onDrawText, and the new colour lasts into later calls, so each branch sets the colours it relies
 * on before drawing.
 */
package com.fenrinia.xc_9038mobile.ui.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class IndexMonthView extends MonthView {

    /**
     * Fill paint for the scheme dot. onDrawScheme sets it to the day's scheme colour and
     * onDrawText turns it white, so its colour carries over from one call to the next.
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
    public IndexMonthView(Context context) {
        super(context);
        //自定义背景
        mSchemeBasicPaint.setAntiAlias(true);
        mSchemeBasicPaint.setStyle(Paint.Style.FILL);
        mSchemeBasicPaint.setTextAlign(Paint.Align.CENTER);
        mSchemeBasicPaint.setColor(0xFF333333);
        mSchemeBasicPaint.setFakeBoldText(true);
        // Sizes are fixed here in pixels. At density 3, mPadding is 12, mH and mRadious are 6, and
        // mW is 24.
        mPadding=dipToPx(getContext(),4);
        mH=dipToPx(getContext(),2);
        mW=dipToPx(getContext(),8);
        mRadious=dipToPx(getContext(),2);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The colour comes from the Calendar's scheme, so each day with a scheme can show its own
        // dot colour.
        mSchemeBasicPaint.setColor(calendar.getSchemeColor());
        // The scheme dot is centred at x + mItemWidth / 2 and raised 2 * mPadding + 10px above
        // y + mItemHeight. With mPadding at 12 it sits 34px up.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - mPadding*2-10, mRadious, mSchemeBasicPaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        //选中圆圈大小
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // The fill style is set on every call, so this is a solid disc of radius mItemWidth / 2
        // minus 2 * mPadding, which is 24px less at density 3.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2-mPadding, (mItemWidth / 2)- mPadding*2, mSelectedPaint);
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        // top raises the day number above the library baseline by a sixth of the cell height. With
        // mItemHeight 60, top is y - 10, while the lunar line is drawn at y + 6 (60 / 10), which
        // puts 16px between the two lines.
        int top = y -  mItemHeight / 6;
        if (hasScheme) {
            //点击选中的日期
            if (isSelected) {
                // Both text paints go white because the draw below picks either one, depending on
                // isCurrentDay and isCurrentMonth.
                mCurMonthTextPaint.setColor(0xFFFFFFFF);
                mSchemeTextPaint.setColor(0xFFFFFFFF);
                mSchemeBasicPaint.setColor(0xFFFFFFFF);
                // Redraws the dot from onDrawScheme in white at the same offset.
                canvas.drawCircle(x + mItemWidth / 2, y+mItemHeight - mPadding*2-10, mRadious, mSchemeBasicPaint);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                        calendar.isCurrentDay() ? mSchemeTextPaint :
                                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            } else {
                // The shared paints are set back to 0xFF486161 here, replacing the white left by
                // any earlier selected cell.
                mSchemeTextPaint.setColor(0xFF486161);
                mCurMonthTextPaint.setColor(0xFF486161);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
            //普通记事部分
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    calendar.isCurrentDay() ? mCurDayLunarTextPaint : mCurMonthLunarTextPaint);
        } else {
            //没有事件的情况
            if (isSelected) {
                // Only mCurMonthTextPaint is recoloured. The current-day case also uses it, so a
                // selected today is drawn white rather than in mCurDayTextPaint.
                mCurMonthTextPaint.setColor(0xFFFFFFFF);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                        calendar.isCurrentDay() ? mCurMonthTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            } else {
                mCurMonthTextPaint.setColor(0xFF486161);
                canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + top,
                        calendar.isCurrentDay() ? mCurDayTextPaint : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
            // In this branch the lunar text uses mCurMonthLunarTextPaint, today included.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mCurMonthLunarTextPaint);
        }
    }
    /**
     * dip to px
     */
    private static int dipToPx(Context context, float dip) {
        // Rounds to the nearest pixel by adding 0.5 before the int cast. For example, 4 dip at
        // density 2.75 gives 11.5, which becomes 11.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
