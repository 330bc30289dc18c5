package com.fenrinia.lib_view;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes a click on to the wrapped listener unless it follows the last
 * passed click within MIN_CLICK_DELAY_TIME, so a double tap runs the action once.
 */
public class OnCustomClickListener implements View.OnClickListener {

    public static final long MIN_CLICK_DELAY_TIME = 500;

    private final View.OnClickListener listener;
    private long lastClickTime = 0;

    public OnCustomClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = now;
        if (listener != null) {
            listener.onClick(v);
        }
    }
}
