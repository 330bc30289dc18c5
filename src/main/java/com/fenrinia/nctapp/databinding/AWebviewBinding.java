/*
 * Holds typed references to the views of the a_webview layout: a web view, a progress SeekBar,
 * image views, text views, a refresh layout and a frame container. inflate builds the view tree
 * from the layout and hands it to bind. bind finds each view by id, and the private constructor
 * stores the results in final fields, so callers never call findViewById themselves. A layout
 * missing any of the fourteen ids makes bind throw instead of returning a partial object.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrinia.nctapp.R;
import com.tencent.smtt.sdk.WebView;

@SuppressWarnings("ALL")
public final class AWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWebview;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final LinearLayout llFunction;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SeekBar viewProgress;

  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this, after every lookup has returned non-null, which is what backs the
   * NonNull marks on the fields.
   */
  private AWebviewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clWebview,
      @NonNull FrameLayout flVideoContainer, @NonNull ImageView ivBack, @NonNull ImageView ivClose,
      @NonNull ImageView ivForward, @NonNull ImageView ivReload, @NonNull LinearLayout llFunction,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull SeekBar viewProgress, @NonNull WebView webView) {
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
    this.viewProgress = viewProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps parent only for resolving the root's layout params, and addView
    // below does the attaching only when attachToParent is true; in that case parent must not be
    // null.
    View root = inflater.inflate(R.layout.a_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AWebviewBinding bind(@NonNull View rootView) {
    // Each step assigns id before searching, so after a break id names the first view that was
    // absent.
    int id;
    // Lookups run in a fixed order, and the first null jumps past the return to the throw below,
    // so views after it are never searched.
    missingId: {
      id = R.id.cl_webview;
      ConstraintLayout clWebview = rootView.findViewById(id);
      if (clWebview == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = rootView.findViewById(id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_forward;
      ImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.iv_reload;
      ImageView ivReload = rootView.findViewById(id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.ll_function;
      LinearLayout llFunction = rootView.findViewById(id);
      if (llFunction == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_progress;
      SeekBar viewProgress = rootView.findViewById(id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // all ids were found.
      return new AWebviewBinding((ConstraintLayout) rootView, clWebview, flVideoContainer, ivBack,
          ivClose, ivForward, ivReload, llFunction, llRoot, llTitle, refreshLayout, tvRight, tvTitle,
          viewProgress, webView);
    }
    // getResourceName turns the numeric id into the package:type/entry form, so an absent iv_back
    // yields a message ending in id/iv_back.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
