/*
 * Inflates the view_set_pwd layout and finds its required child views by id. Both inflate
 * overloads end in bind. bind looks the views up in a fixed order and stops at the first one that
 * is missing, so a binding is only built once all ten were found. The first missing id is reported
 * by name in a NullPointerException.
 */
package com.fenrinia.sdk_userinfo.databinding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.sdk_userinfo.R;

/**
 * Holds the views of view_set_pwd: the SMS code, the new password twice with delete and show buttons, the error hint and the confirm button. All fields are non-null once bind returns.
 */
public final class ViewSetPwdBinding implements ViewBinding {
  /**
   * The layout's root view, which getRoot returns; bind casts the bound view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final EditText editPwd1;

  @NonNull
  public final EditText editPwd2;

  @NonNull
  public final EditText editVCode;

  @NonNull
  public final ImageView ivPwdDelete1;

  @NonNull
  public final ImageView ivPwdDelete2;

  @NonNull
  public final ImageView ivShowPwd1;

  @NonNull
  public final ImageView ivShowPwd2;

  @NonNull
  public final TextView tvHintError;

  @NonNull
  public final TextView tvRetryCode;

  /**
   * Private, so instances only come from bind, after every lookup succeeded.
   */
  private ViewSetPwdBinding(@NonNull LinearLayout rootView, @NonNull Button btnRegister, @NonNull EditText editPwd1, @NonNull EditText editPwd2, @NonNull EditText editVCode, @NonNull ImageView ivPwdDelete1, @NonNull ImageView ivPwdDelete2, @NonNull ImageView ivShowPwd1, @NonNull ImageView ivShowPwd2, @NonNull TextView tvHintError, @NonNull TextView tvRetryCode) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.editPwd1 = editPwd1;
    this.editPwd2 = editPwd2;
    this.editVCode = editVCode;
    this.ivPwdDelete1 = ivPwdDelete1;
    this.ivPwdDelete2 = ivPwdDelete2;
    this.ivShowPwd1 = ivShowPwd1;
    this.ivShowPwd2 = ivShowPwd2;
    this.tvHintError = tvHintError;
    this.tvRetryCode = tvRetryCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater builds no LayoutParams for the root, so the root's layout_
    // attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because passing true would make inflate return the
    // parent rather than the layout's root, and bind needs the root. The parent is still passed so
    // the root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.view_set_pwd, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSetPwdBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the view that was not found.
    int id;
    // Any break leaves this block, skipping the return, and reaches the throw below.
    missingId: {
      id = R.id.btn_register;
      // findChildViewById searches inside the children of rootView and returns null when nothing
      // has this id.
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.edit_pwd1;
      EditText editPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (editPwd1 == null) {
        break missingId;
      }

      id = R.id.edit_pwd2;
      EditText editPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (editPwd2 == null) {
        break missingId;
      }

      id = R.id.edit_v_code;
      EditText editVCode = ViewBindings.findChildViewById(rootView, id);
      if (editVCode == null) {
        break missingId;
      }

      id = R.id.iv_pwd_delete1;
      ImageView ivPwdDelete1 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdDelete1 == null) {
        break missingId;
      }

      id = R.id.iv_pwd_delete2;
      ImageView ivPwdDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdDelete2 == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd1;
      ImageView ivShowPwd1 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd1 == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd2;
      ImageView ivShowPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd2 == null) {
        break missingId;
      }

      id = R.id.tv_hint_error;
      TextView tvHintError = ViewBindings.findChildViewById(rootView, id);
      if (tvHintError == null) {
        break missingId;
      }

      id = R.id.tv_retry_code;
      TextView tvRetryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvRetryCode == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new ViewSetPwdBinding((LinearLayout) rootView, btnRegister, editPwd1, editPwd2, editVCode, ivPwdDelete1, ivPwdDelete2, ivShowPwd1, ivShowPwd2, tvHintError, tvRetryCode);
    }
    // getResourceName gives the "package:type/entry" form, e.g. a missing tv_retry_code is
    // reported with "id/tv_retry_code" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
