/*
 * Gives typed access to the a_instructions_local layout: two buttons, a LinearLayout, a
 * RecyclerView, a text view, an EmptyStateView and an included header wrapped in its own binding.
 * Both inflate overloads lead to bind. bind checks seven IDs in field order and returns a binding
 * only if every one resolves; otherwise it throws before any binding exists. Callers therefore
 * never see a partly filled binding.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;

public final class AInstructionsLocalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnDel;

  /**
   * A nested binding for the view with ID include_title, built by bind from that view, rather than
   * the view itself.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final LinearLayout llManage;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvSelect;

  @NonNull
  public final EmptyStateView viewEmpty;

  private AInstructionsLocalBinding(@NonNull LinearLayout rootView, @NonNull Button btnAll,
      @NonNull Button btnDel, @NonNull ViewHeaderTitleBinding includeTitle,
      @NonNull LinearLayout llManage, @NonNull RecyclerView rvList, @NonNull TextView tvSelect,
      @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.btnAll = btnAll;
    this.btnDel = btnDel;
    this.includeTitle = includeTitle;
    this.llManage = llManage;
    this.rvList = rvList;
    this.tvSelect = tvSelect;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AInstructionsLocalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AInstructionsLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater apply the root's layout attributes against it. Passing
    // false leaves attachment to the next step, so a null parent is not allowed when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.a_instructions_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AInstructionsLocalBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btn_all;
      Button btnAll = ViewBindings.findChildViewById(rootView, id);
      if (btnAll == null) {
        break missingId;
      }

      id = R.id.btn_del;
      Button btnDel = ViewBindings.findChildViewById(rootView, id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Built only after include_title is found, so the header binding is never given null. If a
      // later lookup fails, this nested binding is discarded with the rest.
      ViewHeaderTitleBinding includeTitleBinding = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.ll_manage;
      LinearLayout llManage = ViewBindings.findChildViewById(rootView, id);
      if (llManage == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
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

      // Reached only when all seven lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new AInstructionsLocalBinding((LinearLayout) rootView, btnAll, btnDel,
          includeTitleBinding, llManage, rvList, tvSelect, viewEmpty);
    }
    // id is left at the failed lookup. With both buttons and the header present but ll_manage
    // absent, the message ends with a name such as package:id/ll_manage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
