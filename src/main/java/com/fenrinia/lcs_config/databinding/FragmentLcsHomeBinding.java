/*
 * Binds the fragment_lcs_home layout to typed fields: a RecyclerView, a back ImageView, a title
 * RelativeLayout, a SmartRefreshLayout and an EmptyStateView from a separate view library. Either
 * inflate overload creates the view tree and passes the root to bind. bind fetches the five
 * children and returns the binding only if all of them exist, otherwise it throws
 * NullPointerException with the missing id's name. The binding holds no data and registers no
 * listeners.
 */
package com.fenrinia.lcs_config.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrinia.lcs_config.R;
import com.fenrinia.lib_view.view.EmptyStateView;

public final class FragmentLcsHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView homeRecycleview;

  @NonNull
  public final ImageView lcsBack;

  @NonNull
  public final RelativeLayout lcsTitle;

  /**
   * The field is typed as the library's SmartRefreshLayout, so the view under refreshLayout must
   * be that class or a subclass for the lookup result to be assignable.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final EmptyStateView viewEmpty;

  private FragmentLcsHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView homeRecycleview, @NonNull ImageView lcsBack,
      @NonNull RelativeLayout lcsTitle, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.homeRecycleview = homeRecycleview;
    this.lcsBack = lcsBack;
    this.lcsTitle = lcsTitle;
    this.refreshLayout = refreshLayout;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLcsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLcsHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-based layout params; the
    // optional addView then attaches it, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_lcs_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLcsHomeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    // Each lookup sets id before searching, so after a break id names the view that failed. For
    // example, a missing lcs_title leaves refreshLayout and view_empty unsearched.
    missingId: {
      id = R.id.home_recycleview;
      RecyclerView homeRecycleview = ViewBindings.findChildViewById(rootView, id);
      if (homeRecycleview == null) {
        break missingId;
      }

      id = R.id.lcs_back;
      ImageView lcsBack = ViewBindings.findChildViewById(rootView, id);
      if (lcsBack == null) {
        break missingId;
      }

      id = R.id.lcs_title;
      RelativeLayout lcsTitle = ViewBindings.findChildViewById(rootView, id);
      if (lcsTitle == null) {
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

      // The cast requires the root to be a RelativeLayout, otherwise ClassCastException is thrown.
      return new FragmentLcsHomeBinding((RelativeLayout) rootView, homeRecycleview, lcsBack,
          lcsTitle, refreshLayout, viewEmpty);
    }
    // This point is reached only through a break, so id is always the one whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
