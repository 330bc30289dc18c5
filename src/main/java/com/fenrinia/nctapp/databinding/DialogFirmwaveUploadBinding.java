/*
 * Holds typed references to the five views of the dialog_firmwave_upload layout: a cancel text, a
 * circular progress view and three text views. Callers get an instance from inflate, which builds
 * the layout and hands it to bind, or from bind on a view they already inflated. The constructor
 * is private, so bind is the one place that checks that each view exists. The fields are final and
 * set once.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.view.CircularProgressView;
import com.fenrinia.nctapp.R;

public final class DialogFirmwaveUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final CircularProgressView progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvWait;

  private DialogFirmwaveUploadBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull CircularProgressView progressBar, @NonNull TextView tvProgress,
      @NonNull TextView tvType, @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvType = tvType;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirmwaveUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirmwaveUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below lets the parent supply layout parameters during
    // inflation, while the caller still chooses whether to attach. With attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_firmwave_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirmwaveUploadBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a view is missing, the break leaves id
    // holding that view's id and the message names it. For example, if only tv_type is absent, the
    // first three checks pass and the error reports tv_type.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_type;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout; any other root type throws
      // ClassCastException here.
      return new DialogFirmwaveUploadBinding((FrameLayout) rootView, btnCancel, progressBar,
          tvProgress, tvType, tvWait);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
