/*
 * Binds the dialog_tips_info layout, a FrameLayout root with cancel and OK TextViews, a tips
 * ImageView, a message TextView and a title TextView. The inflate methods inflate the layout and
 * pass the root to bind, which can also be called directly on an existing root. bind checks the
 * five ids in a fixed order and returns a binding only when every view is present; otherwise it
 * throws with the first missing id.
 */
package com.fenrinia.lib_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.R;

public final class DialogTipsInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final ImageView dialogTipsImg;

  @NonNull
  public final TextView dialogTipsInfoMsg;

  @NonNull
  public final TextView dialogTipsTitle;

  @NonNull
  public final TextView okBtn;

  /**
   * The constructor is private, so a binding exists only once bind has found all five views.
   */
  private DialogTipsInfoBinding(@NonNull FrameLayout rootView, @NonNull TextView cancelBtn,
      @NonNull ImageView dialogTipsImg, @NonNull TextView dialogTipsInfoMsg,
      @NonNull TextView dialogTipsTitle, @NonNull TextView okBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.dialogTipsImg = dialogTipsImg;
    this.dialogTipsInfoMsg = dialogTipsInfoMsg;
    this.dialogTipsTitle = dialogTipsTitle;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only in the step below and requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.dialog_tips_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsInfoBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id always holds the id being looked up, so a break reports that view. For example, if ok_btn
    // is absent, the first four lookups pass, the fifth breaks, and getResourceName turns ok_btn's
    // id into its full name for the message.
    missingId: {
      id = R.id.cancel_btn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_tips_img;
      ImageView dialogTipsImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipsImg == null) {
        break missingId;
      }

      id = R.id.dialog_tips_info_msg;
      TextView dialogTipsInfoMsg = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipsInfoMsg == null) {
        break missingId;
      }

      id = R.id.dialog_tips_title;
      TextView dialogTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTipsTitle == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws a ClassCastException.
      return new DialogTipsInfoBinding((FrameLayout) rootView, cancelBtn, dialogTipsImg,
          dialogTipsInfoMsg, dialogTipsTitle, okBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
