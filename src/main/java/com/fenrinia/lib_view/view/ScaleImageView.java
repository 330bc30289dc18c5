/*
 * Enlarges the image while it is pressed and restores it when released, using a scale factor that
 * defaults to 1.2, that is 20 percent larger.
 */
package com.fenrinia.lib_view.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public final class ScaleImageView extends AppCompatImageView {

    private float mScaleSize = 1.2f;

    public ScaleImageView(Context context) {
        this(context, null);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        if (pressed) {
            setScaleX(mScaleSize);
            setScaleY(mScaleSize);
        } else {
            setScaleX(1);
            setScaleY(1);
        }
    }


    /**
     * Takes effect at the next press; a view already pressed keeps its current scale.
     */
    public void setScaleSize(float mScaleSize) {
        this.mScaleSize = mScaleSize;
    }
}
