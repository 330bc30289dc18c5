/*
 * View binding for view_item_content: iv_next, tv_left, tv_right and view_line are looked up under
 * the root and kept as fields. view_line is bound as a plain View, so any view type works for it.
 * The root is cast to ConstraintLayout for getRoot. If a lookup fails, bind throws an exception
 * naming that resource.
 */
package com.fenrinia.lib_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrinia.lib_view.R;

public final class ViewItemContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvLeft;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final View viewLine;

  /**
   * Private, so every instance passes the lookups in bind first.
   */
  private ViewItemContentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivNext, @NonNull TextView tvLeft, @NonNull TextView tvRight, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivNext = ivNext;
    this.tvLeft = tvLeft;
    this.tvRight = tvRight;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes are not applied as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the item root itself; the parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.view_item_content, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each break skips the return and reports the id that was being looked up.
    missingId: {
      id = R.id.iv_next;
      ImageView ivNext = rootView.findViewById(id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_left;
      TextView tvLeft = rootView.findViewById(id);
      if (tvLeft == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }


      // The cast fails with ClassCastException if the layout root is not a ConstraintLayout.
      return new ViewItemContentBinding((ConstraintLayout) rootView, ivNext, tvLeft, tvRight, viewLine);
    }
    // The id is resolved to a name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
