/*
 * Gives typed access to the a_unregister layout, whose ConstraintLayout root holds a Button, an
 * EditText, a header include and three TextViews. The inflate overloads inflate the layout and
 * hand the root to bind. bind looks up each required id in turn and passes the results to the
 * private constructor. The first id that cannot be found is turned into a NullPointerException
 * carrying its resource name.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

public final class AUnregisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUnregister;

  @NonNull
  public final EditText editVCode;

  @NonNull
  public final ViewHeaderTitleBinding includeTitle;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvRetryCode;

  @NonNull
  public final TextView tvTitle;

  private AUnregisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUnregister,
      @NonNull EditText editVCode, @NonNull ViewHeaderTitleBinding includeTitle,
      @NonNull TextView tvAction, @NonNull TextView tvRetryCode, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnUnregister = btnUnregister;
    this.editVCode = editVCode;
    this.includeTitle = includeTitle;
    this.tvAction = tvAction;
    this.tvRetryCode = tvRetryCode;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AUnregisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUnregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build the root's layout params from it
    // without attaching. The attach happens below when requested, so bind always receives the
    // layout root.
    View root = inflater.inflate(R.layout.a_unregister, parent, false);
    if (attachToParent) {
      // This call requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AUnregisterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Breaking out of this block leaves id at the failed lookup. For example, if btn_unregister
    // and edit_v_code resolve but include_title does not, id equals R.id.include_title and the
    // message names that view.
    missingId: {
      id = R.id.btn_unregister;
      Button btnUnregister = ViewBindings.findChildViewById(rootView, id);
      if (btnUnregister == null) {
        break missingId;
      }

      id = R.id.edit_v_code;
      EditText editVCode = ViewBindings.findChildViewById(rootView, id);
      if (editVCode == null) {
        break missingId;
      }

      id = R.id.include_title;
      View includeTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeTitle = ViewHeaderTitleBinding.bind(includeTitle);

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_retry_code;
      TextView tvRetryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryCode == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws a
      // ClassCastException here.
      return new AUnregisterBinding((ConstraintLayout) rootView, btnUnregister, editVCode,
          binding_includeTitle, tvAction, tvRetryCode, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
