/*
 * Binds the views of the dialog_collect layout to typed fields: a LinearLayout root with cancel
 * and OK TextViews, a tips ImageView, a tips info TextView and a tips title TextView. Both inflate
 * methods inflate the layout and pass the root to bind, and bind can also be called on a root the
 * caller already holds. bind looks up each child by id in a fixed order and builds the binding
 * only when all five are found, so a returned binding never holds a null view.
 */
package com.fenrinia.lib_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.R;

/**
 * Every instance comes from bind, so each public field refers to a view inside the one root given
 * there.
 */
public final class DialogCollectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectCancelBtn;

  @NonNull
  public final TextView collectOkBtn;

  @NonNull
  public final ImageView collectTipsImg;

  @NonNull
  public final TextView collectTipsInfo;

  @NonNull
  public final TextView collectTipsTitle;

  private DialogCollectBinding(@NonNull LinearLayout rootView, @NonNull TextView collectCancelBtn,
      @NonNull TextView collectOkBtn, @NonNull ImageView collectTipsImg,
      @NonNull TextView collectTipsInfo, @NonNull TextView collectTipsTitle) {
    this.rootView = rootView;
    this.collectCancelBtn = collectCancelBtn;
    this.collectOkBtn = collectOkBtn;
    this.collectTipsImg = collectTipsImg;
    this.collectTipsInfo = collectTipsInfo;
    this.collectTipsTitle = collectTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCollectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; attaching happens below only when asked. When
    // attachToParent is true, parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCollectBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed. For
    // example, if collect_ok_btn is absent, the cancel button is found, the second lookup breaks,
    // and the message names collect_ok_btn.
    missingId: {
      id = R.id.collect_cancel_btn;
      TextView collectCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectCancelBtn == null) {
        break missingId;
      }

      id = R.id.collect_ok_btn;
      TextView collectOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (collectOkBtn == null) {
        break missingId;
      }

      id = R.id.collect_tips_img;
      ImageView collectTipsImg = ViewBindings.findChildViewById(rootView, id);
      if (collectTipsImg == null) {
        break missingId;
      }

      id = R.id.collect_tips_info;
      TextView collectTipsInfo = ViewBindings.findChildViewById(rootView, id);
      if (collectTipsInfo == null) {
        break missingId;
      }

      id = R.id.collect_tips_title;
      TextView collectTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (collectTipsTitle == null) {
        break missingId;
      }

      // The cast expects the root to be a LinearLayout; a root of any other type throws a
      // ClassCastException here.
      return new DialogCollectBinding((LinearLayout) rootView, collectCancelBtn, collectOkBtn,
          collectTipsImg, collectTipsInfo, collectTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
