/*
 * Binds the start button and the banner view of the dialog_first_guide layout to final fields;
 * inflate builds the layout and bind resolves both children by id. Both views are required, so
 * bind stops with an exception naming the first absent id and never returns a partial binding.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;
import com.youth.banner.Banner;

public final class DialogFirstGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnStartUse;

  @NonNull
  public final Banner viewBanner;

  private DialogFirstGuideBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnStartUse,
      @NonNull Banner viewBanner) {
    this.rootView = rootView;
    this.btnStartUse = btnStartUse;
    this.viewBanner = viewBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_first_guide, parent, false);
    // attachToParent true with a null parent fails at addView, so that combination needs a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstGuideBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, button first, so when both views are missing only btn_start_use
    // is reported.
    missingId: {
      id = R.id.btn_start_use;
      Button btnStartUse = ViewBindings.findChildViewById(rootView, id);
      if (btnStartUse == null) {
        break missingId;
      }

      id = R.id.view_banner;
      Banner viewBanner = ViewBindings.findChildViewById(rootView, id);
      if (viewBanner == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new DialogFirstGuideBinding((ConstraintLayout) rootView, btnStartUse, viewBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
