/*
 * Shows brief messages, either through one shared text toast or through a newly built toast with a
 * picture stacked above its text.
 */
package com.fenrinia.xc9000ua.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short toasts for the XC-APP screens: plain text, or an image above a text.
 */
public class MyToast {
    private static Toast toast;

    /**
     * Reuses one toast so quick repeats replace the text instead of queueing.
     */
    public static void ToastShow(Context context, String text) {
        if (toast == null) {
            // The application context keeps the long-lived static toast from holding on to an
            // activity.
            toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
        }
        toast.show();
    }

    /**
     * Builds a new toast on each call and returns it unshown, so the caller must call show().
     */
    public static Toast makeImgAndTextToast(Context context, Drawable img, String text, int duration) {
        Toast imgToast = new Toast(context.getApplicationContext());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        ImageView imageView = new ImageView(context);
        imageView.setImageDrawable(img);
        TextView textView = new TextView(context);
        textView.setText(text);
        layout.addView(imageView);
        layout.addView(textView);
        imgToast.setView(layout);
        imgToast.setGravity(Gravity.CENTER, 0, 0);
        // Only two lengths exist, so duration acts as a threshold in ms: 3000 gives LENGTH_LONG,
        // and 2000 or less gives LENGTH_SHORT.
        imgToast.setDuration(duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        return imgToast;
    }
}
