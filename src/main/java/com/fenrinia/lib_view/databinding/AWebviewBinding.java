/*
 * Binds the a_webview layout: a ConstraintLayout root with a title row; back, forward, close and
 * reload icons; a function row; a SmartRefreshLayout; a SeekBar; a WebView; a FrameLayout for
 * video; and a marker view. bind looks up all fifteen children one after another and builds the
 * binding only when every lookup succeeds, so each public field is non-null. The first missing id
 * ends the lookups and is reported in a NullPointerException.
 */
package com.fenrinia.lib_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrinia.lib_view.R;

public final class AWebviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Argument order must match the call in bind. Several parameters share a type (four
     * ImageViews, three LinearLayouts, two TextViews), so swapping two of them would still compile
     * and would quietly store one view in another view's field.
     */
    private AWebviewBinding(ConstraintLayout rootView, ConstraintLayout clWebview, FrameLayout flVideoContainer, ImageView ivBack, ImageView ivClose, ImageView ivForward, ImageView ivReload, LinearLayout llFunction, LinearLayout llRoot, LinearLayout llTitle, SmartRefreshLayout refreshLayout, TextView tvRight, TextView tvTitle, View vMark, SeekBar viewProgress, WebView webView) {
        this.rootView = rootView;
        this.clWebview = clWebview;
        this.flVideoContainer = flVideoContainer;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.ivForward = ivForward;
        this.ivReload = ivReload;
        this.llFunction = llFunction;
        this.llRoot = llRoot;
        this.llTitle = llTitle;
        this.refreshLayout = refreshLayout;
        this.tvRight = tvRight;
        this.tvTitle = tvTitle;
        this.vMark = vMark;
        this.viewProgress = viewProgress;
        this.webView = webView;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AWebviewBinding inflate(LayoutInflater inflater) {
        // Inflates detached, with no parent and no parent layout params.
        return inflate(inflater, null, false);
    }

    public static AWebviewBinding inflate(LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachRoot) {
        // Inflation never attaches here. The optional addView below does it, so the view is not
        // added twice, and a non-null parent is needed whenever attachRoot is true.
        View view = inflater.inflate(R.layout.a_webview, viewGroup, false);
        if (attachRoot) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static AWebviewBinding bind(View view) {
        // Holds the id of the current lookup. Each assignment comes before its lookup, so after a
        // break it names the view that was missing, not the one before it.
        int id;
        // Every null check breaks out to the throw below. The return inside the block is reached
        // only when all fifteen lookups succeed.
        missingId:
        {
            id = R.id.cl_webview;
            ConstraintLayout clWebview = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            if(clWebview == null) {
                break missingId;
            }

            id = R.id.flVideoContainer;
            FrameLayout flVideoContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if(flVideoContainer == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, id);
            if(ivBack == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, id);
            if(ivClose == null) {
                break missingId;
            }

            id = R.id.iv_forward;
            ImageView ivForward = (ImageView) ViewBindings.findChildViewById(view, id);
            if(ivForward == null) {
                break missingId;
            }

            id = R.id.iv_reload;
            ImageView ivReload = (ImageView) ViewBindings.findChildViewById(view, id);
            if(ivReload == null) {
                break missingId;
            }

            id = R.id.ll_function;
            LinearLayout llFunction = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if(llFunction == null) {
                break missingId;
            }

            id = R.id.ll_root;
            LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if(llRoot == null) {
                break missingId;
            }

            id = R.id.ll_title;
            LinearLayout llTitle = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if(llTitle == null) {
                break missingId;
            }

            id = R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewBindings.findChildViewById(view, id);
            if(refreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_right;
            TextView tvRight = (TextView) ViewBindings.findChildViewById(view, id);
            if(tvRight == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if(tvTitle == null) {
                break missingId;
            }

            // Declared ahead of its id assignment and kept as a plain View with no cast, so a view
            // of any type with this id is accepted.
            View vMark;
            id = R.id.v_mark;
            vMark = ViewBindings.findChildViewById(view, id);
            if(vMark == null) {
                break missingId;
            }

            id = R.id.view_progress;
            // Each cast lookup assumes the view's type. A view with this id that is not a SeekBar
            // throws ClassCastException here instead of the missing-id error.
            SeekBar viewProgress = (SeekBar) ViewBindings.findChildViewById(view, id);
            if(viewProgress == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = (WebView) ViewBindings.findChildViewById(view, id);
            if(webView == null) {
                break missingId;
            }

            // The inflated view is cast to ConstraintLayout as the root. The found children are
            // passed in the constructor's exact parameter order.
            return new AWebviewBinding((ConstraintLayout) view, clWebview, flVideoContainer, ivBack, ivClose, ivForward, ivReload, llFunction, llRoot, llTitle, refreshLayout, tvRight, tvTitle, vMark, viewProgress, webView);
        }
        // getResourceName expands the failing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * The view with the ID {@code v_mark}.
     */
    @NonNull
    public final View vMark;

    /**
     * The {@link ConstraintLayout} with the ID {@code cl_webview}.
     */
    @NonNull
    public final ConstraintLayout clWebview;

    /**
     * The {@link FrameLayout} with the ID {@code flVideoContainer}.
     */
    @NonNull
    public final FrameLayout flVideoContainer;

    /**
     * The {@link ImageView} with the ID {@code iv_back}.
     */
    @NonNull
    public final ImageView ivBack;

    /**
     * The {@link ImageView} with the ID {@code iv_close}.
     */
    @NonNull
    public final ImageView ivClose;

    /**
     * The {@link ImageView} with the ID {@code iv_forward}.
     */
    @NonNull
    public final ImageView ivForward;

    /**
     * The {@link ImageView} with the ID {@code iv_reload}.
     */
    @NonNull
    public final ImageView ivReload;

    /**
     * The {@link LinearLayout} with the ID {@code ll_function}.
     */
    @NonNull
    public final LinearLayout llFunction;

    /**
     * The {@link LinearLayout} with the ID {@code ll_root}.
     */
    @NonNull
    public final LinearLayout llRoot;

    /**
     * The {@link LinearLayout} with the ID {@code ll_title}.
     */
    @NonNull
    public final LinearLayout llTitle;

    /**
     * The {@link SmartRefreshLayout} with the ID {@code refreshLayout}.
     */
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The {@link TextView} with the ID {@code tv_right}.
     */
    @NonNull
    public final TextView tvRight;

    /**
     * The {@link TextView} with the ID {@code tv_title}.
     */
    @NonNull
    public final TextView tvTitle;

    /**
     * The {@link SeekBar} with the ID {@code view_progress}.
     */
    @NonNull
    public final SeekBar viewProgress;

    /**
     * The {@link WebView} with the ID {@code webView}.
     */
    @NonNull
    public final WebView webView;
}
