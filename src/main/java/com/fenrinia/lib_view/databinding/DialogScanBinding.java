/*
 * Binds the dialog_scan layout, a ConstraintLayout root holding close, flashlight and picture
 * ImageViews, a FrameLayout, hint, right and title TextViews, an OverlayView from this library and
 * a CompoundBarcodeView from com.journeyapps.barcodescanner. Both inflate methods inflate the
 * layout and pass the root to bind, and bind can also take a root the caller already has. bind
 * finds the nine children in a fixed order and builds the binding only when all of them are
 * present. The class only holds references, so starting, pausing or configuring the scanner view
 * is left to whatever uses the binding.
 */
package com.fenrinia.lib_view.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.CompoundBarcodeView;
import com.fenrinia.lib_view.R;
import com.fenrinia.lib_view.view.OverlayView;

public final class DialogScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFlashlight;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final FrameLayout llTitle;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final OverlayView viewOverlay;

  /**
   * This holds the scanner view as found in the layout; nothing here starts it or changes its
   * state.
   */
  @NonNull
  public final CompoundBarcodeView zxingBarcodeScanner;

  /**
   * The constructor is private, so every instance comes from bind with all nine views already
   * checked.
   */
  private DialogScanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivFlashlight, @NonNull ImageView ivPicture, @NonNull FrameLayout llTitle,
      @NonNull TextView tvHint, @NonNull TextView tvRight, @NonNull TextView tvTitle,
      @NonNull OverlayView viewOverlay, @NonNull CompoundBarcodeView zxingBarcodeScanner) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFlashlight = ivFlashlight;
    this.ivPicture = ivPicture;
    this.llTitle = llTitle;
    this.tvHint = tvHint;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.viewOverlay = viewOverlay;
    this.zxingBarcodeScanner = zxingBarcodeScanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no parent to supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. When attachToParent is true, parent must be non-null
    // for addView below.
    View root = inflater.inflate(R.layout.dialog_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogScanBinding bind(@NonNull View rootView) {
    // Any missing required view breaks out to the exception below.
    int id;
    // id is assigned before each lookup, so the exception reports the first view missing in this
    // order. For example, if zxing_barcode_scanner is absent, the eight earlier lookups pass, the
    // ninth breaks, and the message names zxing_barcode_scanner in package:type/entry form.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_flashlight;
      ImageView ivFlashlight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashlight == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ll_title;
      FrameLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      // The cast to OverlayView comes from the declared variable type; a view with this id of an
      // unrelated type would throw a ClassCastException rather than return null.
      OverlayView viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      id = R.id.zxing_barcode_scanner;
      CompoundBarcodeView zxingBarcodeScanner = ViewBindings.findChildViewById(rootView, id);
      if (zxingBarcodeScanner == null) {
        break missingId;
      }

      // Only a ConstraintLayout root passes this cast; any other root type throws a
      // ClassCastException.
      return new DialogScanBinding((ConstraintLayout) rootView, ivClose, ivFlashlight, ivPicture,
          llTitle, tvHint, tvRight, tvTitle, viewOverlay, zxingBarcodeScanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
