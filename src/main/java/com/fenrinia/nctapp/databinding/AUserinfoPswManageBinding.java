/*
 * Wraps the a_userinfo_psw_manage layout: a ConstraintLayout root holding an included header,
 * three LinearLayout rows and an account text. inflate loads the layout detached and can attach
 * it; bind finds the include first and wraps it in a ViewHeaderTitleBinding, then finds the other
 * four views in order. If any id is missing, bind throws with that id's resource name, so a
 * returned instance has all five fields set.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.fenrinia.nctapp.R;
import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;

public final class AUserinfoPswManageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same include_user_title id and header binding type as AUserinfoBinding, so the header
   * is reached the same way on both screens.
   */
  @NonNull
  public final ViewHeaderTitleBinding includeUserTitle;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llChangepwd;

  @NonNull
  public final LinearLayout llLoginOut;

  @NonNull
  public final TextView tvAccount;

  private AUserinfoPswManageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding includeUserTitle, @NonNull LinearLayout llAccount,
      @NonNull LinearLayout llChangepwd, @NonNull LinearLayout llLoginOut,
      @NonNull TextView tvAccount) {
    this.rootView = rootView;
    this.includeUserTitle = includeUserTitle;
    this.llAccount = llAccount;
    this.llChangepwd = llChangepwd;
    this.llLoginOut = llLoginOut;
    this.tvAccount = tvAccount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AUserinfoPswManageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUserinfoPswManageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the optional addView is the only attach step, and a
    // null parent gives the root no parent layout params.
    View root = inflater.inflate(R.layout.a_userinfo_psw_manage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AUserinfoPswManageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // On a break, id still holds the id that failed, e.g. ll_changepwd when the include and
    // ll_account were found, and the throw below names it.
    missingId: {
      id = R.id.include_user_title;
      View includeUserTitle = rootView.findViewById(id);
      if (includeUserTitle == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_includeUserTitle = ViewHeaderTitleBinding.bind(includeUserTitle);

      id = R.id.ll_account;
      LinearLayout llAccount = rootView.findViewById(id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_changepwd;
      LinearLayout llChangepwd = rootView.findViewById(id);
      if (llChangepwd == null) {
        break missingId;
      }

      id = R.id.ll_login_out;
      LinearLayout llLoginOut = rootView.findViewById(id);
      if (llLoginOut == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = rootView.findViewById(id);
      if (tvAccount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new AUserinfoPswManageBinding((ConstraintLayout) rootView, binding_includeUserTitle,
          llAccount, llChangepwd, llLoginOut, tvAccount);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
