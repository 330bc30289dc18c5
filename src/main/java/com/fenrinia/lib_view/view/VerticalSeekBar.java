/*
 * Turns the stock seek bar upright by handing the superclass swapped width and height when
 * measuring and sizing, rotating the canvas before it draws, and replacing its touch handling with
 * a vertical mapping. In a gesture, down reports start-tracking to the saved listener, up and
 * cancel report stop-tracking, and each down, move and up sets progress from the finger's height.
 */
package com.fenrinia.lib_view.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * SeekBar standing upright: the minimum at the bottom, the maximum at the top. Dragging up and
 * down moves the thumb and reports through the usual OnSeekBarChangeListener.
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    /**
     * Kept so onTouchEvent can call the tracking callbacks itself; while it is null, no tracking
     * callbacks are made.
     */
    private OnSeekBarChangeListener changeListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Width and height are swapped: the horizontal bar is laid out along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // The superclass measured a horizontal bar inside the swapped specs, so the result is
        // swapped back: its height becomes this view's width.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        canvas.rotate(-90);
        // Rotating by -90 maps a drawn point (x, y) to (y, -x); translating first by the height
        // gives (y, h - x), so x = 0 (the minimum) lands at the bottom and x = h at the top.
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        changeListener = listener;
        super.setOnSeekBarChangeListener(listener);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // Runs the swapped size callback again with the current size after each progress change,
        // whether the change comes from code or from trackTouch.
        onSizeChanged(getWidth(), getHeight(), 0, 0);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false, so the gesture is not consumed.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (changeListener != null) {
                    changeListener.onStartTrackingTouch(this);
                }
                setPressed(true);
                trackTouch(event);
                break;
            case MotionEvent.ACTION_MOVE:
                trackTouch(event);
                break;
            case MotionEvent.ACTION_UP:
                // The last position is applied before stop-tracking is reported.
                trackTouch(event);
                setPressed(false);
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel sets no progress, so the value from the last move stays.
                setPressed(false);
                if (changeListener != null) {
                    changeListener.onStopTrackingTouch(this);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void trackTouch(MotionEvent event) {
        int available = getHeight() - getPaddingTop() - getPaddingBottom();
        // A height filled entirely by padding leaves no track, and the division below would fail.
        if (available <= 0) {
            return;
        }
        float y = Math.max(0, Math.min(available, event.getY() - getPaddingTop()));
        // A higher touch gives more progress: with max 100, a 200 px track and a touch 50 px below
        // the top padding, round(100 × 150 / 200) = 75.
        int progress = Math.round(getMax() * (available - y) / available);
        // The SeekBar itself reports the change to the listener.
        setProgress(progress);
    }
}
