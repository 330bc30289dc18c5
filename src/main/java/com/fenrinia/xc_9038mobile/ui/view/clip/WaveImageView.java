/*
 * ImageView that stretches a waveform bitmap for one audio clip and draws the clip's file name in
 * a translucent label at its top-left. Its width comes from the duration: setDuretion sets initW
 * to duration / 10, and scaleWidth sets the layout width to initW times the scale. A VoAudioInfo
 * created at construction collects path, name, duration and wave image path as the setters run,
 * and onDraw reads its name. setWaveImage loads the bitmap asynchronously through Glide, and
 * setImageBitmap reapplies curScale once the bitmap arrives.
 */
package com.fenrinia.xc_9038mobile.ui.view.clip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.fenrinia.xc_9038mobile.R;
import com.fenrinia.xc_9038mobile.ui.GlobalApplication;

import java.io.File;

@SuppressLint("AppCompatCustomView")
public class WaveImageView extends ImageView {

    private static final String TAG = "WaveImageView";
    private int initW;
    /**
     * Stays 0 until scaleWidth runs. setImageBitmap reuses it, so a bitmap set before any
     * scaleWidth call gives a width of 0.
     */
    private float curScale;
    private Paint mTextBgPaint;
    private Paint mTextPaint;
    private boolean isClipMode = false;
    /**
     * Label metrics in pixels: text size, left padding (textX) and text baseline (textY). The
     * background box is textY * 1.5 = 30 px tall.
     */
    private int textSize = 20;
    private int bgGadius = 8;
    private int textX = 10;
    private int textY = 20;
    private int initH;
    private VoAudioInfo voAudioInfo;// 音频信息
    private int duretion;

    public WaveImageView(Context context) {
        this(context, null);
    }

    public WaveImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSetting();
    }

    private void initSetting() {
        voAudioInfo = new VoAudioInfo();
        // FIT_XY stretches the waveform to whatever width scaleWidth assigns instead of keeping
        // the bitmap's aspect ratio.
        setScaleType(ScaleType.FIT_XY);
        mTextBgPaint = new Paint();
        // Semi-transparent black behind the label so the white text stays readable over the
        // waveform.
        mTextBgPaint.setColor(Color.parseColor("#50000000"));
        mTextBgPaint.setAntiAlias(true);
        mTextPaint = new Paint();
        mTextPaint.setTextSize(textSize);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public int getDuretion() {
        return duretion;
    }

    public VoAudioInfo getVoAudioInfo() {
        return voAudioInfo;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect bound = new Rect();
        String title = voAudioInfo.getName();
        float textlen = mTextPaint.measureText(title);
        mTextPaint.getTextBounds(title, 0, title.length(), bound);
        // The box spans the measured text width plus textX on both sides. For example, a title
        // measuring 100 px gives a box 120 px wide and 30 px tall, with the text drawn at x = 10
        // on a baseline of y = 20.
        canvas.drawRect(0, 0, textlen + textX * 2, textY * 1.5f, mTextBgPaint);
        canvas.drawText(title, textX, textY, mTextPaint);
    }

    /**
     * 改变缩放级别
     *
     * @param scale 缩放倍数
     */
    public void scaleWidth(float scale) {
        curScale = scale;
        // The cast truncates: initW 300 at scale 1.5 gives 450, and initW 7 at scale 0.5 gives 3.
        int newW = (int) (initW * scale);
        // getLayoutParams() must be non-null here, so the view needs layout params before it is
        // scaled.
        getLayoutParams().width = newW;
        requestLayout();
        Log.d(TAG, "scaleWidth: " + newW + ",scale=" + scale);
    }

    /**
     * 设置音频路径
     */
    public void setAudioPath(String audioPath) {
        voAudioInfo.setFilePath(audioPath);
        // The label shows only the last path segment, so "/a/b/clip.mp3" is displayed as
        // "clip.mp3".
        voAudioInfo.setName(new File(audioPath).getName());

    }

    /**
     * 设置音频时长
     *
     * @param duretion 音频时长
     */
    public void setDuretion(int duretion) {
        this.duretion = duretion;
        // Integer division sets the base width, so 3000 gives 300 px and any duration under 10
        // gives 0.
        initW = duretion / 10;
        voAudioInfo.setDuretion(duretion);
        Log.d(TAG, "setDuretion: " + initW);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // Reapplies the stored scale after every new bitmap, so the width stays at initW *
        // curScale.
        scaleWidth(curScale);
    }

    public void setPosition(int position) {
        GradientDrawable gd = new GradientDrawable();
        // Rounded background of colour wave_bg_1 with an 8 px corner radius, shown behind the
        // stretched waveform.
        gd.setColor(getResources().getColor(R.color.wave_bg_1));
        gd.setCornerRadius(bgGadius);
        setBackground(gd);
    }

    public void setWaveImage(String path) {
        // The path is recorded in VoAudioInfo before the load starts, so it is kept even if the
        // image never loads.
        setWaveImagePath(path);
        // The load uses the application-wide default request options and decodes to a Bitmap. The
        // callback runs later and hands the result to setImageBitmap, which re-sizes the view.
        Glide
                .with(getContext())
                .setDefaultRequestOptions(GlobalApplication.options)
                .asBitmap()
                .load(path)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        setImageBitmap(resource);
                        Log.i(TAG, "setWaveImage: " + resource.getWidth() + "imagePath=" + path);
                    }
                });

    }

    /**
     * 设置波形图片路径
     */
    public void setWaveImagePath(String waveImaPath) {
        voAudioInfo.setWaveImagePath(waveImaPath);
    }
}
