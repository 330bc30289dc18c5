/*
 * Static view helpers: one builds a SmartRefresh pull header tinted in a single color, and the
 * other animates a TextView counting from one number to another. Neither keeps state between
 * calls, and each call builds new objects.
 */
package com.fenrinia.lib_view.utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.internal.pathview.PathsDrawable;

public class ViewUtils {

    private static final String TAG = "ViewUtils";

    /**
     * Builds the header with its last-update line hidden, then tints the title, the arrow drawn
     * from a vector path and the progress drawable with textColor. textColor is a color int, not a
     * resource id.
     */
    public static ClassicsHeader getClassicsHeader(Context context, int textColor) {
        ClassicsHeader mClassicsHeader = new ClassicsHeader(context);
        mClassicsHeader.getLastUpdateText().setVisibility(View.GONE);

        mClassicsHeader.getLastUpdateText().setTextColor(textColor);
        mClassicsHeader.getTitleText().setTextColor(textColor);

        PathsDrawable mPullHeaderArrow = new PathsDrawable();
        mPullHeaderArrow.parserColors( textColor);
        mPullHeaderArrow.parserPaths("M20,12l-1.41,-1.41L13,16.17V4h-2v12.17l-5.58,-5.59L4,12l8,8 8,-8z");

        mClassicsHeader.getArrowView().setImageDrawable(mPullHeaderArrow);

        ProgressDrawable mPullHeaderLoading = new ProgressDrawable();
        mPullHeaderLoading.setColor(textColor);
        // Starts the progress drawable here, so it is already animating when the header takes it.
        mPullHeaderLoading.start();
        mClassicsHeader.getProgressView().setImageDrawable(mPullHeaderLoading);
        return mClassicsHeader;
    }


    /**
     * 数字动态效果
     */
    public static void startNumberDanceAnimation(final TextView textView,
                                                 Number startNum,
                                                 final Number endNum,
                                                 long duration) {
        try {
            // Both ends go through floatValue, so Integer or Long values are animated as floats.
            ValueAnimator va = ValueAnimator.ofFloat(startNum.floatValue(), endNum.floatValue())
                    .setDuration(duration);
            // Only a Float end value keeps two decimals, and any other Number is rounded to a
            // whole number. For example, 12.5f ends as "12.50", while 12.5 as a Double ends as
            // "13".
            String format = endNum instanceof Float ? "%1$01.2f" : "%1$01.0f";

            // Accelerating interpolation makes the count start slowly and speed up toward endNum.
            va.setInterpolator(new AccelerateInterpolator());
            va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    textView.setText(String.format(format, (Float) animation.getAnimatedValue()));
                }
            });
            va.start();
        } catch (Exception e) {
            // Errors during setup, such as a null number or a negative duration, land here. The
            // text then jumps straight to endNum when both the view and endNum are present.
            Log.e(TAG, "startNumberDanceAnimation: ", e);
            if (textView != null && endNum != null) {
                textView.setText(endNum.toString());
            }
        }

    }
}
