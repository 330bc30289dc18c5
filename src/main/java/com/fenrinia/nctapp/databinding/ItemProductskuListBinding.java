/*
 * Binds the item_productsku_list layout, a ConstraintLayout with two image views and two text
 * views, to typed final fields. Both inflate overloads end in bind, which resolves each child by
 * id, stops at the first one missing and throws with its resource name. Only when all four exist
 * does it cast the root and call the private constructor.
 */
package com.fenrinia.nctapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.nctapp.R;

public final class ItemProductskuListBinding implements ViewBinding {
  /**
   * getRoot returns this with its concrete ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  private ItemProductskuListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImg,
      @NonNull ImageView ivNext, @NonNull TextView tvModel, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.ivNext = ivNext;
    this.tvModel = tvModel;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemProductskuListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemProductskuListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params without attaching. addView attaches only when asked and
    // throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_productsku_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemProductskuListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups run iv_img, iv_next, tv_model, tv_name; e.g. if iv_next and tv_model are both
    // missing, only iv_next is reported.
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.tv_model;
      TextView tvModel = ViewBindings.findChildViewById(rootView, id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails in this cast with ClassCastException.
      return new ItemProductskuListBinding((ConstraintLayout) rootView, ivImg, ivNext, tvModel,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
