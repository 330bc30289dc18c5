/*
 * A horizontal scroll container that takes over touch handling in dispatchTouchEvent. With one
 * finger, a touch within 50 px of the view set by setViewLine starts a drag that moves that view
 * across the first child, and each down, move and up is reported to the listener with the line's
 * x. With two fingers, a horizontal pinch steps curScale between 1 and 100 and reports it as a
 * fraction through onScale. Drag state lives in moveView, downX and startX, and the line view must
 * be set before a drag can start.
 */
package com.fenrinia.xc_9038mobile.ui.view.clip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 自定义水平滚动控件
 */
public class WaveHorizontalScrollView extends HorizontalScrollView {
    private static final String TAG = "WaveHorizontalScrollVie";
    private View viewLine;
    private View moveView;
    private float startX,downX;
    /**  当前WaveHorizontalScrollView 是否能移动 */
    private boolean isMove = false;
    /** 用来监听，方法事件*/
    private OnEventListener onEventListener;
    /** 最小缩放倍数 */
    private final int MIN_SCALE = 1;
    /** 最小缩放宽度 */
    private final int MIN_WIDTH = 350;
    /** 当前放大倍数 */
    private int   curScale     = 100;
    /** 两指触屏的距离 */
    private int   doubleSpac   = 0;



    public WaveHorizontalScrollView(Context context) {
        this(context, null);
    }

    public WaveHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Touches that reach this view are refused rather than scrolled.
        return false;
    }

    //单指时处理时间轴拖动，双指时处理缩放
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int pointerCount = ev.getPointerCount();
        // Single-finger events not taken by the line drag fall through to the normal dispatch
        // below; three or more fingers also take that path.
        if(pointerCount == 1){
            Boolean handlerTimeLine = handlerTimeLine(ev);
            if(handlerTimeLine)return true;
        }else if(pointerCount == 2) {

            // Masking removes the pointer index bits, so the second finger's down matches
            // ACTION_POINTER_DOWN.
            int action = (ev.getAction() & MotionEvent.ACTION_MASK);
            int distance = 0;
            switch (action) {
                case MotionEvent.ACTION_POINTER_DOWN:// 第二个手指按下事件
                    distance = (int) Math.abs(ev.getX(0) - ev.getX(1));//只考虑了横向
                    doubleSpac = distance;//用于记录按下去两个手指的距离（其实就是开始的距离）
                    break;
                case MotionEvent.ACTION_MOVE://多点触摸移动事件
                    distance = (int) Math.abs(ev.getX(0) - ev.getX(1));
                    // Each move with a changed distance shifts curScale by exactly one, however
                    // far the fingers moved.
                    if(distance != doubleSpac){
                        if (distance < doubleSpac){
                            curScale--;
                            // Shrinking stops once the first child is under 350 px wide: the step
                            // is undone and the event is consumed without notifying the listener.
                            if(getChildAt(0).getWidth() < MIN_WIDTH){
                                curScale++;
                                return true;
                            }else{
                                if(curScale < MIN_SCALE)
                                    curScale = MIN_SCALE;
                            }
                        }else {
                            curScale++;
                            if(curScale > 100)
                                curScale = 100;
                        }
                        Log.d(TAG, "dispatchTouchEvent: curScale="+curScale);
                        // The baseline follows the latest distance, so the next step compares
                        // against this event.
                        doubleSpac = distance;
                        if(onEventListener != null){
                            // Passes 0.01 to 1.0; for example, curScale 75 gives 0.75.
                            onEventListener.onScale(curScale/100.f);
                        }
                    }
                    return true;
            }
            // All other two-finger actions are consumed too, so they never reach the children.
            return true;
        }

        return super.dispatchTouchEvent(ev);
    }
    /**
     * 处理时间轴拖动
     * @return true(已处理 时间轴拖动)
     */
    private boolean handlerTimeLine(MotionEvent ev){
        // Puts the touch in the scrolled content's coordinates: x 100 with scrollX 300 and start
        // padding 20 gives 380.
        float x = ev.getX() + this.getScrollX() - this.getPaddingStart();
        boolean isMove = false;
        switch (ev.getAction()){
            case MotionEvent.ACTION_DOWN:
                // A drag starts only when none is running and the touch lands within 50 px of the
                // line.
                if(viewLine != null && moveView == null){
                    isMove = Math.abs(x - viewLine.getX()) < 50;
                    if(isMove){
                        downX = x;
                        startX = viewLine.getX();
                        moveView = viewLine;
                        moveView.setAlpha(0.5f);
                        if(onEventListener != null){
                            onEventListener.onTimeLineBack(0,viewLine.getX() );
                        }
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if(moveView != null && moveView == viewLine){

                    // The line follows finger travel from where it started: startX 200, downX 210
                    // and x 260 give 250. The result is then kept between 0 and the child width
                    // minus the line width.
                    float v1 = startX + (x - downX);
                    int width = this.getChildAt(0).getWidth();
                    if(v1 < 0 ){
                        v1 = 0;
                    }else if(v1 + viewLine.getWidth() > width){
                        v1 = width - viewLine.getWidth();
                    }

                    moveView.setX( v1 );

                    if(onEventListener != null){
                        onEventListener.onTimeLineBack(2,viewLine.getX() );
                    }
                    return true;
                }
                break;
            case  MotionEvent.ACTION_CANCEL:
            // Cancel ends a drag the same way as lifting the finger: opacity is restored and type
            // 1 is reported.
            case  MotionEvent.ACTION_UP:
                if(moveView != null && moveView == viewLine){
                    moveView.setAlpha(1f);
                    moveView = null;
                    if(onEventListener != null){
                        onEventListener.onTimeLineBack(1,viewLine.getX() );
                    }
                    return true;
                }
                break;
            default:

                break;
        }
        return isMove;
    }

    /**
     * 动态设置：时间轴 指定位置
     * @param x 像素点位置
     */
    public void setTimeLineX(float x){
        if(viewLine != null){
            //时间轴视图 最长宽度
            int width = this.getChildAt(0).getWidth();
            float v1 = x ;
            // Keeps the line's right edge inside the first child: width 500, a 4 px line and x 600
            // give 496.
            if(v1 + viewLine.getWidth() > width){
                v1 = width - viewLine.getWidth();
            }
            viewLine.setX(v1);
        }
    }

    public void setMoveView(boolean move) {
        isMove = move;
    }

    public void setOnEventListener(OnEventListener onEventListener) {
        this.onEventListener = onEventListener;
    }

    public void setViewLine(View viewLine) {
        this.viewLine = viewLine;
    }

    public interface OnEventListener{
        /**type == 0:触摸事件，按下
         * type == 1:触摸事件，弹起
         * type == 2:触摸事件，移动中*/
        public void onTimeLineBack(int type,float x);
        public void onScale(float f);
    }
}
