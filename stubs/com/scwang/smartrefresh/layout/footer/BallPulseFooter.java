/*
 * Stand-in for SmartRefreshLayout 1.0.x's BallPulseFooter (com.scwang.smartrefresh.layout.footer):
 * three balls, in the normal colour when idle and the animating colour while loading.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

public class BallPulseFooter extends View implements RefreshFooter {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = 0xffeeeeee;
    private int animatingColor = 0xffe75946;
    private boolean loading;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets both the normal and the animating colour. */
    public BallPulseFooter setIndicatorColor(int color) {
        normalColor = color;
        animatingColor = color;
        invalidate();
        return this;
    }

    public BallPulseFooter setNormalColor(int color) {
        normalColor = color;
        invalidate();
        return this;
    }

    public BallPulseFooter setAnimatingColor(int color) {
        animatingColor = color;
        invalidate();
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth() / 12f, getHeight() / 6f);
        float cy = getHeight() / 2f;
        // The balls stay still and only change colour while loading, unlike the library's footer,
        // whose balls pulse in size while loading.
        paint.setColor(loading ? animatingColor : normalColor);
        for (int i = -1; i <= 1; i++) {
            canvas.drawCircle(getWidth() / 2f + i * radius * 3, cy, radius, paint);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onLoading(boolean loading) {
        this.loading = loading;
        invalidate();
    }
}
