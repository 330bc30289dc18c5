/*
 * Holds typed references to the views of the pwindow_filter layout: two ImageViews, three
 * LinearLayouts and two TextViews under a FrameLayout root. Either inflate overload builds the
 * tree and hands it to bind, which can also wrap an existing tree. bind checks all seven children
 * in declaration order and constructs an instance only when every one is found. The first absent
 * id is reported in a NullPointerException, and nothing partial is returned.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class PwindowFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ImageView ivSelectVideo;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llVideoMark;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvVideo;

  /**
   * Only bind calls this private constructor, and only after every argument has been found, so all
   * seven public fields are non-null once set.
   */
  private PwindowFilterBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivSelectAll,
      @NonNull ImageView ivSelectVideo, @NonNull LinearLayout llAll, @NonNull LinearLayout llRoot,
      @NonNull LinearLayout llVideoMark, @NonNull TextView tvAll, @NonNull TextView tvVideo) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.ivSelectVideo = ivSelectVideo;
    this.llAll = llAll;
    this.llRoot = llRoot;
    this.llVideoMark = llVideoMark;
    this.tvAll = tvAll;
    this.tvVideo = tvVideo;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwindowFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwindowFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, with parent supplying only layout parameters. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.pwindow_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwindowFilterBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // The seven lookups run in this fixed order. For example, a tree holding both ImageViews and
      // ll_all but lacking ll_root breaks with id set to R.id.ll_root, and ll_video_mark, tv_all
      // and tv_video are never checked.
      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_select_video;
      ImageView ivSelectVideo = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectVideo == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_video_mark;
      LinearLayout llVideoMark = ViewBindings.findChildViewById(rootView, id);
      if (llVideoMark == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_video;
      TextView tvVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvVideo == null) {
        break missingId;
      }

      // The root is cast only after all seven children are found. A root that is not a FrameLayout
      // throws ClassCastException here instead of the missing-view error.
      return new PwindowFilterBinding((FrameLayout) rootView, ivSelectAll, ivSelectVideo, llAll,
          llRoot, llVideoMark, tvAll, tvVideo);
    }
    // The message carries the package:id/entry name of the single id that failed, taken from the
    // id value left by the last assignment before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
