/*
 * Binds the fragment_hotinfo layout, whose RelativeLayout root contains a RecyclerView, a
 * SmartRefreshLayout and an EmptyStateView. inflate produces the view tree and passes its root to
 * bind. bind finds the three children by ID and fails with the resource name of the first absent
 * one; otherwise it returns a binding whose final fields hold them.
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
 * A view binding for the layout fragment_hotinfo.xml.
 */
public final class FragmentHotinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView newsRecycleview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EmptyStateView viewEmpty;

  /**
   * Private: instances exist only through bind, with all three views already found.
   */
  private FragmentHotinfoBinding(@NonNull RelativeLayout rootView,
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
  public static FragmentHotinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHotinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout params; attachment is done below so bind gets the inflated
    // root.
    View root = inflater.inflate(R.layout.fragment_hotinfo, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHotinfoBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before each lookup so that, after a break, it names the view that was not
    // found.
    missingId: {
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
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast needs a RelativeLayout root, or ClassCastException is thrown.
      return new FragmentHotinfoBinding((RelativeLayout) rootView, newsRecycleview, refreshLayout,
          viewEmpty);
    }
    // For example, a layout lacking refreshLayout, after newsRecycleview was found, reports a name
    // ending in id/refreshLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
