/*
 * Gives typed access to the a_register layout. The layout is built from three includes, each
 * wrapped in its own binding class, plus two text views under a ConstraintLayout root. The inflate
 * overloads inflate the layout and call bind. bind resolves the ids in order and binds each
 * include as soon as it is found, so a fault inside an include surfaces before later ids are
 * checked. Any missing required id stops construction with a NullPointerException that names it.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

public final class ARegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewHeaderTitleBinding include;

  /**
   * This field and includePwd are bindings of other layouts, so their children are reached through
   * those classes' fields.
   */
  @NonNull
  public final ViewEditAccountBinding includeAccount;

  @NonNull
  public final ViewSetPwdBinding includePwd;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvActionHint;

  private ARegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding include, @NonNull ViewEditAccountBinding includeAccount,
      @NonNull ViewSetPwdBinding includePwd, @NonNull TextView tvAction,
      @NonNull TextView tvActionHint) {
    this.rootView = rootView;
    this.include = include;
    this.includeAccount = includeAccount;
    this.includePwd = includePwd;
    this.tvAction = tvAction;
    this.tvActionHint = tvActionHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ARegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ARegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ARegisterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // The order matters for error reporting. If include_account is missing, the header include has
    // already been bound, and the exception names include_account rather than a later id such as
    // tv_action.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_include = ViewHeaderTitleBinding.bind(include);

      id = R.id.include_account;
      View includeAccount = ViewBindings.findChildViewById(rootView, id);
      if (includeAccount == null) {
        break missingId;
      }
      // The account include is bound right away, so an error from inside
      // ViewEditAccountBinding.bind is thrown before include_pwd is looked up.
      ViewEditAccountBinding binding_includeAccount = ViewEditAccountBinding.bind(includeAccount);

      id = R.id.include_pwd;
      View includePwd = ViewBindings.findChildViewById(rootView, id);
      if (includePwd == null) {
        break missingId;
      }
      ViewSetPwdBinding binding_includePwd = ViewSetPwdBinding.bind(includePwd);

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_action_hint;
      TextView tvActionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvActionHint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails with a ClassCastException after
      // all the lookups have succeeded.
      return new ARegisterBinding((ConstraintLayout) rootView, binding_include, binding_includeAccount,
          binding_includePwd, tvAction, tvActionHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
