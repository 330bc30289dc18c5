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
import java.util.Date;

public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    public static String REFRESH_HEADER_PULLDOWN = "Pull down to refresh";
    public static String REFRESH_HEADER_REFRESHING = "Refreshing...";
    public static String REFRESH_HEADER_FINISH = "Refresh finished";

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

    @Override
    public void onRefreshing(boolean refreshing) {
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
        if (refreshing) {
            titleText.setText(REFRESH_HEADER_REFRESHING);
        } else {
            titleText.setText(REFRESH_HEADER_FINISH);
            lastUpdateText.setText(DateFormat.getDateTimeInstance().format(new Date()));
        }
    }
}
