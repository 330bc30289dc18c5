/*
 * Vertical LinearLayout that stacks one WaveImageView per audio clip. addWaveView builds each
 * child from an audio path, a wave image path and a duration, then sizes it with the layout's
 * current scale. getAudioInfos and getTotalDuration walk the children in order and skip any that
 * are not WaveImageView. scaleWidth stores the scale in curScale and pushes it to every wave
 * child, so later additions match the existing ones.
 */
package com.fenrinia.xc_9038mobile.ui.view.clip;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class SingleTrackWaveLayout extends LinearLayout {
    private Context mContext;
    private static final String TAG = "WaveConstraintLayout";
    /**
     * Shared zoom factor applied to every wave child; 1 leaves widths at their duration-based
     * size.
     */
    private float curScale = 1f;

    public SingleTrackWaveLayout(Context context) {
        this(context, null);
    }

    public SingleTrackWaveLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SingleTrackWaveLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        mContext = getContext();

    }

    @Override
    public void addView(View child) {
        super.addView(child);
        // Only the one-argument form is logged. addWaveView uses the form with layout params,
        // which does not go through this override.
        Log.d(TAG, "addView: " + getChildCount());
    }

    public void addWaveView(String audioPath, String waveImaPath, int duration) {
        WaveImageView waveImageView = new WaveImageView(mContext);
        waveImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Duration must be set before any scaling because it fixes the child's base width. For
        // example, 3000 gives a base of 300, and a curScale of 2 then makes it 600.
        waveImageView.setDuretion(duration);
        waveImageView.setAudioPath(audioPath);
        waveImageView.setWaveImage(waveImaPath);
        // The child count before adding equals the index the new child will take.
        waveImageView.setPosition(getChildCount());
        addView(waveImageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Scaling runs after addView because addView installs fresh layout params. scaleWidth
        // writes its width into whatever params are attached at that moment, and params written
        // earlier would be replaced.
        waveImageView.scaleWidth(curScale);
    }

    /**
     * 获取所有控件音频列表
     */
    public List<VoAudioInfo> getAudioInfos() {
        // The list holds each child's own VoAudioInfo object as returned by the child, in display
        // order.
        List<VoAudioInfo> voAudioInfos = new ArrayList<>();
        int childCount = getChildCount();
        // With no children the loop is skipped and an empty list is returned.
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof WaveImageView) {
                    WaveImageView viewPager = (WaveImageView) childAt;
                    VoAudioInfo voAudioInfo = viewPager.getVoAudioInfo();
                    voAudioInfos.add(voAudioInfo);

                }

            }
        }
        return voAudioInfos;
    }

    /**
     * 获取总时长
     */
    public int getTotalDuration() {
        // Sums the children's durations in whatever unit they were given; the result is 0 for an
        // empty layout.
        int duration = 0;
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof WaveImageView) {
                    WaveImageView viewPager = (WaveImageView) childAt;
                    duration += viewPager.getDuretion();
                }

            }
        }
        return duration;
    }

    /**
     * 改变缩放级别
     *
     * @param scale 缩放倍数
     */
    public void scaleWidth(float scale) {
        // The scale is stored first so that children added later by addWaveView are sized with it
        // too.
        this.curScale = scale;
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View childAt = getChildAt(i);
                if (childAt instanceof WaveImageView) {
                    WaveImageView viewPager = (WaveImageView) childAt;
                    viewPager.scaleWidth(scale);
                }
            }
        }
        Log.d(TAG, "WaveConstraintLayoutscaleWidth" + "curScale=" + curScale + "childCount=" + childCount);
    }

}
