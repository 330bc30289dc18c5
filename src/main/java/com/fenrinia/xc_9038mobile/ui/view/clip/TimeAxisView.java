/*
 * Draws a time ruler with one tick per ratio milliseconds (100), spaced lineMargin pixels apart,
 * and a longer labelled tick every rat ticks; rat grows as the spacing shrinks, so labels stay
 * apart. setDuration fixes the unscaled width at 10 px per 100 ms. scaleWidth then spreads the
 * ticks over that width times the scale, so a duration must be set before scaling. onMeasure sizes
 * the view from the tick count and spacing, and the two conversion methods map between x positions
 * and milliseconds in proportion to the laid-out width.
 */
package com.fenrinia.xc_9038mobile.ui.view.clip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

public class TimeAxisView extends View {
    private static final String TAG = "TimeAxisView";
    private Paint mLinePaint;
    private Paint mTextPaint;

    /**
     * 比例尺每格之间的间隙大小
     */
    private final float default_lineMargin = 10;
    private final int   default_ratio      = 100;      //每一格的默认毫秒值
    private float lineMargin = default_lineMargin;     //刻度之间的间隙
    private int lineHeight        = 24;       //每一格刻度的高度
    private int textMarginTop     = 10;       //时间文本和刻度之间的边距
    private int ratio    = default_ratio;   //每一格之间所表示的时间毫秒值
    private int height;                      //该View的高度
    private int viewWidth;                   //未缩放时该view的宽度
    private float curScale = 1.f;            //当前缩放倍数
    private int   duration;                  //总时间长、用来计算(时间线)总格子的计算。

    public TimeAxisView(Context context) {
        this(context, null, 0);
    }

    public TimeAxisView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeAxisView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化：画笔和该view的高度
     */
    private void init() {
        mLinePaint = new Paint();
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setAntiAlias(true);

        //初始化：时间文本的 画笔
        mTextPaint = new Paint();
        mTextPaint.setTextSize(20);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        //初始化该view的高度
        height = lineHeight + 20 + textMarginTop;
    }
    /**
     * 设置view的宽度（总格数 * 每格间隙）
     */
    private void setViewWidth() {
        // Tick count times spacing plus 21 px, with integer division first: 5000 ms at 10 px gives
        // 50 * 10 + 1 + 20 = 521.
        int viewWidth = (int) (duration / ratio * lineMargin +1)+20;
    	setMeasuredDimension(viewWidth, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size follows duration and lineMargin, whatever the parent offers.
        setViewWidth();
    }

    /**
     * 根据：当前view中 滑动的宽度，计算出 当前时间戳所在位置（单位毫秒）
     * @param curScrollX
     * @return
     */
    public int getPxToTime(float curScrollX){
        if(getWidth() == 0){
            return 0;
        }
        // Proportional to the laid-out width: scrolling 260.5 px of 521 over 5000 ms gives 2500.
        return (int)( curScrollX / (float) getWidth() * duration);
    }
    /**
     * 根据：时间戳（单位毫秒） 计算出  对应的 X坐标
     * @param curTime
     * @return
     */
    public float getTimeToPx(int curTime){
        if(duration == 0){
            return 0;
        }
        // Inverse of getPxToTime: 2500 of 5000 ms on a 521 px view gives 260.5.
        float x = (float)curTime / (float)duration * (float)getWidth() ;
        return x;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e(TAG, "onDraw: "+getWidth() );
        canvas.save();
        //总毫秒 / ratio = 总格数
    	for (int i = 0; i <= duration / ratio; i++) {
            //根据刻度间隙选择长刻度的间隔格数
            int rat = 10;
            // A spacing of 5 px or more puts a long tick every 10 ticks (one second). Below 0.9 px
            // the last branch applies: 0.5 gives (int)(5.0) * 100 = 500 ticks.
            if (lineMargin>=5) rat = 10;               //1s
            else if (lineMargin >= 4) rat = 20;        //2s
            else if (lineMargin >= 3) rat = 30;        //3s
            else if (lineMargin >= 2) rat = 40;        //4s
            else if (lineMargin >= 0.9) rat = 50;      //5s
            else rat = (int) (10 * (1 - lineMargin)) * 100;

            if (i % rat == 0) {
                //长刻度
                canvas.drawLine(0, 0, 0, lineHeight, mLinePaint);
                if (i!=0){
                    //画出时间点
                    String time = ToolUtlis.time2Scale(i / (1000/ratio));
                    Rect rect = new Rect();
                    float textLen = mTextPaint.measureText(time);
                    mTextPaint.getTextBounds(time, 0, time.length(), rect);
                    // Centred on the tick horizontally, with the baseline one text height below
                    // the tick plus textMarginTop.
                    canvas.drawText(time, 0 - textLen / 2, lineHeight + textMarginTop + rect.height(), mTextPaint);
                }
            } else if (i % (rat / 2) == 0) {
                //每隔半格 绘制中刻度
                canvas.drawLine(0, 0, 0, lineHeight / 3 * 2, mLinePaint);
            } else if (curScale > 0.7) {
                //短刻度
                canvas.drawLine(0, 0, 0, lineHeight / 2, mLinePaint);
            }
            //向右位移一格
            canvas.translate(lineMargin, 0);
    	}
        // Undoes the per-tick translations so later drawing starts again from the view's origin.
        canvas.restore();
        setViewWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e(TAG, "onFinishInflate: " );
    }

    /**
     * 调用：缩放倍数
     * @param scale 当前缩放倍数
     */
    public synchronized void scaleWidth(float scale) {
    	// A zero scale is treated as 1.
    	if(scale == 0){
    		scale = 1.f;
    	}
    	// The spacing spreads the scaled width over the tick count: 501 px at scale 0.5 over 50
    	// ticks gives 5.01 px.
    	curScale = scale;
        //每格之间的 间隙
        lineMargin = viewWidth * scale / (float) (duration / ratio);

        //重新设置该view的宽度
        setViewWidth();
        requestLayout();
        Log.d(TAG, "scaleWidth: lineMargin="+lineMargin+",viewWidth="+viewWidth+",curScale="+curScale);
    }

    /**
     * @param duration 设置：时间毫秒值总长
     */
    public void setDuration(int duration) {
        // The unscaled width is 10 px per whole 100 ms, plus one: 5000 ms gives 501.
        this.duration = duration;
        //每100毫秒对应10px
        viewWidth = (int) ((duration / 100 * 10.0f)+1);
        Log.d(TAG, "setDuration: viewWidth="+viewWidth+",duration="+duration);
        requestLayout();
    }
}
