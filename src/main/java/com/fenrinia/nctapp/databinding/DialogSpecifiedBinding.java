/*
 * Binds the dialog_specified layout: two TextViews used as cancel and confirm controls, and three
 * EditTexts (editStartIp, editEndIp and editTime), all under a ConstraintLayout root. inflate
 * produces the tree, and bind fills every field or throws NullPointerException naming the first
 * absent id. Nothing here reads or checks what is typed into the edit fields.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class DialogSpecifiedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is typed as TextView, so Button-specific API is not available through this field.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText editEndIp;

  @NonNull
  public final EditText editStartIp;

  @NonNull
  public final EditText editTime;

  private DialogSpecifiedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm, @NonNull EditText editEndIp, @NonNull EditText editStartIp,
      @NonNull EditText editTime) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.editEndIp = editEndIp;
    this.editStartIp = editStartIp;
    this.editTime = editTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpecifiedBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent: no container layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpecifiedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so attachToParent true with a null parent
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_specified, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpecifiedBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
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

      // edit_end_ip is checked before edit_start_ip, so if both are absent the message names
      // edit_end_ip.
      id = R.id.edit_end_ip;
      EditText editEndIp = ViewBindings.findChildViewById(rootView, id);
      if (editEndIp == null) {
        break missingId;
      }

      id = R.id.edit_start_ip;
      EditText editStartIp = ViewBindings.findChildViewById(rootView, id);
      if (editStartIp == null) {
        break missingId;
      }

      id = R.id.edit_time;
      EditText editTime = ViewBindings.findChildViewById(rootView, id);
      if (editTime == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a ConstraintLayout, even though all
      // five children were found.
      return new DialogSpecifiedBinding((ConstraintLayout) rootView, btnCancel, btnConfirm,
          editEndIp, editStartIp, editTime);
    }
    // id is the first id that failed; a missing edit_time, for example, gives a message ending
    // id/edit_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
