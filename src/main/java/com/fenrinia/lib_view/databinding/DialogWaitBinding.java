/*
 * Binds the dialog_wait layout, a FrameLayout root with one ImageView and one TextView, through
 * the two inflate methods or by passing an existing root to bind. bind returns a binding only when
 * both children are found, and otherwise throws naming the missing id.
 */
package com.fenrinia.lib_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.R;

public final class DialogWaitBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivWait1;

  @NonNull
  public final TextView tvWait;

  private DialogWaitBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivWait1,
      @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.ivWait1 = ivWait1;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned unattached, with no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The step below attaches the root only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.dialog_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is set before each lookup. For example, if iv_wait1 is found but tv_wait is absent, the
    // second lookup breaks and the message names tv_wait.
    missingId: {
      id = R.id.iv_wait1;
      ImageView ivWait1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWait1 == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // Only a FrameLayout root passes this cast; any other type throws a ClassCastException.
      return new DialogWaitBinding((FrameLayout) rootView, ivWait1, tvWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
