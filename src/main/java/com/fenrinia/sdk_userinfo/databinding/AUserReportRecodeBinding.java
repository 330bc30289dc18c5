/*
 * Gives typed access to the a_user_report_recode layout: its RelativeLayout root, an included
 * title header, a RecyclerView and an EmptyStateView. The inflate overloads inflate the layout and
 * pass the root to bind. bind looks up the three children in that order and builds the object only
 * when all are present. Otherwise it throws a NullPointerException that names the first missing
 * id.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.sdk_userinfo.R;

public final class AUserReportRecodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewHeaderTitleBinding includeUserTitle;

  /**
   * reportRecodeRv and viewEmpty are bound together or not at all, so code using one can rely on
   * the other being non-null.
   */
  @NonNull
  public final RecyclerView reportRecodeRv;

  @NonNull
  public final EmptyStateView viewEmpty;

  private AUserReportRecodeBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewHeaderTitleBinding includeUserTitle, @NonNull RecyclerView reportRecodeRv,
      @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.includeUserTitle = includeUserTitle;
    this.reportRecodeRv = reportRecodeRv;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AUserReportRecodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUserReportRecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses parent for layout params; with
    // attachToParent true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.a_user_report_recode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AUserReportRecodeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.include_user_title;
      View includeUserTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeUserTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeUserTitle = ViewHeaderTitleBinding.bind(includeUserTitle);

      id = R.id.report_recode_rv;
      RecyclerView reportRecodeRv = ViewBindings.findChildViewById(rootView, id);
      if (reportRecodeRv == null) {
        break missingId;
      }

      id = R.id.view_empty;
      // The assignment casts to EmptyStateView, so a child with this id of another type throws
      // ClassCastException.
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      return new AUserReportRecodeBinding((RelativeLayout) rootView, binding_includeUserTitle,
          reportRecodeRv, viewEmpty);
    }
    // For example, with view_empty missing, id still holds R.id.view_empty here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
