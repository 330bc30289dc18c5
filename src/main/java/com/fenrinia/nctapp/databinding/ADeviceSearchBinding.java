/*
 * Gives typed access to the device search screen whose root is a ConstraintLayout holding the
 * update button, an included header, an EditText, several image views and LinearLayout rows, text
 * views, a SmartRefreshLayout with a RecyclerView, an EmptyStateView, a FloatActionButton and two
 * plain views. inflate builds the tree and passes it to bind, while bind can also be called on a
 * tree inflated elsewhere. bind resolves every required id in a set order and either returns a
 * binding with all references filled or throws, naming the first id it could not find. Beyond
 * these references the object keeps no state.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.lib_view.view.FloatActionButton;
import com.fenrinia.nctapp.R;

public final class ADeviceSearchBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout; getRoot returns it for display or for
   * adding to a container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUpdate;

  /**
   * Holds a second binding over the included header, so its inner views come through that object
   * and not through fields here.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final ImageView ivCloseFilter;

  @NonNull
  public final ImageView ivCloseLlSearch;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final FloatActionButton ivTop;

  @NonNull
  public final LinearLayout llAllSel;

  @NonNull
  public final LinearLayout llEnter;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llNoLogin;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llSelUi;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEnter;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvLoginNum;

  @NonNull
  public final TextView tvNoLogin;

  @NonNull
  public final TextView tvNotloginNum;

  /**
   * Typed as EditText, unlike the TextView fields around it; bind casts whatever sits under
   * tv_search to that class.
   */
  @NonNull
  public final EditText tvSearch;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final EmptyStateView viewEmpty;

  /**
   * Declared as plain View, so bind checks only that some view carries view_enter, whatever its
   * widget class; the same holds for viewNoLogin.
   */
  @NonNull
  public final View viewEnter;

  @NonNull
  public final View viewNoLogin;

  /**
   * Private, so the only way to get an instance is through bind, after each reference has been
   * found; the constructor just stores them.
   */
  private ADeviceSearchBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUpdate,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull ImageView ivCloseFilter,
      @NonNull ImageView ivCloseLlSearch, @NonNull ImageView ivSelect,
      @NonNull FloatActionButton ivTop, @NonNull LinearLayout llAllSel,
      @NonNull LinearLayout llEnter, @NonNull LinearLayout llFilter,
      @NonNull LinearLayout llNoLogin, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSelUi, @NonNull LinearLayout llTab,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvList,
      @NonNull TextView tvEnter, @NonNull TextView tvLabel, @NonNull TextView tvLoginNum,
      @NonNull TextView tvNoLogin, @NonNull TextView tvNotloginNum, @NonNull EditText tvSearch,
      @NonNull TextView tvSelect, @NonNull EmptyStateView viewEmpty, @NonNull View viewEnter,
      @NonNull View viewNoLogin) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.includeTitle = includeTitle;
    this.ivCloseFilter = ivCloseFilter;
    this.ivCloseLlSearch = ivCloseLlSearch;
    this.ivSelect = ivSelect;
    this.ivTop = ivTop;
    this.llAllSel = llAllSel;
    this.llEnter = llEnter;
    this.llFilter = llFilter;
    this.llNoLogin = llNoLogin;
    this.llSearch = llSearch;
    this.llSelUi = llSelUi;
    this.llTab = llTab;
    this.refreshLayout = refreshLayout;
    this.rvList = rvList;
    this.tvEnter = tvEnter;
    this.tvLabel = tvLabel;
    this.tvLoginNum = tvLoginNum;
    this.tvNoLogin = tvNoLogin;
    this.tvNotloginNum = tvNotloginNum;
    this.tvSearch = tvSearch;
    this.tvSelect = tvSelect;
    this.viewEmpty = viewEmpty;
    this.viewEnter = viewEnter;
    this.viewNoLogin = viewNoLogin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ADeviceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with no attachment: the root's layout params are not matched
    // to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ADeviceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the returned view as the layout's root instead of the parent. The
    // parent, if given, still shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.a_device_search, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView fails before binding starts.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the fresh tree whether or not it was attached, so a layout missing an id
    // fails right after inflation.
    return bind(root);
  }

  @NonNull
  public static ADeviceSearchBinding bind(@NonNull View rootView) {
    // Each missing child breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // id is assigned before every lookup so that, after a break, it names the view that failed.
      // With two ids missing, the one checked earlier in this order is the one reported.
      id = R.id.btn_update;
      // The lookup covers descendants of rootView but not rootView itself. The found view is cast
      // to the variable's type, so a view of another class under this id throws ClassCastException
      // instead of reaching the null check.
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The header is bound here before the remaining lookups run, so any failure inside that
      // nested binding surfaces first.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.iv_close_filter;
      ImageView ivCloseFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseFilter == null) {
        break missingId;
      }

      id = R.id.iv_close_ll_search;
      ImageView ivCloseLlSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseLlSearch == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_top;
      FloatActionButton ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_all_sel;
      LinearLayout llAllSel = ViewBindings.findChildViewById(rootView, id);
      if (llAllSel == null) {
        break missingId;
      }

      id = R.id.ll_enter;
      LinearLayout llEnter = ViewBindings.findChildViewById(rootView, id);
      if (llEnter == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_noLogin;
      LinearLayout llNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (llNoLogin == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_sel_ui;
      LinearLayout llSelUi = ViewBindings.findChildViewById(rootView, id);
      if (llSelUi == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // Every lookup starts from rootView, so where rv_list sits relative to refreshLayout does
      // not change how it is found.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView tvEnter = ViewBindings.findChildViewById(rootView, id);
      if (tvEnter == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_login_num;
      TextView tvLoginNum = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginNum == null) {
        break missingId;
      }

      id = R.id.tv_noLogin;
      TextView tvNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvNoLogin == null) {
        break missingId;
      }

      id = R.id.tv_notlogin_num;
      TextView tvNotloginNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNotloginNum == null) {
        break missingId;
      }

      id = R.id.tv_search;
      EditText tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_select;
      TextView tvSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvSelect == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      id = R.id.view_enter;
      View viewEnter = ViewBindings.findChildViewById(rootView, id);
      if (viewEnter == null) {
        break missingId;
      }

      id = R.id.view_noLogin;
      View viewNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewNoLogin == null) {
        break missingId;
      }

      // Only reached when no check broke out, so every argument is non-null. The cast requires the
      // layout's root to be a ConstraintLayout and throws ClassCastException otherwise.
      return new ADeviceSearchBinding((ConstraintLayout) rootView, btnUpdate, binding_includeTitle,
          ivCloseFilter, ivCloseLlSearch, ivSelect, ivTop, llAllSel, llEnter, llFilter, llNoLogin,
          llSearch, llSelUi, llTab, refreshLayout, rvList, tvEnter, tvLabel, tvLoginNum, tvNoLogin,
          tvNotloginNum, tvSearch, tvSelect, viewEmpty, viewEnter, viewNoLogin);
    }
    // Reached only by a break. getResourceName converts the numeric id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that no longer matches these fields fails here rather than producing a binding with
    // empty references.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
