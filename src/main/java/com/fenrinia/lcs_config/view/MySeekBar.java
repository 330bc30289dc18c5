/*
 * Draws a seek bar with a row of tick marks along its bottom edge, one for each step from 0 to
 * getMax(), colored by whether that step is at or below the current progress. The ticks are
 * painted first in onDraw, and the stock track and thumb are drawn over them. Either color setter
 * triggers a redraw.
 */
package com.fenrinia.lcs_config.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar with a ruler: one tick per step under the track. Ticks up to the current progress are
 * drawn in the ruler max color, the rest in the ruler min color.
 */
public class MySeekBar extends SeekBar {

    private final Paint rulerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int rulerMaxColor = Color.WHITE;
    private int rulerMinColor = Color.GRAY;

    public MySeekBar(Context context) {
        super(context);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setRulerMaxColor(int color) {
        rulerMaxColor = color;
        invalidate();
    }

    public void setRulerMinColor(int color) {
        rulerMinColor = color;
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        int steps = getMax();
        // The x position divides by the step count, so no ruler is drawn when max is 0 or less;
        // with max 4 there are five ticks.
        if (steps > 0) {
            float left = getPaddingLeft();
            float width = getWidth() - getPaddingLeft() - getPaddingRight();
            float bottom = getHeight() - getPaddingBottom();
            float tick = getHeight() / 6f;
            rulerPaint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
            for (int i = 0; i <= steps; i++) {
                // Ticks are spread evenly across the padded width: with left padding 10, width 300
                // and max 4, x is 10, 85, 160, 235 and 310.
                float x = left + width * i / steps;
                rulerPaint.setColor(i <= getProgress() ? rulerMaxColor : rulerMinColor);
                canvas.drawLine(x, bottom - tick, x, bottom, rulerPaint);
            }
        }
        super.onDraw(canvas);
    }
}
