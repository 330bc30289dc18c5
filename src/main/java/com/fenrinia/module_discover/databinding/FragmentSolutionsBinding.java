/*
 * Binds the fragment_solutions layout: bind finds a RecyclerView, a SmartRefreshLayout and an
 * EmptyStateView under a RelativeLayout root and stores them in final fields, while each inflate
 * method builds the tree and ends in bind. Any absent child stops binding with an exception naming
 * that child's resource.
 */
package com.fenrinia.module_discover.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.module_discover.R;

/**
 * A view binding for the layout fragment_solutions.xml.
 */
public final class FragmentSolutionsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView newsRecycleview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EmptyStateView viewEmpty;

  /**
   * Reachable only from bind, so no instance holds a null view.
   */
  private FragmentSolutionsBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView newsRecycleview, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.newsRecycleview = newsRecycleview;
    this.refreshLayout = refreshLayout;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSolutionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSolutionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_solutions, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the layout root itself, whether or not it was added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSolutionsBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Lookup order fixes which view is reported when several are absent: the first in this order
      // wins.
      id = R.id.news_recycleview;
      RecyclerView newsRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (newsRecycleview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // Searches rootView's descendants only, so the root's own ID is never matched.
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; any other root type throws ClassCastException.
      return new FragmentSolutionsBinding((RelativeLayout) rootView, newsRecycleview, refreshLayout,
          viewEmpty);
    }
    // Turns the ID number into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
