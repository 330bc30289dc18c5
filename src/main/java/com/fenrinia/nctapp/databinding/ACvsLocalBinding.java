/*
 * Binds the a_cvs_local layout, whose root is a LinearLayout: inflate builds the views and bind
 * gathers two Buttons, the title include, a LinearLayout, a RecyclerView, a TextView and an
 * EmptyStateView into one holder with final fields. bind looks them up in a fixed order, btn_all
 * first and view_empty last, and throws a NullPointerException naming the first ID it cannot find.
 * A layout whose root is not a LinearLayout fails with ClassCastException at the final cast.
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

public final class ACvsLocalBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as LinearLayout to match the layout's top-level element.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAll;

  @NonNull
  public final Button btnDel;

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

  private ACvsLocalBinding(@NonNull LinearLayout rootView, @NonNull Button btnAll,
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
  public static ACvsLocalBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ACvsLocalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and the addView below runs only on request, so bind receives the
    // layout root itself; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.a_cvs_local, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ACvsLocalBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so that, after a break, it identifies the view that was
    // missing.
    int id;
    // Every lookup that returns null breaks out of this labeled block, skipping the constructor
    // and reaching the shared throw.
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
      // Unlike the other views, the include is wrapped in its own binding, so its children are
      // reached through includeTitle.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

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

      // Reached only after all seven lookups succeeded, so every field is non-null; the cast
      // requires the root to be a LinearLayout.
      return new ACvsLocalBinding((LinearLayout) rootView, btnAll, btnDel, binding_includeTitle,
          llManage, rvList, tvSelect, viewEmpty);
    }
    // If both buttons are present but ll_manage is not, the message names R.id.ll_manage, since
    // the checks run in order and the first gap ends binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
