/*
 * Gives typed access to the views of the a_logistics layout, whose root must be a
 * ConstraintLayout. Both inflate methods inflate the layout and then call bind; callers can also
 * pass bind a view that is already inflated. bind finds each required child by id and hands them
 * to the private constructor. The object keeps final references taken at bind time. If a required
 * child is missing, construction stops with a NullPointerException that names its resource id.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.view.LogisticsHistoryView;

public final class ALogisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final EditText editSearch;

  /**
   * This is a nested binding for the included header, not a plain View, so the header's own
   * children are reached through its fields.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final EmptyStateView viewEmpty;

  @NonNull
  public final LogisticsHistoryView viewHistory;

  private ALogisticsBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clSearch,
      @NonNull EditText editSearch, @NonNull ViewHeaderTitleBinding includeTitle,
      @NonNull ImageView ivSearch, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvList, @NonNull EmptyStateView viewEmpty,
      @NonNull LogisticsHistoryView viewHistory) {
    this.rootView = rootView;
    this.clSearch = clSearch;
    this.editSearch = editSearch;
    this.includeTitle = includeTitle;
    this.ivSearch = ivSearch;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.viewEmpty = viewEmpty;
    this.viewHistory = viewHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALogisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALogisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // the parent without attaching the root. The attach, when requested, happens below through
    // addView, and bind then gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.a_logistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALogisticsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break out of this labelled block skips the return and leaves id holding the id that was
    // not found. For example, if cl_search is present but edit_search is not, id equals
    // R.id.edit_search when control reaches the throw.
    missingId: {
      id = R.id.cl_search;
      ConstraintLayout clSearch = ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.edit_search;
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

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

      id = R.id.view_history;
      LogisticsHistoryView viewHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewHistory == null) {
        break missingId;
      }

      // Even when every child was found, a root that is not a ConstraintLayout fails at this cast
      // with a ClassCastException.
      return new ALogisticsBinding((ConstraintLayout) rootView, clSearch, editSearch,
          binding_includeTitle, ivSearch, refreshLayout, rvList, viewEmpty, viewHistory);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
