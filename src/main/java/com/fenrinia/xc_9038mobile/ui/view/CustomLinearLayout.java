package com.fenrinia.xc_9038mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CustomLinearLayout extends LinearLayout {

    public CustomLinearLayout(Context context) {
        this(context, null);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomLinearLayout(Context context, AttributeSet attrs,
                              int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    private boolean isInterruped = false;

    public void isInterruped(boolean isInterruped) {
        this.isInterruped = isInterruped;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While isInterruped is set, every touch is intercepted, from ACTION_DOWN on. Child views then
        // receive no touch events, and the gesture goes to this layout's own onTouchEvent.
        return isInterruped;
    }
}
