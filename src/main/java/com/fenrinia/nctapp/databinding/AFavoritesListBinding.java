/*
 * Binds the favorites list screen's layout to typed fields: a share button, an add image button,
 * the shared header binding and a RecyclerView. The inflate overloads inflate the layout and pass
 * the root to bind. bind finds each of the four views in turn and throws naming the first that is
 * absent. Otherwise it returns an instance holding them and the root.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.nctapp.R;

public final class AFavoritesListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final ImageButton ibAdd;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private AFavoritesListBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShare,
      @NonNull ImageButton ibAdd, @NonNull ViewHeaderTitleBinding includeTitle,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.ibAdd = ibAdd;
    this.includeTitle = includeTitle;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AFavoritesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AFavoritesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the layout root itself is returned; attaching, when
    // requested, happens through addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.a_favorites_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AFavoritesListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that could not be found.
    int id;
    // id is set before each lookup, so after a break it holds the failing view's id. For example,
    // with btn_share and ib_add present but include_title absent, the message names include_title
    // and rv_list is not checked.
    missingId: {
      id = R.id.btn_share;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.ib_add;
      ImageButton ibAdd = ViewBindings.findChildViewById(rootView, id);
      if (ibAdd == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // Wraps the found header view in the header library's binding so its children are reached
      // through includeTitle.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; reached only when all four lookups
      // succeeded.
      return new AFavoritesListBinding((ConstraintLayout) rootView, btnShare, ibAdd,
          binding_includeTitle, rvList);
    }
    // Converts the missing view's id into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
