/*
 * Stand-in for SmartRefreshLayout 1.0.x's ProgressDrawable (com.scwang.smartrefresh.layout.internal):
 * a spinner of twelve spokes in one colour that turns while started.
 */
package com.scwang.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class ProgressDrawable extends Drawable implements Animatable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ValueAnimator animator = ValueAnimator.ofInt(0, 12);
    private int step;

    public ProgressDrawable() {
        paint.setColor(0xffaaaaaa);
        paint.setStrokeCap(Paint.Cap.ROUND);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            step = (int) animation.getAnimatedValue();
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int size = Math.min(bounds.width(), bounds.height());
        if (size <= 0) {
            return;
        }
        paint.setStrokeWidth(size / 12f);
        canvas.save();
        canvas.translate(bounds.centerX(), bounds.centerY());
        canvas.rotate(step * 30);
        int alpha = paint.getAlpha();
        for (int i = 0; i < 12; i++) {
            paint.setAlpha((i + 5) * alpha / 17);
            canvas.drawLine(0, size / 4f, 0, size / 2f - size / 12f, paint);
            canvas.rotate(30);
        }
        paint.setAlpha(alpha);
        canvas.restore();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }
}
