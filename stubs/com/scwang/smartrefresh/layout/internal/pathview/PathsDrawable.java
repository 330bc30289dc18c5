/*
 * Stand-in for SmartRefreshLayout 1.0.x's PathsDrawable (com.scwang.smartrefresh.layout.internal.pathview):
 * draws SVG path data (24x24 viewport, as the arrow the app gives) scaled to its bounds, each path
 * in the colour given for it (the last colour for the rest).
 */
package com.scwang.smartrefresh.layout.internal.pathview;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.PathParser;

import java.util.ArrayList;
import java.util.List;

public class PathsDrawable extends Drawable {
    private static final float VIEWPORT = 24f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Path> paths = new ArrayList<>();
    private int[] colors = {0xff000000};

    public void parserPaths(String... pathData) {
        paths.clear();
        for (String data : pathData) {
            paths.add(PathParser.createPathFromPathData(data));
        }
        invalidateSelf();
    }

    public void parserColors(int... colors) {
        this.colors = colors;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(bounds.width() / VIEWPORT, bounds.height() / VIEWPORT);
        for (int i = 0; i < paths.size(); i++) {
            paint.setColor(colors.length == 0 ? 0xff000000 : colors[Math.min(i, colors.length - 1)]);
            canvas.drawPath(paths.get(i), paint);
        }
        canvas.restore();
    }

    /**
     * Always 24 here, and draw scales to a fixed 24-unit viewport; the library's PathsDrawable
     * measures the parsed paths' own bounds for its size and scaling instead.
     */
    @Override
    public int getIntrinsicWidth() {
        return (int) VIEWPORT;
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) VIEWPORT;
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
}
