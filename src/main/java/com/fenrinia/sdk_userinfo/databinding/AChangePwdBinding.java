/*
 * Holds typed references to the views of the a_change_pwd layout: one button, three text fields,
 * six icon views, an error text and the included header title. The header is exposed as its own
 * nested binding rather than as a plain View. inflate builds the tree and defers to bind, and bind
 * may also be called on an existing tree. bind checks each id in ascending id-name order and
 * either returns a fully populated instance or throws for the first id it cannot resolve.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

public final class AChangePwdBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed root to ConstraintLayout, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final EditText editNewPwd;

  @NonNull
  public final EditText editNewPwd2;

  @NonNull
  public final EditText editOldPwd;

  /**
   * Wraps the included header layout in its own binding, so its inner views are reached through
   * this field rather than through a View.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeChangepwdTitle;

  @NonNull
  public final ImageView ivNewPwd2Delete;

  @NonNull
  public final ImageView ivNewPwdDelete;

  @NonNull
  public final ImageView ivNewShowPwd;

  @NonNull
  public final ImageView ivNewShowPwd2;

  @NonNull
  public final ImageView ivOldPwdDelete;

  @NonNull
  public final ImageView ivOldShowPwd;

  @NonNull
  public final TextView tvHintError;

  /**
   * Private so instances come only from bind, which passes only views it has found.
   */
  private AChangePwdBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConfirm,
      @NonNull EditText editNewPwd, @NonNull EditText editNewPwd2, @NonNull EditText editOldPwd,
      @NonNull ViewHeaderTitleBinding includeChangepwdTitle, @NonNull ImageView ivNewPwd2Delete,
      @NonNull ImageView ivNewPwdDelete, @NonNull ImageView ivNewShowPwd,
      @NonNull ImageView ivNewShowPwd2, @NonNull ImageView ivOldPwdDelete,
      @NonNull ImageView ivOldShowPwd, @NonNull TextView tvHintError) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editNewPwd = editNewPwd;
    this.editNewPwd2 = editNewPwd2;
    this.editOldPwd = editOldPwd;
    this.includeChangepwdTitle = includeChangepwdTitle;
    this.ivNewPwd2Delete = ivNewPwd2Delete;
    this.ivNewPwdDelete = ivNewPwdDelete;
    this.ivNewShowPwd = ivNewShowPwd;
    this.ivNewShowPwd2 = ivNewShowPwd2;
    this.ivOldPwdDelete = ivOldPwdDelete;
    this.ivOldShowPwd = ivOldShowPwd;
    this.tvHintError = tvHintError;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AChangePwdBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AChangePwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the parent only supplies layout params. Attachment happens
    // below through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a_change_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AChangePwdBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its id, so a break out of this block leaves id naming the view
    // that was missing.
    missingId: {
      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.edit_new_pwd;
      EditText editNewPwd = ViewBindings.findChildViewById(rootView, id);
      if (editNewPwd == null) {
        break missingId;
      }

      id = R.id.edit_new_pwd2;
      EditText editNewPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (editNewPwd2 == null) {
        break missingId;
      }

      id = R.id.edit_old_pwd;
      EditText editOldPwd = ViewBindings.findChildViewById(rootView, id);
      if (editOldPwd == null) {
        break missingId;
      }

      id = R.id.include_changepwd_title;
      // Fetched as a plain View because the include is then handed to ViewHeaderTitleBinding.bind;
      // a missing include breaks out before that call.
      View includeChangepwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (includeChangepwdTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeChangepwdTitle = ViewHeaderTitleBinding.bind(includeChangepwdTitle);

      id = R.id.iv_new_pwd2_delete;
      ImageView ivNewPwd2Delete = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPwd2Delete == null) {
        break missingId;
      }

      id = R.id.iv_new_pwd_delete;
      ImageView ivNewPwdDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivNewPwdDelete == null) {
        break missingId;
      }

      id = R.id.iv_new_show_pwd;
      ImageView ivNewShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivNewShowPwd == null) {
        break missingId;
      }

      id = R.id.iv_new_show_pwd2;
      ImageView ivNewShowPwd2 = ViewBindings.findChildViewById(rootView, id);
      if (ivNewShowPwd2 == null) {
        break missingId;
      }

      id = R.id.iv_old_pwd_delete;
      ImageView ivOldPwdDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivOldPwdDelete == null) {
        break missingId;
      }

      id = R.id.iv_old_show_pwd;
      ImageView ivOldShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivOldShowPwd == null) {
        break missingId;
      }

      id = R.id.tv_hint_error;
      TextView tvHintError = ViewBindings.findChildViewById(rootView, id);
      if (tvHintError == null) {
        break missingId;
      }

      return new AChangePwdBinding((ConstraintLayout) rootView, btnConfirm, editNewPwd, editNewPwd2,
          editOldPwd, binding_includeChangepwdTitle, ivNewPwd2Delete, ivNewPwdDelete, ivNewShowPwd,
          ivNewShowPwd2, ivOldPwdDelete, ivOldShowPwd, tvHintError);
    }
    // Reached only by a break: for example, if the first four views resolve but
    // include_changepwd_title does not, id holds R.id.include_changepwd_title and the nested bind
    // is never called.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
