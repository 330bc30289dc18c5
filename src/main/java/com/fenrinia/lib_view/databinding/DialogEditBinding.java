/*
 * Binds the dialog_edit layout, a FrameLayout root with a title TextView, one EditText, an
 * ImageView, a LinearLayout and cancel and confirm TextViews. The inflate methods inflate the
 * layout and pass the root to bind, and bind can also take an existing root. bind resolves the six
 * children in a fixed order and either returns a binding that holds all of them or throws naming
 * the first id it could not find.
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

public final class DialogEditBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so only bind creates instances, after every view has been found.
   */
  private DialogEditBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull EditText editText, @NonNull ImageView ivDelete,
      @NonNull LinearLayout llBtn, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editText = editText;
    this.ivDelete = ivDelete;
    this.llBtn = llBtn;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the step below, which runs only when asked and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // Because id is set before each lookup, the break leaves it on the failing view. For example,
    // if editText is absent, btn_cancel and btn_confirm are found, the third lookup breaks, and
    // getResourceName gives editText's full resource name for the message.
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

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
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

      // The cast accepts only a FrameLayout root; any other type throws a ClassCastException.
      return new DialogEditBinding((FrameLayout) rootView, btnCancel, btnConfirm, editText,
          ivDelete, llBtn, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
