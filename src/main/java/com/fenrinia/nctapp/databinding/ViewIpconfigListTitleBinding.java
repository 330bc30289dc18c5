/*
 * Holds the view_ipconfig_list_title layout, whose root is a LinearLayout with no child views
 * referenced. inflate builds the layout and passes it to bind, which only checks for null and
 * wraps the root.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fenrinia.nctapp.R;

public final class ViewIpconfigListTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewIpconfigListTitleBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIpconfigListTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIpconfigListTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_ipconfig_list_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIpconfigListTitleBinding bind(@NonNull View rootView) {
    // The layout exposes no child views, so there are no ID lookups to fail and null is the only
    // case checked; the message names the argument instead of an ID.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException if the root is not a LinearLayout.
    return new ViewIpconfigListTitleBinding((LinearLayout) rootView);
  }
}
