/*
 * Draws a full grey ring and then a blue arc over it in onDraw, using the largest square centred
 * in the padded area. setProgress stores the value and triggers a redraw.
 */
package com.fenrinia.lib_view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Ring-shaped progress indicator: a grey track and an arc from 12 o'clock, clockwise, covering
 * progress percent (0-100) of the ring.
 */
public class CircularProgressView extends View {

    /**
     * backPaint draws the full-circle track, and progressPaint draws the arc with round caps; both
     * use the same stroke width.
     */
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Kept in 0-100 by setProgress and starts at 0, so only the track shows at first.
     */
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 4 dp in pixels; at a density of 2.0 this is 8 px.
        float strokeWidth = 4 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);
        backPaint.setColor(Color.parseColor("#E5E5E5"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setColor(Color.parseColor("#1E7FFF"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes are centred on the path, so insetting by half the width keeps the ring inside
        // the square.
        float inset = progressPaint.getStrokeWidth() / 2;
        // Side of the largest square that fits inside the padding.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        // The square is centred; with width 200, height 100 and no padding, size is 100, left is
        // 50 and top is 0.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        // Continuing that example with an 8 px stroke, the inset is 4 and the oval is 54, 4, 146,
        // 96.
        rect.set(left + inset, top + inset, left + size - inset, top + size - inset);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // -90 degrees is 12 o'clock; progress 25 sweeps 90 degrees clockwise, a quarter of the
        // ring.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, progressPaint);
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Sets the progress in percent; values outside 0-100 are clamped.
     */
    public void setProgress(int progress) {
        // 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        // Schedules onDraw so the new sweep is shown.
        invalidate();
    }
}
