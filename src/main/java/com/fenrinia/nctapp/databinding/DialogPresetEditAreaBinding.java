/*
 * Wraps the dialog_preset_edit_area layout, whose root is a LinearLayout, and holds typed
 * references to its two buttons, its edit text, the RelativeLayout around that edit text and a tip
 * text view. Both inflate overloads end in bind. bind looks up each view by id beneath the root,
 * and it either returns a fully filled binding or throws, naming the first id it could not find.
 * All fields are final and set once in the private constructor, so a binding exists only when
 * every view was found.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class DialogPresetEditAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogAddAreaCancelBtn;

  @NonNull
  public final EditText dialogAddAreaContentEdit;

  @NonNull
  public final RelativeLayout dialogAddAreaContentEditRl;

  @NonNull
  public final Button dialogAddAreaOkBtn;

  @NonNull
  public final TextView dialogAddAreaTipTv;

  @NonNull
  public final LinearLayout dialogInput;

  private DialogPresetEditAreaBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogAddAreaCancelBtn, @NonNull EditText dialogAddAreaContentEdit,
      @NonNull RelativeLayout dialogAddAreaContentEditRl, @NonNull Button dialogAddAreaOkBtn,
      @NonNull TextView dialogAddAreaTipTv, @NonNull LinearLayout dialogInput) {
    this.rootView = rootView;
    this.dialogAddAreaCancelBtn = dialogAddAreaCancelBtn;
    this.dialogAddAreaContentEdit = dialogAddAreaContentEdit;
    this.dialogAddAreaContentEditRl = dialogAddAreaContentEditRl;
    this.dialogAddAreaOkBtn = dialogAddAreaOkBtn;
    this.dialogAddAreaTipTv = dialogAddAreaTipTv;
    this.dialogInput = dialogInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPresetEditAreaBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root gets no layout params from a container and is not
    // attached anywhere, so the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPresetEditAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater: here parent only supplies layout params, and
    // attaching is done by addView below. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_preset_edit_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPresetEditAreaBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    missingId: {
      id = R.id.dialog_add_area_cancel_btn;
      Button dialogAddAreaCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddAreaCancelBtn == null) {
        break missingId;
      }

      id = R.id.dialog_add_area_content_edit;
      EditText dialogAddAreaContentEdit = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddAreaContentEdit == null) {
        break missingId;
      }

      id = R.id.dialog_add_area_content_edit_rl;
      RelativeLayout dialogAddAreaContentEditRl = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddAreaContentEditRl == null) {
        break missingId;
      }

      id = R.id.dialog_add_area_ok_btn;
      Button dialogAddAreaOkBtn = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddAreaOkBtn == null) {
        break missingId;
      }

      id = R.id.dialog_add_area_tip_tv;
      TextView dialogAddAreaTipTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAddAreaTipTv == null) {
        break missingId;
      }

      // dialogInput is not looked up by id. bind reuses rootView for it, with the same cast as the
      // root field, so a root of any other type fails here with ClassCastException.
      LinearLayout dialogInput = (LinearLayout) rootView;

      return new DialogPresetEditAreaBinding((LinearLayout) rootView, dialogAddAreaCancelBtn,
          dialogAddAreaContentEdit, dialogAddAreaContentEditRl, dialogAddAreaOkBtn,
          dialogAddAreaTipTv, dialogInput);
    }
    // id still holds the last id tried, which is the first one missing. For example, if only the
    // ok button is absent, the message ends in id/dialog_add_area_ok_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
