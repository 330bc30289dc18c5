/*
 * Binds the dialog_lcs_tips layout, a LinearLayout holding a button, an image and two text views,
 * to final typed fields. Both inflate overloads inflate the layout and hand the root to bind. bind
 * looks up the four children in the order button, image, info text, title text, and builds the
 * object only when all of them are present. Removing or renaming one of these ids in the layout
 * makes bind throw NullPointerException at run time.
 */
package com.fenrinia.lcs_config.databinding;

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

import com.fenrinia.lcs_config.R;

public final class DialogLcsTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogLcsTipsBtn;

  @NonNull
  public final ImageView dialogLcsTipsImg;

  @NonNull
  public final TextView dialogLcsTipsInfo;

  @NonNull
  public final TextView dialogLcsTipsTitle;

  private DialogLcsTipsBinding(@NonNull LinearLayout rootView, @NonNull Button dialogLcsTipsBtn,
      @NonNull ImageView dialogLcsTipsImg, @NonNull TextView dialogLcsTipsInfo,
      @NonNull TextView dialogLcsTipsTitle) {
    this.rootView = rootView;
    this.dialogLcsTipsBtn = dialogLcsTipsBtn;
    this.dialogLcsTipsImg = dialogLcsTipsImg;
    this.dialogLcsTipsInfo = dialogLcsTipsInfo;
    this.dialogLcsTipsTitle = dialogLcsTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLcsTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflate cannot build the root's layout params from a container, so size
    // attributes on the root take effect only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLcsTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate is always told not to attach; the explicit addView below does that, so bind gets the
    // same root view in both cases.
    View root = inflater.inflate(R.layout.dialog_lcs_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLcsTipsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    // The labelled block lets any failed lookup break out while id still holds the id that was
    // searched. For example, a missing dialog_lcs_tips_img leaves id at R.id.dialog_lcs_tips_img
    // and skips the later lookups.
    missingId: {
      id = R.id.dialog_lcs_tips_btn;
      Button dialogLcsTipsBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogLcsTipsBtn == null) {
        break missingId;
      }

      id = R.id.dialog_lcs_tips_img;
      ImageView dialogLcsTipsImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogLcsTipsImg == null) {
        break missingId;
      }

      id = R.id.dialog_lcs_tips_info;
      TextView dialogLcsTipsInfo = ViewBindings.findChildViewById(rootView, id);
      if (dialogLcsTipsInfo == null) {
        break missingId;
      }

      id = R.id.dialog_lcs_tips_title;
      TextView dialogLcsTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogLcsTipsTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new DialogLcsTipsBinding((LinearLayout) rootView, dialogLcsTipsBtn, dialogLcsTipsImg,
          dialogLcsTipsInfo, dialogLcsTipsTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
