/*
 * Binds the a_base_share layout: inflate builds the view tree and bind collects the title include,
 * an ImageView, two LinearLayouts and a TextView into one holder with final fields. Lookups run in
 * declaration order, and the first absent ID ends binding with a NullPointerException naming that
 * resource. The title include gets its own ViewHeaderTitleBinding, and the root is cast to
 * ConstraintLayout, so the layout's root type must match.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.nctapp.R;

public final class ABaseShareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final ImageView ivQcode;

  @NonNull
  public final LinearLayout llQCode;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final TextView tvTimeHint;

  private ABaseShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull ImageView ivQcode,
      @NonNull LinearLayout llQCode, @NonNull LinearLayout llSave, @NonNull TextView tvTimeHint) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.ivQcode = ivQcode;
    this.llQCode = llQCode;
    this.llSave = llSave;
    this.tvTimeHint = tvTimeHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ABaseShareBinding inflate(@NonNull LayoutInflater inflater) {
    // The shortcut passes a null parent and false, so no container is involved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ABaseShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; it is added to explicitly
    // afterwards so the returned binding wraps the inflated root.
    View root = inflater.inflate(R.layout.a_base_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ABaseShareBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup so the error path can report it.
    int id;
    // A missing view at any step skips the constructor and falls through to the throw below.
    missingId: {
      View includeTitle;
      id = R.id.include_title;
      includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The include's root view is wrapped so callers reach the title's inner views through
      // includeTitle.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.iv_qcode;
      ImageView ivQcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQcode == null) {
        break missingId;
      }

      id = R.id.ll_q_code;
      LinearLayout llQCode = ViewBindings.findChildViewById(rootView, id);
      if (llQCode == null) {
        break missingId;
      }

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.tv_time_hint;
      TextView tvTimeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeHint == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every field of the new binding is
      // non-null.
      return new ABaseShareBinding((ConstraintLayout) rootView, binding_includeTitle, ivQcode,
          llQCode, llSave, tvTimeHint);
    }
    // getResourceName turns the failing integer ID into a readable package:type/entry name; with
    // tv_time_hint absent, the message names R.id.tv_time_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
