/*
 * Binds the views of the item_hotinfo layout: the inflate methods build the layout and pass its
 * root to bind, which finds the image and text children by id and wraps them with the root, or
 * throws naming the first id it could not find.
 */
package com.fenrinia.module_discover.databinding;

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

import com.fenrinia.module_discover.R;

public final class ItemHotinfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView itemHotinfoImg;

  @NonNull
  public final TextView itemHotinfoTv;

  private ItemHotinfoBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView itemHotinfoImg, @NonNull TextView itemHotinfoTv) {
    this.rootView = rootView;
    this.itemHotinfoImg = itemHotinfoImg;
    this.itemHotinfoTv = itemHotinfoTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; the next lines
    // add the view by hand, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_hotinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotinfoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id on the first missing view;
    // if only the text view is absent, the message names item_hotinfo_tv.
    missingId: {
      id = R.id.item_hotinfo_img;
      ImageView itemHotinfoImg = ViewBindings.findChildViewById(rootView, id);
      if (itemHotinfoImg == null) {
        break missingId;
      }

      id = R.id.item_hotinfo_tv;
      TextView itemHotinfoTv = ViewBindings.findChildViewById(rootView, id);
      if (itemHotinfoTv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws ClassCastException.
      return new ItemHotinfoBinding((RelativeLayout) rootView, itemHotinfoImg, itemHotinfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
