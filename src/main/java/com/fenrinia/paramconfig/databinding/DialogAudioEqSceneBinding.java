/*
 * Binds the dialog_audio_eq_scene layout, a LinearLayout root holding two parallel groups, one
 * with the bt ids and one with the mic ids. Each group has a RelativeLayout, an ImageView and a
 * TextView. inflate builds the tree and passes the root to bind, which resolves all six ids in
 * order and returns a holder only when every one is found. A missing id produces a
 * NullPointerException with that id's resource name.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.paramconfig.R;

public final class DialogAudioEqSceneBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogAudioEqBtImg;

  @NonNull
  public final RelativeLayout dialogAudioEqBtRl;

  @NonNull
  public final TextView dialogAudioEqBtTv;

  @NonNull
  public final ImageView dialogAudioEqMicImg;

  @NonNull
  public final RelativeLayout dialogAudioEqMicRl;

  @NonNull
  public final TextView dialogAudioEqMicTv;

  /**
   * Only bind calls this, after all six lookups returned non-null.
   */
  private DialogAudioEqSceneBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView dialogAudioEqBtImg, @NonNull RelativeLayout dialogAudioEqBtRl,
      @NonNull TextView dialogAudioEqBtTv, @NonNull ImageView dialogAudioEqMicImg,
      @NonNull RelativeLayout dialogAudioEqMicRl, @NonNull TextView dialogAudioEqMicTv) {
    this.rootView = rootView;
    this.dialogAudioEqBtImg = dialogAudioEqBtImg;
    this.dialogAudioEqBtRl = dialogAudioEqBtRl;
    this.dialogAudioEqBtTv = dialogAudioEqBtTv;
    this.dialogAudioEqMicImg = dialogAudioEqMicImg;
    this.dialogAudioEqMicRl = dialogAudioEqMicRl;
    this.dialogAudioEqMicTv = dialogAudioEqMicTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioEqSceneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioEqSceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so adding to parent is done at most once, in the check below;
    // attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.dialog_audio_eq_scene, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioEqSceneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks out of this block to the shared error path; only a complete pass
    // reaches the return.
    missingId: {
      // The bt group is checked before the mic group, so if dialog_audio_eq_bt_tv and
      // dialog_audio_eq_mic_img were both absent the error would name dialog_audio_eq_bt_tv.
      id = R.id.dialog_audio_eq_bt_img;
      ImageView dialogAudioEqBtImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogAudioEqBtImg == null) {
        break missingId;
      }

      id = R.id.dialog_audio_eq_bt_rl;
      RelativeLayout dialogAudioEqBtRl = ViewBindings.findChildViewById(rootView, id);
      if (dialogAudioEqBtRl == null) {
        break missingId;
      }

      id = R.id.dialog_audio_eq_bt_tv;
      TextView dialogAudioEqBtTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAudioEqBtTv == null) {
        break missingId;
      }

      id = R.id.dialog_audio_eq_mic_img;
      ImageView dialogAudioEqMicImg = ViewBindings.findChildViewById(rootView, id);
      if (dialogAudioEqMicImg == null) {
        break missingId;
      }

      id = R.id.dialog_audio_eq_mic_rl;
      RelativeLayout dialogAudioEqMicRl = ViewBindings.findChildViewById(rootView, id);
      if (dialogAudioEqMicRl == null) {
        break missingId;
      }

      id = R.id.dialog_audio_eq_mic_tv;
      TextView dialogAudioEqMicTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogAudioEqMicTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a tree with another root type fails
      // here.
      return new DialogAudioEqSceneBinding((LinearLayout) rootView, dialogAudioEqBtImg,
          dialogAudioEqBtRl, dialogAudioEqBtTv, dialogAudioEqMicImg, dialogAudioEqMicRl,
          dialogAudioEqMicTv);
    }
    // id still holds the value from the step that broke out, and getResourceName turns it into a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
