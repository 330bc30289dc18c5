/*
 * Holds typed references to the fifteen child views of the a_login layout, including a TermsView
 * and a view_measure entry typed only as View. inflate builds the tree and passes it to bind,
 * which may also be applied to a tree built elsewhere. bind resolves ids in ascending id-name
 * order. The first id it cannot find ends the lookup with a NullPointerException naming that id,
 * so no partly filled instance is ever created. All fields are final and set once in the private
 * constructor.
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

import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.view.TermsView;

public final class ALoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a tree with another root type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editUser;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPwdDelete;

  @NonNull
  public final ImageView ivShowPwd;

  @NonNull
  public final ImageView ivUserDelete;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvForgotPwd;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view type carrying the view_measure id satisfies bind.
   */
  @NonNull
  public final View viewMeasure;

  @NonNull
  public final TermsView viewTerms;

  /**
   * Private so instances come only from bind, whose checks ensure every argument is non-null.
   */
  private ALoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull EditText editPwd, @NonNull EditText editUser, @NonNull ImageView ivClose,
      @NonNull ImageView ivPwdDelete, @NonNull ImageView ivShowPwd, @NonNull ImageView ivUserDelete,
      @NonNull ImageView ivWechat, @NonNull TextView tvForgotPwd, @NonNull TextView tvName,
      @NonNull TextView tvRegister, @NonNull TextView tvSlogan, @NonNull TextView tvTitle,
      @NonNull View viewMeasure, @NonNull TermsView viewTerms) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.editPwd = editPwd;
    this.editUser = editUser;
    this.ivClose = ivClose;
    this.ivPwdDelete = ivPwdDelete;
    this.ivShowPwd = ivShowPwd;
    this.ivUserDelete = ivUserDelete;
    this.ivWechat = ivWechat;
    this.tvForgotPwd = tvForgotPwd;
    this.tvName = tvName;
    this.tvRegister = tvRegister;
    this.tvSlogan = tvSlogan;
    this.tvTitle = tvTitle;
    this.viewMeasure = viewMeasure;
    this.viewTerms = viewTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ALoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ALoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is forced false so the parent only provides layout params. When attachToParent
    // is true the view is added below, and a null parent then makes addView throw.
    View root = inflater.inflate(R.layout.a_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ALoginBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves id
    // on the view that was not found.
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      EditText editPwd = ViewBindings.findChildViewById(rootView, id);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_user;
      EditText editUser = ViewBindings.findChildViewById(rootView, id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_pwd_delete;
      ImageView ivPwdDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdDelete == null) {
        break missingId;
      }

      id = R.id.iv_show_pwd;
      ImageView ivShowPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivShowPwd == null) {
        break missingId;
      }

      id = R.id.iv_user_delete;
      ImageView ivUserDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivUserDelete == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tv_forgot_pwd;
      TextView tvForgotPwd = ViewBindings.findChildViewById(rootView, id);
      if (tvForgotPwd == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_slogan;
      TextView tvSlogan = ViewBindings.findChildViewById(rootView, id);
      if (tvSlogan == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_measure;
      View viewMeasure = ViewBindings.findChildViewById(rootView, id);
      if (viewMeasure == null) {
        break missingId;
      }

      id = R.id.view_terms;
      // The generic lookup result is assigned to TermsView, so a view with this id but of another
      // class fails here with ClassCastException rather than reaching the null check.
      TermsView viewTerms = ViewBindings.findChildViewById(rootView, id);
      if (viewTerms == null) {
        break missingId;
      }

      return new ALoginBinding((ConstraintLayout) rootView, btnLogin, editPwd, editUser, ivClose,
          ivPwdDelete, ivShowPwd, ivUserDelete, ivWechat, tvForgotPwd, tvName, tvRegister, tvSlogan,
          tvTitle, viewMeasure, viewTerms);
    }
    // Reached only by a break: if every view up to tv_name resolves but tv_register does not, id
    // equals R.id.tv_register and the thrown message ends with the full resource name that
    // getResourceName returns for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
