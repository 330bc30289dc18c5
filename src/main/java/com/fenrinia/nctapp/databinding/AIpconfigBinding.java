/*
 * Gives typed access to the a_ipconfig layout. Its ConstraintLayout root contains a horizontal
 * scroll view, six LinearLayouts, two image views, a RecyclerView, a text view, an EmptyStateView
 * and three included layouts. Each included layout is found as a plain view and then wrapped in
 * its own binding, so three fields hold bindings rather than views. Both inflate overloads finish
 * in bind, which checks fifteen IDs in field order and constructs the binding only when every
 * lookup succeeds. Any absent ID ends the lookups at that point and raises an exception naming it.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;

public final class AIpconfigBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView hScrollView;

  /**
   * A nested binding built from the view with ID include_list_title. Its inner views are reached
   * through it, not through this class.
   */
  @NonNull
  public final ViewIpconfigListTitleBinding includeListTitle;

  /**
   * Wraps the view with ID include_page_start the same way, so it is never null once this binding
   * exists.
   */
  @NonNull
  public final IncludePageIpStartBinding includePageStart;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final ImageView ivSwitchView;

  @NonNull
  public final LinearLayout llBtnConfig;

  @NonNull
  public final LinearLayout llBtnReboot;

  @NonNull
  public final LinearLayout llBtnReset;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final LinearLayout llSwitchView;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSelectAll;

  @NonNull
  public final EmptyStateView viewEmpty;

  /**
   * Private, and called only from bind after all fifteen lookups succeed, so each parameter is
   * non-null by the time it is stored.
   */
  private AIpconfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView hScrollView,
      @NonNull ViewIpconfigListTitleBinding includeListTitle,
      @NonNull IncludePageIpStartBinding includePageStart,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull ImageView ivSelectAll,
      @NonNull ImageView ivSwitchView, @NonNull LinearLayout llBtnConfig,
      @NonNull LinearLayout llBtnReboot, @NonNull LinearLayout llBtnReset,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llSelectAll,
      @NonNull LinearLayout llSwitchView, @NonNull RecyclerView rvList,
      @NonNull TextView tvSelectAll, @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.hScrollView = hScrollView;
    this.includeListTitle = includeListTitle;
    this.includePageStart = includePageStart;
    this.includeTitle = includeTitle;
    this.ivSelectAll = ivSelectAll;
    this.ivSwitchView = ivSwitchView;
    this.llBtnConfig = llBtnConfig;
    this.llBtnReboot = llBtnReboot;
    this.llBtnReset = llBtnReset;
    this.llContent = llContent;
    this.llSelectAll = llSelectAll;
    this.llSwitchView = llSwitchView;
    this.rvList = rvList;
    this.tvSelectAll = tvSelectAll;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AIpconfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent. The caller places getRoot(), and parent-dependent layout
    // attributes on the root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AIpconfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_ipconfig, parent, false);
    // The inflater was told not to attach, so this is the only attachment. parent must be non-null
    // when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AIpconfigBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    // Every failed lookup breaks out of this labeled block and skips its return. Falling through
    // to the code after the block therefore always means one ID was not found.
    missingId: {
      id = R.id.h_scroll_view;
      HorizontalScrollView hScrollView = ViewBindings.findChildViewById(rootView, id);
      if (hScrollView == null) {
        break missingId;
      }

      id = R.id.include_list_title;
      View includeListTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeListTitle == null) {
        break missingId;
      }
      // Each of the three included layouts is bound right after its view is found. A nested bind
      // is therefore never handed null, and it runs before the lookups that follow it.
      ViewIpconfigListTitleBinding includeListTitleBinding = ViewIpconfigListTitleBinding.bind(includeListTitle);

      id = R.id.include_page_start;
      View includePageStart = ViewBindings.findChildViewById(rootView, id);
      if (includePageStart == null) {
        break missingId;
      }
      IncludePageIpStartBinding includePageStartBinding = IncludePageIpStartBinding.bind(includePageStart);

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding includeTitleBinding = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.iv_select_all;
      ImageView ivSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectAll == null) {
        break missingId;
      }

      id = R.id.iv_switch_view;
      ImageView ivSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitchView == null) {
        break missingId;
      }

      id = R.id.ll_btn_config;
      LinearLayout llBtnConfig = ViewBindings.findChildViewById(rootView, id);
      if (llBtnConfig == null) {
        break missingId;
      }

      id = R.id.ll_btn_reboot;
      LinearLayout llBtnReboot = ViewBindings.findChildViewById(rootView, id);
      if (llBtnReboot == null) {
        break missingId;
      }

      id = R.id.ll_btn_reset;
      LinearLayout llBtnReset = ViewBindings.findChildViewById(rootView, id);
      if (llBtnReset == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_select_all;
      LinearLayout llSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (llSelectAll == null) {
        break missingId;
      }

      id = R.id.ll_switch_view;
      LinearLayout llSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (llSwitchView == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_select_all;
      TextView tvSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAll == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Because the cast follows all lookups, a root of
      // another type throws ClassCastException even though all fifteen views were found.
      return new AIpconfigBinding((ConstraintLayout) rootView, hScrollView, includeListTitleBinding,
          includePageStartBinding, includeTitleBinding, ivSelectAll, ivSwitchView, llBtnConfig,
          llBtnReboot, llBtnReset, llContent, llSelectAll, llSwitchView, rvList, tvSelectAll,
          viewEmpty);
    }
    // getResourceName turns the stored id into a readable name. For example, if the three includes
    // and both image views resolve but ll_btn_config does not, the message ends with a name such
    // as package:id/ll_btn_config.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
