/*
 * Binds the splash layout. inflate builds R.layout.a_splash, and bind finds its two image views.
 * bind then returns a binding whose root is a ConstraintLayout, or throws a NullPointerException
 * that names the first missing id.
 */
package com.fenrinia.nctapp.databinding;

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

import com.fenrinia.nctapp.R;

public final class ASplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final AppCompatImageView ivLogo;

  /**
   * Only bind calls this, after both lookups succeed.
   */
  private ASplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView3,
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
  public static ASplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ASplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from the parent when one is given; attachment is left to the next step.
    View root = inflater.inflate(R.layout.a_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ASplashBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first miss, leave the block with its id.
    int id;
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      // Declared as AppCompatImageView, so the view under iv_logo must be that class or a
      // subclass, or the assignment throws ClassCastException.
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ASplashBinding((ConstraintLayout) rootView, imageView3, ivLogo);
    }
    // Here id is either imageView3 or iv_logo, whichever lookup came back null first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
