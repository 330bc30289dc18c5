/*
 * Holds the view_item_search layout, whose ConstraintLayout root contains a filter ImageView.
 * inflate builds the layout and passes it to bind, which looks up that one child by ID and throws
 * NullPointerException naming the ID if it is not there.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class ViewItemSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivFilter;

  private ViewItemSearchBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivFilter) {
    this.rootView = rootView;
    this.ivFilter = ivFilter;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent only by the explicit addView below, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewItemSearchBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, breaking out leaves id as R.id.iv_filter, which the code after the
    // block turns into a resource name for the error.
    missingId: {
      id = R.id.iv_filter;
      ImageView ivFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivFilter == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ViewItemSearchBinding((ConstraintLayout) rootView, ivFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
