/*
 * Binds the view_edit_account layout, a ConstraintLayout root holding a Button, an EditText, an
 * ImageView and a TermsView, to typed fields. inflate builds the layout and hands its root to
 * bind. bind finds all four children by ID before the constructor runs and throws a
 * NullPointerException naming the first ID it cannot find.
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
import androidx.viewbinding.ViewBindings;

import com.fenrinia.sdk_userinfo.R;
import com.fenrinia.sdk_userinfo.view.TermsView;

public final class ViewEditAccountBinding implements ViewBinding {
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

  private ViewEditAccountBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendCode,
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
  public static ViewEditAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but not attached by the inflater,
    // so the returned view is the layout root that bind expects; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_edit_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditAccountBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.btn_send_code;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.edit_user;
      EditText editUser = ViewBindings.findChildViewById(rootView, id);
      if (editUser == null) {
        break missingId;
      }

      id = R.id.iv_user_delete;
      ImageView ivUserDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivUserDelete == null) {
        break missingId;
      }

      id = R.id.view_terms;
      // If view_terms exists but is not a TermsView, this assignment fails with a
      // ClassCastException rather than yielding null, so that case is not reported through
      // missingId.
      TermsView viewTerms = ViewBindings.findChildViewById(rootView, id);
      if (viewTerms == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout for this cast to succeed.
      return new ViewEditAccountBinding((ConstraintLayout) rootView, btnSendCode, editUser,
          ivUserDelete, viewTerms);
    }
    // Reached only by a break, so id holds the last ID tried; for example, edit_user when the
    // Button was found but the EditText was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
