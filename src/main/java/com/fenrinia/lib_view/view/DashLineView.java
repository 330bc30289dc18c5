/*
 * Draws a horizontal dashed line across the full width at mid-height, in the dash_line color with
 * a 3 px stroke. The constructor configures the paint once, and onDraw rebuilds a single path from
 * the current size on every draw.
 */
package com.fenrinia.lib_view.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.util.AttributeSet;
import android.view.View;

import com.fenrinia.lib_view.R;

/**
 * 水平虚线
 */
public class DashLineView extends View {
    private Path mPath;
    private Paint mPaint  =new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The only constructor takes attributes, so the view is made from a layout or with an explicit
     * AttributeSet.
     */
    public DashLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.dash_line));
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        // 第一个参数第一根线的长度，第二个参数是绘制第一根和第二根线之间的距离
        PathEffect effect = new DashPathEffect(new float[]{15, 5}, 0);
        mPaint.setPathEffect(effect);
        mPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas){
        // Uses integer halving; for example, a height of 7 gives y 3, and the stroke is centered
        // on that row.
        int mY = getHeight() / 2;
        // Reset clears the previous segment so the path does not grow on each draw.
        mPath.reset();
        mPath.moveTo(0, mY);
        mPath.lineTo( getWidth(), mY);
        canvas.drawPath(mPath, mPaint);
    }
}
