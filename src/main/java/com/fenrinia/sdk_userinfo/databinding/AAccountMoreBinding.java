/*
 * Binds the a_account_more layout to typed references: its included header and one row for
 * unregistering the account. inflate loads the layout and hands its root to bind. bind returns a
 * binding only when both views are found, and otherwise throws, naming the missing id.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

/**
 * 账户和更多信息
 */
public final class AAccountMoreBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included header, reached through its own fields rather than as a
   * View.
   */
  @NonNull
  public final ViewHeaderTitleBinding include;

  @NonNull
  public final LinearLayout llAccountUnregister;

  private AAccountMoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding include, @NonNull LinearLayout llAccountUnregister) {
    this.rootView = rootView;
    this.include = include;
    this.llAccountUnregister = llAccountUnregister;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AAccountMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AAccountMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens below and only when requested,
    // so a true attachToParent with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.a_account_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AAccountMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order decides what is reported. If include is absent, the block stops there and the message
    // names include, even if ll_account_unregister is also absent.
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_include = ViewHeaderTitleBinding.bind(include);

      id = R.id.ll_account_unregister;
      LinearLayout llAccountUnregister = ViewBindings.findChildViewById(rootView, id);
      if (llAccountUnregister == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout, or ClassCastException is thrown.
      return new AAccountMoreBinding((ConstraintLayout) rootView, binding_include,
          llAccountUnregister);
    }
    // id still holds the failed lookup's id, which is converted to its package:id/name form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
