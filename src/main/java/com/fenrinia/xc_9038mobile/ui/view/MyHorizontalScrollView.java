/*
 * A HorizontalScrollView that neither intercepts touches nor handles them. onInterceptTouchEvent
 * returns false, so child views get each event first. onTouchEvent logs the action and returns
 * false without calling the base class, so the drag-scrolling code in the base onTouchEvent never
 * runs.
 */
package com.fenrinia.xc_9038mobile.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class MyHorizontalScrollView extends HorizontalScrollView {

    private String TAG = "MoveWave";

    public MyHorizontalScrollView(Context context) {
        super(context);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MyHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Logs the raw action code of every event this view receives under TAG.
        Log.d(TAG, TAG + " MyHorizontalScrollView  onTouch=====" + event.getAction());

        switch (event.getAction()){
        }

        // Not consumed, so the touch is passed on to the parent
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
}
