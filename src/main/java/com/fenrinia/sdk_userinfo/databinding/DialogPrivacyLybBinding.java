/*
 * Binds the dialog_privacy_lyb layout to typed fields. inflate builds the tree and hands it to
 * bind, which resolves six child views by id and takes the root itself as a seventh. A missing
 * child stops binding with a NullPointerException that names its id, so no partial binding is
 * returned. The root LinearLayout is reachable both through getRoot and through the dialogInput
 * field.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.sdk_userinfo.R;

public final class DialogPrivacyLybBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  /**
   * Same object as rootView: bind assigns the root to this field instead of searching for it.
   */
  @NonNull
  public final LinearLayout dialogInput;

  @NonNull
  public final TextView dialogPrivacyTx;

  @NonNull
  public final ImageView ivTerms;

  @NonNull
  public final LinearLayout llTerms;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView tvTerms;

  private DialogPrivacyLybBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull LinearLayout dialogInput, @NonNull TextView dialogPrivacyTx,
      @NonNull ImageView ivTerms, @NonNull LinearLayout llTerms, @NonNull Button okBtn,
      @NonNull TextView tvTerms) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogInput = dialogInput;
    this.dialogPrivacyTx = dialogPrivacyTx;
    this.ivTerms = ivTerms;
    this.llTerms = llTerms;
    this.okBtn = okBtn;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyLybBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyLybBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater derive the root's layout params while attachToRoot stays
    // false, so the inflated root, not the parent, reaches bind. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.dialog_privacy_lyb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyLybBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the throw after this block. Checking follows the order
    // cancel_btn, dialog_privacy_tx, iv_terms, ll_terms, ok_btn, tv_terms, so only the first
    // missing id in that order is named.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      // Not looked up, so it can never be missing. The root is used directly, and the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout dialogInput = (LinearLayout) rootView;

      id = R.id.dialog_privacy_tx;
      TextView dialogPrivacyTx = ViewBindings.findChildViewById(rootView, id);
      if (dialogPrivacyTx == null) {
        break missingId;
      }

      id = R.id.iv_terms;
      ImageView ivTerms = ViewBindings.findChildViewById(rootView, id);
      if (ivTerms == null) {
        break missingId;
      }

      id = R.id.ll_terms;
      LinearLayout llTerms = ViewBindings.findChildViewById(rootView, id);
      if (llTerms == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.tv_terms;
      TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvTerms == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and dialogInput end up
      // holding the same object.
      return new DialogPrivacyLybBinding((LinearLayout) rootView, cancelBtn, dialogInput,
          dialogPrivacyTx, ivTerms, llTerms, okBtn, tvTerms);
    }
    // id still holds the value set just before the failed lookup. getResourceName turns it into
    // its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
