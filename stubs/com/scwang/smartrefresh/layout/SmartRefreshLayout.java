/*
 * Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.SmartRefreshLayout), which
 * no registry serves in this package. A layout holding its content view: pulling down at the top
 * of the content starts a refresh, pulling up at its end starts a load-more (autoRefresh /
 * autoLoadmore start them directly); each calls its listener, shows the header or footer, and the
 * finish* calls end it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean refreshing;
    private boolean loading;
    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private int footerHeight;
    private float downY;
    private final int touchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        footerHeight = dp2px(60);
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** The first child that is neither header nor footer. */
    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if ((refreshHeader == null || child != refreshHeader.getView())
                    && (refreshFooter == null || child != refreshFooter.getView())) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return pull(ev) || super.onInterceptTouchEvent(ev);
    }

    /** When no child took the DOWN, the gesture's MOVEs come here instead of through onInterceptTouchEvent. */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return pull(ev) || ev.getActionMasked() == MotionEvent.ACTION_DOWN || super.onTouchEvent(ev);
    }

    /** Notes where a gesture starts; true once its MOVE pulls far enough to start a refresh or load-more. */
    private boolean pull(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
            float dy = ev.getY() - downY;
            View content = getContentView();
            // Unlike the library, where the header follows the finger and a refresh starts only on
            // release past a drag threshold, this stub starts a refresh or load-more as soon as
            // one MOVE passes the touch slop, with no drag or animation.
            if (dy > touchSlop && enableRefresh && (content == null || !content.canScrollVertically(-1))) {
                autoRefresh();
                return true;
            }
            if (dy < -touchSlop && enableLoadmore && (content == null || !content.canScrollVertically(1))) {
                autoLoadmore();
                return true;
            }
        }
        return false;
    }

    /** Starts a refresh as a pull-down would. */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshing || loading) {
            return false;
        }
        refreshing = true;
        if (refreshHeader != null) {
            // The header and footer are only switched between visible and gone here, while the
            // library moves them into view with the pull and animates them back.
            refreshHeader.getView().setVisibility(VISIBLE);
            refreshHeader.onRefreshStart();
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
        return true;
    }

    /** Starts a load-more as a pull-up at the end would. */
    public boolean autoLoadmore() {
        if (!enableLoadmore || refreshing || loading) {
            return false;
        }
        loading = true;
        if (refreshFooter != null) {
            refreshFooter.getView().setVisibility(VISIBLE);
            refreshFooter.onLoading(true);
        }
        if (onLoadmoreListener != null) {
            onLoadmoreListener.onLoadmore(this);
        }
        return true;
    }

    @Override
    public RefreshLayout setFooterHeight(float dp) {
        footerHeight = dp2px(dp);
        if (refreshFooter != null) {
            refreshFooter.getView().getLayoutParams().height = footerHeight;
            refreshFooter.getView().requestLayout();
        }
        return this;
    }

    @Override
    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    @Override
    public RefreshLayout setRefreshHeader(RefreshHeader header) {
        if (refreshHeader != null) {
            removeView(refreshHeader.getView());
        }
        refreshHeader = header;
        View view = header.getView();
        view.setVisibility(refreshing ? VISIBLE : GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        return this;
    }

    @Override
    public RefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (refreshFooter != null) {
            removeView(refreshFooter.getView());
        }
        refreshFooter = footer;
        View view = footer.getView();
        view.setVisibility(loading ? VISIBLE : GONE);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, footerHeight, Gravity.BOTTOM));
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        postDelayed(() -> endRefresh(true), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        post(() -> endRefresh(success));
        return this;
    }

    private void endRefresh(boolean success) {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (refreshHeader != null) {
            refreshHeader.onRefreshFinish(success);
            refreshHeader.getView().setVisibility(GONE);
        }
    }

    @Override
    public RefreshLayout finishLoadmore(int delayed) {
        postDelayed(this::finishLoadmore, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        if (loading) {
            loading = false;
            if (refreshFooter != null) {
                refreshFooter.onLoading(false);
                refreshFooter.getView().setVisibility(GONE);
            }
        }
        return this;
    }

    @Override
    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
