/*
 * An image view that fades and scales itself in or out together over 300 ms. hide posts the
 * fade-out at once and show posts the fade-in after a delay, each first cancelling the pending
 * opposite runnable, so a quick hide then show ends shown. Both runnables run on the view's
 * message queue.
 */
package com.fenrinia.lib_view.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public final class FloatActionButton extends AppCompatImageView {

    private static final int ANIM_TIME = 300;

    public FloatActionButton(@NonNull Context context) {
        super(context);
    }

    public FloatActionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatActionButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Restores visibility only from INVISIBLE, the state the hide animation leaves behind; a GONE
     * view is left as it is.
     */
    private final Runnable mShowRunnable = () -> {
        if (getVisibility() == INVISIBLE) {
            setVisibility(VISIBLE);
        }
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(ANIM_TIME);
        // The same value drives alpha and both scales, so at halfway the view is half transparent
        // and half size.
        va.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setAlpha(value);
            setScaleX(value);
            setScaleY(value);
        });
        va.start();
    };

    private final Runnable mHideRunnable = () -> {
        // Already hidden, so no second fade starts from full size.
        if (getVisibility() == INVISIBLE) {
            return;
        }
        ValueAnimator va = ValueAnimator.ofFloat(1f, 0f);
        va.setDuration(ANIM_TIME);
        va.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            setAlpha(value);
            setScaleX(value);
            setScaleY(value);
            // Only the final frame reaches exactly 0, and only then is the view made INVISIBLE, so
            // it stays clickable while fading.
            if (value == 0) {
                setVisibility(INVISIBLE);
            }
        });
        va.start();
    };

    public void hide() {
        // Drops a delayed show still waiting, so it cannot reappear after this hide.
        removeCallbacks(mShowRunnable);
        post(mHideRunnable);
    }

    public void show() {
        removeCallbacks(mHideRunnable);
        //延迟0.6秒
        postDelayed(mShowRunnable, 600);
    }


}
