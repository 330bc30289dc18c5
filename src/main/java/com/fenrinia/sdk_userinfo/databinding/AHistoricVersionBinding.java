/*
 * Holds typed references to the a_historic_version layout: a FrameLayout container, the included
 * header title as a nested binding, a RecyclerView list and an EmptyStateView. inflate builds the
 * tree and defers to bind. bind looks up each id under the root in order and either returns a
 * populated instance or throws naming the first id it cannot find.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.sdk_userinfo.R;

public final class AHistoricVersionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final EmptyStateView viewEmpty;

  private AHistoricVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flFragment, @NonNull ViewHeaderTitleBinding includeTitle,
      @NonNull RecyclerView rvList, @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.flFragment = flFragment;
    this.includeTitle = includeTitle;
    this.rvList = rvList;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AHistoricVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AHistoricVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done below by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_historic_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AHistoricVersionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_fragment;
      FrameLayout flFragment = ViewBindings.findChildViewById(rootView, id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Built only after the include's null check, so ViewHeaderTitleBinding.bind always receives
      // a found view.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new AHistoricVersionBinding((ConstraintLayout) rootView, flFragment,
          binding_includeTitle, rvList, viewEmpty);
    }
    // Reached only by a break; id names the failed lookup, for example R.id.rv_list when
    // fl_fragment and include_title resolve but rv_list does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
