/*
 * Binds the activity_home_lcs layout, whose root is a RelativeLayout, to typed fields so callers
 * can reach its single TabView child without casts. Callers either inflate through one of the
 * inflate overloads or wrap an existing view with bind. Both routes end in bind, which throws
 * NullPointerException naming the id when the child is missing.
 */
package com.fenrinia.lcs_config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lcs_config.R;
import com.fenrinia.lib_view.view.TabView;

public final class ActivityHomeLcsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TabView tabView;

  private ActivityHomeLcsBinding(@NonNull RelativeLayout rootView, @NonNull TabView tabView) {
    this.rootView = rootView;
    this.tabView = tabView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeLcsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeLcsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives the root layout params built from it but never attaches the root here;
    // attaching happens below only on request, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_home_lcs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeLcsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    missingId: {
      id = R.id.tabView;
      TabView tabView = ViewBindings.findChildViewById(rootView, id);
      if (tabView == null) {
        break missingId;
      }

      // The cast requires the given root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new ActivityHomeLcsBinding((RelativeLayout) rootView, tabView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
