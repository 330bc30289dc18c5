/*
 * Binds the dialog_volume layout to typed fields for its add and reduce images, a MySeekBar, an
 * inner LinearLayout and three text views. The inflate overloads produce the root view and pass it
 * to bind. bind resolves the seven children in a fixed order and throws NullPointerException
 * naming the first id it cannot find. The resulting object only keeps view references: it holds no
 * volume value and registers no listeners.
 */
package com.fenrinia.lcs_config.databinding;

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

import com.fenrinia.lcs_config.R;
import com.fenrinia.lcs_config.view.MySeekBar;

public final class DialogVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dialogVolumeAdd;

  @NonNull
  public final LinearLayout dialogVolumeLl;

  @NonNull
  public final ImageView dialogVolumeReduce;

  /**
   * The field is typed as MySeekBar, so a view of another class under dialog_volume_seekbar would
   * raise ClassCastException in bind when the generic lookup result is assigned.
   */
  @NonNull
  public final MySeekBar dialogVolumeSeekbar;

  @NonNull
  public final TextView dialogVolumeTitleRecover;

  @NonNull
  public final TextView dialogVolumeTitleTv;

  @NonNull
  public final TextView dialogVolumeTv;

  private DialogVolumeBinding(@NonNull LinearLayout rootView, @NonNull ImageView dialogVolumeAdd,
      @NonNull LinearLayout dialogVolumeLl, @NonNull ImageView dialogVolumeReduce,
      @NonNull MySeekBar dialogVolumeSeekbar, @NonNull TextView dialogVolumeTitleRecover,
      @NonNull TextView dialogVolumeTitleTv, @NonNull TextView dialogVolumeTv) {
    this.rootView = rootView;
    this.dialogVolumeAdd = dialogVolumeAdd;
    this.dialogVolumeLl = dialogVolumeLl;
    this.dialogVolumeReduce = dialogVolumeReduce;
    this.dialogVolumeSeekbar = dialogVolumeSeekbar;
    this.dialogVolumeTitleRecover = dialogVolumeTitleRecover;
    this.dialogVolumeTitleTv = dialogVolumeTitleTv;
    this.dialogVolumeTv = dialogVolumeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, which leaves the caller to decide where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always forwarded as false here; the addView call below attaches the root
    // at most once, and it needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVolumeBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported in the exception.
    int id;
    // The lookup order matters only for which id gets reported. If both dialog_volume_add and
    // dialog_volume_tv are missing, the exception names dialog_volume_add, because the block exits
    // at the first failure.
    missingId: {
      id = R.id.dialog_volume_add;
      ImageView dialogVolumeAdd = ViewBindings.findChildViewById(rootView, id);
      if (dialogVolumeAdd == null) {
        break missingId;
      }

      id = R.id.dialog_volume_ll;
      LinearLayout dialogVolumeLl = ViewBindings.findChildViewById(rootView, id);
      if (dialogVolumeLl == null) {
        break missingId;
      }

      id = R.id.dialog_volume_reduce;
      ImageView dialogVolumeReduce = ViewBindings.findChildViewById(rootView, id);
      if (dialogVolumeReduce == null) {
        break missingId;
      }

      id = R.id.dialog_volume_seekbar;
      MySeekBar dialogVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (dialogVolumeSeekbar == null) {
        break missingId;
      }

      id = R.id.dialog_volume_title_recover;
      TextView dialogVolumeTitleRecover = ViewBindings.findChildViewById(rootView, id);
      if (dialogVolumeTitleRecover == null) {
        break missingId;
      }

      id = R.id.dialog_volume_title_tv;
      TextView dialogVolumeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogVolumeTitleTv == null) {
        break missingId;
      }

      id = R.id.dialog_volume_tv;
      TextView dialogVolumeTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogVolumeTv == null) {
        break missingId;
      }

      return new DialogVolumeBinding((LinearLayout) rootView, dialogVolumeAdd, dialogVolumeLl,
          dialogVolumeReduce, dialogVolumeSeekbar, dialogVolumeTitleRecover, dialogVolumeTitleTv,
          dialogVolumeTv);
    }
    // getResourceName returns the full package:type/entry form of the id, and that form is what
    // the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
