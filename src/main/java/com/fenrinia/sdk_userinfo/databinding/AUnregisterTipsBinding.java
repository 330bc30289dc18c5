/*
 * Gives typed access to the a_unregister_tips layout: its ConstraintLayout root, an included
 * header and two buttons. Both inflate overloads inflate the layout and hand the root to bind.
 * bind finds each child, wraps the include in a ViewHeaderTitleBinding and builds the object only
 * once all three are found. If any is missing, it throws a NullPointerException naming the first
 * missing id.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.sdk_userinfo.R;

public final class AUnregisterTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewHeaderTitleBinding include;

  @NonNull
  public final Button unregisterCancle;

  @NonNull
  public final Button unregisterConfirm;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private AUnregisterTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderTitleBinding include, @NonNull Button unregisterCancle,
      @NonNull Button unregisterConfirm) {
    this.rootView = rootView;
    this.include = include;
    this.unregisterCancle = unregisterCancle;
    this.unregisterConfirm = unregisterConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AUnregisterTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AUnregisterTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false, so it only shapes the root's layout params and
    // attaching happens below; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.a_unregister_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AUnregisterTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; leaves the block with the id of the first one missing.
    int id;
    missingId: {
      id = R.id.include;
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderTitleBinding binding_include = ViewHeaderTitleBinding.bind(include);

      id = R.id.unregister_cancle;
      Button unregisterCancle = ViewBindings.findChildViewById(rootView, id);
      if (unregisterCancle == null) {
        break missingId;
      }

      id = R.id.unregister_confirm;
      Button unregisterConfirm = ViewBindings.findChildViewById(rootView, id);
      if (unregisterConfirm == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new AUnregisterTipsBinding((ConstraintLayout) rootView, binding_include,
          unregisterCancle, unregisterConfirm);
    }
    // id still holds the last id tried: with no unregister_cancle child the message names
    // unregister_cancle, and unregister_confirm is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
