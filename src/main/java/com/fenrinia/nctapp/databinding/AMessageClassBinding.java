/*
 * Binds the a_message_class layout: a button, an included header, a hint container, a RecyclerView
 * and an EmptyStateView under a ConstraintLayout root. inflate builds the layout and defers to
 * bind, which looks up each child in turn and only then calls the private constructor. Any absent
 * child stops bind with a NullPointerException that names the first missing id.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.EmptyStateView;
import com.fenrinia.nctapp.R;

public final class AMessageClassBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGo;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final LinearLayout llOpenHint;

  /**
   * Only the reference is held here; adapter and layout manager setup is left to whoever uses the
   * binding.
   */
  @NonNull
  public final RecyclerView rvMsgClass;

  @NonNull
  public final EmptyStateView viewEmpty;

  /**
   * Reachable only from bind, which has confirmed that every argument is non-null before calling
   * it.
   */
  private AMessageClassBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGo,
      @NonNull ViewHeaderTitleBinding includeTitle, @NonNull LinearLayout llOpenHint,
      @NonNull RecyclerView rvMsgClass, @NonNull EmptyStateView viewEmpty) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.includeTitle = includeTitle;
    this.llOpenHint = llOpenHint;
    this.rvMsgClass = rvMsgClass;
    this.viewEmpty = viewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AMessageClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AMessageClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root; attaching happens
    // separately, and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_message_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AMessageClassBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view, which is then reported.
    int id;
    // Checks run in the order btn_go, include_title, ll_open_hint, rv_msg_class, view_empty; if
    // ll_open_hint and view_empty are both absent, only ll_open_hint is reported.
    missingId: {
      id = R.id.btn_go;
      Button btnGo = ViewBindings.findChildViewById(rootView, id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      // The raw included view is replaced by its own binding, which is what the includeTitle field
      // stores.
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.ll_open_hint;
      LinearLayout llOpenHint = ViewBindings.findChildViewById(rootView, id);
      if (llOpenHint == null) {
        break missingId;
      }

      id = R.id.rv_msg_class;
      RecyclerView rvMsgClass = ViewBindings.findChildViewById(rootView, id);
      if (rvMsgClass == null) {
        break missingId;
      }

      id = R.id.view_empty;
      EmptyStateView viewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (viewEmpty == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a ConstraintLayout, even when every
      // child was found.
      return new AMessageClassBinding((ConstraintLayout) rootView, btnGo, binding_includeTitle,
          llOpenHint, rvMsgClass, viewEmpty);
    }
    // id still holds the value set just before the failed lookup, so the message names the right
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
