/*
 * Gives typed access to the a_guidownload layout. Its LinearLayout root contains a button, a
 * ConstraintLayout, an image view, a circular progress view, three text views and an included
 * header. inflate creates the layout and hands its root to bind. bind finds eight children by ID
 * in the order of the fields and builds the binding only if all are present. The included header
 * is not stored as a plain view: bind wraps it in its own binding, which title then holds.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.lib_view.databinding.ViewHeaderTitleBinding;
import com.fenrinia.lib_view.view.CircularProgressView;
import com.fenrinia.nctapp.R;

public final class AGuidownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout clDownload;

  @NonNull
  public final ImageView ivFirmwareState;

  @NonNull
  public final CircularProgressView progressBar;

  /**
   * Holds the binding created from the view with ID title, not that view itself. Callers reach the
   * header's contents through it.
   */
  @NonNull
  public final ViewHeaderTitleBinding title;

  @NonNull
  public final TextView tvFirmwareState;

  @NonNull
  public final TextView tvOperationGuide;

  @NonNull
  public final TextView tvProgress;

  private AGuidownloadBinding(@NonNull LinearLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout clDownload, @NonNull ImageView ivFirmwareState,
      @NonNull CircularProgressView progressBar, @NonNull ViewHeaderTitleBinding title,
      @NonNull TextView tvFirmwareState, @NonNull TextView tvOperationGuide,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.button = button;
    this.clDownload = clDownload;
    this.ivFirmwareState = ivFirmwareState;
    this.progressBar = progressBar;
    this.title = title;
    this.tvFirmwareState = tvFirmwareState;
    this.tvOperationGuide = tvOperationGuide;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AGuidownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is left detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AGuidownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_guidownload, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true. The inflater was told not to attach,
      // so this is the only place the root joins parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AGuidownloadBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.cl_download;
      ConstraintLayout clDownload = ViewBindings.findChildViewById(rootView, id);
      if (clDownload == null) {
        break missingId;
      }

      id = R.id.iv_firmware_state;
      ImageView ivFirmwareState = ViewBindings.findChildViewById(rootView, id);
      if (ivFirmwareState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The included view is handed to the header's own bind only after it is found, so that call
      // never gets null.
      ViewHeaderTitleBinding titleBinding = ViewHeaderTitleBinding.bind(title);

      id = R.id.tv_firmware_state;
      TextView tvFirmwareState = ViewBindings.findChildViewById(rootView, id);
      if (tvFirmwareState == null) {
        break missingId;
      }

      id = R.id.tv_operation_guide;
      TextView tvOperationGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationGuide == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout. The cast comes after every lookup, so a wrong root
      // type surfaces as ClassCastException only once all eight views were found.
      return new AGuidownloadBinding((LinearLayout) rootView, button, clDownload, ivFirmwareState,
          progressBar, titleBinding, tvFirmwareState, tvOperationGuide, tvProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
