/*
 * Binds the dialog_share layout, a FrameLayout root that holds three LinearLayouts and a text
 * view. bind looks up each id beneath the root and returns a binding only when all four are
 * present; otherwise it throws NullPointerException with the missing id's resource name. inflate
 * just creates the view tree and delegates to bind.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class DialogShareBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llMoments;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llWechat;

  @NonNull
  public final TextView tvShare;

  private DialogShareBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout llMoments,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llWechat, @NonNull TextView tvShare) {
    this.rootView = rootView;
    this.llMoments = llMoments;
    this.llRoot = llRoot;
    this.llWechat = llWechat;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no inherited layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; addView below does, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.ll_moments;
      LinearLayout llMoments = ViewBindings.findChildViewById(rootView, id);
      if (llMoments == null) {
        break missingId;
      }

      id = R.id.ll_root;
      // ll_root is a child found by id. It is a different view from the FrameLayout rootView that
      // getRoot returns.
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_wechat;
      LinearLayout llWechat = ViewBindings.findChildViewById(rootView, id);
      if (llWechat == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // If the root is not a FrameLayout, this cast throws ClassCastException after every lookup
      // has passed.
      return new DialogShareBinding((FrameLayout) rootView, llMoments, llRoot, llWechat, tvShare);
    }
    // id holds the first absent id, so a missing ll_wechat gives a message ending id/ll_wechat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
