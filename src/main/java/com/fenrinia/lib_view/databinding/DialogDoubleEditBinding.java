/*
 * Binds the dialog_double_edit layout, a FrameLayout root that holds a title TextView, two
 * EditTexts, two ImageViews, a LinearLayout and cancel and confirm TextViews. Either inflate
 * method inflates the layout and hands the root to bind, and bind can also take a root the caller
 * already has. The binding is built only after all eight children are found, in the order bind
 * looks them up. The first absent child stops the lookups with an exception.
 */
package com.fenrinia.lib_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.R;

public final class DialogDoubleEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText editText;

  @NonNull
  public final EditText editText2;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDelete2;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so a binding can exist only after bind has found every view.
   */
  private DialogDoubleEditBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull EditText editText, @NonNull EditText editText2,
      @NonNull ImageView ivDelete, @NonNull ImageView ivDelete2, @NonNull LinearLayout llBtn,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editText = editText;
    this.editText2 = editText2;
    this.ivDelete = ivDelete;
    this.ivDelete2 = ivDelete2;
    this.llBtn = llBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDoubleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, and no parent supplies its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDoubleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. If attachToParent is true, parent has to be non-null
    // for the addView call below.
    View root = inflater.inflate(R.layout.dialog_double_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDoubleEditBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id tracks the current lookup, so a break reports the first missing view. For example, if
    // iv_delete2 is absent, btn_cancel, btn_confirm, editText, editText2 and iv_delete are found,
    // the sixth lookup breaks, and the message names iv_delete2. Ids such as btn_cancel and
    // tv_title also appear in DialogEditBinding, but the lookups are limited to rootView, so only
    // this layout's views match.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editText2;
      EditText editText2 = ViewBindings.findChildViewById(rootView, id);
      if (editText2 == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_delete2;
      ImageView ivDelete2 = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete2 == null) {
        break missingId;
      }

      id = R.id.ll_btn;
      LinearLayout llBtn = ViewBindings.findChildViewById(rootView, id);
      if (llBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root type throws a ClassCastException at this
      // cast.
      return new DialogDoubleEditBinding((FrameLayout) rootView, btnCancel, btnConfirm, editText,
          editText2, ivDelete, ivDelete2, llBtn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
