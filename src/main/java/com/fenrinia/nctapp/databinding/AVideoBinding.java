/*
 * Builds a typed holder for the views of the a_video layout, either by inflating that layout or by
 * wrapping a view tree the caller already has. Both inflate overloads end in bind. bind looks up
 * ten child views by resource ID in a fixed order and fails on the first one it cannot find. The
 * resulting object keeps the root ConstraintLayout and final references to those ten views, so
 * callers read them as fields instead of repeating lookups.
 */
package com.fenrinia.nctapp.databinding;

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

import com.fenrinia.nctapp.R;

public final class AVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clWebview;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final SeekBar viewProgress;

  @NonNull
  public final WebView webView;

  /**
   * Private, so bind is the only place instances are made, and each argument has already passed a
   * null check there.
   */
  private AVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clWebview,
      @NonNull FrameLayout flVideoContainer, @NonNull ImageView ivClose, @NonNull ImageView ivReload,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llTitle, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull SeekBar viewProgress, @NonNull WebView webView) {
    this.rootView = rootView;
    this.clWebview = clWebview;
    this.flVideoContainer = flVideoContainer;
    this.ivClose = ivClose;
    this.ivReload = ivReload;
    this.llRoot = llRoot;
    this.llTitle = llTitle;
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
  public static AVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater still uses parent for
    // layout params, and bind gets the layout's own root instead of parent.
    View root = inflater.inflate(R.layout.a_video, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; with parent null this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.cl_webview;
      // findChildViewById is generic in its return type, so a view with this ID but of an
      // incompatible class throws ClassCastException here instead of taking the missing-view path.
      ConstraintLayout clWebview = ViewBindings.findChildViewById(rootView, id);
      if (clWebview == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reload;
      ImageView ivReload = ViewBindings.findChildViewById(rootView, id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_progress;
      SeekBar viewProgress = ViewBindings.findChildViewById(rootView, id);
      if (viewProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the bound tree's root to be a ConstraintLayout, otherwise
      // ClassCastException is thrown after every lookup has succeeded.
      return new AVideoBinding((ConstraintLayout) rootView, clWebview, flVideoContainer, ivClose,
          ivReload, llRoot, llTitle, tvRight, tvTitle, viewProgress, webView);
    }
    // Example: if cl_webview and flVideoContainer are found but iv_close is not, id is
    // R.id.iv_close and the message ends with a name of the form package:id/iv_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
