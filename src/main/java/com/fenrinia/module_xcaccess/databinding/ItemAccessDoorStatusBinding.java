/*
 * Binds the item_access_door_status layout, a LinearLayout root with three TextViews and one
 * ImageView. The inflate overloads inflate the layout and call bind, which looks up the four
 * children by id. It returns a binding only if all four exist; the first absent id ends the search
 * and is reported in a NullPointerException.
 */
package com.fenrinia.module_xcaccess.databinding;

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

import com.fenrinia.module_xcaccess.R;

public final class ItemAccessDoorStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView itemAccessDevice;

  @NonNull
  public final ImageView itemAccessImg;

  @NonNull
  public final TextView itemAccessStatus;

  @NonNull
  public final TextView itemAccessTitle;

  /**
   * Reached only from bind, after all four views were found.
   */
  private ItemAccessDoorStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextView itemAccessDevice, @NonNull ImageView itemAccessImg,
      @NonNull TextView itemAccessStatus, @NonNull TextView itemAccessTitle) {
    this.rootView = rootView;
    this.itemAccessDevice = itemAccessDevice;
    this.itemAccessImg = itemAccessImg;
    this.itemAccessStatus = itemAccessStatus;
    this.itemAccessTitle = itemAccessTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccessDoorStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccessDoorStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false, so root is the layout root itself rather than the parent. Attaching, if
    // asked for, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_access_door_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccessDoorStatusBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is device, img, status, title. A missing view breaks out of the block with
    // id holding its id.
    missingId: {
      id = R.id.item_access_device;
      TextView itemAccessDevice = ViewBindings.findChildViewById(rootView, id);
      if (itemAccessDevice == null) {
        break missingId;
      }

      id = R.id.item_access_img;
      ImageView itemAccessImg = ViewBindings.findChildViewById(rootView, id);
      if (itemAccessImg == null) {
        break missingId;
      }

      id = R.id.item_access_status;
      TextView itemAccessStatus = ViewBindings.findChildViewById(rootView, id);
      if (itemAccessStatus == null) {
        break missingId;
      }

      id = R.id.item_access_title;
      TextView itemAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemAccessTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemAccessDoorStatusBinding((LinearLayout) rootView, itemAccessDevice,
          itemAccessImg, itemAccessStatus, itemAccessTitle);
    }
    // Example: if item_access_status is missing, the message names that id, and item_access_title
    // is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
