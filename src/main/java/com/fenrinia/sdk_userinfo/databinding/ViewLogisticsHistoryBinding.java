/*
 * Wraps the view_logistics_history layout, a LinearLayout root holding a LinearLayout and a
 * RecyclerView, in typed fields. inflate creates the layout and passes its root to bind, which
 * looks up both children and throws a NullPointerException naming the first one absent.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.sdk_userinfo.R;

public final class ViewLogisticsHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCloseSearch;

  @NonNull
  public final RecyclerView rvSearchHistory;

  private ViewLogisticsHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCloseSearch, @NonNull RecyclerView rvSearchHistory) {
    this.rootView = rootView;
    this.llCloseSearch = llCloseSearch;
    this.rvSearchHistory = rvSearchHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLogisticsHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLogisticsHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root, not parent; when
    // attachToParent is true the root is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_logistics_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLogisticsHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    // A null from either lookup jumps past the return to the throw, leaving id set to the ID that
    // failed.
    missingId: {
      id = R.id.ll_close_search;
      LinearLayout llCloseSearch = ViewBindings.findChildViewById(rootView, id);
      if (llCloseSearch == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewLogisticsHistoryBinding((LinearLayout) rootView, llCloseSearch,
          rvSearchHistory);
    }
    // With only two lookups, id here is either ll_close_search or rv_search_history, whichever
    // failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
