/*
 * Binds the activity_main layout, rooted at a ConstraintLayout, to its two image views. inflate
 * builds the view tree and hands it to bind, which finds both images before constructing the
 * binding, so an instance never holds a null field.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.paramconfig.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final AppCompatImageView ivLogo;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
      @NonNull AppCompatImageView ivLogo) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.ivLogo = ivLogo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so the view is added by addView below; a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported in the exception below.
    int id;
    missingId: {
      // Looked up before iv_logo, so when both are missing the exception names imageView3.
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout, the type getRoot
      // returns.
      return new ActivityMainBinding((ConstraintLayout) rootView, imageView3, ivLogo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // E.g. a missing logo gives Missing required view with ID:
    // com.fenrinia.paramconfig:id/iv_logo.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
