/*
 * Holds typed references to the eight child views of the a_bind layout so callers can reach them
 * without repeated id lookups. Both inflate overloads build the tree and hand it to bind, which
 * can also be called directly on a tree built elsewhere. bind resolves each id under the root and
 * either returns a complete instance or throws. References are final and set once, so the object
 * carries no other state.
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

public final class ABindBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the root to ConstraintLayout, so a tree whose root is another
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBind;

  @NonNull
  public final EditText editUser;

  @NonNull
  public final EditText editVerification;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivUserDelete;

  @NonNull
  public final TextView tvSendCode;

  @NonNull
  public final TextView tvSlogan;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so that only bind creates instances, and only after every argument has been found.
   */
  private ABindBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBind,
      @NonNull EditText editUser, @NonNull EditText editVerification, @NonNull ImageView ivClose,
      @NonNull ImageView ivUserDelete, @NonNull TextView tvSendCode, @NonNull TextView tvSlogan,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBind = btnBind;
    this.editUser = editUser;
    this.editVerification = editVerification;
    this.ivClose = ivClose;
    this.ivUserDelete = ivUserDelete;
    this.tvSendCode = tvSendCode;
    this.tvSlogan = tvSlogan;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ABindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ABindBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater derive layout params
    // from the parent without adding the view. The addView below attaches it only when asked, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.a_bind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ABindBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in ascending id-name order and any null breaks out of this labelled block, so id
    // is left naming the first missing view.
    missingId: {
      id = R.id.btn_bind;
      Button btnBind = ViewBindings.findChildViewById(rootView, id);
      if (btnBind == null) {
        break missingId;
      }

      id = R.id.edit_user;
      EditText editUser = ViewBindings.findChildViewById(rootView, id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.edit_verification;
      EditText editVerification = ViewBindings.findChildViewById(rootView, id);
      if (editVerification == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_user_delete;
      ImageView ivUserDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivUserDelete == null) {
        break missingId;
      }

      id = R.id.tv_send_code;
      TextView tvSendCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSendCode == null) {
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

      return new ABindBinding((ConstraintLayout) rootView, btnBind, editUser, editVerification,
          ivClose, ivUserDelete, tvSendCode, tvSlogan, tvTitle);
    }
    // Reached only through a break: if btn_bind and edit_user resolve but edit_verification does
    // not, id still equals R.id.edit_verification and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
