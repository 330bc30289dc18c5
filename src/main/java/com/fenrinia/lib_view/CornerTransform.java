/*
 * Rounds the chosen corners of an image as a step in Glide's transformation pipeline. transform
 * draws the source through a bitmap shader into a pooled bitmap of the same size: first as one
 * rounded rectangle, then with square patches painted back over each corner that is switched off.
 * The radius and the four corner flags define the transformation, so equals, hashCode and
 * updateDiskCacheKey all read every one of them. Call setNeedCorner before handing the object to
 * Glide, because changing the flags afterwards changes its cache key.
 */
package com.fenrinia.lib_view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that rounds the chosen corners of the bitmap with the given radius (in
 * pixels); by default all four.
 */
public class CornerTransform extends BitmapTransformation {

    private static final String ID = "com.fenrinia.lib_view.CornerTransform";

    private final float radius;
    private boolean leftTop = true;
    private boolean rightTop = true;
    private boolean leftBottom = true;
    private boolean rightBottom = true;

    public CornerTransform(Context context, float radius) {
        this.radius = radius;
    }

    /**
     * Which corners are rounded; the others stay square.
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // The output keeps the source's own size; outWidth and outHeight are not used.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Marks the bitmap as having alpha, so the transparent areas outside the rounded corners
        // are kept.
        result.setHasAlpha(true);

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The rectangle below matches the bitmap's size, so the shader maps source pixels one to
        // one with no scaling.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        // Corners that stay square are painted over with plain rectangles.
        float half = Math.min(radius, Math.min(width, height) / 2f);
        // Each patch is a half-by-half square, where half is the radius capped at half the shorter
        // side. For example, radius 30 on a 100x40 bitmap gives 20x20 patches.
        if (!leftTop) {
            canvas.drawRect(0, 0, half, half, paint);
        }
        if (!rightTop) {
            canvas.drawRect(width - half, 0, width, half, paint);
        }
        if (!leftBottom) {
            canvas.drawRect(0, height - half, half, height, paint);
        }
        if (!rightBottom) {
            canvas.drawRect(width - half, height - half, width, height, paint);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CornerTransform)) {
            return false;
        }
        CornerTransform other = (CornerTransform) o;
        // The float radius is compared exactly. Glide's memory cache relies on this, so a bitmap
        // rounded with different corners is never reused.
        return other.radius == radius && other.leftTop == leftTop && other.rightTop == rightTop
                && other.leftBottom == leftBottom && other.rightBottom == rightBottom;
    }

    @Override
    public int hashCode() {
        // Built from the same text as the disk key, so equal transforms get equal hashes. For
        // example, radius 8 with all corners on gives ID + "8.0truetruetruetrue".
        return (ID + radius + leftTop + rightTop + leftBottom + rightBottom).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Any new field that changes the output must be added here, in equals and in hashCode.
        messageDigest.update((ID + radius + leftTop + rightTop + leftBottom + rightBottom).getBytes(StandardCharsets.UTF_8));
    }
}
