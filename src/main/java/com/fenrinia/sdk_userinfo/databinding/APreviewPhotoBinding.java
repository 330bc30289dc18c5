/*
 * Gives typed access to the a_preview_photo layout, whose RelativeLayout root holds one required
 * ImageView. inflate delegates to bind, which needs only a single id lookup. The root view is
 * exposed twice, through getRoot and through the previewPhotoRl field.
 */
package com.fenrinia.sdk_userinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.sdk_userinfo.R;

public final class APreviewPhotoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView previewPhotoImg;

  @NonNull
  public final RelativeLayout previewPhotoRl;

  private APreviewPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView previewPhotoImg, @NonNull RelativeLayout previewPhotoRl) {
    this.rootView = rootView;
    this.previewPhotoImg = previewPhotoImg;
    this.previewPhotoRl = previewPhotoRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static APreviewPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static APreviewPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.a_preview_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static APreviewPhotoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.preview_photo_img;
      ImageView previewPhotoImg = ViewBindings.findChildViewById(rootView, id);
      if (previewPhotoImg == null) {
        break missingId;
      }

      // No lookup is done for this field: it is the root itself, so previewPhotoRl and getRoot
      // return the same object.
      RelativeLayout previewPhotoRl = (RelativeLayout) rootView;

      // If the root is not a RelativeLayout, this cast throws a ClassCastException.
      return new APreviewPhotoBinding((RelativeLayout) rootView, previewPhotoImg, previewPhotoRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
