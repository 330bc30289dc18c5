/*
 * Draws a horizontal ProgressBar and then paints the current percentage on top of it as white 14sp
 * text, centred.
 */
package com.fenrinia.xc_9038mobile.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar that writes its percentage in the middle.
 */
public class TextProgressBar extends ProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    public TextProgressBar(Context context) {
        this(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        // Defaults to the horizontal style, so a bar built without a style draws as a filled strip
        // rather than a spinner.
        this(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public String getProgressText() {
        int max = getMax();
        // The integer percent of max is truncated: progress 333 of max 1000 shows "33%". A max of
        // 0 shows "0%" instead of dividing by zero.
        int percent = max > 0 ? getProgress() * 100 / max : 0;
        return percent + "%";
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = getProgressText();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Centring uses the text's bounding box. x leaves equal space on either side, and adding
        // half the text height to half the view height places the baseline so the glyphs sit
        // roughly in the vertical middle.
        float x = (getWidth() - textBounds.width()) / 2f;
        float y = (getHeight() + textBounds.height()) / 2f;
        canvas.drawText(text, x, y, textPaint);
    }
}
