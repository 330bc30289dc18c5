/*
 * Holds typed references to the views of the a_product_search layout: a text field, an image, a
 * LinearLayout, a RecyclerView, two text views and an EmptyStateView. Either inflate overload
 * builds the layout and passes its root to bind. bind looks up each required child by id and
 * either returns a complete binding or throws an exception naming the first missing view. Unlike
 * the other screens here, there is no included header, so every field is a plain view.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;

public final class AProductSearchBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivDown;

  @NonNull
  public final LinearLayout llSearchRoot;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final EmptyStateView viewEmpty;

  /**
   * Private, so bind is the only entry point, and every field refers to a view that was found.
   */
  private AProductSearchBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull ImageView ivDown, @NonNull LinearLayout llSearchRoot, @NonNull RecyclerView rvList,
      @NonNull TextView tvAction, @NonNull TextView tvType, @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivDown = ivDown;
    this.llSearchRoot = llSearchRoot;
    this.rvList = rvList;
    this.tvAction = tvAction;
    this.tvType = tvType;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and with no parent, so the root's layout_ attributes are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Supplying parent lets the inflater create matching layout params. Attaching is done
    // separately when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.a_product_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AProductSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    // Each step assigns id before searching, so the failing step's id survives the break. For
    // example, if rv_list is missing, id is R.id.rv_list, and tv_action, tv_type and view_empty
    // are never searched.
    missingId: {
      id = R.id.edit_text;
      // findChildViewById looks only below rootView and returns null when no view matches. A match
      // of an incompatible type fails the cast on assignment.
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.iv_down;
      ImageView ivDown = ViewBindings.findChildViewById(rootView, id);
      if (ivDown == null) {
        break missingId;
      }

      id = R.id.ll_search_root;
      LinearLayout llSearchRoot = ViewBindings.findChildViewById(rootView, id);
      if (llSearchRoot == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new AProductSearchBinding((ConstraintLayout) rootView, editText, ivDown, llSearchRoot,
          rvList, tvAction, tvType, viewEmpty);
    }
    // getResourceName gives the full name, such as one ending in ":id/rv_list", which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
