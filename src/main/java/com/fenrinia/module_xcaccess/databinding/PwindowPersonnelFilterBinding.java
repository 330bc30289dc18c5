/*
 * Binds the pwindow_personnel_filter layout, whose root is a FrameLayout holding two ImageViews,
 * three LinearLayouts and two TextViews. The inflate overloads inflate the layout and pass its
 * root to bind, which resolves the seven children in a fixed order. bind builds the binding only
 * if all seven are present. The first missing id ends the search and is reported by name.
 */
package com.fenrinia.module_xcaccess.databinding;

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

import com.fenrinia.module_xcaccess.R;

public final class PwindowPersonnelFilterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ImageView ivSelectError;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llErrorMark;

  /**
   * A LinearLayout found by id under the root. It is a separate view from rootView, which is the
   * FrameLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvError;

  /**
   * Private; bind is the only caller, and it passes only non-null views.
   */
  private PwindowPersonnelFilterBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivSelectAll, @NonNull ImageView ivSelectError,
      @NonNull LinearLayout llAll, @NonNull LinearLayout llErrorMark,
      @NonNull LinearLayout llRoot, @NonNull TextView tvAll, @NonNull TextView tvError) {
    this.rootView = rootView;
    this.ivSelectAll = ivSelectAll;
    this.ivSelectError = ivSelectError;
    this.llAll = llAll;
    this.llErrorMark = llErrorMark;
    this.llRoot = llRoot;
    this.tvAll = tvAll;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwindowPersonnelFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwindowPersonnelFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so root is the FrameLayout itself; attaching next needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.pwindow_personnel_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwindowPersonnelFilterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. A null result breaks out with id naming that view, and
    // the later lookups are skipped.
    missingId: {
      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_select_error;
      ImageView ivSelectError = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectError == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_error_mark;
      LinearLayout llErrorMark = ViewBindings.findChildViewById(rootView, id);
      if (llErrorMark == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, matching getRoot's return type.
      return new PwindowPersonnelFilterBinding((FrameLayout) rootView, ivSelectAll, ivSelectError,
          llAll, llErrorMark, llRoot, tvAll, tvError);
    }
    // Example: if ll_all is missing, both image lookups pass, id holds R.id.ll_all, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
