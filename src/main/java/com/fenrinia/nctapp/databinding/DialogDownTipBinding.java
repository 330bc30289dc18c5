/*
 * Wraps the dialog_down_tip layout, whose root is a FrameLayout. It holds four views: a cancel
 * control, a circular progress view from the shared view library and two text views. Both inflate
 * overloads end in bind, which looks these views up in order and fails on the first that is
 * missing.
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

public final class DialogDownTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Declared as a TextView, so the view carrying btn_cancel must be a TextView or a subclass, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final CircularProgressView progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvWait;

  private DialogDownTipBinding(@NonNull FrameLayout rootView, @NonNull TextView btnCancel,
      @NonNull CircularProgressView progressBar, @NonNull TextView tvProgress,
      @NonNull TextView tvWait) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvWait = tvWait;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDownTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDownTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout's own root; attaching, when requested, uses
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_down_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDownTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // The progress view is typed as the library's CircularProgressView, so a view of another
      // class with this ID throws ClassCastException rather than being reported as missing.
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

      id = R.id.tv_wait;
      TextView tvWait = ViewBindings.findChildViewById(rootView, id);
      if (tvWait == null) {
        break missingId;
      }

      // This cast expects a FrameLayout root, unlike the ConstraintLayout roots of the other
      // bindings here; a different root type throws ClassCastException.
      return new DialogDownTipBinding((FrameLayout) rootView, btnCancel, progressBar, tvProgress,
          tvWait);
    }
    // Example: if btn_cancel and progressBar are found but tv_progress is absent, id is
    // R.id.tv_progress and tv_wait is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
