/*
 * Wraps the inflated phone-editing layout, which has a ConstraintLayout root, and holds typed
 * references to its send-code button, input field, delete icon and terms view. Both inflate
 * overloads end in bind. bind looks up each child by id and returns the binding only when all four
 * are found.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.view.TermsView;

public final class ViewEditPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final EditText editUser;

  @NonNull
  public final ImageView ivUserDelete;

  @NonNull
  public final TermsView viewTerms;

  private ViewEditPhoneBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendCode,
      @NonNull EditText editUser, @NonNull ImageView ivUserDelete, @NonNull TermsView viewTerms) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.editUser = editUser;
    this.ivUserDelete = ivUserDelete;
    this.viewTerms = viewTerms;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below. So
    // attachToParent set to true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_edit_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labelled block with id still holding that view's id.
    // Only a complete set of views reaches the return inside it.
    missingId: {
      id = R.id.btn_send_code;
      Button btnSendCode = rootView.findViewById(id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.edit_user;
      EditText editUser = rootView.findViewById(id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.iv_user_delete;
      ImageView ivUserDelete = rootView.findViewById(id);
      if (ivUserDelete == null) {
        break missingId;
      }

      id = R.id.view_terms;
      TermsView viewTerms = rootView.findViewById(id);
      if (viewTerms == null) {
        break missingId;
      }

      // The cast assumes the given root is the layout's ConstraintLayout. Passing any other view
      // type throws ClassCastException even if all four children are present.
      return new ViewEditPhoneBinding((ConstraintLayout) rootView, btnSendCode, editUser,
          ivUserDelete, viewTerms);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
