/*
 * Binds the a_message_list layout, whose root is a ConstraintLayout holding an included header, a
 * SmartRefreshLayout, a RecyclerView and an EmptyStateView. inflate builds the layout and passes
 * its root to bind; bind resolves the four children in order and only then constructs the object.
 * Because the constructor is private and bind throws on any absent child, every instance has all
 * fields non-null.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;

public final class AMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  /**
   * The refresh container is a SmartRefreshLayout from the scwang library; its id is
   * refreshLayout, in camel case, unlike the other ids here.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvMsgList;

  @NonNull
  public final EmptyStateView viewEmpty;

  private AMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvMsgList, @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.includeTitle = includeTitle;
    this.refreshLayout = refreshLayout;
    this.rvMsgList = rvMsgList;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root instead of the parent; the later addView
    // gives the same attached result, provided parent is non-null.
    View root = inflater.inflate(R.layout.a_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AMessageListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // Four lookups run in this order; the first null result jumps to the error report below with
    // id still set to that lookup's value.
    missingId: {
      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Turns the included header view into its own binding so callers use includeTitle's fields,
      // not a bare View.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_msg_list;
      RecyclerView rvMsgList = ViewBindings.findChildViewById(rootView, id);
      if (rvMsgList == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new AMessageListBinding((ConstraintLayout) rootView, binding_includeTitle,
          refreshLayout, rvMsgList, viewEmpty);
    }
    // getResourceName gives a readable package:type/entry name, so a missing list reports a name
    // ending in id/rv_msg_list rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
