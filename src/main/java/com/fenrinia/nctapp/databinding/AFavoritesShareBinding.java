/*
 * Binds the favorites share screen's layout to typed fields: the shared header binding, an image
 * view, two LinearLayout containers and a hint text view. The inflate overloads build the tree and
 * hand its root to bind, which can also be called on an existing tree. bind checks the header
 * first and then the other four views. It throws at the first missing one; otherwise it returns
 * one instance holding all of them.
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

public final class AFavoritesShareBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind once every view has been located.
   */
  private AFavoritesShareBinding(@NonNull ConstraintLayout rootView,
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
  public static AFavoritesShareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AFavoritesShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so the layout root is returned. Any attaching is done by
    // addView below, which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.a_favorites_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AFavoritesShareBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that could not be found.
    int id;
    // Here the header is checked first, so a missing header is reported ahead of any other missing
    // view. For example, with include_title and ll_save both absent, id stays at
    // R.id.include_title.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The found header view is wrapped by the header library's binding, so its children are
      // reached through includeTitle.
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

      // Reached only after all five lookups succeed; the root must be a ConstraintLayout for the
      // cast to pass.
      return new AFavoritesShareBinding((ConstraintLayout) rootView, binding_includeTitle, ivQcode,
          llQCode, llSave, tvTimeHint);
    }
    // Converts the failing id into its full resource name so the exception message names the
    // missing entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
