/*
 * Stand-in for NewbieGuide's Controller (com.app.hubert.guide.core): puts one guide page at a time
 * over the activity's decor view, unless the label was shown already; showPage jumps, remove ends.
 */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

public class Controller {
    private final Builder builder;
    private final Activity activity;
    private FrameLayout currentLayout;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.activity = builder.activity;
    }

    /**
     * NewbieGuide posts the showing to the parent view and ignores show while a guide is up. This
     * stub shows page 0 at once on each call that passes the check.
     */
    public void show() {
        SharedPreferences sp = activity.getSharedPreferences(NewbieGuide.PREFS_NAME, Context.MODE_PRIVATE);
        int showed = sp.getInt(builder.label, 0);
        if ((!builder.alwaysShow && showed >= 1) || builder.guidePages.isEmpty()) {
            return;
        }
        sp.edit().putInt(builder.label, showed + 1).apply();
        showPage(0);
    }

    /** Shows the page at position, replacing the one shown. */
    public void showPage(int position) {
        if (position < 0 || position >= builder.guidePages.size()) {
            throw new IllegalArgumentException("The Guide page position is out of range. current:" + position
                    + ", range: [ 0, " + builder.guidePages.size() + " )");
        }
        removeCurrent();
        current = position;
        final GuidePage page = builder.guidePages.get(position);
        currentLayout = new GuideLayout(activity, page);
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(activity).inflate(page.getLayoutResId(), currentLayout, false);
            currentLayout.addView(view);
            if (page.getOnLayoutInflatedListener() != null) {
                page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
            }
        }
        if (page.isEverywhereCancelable()) {
            currentLayout.setOnClickListener(v -> showNextOrRemove());
        } else {
            currentLayout.setClickable(true);
        }
        ((ViewGroup) activity.getWindow().getDecorView()).addView(currentLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void showNextOrRemove() {
        if (current < builder.guidePages.size() - 1) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    /** Takes the guide off the screen. */
    public void remove() {
        // NewbieGuide's remove also runs the exit animation and calls onRemoved on its listener;
        // this only detaches the layout.
        removeCurrent();
        current = -1;
    }

    private void removeCurrent() {
        if (currentLayout != null && currentLayout.getParent() instanceof ViewGroup) {
            ((ViewGroup) currentLayout.getParent()).removeView(currentLayout);
        }
        currentLayout = null;
    }

    /** A dimmed layer with holes over the page's highlighted views. */
    private static class GuideLayout extends FrameLayout {
        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(page.getBackgroundColor());
            int[] own = new int[2];
            getLocationInWindow(own);
            for (HighLight highLight : page.getHighLights()) {
                View view = highLight.getView();
                if (view == null) {
                    continue;
                }
                int[] location = new int[2];
                view.getLocationInWindow(location);
                float left = location[0] - own[0] - highLight.getPadding();
                float top = location[1] - own[1] - highLight.getPadding();
                RectF rect = new RectF(left, top, left + view.getWidth() + 2 * highLight.getPadding(),
                        top + view.getHeight() + 2 * highLight.getPadding());
                switch (highLight.getShape()) {
                    case CIRCLE:
                        canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                        break;
                    case OVAL:
                        canvas.drawOval(rect, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                        break;
                    default:
                        canvas.drawRect(rect, clear);
                }
            }
        }
    }
}
