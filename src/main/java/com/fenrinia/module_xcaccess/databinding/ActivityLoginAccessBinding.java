/*
 * Wraps the login screen layout. inflate builds it from its resource, and bind resolves two
 * EditText fields, three ImageViews and an inner RelativeLayout by id. bind returns a binding that
 * holds all of them, or throws for the first id it cannot find.
 */
package com.fenrinia.module_xcaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.module_xcaccess.R;

public final class ActivityLoginAccessBinding implements ViewBinding {
  /**
   * The layout root, also a RelativeLayout, returned by getRoot(); distinct from accessLoginRl,
   * which is a child found by id.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accessLoginAccount;

  @NonNull
  public final ImageView accessLoginAccountCloseImg;

  @NonNull
  public final ImageView accessLoginCloseImg;

  @NonNull
  public final EditText accessLoginPassword;

  @NonNull
  public final ImageView accessLoginPasswordCloseImg;

  @NonNull
  public final RelativeLayout accessLoginRl;

  /**
   * Parameters follow the order in which bind finds the views, which is alphabetical by id name;
   * swapping two arguments of the same type, such as the three ImageViews, would compile but bind
   * the wrong views.
   */
  private ActivityLoginAccessBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText accessLoginAccount, @NonNull ImageView accessLoginAccountCloseImg,
      @NonNull ImageView accessLoginCloseImg, @NonNull EditText accessLoginPassword,
      @NonNull ImageView accessLoginPasswordCloseImg, @NonNull RelativeLayout accessLoginRl) {
    this.rootView = rootView;
    this.accessLoginAccount = accessLoginAccount;
    this.accessLoginAccountCloseImg = accessLoginAccountCloseImg;
    this.accessLoginCloseImg = accessLoginCloseImg;
    this.accessLoginPassword = accessLoginPassword;
    this.accessLoginPasswordCloseImg = accessLoginPasswordCloseImg;
    this.accessLoginRl = accessLoginRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout root; attaching happens below only
    // when asked for, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_login_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginAccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups run in turn; the first null breaks out with id still naming that view.
    missingId: {
      id = R.id.access_login_account;
      // findChildViewById searches the root's descendants and returns the first match, so this id
      // must be unique within the layout to pick the intended field.
      EditText accessLoginAccount = ViewBindings.findChildViewById(rootView, id);
      if (accessLoginAccount == null) {
        break missingId;
      }

      id = R.id.access_login_account_close_img;
      ImageView accessLoginAccountCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (accessLoginAccountCloseImg == null) {
        break missingId;
      }

      id = R.id.access_login_close_img;
      ImageView accessLoginCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (accessLoginCloseImg == null) {
        break missingId;
      }

      id = R.id.access_login_password;
      EditText accessLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (accessLoginPassword == null) {
        break missingId;
      }

      id = R.id.access_login_password_close_img;
      ImageView accessLoginPasswordCloseImg = ViewBindings.findChildViewById(rootView, id);
      if (accessLoginPasswordCloseImg == null) {
        break missingId;
      }

      id = R.id.access_login_rl;
      RelativeLayout accessLoginRl = ViewBindings.findChildViewById(rootView, id);
      if (accessLoginRl == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout.
      return new ActivityLoginAccessBinding((RelativeLayout) rootView, accessLoginAccount,
          accessLoginAccountCloseImg, accessLoginCloseImg, accessLoginPassword,
          accessLoginPasswordCloseImg, accessLoginRl);
    }
    // For example, if access_login_password is absent, the exception message ends in
    // id/access_login_password.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
