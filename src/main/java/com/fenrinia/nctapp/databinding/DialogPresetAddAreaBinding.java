/*
 * Binds the dialog_preset_add_area layout: two buttons, an edit field, a tip text view, and
 * dialogInput, which is the root LinearLayout itself. inflate builds the layout and passes it to
 * bind. bind resolves the four child views by id, failing at the first missing one, and then
 * reuses the root for dialogInput. As a result, getRoot and dialogInput return the same object,
 * and a change made through either affects both.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class DialogPresetAddAreaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogAddAreaCancelBtn;

  @NonNull
  public final EditText dialogAddAreaContentEdit;

  @NonNull
  public final Button dialogAddAreaOkBtn;

  @NonNull
  public final TextView dialogAddAreaTipTv;

  @NonNull
  public final LinearLayout dialogInput;

  private DialogPresetAddAreaBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogAddAreaCancelBtn, @NonNull EditText dialogAddAreaContentEdit,
      @NonNull Button dialogAddAreaOkBtn, @NonNull TextView dialogAddAreaTipTv,
      @NonNull LinearLayout dialogInput) {
    this.rootView = rootView;
    this.dialogAddAreaCancelBtn = dialogAddAreaCancelBtn;
    this.dialogAddAreaContentEdit = dialogAddAreaContentEdit;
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
  public static DialogPresetAddAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPresetAddAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null or the addView below throws; with false,
    // the parent only supplies layout parameters.
    View root = inflater.inflate(R.layout.dialog_preset_add_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPresetAddAreaBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel button, edit field, OK button, then tip text. For example, a layout
    // missing only the tip text passes three checks and reports dialog_add_area_tip_tv.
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

      // dialogInput is the root itself, which findChildViewById does not search, so it is taken
      // from rootView by a cast instead of a lookup and needs no null check. A root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout dialogInput = (LinearLayout) rootView;

      // The first argument and dialogInput are the same rootView object, so the rootView and
      // dialogInput fields refer to one view.
      return new DialogPresetAddAreaBinding((LinearLayout) rootView, dialogAddAreaCancelBtn,
          dialogAddAreaContentEdit, dialogAddAreaOkBtn, dialogAddAreaTipTv, dialogInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
