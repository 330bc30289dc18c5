/*
 * Binds the item_device_add layout, a RelativeLayout root with one ImageView and one TextView, to
 * typed fields. inflate creates the views and passes the root to bind. bind looks up both children
 * and throws if either is absent, so a returned binding never holds a null field.
 */
package com.fenrinia.paramconfig.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenrinia.paramconfig.R;

public final class ItemDeviceAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemDeviceAddImg;

  @NonNull
  public final TextView itemDeviceAddTv;

  private ItemDeviceAddBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemDeviceAddImg, @NonNull TextView itemDeviceAddTv) {
    this.rootView = rootView;
    this.itemDeviceAddImg = itemDeviceAddImg;
    this.itemDeviceAddTv = itemDeviceAddTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeviceAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeviceAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation lets the parent shape the layout params while addView below
    // does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_device_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeviceAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // If item_device_add_img is missing, id still holds its value at the break, and the text
      // view is never looked up.
      id = R.id.item_device_add_img;
      ImageView itemDeviceAddImg = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceAddImg == null) {
        break missingId;
      }

      id = R.id.item_device_add_tv;
      TextView itemDeviceAddTv = ViewBindings.findChildViewById(rootView, id);
      if (itemDeviceAddTv == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if the layout root is another
      // ViewGroup type.
      return new ItemDeviceAddBinding((RelativeLayout) rootView, itemDeviceAddImg, itemDeviceAddTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
