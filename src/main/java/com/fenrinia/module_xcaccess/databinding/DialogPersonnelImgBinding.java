/*
 * Wraps the dialog_personnel_img layout. inflate builds the tree from its resource, and bind
 * resolves eight child views by id: three ImageViews, two Buttons, two FrameLayouts and a
 * TextView. bind returns a binding that holds them all, or throws for the first id it cannot find.
 */
package com.fenrinia.module_xcaccess.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.module_xcaccess.R;

public final class DialogPersonnelImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView animView;

  @NonNull
  public final Button btnSelectPhoto;

  @NonNull
  public final Button btnUpload;

  @NonNull
  public final FrameLayout flTitle;

  @NonNull
  public final FrameLayout flayoutPreview;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvTitle;

  /**
   * Three ImageView parameters and two Button parameters share types, so their order must match
   * the call in bind; a swap compiles yet binds the wrong views.
   */
  private DialogPersonnelImgBinding(@NonNull LinearLayout rootView, @NonNull ImageView animView,
      @NonNull Button btnSelectPhoto, @NonNull Button btnUpload, @NonNull FrameLayout flTitle,
      @NonNull FrameLayout flayoutPreview, @NonNull ImageView ivBack, @NonNull ImageView ivHead,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animView = animView;
    this.btnSelectPhoto = btnSelectPhoto;
    this.btnUpload = btnUpload;
    this.flTitle = flTitle;
    this.flayoutPreview = flayoutPreview;
    this.ivBack = ivBack;
    this.ivHead = ivHead;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPersonnelImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPersonnelImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives the layout root; attaching happens afterwards
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_personnel_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPersonnelImgBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run from anim_view through tv_title; id is updated before each one, so a break
    // leaves it naming the first missing view.
    missingId: {
      id = R.id.anim_view;
      // The lookup result is cast to the declared type on assignment, so a view of a different
      // class under this id throws ClassCastException instead of breaking out.
      ImageView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.btn_select_photo;
      Button btnSelectPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectPhoto == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      Button btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.fl_title;
      FrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      // flayout_preview and fl_title are both FrameLayouts, so no type check would catch a mix-up
      // between these two ids.
      id = R.id.flayout_preview;
      FrameLayout flayoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (flayoutPreview == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new DialogPersonnelImgBinding((LinearLayout) rootView, animView, btnSelectPhoto,
          btnUpload, flTitle, flayoutPreview, ivBack, ivHead, tvTitle);
    }
    // For example, a missing btn_upload yields a message ending in id/btn_upload.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
