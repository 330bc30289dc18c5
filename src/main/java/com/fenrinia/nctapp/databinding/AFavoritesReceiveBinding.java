/*
 * Binds the favorites receive screen's layout to typed fields: a confirm button, the shared header
 * binding, a RecyclerView and a user text view. Both inflate overloads inflate the layout and
 * forward the root to bind, which callers may also use on an existing tree. bind finds the four
 * views in order and throws with the name of the first missing one. When all are found, it returns
 * a single instance holding them and the root.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.nctapp.R;

public final class AFavoritesReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvUser;

  /**
   * Private, so the only way to construct an instance is through bind after all lookups succeed.
   */
  private AFavoritesReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull RecyclerView rvList,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.includeTitle = includeTitle;
    this.rvList = rvList;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AFavoritesReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AFavoritesReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root. Attaching is left to addView
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_favorites_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AFavoritesReceiveBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that could not be found.
    int id;
    // Each id is assigned before its lookup, so a break leaves id naming the absent view. For
    // example, if rv_list is missing after btn_confirm and include_title were found, the exception
    // names rv_list and tv_user is not checked.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The header view is wrapped by the header library's own binding, giving typed access to its
      // children.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // Runs only when all four views were found; the cast throws ClassCastException unless the
      // root is a ConstraintLayout.
      return new AFavoritesReceiveBinding((ConstraintLayout) rootView, btnConfirm,
          binding_includeTitle, rvList, tvUser);
    }
    // Maps the id of the first missing view to its resource name so the exception says which entry
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
