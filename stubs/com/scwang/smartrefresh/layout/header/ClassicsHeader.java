/*
 * Stand-in for SmartRefreshLayout 1.0.x's ClassicsHeader (com.scwang.smartrefresh.layout.header):
 * arrow, spinner, title and last-update line; while refreshing it shows the spinner and the
 * refreshing title, afterwards the finished title and update time.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_LOADING = "Loading...";
    public static String REFRESH_HEADER_RELEASE = "Release to refresh";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";
    public static String REFRESH_HEADER_FAILED = "Refresh failed";
    /** SimpleDateFormat pattern of the last-update line. */
    public static String REFRESH_HEADER_LASTTIME = "'Last update' M-d HH:mm";

    private final TextView titleText;
    private final TextView lastUpdateText;
    private final ImageView arrowView;
    private final ImageView progressView;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        // The arrow view starts with no image here, unlike the library's header, which gives it a
        // default arrow drawable.
        arrowView = new ImageView(context);
        progressView = new ImageView(context);
        progressView.setImageDrawable(new ProgressDrawable());
        progressView.setVisibility(GONE);
        addView(arrowView, new LayoutParams(size, size));
        addView(progressView, new LayoutParams(size, size));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setGravity(Gravity.CENTER_HORIZONTAL);
        titleText = new TextView(context);
        titleText.setText(REFRESH_HEADER_PULLDOWN);
        lastUpdateText = new TextView(context);
        texts.addView(titleText);
        texts.addView(lastUpdateText);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = padding;
        addView(texts, textParams);
    }

    public TextView getTitleText() {
        return titleText;
    }

    public TextView getLastUpdateText() {
        return lastUpdateText;
    }

    public ImageView getArrowView() {
        return arrowView;
    }

    public ImageView getProgressView() {
        return progressView;
    }

    public ClassicsHeader setProgressDrawable(Drawable drawable) {
        progressView.setImageDrawable(drawable);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * The title changes only when refreshing starts and finishes, so the release title is never
     * shown and the pull title never comes back after the first refresh, unlike the library's
     * header, which switches titles as the user drags.
     */
    @Override
    public void onRefreshStart() {
        showProgress(true);
        titleText.setText(REFRESH_HEADER_REFRESHING);
    }

    @Override
    public void onRefreshFinish(boolean success) {
        showProgress(false);
        titleText.setText(success ? REFRESH_HEADER_FINISH : REFRESH_HEADER_FAILED);
        if (success) {
            String lastTime;
            try {
                lastTime = new SimpleDateFormat(REFRESH_HEADER_LASTTIME, Locale.getDefault()).format(new Date());
            } catch (IllegalArgumentException e) {
                lastTime = REFRESH_HEADER_LASTTIME + " " + DateFormat.getDateTimeInstance().format(new Date());
            }
            lastUpdateText.setText(lastTime);
        }
    }

    private void showProgress(boolean refreshing) {
        Drawable progress = progressView.getDrawable();
        arrowView.setVisibility(refreshing ? GONE : VISIBLE);
        progressView.setVisibility(refreshing ? VISIBLE : GONE);
        if (progress instanceof Animatable) {
            if (refreshing) {
                ((Animatable) progress).start();
            } else {
                ((Animatable) progress).stop();
            }
        }
    }
}
